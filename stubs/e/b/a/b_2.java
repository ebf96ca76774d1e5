// Stand-in for the ACRCloud recognition SDK (not served here): the config (obfuscated e.b.a.b_2).
package e.b.a;

import android.content.Context;
import android.media.MediaRecorder;

public class b_2 implements Cloneable {
    /** Which recorder the client makes: USER → h.b_2 (microphone), others → h.a (source l.c). */
    public enum e_2 { USER, RECORDER_USER }

    /** Recorder config. */
    public static class d_2 {
        public int a = 1; // channels
        public int b = 8000; // sample rate
        public int c = MediaRecorder.AudioSource.MIC; // audio source of h.a
        public boolean f = true; // report the volume to the listener's e(volume)
        public int i; // pre-record: above 0 the recorder starts at set-up and keeps running
    }

    public e.b.a.d_2 d; // listener of the results
    public Context n;
    public String a_4, b, c; // host, access key, access secret
    public String g, h, i; // host, key and secret of the auto config (client.b)
    public int t; // timeout of a request, ms
    public d_2 l = new d_2();
    public e.b.a.e_2 e_4;
    public e_2 k = e_2.USER;
    public boolean C; // sign in (e.b.a.m.a) at set-up
    public Object x; // user's own recorder engine (RECORDER_USER)
    public String z, A; // replace e.b.a.k.b_2.k and e.b.a.a.k

    @Override
    public b_2 clone() {
        try {
            return (b_2) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }
}
