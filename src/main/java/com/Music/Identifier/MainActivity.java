package com.Music.Identifier;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.main.HistoryFragment;
import app.ui.main.HomeFragment2;

/**
 * Start screen: the identify screen (HomeFragment2) above the navigation bar. History swaps in the
 * history list; Chart and About open their screens.
 */
public class MainActivity extends AppCompatActivity {
    // The navigation bar, hidden by the identify screen while it listens.
    public static View controlsView, navigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        controlsView = findViewById(R.id.navigation);
        navigationView = controlsView;
        if (savedInstanceState == null) {
            showFragment(new HomeFragment2());
        }
        findViewById(R.id.nav_identify).setOnClickListener(view -> showFragment(new HomeFragment2()));
        findViewById(R.id.nav_history).setOnClickListener(view -> showFragment(new HistoryFragment()));
        findViewById(R.id.nav_chart).setOnClickListener(view -> openScreen(ChartActivity.class));
        findViewById(R.id.nav_about).setOnClickListener(view -> openScreen(AboutActivity.class));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Starts the screen and finishes this one; its back starts MainActivity again.
     */
    public void openScreen(Class<?> screen) {
        startActivity(new Intent(MainActivity.this, screen));
        finish();
    }
}
