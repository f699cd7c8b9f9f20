/*
 * Plays a list of local video files one after another, starting at an index passed in the
 * launching intent. onCreate reads the list and index, then viewGallery attaches a MediaController
 * once and calls playVideo, which loads the path at current_position. Completion and the
 * controller's next and previous buttons move current_position and call playVideo again. Across a
 * rotation, onSaveInstanceState stores the index and the millisecond offset; onCreate restores the
 * index and onRestoreInstanceState puts the offset into the shared position field that the
 * prepared listener seeks to.
 */
package com.ralmevia.video.downloader;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class PlayerActivity extends AppCompatActivity{

    public CoordinatorLayout coordinatorLayout;
    private VideoView videoView;
    private MediaController mediaController;
    /**
     * File paths in playback order, replaced by the intent's list in onCreate.
     */
    public ArrayList<String> video_path = new ArrayList<>();

    /**
     * Millisecond offset to seek to once the current video is prepared; 0 also means playback
     * starts on its own.
     */
    private int position = 0;
    /**
     * Index into video_path of the video now loaded.
     */
    public int current_position = 0;

    private void findViews()
    {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        videoView = findViewById(R.id.videoView);
    }

    /**
     * Nothing happens unless the starting path ends in ".mp4". The setup runs only while
     * mediaController is still null, so the listeners are attached once per activity instance.
     */
    private void viewGallery()
    {
        String item_path = video_path.get(current_position);

        if(item_path != null && !item_path.isEmpty())
        {
            if(item_path.endsWith(".mp4"))
            {
                videoView.setVisibility(View.VISIBLE);

                if (mediaController == null) {

                    mediaController = new MediaController(PlayerActivity.this);

                    // sets the media player to the videoView
                    videoView.setMediaController(mediaController);

                    playVideo();

                    videoView.setOnCompletionListener(mediaPlayer -> {
                        // Stops at the end of the list: with three videos, finishing index 2 plays
                        // nothing further.
                        if (current_position < video_path.size() - 1) {
                            current_position = current_position + 1;
                            playVideo();
                        }
                    });

                    // sets the listener for the next and
                    // previous buttons of the media player
                    mediaController.setPrevNextListeners(v -> {

                        // Next and Previous stay between 0 and the last index, so Previous on the
                        // first video and Next on the last are ignored.
                        if (current_position < video_path.size() - 1) {
                            current_position = current_position + 1;
                            playVideo();
                        }

                    }, v -> {

                        if (current_position > 0) {
                            current_position = current_position - 1;
                            playVideo();
                        }
                    });

                    // Keeps the controls on screen for ten seconds.
                    mediaController.show(10 * 1000);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        findViews();

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.gallery));
        }

        if (AppHelper.is_video_player_time_open) {
            AppHelper.viewInterstitialAds(this);
        }

        if (getIntent() != null)
        {
            // "position" is a String holding a list index, so "2" starts at the third video. A
            // missing extra throws NullPointerException, and non-numeric text throws
            // NumberFormatException. After a rotation the video then playing is kept instead.
            current_position = savedInstanceState != null ? savedInstanceState.getInt("current_position") : Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("position")));
            video_path = getIntent().getStringArrayListExtra("video_path");

            viewGallery();
        }

        // Portrait shows the action bar, while landscape goes fullscreen and hides it. The choice
        // is made again each time a rotation recreates the activity.
        if (getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Clear the flag FLAG_FULLSCREEN if active
            getWindow().clearFlags(LayoutParams
                    .FLAG_FULLSCREEN);

            // Show the action bar
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
        } else {
            getWindow().addFlags(LayoutParams
                    .FLAG_FULLSCREEN);

            // Hide the action bar
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (videoView != null) {
            videoView.pause();
        }
        super.onPause();
    }

    // It is additionally used when Screen
    // is rotated
    @Override
    public void onRestoreInstanceState(
            @NotNull Bundle state)
    {
        // This runs after onCreate, so playVideo has already reset position to 0 and the saved
        // offset replaces it here. The pending prepared listener then seeks to the offset without
        // calling start, so the video waits there until the user presses play.
        super.onRestoreInstanceState(state);
        position = state.getInt("CurrentPosition");
        videoView.seekTo(position);
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            videoView.resume();
        }
        super.onResume();
    }

    // This is additionally used when screen
    // is rotated
    @Override
    public void onSaveInstanceState(
            @NotNull Bundle state)
    {
        super.onSaveInstanceState(state);

        // Save this instance in CurrentPosition
        // when rotating screen
        state.putInt("CurrentPosition",
                videoView.getCurrentPosition());
        state.putInt("current_position", current_position);

        // Pauses playback whenever state is saved, which includes the app going to the background
        // as well as rotation.
        videoView.pause();
    }

    // Loads the video at current_position into the video view
    // and shows its file name as the title
    public void playVideo()
    {
        // The offset from a rotation belongs to the video then playing (restored after this
        // call); the next or previous video starts at 0.
        position = 0;
        String item_path = video_path.get(current_position);

        // The title is the text after the last slash: "/storage/Movies/clip.mp4" gives "clip.mp4",
        // and a path without a slash gives the whole path. A path ending in a slash gives an empty
        // name, which leaves the previous title.
        String video_name = item_path.substring(item_path
                .lastIndexOf("/") + 1);

        if (getSupportActionBar() != null && !video_name.isEmpty())
        {
            getSupportActionBar().setTitle(video_name);
        }

        try {
            videoView.setVideoPath(item_path);
        }
        catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();

        // Each call replaces the previous listener, so only the newest video's preparation
        // triggers the seek.
        videoView.setOnPreparedListener(
                new OnPreparedListener() {

                    public void onPrepared(final MediaPlayer mp)
                    {
                        videoView.seekTo(position);
                        // A nonzero offset only seeks, and playback then waits for the controller.
                        if (position == 0) {
                            videoView.start();
                        }

                        mp.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {

                            @Override
                            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            }
                        });

                    }
                });
    }
}
