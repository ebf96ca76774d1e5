/*
 * Shows the details of one track whose title, cover URL, album id, artist id and artist name
 * arrive as Intent extras. The cover is loaded with Glide into an image view with a spinner
 * placeholder, and a five-page tab pager holds song, lyrics, video, artist and album fragments. A
 * swipe hint slides in with an arrow shake, and its visibility follows the selected page. Once the
 * cover is ready, HideSwipeTask is posted to the handler. Back leads to the chart screen.
 */
package com.Music.Identifier.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.ViewPager;

import com.Music.Identifier.ChartActivity;
import com.Music.Identifier.R;
import com.Music.Identifier.util.AppHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;


import app.music.identifier.listener.BackClickListener;
import app.music.identifier.listener.HideSwipeTask;
import app.music.identifier.listener.TracksAdListener;
import app.music.identifier.listener.TracksConfig;
import app.ui.trending.detail.AlbumFragment;
import app.ui.trending.detail.ArtistFragment;
import app.ui.trending.detail.LyricsFragment;
import app.ui.trending.detail.SongDetailFragment;
import app.ui.trending.detail.YoutubeHomeFragment;
import maes.tech.intentanim.CustomIntent;

public class ActivityTrendingTracksDetails extends AppCompatActivity  {

    /**
     * Values read from the launching Intent's extras; each is null if that extra was not sent.
     */
    public String trackTitle,coverUrl,albumId,artistId,artistName;
    public ViewPager viewPager;
    public LinearLayoutCompat swipeBox;
    /**
     * Created in onCreate, so it posts to the main thread; it runs hideSwipeTask once the cover
     * has loaded.
     */
    public Handler handler;
    public Runnable hideSwipeTask;
    public AppCompatImageView swipeArrow;
    public ImageView backButton;
    /**
     * Copies of the Intent values, taken right after they are read.
     */
    public String savedTitle;
    public String savedArtistName;
    public String savedAlbumId;
    public String savedArtistId;
    public CircularProgressDrawable loaderDrawable;
    public static final int zeroIndex = 0;
    public CircularProgressDrawable coverLoaderDrawable;
    public AppCompatImageView coverImage;
    public AppCompatImageView blurredCoverImage;
    public AppCompatImageView loaderImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_tracks_details);


        Intent intent = getIntent();
        intent.getStringExtra("id");
        trackTitle = intent.getStringExtra("title");
        albumId=intent.getStringExtra("albumID");
        artistId=intent.getStringExtra("artistID");
        artistName=intent.getStringExtra("artist");
        coverUrl = intent.getStringExtra("coverIMG");
        savedTitle = trackTitle;
        savedArtistName = artistName;
        savedAlbumId = albumId;
        savedArtistId = artistId;


        MobileAds.initialize(this, TracksConfig.INSTANCE);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new TracksAdListener(this));

        loaderImage = findViewById(R.id.loaderFoundActivity);
        swipeBox = findViewById(R.id.song_activity_swipe_box);
        swipeArrow = findViewById(R.id.song_activity_swipe_box_arrow);
        Log.d("SSsadasSSS",coverUrl);


        // The hide task is given the activity so it can reach its views.
        handler = new Handler();
        hideSwipeTask = new HideSwipeTask(this);
        // Spinner with a 7 px stroke and 35 px radius for loaderImage; it is stopped later in
        // onCreate, once the cover request is set up.
        loaderDrawable = new CircularProgressDrawable(this);
        loaderDrawable.setStrokeWidth(7f);
        loaderDrawable.setCenterRadius(35f);
        loaderDrawable.setColorSchemeColors(ContextCompat.getColor(this, R.color.bodyColor));
        loaderDrawable.start();
        loaderImage.setImageDrawable(loaderDrawable);

        coverImage = findViewById(R.id.song_activity_image);
        blurredCoverImage = findViewById(R.id.song_activity_image_blurry);
        backButton=findViewById(R.id.Back);

        backButton.setOnClickListener(new BackClickListener(this));



        AppHelpers.setTranslucentStatus(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The order pages are added in sets the pager positions 0 to 4 that onPageSelected relies
        // on: 0 song, 1 lyrics, 2 video, 3 artist, 4 album.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Added Song Detail
        pages.add(FragmentPagerItem.of(getString(R.string.song), 1.0F,
                SongDetailFragment.class, new Bundle()));
        // Added Lyrics
        pages.add(FragmentPagerItem.of(getString(R.string.lyrics), 1.0F,
                LyricsFragment.class, new Bundle()));
        //Added Youtube Video
        pages.add(FragmentPagerItem.of(getString(R.string.video), 1.0F,
                YoutubeHomeFragment.class, new Bundle()));
        //Added Artist Detail
        pages.add(FragmentPagerItem.of(getString(R.string.artist), 1.0F,
                ArtistFragment.class, new Bundle()));
        //Added Album Detail
        pages.add(FragmentPagerItem.of(getString(R.string.album), 1.0F,
                AlbumFragment.class, new Bundle()));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager,pages);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so nearby fragments are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        // The swipe hint starts visible on the first page, with its slide-in animation.
        swipeBox.setVisibility(View.VISIBLE);
        swipeBox.setAnimation(createSwipeAnimation());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 replays the hint animation and hides the blurred cover, page 1 shows the
                // hint and the blurred cover, page 2 hides the hint. Pages 3 and 4 change nothing,
                // so going from 2 to 3 keeps the hint hidden.
                if (position == 0) {
                    swipeBox.setVisibility(View.VISIBLE);
                    swipeBox.setAnimation(createSwipeAnimation());
                    blurredCoverImage.setVisibility(View.GONE);

                } else if (position == 1) {
                    swipeBox.setVisibility(View.VISIBLE);
                    blurredCoverImage.setVisibility(View.VISIBLE);

                } else if (position == 2) {
                    swipeBox.setVisibility(View.GONE);
                }
            }
        });

        // A smaller spinner (5 px stroke, 30 px radius) used as Glide's placeholder while the
        // cover loads.
        coverLoaderDrawable = new CircularProgressDrawable(this);
        coverLoaderDrawable.setStrokeWidth(5f);
        coverLoaderDrawable.setCenterRadius(30f);
        coverLoaderDrawable.setColorSchemeColors(ContextCompat.getColor(this, R.color.bodyColor));
        coverLoaderDrawable.start();
        loaderDrawable.stop();

        // DiskCacheStrategy.ALL keeps both the downloaded cover and its resized form on disk, so a
        // later visit to the same track can skip the network.
        Glide.with(this)
                .load(coverUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(coverLoaderDrawable)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // Posting with a 1 ms delay runs the hide task after this callback
                        // returns. Returning false lets Glide set the cover on the image view
                        // itself.
                        handler.postDelayed(hideSwipeTask, 1);

                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                        // On failure the hide task is never posted; returning false leaves the
                        // failure to Glide's own handling.
                        return false;
                    }
                })
                .into(coverImage);

    }

    @Override
    public void onBackPressed() {
        // Back always opens the chart screen with a fade and finishes this one, instead of
        // returning to whatever screen launched it.
        startActivity(new Intent(ActivityTrendingTracksDetails.this, ChartActivity.class));
        CustomIntent.customType(this, "fadein-to-fadeout");
        finish();
    }

    /**
     * Builds a fresh 500 ms slide that moves the hint box in from one parent width to the right to
     * its resting place, speeding up as it goes. When the slide ends, the arrow plays the
     * shake_swipe animation. Each call returns a new object, so page 0 can replay it.
     */
    public final Animation createSwipeAnimation() {
        Animation start = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        start.setDuration(500L);
        start.setInterpolator(new AccelerateInterpolator());
        start.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation shake = AnimationUtils.loadAnimation(ActivityTrendingTracksDetails.this, R.anim.shake_swipe);
                shake.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {}

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                swipeArrow.startAnimation(shake);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        return start;
    }

}
