/*
 * Shows a two-column grid of video file paths for one pager page. Page 0 lists .mp4 files from
 * AppHelper.folder_status_path, newest first, and page 1 lists files with several video extensions
 * from AppHelper.folder_saved_path. The hosting activity sets the page index through setTags and
 * later calls updateViewStatus, which runs AppHelper.checkPermission and then starts one of two
 * AsyncTasks. Each task scans its folder on a worker thread, filling the shared fields
 * dataListVideo and video_path. Back on the UI thread it installs a new VideoListAdapter and
 * switches between the grid and the intro layout. A click listener set in findViews launches
 * another app by package name when that app is installed.
 */
package com.ralmevia.video.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Video_SubFragment extends Fragment {

    private RecyclerView recyclerView;
    public LinearLayout lytIntro;
    public VideoListAdapter recyclerViewAdapter;
    public TextView txtWhatsApp;
    public View view;
    /**
     * Page index supplied by setTags. In updateViewStatus, 0 selects the status loader and 1 the
     * saved loader; any other value loads nothing. It stays 0 until setTags runs.
     */
    public int position;
    /**
     * Replaced with a fresh list by each folder scan. onPostExecute tests this field, not its
     * dataList argument, to choose between grid and intro.
     */
    public List<String> dataListVideo;
    /**
     * Filled in step with dataListVideo, so it holds the same paths. It is passed to
     * VideoListAdapter as a second list.
     */
    public ArrayList<String> video_path = new ArrayList<>();
    public String current_value = "";

    /**
     * The activities' adapters return this from getItemPosition, so the ViewPager keeps each page
     * at the index set here.
     */
    public int getTags() {
        return position;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. findViews must come after this, since every lookup reads the inflated
        // view.
        view =  inflater.inflate(R.layout.activity_sub_video_list, container, false);
        findViews();
        return view;
    }

    public void setTags(int itemPosition) {
        this.position = itemPosition;
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private void InternetConnection() {
        // requireNonNull throws if the fragment is detached, instead of passing null on. This only
        // warns; the caller has already started the folder load.
        if (AppHelper.isNetworkDisconnected(Objects.requireNonNull(getActivity()))) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The hosting activity calls this on page selection and once after its 200 ms start delay. The
     * load starts only when AppHelper.checkPermission returns true; otherwise a
     * permission-denied toast is shown.
     */
    public void updateViewStatus(String value) {
        current_value = value;
         // The status task is used for index 0 and the saved-folder task for index 1.
         if(position == 0) {
            if (AppHelper.checkPermission(getActivity()))
                new HideVideoData(getActivity()).execute();
            else
                Toast.makeText(getActivity(), getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();

            // Runs whatever the permission result, so a permission toast and a network toast can
            // both appear.
            InternetConnection();
        } else if (position == 1) {
             if (AppHelper.checkPermission(getActivity()))
                 new VideoData(getActivity()).execute();
            else
                Toast.makeText(getActivity(), getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();

            InternetConnection();
        }
    }

    private void findViews() {
        // The loaders later use recyclerView and lytIntro, so updateViewStatus must not run before
        // onCreateView has called this.
        recyclerView = view.findViewById(R.id.my_recycler_view);
        lytIntro = view.findViewById(R.id.lyt_intro);
        txtWhatsApp = view.findViewById(R.id.txt_whatsApp);
        txtWhatsApp.setOnClickListener(view -> openApp());
    }

    private ArrayList<String> getAllShownVideos() {
        // Both lists are replaced before listing. If the folder cannot be read, the fields then
        // hold empty lists rather than results from an earlier scan.
        dataListVideo = new ArrayList<>();
        video_path = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and this method then
        // returns null.
        File[] allFiles = new File(AppHelper.folder_status_path).listFiles();
        if (allFiles != null) {
            Arrays.sort(allFiles, new Sorting());
            for (File file : allFiles) {
                // Only the exact endings .mp4 and .MP4 pass; a mixed-case ending such as .Mp4 does
                // not.
                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".MP4")) {
                    dataListVideo.add(file.getPath());
                    video_path.add(file.getPath());
                }
            }
            // The cast holds because dataListVideo was just assigned an ArrayList.
            return (ArrayList<String>) dataListVideo;
        } else {
            return null;
        }
    }

    // Newest files first
    public class Sorting implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            // Example: a file modified at 2000 against one modified at 1000 returns -1, so the
            // 2000 file sorts first. Equal times return 0, and Arrays.sort on objects is stable,
            // so such files keep their listFiles order.
            if(((File)o1).lastModified() > ((File)o2).lastModified()) {
                return -1;
            } else if(((File)o1).lastModified() < ((File)o2).lastModified()) {
                return +1;
            } else {
                return 0;
            }
        }
    }

    private ArrayList<String> getAllVideo() {
        dataListVideo = new ArrayList<>();
        video_path = new ArrayList<>();
        // No sort is applied here, so the grid follows whatever order listFiles returns, which is
        // not guaranteed.
        File[] allFiles = new File(AppHelper.folder_saved_path).listFiles();
        if (allFiles != null) {
            for (File file : allFiles) {
                // Only .MP4 is tested as an ending. Every other extension only has to appear
                // somewhere in the name, in all-lowercase or all-uppercase form, so a name like
                // a.mov.txt also passes.
                if (file.getName().endsWith(".MP4") || file.getName().contains(".mp4") || file.getName().contains(".M4V") || file.getName().contains(".m4v") || file.getName().contains(".M4P") || file.getName().contains(".m4p") || file.getName().contains(".AVI") || file.getName().contains(".avi") || file.getName().contains(".WMV") || file.getName().contains(".wmv") || file.getName().contains(".MPEG") || file.getName().contains(".mpeg") || file.getName().contains(".SWF") || file.getName().contains(".swf") || file.getName().contains(".MOV") || file.getName().contains(".mov") || file.getName().contains(".MPG") || file.getName().contains(".mpg") || file.getName().contains(".FLV") || file.getName().contains(".flv")) {
                    dataListVideo.add(file.getPath());
                    video_path.add(file.getPath());
                }
            }
            return (ArrayList<String>) dataListVideo;
        } else {
            return null;
        }
    }

    /**
     * Loader for page 0. AsyncTask runs onPreExecute and onPostExecute on the UI thread and
     * doInBackground on a worker thread between them.
     */
    @SuppressLint("StaticFieldLeak")
    public class HideVideoData extends AsyncTask<Void, Void, ArrayList<String>> {

        /**
         * Activity captured when the task is created; it is used only to build the progress
         * dialog.
         */
        public Activity appContext;
        public ProgressDialog pDialog;

        public HideVideoData(Activity appContext) {
            this.appContext = appContext;
        }

        @Override
        public void onPreExecute() {
            // The dialog is made non-cancelable, so only the dismiss in onPostExecute closes it.
            pDialog = new ProgressDialog(appContext);
            pDialog.setMessage("Please Wait...");
            pDialog.show();
            pDialog.setCancelable(false);
        }

        @Override
        public ArrayList<String> doInBackground(Void... params) {
            // Writes the fragment's dataListVideo and video_path from the worker thread; AsyncTask
            // makes those writes visible to onPostExecute.
            return getAllShownVideos();
        }

        @Override
        public void onPostExecute(ArrayList<String> dataList) {
            // A new layout manager and adapter are installed on every load, replacing any earlier
            // ones.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // dataList is null when the folder could not be listed.
            recyclerViewAdapter = new VideoListAdapter(getActivity(), dataList, video_path, "Status");
            recyclerView.setAdapter(recyclerViewAdapter);
            // Checks the field rather than dataList. After an unreadable folder, dataList is null
            // but dataListVideo is the empty list, so the intro layout is shown.
            if (dataListVideo != null && dataListVideo.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                lytIntro.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                lytIntro.setVisibility(View.VISIBLE);
            }
            if (pDialog != null) {
                pDialog.dismiss();
                pDialog = null;
            }
        }
    }

    /**
     * Same flow as HideVideoData, but it scans the saved folder through getAllVideo and passes an
     * empty label to the adapter instead of "Status".
     */
    @SuppressLint("StaticFieldLeak")
    public class VideoData extends AsyncTask<Void, Void, ArrayList<String>> {

        public  Activity appContext;
        public ProgressDialog pDialog;

        public VideoData(Activity appContext) {
            this.appContext = appContext;
        }

        @Override
        public void onPreExecute() {
            pDialog = new ProgressDialog(appContext);
            pDialog.setMessage("Please Wait...");
            pDialog.show();
            pDialog.setCancelable(false);
        }

        @Override
        public ArrayList<String> doInBackground(Void... params) { return getAllVideo(); }

        @Override
        public void onPostExecute(ArrayList<String> dataList) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerViewAdapter = new VideoListAdapter(getActivity(), dataList, video_path,"");
            recyclerView.setAdapter(recyclerViewAdapter);
            if (dataListVideo != null && dataListVideo.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                lytIntro.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                lytIntro.setVisibility(View.VISIBLE);
            }
            if (pDialog != null) {
                pDialog.dismiss();
                pDialog = null;
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; a normal return means true.
     */
    private boolean isAppInstalled(Activity context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    private void openApp() {
        // An installed package can still lack a launcher activity. In that case
        // getLaunchIntentForPackage returns null and the helper below starts nothing.
        if (isAppInstalled(getActivity(), "com.whatsapp")) {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, intent);
        } else {
            Toast.makeText(getActivity(), "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    // Starts the activity only when an intent is available
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
