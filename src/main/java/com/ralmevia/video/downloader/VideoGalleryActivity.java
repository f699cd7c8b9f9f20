/*
 * Lists the video files found in one folder in a two-column grid, showing an empty-state layout
 * when none are found. onCreate looks up the views, sets up banner and interstitial ads when the
 * network is reachable, and then starts SavedVideoData if AppHelper.checkPermission passes. That
 * task calls getAllVideo on a background thread, which rebuilds the dataListVideo and video_path
 * fields. It then builds the adapter on the main thread and decides whether the grid or the empty
 * state is visible.
 */
package com.ralmevia.video.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class VideoGalleryActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageView imgBack, imgBanner;
    public TextView txtHowToDownload;
    public VideoGalleryAdapter recyclerViewAdapter;
    /**
     * Holds the matching file paths in directory-listing order. It is the list getAllVideo returns
     * and the one onPostExecute checks to choose between the grid and the empty state.
     */
    public List<String> dataListVideo;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout lytDataNotFound, lytAdView1, lytAdView2, lytAdView3, lytAdView4;
    public SharedPreferences myPrefsRes;
    public String MY_PREFS_NAME_RES = "ResDetails";
    /**
     * Filled with the same paths in the same order as dataListVideo and passed to the adapter as a
     * second list.
     */
    public ArrayList<String> video_path = new ArrayList<>();

    /**
     * Shows only a toast when offline. Otherwise it pads the first ad container and asks AppHelper
     * to fill the four ad layouts and the banner image.
     */
    private void InternetConnection() {
        if (AppHelper.isNetworkDisconnected(VideoGalleryActivity.this)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            // Converts AppHelper.banner_top_padding from dp to pixels for this screen's density,
            // then truncates. For example, 10 dp at density 2.0 gives 20 px.
            int marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, AppHelper.banner_top_padding, getResources().getDisplayMetrics());
            lytAdView1.setPadding(0, marginInDp, 0, 0);
            AppHelper.viewBannerAds(VideoGalleryActivity.this, lytAdView1, lytAdView2, lytAdView3, lytAdView4, imgBanner);

            // An interstitial is requested only while AppHelper.is_full_ads_click_time is false.
            if (!AppHelper.is_full_ads_click_time) {
                AppHelper.viewInterstitialAds(VideoGalleryActivity.this);
            }
        }
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated
     * activity_video_gallery layout. The back image closes the screen and the help text opens
     * HowToUseActivity.
     */
    private void findViews() {
        myPrefsRes = getSharedPreferences(MY_PREFS_NAME_RES, MODE_PRIVATE);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        recyclerView = findViewById(R.id.my_recycler_view);
        lytDataNotFound = findViewById(R.id.lyt_data_not_found);
        lytAdView1 = findViewById(R.id.lyt_ad_view_1);
        lytAdView2 = findViewById(R.id.lyt_ad_view_2);
        lytAdView3 = findViewById(R.id.lyt_ad_view_3);
        lytAdView4 = findViewById(R.id.lyt_ad_view_4);
        imgBanner = findViewById(R.id.img_banner);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> {
            finish();
        });

        txtHowToDownload = findViewById(R.id.txt_how_to_download);
        txtHowToDownload.setOnClickListener(v -> {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(VideoGalleryActivity.this, new Intent(VideoGalleryActivity.this, HowToUseActivity.class));
        });

    }

    /**
     * Runs on the AsyncTask's background thread and writes both path fields. It returns null when
     * AppHelper.folder_path is not a directory or cannot be listed.
     */
    private ArrayList<String> getAllVideo() {
        File[] allFiles;
        // Both lists are recreated first, so a failed scan leaves them empty rather than null or
        // holding paths from an earlier scan.
        dataListVideo = new ArrayList<>();
        video_path = new ArrayList<>();
        File myDir = new File(AppHelper.folder_path);
        if (myDir.isDirectory()) {
            allFiles = myDir.listFiles();
            if (allFiles != null) {
                for (int i = 0; i < allFiles.length; i++) {
                    // Only the ".MP4" test requires the suffix. Each other extension matches
                    // anywhere in the name and only in the two spellings listed. So "clip.mp4.tmp"
                    // is kept, while "clip.Mp4" is skipped.
                    if (allFiles[i].getName().endsWith(".MP4")
                            || allFiles[i].getName().contains(".mp4")
                            || allFiles[i].getName().contains(".M4V")
                            || allFiles[i].getName().contains(".m4v")
                            || allFiles[i].getName().contains(".M4P")
                            || allFiles[i].getName().contains(".m4p")
                            || allFiles[i].getName().contains(".AVI")
                            || allFiles[i].getName().contains(".avi")
                            || allFiles[i].getName().contains(".WMV")
                            || allFiles[i].getName().contains(".wmv")
                            || allFiles[i].getName().contains(".MPEG")
                            || allFiles[i].getName().contains(".mpeg")
                            || allFiles[i].getName().contains(".SWF")
                            || allFiles[i].getName().contains(".swf")
                            || allFiles[i].getName().contains(".MOV")
                            || allFiles[i].getName().contains(".mov")
                            || allFiles[i].getName().contains(".MPG")
                            || allFiles[i].getName().contains(".mpg")
                            || allFiles[i].getName().contains(".FLV")
                            || allFiles[i].getName().contains(".flv")) {
                        dataListVideo.add(allFiles[i].getPath());
                        video_path.add(allFiles[i].getPath());
                    }
                }
                // Returns the dataListVideo object itself, not a copy, so the adapter and the
                // field share one list.
                return ((ArrayList<String>) dataListVideo);
            } else {
                // In both null cases dataListVideo is still the empty list made above, so
                // onPostExecute shows the empty state.
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        findViews();
        // Ads are set up before the scan, so they load whether or not permission is granted.
        InternetConnection();

        // Without permission no scan runs and the adapter is never set.
        if (AppHelper.checkPermission(VideoGalleryActivity.this)) {
            new SavedVideoData(VideoGalleryActivity.this).execute();
        } else {
            Toast.makeText(getApplicationContext(), "Please all read file permission", Toast.LENGTH_LONG).show();
        }
    }

    // Logs the call and skips a null intent before starting the activity
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @SuppressLint("StaticFieldLeak")
    public class SavedVideoData extends AsyncTask<Void, Void, ArrayList<String>> {
        public Activity appContext;
        public ProgressDialog pDialog;

        public SavedVideoData(Activity context) {
            this.appContext = context;
        }

        @Override
        public void onPreExecute() {
            // Builds a dialog that cannot be dismissed by the user; onPostExecute dismisses it and
            // clears the reference.
            pDialog = new ProgressDialog(appContext);
            pDialog.setMessage("Please Wait...");
            pDialog.setCancelable(false);
        }

        @Override
        public ArrayList<String> doInBackground(Void... params) {
            return getAllVideo();
        }

        @Override
        public void onPostExecute(ArrayList<String> r) {
            // Two grid columns; the layout manager and adapter are replaced each time the task
            // finishes.
            recyclerView.setLayoutManager(new GridLayoutManager(VideoGalleryActivity.this, 2));
            // r can be null when the folder was missing or unreadable, and the adapter receives it
            // as is.
            recyclerViewAdapter = new VideoGalleryAdapter(VideoGalleryActivity.this, r, video_path, "");
            recyclerView.setAdapter(recyclerViewAdapter);
            // Visibility is chosen from dataListVideo rather than r, so a null result still falls
            // into the empty-state branch.
            if (dataListVideo != null && dataListVideo.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                lytDataNotFound.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                lytDataNotFound.setVisibility(View.VISIBLE);
            }
            // The null check and reset let this run safely even if the dialog is already gone.
            if (pDialog != null) {
                pDialog.dismiss();
                pDialog = null;
            }
        }

    }

    // Orders files newest first by last-modified time
    public static class Sorting implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {

            return Long.compare(((File) o2).lastModified(), ((File) o1).lastModified());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home/up item closes the screen like the back image; other items go to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
