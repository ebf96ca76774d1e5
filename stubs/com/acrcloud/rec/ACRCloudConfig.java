// Stand-in for the ACRCloud recognition SDK (not served here): the config.
package com.acrcloud.rec;

import android.content.Context;
import android.media.MediaRecorder;

public class ACRCloudConfig implements Cloneable {
    /** Which recorder the client makes: USER → MicrophoneRecorder, others → AudioRecorder (source recorderConfig.source). */
    public enum RecorderType { USER, RECORDER_USER }

    /** Recorder config. */
    public static class RecorderConfig {
        public int channels = 1;
        public int sampleRate = 8000;
        public int source = MediaRecorder.AudioSource.MIC; // audio source of AudioRecorder
        public boolean reportVolume = true; // report the volume to the listener's onVolumeChanged
        public int preRecord; // above 0 the recorder starts at set-up and keeps running
    }

    public ACRCloudListener listener; // listener of the results
    public Context context;
    public String host, accessKey, accessSecret;
    public String autoHost, autoAccessKey, autoAccessSecret; // of the auto config (client.autoConfig)
    public int timeoutMs; // timeout of a request
    public RecorderConfig recorderConfig = new RecorderConfig();
    public ACRCloudPartnerDeviceInfo partnerDeviceInfo;
    public RecorderType recorderType = RecorderType.USER;
    public boolean signIn; // sign in (SignInTask) at set-up
    public Object userRecorderEngine; // user's own recorder engine (RECORDER_USER)
    public String identifyPath, clientName; // replace IdentifyRequest.path and ACRCloudClient.clientName

    @Override
    public ACRCloudConfig clone() {
        try {
            return (ACRCloudConfig) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}
