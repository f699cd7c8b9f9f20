/*
 * Fills a two-column grid with image files from one of two folders, chosen by the position field.
 * Position 0 reads AppHelper.folder_status_path newest first and builds a "Status" adapter;
 * position 1 reads AppHelper.folder_saved_path in listing order with the default menu.
 * updateViewStatus checks the permission and starts the matching background task. That task's
 * doInBackground rebuilds the dataListImage and image_path fields, and its onPostExecute installs
 * a new ImageListAdapter and shows either the grid or the intro panel. setTags and onCreateView
 * must both have run before updateViewStatus is called.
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

public class Image_SubFragment extends Fragment {

    public View view;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter recyclerViewAdapter;
    public TextView txtWhatsApp;
    public LinearLayout lytIntro;
    /**
     * Each scan rebuilds this list with the same entries as dataListImage; the adapter uses it as
     * the gallery path list and removes entries from it on delete.
     */
    public ArrayList<String> image_path = new ArrayList<>();
    /**
     * The list the scan returns; onPostExecute tests this field, not its result argument, to
     * choose between the grid and the intro panel.
     */
    public List<String> dataListImage;
    public String current_value = "";

    /**
     * The tab index set through setTags. Only 0 and 1 load anything; for other values
     * updateViewStatus just stores its argument.
     */
    public int position;

    public int getTags() {
        return position;
    }

    public void setTags(int position) {
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_sub_video_list, container, false);
        findViews();
        return view;
    }

    private void findViews() {
        recyclerView = view.findViewById(R.id.my_recycler_view);
        lytIntro = view.findViewById(R.id.lyt_intro);
        txtWhatsApp = view.findViewById(R.id.txt_whatsApp);
        txtWhatsApp.setOnClickListener(view -> openApp());
    }

    public void updateViewStatus(String value) {
        current_value = value;
        if (position == 0) {
            if (AppHelper.checkPermission(getActivity())) {
                // Without permission no task starts, and the grid keeps its previous contents.
                new Image_SubFragment.HideImageData(getActivity()).execute();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();
            }
        } else if (position == 1) {
            if (AppHelper.checkPermission(getActivity())) {
                new Image_SubFragment.ImageData(getActivity()).execute();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ImageData extends AsyncTask<Void, Void, ArrayList<String>> {
        public ProgressDialog pDialog;
        public Activity appContext;

        public ImageData(Activity ctx) {
            appContext = ctx;
        }

        @Override
        public void onPreExecute() {
            // The wait dialog appears before the scan and cannot be dismissed by the user;
            // onPostExecute closes it.
            pDialog = new ProgressDialog(appContext);
            pDialog.setMessage("Please Wait...");
            pDialog.show();
            pDialog.setCancelable(false);
        }

        @Override
        public ArrayList<String> doInBackground(Void... params) {
            return getAllImage();
        }

        @Override
        public void onPostExecute(ArrayList<String> result) {
            // A new layout manager and adapter are built on every load, replacing whatever the
            // grid showed before.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerViewAdapter = new ImageListAdapter(getActivity(), result, image_path, "");
            recyclerView.setAdapter(recyclerViewAdapter);
            // If the folder could not be listed, result is null and dataListImage is an empty
            // list, so the intro panel is shown.
            if (dataListImage != null && dataListImage.size() > 0) {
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

    @SuppressLint("StaticFieldLeak")
    public class HideImageData extends AsyncTask<Void, Void, ArrayList<String>> {
        public ProgressDialog pDialog;
        public Activity appContext;

        public HideImageData(Activity ctx) {
            appContext = ctx;
        }

        @Override
        public void onPreExecute() {
            pDialog = new ProgressDialog(appContext);
            pDialog.setMessage("Please Wait...");
            pDialog.show();
            pDialog.setCancelable(false);
        }

        @Override
        public ArrayList<String> doInBackground(Void... params) {
            return getAllShownImages();
        }

        @Override
        public void onPostExecute(ArrayList<String> result) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // "Status" gives these rows the share/download menu instead of share/delete.
            recyclerViewAdapter = new ImageListAdapter(getActivity(), result, image_path, "Status");
            recyclerView.setAdapter(recyclerViewAdapter);
            if (dataListImage != null && dataListImage.size() > 0) {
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

    // Newest files first
    public static class Sorting implements Comparator {
        @Override
        public int compare(Object obj, Object obj2) {
            // The arguments are swapped so later times sort first. With A modified at 200 and B at
            // 100, compare(A, B) is Long.compare(100, 200) = -1, so A comes before B.
            return Long.compare(((File) obj2).lastModified(), ((File) obj).lastModified());
        }
    }

    /**
     * Matches only the four exact endings .jpg, .JPG, .png and .PNG, so a name like x.Jpg is
     * skipped, and the order is whatever listFiles returns. It returns null when the folder cannot
     * be listed, but only after both fields have been reset to empty lists.
     */
    private ArrayList<String> getAllImage() {
        dataListImage = new ArrayList();
        image_path = new ArrayList();
        File[] listFile = new File(AppHelper.folder_saved_path).listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].getName().endsWith(".jpg") || listFile[i].getName().endsWith(".JPG") || listFile[i].getName().endsWith(".png") || listFile[i].getName().endsWith(".PNG")) {
                    dataListImage.add(listFile[i].getPath());
                    image_path.add(listFile[i].getPath());
                }
            }
            // The cast holds because dataListImage was just created as an ArrayList.
            return (ArrayList<String>) dataListImage;
        }
        return null;
    }

    private ArrayList<String> getAllShownImages() {
        dataListImage = new ArrayList();
        image_path = new ArrayList();
        File[] listFile = new File(AppHelper.folder_status_path).listFiles();
        if (listFile != null) {
            // Sorting runs on all files before the filter, so the kept images stay newest first.
            Arrays.sort(listFile, new Image_SubFragment.Sorting());
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].getName().endsWith(".jpg") || listFile[i].getName().endsWith(".JPG") || listFile[i].getName().endsWith(".png") || listFile[i].getName().endsWith(".PNG")) {
                    dataListImage.add(listFile[i].getPath());
                    image_path.add(listFile[i].getPath());
                }
            }
            return (ArrayList<String>) dataListImage;
        }
        return null;
    }

    private boolean isAppInstalled(Activity context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any installed package with that name counts; only NameNotFoundException yields
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openApp() {
        boolean isInstalled = isAppInstalled(getActivity(), "com.whatsapp");
        if (isInstalled) {
            // The launch intent can still be null when the package has no launcher entry; the
            // wrapper then starts nothing.
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(this, intent);
        } else {
            Toast.makeText(getActivity(), "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        // The call is logged before the null check, so every call is logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
