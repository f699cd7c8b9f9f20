/*
 * Lists local video files as thumbnail rows. Tapping a row opens PlayerActivity with the whole
 * video_path list and the tapped position, and each row's menu offers share plus either delete or
 * save, depending on val. dataList and video_path are kept index-aligned, and a delete removes the
 * same index from both. viewInterstitialAds counts clicks in AppHelper.cnt_click and, on chosen
 * counts, shows a full-screen ad from the network named in AppHelper.ad_type_full before opening
 * the player. When loading or showing fails, each non-default ad method falls back to another
 * network chosen by AppHelper.ad_type_full_option, and the default path opens the player whatever
 * happens to its ad.
 */
package com.ralmevia.video.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The adapter's own state is just its four constructor arguments. The click counter, the ad
 * settings and the alternation flag are statics in AppHelper, so they are shared across every
 * adapter instance.
 */
public class VideoGalleryAdapter extends RecyclerView.Adapter<VideoGalleryAdapter.ViewHolder> {

    /**
     * Holds the file paths shown, one per row. The row count, the thumbnails and every file action
     * read from this list by adapter position.
     */
    public List<String> dataList;
    /**
     * Serves as the context for dialogs, toasts, Glide, popup menus, intents and every ad call in
     * this class.
     */
    public Activity activity;
    /**
     * Passed whole to PlayerActivity. It is kept separate from dataList, and a delete removes the
     * same entry from both.
     */
    public ArrayList<String> video_path;

    /**
     * Selects the row menu. The exact value "Status" shows share and download and hides delete;
     * null, empty or any other value shows share and delete and hides download.
     */
    public String val;

