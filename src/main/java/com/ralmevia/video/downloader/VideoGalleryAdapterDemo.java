/*
 * Shows saved videos as a list of thumbnails and sends a tap either straight to the player or
 * through a full-screen ad first. onBindViewHolder wires each row, and a thumbnail tap goes
 * through btnNextActivityClick, which counts taps in the shared AppHelper.cnt_click and, on
 * selected counts, starts one of four ad networks. The AdMob, AppLovin and Unity paths fall back
 * to another network on failure, while the StartApp path opens the player on every outcome, and
 * the player is always opened by clickEvents. The row menu offers share, delete or save depending
 * on val, and dataList and video_path are kept as parallel lists indexed by adapter position.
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
import android.widget.TextView;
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
import com.ralmevia.video.downloader.MCHRH4354356.VideoItem;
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
 * Rows are bound from dataList, while the player is handed video_path, so the two lists must hold
 * the same videos in the same order for a row index to open the matching file.
 */
public class VideoGalleryAdapterDemo extends RecyclerView.Adapter<VideoGalleryAdapterDemo.ViewHolder> {

    /**
     * Backs getItemCount and every row; delete removes entries from it in place.
     */
    public List<VideoItem> dataList;
    public Activity activity;
    /**
     * Passed whole to PlayerActivity together with the tapped index; removed at the same index as
     * dataList on delete.
     */
    public ArrayList<String> video_path;
    /**
     * Selects the row menu: "Status" shows share and save, "Favorite" shows share only, and any
     * other value, null included, shows share and delete.
     */
    public String val;

    public VideoGalleryAdapterDemo(Activity activity, List<VideoItem> dataList, ArrayList<String> video_path, String val) {
        this.dataList = dataList;
        this.activity = activity;
        this.video_path = video_path;
        this.val = val;
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does no view
     * searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgVideoThumb, imgMenu, imgVideoPlay;
        public FrameLayout frmFooter;
        public TextView txtTime;

        public ViewHolder(final View view) {
            super(view);
            this.imgVideoThumb = view.findViewById(R.id.img_video_thumb);
            this.frmFooter = view.findViewById(R.id.frm_footer);
            this.txtTime = view.findViewById(R.id.txt_time);
            this.imgMenu = view.findViewById(R.id.img_menu);
            this.imgVideoPlay = view.findViewById(R.id.img_video_play);
        }
    }

    /**
     * This creates the target's parent directories and the file itself if they are absent, then
     * copies the bytes over channels. A media scan is requested on success; on failure the target
     * is removed and the error is then rethrown.
     */
    private void copyFile(File source, File destination) throws IOException {
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        if (!destination.exists()) {
            destination.createNewFile();
        }
        // The channels are declared outside the try so that the catch block can close whichever of
        // them was opened before rethrowing.
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(destination).getChannel();
            // A single transferFrom call asks for src.size() bytes starting at offset 0 of the
            // target.
            dst.transferFrom(src, 0, src.size());
        } catch (Throwable e) {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
            // On failure the channels are closed and the partly written target is removed, so a
            // later save does not take it for a saved file.
            destination.delete();
            throw e;
        }
        // These closes run only after the transfer returns, because the catch block always
        // rethrows.
        src.close();
        dst.close();

