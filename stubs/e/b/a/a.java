// Stand-in for the ACRCloud recognition SDK (not served here): the client (obfuscated e.b.a.a).
// A recognition records a few seconds of PCM with the recorder d, reduces it to its dominant
// frequency, asks the identify service (e.b.a.k.b_2) and hands the answer's JSON to the config's
// listener on the main looper.
package e.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public class a {
    public static String k = "ACRCloud stand-in"; // name in the log; a config's A replaces it
    public static boolean l; // signed in (or given up) in this process
    public static int m; // sign-in tasks started in this process

    static final int RECORD_SECONDS = 3;
    static final String RECORD_ERROR = "{\"status\":{\"code\":2000,\"msg\":\"record error\"}}";

    public e.b.a.b_2 a_4; // config
    public e.b.a.b_2 b; // config of the auto thread
    public e.b.a.h.a d; // recorder
    public volatile b_2 e_4; // auto thread
    public String f; // device id
    public boolean g; // recorder pre-recording
    public boolean h; // a recognition started by c() is running
    public int i = 5000; // timeout of a request, ms
    private volatile Thread worker;

    /** Starts one recognition on a background thread; false without a recorder. */
    public boolean c(e.b.a.b_2 config, Map<String, String> extras) {
        if (d == null) {
            return false;
        }
        h = true;
        worker = new Thread(() -> recognize(config, extras));
        worker.start();
        return true;
    }

    /** Cancels what is running (c()'s recognition and the auto thread): no result comes after. */
    public void a() {
        worker = null;
        e_4 = null;
        h = false;
    }

    /** Stops the auto thread. */
    public void b() {
        e_4 = null;
    }

    /** A new device id. */
    public String d() {
        return UUID.randomUUID().toString();
    }

    /** Auto mode: recognises with config b again and again until b() or a(). */
    public class b_2 extends Thread {
        @Override
        public void run() {
            while (e_4 == this) {
                recognize(b, null);
                try {
                    Thread.sleep(1000); // a pause, so a failing recorder does not flood the main looper
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

    private boolean running(Thread thread) {
        return thread == worker || thread == e_4;
    }

    private void onMain(Thread thread, Runnable action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (running(thread)) {
                action.run();
            }
        });
    }

    private void recognize(e.b.a.b_2 config, Map<String, String> extras) {
        Thread self = Thread.currentThread();
        e.b.a.h.a recorder = d;
        int rate = config.l.b, channels = config.l.a;
        short[] pcm = new short[rate * channels * RECORD_SECONDS];
        int length = 0;
        String json = null;
        synchronized (this) { // one recording at a time: a cancelled one ends before the next starts
            try {
                if (!g) {
                    recorder.c();
                }
                while (length < pcm.length && running(self)) {
                    int read = recorder.read(pcm, length, Math.min(rate * channels / 10, pcm.length - length));
                    if (read < 0) {
                        throw new IllegalStateException("AudioRecord.read: " + read);
                    }
                    if (config.l.f) {
                        double volume = rms(pcm, length, read) / 32768;
                        onMain(self, () -> config.d.e(volume));
                    }
                    length += read;
                }
            } catch (RuntimeException ex) {
                json = RECORD_ERROR;
            } finally {
                if (!g && recorder != null) {
                    recorder.a();
                }
            }
        }
        if (!running(self)) {
            return;
        }
        if (json == null) {
            json = e.b.a.k.b_2.a(config.a_4, dominant(pcm, length, rate, channels), extras, i);
        }
        String answer = json;
        onMain(self, () -> {
            if (self == worker) {
                worker = null;
                h = false;
            }
            config.d.f(new c_2(answer));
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
