/*
 * Shows a found song as two stacked fragments. Its back press starts a new MainActivity with a
 * fade and finishes this screen, instead of returning to the screen that opened it.
 */
package com.Music.Identifier;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.main.FoundAvailableFragment;
import app.ui.main.HomeFragment;

import maes.tech.intentanim.CustomIntent;

/**
 * The found song: its title, artist and play button (HomeFragment) above its services
 * (FoundAvailableFragment). Both read the "SongTitle" preferences.
 */
public class FoundSongActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_song);
        // On recreation the fragment manager restores both fragments itself, so adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.foundHomeContainer, new HomeFragment())
                    .add(R.id.foundAvailableContainer, new FoundAvailableFragment())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(FoundSongActivity.this, MainActivity.class));
        CustomIntent.customType(this, "fadein-to-fadeout");
        // Finishing removes this screen from the back stack once MainActivity has been started.
        finish();
    }
}
