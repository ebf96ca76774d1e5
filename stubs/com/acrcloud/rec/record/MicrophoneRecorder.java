// Stand-in for the ACRCloud recognition SDK (not served here): the recorder of the USER source,
// AudioRecorder on the microphone.
package com.acrcloud.rec.record;

import android.media.MediaRecorder;

import com.acrcloud.rec.ACRCloudClient;
import com.acrcloud.rec.ACRCloudConfig;

public class MicrophoneRecorder extends AudioRecorder {
    public MicrophoneRecorder(ACRCloudConfig config, ACRCloudClient client) {
        super(config, MediaRecorder.AudioSource.MIC);
    }
}