    /**
     * The lists are stored by reference, so deleting a row also changes the caller's lists.
     */
    public VideoGalleryAdapter(Activity activity, List<String> dataList, ArrayList<String> video_path, String val) {
        this.dataList = dataList;
        this.activity = activity;
        this.video_path = video_path;
        this.val = val;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then reuses a
        // holder only for the same position, and onCreateViewHolder runs for each new position.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Shows a confirmation dialog, and only the Yes button touches the file. The position is the
     * one captured when the row was last bound.
     */
    public void deleteFile(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setCancelable(true);
        alertDialog.setMessage("Are you sure you want to delete this File?");
        alertDialog.setInverseBackgroundForced(true);
        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            File file = new File(dataList.get(position));
            try {
                // If the file no longer exists, neither list changes and the dialog simply closes.
                if (file.exists()) {
                    // The file is deleted through the content resolver, using a FileProvider URI
                    // whose authority is the package name plus ".provider".
                    Uri contentUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                    activity.getContentResolver().delete(contentUri, null, null);
                    MediaScannerConnection.scanFile(activity, new String[]{dataList.get(position), dataList.get(position)}, new String[]{"image/jpg", "video/mp4"}, new refreshData());
                    // Removing the same index from both lists keeps dataList and video_path
                    // aligned, so a later tap still opens the player on the matching entry.
                    dataList.remove(position);
                    video_path.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, dataList.size());
                    // The full refresh rebinds every row, so the positions captured by each row's
                    // listeners match the shortened lists.
                    notifyDataSetChanged();
                    Toast.makeText(activity, "File was Deleted", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Copies the file at `position` into AppHelper.folder_saved_path, keeping its file name.
     * For example, "/a/b/clip.mp4" becomes "<folder>/clip.mp4". Nothing is copied without write
     * permission, and an existing file of that name is never overwritten.
     */
    public void downloadVideo(int position) {
        if (AppHelper.checkWritePermission(activity)) {
            try {

                // For a path with no "/", lastIndexOf gives -1, so substring(0) keeps the whole
                // string as the file name.
                File dest_file = new File(AppHelper.folder_saved_path + "/" + dataList.get(position).substring(dataList.get(position).lastIndexOf("/") + 1));
                if (dest_file.exists()) {
                    Toast.makeText(activity, "File already saved", Toast.LENGTH_SHORT).show();
                } else {
                    File sourceFile = new File(dataList.get(position));
                    File destFile = new File(AppHelper.folder_saved_path + "/" + dataList.get(position).substring(dataList.get(position).lastIndexOf("/") + 1));
                    // On success, copyFile shows its own toast. An IOException from it reaches the
                    // catch below and shows "Unable to save file".
                    copyFile(sourceFile, destFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to save file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both callbacks are empty. Each scanFile call in this class passes an instance, so the scan
     * results are ignored.
     */
    public static class refreshData implements MediaScannerConnection.MediaScannerConnectionClient {
        public void onMediaScannerConnected() {
        }

        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Creates missing parent folders and the destination file, then copies the whole source in one
     * channel transfer. On failure the destination is removed and the error rethrown.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        // Both channels start null, so the finally block closes only those that were actually
        // opened, even when opening the source throws.
        FileChannel source = null;
        FileChannel destination = null;
        // mkdirs creates every missing folder on the path, and its result is not checked.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies source.size() bytes, starting at offset 0 of the destination.
            destination.transferFrom(source, 0, source.size());
        } catch (IOException e) {
            // Removing the partial file means a later downloadVideo call does not see it as
            // already saved.
            destFile.delete();
            throw e;
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
        // After the finally, so the toast and media scans run only when the copy succeeded.
        Toast.makeText(activity, "Video saved successfully in your storage.", Toast.LENGTH_SHORT).show();
        // The scan broadcast and the MediaScannerConnection call both ask for the new file to be
        // indexed.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destFile)));
        MediaScannerConnection.scanFile(activity, new String[]{destFile.getAbsolutePath(), destFile.getAbsolutePath()}, new String[]{"image/jpg", "video/mp4"}, new refreshData());
    }

    public void shareVideo(int position) {
        Uri imgURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(dataList.get(position)));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imgURI);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, shareIntent);
    }

    /**
     * Decides per click whether an ad comes before the player. For example, with cnt_click
     * starting at 0, first_view 2 and last_view 5: click 1 opens the player; click 2 shows an ad;
     * clicks 3 and 4 open the player; click 5 shows an ad and resets the counter to 2. From then
     * on, every third click shows an ad.
     */
    public void viewInterstitialAds(int position) {

        // The prefix increment sits in the left operand only, so the counter rises once per call,
        // and the second comparison sees the already incremented value.
        if (++AppHelper.cnt_click == AppHelper.first_view || AppHelper.cnt_click == AppHelper.last_view) {

            switch (AppHelper.ad_type_full) {
                case "AdMob":
                    viewAdMobAds(position);
                    break;
                case "AppLovin":
                    viewAppLovinAds(position);
                    break;
                case "UnityAds":
                    viewInterstitialUnityAds(position);
                    break;
                // The shared flag flips after every ad shown in this mode. A true flag gives the
                // "AppLovin" path and becomes false, so the next ad in the "Both" mode goes to the
                // default path.
                case "Both":
                    if (AppHelper.is_interstitial_applovin) {
                        viewAppLovinAds(position);
                    } else {
                        viewStartAppAds(position);
                    }
                    AppHelper.is_interstitial_applovin = !AppHelper.is_interstitial_applovin;
                    break;
                // Same alternation as "Both", but the second path is the "UnityAds" one. Both
                // modes share the same flag.
                case "Both_2":
                    if (AppHelper.is_interstitial_applovin) {
                        viewAppLovinAds(position);
                    } else {
                        viewInterstitialUnityAds(position);
                    }
                    AppHelper.is_interstitial_applovin = !AppHelper.is_interstitial_applovin;
                    break;
                // Any unlisted value, including an unexpected string, uses the same path as the
                // StartAppAd method.
                default:
                    viewStartAppAds(position);
                    break;

            }
            // Resetting to first_view makes the next increment go past first_view. Only reaching
            // last_view again triggers the next ad.
            if (AppHelper.cnt_click == AppHelper.last_view) {
                AppHelper.cnt_click = AppHelper.first_view;
            }
        } else {
            // Clicks that match neither count go straight to the player with no ad.
            clickEvents(position);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide takes a file path here and builds the thumbnail from it.
        Glide.with(activity).load(dataList.get(position)).into(holder.imgVideoThumb);

        // Builds a fresh themed popup menu on each tap of the menu icon.
        holder.imgMenu.setOnClickListener(v -> {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.PopupMenu);
            PopupMenu menu_item = new PopupMenu(wrapper, holder.imgMenu);
            menu_item.getMenuInflater().inflate(R.menu.video_menu, menu_item.getMenu());

            // Force the popup menu to show its item icons
            try {
                Field field = PopupMenu.class.getDeclaredField("mPopup");
                field.setAccessible(true);
                Object menuPopupHelper = field.get(menu_item);
                Class<?> classPopupHelper = menuPopupHelper.getClass();
                @SuppressLint("SoonBlockedPrivateApi") Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                setForceIcons.invoke(menuPopupHelper, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (val != null && !val.isEmpty() && val.equals("Status")) {
                menu_item.getMenu().findItem(R.id.action_share).setVisible(true);
                menu_item.getMenu().findItem(R.id.action_delete).setVisible(false);
                menu_item.getMenu().findItem(R.id.action_download).setVisible(true);
            } else {
                menu_item.getMenu().findItem(R.id.action_share).setVisible(true);
                menu_item.getMenu().findItem(R.id.action_delete).setVisible(true);
                menu_item.getMenu().findItem(R.id.action_download).setVisible(false);
            }

            // Each handled item returns true to mark the click as consumed; any other id returns
            // false.
            menu_item.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_share:
                        shareVideo(position);
                        return true;
                    case R.id.action_delete:
                        deleteFile(position);
                        return true;
                    case R.id.action_download:
                        downloadVideo(position);
                        return true;
                }
                return false;
            });

            menu_item.show();
        });

        // Tapping the row body opens the player directly. It does not go through
        // viewInterstitialAds.
        holder.lytVideo.setOnClickListener(view -> clickEvents(position));
    }

    /**
     * Sends the whole video_path list and the position as a String, so position 3 arrives as the
     * extra "3" rather than as an int.
     */
    private void clickEvents(int position) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putStringArrayListExtra("video_path", video_path);
        intent.putExtra("position", String.valueOf(position));
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    /**
     * Logs a fixed message, then starts the activity. A null intent returns before startActivity
     * is called.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row view to RecyclerView.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_video, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the row container, the thumbnail and the menu icon once per holder from the
     * row_video layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout lytVideo;
        public ImageView imgVideoThumb, imgMenu;

        public ViewHolder(View itemView) {
            super(itemView);

            lytVideo = itemView.findViewById(R.id.lyt_video);
            imgVideoThumb = itemView.findViewById(R.id.img_video_thumb);
            imgMenu = itemView.findViewById(R.id.img_menu);

        }
    }

    /**
     * Loads a new interstitial on each call and shows it once loaded. Closing the ad opens the
     * player. Load or display failure moves to the network named by ad_type_full_option:
     * "AppLovin" or "UnityAds" pick those methods, and any other value uses the StartAppAd method.
     */
    private void viewAdMobAds(int position) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AppHelper.admob_interstitial_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                SpecialsBridge.interstitialAdShow(interstitialAd, activity);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The player opens only when the user closes the ad.
                        clickEvents(position);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                            viewAppLovinAds(position);
                        } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                            viewInterstitialUnityAds(position);
                        } else {
                            viewStartAppAds(position);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failed load follows the same fallback choice as a failed display.
                if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                    viewAppLovinAds(position);
                } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                    viewInterstitialUnityAds(position);
                } else {
                    viewStartAppAds(position);
                }
            }


        });

    }


    /**
     * Shows a cancelable "Ad Loading..." dialog while a new interstitial loads. The ad is shown as
     * soon as it loads, and the player opens when the ad is hidden. On failure, the option "AdMob"
     * or "UnityAds" selects that method, and any other value, "AppLovin" included, uses the
     * StartAppAd method.
     */
    private void viewAppLovinAds(@SuppressLint("UnknownNullness") int position) {
        try {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("Ad Loading...");
            dialog.setCancelable(true);

            try {
                // The dialog is shown only while the activity is not finishing. A
                // BadTokenException is caught, so the ad still loads without the dialog.
                if (!(activity.isFinishing())) {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            // The listener reaches the ad through this one-element array to call showAd after
            // loading.
            final MaxInterstitialAd[] interstitialAd = new MaxInterstitialAd[1];
            interstitialAd[0] = new MaxInterstitialAd(AppHelper.max_interstitial, activity);
            interstitialAd[0].setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Every callback dismisses the dialog if it is still showing, so whichever
                    // callback arrives first closes it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Opening the player is not triggered from this listener; onAdHidden opens it
                    // once the ad is closed.
                    interstitialAd[0].showAd();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // This callback is the only one in this method that opens the player.
                    clickEvents(position);
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // Both failure callbacks use the same fallback choice, so one failure leads to
                    // exactly one other network's method.
                    if (AppHelper.ad_type_full_option.equals("AdMob")) {
                        viewAdMobAds(position);
                    } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                        viewInterstitialUnityAds(position);
                    } else {
                        viewStartAppAds(position);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (AppHelper.ad_type_full_option.equals("AdMob")) {
                        viewAdMobAds(position);
                    } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                        viewInterstitialUnityAds(position);
                    } else {
                        viewStartAppAds(position);
                    }
                }
            });
            // Only this call starts the load; the listener above drives everything after it.
            interstitialAd[0].loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the placement only when the SDK is initialized and the placement is ready; otherwise
     * it falls back at once. On failure, the option "AdMob" or "AppLovin" selects that method, and
     * any other value uses the StartAppAd method.
     */
    private void viewInterstitialUnityAds(int position) {
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(AppHelper.interstitialAdPlacement)) {

                UnityAds.show(activity, AppHelper.interstitialAdPlacement);
                // The listener set here receives this show's finish and error events.
                UnityAds.setListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        // Opens the player for every finish state.
                        clickEvents(position);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        if (AppHelper.ad_type_full_option.equals("AdMob")) {
                            viewAdMobAds(position);
                        } else if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                            viewAppLovinAds(position);
                        } else {
                            viewStartAppAds(position);
                        }
                    }
                });

            } else {


                // The preload runs only when is_pre_load is set, so a later call may find the
                // placement ready. This call still falls back now.
                if (AppHelper.is_pre_load) {
                    AppHelper.viewPreLoadUnityAds(activity);
                }

                if (AppHelper.ad_type_full_option.equals("AdMob")) {
                    viewAdMobAds(position);
                } else if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                    viewAppLovinAds(position);
                } else {
                    viewStartAppAds(position);
                }

            }
        } else {


            // Same preload and fallback as the not-ready case, for an SDK that is not initialized
            // yet.
            if (AppHelper.is_pre_load) {
                AppHelper.viewPreLoadUnityAds(activity);
            }

            if (AppHelper.ad_type_full_option.equals("AdMob")) {
                viewAdMobAds(position);
            } else if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                viewAppLovinAds(position);
            } else {
                viewStartAppAds(position);
            }

        }
    }

    /**
     * Final path, with no further fallback. Failure to load, failure to display and closing the ad
     * all open the player, while display and click events do nothing.
     */
    private void viewStartAppAds(int position) {
        StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        clickEvents(position);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        clickEvents(position);
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                clickEvents(position);
            }
        });

    }
}
