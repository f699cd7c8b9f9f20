/*
 * Holds the app's shared static settings and helper routines: banner and interstitial ad display
 * across AdMob, Unity Ads, AppLovin MAX and StartApp, storage permission checks, string and URL
 * helpers, and intents for sharing, rating, more-apps and policy pages. The public static fields
 * are mutable global state read at call time: each ad_type_* string picks a primary network and
 * each *_option string picks the network tried when that one fails. Banner methods receive the
 * same four LinearLayout containers and switch which one is visible. Slot 1 holds AdMob or Unity
 * views, slot 2 is the StartApp slot, slot 3 is the AppLovin slot and slot 4 is the image banner.
 * Interstitial requests go through viewInterstitialAds, which throttles them with a click counter
 * before dispatching to a network method.
 */
package com.ralmevia.video.downloader.UDGHFDJ56556564;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.ralmevia.video.downloader.MoreAppActivity;
import com.ralmevia.video.downloader.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class AppHelper {

    public static String response;
    /**
     * Null or empty URLs make ShareApp and RateUs fall back to a store link built from the package
     * name, MoreApp fall back to a fixed developer page, and PrivacyPolicy fall back to a fixed
     * policy page.
     */
    public static String share_app_url = null, more_app_url = null,privacy_url = null;
    /**
     * Request code passed to requestPermissions by checkWritePermission, so the activity's
     * permission result callback can tell which request it answers.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Request code passed to requestPermissions by checkPermission for the read permission.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    public static int timeout = 120;
    //folder path
    public static String folder_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoDownload";
    /**
     * All folder paths are built once, at class load, from the external storage root.
     */
    public static String folder_status_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
    public static String folder_saved_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Video Player - Status";

    public static String folder_name = "VideoDownload";
    /**
     * The _11 variants point at folders under Android/media on external storage instead of the
     * storage root.
     */
    public static String folder_path_11 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.all.video.downloader.status.saver/VideoDownload/Download";
    public static String folder_status_path_11 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    public static String folder_saved_path_11 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.all.video.downloader.status.saver/VideoDownload/Status";

    /**
     * Click counter advanced by viewInterstitialAds; an interstitial is shown only when it equals
     * first_view or last_view.
     */
    public static int cnt_click = 0;
    /**
     * With first_view 1 and last_view 6, ads show on clicks 1, 6, 11, 16 and so on. At 6 the
     * counter is reset to 1, so the next ad needs five more clicks.
     */
    public static int first_view = 1;
    public static int last_view = 6;
    public static String is_view_more_apps = "false";
    public static String no_of_columns = "3";
    public static String app_version = "1";
    public static String notice_message = null, click_url = null;
    public static String news_headline = null;

    // AppLovin Ads Key & Id
    public static String max_interstitial = "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID";

    //UnityAds Key & Id
    public static String GameID = "YOUR_UNITY_GAME_ID";
    public static boolean testMode = false;
    public static String bannerAdPlacement = "Android_Banner";
    public static String interstitialAdPlacement = "Android_Interstitial";
    /**
     * When true, a failed Unity interstitial request also calls viewPreLoadUnityAds so a later
     * call may find the placement ready.
     */
    public static Boolean is_pre_load = false;

    //admob type
    public static String ad_type_full = "FB", ad_type_banner = "FB", ad_type_native = "FB";
    /**
     * Shared toggle for the "Both" and "Both_2" interstitial modes. It flips after every shown
     * request, so the two networks alternate.
     */
    public static boolean is_interstitial_applovin = true;
    /**
     * Fallback network names used by the failure callbacks. A value naming the network that just
     * failed, or any unknown value, falls to that callback's else branch.
     */
    public static String ad_type_full_option = "StartApp", ad_type_banner_option = "StartApp", ad_type_native_option = "StartApp";
    public static String start_native = "FB";
    public static String main_native_1 = "NO";
    public static String main_native_2 = "FB";
    public static String main_native_3 = "NO";
    public static String search_native = "NO";
    public static int fb_height_size = 1000;
    public static int native_space = 100;


    //admob id
    public static String admob_banner_id = "YOUR_ADMOB_BANNER_ID";
    public static String admob_interstitial_id = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String admob_native_id = "YOUR_ADMOB_NATIVE_ID";

    //admob banner type
    public static String admob_banner_type = "FULL_BANNER";

    /**
     * The flags and padding or size values here are plain settings; none of them is read by the
     * methods in this class except where noted.
     */
    public static boolean is_full_ads_click_time = false;
    public static boolean is_video_player_time_open = true;
    public static boolean is_dialog_cancel = false;

    public static String img_url_native = null;
    public static String img_url_banner = null;
    public static String img_url_banner_2 = null;
    /**
     * Alternates which of img_url_banner_2 and img_url_banner bannerAnimation loads next. It flips
     * only when img_url_banner_2 is set.
     */
    public static boolean is_banner_change = true;
    public static int banner_top_padding = 10;
    public static int banner_height = 200;
    public static int native_top_padding = 0;
    public static int native_bottom_padding = 0;
    public static int native_left_padding = 0;
    public static int native_right_padding = 0;
    public static int native_height = 1000;
    /**
     * Delay in milliseconds before each banner flip starts.
     */
    public static int banner_animation_time = 1000;
    public static boolean is_change_anim = false;
    /**
     * Fully qualified class name of the activity that last called personalBannerAds.
     * bannerAnimation keeps looping only while this still contains the animating activity's local
     * class name.
     */
    public static String current_activity = null;
    public static String img_url_native_click = null;
    public static String img_url_banner_click = null;
    public static String is_rate_dialog_type = "Ad_Dialog";
    /**
     * Shows only slot 3 and loads the MAX banner found in the activity's layout by id
     * max_banner_ad_view, so that view must exist inside the layout. Hidden, load-failure and
     * display-failure events each switch to the banner network named by ad_type_banner_option.
     * AppLovin is not among the choices, so an unknown name falls to StartApp.
     */
    public static void viewAppLovin(Activity activity, final LinearLayout lytAdView1, final LinearLayout lytAdView2, final LinearLayout lytAdView3, final LinearLayout lytAdView4) {
        lytAdView1.setVisibility(View.GONE);
        lytAdView2.setVisibility(View.GONE);
        lytAdView3.setVisibility(View.VISIBLE);
        lytAdView4.setVisibility(View.GONE);
        MaxAdView adView = activity.findViewById(R.id.max_banner_ad_view);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (AppHelper.ad_type_banner_option.equals("AdMob")) {
                    viewAdMobBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else if (AppHelper.ad_type_banner_option.equals("UnityAds")) {
                    viewUnityBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else {
                    viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (AppHelper.ad_type_banner_option.equals("AdMob")) {
                    viewAdMobBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else if (AppHelper.ad_type_banner_option.equals("UnityAds")) {
                    viewUnityBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else {
                    viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (AppHelper.ad_type_banner_option.equals("AdMob")) {
                    viewAdMobBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else if (AppHelper.ad_type_banner_option.equals("UnityAds")) {
                    viewUnityBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else {
                    viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                }
            }
        });
        // Loads once, then lets the SDK refresh the banner on its own schedule; the listener stays
        // attached for every refresh.
        adView.loadAd();
        adView.startAutoRefresh();
    }

    /**
     * Makes only slot 2 visible. No ad is loaded here, so the StartApp content must already sit in
     * that container.
     */
    public static void viewStartAppBanner(LinearLayout lytAdView1, LinearLayout lytAdView2, LinearLayout lytAdView3, final LinearLayout lytAdView4) {
        lytAdView1.setVisibility(View.GONE);
        lytAdView2.setVisibility(View.VISIBLE);
        lytAdView3.setVisibility(View.GONE);
        lytAdView4.setVisibility(View.GONE);
    }

    /**
     * Creates a new AdView on every call and adds it to slot 1 at full size. Only slot 1 is made
     * visible here; the other slots keep their current visibility.
     */
    public static void viewAdMobBanner(Activity activity, final LinearLayout lytAdView1, final LinearLayout lytAdView2, final LinearLayout lytAdView3, final LinearLayout lytAdView4) {
        lytAdView1.setVisibility(View.VISIBLE);
        BaseAdView adView = new AdView(activity);

        // Size selection: "BANNER" and "LARGE_BANNER" match exactly; any other string, including
        // the default "FULL_BANNER", gives FULL_BANNER.
        if (admob_banner_type.equals("BANNER")) {
            adView.setAdSize(AdSize.BANNER);
        } else if (admob_banner_type.equals("LARGE_BANNER")) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else {
            adView.setAdSize(AdSize.FULL_BANNER);
        }

        adView.setAdUnitId(admob_banner_id);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        lytAdView1.addView(adView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On load failure only, falls back by ad_type_banner_option, skipping AdMob; an
                // unknown name falls to StartApp.
                if (AppHelper.ad_type_banner_option.equals("UnityAds")) {
                    viewUnityBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else if (AppHelper.ad_type_banner_option.equals("AppLovin")) {
                    viewAppLovin(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else {
                    viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });


    }

    /**
     * Requests a 320 by 50 Unity banner for the bannerAdPlacement placement. Slot visibility
     * changes only after the banner loads, so the old layout stays on screen while it loads.
     */
    public static void viewUnityBanner(Activity activity, final LinearLayout lytAdView1, final LinearLayout lytAdView2, final LinearLayout lytAdView3, final LinearLayout lytAdView4) {

        BannerView bottomBanner = new BannerView(activity, AppHelper.bannerAdPlacement, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                lytAdView1.setVisibility(View.VISIBLE);
                lytAdView2.setVisibility(View.GONE);
                lytAdView3.setVisibility(View.GONE);
                lytAdView4.setVisibility(View.GONE);
                // The loaded BannerView is added to slot 1 each time this listener fires; slot 1
                // is not cleared first.
                lytAdView1.addView(bannerView);
            }

            @Override
            public void onBannerFailedToLoad(BannerView unityAdsBannerView, BannerErrorInfo errorInfo) {
                // Unity load failure uses ad_type_banner_option, skipping UnityAds; an unknown
                // name falls to StartApp.
                if (AppHelper.ad_type_banner_option.equals("AdMob")) {
                    viewAdMobBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else if (AppHelper.ad_type_banner_option.equals("AppLovin")) {
                    viewAppLovin(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                } else {
                    viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                }
            }

            @Override
            public void onBannerClick(BannerView bannerView) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
            }
        });
        bottomBanner.load();
    }

    /**
     * Gate for every interstitial request: it advances cnt_click and only shows an ad on the
     * first_view and last_view counts. It then dispatches on ad_type_full. "Both" alternates
     * AppLovin and StartApp, "Both_2" alternates AppLovin and Unity, and any other value,
     * including the default "FB", goes to StartApp.
     */
    public static void viewInterstitialAds(Activity activity) {

        cnt_click += 1;
        if (cnt_click == first_view || cnt_click == last_view) {

            switch (AppHelper.ad_type_full) {
                case "AdMob":
                    viewAdMobAds(activity);
                    break;
                case "UnityAds":
                    viewInterstitialUnityAds(activity);
                    break;
                case "AppLovin":
                    viewAppLovinAds(activity);
                    break;
                case "Both":
                    if (is_interstitial_applovin) {
                        viewAppLovinAds(activity);
                    } else {
                        viewStartAppAds(activity);
                    }
                    // Flipped after choosing, so with the flag initially true the first shown ad
                    // is AppLovin and the second is the other network.
                    is_interstitial_applovin = !is_interstitial_applovin;
                    break;
                case "Both_2":
                    if (is_interstitial_applovin) {
                        viewAppLovinAds(activity);
                    } else {
                        viewInterstitialUnityAds(activity);
                    }
                    is_interstitial_applovin = !is_interstitial_applovin;
                    break;
                default:
                    viewStartAppAds(activity);
                    break;
            }
            // Reset happens after showing, so the next click counts 2, not 1. This keeps the shown
            // ad at last_view from repeating on the very next click.
            if (cnt_click == last_view) {
                cnt_click = first_view;
            }

        }
    }


    /**
     * Loads an AdMob interstitial and shows it as soon as it loads, rather than caching it for
     * later. Both load failure and show failure go to the ad_type_full_option network, skipping
     * AdMob; an unknown name falls to StartApp.
     */
    public static void viewAdMobAds(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, admob_interstitial_id, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        if (ad_type_full_option.equals("AppLovin")) {
                            viewAppLovinAds(activity);
                        } else if (ad_type_full_option.equals("UnityAds")) {
                            viewInterstitialUnityAds(activity);
                        } else {
                            viewStartAppAds(activity);
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        SpecialsBridge.interstitialAdShow(interstitialAd, activity);
                        // The full-screen callback is attached after the show call; only its
                        // show-failure branch does work.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull @NotNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                if (ad_type_full_option.equals("AppLovin")) {
                                    viewAppLovinAds(activity);
                                } else if (ad_type_full_option.equals("UnityAds")) {
                                    viewInterstitialUnityAds(activity);
                                } else {
                                    viewStartAppAds(activity);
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

                });

    }

    /**
     * Shows a cancelable "Ad Loading..." dialog, then loads a MAX interstitial and shows it the
     * moment it loads. Load and display failures go to the ad_type_full_option network, skipping
     * AppLovin; an unknown name falls to StartApp. The outer catch logs any exception thrown while
     * setting up, so a failure there shows no ad and no fallback.
     */
    public static void viewAppLovinAds(final Activity activity) {
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(activity);
            mProgressDialog.setMessage("Ad Loading...");
            mProgressDialog.setCancelable(true);

            try {
                // Showing a dialog for a finishing activity, or one whose window token is gone,
                // throws BadTokenException; that case is logged and loading goes on without the
                // dialog.
                if (!activity.isFinishing())
                    mProgressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }

            final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(max_interstitial, activity);
            interstitialAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd maxAd) {
                    // Every callback dismisses the dialog if it is still up, so the dialog closes
                    // on whichever event arrives first.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }

                @Override
                public void onAdCollapsed(MaxAd maxAd) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    // Shown right after load, so each call makes a fresh load-and-show round trip.
                    interstitialAd.showAd();
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (ad_type_full_option.equals("AdMob")) {
                        viewAdMobAds(activity);
                    } else if (ad_type_full_option.equals("UnityAds")) {
                        viewInterstitialUnityAds(activity);
                    } else {
                        viewStartAppAds(activity);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();

                    if (ad_type_full_option.equals("AdMob")) {
                        viewAdMobAds(activity);
                    } else if (ad_type_full_option.equals("UnityAds")) {
                        viewInterstitialUnityAds(activity);
                    } else {
                        viewStartAppAds(activity);
                    }
                }

            });
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the Unity interstitial placement only when the SDK is initialized and the placement is
     * ready. Otherwise it optionally starts a preload (is_pre_load) and immediately falls back to
     * the ad_type_full_option network, skipping UnityAds; an unknown name falls to StartApp.
     * Because the preload runs alongside the fallback, only a later call can use the preloaded ad.
     */
    public static void viewInterstitialUnityAds(final Activity activity) {
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(interstitialAdPlacement)) {
                UnityAds.show(activity, interstitialAdPlacement);
                // The global Unity listener is replaced on each show. Only its error callback
                // acts, and it uses the same fallback choice as the not-ready path.
                UnityAds.setListener(new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsStart(String s) {

                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String s) {
                        if (ad_type_full_option.equals("AdMob")) {
                            viewAdMobAds(activity);
                        } else if (ad_type_full_option.equals("AppLovin")) {
                            viewAppLovinAds(activity);
                        } else {
                            viewStartAppAds(activity);
                        }
                    }
                });
            } else {
                if (is_pre_load) {
                    viewPreLoadUnityAds(activity);
                }
                if (ad_type_full_option.equals("AdMob")) {
                    viewAdMobAds(activity);
                } else if (ad_type_full_option.equals("AppLovin")) {
                    viewAppLovinAds(activity);
                } else {
                    viewStartAppAds(activity);
                }
            }
        } else {
            if (is_pre_load) {
                viewPreLoadUnityAds(activity);
            }
            if (ad_type_full_option.equals("AdMob")) {
                viewAdMobAds(activity);
            } else if (ad_type_full_option.equals("AppLovin")) {
                viewAppLovinAds(activity);
            } else {
                viewStartAppAds(activity);
            }
        }

    }

    /**
     * Starts loading the interstitial placement. If the SDK is not yet initialized it waits 5000
     * ms and loads once without checking again. The Handler binds to the calling thread's Looper,
     * so this must run on a thread that has one, such as the main thread.
     */
    public static void viewPreLoadUnityAds(final Activity activity) {
        if (UnityAds.isInitialized()) {
            UnityAds.load(interstitialAdPlacement);
        } else {
            new Handler().postDelayed(() -> UnityAds.load(interstitialAdPlacement), 5000);
        }

    }

    /**
     * Loads a StartApp interstitial and shows it as soon as it is received; the display callbacks
     * do nothing. On failure it uses ad_type_full_option, skipping StartApp, and here the else
     * branch goes to AppLovin instead of StartApp.
     */
    public static void viewStartAppAds(final Activity activity) {
        final StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }

                });
            }

            @Override
            public void onFailedToReceiveAd(@NonNull Ad ad) {
                if (ad_type_full_option.equals("AdMob")) {
                    viewAdMobAds(activity);
                } else if (ad_type_full_option.equals("UnityAds")) {
                    viewInterstitialUnityAds(activity);
                } else {
                    viewAppLovinAds(activity);
                }
            }
        });
    }

    /**
     * Entry point for banners, dispatching on ad_type_banner. "NO" hides all four slots,
     * "PersonalAds" shows the image banner, and any other value, including the default "FB", shows
     * the StartApp slot.
     */
    public static void viewBannerAds(Activity activity, final LinearLayout lytAdView1, final LinearLayout lytAdView2, final LinearLayout lytAdView3, final LinearLayout lytAdView4, final ImageView imgBanner) {
        switch (ad_type_banner) {
            case "AdMob":
                viewAdMobBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                break;
            case "UnityAds":
                viewUnityBanner(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                break;
            case "AppLovin":
                viewAppLovin(activity, lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                break;
            case "NO":
                hideBannerAds(lytAdView1,lytAdView2,lytAdView3,lytAdView4);
                break;
            case "PersonalAds":
                personalBannerAds(activity, lytAdView1, lytAdView2,lytAdView3,lytAdView4,imgBanner);
                break;
            default:
                viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
                break;
        }
    }

    private static void hideBannerAds(LinearLayout lytAdView1, LinearLayout lytAdView2, LinearLayout lytAdView3, LinearLayout lytAdView4) {
        lytAdView1.setVisibility(View.GONE);
        lytAdView2.setVisibility(View.GONE);
        lytAdView3.setVisibility(View.GONE);
        lytAdView4.setVisibility(View.GONE);
    }

    /**
     * Schedules one flip cycle after banner_animation_time ms. The image rotates to 90 degrees
     * over 300 ms, may swap its picture, jumps to -90 and rotates back to 0 over 300 ms, then
     * schedules itself again. With defaults a new flip starts about every 1300 ms, and the second
     * image alternates with img_url_banner on each cycle. current_activity must be non-null when a
     * cycle ends.
     */
    private static void bannerAnimation(final Activity activity, final ImageView imgBanner) {
        new Handler().postDelayed(() -> imgBanner.animate().rotationX(90).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With no second image URL the same picture just flips, and is_banner_change stays
                // unchanged.
                if (img_url_banner_2 != null && !img_url_banner_2.isEmpty()) {
                    if (is_banner_change) {
                        try {
                            Glide.with(activity).load(img_url_banner_2).into(imgBanner);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Glide.with(activity).load(img_url_banner).into(imgBanner);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    is_banner_change = !is_banner_change;
                }
                // Resetting to -90 makes the picture come in from the opposite side, so the two
                // 300 ms halves read as a full card flip.
                imgBanner.setVisibility(View.GONE);
                imgBanner.setRotationX(-90);
                imgBanner.setVisibility(View.VISIBLE);
                // Clearing the listener keeps this second animation from firing onAnimationEnd and
                // starting a second, overlapping loop.
                imgBanner.animate().rotationX(0).setDuration(300).setListener(null);
                // The loop stops once another activity has called personalBannerAds and
                // overwritten current_activity. getLocalClassName is the name relative to the
                // package, which the full class name of the same activity contains.
                if (current_activity.contains(activity.getLocalClassName())) {
                    try {
                        bannerAnimation(activity, imgBanner);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }), banner_animation_time);

    }

    /**
     * Records this activity's class name in current_activity, hides slots 1 to 3, and shows slot 4
     * with img_url_banner loaded by Glide when that URL is non-empty. Tapping the image opens
     * img_url_banner_click in a viewer and shows a toast when no app can handle it. The flip loop
     * is started once per call. With no banner URL it shows the StartApp slot instead, leaving
     * slot 4 as it was.
     */
    public static void personalBannerAds(Activity activity, LinearLayout lytAdView1, LinearLayout lytAdView2, LinearLayout lytAdView3, LinearLayout lytAdView4, ImageView imgBanner) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            ComponentName componentInfo = activity.getComponentName();
            // If the lookup throws, current_activity keeps its earlier value, which
            // bannerAnimation then reads.
            ActivityInfo activityInfo = packageManager.getActivityInfo(componentInfo, 0);
            String currentClassName = activityInfo.name;
            current_activity = currentClassName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        lytAdView1.setVisibility(View.GONE);
        lytAdView2.setVisibility(View.GONE);
        lytAdView3.setVisibility(View.GONE);
        if (img_url_banner != null && !img_url_banner.isEmpty()) {
            lytAdView4.setVisibility(View.VISIBLE);
            Glide.with(activity).load(img_url_banner).into(imgBanner);
            imgBanner.setOnClickListener(v -> {
                if (img_url_banner_click != null && !img_url_banner_click.isEmpty()) {
                    Uri uri = Uri.parse(img_url_banner_click);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Unable to find image", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            bannerAnimation(activity, imgBanner);
        } else {
            viewStartAppBanner(lytAdView1, lytAdView2, lytAdView3, lytAdView4);
        }
    }

    /**
     * Returns true when read storage access is already granted or the device runs below Android
     * 6.0, where permissions are granted at install. Otherwise it returns false at once and the
     * request result arrives later through the activity's permission callback with code 123. ctx
     * must be an Activity because it is cast for the rationale and request calls. When a rationale
     * is due, the request is sent only if the user taps the positive button; cancelling sends
     * nothing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkPermission(Context ctx) {
        //Getting the permission status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)ctx, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ctx);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> ActivityCompat.requestPermissions((Activity) ctx,
                                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE));
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity)ctx, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same flow as checkPermission for write access, with request code
     * MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE (1). A false result only means the request is
     * pending or was declined before.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkWritePermission(Context ctx) {
        //Getting the permission status
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)ctx, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ctx);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("External storage permission is necessary");
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> ActivityCompat.requestPermissions((Activity) ctx,
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE));
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions((Activity)ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Scales the HSV brightness by 0.8 and leaves hue and saturation alone. For example, pure
     * white with V 1.0 becomes V 0.8, a light grey; alpha is not carried through HSVToColor's
     * three-argument form here.
     */
    public static int darkenColor(int darkColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(darkColor, hsv);
        hsv[2] *= 0.8f; // value component
        darkColor = Color.HSVToColor(hsv);
        return darkColor;
    }

    public static String stdUrl(String tmp) {
        tmp = tmp.trim().replaceAll(" ", "");
        if (tmp.contains("http")) {
            return tmp;
        }
        return "http://" + tmp;
    }

    /**
     * Returns the first 25 characters. Input shorter than 25 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String formatted(String temp) {

        String nameDataAll = temp.substring(0, 25);
        return nameDataAll;

    }

    /**
     * Trims whitespace at both ends, then deletes every %, &, !, ?, = and @, keeping all other
     * characters. For example, "  a&b?c=1.mp4 " becomes "abc1.mp4".
     */
    public static String normalizzaStringaPerDownload(String s) {

        String filename;
        filename = rtrim(ltrim(s));

        filename = filename.replace("%", "");

        filename = filename.replace("&", "");

        filename = filename.replace("!", "");

        filename = filename.replace("?", "");

        filename = filename.replace("=", "");

        filename = filename.replace("@", "");

        return filename;
    }

    /**
     * Skips leading characters for which Character.isWhitespace is true; an all-whitespace or
     * empty string yields "".
     */
    public static String ltrim(String source) {
        int i = 0;
        while (i < source.length() && Character.isWhitespace(source.charAt(i))) {
            i++;
        }
        return source.substring(i);
    }

    /**
     * Walks back from the last character. If every character is whitespace, i ends at -1 and
     * substring(0, 0) returns "".
     */
    public static String rtrim(String source) {
        int i = source.length() - 1;
        while (i >= 0 && Character.isWhitespace(source.charAt(i))) {
            i--;
        }
        return source.substring(0, i + 1);
    }

    /**
     * Returns capture group 1 of the first match, or "" when nothing matches. The regex must
     * define at least one group, otherwise group(1) throws.
     */
    public static String getRegexBack(String html, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(html);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public static String getFileExtension(String url) {

        String ext;

        // Known extensions are checked in array order with a plain contains test anywhere in the
        // URL, so the first hit wins. A URL containing both ".apk" and ".mp4" returns ".apk", and
        // ".mp4" also matches "clip.mp4x".
        String list[] = new String[30];

        list[0] = ".apk";
        list[1] = ".mp3";
        list[2] = ".ape";
        list[3] = ".mp4";
        list[4] = ".avi";
        list[5] = ".wmv";
        list[6] = ".wav";
        list[7] = ".asf";
        list[8] = ".mpg";
        list[9] = ".3gp";
        list[10] = ".amr";
        list[11] = ".ogg";
        list[12] = ".oga";
        list[13] = ".ogv";
        list[14] = ".wma";
        list[15] = ".doc";
        list[16] = ".ppt";
        list[17] = ".pps";
        list[18] = ".ppx";
        list[19] = ".xls";
        list[20] = ".chm";
        list[21] = ".txt";
        list[22] = ".zip";
        list[23] = ".rar";
        list[24] = ".pdf";
        list[25] = ".mkv";
        list[26] = ".swf";
        list[27] = ".flv";
        list[28] = ".pcs";
        list[29] = ".mov";

        for (int i = 0; i < list.length; i++) {

            if (url.contains(list[i])) {

                ext = list[i];

                return ext;
            }
        }

        try {
            // Fallback takes the last dot plus the next three characters. "a/photo.jpeg" gives
            // ".jpe", and "a/file.gz" makes the end index run past the string, which throws and
            // yields "". A URL with no dot also throws, since lastIndexOf returns -1.
            ext = url.substring(url.lastIndexOf("."), url.lastIndexOf(".") + 4);
        } catch (StringIndexOutOfBoundsException e) {
            ext = "";
        }
        return ext;

    }

    /**
     * Maps the extension that MimeTypeMap reads from the URL to a MIME type, and returns null when
     * the extension is not known to the platform map.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Formats a media file's length as two-digit minutes and seconds. For example, 125000 ms gives
     * 125 s, so 2 minutes and 5 seconds, "02:05". Minutes are not capped, so 3725000 ms gives
     * "62:05". MediaPlayer.create returns null when it cannot open the URI; the resulting
     * NullPointerException is caught and null is returned.
     */
    @SuppressLint("DefaultLocale")
    public static String getTimeDuration(Activity activity, String duration) {
        String inSeconds = null;
        try {
            MediaPlayer mp = MediaPlayer.create(activity, Uri.parse(duration));
            int millis = mp.getDuration();
            mp.release();
            long minutes = (millis / 1000) / 60;
            int seconds = (millis / 1000) % 60;
            inSeconds = String.format("%02d:%02d", minutes, seconds);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return inSeconds;
    }

    /**
     * Despite its name, returns the SHA-1 fingerprint of the app's first signing certificate,
     * formatted by byte2HexFormatted. The signatures array is filled only because GET_SIGNATURES
     * is passed. A 20-byte digest gives 40 hex digits plus 19 colons, 59 characters.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getVersion(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        PackageInfo packageInfo = null;
        String sha1 = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        try {
            sha1 = byte2HexFormatted(MessageDigest.getInstance("SHA1").digest(c.getEncoded()));
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            e.printStackTrace();
        }
        return sha1;
    }

    /**
     * Builds uppercase hex pairs joined by colons. Integer.toHexString sign-extends negative
     * bytes, so -100 gives "ffffff9c", and only the last two digits "9c" are kept. Single digits
     * get a leading zero, so 5 gives "05" and the bytes {5, -100} give "05:9C". An empty array
     * gives "".
     */
    public static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }


    /**
     * Hides the keyboard shown for the view's window. It also makes the view non-focusable,
     * including in touch mode, so tapping it no longer reopens the keyboard until the caller makes
     * it focusable again.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Collapses runs of three, then two spaces, percent-encodes the rest (so '&', '#' and '+' stay
     * part of the query), then turns spaces into '+'. Example: "cats   and  dogs" gives
     * "cats+and+dogs". A run of seven spaces still leaves two, giving "++".
     */
    public static String getGoogleSearchUrl(String tmp) {
        tmp = tmp.trim();
        tmp = tmp.replaceAll("   ", " ");
        tmp = tmp.replaceAll("  ", " ");
        tmp = Uri.encode(tmp, " ");
        tmp = tmp.replaceAll(" ", "+");
        return "https://google.com/search?q=" + tmp;
    }

    /**
     * A stored "theme_color" of 0 counts as unset and leaves the background alone, so a saved
     * fully transparent color has no effect.
     */
    public static void changeImageViewBG(Activity activity, ImageView imgMeg) {
        int defaultColor = 0;
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        int savedColor = mPrefs.getInt("theme_color", defaultColor);
        if (savedColor != 0) {
            imgMeg.setBackgroundColor(savedColor);
        }
    }

    /**
     * Tints the image with the app's white color resource; a resource value of 0 would skip the
     * tint.
     */
    public static void changeImageViewColor(Activity activity, ImageView imgMeg) {
        int whiteColor = activity.getResources().getColor(R.color.white);
        if (whiteColor != 0) {
            imgMeg.setColorFilter(whiteColor);
        }
    }

    /**
     * Shows a platform AlertDialog with one OK button that only dismisses it; it can also be
     * cancelled with back or by tapping outside.
     */
    public static void alertdialogInternet(Activity activity) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setCancelable(true);
        alert.setTitle("No Internet connection.");
        alert.setMessage("You have no internet connection");
        alert.setInverseBackgroundForced(true);
        alert.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        alert.create().show();
    }

    /**
     * The server error snackbar uses LENGTH_INDEFINITE, so it stays until dismissed or replaced.
     * The text color is changed through the Material snackbar_text view after show.
     */
    public static void alert_dialogServerError(Activity activity, CoordinatorLayout coordinatorLayout) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, activity.getResources().getString(R.string.server_error_msg), Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.snack_light_red));
        snackbar.show();
        snackbar.setActionTextColor(Color.YELLOW);
        TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
    }

    /**
     * Same styling as alert_dialogServerError but with the caller's message and the LONG duration.
     */
    public static void alert_dialogError(Activity activity, CoordinatorLayout coordinatorLayout, String msg) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(activity.getResources().getColor(R.color.snack_light_red));
        snackbar.show();
        snackbar.setActionTextColor(Color.YELLOW);
        TextView snackbarTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
    }

    public static void MoreApp(Activity activity) {

        if (AppHelper.is_view_more_apps != null) {
            // "true" and "NativeAds" open the in-app MoreAppActivity. Any other value, or null,
            // opens more_app_url, or the fixed developer page when that URL is empty, in an
            // outside viewer.
            if (AppHelper.is_view_more_apps.equals("true") || AppHelper.is_view_more_apps.equals("NativeAds")) {
                Intent intent = new Intent(activity, MoreAppActivity.class);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                if (AppHelper.more_app_url != null && !AppHelper.more_app_url.isEmpty()) {
                    uri = Uri.parse(AppHelper.more_app_url);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            }
        } else {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            if (AppHelper.more_app_url != null && !AppHelper.more_app_url.isEmpty()) {
                uri = Uri.parse(AppHelper.more_app_url);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        }

    }

    /**
     * Returns true when there is no active network or it is not connected, and false when
     * connected.
     */
    public static boolean isNetworkDisconnected(Context ctx) {
        boolean noInternetConnection = true;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected.
        if (activeNetwork == null || activeNetwork.isConnected() == false) {
            noInternetConnection = true;
        } else {
            noInternetConnection = false;
        }
        return noInternetConnection;
    }

    /**
     * Builds the share text from the share_desc string and a link: share_app_url when non-empty,
     * else the store page for this package. The text is sent through a "Share via" chooser. Any
     * exception is logged and nothing is shown.
     */
    public static void ShareApp(Activity activity) {
        try {
            // Share app details...
            String string = activity.getResources().getString(R.string.share_desc) + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            if (AppHelper.share_app_url != null && !AppHelper.share_app_url.isEmpty()) {
                string = activity.getResources().getString(R.string.share_desc) + "\n\n" + AppHelper.share_app_url;
            }
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, string);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, Intent.createChooser(i, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens share_app_url when set, else the store page for this package. NO_HISTORY keeps the
     * opened page out of the back stack, and MULTIPLE_TASK is paired with it here.
     */
    public static void RateUs(Activity activity) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        if (AppHelper.share_app_url != null && !AppHelper.share_app_url.isEmpty()) {
            uri = Uri.parse(AppHelper.share_app_url);
        }
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, goToMarket);

    }

    /**
     * Opens privacy_url when set, else a fixed policy page, and shows a toast when no app can view
     * the URI.
     */
    public static void PrivacyPolicy(Activity activity) {
        Uri uri = Uri.parse("https://privacy.example/policy");
        if (AppHelper.privacy_url != null && !AppHelper.privacy_url.isEmpty()) {
            uri = Uri.parse(AppHelper.privacy_url);
        }
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the selector_btn drawable from resources; the color argument does not affect the
     * result.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable setColor(Activity activity, int color) {
        return activity.getResources().getDrawable(R.drawable.selector_btn);
    }

    // Logs the call through SafeDK and starts the activity unless the intent is null
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is silently ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
