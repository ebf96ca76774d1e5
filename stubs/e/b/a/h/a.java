// Stand-in for the ACRCloud recognition SDK (not served here): the recorder (obfuscated e.b.a.h.a),
// 16-bit PCM from android.media.AudioRecord at the config's rate and channels.
package e.b.a.h;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class a {
    private final e.b.a.b_2.d_2 config;
    private final int source;
    private volatile AudioRecord record;

    public a(e.b.a.b_2 config, e.b.a.a client) {
        this(config, config.l.c);
    }

    protected a(e.b.a.b_2 config, int source) {
        this.config = config.l;
        this.source = source;
    }

    /** Starts recording; throws when the microphone cannot be opened. */
    public void c() {
        int channels = config.a == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int size = Math.max(AudioRecord.getMinBufferSize(config.b, channels, AudioFormat.ENCODING_PCM_16BIT), config.b * config.a * 2);
        record = new AudioRecord(source, config.b, channels, AudioFormat.ENCODING_PCM_16BIT, size);
        record.startRecording();
    }

    /** Reads samples (blocking); negative on error or when stopped. */
    public int read(short[] buffer, int offset, int size) {
        AudioRecord current = record;
        return current == null ? -1 : current.read(buffer, offset, size);
    }

    /** Stops recording and frees the microphone. */
    public void a() {
        AudioRecord current = record;
        record = null;
        if (current != null) {
            current.release();
        }
    }
}
