/*
 * Shows the about screen. onCreate starts the ads SDK and loads a banner. It wraps the app
 * description string in styled HTML, shows it in a WebView, and hands the back-arrow and ACR panel
 * clicks to listener objects that receive this activity. The system back action opens MainActivity
 * with a slide transition and then finishes this screen, instead of returning through the back
 * stack.
 */
package com.Music.Identifier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import music.app.ui.AboutActivityCallback;
import music.app.ui.AboutAdListener;
import music.app.ui.AboutBackClickListener;
import music.app.ui.AcrCloudClickListener;

public class AboutActivity extends AppCompatActivity {
    /**
     * Used as the WebView background colour; an ARGB value of 0 is fully transparent, so the
     * layout behind the text shows through.
     */
    public static final int DEFAULT_VALUE=0;
    public RelativeLayout acrCloudLayout;
    public WebView descriptionView;
    public TextView versionText;
    public ImageView backButton;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The ads SDK is started with a shared callback object before the banner request below is
        // sent.
        MobileAds.initialize(AboutActivity.this, AboutActivityCallback.INSTANCE);
        AdView adview=findViewById(R.id.adView);
        AdRequest ad=new AdRequest.Builder().build();
        adview.loadAd(ad);
        adview.setAdListener(new AboutAdListener(this));
        acrCloudLayout=findViewById(R.id.acrCloudRel);
        descriptionView=findViewById(R.id.appDescripton);
        versionText=findViewById(R.id.version_name);
        backButton=findViewById(R.id.Back);
        versionText.setText("V2.0.0");
        descriptionView.getSettings().setDefaultFontSize(13);
        String appDescriptionString= getString(R.string.app_description);
        descriptionView.setBackgroundColor(DEFAULT_VALUE);
        descriptionView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String text;
        // The description resource is inserted into the body as it is, so any HTML markup it
        // contains is rendered. The font comes from the app's assets, and the text is light grey
        // with 1.6 line spacing.
        text = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/myfonts/Poppins-Regular_0.ttf\")}body{font-family: MyFont;color: #D1D1D1;line-height:1.6}</style></head><body>"+appDescriptionString+"</body></html>";
        // The MIME type carries the charset and the encoding argument repeats it, so non-ASCII
        // description text decodes as UTF-8.
        descriptionView.loadDataWithBaseURL(null,text, "text/html;charset=UTF-8", "utf-8",null);

        backButton.setOnClickListener(new AboutBackClickListener(AboutActivity.this));
        acrCloudLayout.setOnClickListener(new AcrCloudClickListener(AboutActivity.this));
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition is called after startActivity so the slide animation applies
        // to this switch; finish() then removes this screen.
        Intent mainIntent=new Intent(AboutActivity.this, MainActivity.class);
        startActivity(mainIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
}