        Toast.makeText(activity, "Image saved successfully in your storage.", Toast.LENGTH_SHORT).show();
        // Both a scan broadcast and a MediaScannerConnection scan are requested for the new file;
        // the scan is given the same path twice, once with an image type and once with a video
        // type.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
        MediaScannerConnection.scanFile(
                activity,
                new String[]{destination.getAbsolutePath(), destination.getAbsolutePath()},
                new String[]{"image/jpg", "video/mp4"},
                new ImageListAdapter.refreshData()
        );
    }

    /**
     * Loads an AdMob interstitial and shows it as soon as it loads; closing it opens the player. A
     * load or show failure switches by ad_type_full_option: "AppLovin" goes to AppLovin,
     * "UnityAds" goes to Unity, and any other value, "AdMob" included, goes to StartApp.
     */
    private void viewAdMobAds(final int pos) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, AppHelper.admob_interstitial_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                SpecialsBridge.interstitialAdShow(interstitialAd, activity);
                // The callback is attached to this loaded ad only; dismissing the ad is what leads
                // to clickEvents.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        clickEvents(pos);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                            viewAppLovinAds(pos);
                        } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                            viewInterstitialUnityAds(pos);
                        } else {
                            viewStartAppAds(pos);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    // The impression and shown callbacks only call super, so the player is not
                    // opened until the ad is dismissed.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                    viewAppLovinAds(pos);
                } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                    viewInterstitialUnityAds(pos);
                } else {
                    viewStartAppAds(pos);
                }
            }
        });
    }

    /**
     * This loads and shows an AppLovin MAX interstitial behind a cancelable progress dialog. Every
     * listener callback dismisses the dialog first, so it never outlives the ad attempt. Closing
     * the ad calls clickEvents; on a load or display failure, this method moves on to another
     * network and does not call clickEvents itself.
     */
    private void viewAppLovinAds(final int pos) {
        try {
            final ProgressDialog dialog;
            dialog = new ProgressDialog(activity);
            dialog.setMessage("Ad Loading...");
            dialog.setCancelable(true);

            try {
                // The dialog is not shown while the activity is finishing, and a BadTokenException
                // from a window that is already gone is only printed, so the ad still loads.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(AppHelper.max_interstitial, activity);
            interstitialAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Display failures fall back by ad_type_full_option: "AdMob" goes to AdMob,
                    // "UnityAds" goes to Unity, and anything else goes to StartApp.
                    if (AppHelper.ad_type_full_option.equals("AdMob")) {
                        viewAdMobAds(pos);
                    } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                        viewInterstitialUnityAds(pos);
                    } else {
                        viewStartAppAds(pos);
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdExpanded(MaxAd maxAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    clickEvents(pos);
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (AppHelper.ad_type_full_option.equals("AdMob")) {
                        viewAdMobAds(pos);
                    } else if (AppHelper.ad_type_full_option.equals("UnityAds")) {
                        viewInterstitialUnityAds(pos);
                    } else {
                        viewStartAppAds(pos);
                    }
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The ad is shown as soon as it loads, and its hidden callback then opens the
                    // player.
                    interstitialAd.showAd();
                }
            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a Unity interstitial only when the SDK is initialised and the placement is ready.
     * Otherwise it can start a preload for a later tap, when is_pre_load is set, and then falls
     * back at once: "AdMob" goes to AdMob, "AppLovin" goes to AppLovin, and anything else goes to
     * StartApp.
     */
    private void viewInterstitialUnityAds(final int pos) {
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(AppHelper.interstitialAdPlacement)) {
                UnityAds.show(activity, AppHelper.interstitialAdPlacement);
                // UnityAds.setListener is a static call, so this listener serves the SDK as a
                // whole rather than one ad object.
                UnityAds.setListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsStart(String s) {
                    }

                    @Override
                    public void onUnityAdsReady(String placementId) {
                    }

                    // Any finish state, whether completed, skipped or errored, opens the player.
                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        clickEvents(pos);
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        if (AppHelper.ad_type_full_option.equals("AdMob")) {
                            viewAdMobAds(pos);
                        } else if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                            viewAppLovinAds(pos);
                        } else {
                            viewStartAppAds(pos);
                        }
                    }
                });
            } else {
                if (AppHelper.is_pre_load) {
                    AppHelper.viewPreLoadUnityAds(activity);
                }
                if (AppHelper.ad_type_full_option.equals("AdMob")) {
                    viewAdMobAds(pos);
                } else if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                    viewAppLovinAds(pos);
                } else {
                    viewStartAppAds(pos);
                }
            }
        } else {
            if (AppHelper.is_pre_load) {
                AppHelper.viewPreLoadUnityAds(activity);
            }
            if (AppHelper.ad_type_full_option.equals("AdMob")) {
                viewAdMobAds(pos);
            } else if (AppHelper.ad_type_full_option.equals("AppLovin")) {
                viewAppLovinAds(pos);
            } else {
                viewStartAppAds(pos);
            }
        }
    }

    /**
     * Ends every fallback chain: a received and hidden ad, an ad that is not displayed, and a
     * failed load each call clickEvents, so the player opens whatever StartApp does.
     */
    private void viewStartAppAds(int pos) {
        StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        clickEvents(pos);
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                    }

                    @Override
                    public void adClicked(Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        clickEvents(pos);
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                clickEvents(pos);
            }
        });
    }

    /**
     * The shared counter is incremented before the test. With first_view 2 and last_view 5 and the
     * counter at 0, the taps go: 1 direct, 2 ad, 3 and 4 direct, 5 ad, and then the counter resets
     * to 2. After that first cycle an ad is shown every third tap.
     */
    public void btnNextActivityClick(final int pos) {
        if (++AppHelper.cnt_click != AppHelper.first_view && AppHelper.cnt_click != AppHelper.last_view) {
            clickEvents(pos);
        } else {
            switch (AppHelper.ad_type_full) {
                case "AppLovin":
                    viewAppLovinAds(pos);
                    break;
                case "AdMob":
                    viewAdMobAds(pos);
                    break;
                case "UnityAds":
                    viewInterstitialUnityAds(pos);
                    break;
                // "Both" and "Both_2" alternate networks through the shared
                // is_interstitial_applovin flag, which is flipped after dispatch whatever the ad's
                // result.
                case "Both":
                    if (AppHelper.is_interstitial_applovin) {
                        viewAppLovinAds(pos);
                    } else {
                        viewStartAppAds(pos);
                    }
                    AppHelper.is_interstitial_applovin = !AppHelper.is_interstitial_applovin;
                    break;
                case "Both_2":
                    if (AppHelper.is_interstitial_applovin) {
                        viewAppLovinAds(pos);
                    } else {
                        viewInterstitialUnityAds(pos);
                    }
                    AppHelper.is_interstitial_applovin = !AppHelper.is_interstitial_applovin;
                    break;
                // Any other ad_type_full value, including an unrecognised one, uses StartApp.
                default:
                    viewStartAppAds(pos);
                    break;
            }
            // The reset happens only on the last_view count, so the next tap restarts the cycle
            // just after first_view.
            if (AppHelper.cnt_click == AppHelper.last_view) {
                AppHelper.cnt_click = AppHelper.first_view;
            }
        }
    }

    /**
     * Asks for confirmation, then deletes through the content resolver using this app's
     * FileProvider URI, with authority package name plus ".provider". If the file no longer exists
     * the dialog just closes and the lists are left alone.
     */
    public void deleteFile(final int pos){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage("Are you sure you want to delete this File?");
        alertDialogBuilder.setInverseBackgroundForced(true);
        alertDialogBuilder.setPositiveButton("Yes", (di,which) -> {
            File file = new File(dataList.get(pos).getPath());
            try {
                if (file.exists()) {
                    Uri uri = FileProvider.getUriForFile(activity,activity.getApplicationContext().getPackageName() + ".provider",file);
                    activity.getContentResolver().delete(uri, null, null);
                    MediaScannerConnection.scanFile(
                            activity,
                            new String[]{dataList.get(pos).getPath(), dataList.get(pos).getPath()},
                            new String[]{"image/jpg", "video/mp4"},
                            new ImageListAdapter.refreshData());
                    // Removing at the same index from both lists keeps rows and player paths
                    // aligned. The range-changed notice makes later rows rebind, because their
                    // click handlers captured their old positions.
                    dataList.remove(pos);
                    video_path.remove(pos);
                    notifyItemRemoved(pos);
                    notifyItemRangeChanged(pos, dataList.size());
                    notifyDataSetChanged();
                    Toast.makeText(activity,"File was Deleted",Toast.LENGTH_SHORT).show();
                }
                di.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                di.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton("No", (di, which) -> di.dismiss());
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Saves a copy under AppHelper.folder_saved_path using the source's last path segment as its
     * name. For example, "/x/y/clip.mp4" becomes folder_saved_path + "/clip.mp4". An existing file
     * with that name is reported and never overwritten.
     */
    public void downloadVideo(final int pos){
        if (AppHelper.checkWritePermission(activity)) {
            try {
                File file_name = new File(AppHelper.folder_saved_path + "/" + dataList.get(pos).getPath().substring(dataList.get(pos).getPath().lastIndexOf("/") + 1));
                if (file_name.exists()) {
                    Toast.makeText(activity, "File already saved", Toast.LENGTH_SHORT).show();
                }else {
                    copyFile(new File(dataList.get(pos).getPath()), file_name);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to save file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Shares one file as a content URI with a wildcard MIME type. The read-grant flag lets the
     * receiving app open the URI without storage permission of its own.
     */
    public void shareVideo(final int pos){
        Uri videoURI = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(dataList.get(pos).getPath()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, videoURI);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, share);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.imgVideoPlay.setVisibility(View.VISIBLE);
        // Glide loads the thumbnail frame from the file path into the image view.
        Glide.with(activity).load(dataList.get(position).getPath()).into(holder.imgVideoThumb);

        // Both backgrounds are chosen by AppHelper.setColor from the position, giving each row its
        // own placeholder color behind the thumbnail.
        holder.imgMenu.setBackground(AppHelper.setColor(activity, position));
        holder.imgVideoThumb.setBackground(AppHelper.setColor(activity, position));

        // The duration footer is shown only for a non-null, non-empty duration and hidden
        // otherwise, since a reused view could still carry an earlier state.
        if (dataList.get(position).getDuration() != null && !dataList.get(position).getDuration().isEmpty()) {
            holder.frmFooter.setVisibility(View.VISIBLE);
            holder.txtTime.setText(dataList.get(position).getDuration());
        } else {
            holder.frmFooter.setVisibility(View.GONE);
        }

        // Without a network the thumbnail click goes straight to clickEvents. The ad-counting path
        // is taken only when online.
        holder.imgVideoThumb.setOnClickListener(view -> {
            if(AppHelper.isNetworkDisconnected(activity)) {
                clickEvents(position);
            } else {
                btnNextActivityClick(position);
            }

        });

        // Builds a themed popup for this row, sets which items are visible from val, and routes a
        // choice to delete, save or share using the position captured at bind time.
        holder.imgMenu.setOnClickListener(view -> {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, R.style.PopupMenu);
            PopupMenu popupMenu = new PopupMenu(wrapper, holder.imgMenu);
            popupMenu.getMenuInflater().inflate(R.menu.video_menu, popupMenu.getMenu());

            // Force the popup menu to show item icons via its internal helper
            try {
                @SuppressLint("DiscouragedPrivateApi") Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                Object mPopup = mFieldPopup.get(popupMenu);
                Class<?> mPopupClass = mPopup.getClass();
                Method mMethodSetForceIcons = mPopupClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                mMethodSetForceIcons.invoke(mPopup, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (val != null && !val.isEmpty() && val.equals("Status")) {
                popupMenu.getMenu().findItem(R.id.action_share).setVisible(true);
                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
                popupMenu.getMenu().findItem(R.id.action_download).setVisible(true);
            } else if (val != null && !val.isEmpty() && val.equals("Favorite")) {
                popupMenu.getMenu().findItem(R.id.action_share).setVisible(true);
                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(false);
                popupMenu.getMenu().findItem(R.id.action_download).setVisible(false);
            } else {
                popupMenu.getMenu().findItem(R.id.action_share).setVisible(true);
                popupMenu.getMenu().findItem(R.id.action_delete).setVisible(true);
                popupMenu.getMenu().findItem(R.id.action_download).setVisible(false);
            }

            popupMenu.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();

                if (itemId == R.id.action_delete) {
                    deleteFile(position);

                    return true;
                } else if (itemId == R.id.action_download) {
                    downloadVideo(position);

                    return true;
                } else if (itemId == R.id.action_share) {
                    shareVideo(position);

                    return true;
                }
                // Returning false for any other item leaves its handling to the menu.
                return false;
            });
            popupMenu.show();
        });
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so that layout parameters are resolved.
        View singleRow = LayoutInflater.from(activity).inflate(R.layout.rw_vidfsdfgffah, viewGroup, false);
        VideoGalleryAdapterDemo.ViewHolder viewHolder = new VideoGalleryAdapterDemo.ViewHolder(singleRow);
        return viewHolder;
    }

    /**
     * Opens PlayerActivity with the whole path list and the tapped index. The index is sent as a
     * String, so the reader must read it as a string extra and parse it.
     */
    private void clickEvents(int pos){
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putStringArrayListExtra("video_path", video_path);
        intent.putExtra("position", String.valueOf(pos));
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    /**
     * Logs a fixed call trace and starts the activity, doing nothing when the intent is null.
     * clickEvents and shareVideo both go through it.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
