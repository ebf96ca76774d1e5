// Stand-in for the ACRCloud recognition SDK (not served here): the client.
// A recognition records a few seconds of PCM with the recorder, reduces it to its dominant
// frequency, asks the identify service (IdentifyRequest) and hands the answer's JSON to the
// config's listener on the main looper.
package com.acrcloud.rec;

import android.os.Handler;
import android.os.Looper;

import com.acrcloud.rec.network.IdentifyRequest;
import com.acrcloud.rec.record.AudioRecorder;

import java.util.Map;
import java.util.UUID;

public class ACRCloudClient {
    public static String clientName = "ACRCloud stand-in"; // name in the log; a config's clientName replaces it
    public static boolean signedIn; // signed in (or given up) in this process
    public static int signInCount; // sign-in tasks started in this process

    static final int RECORD_SECONDS = 3;
    static final String RECORD_ERROR = "{\"status\":{\"code\":2000,\"msg\":\"record error\"}}";

    public ACRCloudConfig config;
    public ACRCloudConfig autoConfig; // config of the auto thread
    public AudioRecorder recorder;
    public volatile AutoRecognizeThread autoThread;
    public String deviceId;
    public boolean preRecording; // the recorder keeps running between recognitions
    public boolean recognizing; // a recognition started by startRecognize() is running
    public int timeoutMs = 5000; // timeout of a request
    private volatile Thread worker;

    /** Starts one recognition on a background thread; false without a recorder. */
    public boolean startRecognize(ACRCloudConfig config, Map<String, String> extras) {
        if (recorder == null) {
            return false;
        }
        recognizing = true;
        worker = new Thread(() -> recognize(config, extras));
        worker.start();
        return true;
    }

    /** Cancels what is running (startRecognize()'s recognition and the auto thread): no result comes after. */
    public void cancel() {
        worker = null;
        autoThread = null;
        recognizing = false;
    }

    /** Stops the auto thread. */
    public void stopAutoRecognize() {
        autoThread = null;
    }

    /** A new device id. */
    public String newDeviceId() {
        return UUID.randomUUID().toString();
    }

    /** Auto mode: recognises with autoConfig again and again until stopAutoRecognize() or cancel(). */
    public class AutoRecognizeThread extends Thread {
        @Override
        public void run() {
            while (autoThread == this) {
                recognize(autoConfig, null);
                try {
                    Thread.sleep(1000); // a pause, so a failing recorder does not flood the main looper
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

    private boolean running(Thread thread) {
        return thread == worker || thread == autoThread;
    }

    private void onMain(Thread thread, Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running(thread)) {
                action.run();
            }
        });
    }

    private void recognize(ACRCloudConfig config, Map<String, String> extras) {
        Thread self = Thread.currentThread();
        AudioRecorder recorder = this.recorder;
        int rate = config.recorderConfig.sampleRate, channels = config.recorderConfig.channels;
        short[] pcm = new short[rate * channels * RECORD_SECONDS];
        int length = 0;
        String json = null;
        synchronized (this) { // one recording at a time: a cancelled one ends before the next starts
            try {
                if (!preRecording) {
                    recorder.start();
                }
                while (length < pcm.length && running(self)) {
                    int read = recorder.read(pcm, length, Math.min(rate * channels / 10, pcm.length - length));
                    if (read < 0) {
                        throw new IllegalStateException("AudioRecord.read: " + read);
                    }
                    if (config.recorderConfig.reportVolume) {
                        double volume = rms(pcm, length, read) / 32768;
                        onMain(self, () -> config.listener.onVolumeChanged(volume));
                    }
                    length += read;
                }
            } catch (RuntimeException ex) {
                json = RECORD_ERROR;
            } finally {
                if (!preRecording && recorder != null) {
                    recorder.release();
                }
            }
        }
        if (!running(self)) {
            return;
        }
        if (json == null) {
            json = IdentifyRequest.send(config.host, dominant(pcm, length, rate, channels), extras, timeoutMs);
        }
        String answer = json;
        onMain(self, () -> {
            if (self == worker) {
                worker = null;
                recognizing = false;
            }
            config.listener.onResult(new ACRCloudResult(answer));
        });
    }

    private static double rms(short[] pcm, int offset, int count) {
        double sum = 0;
        for (int j = offset; j < offset + count; j++) {
            sum += (double) pcm[j] * pcm[j];
        }
        return count == 0 ? 0 : Math.sqrt(sum / count);
    }

    /** Frequency (Hz) of the strongest DFT bin (Goertzel) over the last second of the recording. */
    private static double dominant(short[] pcm, int length, int rate, int channels) {
        int frames = length / channels, n = Math.min(frames, rate);
        double[] mono = new double[n];
        for (int j = 0; j < n; j++) {
            for (int c = 0; c < channels; c++) {
                mono[j] += pcm[(frames - n + j) * channels + c];
            }
        }
        double best = 0, frequency = 0;
        for (int bin = 1; bin < n / 2; bin++) {
            double coeff = 2 * Math.cos(2 * Math.PI * bin / n), s1 = 0, s2 = 0;
            for (double x : mono) {
                double s0 = x + coeff * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
            if (power > best) {
                best = power;
                frequency = (double) bin * rate / n;
            }
        }
        return frequency;
    }
}
