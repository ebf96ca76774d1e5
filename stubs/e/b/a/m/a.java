// Stand-in for the ACRCloud recognition SDK (not served here): its sign-in task (obfuscated
// e.b.a.m.a). A plain stand-in: it signs in nowhere and makes no network call.
package e.b.a.m;

import android.os.AsyncTask;

public class a extends AsyncTask<String, Void, Void> {
    public a(e.b.a.b_2 config) {
    }

    @Override
    protected Void doInBackground(String... deviceIds) {
        return null;
    }
}
