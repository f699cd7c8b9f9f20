/*
 * Inflates the home layout and wires one listener to each of its eight buttons. Four buttons open
 * MainActivity, VideoGalleryActivity, WAImageActivity or WAVideoActivity through AppHelper's start
 * helper. That helper logs the call and starts the intent. The other four hand the activity to
 * AppHelper's MoreApp, ShareApp, RateUs and PrivacyPolicy. Those methods choose their target from
 * static config fields such as more_app_url, share_app_url and privacy_url, so their links come
 * from there, not from this class.
 */
package com.ralmevia.video.downloader;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

/**
 * The home screen the splash opens: one button for each screen a user reaches.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * The fields are filled in findViews. They stay null until onCreate has called it.
     */
    public Button btnDownload, btnGallery, btnWAImage, btnWAVideo, btnMoreApp, btnShareApp, btnRateUs, btnPrivacyPolicy;

    private void findViews() {
        btnDownload = findViewById(R.id.btn_download);
        btnGallery = findViewById(R.id.btn_gallery);
        btnWAImage = findViewById(R.id.btn_wa_image);
        btnWAVideo = findViewById(R.id.btn_wa_video);
        btnMoreApp = findViewById(R.id.btn_more_app);
        btnShareApp = findViewById(R.id.btn_share_app);
        btnRateUs = findViewById(R.id.btn_rate_us);
        btnPrivacyPolicy = findViewById(R.id.btn_privacy_policy);

        // Each launch builds an explicit intent at click time with this activity as the context.
        btnDownload.setOnClickListener(v -> AppHelper.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, MainActivity.class)));
        btnGallery.setOnClickListener(v -> AppHelper.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, VideoGalleryActivity.class)));
        btnWAImage.setOnClickListener(v -> AppHelper.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, WAImageActivity.class)));
        btnWAVideo.setOnClickListener(v -> AppHelper.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, new Intent(this, WAVideoActivity.class)));
        // MoreApp opens an in-app list or an external page, depending on
        // AppHelper.is_view_more_apps.
        btnMoreApp.setOnClickListener(v -> AppHelper.MoreApp(this));
        btnShareApp.setOnClickListener(v -> AppHelper.ShareApp(this));
        btnRateUs.setOnClickListener(v -> AppHelper.RateUs(this));
        btnPrivacyPolicy.setOnClickListener(v -> AppHelper.PrivacyPolicy(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Runs after setContentView, because findViewById needs the inflated layout.
        findViews();
    }
}
