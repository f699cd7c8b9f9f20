/*
 * Shows local video files as thumbnail rows, each with a popup menu to share, save a copy into the
 * app's saved folder, or delete, and opens PlayerActivity when a row is tapped. Row actions use
 * the index the row was bound with, looking it up in dataList for file work and in video_path for
 * the player, so the two lists must line up by index. viewInterstitialAds can put a full-screen ad
 * from AdMob, AppLovin, Unity Ads or StartApp in front of the player, with the network chosen and
 * the fallbacks driven by shared static settings in AppHelper. Each network falls back to another
 * on failure, and the player opens once an ad is closed; the StartApp path also opens it when no
 * ad shows.
 */
package com.ralmevia.video.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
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
 * Each row's menu actions and tap all work from the adapter position captured when the row was
 * bound.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {

    /**
     * Used as the context for inflating rows, showing dialogs and toasts, resolving FileProvider
     * URIs and starting activities.
     */
    public Activity activity;
    /**
     * File paths, one per row; thumbnails, sharing, saving and deleting all read from this list.
     */
    public List<String> dataList;
    /**
     * Paths handed to PlayerActivity; deleteFile removes the entry at the same index as in
     * dataList.
     */
    public ArrayList<String> video_path;
    /**
     * Selects the menu mode: "Status" offers share and save, any other value, including null,
     * offers share and delete.
     */
    public String val;

    /**
     * Both lists are stored by reference, so removals in deleteFile also change the caller's
     * lists.
     */
    public VideoListAdapter(Activity context, List<String> items, ArrayList<String> aap, String val) {
        this.dataList = items;
        this.activity = context;
        this.video_path = aap;
        this.val = val;
    }

    /**
     * Looks up the row's container, thumbnail and menu button once when the row view is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgVideoThumb, imgMenu;
        public FrameLayout lytVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            lytVideo = itemView.findViewById(R.id.lyt_video);
            imgVideoThumb = itemView.findViewById(R.id.img_video_thumb);
            imgMenu = itemView.findViewById(R.id.img_menu);
        }
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while the parent still supplies
        // the layout parameters.
        View v = LayoutInflater.from(activity).inflate(R.layout.row_video_white, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Asks for confirmation first; only the "Yes" button touches the file, and "No" or a cancel
     * just closes the dialog.
     */
    public void deleteFile(final int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setCancelable(true);
        alert.setMessage("Are you sure you want to delete this File?");
        alert.setInverseBackgroundForced(true);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The position is the one captured when the listener was built, not looked up
                // again when the dialog is confirmed.
                File file = new File(dataList.get(position));
                Uri uri;
                try {
                    if (file.exists()) {
                        // The authority is the package name plus ".provider", which must match the
                        // FileProvider declared for the app or getUriForFile throws and the catch
                        // below just closes the dialog.
                        uri = FileProvider.getUriForFile(activity,
                                activity.getApplicationContext().getPackageName() + ".provider",
                                file);
                        activity.getContentResolver().delete(uri, null, null);
                        // The same path is passed twice so that the scanner sees it under both the
                        // image and the video MIME type; the callback ignores the result.
                        MediaScannerConnection.scanFile(activity, new String[]{dataList.get(position), dataList.get(position)}, new String[]{"image/jpg", "video/mp4"}, new VideoListAdapter.refreshData());
                        // The list entry and its path for the player are dropped only after the
                        // delete call returns without throwing; an exception leaves the row in
                        // place.
                        dataList.remove(position);
                        video_path.remove(position);
                        // The removal, range and full data-set notifications all run, so later
                        // rows shift up and are bound again.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, dataList.size());
                        notifyDataSetChanged();
                        Toast.makeText(activity, "File was Deleted", Toast.LENGTH_SHORT).show();
                    }
                    // Also reached when the file no longer exists, in which case the dialog simply
                    // closes and the row stays.
                    dialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
        alert.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Shares the file through a content URI from the same FileProvider authority used for
     * deletion.
     */
    public void shareVideo(int position) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(dataList.get(position)));
        Intent send = new Intent(Intent.ACTION_SEND);
        // A wildcard type leaves any app that accepts a stream free to appear in the chooser.
        send.setType("*/*");
        // Without this flag the receiving app could not open the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, send);
    }

    /**
     * Copies the row's file into AppHelper.folder_saved_path under its own file name, with nothing
     * done without write permission.
     */
    public void downloadVideo(int position) {
        if (AppHelper.checkWritePermission(activity)) {
            // The name is the text after the last slash, so "/a/b/clip.mp4" becomes "clip.mp4"; a
            // path with no slash gives lastIndexOf -1, plus one is 0, and the whole string is
            // used.
            File sdCardDirectory = new File(AppHelper.folder_saved_path + "/" + dataList.get(position).substring(dataList.get(position).lastIndexOf("/") + 1));
            try {
                // An existing file with that name counts as already saved and is never
                // overwritten.
                if(sdCardDirectory.exists()) {
                    Toast.makeText(activity, "File already saved", Toast.LENGTH_SHORT).show();
                } else {
                    copyFile(new File(dataList.get(position)), new File(AppHelper.folder_saved_path + "/" + dataList.get(position).substring(dataList.get(position).lastIndexOf("/") + 1)));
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
     * The thumbnail is bound here; the menu is built on each click, not once per row.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        // Glide loads a frame from the local video path as the thumbnail.
        Glide.with(activity).load(dataList.get(i)).into(holder.imgVideoThumb);

        holder.imgMenu.setOnClickListener(view -> {
            ContextThemeWrapper ctw = new ContextThemeWrapper(activity, R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(ctw, holder.imgMenu);
            popup.getMenuInflater().inflate(R.menu.video_menu, popup.getMenu());
            // Force icons to show in the popup menu via its internal helper
            try {
                // mPopup holds PopupMenu's internal helper; its setForceShowIcon(true) is called
                // by reflection because the public menu API leaves icons hidden.
                Field mPopup = PopupMenu.class.getDeclaredField("mPopup");
                mPopup.setAccessible(true);
                Object menuPopupHelper = mPopup.get(popup);
                Class<?> classPopupHelper = menuPopupHelper.getClass();
                Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                setForceIcons.invoke(menuPopupHelper, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // In "Status" mode the file is not deleted but can be saved; in other modes it can be
            // deleted and the save item is hidden.
            if (val != null && !val.isEmpty() && val.equals("Status")) {
                popup.getMenu().findItem(R.id.action_share).setVisible(true);
                popup.getMenu().findItem(R.id.action_delete).setVisible(false);
                popup.getMenu().findItem(R.id.action_download).setVisible(true);
            } else {
                popup.getMenu().findItem(R.id.action_share).setVisible(true);
                popup.getMenu().findItem(R.id.action_delete).setVisible(true);
                popup.getMenu().findItem(R.id.action_download).setVisible(false);
            }
            // Returning true marks the item as handled; ids not listed return false.
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_download:
                        downloadVideo(i);
                        return true;

                    case R.id.action_share:
                        shareVideo(i);
                        return true;

                    case R.id.action_delete:
                        deleteFile(i);
                        return true;

                    default:
                        return false;
                }
            });
            popup.show();
        });

        // A tap opens the player straight away, with no ad shown first.
        holder.lytVideo.setOnClickListener(view -> clickEvents(i));

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Creates the parent folders and an empty target, then copies the whole source through
     * channels. On failure the target is removed and the error rethrown.
     */
    private void copyFile(File src, File dst) throws IOException {
        // Missing parent folders are created so that the target file can be created inside them.
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!dst.exists()) {
            dst.createNewFile();
        }

        FileChannel in = null;
        FileChannel out = null;
        try {
            in = new FileInputStream(src).getChannel();
            out = new FileOutputStream(dst).getChannel();
            // Copies from offset 0 for the full size of the source, so the target holds the whole
            // file.
            out.transferFrom(in, 0, in.size());
        } catch (Throwable e) {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            // A failed copy leaves no partial file behind to be taken for a saved one.
            dst.delete();
            throw e;
        }
        // On success the channels are closed here before the toast and the media scan, so the scan
        // sees a finished file.
        in.close();
        out.close();
        Toast.makeText(activity, "Video saved successfully in your storage.", Toast.LENGTH_SHORT).show();
        // The legacy scan broadcast and the MediaScannerConnection call below both ask the system
        // to index the new file, so it shows up in galleries.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dst)));
        MediaScannerConnection.scanFile(activity, new String[]{dst.getAbsolutePath(), dst.getAbsolutePath()}, new String[]{"image/jpg", "video/mp4"}, new VideoListAdapter.refreshData());
    }

    /**
     * Callback for scanFile whose methods do nothing, so scan results are ignored.
     */
    public static class refreshData implements MediaScannerConnection.MediaScannerConnectionClient {
        public void onMediaScannerConnected() {
        }

        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Shows an ad on the first_view-th click and the last_view-th click, then resets the counter
     * to first_view. With first_view 2 and last_view 5, clicks 1, 3 and 4 open the player
     * directly, click 2 and click 5 show ads, then the counter restarts at 2, so clicks 8, 11 and
     * so on show ads, one in every three.
     */
    public void viewInterstitialAds(int position) {
        AppHelper.cnt_click++;
        if (AppHelper.cnt_click == AppHelper.first_view || AppHelper.cnt_click == AppHelper.last_view) {
            switch (AppHelper.ad_type_full) {
                case "AdMob":
                    viewAdMobAds(position);
                    break;
                case "UnityAds":
                    viewInterstitialUnityAds(position);
                    break;
                case "AppLovin":
                    viewAppLovinAds(position);
                    break;
                case "Both":
                    // "Both" and "Both_2" alternate networks on each ad shown by flipping the
                    // shared flag, with AppLovin taking every other turn.
                    if (AppHelper.is_interstitial_applovin) {
                        viewAppLovinAds(position);
                    } else viewStartAppAds(position);
                    AppHelper.is_interstitial_applovin = !AppHelper.is_interstitial_applovin;
                    break;
                case "Both_2":
                    if (AppHelper.is_interstitial_applovin) {
                        viewAppLovinAds(position);
                    } else viewInterstitialUnityAds(position);
                    AppHelper.is_interstitial_applovin = !AppHelper.is_interstitial_applovin;
                    break;
                default:
                    viewStartAppAds(position);
            }
            // Resetting to first_view rather than zero keeps later ads one cycle of last_view
            // minus first_view apart.
            if (AppHelper.cnt_click == AppHelper.last_view) {
                AppHelper.cnt_click = AppHelper.first_view;
            }
        } else {
            clickEvents(position);
        }
    }

    /**
     * Loads a fresh AdMob interstitial on every call and shows it as soon as it arrives.
     */
    private void viewAdMobAds(int position) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AppHelper.admob_interstitial_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On a load failure the next network comes from ad_type_full_option, with StartApp
                // for any other value, including "AdMob".
                if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                    viewAppLovinAds(position);
                } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                    viewInterstitialUnityAds(position);
                } else {
                    viewStartAppAds(position);
                }
            }

            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd mInterstitialAd) {
                super.onAdLoaded(mInterstitialAd);
                // The show call goes through SpecialsBridge with the activity, not through the
                // ad's own show method.
                SpecialsBridge.interstitialAdShow(mInterstitialAd, activity);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // The player opens only after the user closes the ad.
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
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }
        });
    }

    /**
     * Shows a cancelable "Ad Loading..." dialog while an AppLovin MAX interstitial loads, then
     * shows the ad as soon as it is ready.
     */
    private void viewAppLovinAds(int position) {
        try {
            final ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage("Ad Loading...");
            dialog.setCancelable(true);
            try {
                // Showing a dialog on a finishing activity fails with BadTokenException, so it is
                // skipped then, and the catch covers the same failure in other cases.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
            // A new MaxInterstitialAd is made on each call with the ad unit from
            // AppHelper.max_interstitial.
            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(AppHelper.max_interstitial, activity);
            interstitialAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // onAdHidden opens the player once the ad is closed.
                    interstitialAd.showAd();
                }

                // Every callback dismisses the loading dialog if it is still up, so it never stays
                // over the ad or the player.
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    clickEvents(position);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Load and display failures fall back the same way, to AdMob, Unity Ads or,
                    // for any other option, StartApp.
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
                    if (dialog.isShowing()) {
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

                @Override
                public void onAdExpanded(MaxAd ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            interstitialAd.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unity Ads is used only when the SDK is initialized and the placement is ready; otherwise the
     * fallback network is used at once.
     */
    private void viewInterstitialUnityAds(int position) {
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(AppHelper.interstitialAdPlacement)) {
                UnityAds.show(activity, AppHelper.interstitialAdPlacement);
                // The listener is set after show is called and replaces any listener Unity Ads
                // held before.
                UnityAds.setListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String placementId) {

                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        // The player opens whether the ad was completed, skipped or errored, since
                        // the finish state is not checked.
                        clickEvents(position);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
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
                // When preloading is on, a Unity ad is requested for a later click while the
                // fallback network serves this one.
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
     * Loads a StartApp interstitial and shows it on arrival; all three outcomes that end the
     * attempt open the player.
     */
    private void viewStartAppAds(int position) {
        com.startapp.sdk.adsbase.StartAppAd startAppAd = new com.startapp.sdk.adsbase.StartAppAd(activity);
        startAppAd.loadAd(new com.startapp.sdk.adsbase.adlisteners.AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        // Runs when the user closes the ad.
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
                        // Covers an ad that was received but could not be shown, so the tap still
                        // leads to the player.
                        clickEvents(position);
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // A failed load opens the player with no ad, and no further network is tried.
                clickEvents(position);
            }
        });
    }

    /**
     * Starts PlayerActivity with the whole video_path list and the tapped index, so the player can
     * move between videos.
     */
    private void clickEvents(int position) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putStringArrayListExtra("video_path", video_path);
        // The index travels as a String, so position 3 arrives as "3" and must be parsed by the
        // receiver.
        intent.putExtra("position", String.valueOf(position));
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    /**
     * Logs a fixed debug line, then starts the activity; used for both the share intent and the
     * player intent.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after logging, so no activity is started.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
