// Stand-in for the ACRCloud recognition SDK (not served here): its sign-in task. A plain
// stand-in: it signs in nowhere and makes no network call.
package com.acrcloud.rec;

import android.os.AsyncTask;

public class SignInTask extends AsyncTask<String, Void, Void> {
    public SignInTask(ACRCloudConfig config) {
    }

    @Override
    protected Void doInBackground(String... deviceIds) {
        return null;
    }
}
