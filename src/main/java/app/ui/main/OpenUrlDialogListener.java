/*
 * Opens the stored url in any app that handles ACTION_VIEW, started from the given
 * FoundAvailableFragment, then dismisses the dialog that was clicked. A null fragment throws a
 * NullPointerException before the activity starts, so the dialog stays open.
 */
package app.ui.main;

import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class OpenUrlDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final FoundAvailableFragment fragment;
    public final String url;

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        FoundAvailableFragment fragment = this.fragment;
        String url = this.url;
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
    }

    public OpenUrlDialogListener(FoundAvailableFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
}
