/*
 * Opens the stored url in any app that handles ACTION_VIEW, started from the given
 * BottomSheetFragment on click; a null fragment throws a NullPointerException before anything is
 * started.
 */
package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final BottomSheetFragment fragment;
    public final String url;

    @Override
    public final void onClick(View view) {
        BottomSheetFragment fragment = this.fragment;
        String url = this.url;
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public OpenUrlClickListener(BottomSheetFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }
}
