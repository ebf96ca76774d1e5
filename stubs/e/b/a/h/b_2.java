// Stand-in for the ACRCloud recognition SDK (not served here): the recorder of the USER source
// (obfuscated e.b.a.h.b_2): h.a on the microphone.
package e.b.a.h;

import android.media.MediaRecorder;

public class b_2 extends a {
    public b_2(e.b.a.b_2 config, e.b.a.a client) {
        super(config, MediaRecorder.AudioSource.MIC);
    }
}
