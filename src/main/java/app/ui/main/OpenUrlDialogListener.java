package app.ui.main;

import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

/**
 * Opens url via ACTION_VIEW, then closes the dialog.
 */
public final class OpenUrlDialogListener implements d.a.a.e_2.c_2 {
    public final FoundAvailableFragment fragment;
    public final String url;

    @Override
    public final void a(d.a.a.e_2 dialog) {
        FoundAvailableFragment fragment = this.fragment;
        String url = this.url;
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        // Runs only after startActivity returns, so the dialog stays open if that call throws.
        dialog.dismiss();
    }

    public OpenUrlDialogListener(FoundAvailableFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
}
