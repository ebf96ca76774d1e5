// Stand-in for the ACRCloud recognition SDK (not served here): the recorder, 16-bit PCM from
// android.media.AudioRecord at the config's rate and channels.
package com.acrcloud.rec.record;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.acrcloud.rec.ACRCloudClient;
import com.acrcloud.rec.ACRCloudConfig;

public class AudioRecorder {
    private final ACRCloudConfig.RecorderConfig config;
    private final int source;
    private volatile AudioRecord record;

    public AudioRecorder(ACRCloudConfig config, ACRCloudClient client) {
        this(config, config.recorderConfig.source);
    }

    protected AudioRecorder(ACRCloudConfig config, int source) {
        this.config = config.recorderConfig;
        this.source = source;
    }

    /** Starts recording; throws when the microphone cannot be opened. */
    public void start() {
        int channels = config.channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int size = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT), config.sampleRate * config.channels * 2);
        record = new AudioRecord(source, config.sampleRate, channels, AudioFormat.ENCODING_PCM_16BIT, size);
        record.startRecording();
    }

    /** Reads samples (blocking); negative on error or when stopped. */
    public int read(short[] buffer, int offset, int size) {
        AudioRecord current = record;
        return current == null ? -1 : current.read(buffer, offset, size);
    }

    /** Stops recording and frees the microphone. */
    public void release() {
        AudioRecord current = record;
        record = null;
        if (current != null) {
            current.release();
        }
    }
}
