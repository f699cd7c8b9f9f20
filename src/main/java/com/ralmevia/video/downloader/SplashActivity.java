/*
 * Prepares the app before its first real screen: it starts the ad SDKs, picks storage folder paths
 * by Android version and fills AppHelper statics from a JSON config. InternetConnection checks
 * whether the config cached in SharedPreferences is still fresh for this week or weekday, and
 * otherwise calls getData. getData's Volley POST passes the body to viewResponse, which copies
 * fields into AppHelper and rewrites the cache and its freshness keys. Navigation does not wait
 * for that request: a link in the launching intent goes straight to MainActivity, otherwise
 * StartActivity opens after SPLASH_TIME_OUT milliseconds. Offline, no config is loaded and
 * AppHelper keeps its current values.
 */
package com.ralmevia.video.downloader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.applovin.sdk.AppLovinSdk;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.SDKAdPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Initialises the ad SDKs and loads the remote config into AppHelper statics, from cache or
 * server. It then moves on after a fixed delay, or straight to MainActivity when launched with a
 * link.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before StartActivity opens; 4000 is four seconds.
     */
    public int SPLASH_TIME_OUT = 4000;

    public Uri data = null;
    public String str_url = null;
    public String url = "https://backend.example/video_downloader_2021/latest_app_hub.php";
    public String tag_string_req = "string_req";

    public String notice_message = null;
    public String click_url = null, btn_name = null;
    /**
     * Sent as the request token; stays 1 if the package lookup fails.
     */
    public int current_version_code = 1;

    public SharedPreferences myPrefs;
    public SharedPreferences.Editor editor;
    /**
     * Name of the preferences file holding the cached response and its freshness keys
     * "current_day" and "week_no".
     */
    public String MY_PREFS_NAME = "DataDetails";

    public String str_current_day = null, current_day = null;
    public String str_week_no = null;
    /**
     * Overwritten with the calendar week in InternetConnection before viewResponse or getData can
     * run.
     */
    public int week_no = 42;

    /**
     * optString returns an empty string for a missing key, so most settings are assigned only when
     * present and non-empty and otherwise keep AppHelper's earlier values. The share, more-apps,
     * privacy, headline, notice, click, column-count and app_version fields are overwritten even
     * when blank.
     */
    private void viewResponse()
    {
        try
        {
            // The first exception stops every later assignment and the cache write. For example, a
            // "banner_height" of "abc" throws in Integer.parseInt, so each field after it keeps
            // its old value and the preferences are not updated.
            JSONObject jsonObject = new JSONObject(AppHelper.response);
            notice_message = jsonObject.optString("notice_msg");
            btn_name = jsonObject.optString("btn_name");
            click_url = jsonObject.optString("click_url");
            AppHelper.share_app_url = jsonObject.optString("share_app_url");
            AppHelper.more_app_url = jsonObject.optString("more_app_url");
            AppHelper.privacy_url = jsonObject.optString("privacy_url");
            AppHelper.is_view_more_apps = jsonObject.optString("is_view_more_apps");

            AppHelper.news_headline = jsonObject.optString("news_headline");
            AppHelper.notice_message = jsonObject.optString("notice_msg");
            AppHelper.click_url = jsonObject.optString("click_url");
            AppHelper.no_of_columns = jsonObject.optString("no_of_columns");

            String ad_type_full = jsonObject.optString("ad_type_full");
            if (!ad_type_full.isEmpty())
                AppHelper.ad_type_full = ad_type_full;

            String ad_type_banner = jsonObject.optString("ad_type_banner");
            if (!ad_type_banner.isEmpty())
                AppHelper.ad_type_banner = ad_type_banner;

            String ad_type_native = jsonObject.optString("ad_type_native");
            if (!ad_type_native.isEmpty())
                AppHelper.ad_type_native = ad_type_native;

            String start_native = jsonObject.optString("start_native");
            if (!start_native.isEmpty())
                AppHelper.start_native = start_native;

            String main_native_1 = jsonObject.optString("main_native_1");
            if (!main_native_1.isEmpty())
                AppHelper.main_native_1 = main_native_1;

            String main_native_2 = jsonObject.optString("main_native_2");
            if (!main_native_2.isEmpty())
                AppHelper.main_native_2 = main_native_2;

            String main_native_3 = jsonObject.optString("main_native_3");
            if (!main_native_3.isEmpty())
                AppHelper.main_native_3 = main_native_3;

            String search_native = jsonObject.optString("search_native");
            if (!search_native.isEmpty())
                AppHelper.search_native = search_native;

            String admob_banner_id = jsonObject.optString("admob_banner_id");
            // optString never yields null here, so only the emptiness test has effect.
            if (admob_banner_id != null &&
                    !admob_banner_id.isEmpty()) {
                AppHelper.admob_banner_id = admob_banner_id;
            }

            String admob_interstitial_id = jsonObject.optString("admob_interstitial_id");
            if (admob_interstitial_id != null &&
                    !admob_interstitial_id.isEmpty()) {
                AppHelper.admob_interstitial_id = admob_interstitial_id;
            }

            String admob_native_id = jsonObject.optString("admob_native_id");
            if (admob_native_id != null &&
                    !admob_native_id.isEmpty()) {
                AppHelper.admob_native_id = admob_native_id;
            }

            String admob_banner_type = jsonObject.optString("admob_banner_type");
            if (admob_banner_type != null &&
                    !admob_banner_type.isEmpty()) {
                AppHelper.admob_banner_type = admob_banner_type;
            }

            String is_full_ads_click_time = jsonObject.optString("is_full_ads_click_time");
            // Boolean.parseBoolean accepts "true" in any letter case and treats any other text as
            // false, so "yes" turns the flag off.
            if (!is_full_ads_click_time.isEmpty())
                AppHelper.is_full_ads_click_time = Boolean.parseBoolean(is_full_ads_click_time);

            String is_video_player_time_open = jsonObject.optString("is_video_player_time_open");
            if (!is_video_player_time_open.isEmpty())
                AppHelper.is_video_player_time_open = Boolean.parseBoolean(is_video_player_time_open);

            String is_dialog_cancel = jsonObject.optString("is_dialog_cancel");
            // Only exactly "true" changes the flag, and only to true; "false" leaves whatever it
            // already held.
            if (!is_dialog_cancel.isEmpty()) {
                if(is_dialog_cancel.equals("true"))
                    AppHelper.is_dialog_cancel = true;
            }

            String ad_type_full_option = jsonObject.optString("ad_type_full_option");
            if (!ad_type_full_option.isEmpty())
                AppHelper.ad_type_full_option = ad_type_full_option;

            String ad_type_banner_option = jsonObject.optString("ad_type_banner_option");
            if (!ad_type_banner_option.isEmpty())
                AppHelper.ad_type_banner_option = ad_type_banner_option;

            String ad_type_native_option = jsonObject.optString("ad_type_native_option");
            if (!ad_type_native_option.isEmpty())
                AppHelper.ad_type_native_option = ad_type_native_option;

            String banner_top_padding = jsonObject.optString("banner_top_padding");
            if (!banner_top_padding.isEmpty())
                AppHelper.banner_top_padding = Integer.parseInt(banner_top_padding);

            String banner_height = jsonObject.optString("banner_height");
            if (!banner_height.isEmpty())
                AppHelper.banner_height = Integer.parseInt(banner_height);

            String native_height = jsonObject.optString("native_height");
            if (!native_height.isEmpty())
                AppHelper.native_height = Integer.parseInt(native_height);

            String native_top_padding = jsonObject.optString("native_top_padding");
            if (!native_top_padding.isEmpty())
                AppHelper.native_top_padding = Integer.parseInt(native_top_padding);

            String native_bottom_padding = jsonObject.optString("native_bottom_padding");
            if (!native_bottom_padding.isEmpty())
                AppHelper.native_bottom_padding = Integer.parseInt(native_bottom_padding);

            String native_left_padding = jsonObject.optString("native_left_padding");
            if (!native_left_padding.isEmpty())
                AppHelper.native_left_padding = Integer.parseInt(native_left_padding);

            String native_right_padding = jsonObject.optString("native_right_padding");
            if (!native_right_padding.isEmpty())
                AppHelper.native_right_padding = Integer.parseInt(native_right_padding);

            String is_rate_dialog_type = jsonObject.optString("is_rate_dialog_type");
            if (!is_rate_dialog_type.isEmpty())
                AppHelper.is_rate_dialog_type = is_rate_dialog_type;

            AppHelper.app_version = jsonObject.optString("app_version");

            String img_url_native = jsonObject.optString("img_url_native");
            if (!img_url_native.isEmpty())
                AppHelper.img_url_native = img_url_native;

            String img_url_banner = jsonObject.optString("img_url_banner");
            if (!img_url_banner.isEmpty())
                AppHelper.img_url_banner = img_url_banner;

            String img_url_banner_2 = jsonObject.optString("img_url_banner_2");
            if (!img_url_banner_2.isEmpty())
                AppHelper.img_url_banner_2 = img_url_banner_2;

            String img_url_native_click = jsonObject.optString("img_url_native_click");
            if (!img_url_native_click.isEmpty())
                AppHelper.img_url_native_click = img_url_native_click;

            String img_url_banner_click = jsonObject.optString("img_url_banner_click");
            if (!img_url_banner_click.isEmpty())
                AppHelper.img_url_banner_click = img_url_banner_click;

            String banner_animation_time = jsonObject.optString("banner_animation_time");
            if (!banner_animation_time.isEmpty())
                AppHelper.banner_animation_time = Integer.parseInt(banner_animation_time);

            String is_change_anim = jsonObject.optString("is_change_anim");
            if (!is_change_anim.isEmpty())
                AppHelper.is_change_anim = Boolean.parseBoolean(is_change_anim);

            String first_view = jsonObject.optString("first_view");
            if (!first_view.isEmpty())
                AppHelper.first_view = Integer.parseInt(first_view);

            String last_view = jsonObject.optString("last_view");
            if (!last_view.isEmpty())
                AppHelper.last_view = Integer.parseInt(last_view);

            editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();

            String is_call_api = jsonObject.optString("is_call_api");
            // "EVERY_WEEK" stores the week number and blanks the day, so a later launch in the
            // same week number reuses this response. "EVERY_DAY" stores the weekday name instead.
            // Any other value blanks both keys, which forces a fresh request on the next launch.
            if (!is_call_api.isEmpty() && is_call_api.equals("EVERY_WEEK"))
            {
                editor.putString("week_no", String.valueOf(week_no));
                editor.putString("current_day", "");
            }
            else if (!is_call_api.isEmpty() && is_call_api.equals("EVERY_DAY"))
            {
                editor.putString("current_day", current_day);
                editor.putString("week_no", "");
            }
            else
            {
                editor.putString("current_day", "");
                editor.putString("week_no", "");
            }

            // The body is cached whatever is_call_api says; only the freshness keys decide whether
            // a later launch uses it.
            editor.putString("response", AppHelper.response);
            editor.apply();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Nothing here runs while offline, not even the cached config, so AppHelper keeps its existing
     * values for this launch.
     */
    public void InternetConnection() {
        if (!AppHelper.isNetworkDisconnected(SplashActivity.this)) {

            Calendar cal = Calendar.getInstance();
            // The same week number recurs in later years, and a cache stored under it matches
            // again then.
            week_no = cal.get(Calendar.WEEK_OF_YEAR);

            // "EEEE" formats the full weekday name in the default locale, such as "Monday". An
            // EVERY_DAY cache therefore also matches the same weekday in later weeks.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            Date d = new Date();
            current_day = sdf.format(d);

            // Reading from SharedPreferences
            myPrefs = getSharedPreferences(MY_PREFS_NAME,
                    MODE_PRIVATE);

            str_current_day = myPrefs.getString("current_day", null);
            str_week_no = myPrefs.getString("week_no", null);
            AppHelper.response = myPrefs.getString("response", null);

            // The week check comes first, and either match needs a non-empty cached response. Any
            // other case requests the server.
            if(str_week_no != null && str_week_no.equals(String.valueOf(week_no))
                    && AppHelper.response != null && !AppHelper.response.isEmpty())
            {
                viewResponse();
            }
            else if(str_current_day != null && str_current_day.equals(current_day)
                    && AppHelper.response != null && !AppHelper.response.isEmpty())
            {
                viewResponse();
            }
            else
            {
                getData();
            }
        }
    }

    public void getData() {

        // The error callback is empty, so a failed request after the retries below changes nothing
        // and AppHelper keeps its values.
        Request<String> request = new StringRequest(Request.Method.POST, url, response -> {
            AppHelper.response = response;
            viewResponse();
        }, error -> {
        }) {

            //This is for Headers
            @Override
            public Map<String, String> getHeaders() {
                // The version code goes both as a header and as a POST form field, each named
                // "token".
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", String.valueOf(current_version_code));
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", String.valueOf(current_version_code));
                return params;
            }
        };

        // AppHelper.timeout is in seconds. Volley's DefaultRetryPolicy with 3 retries allows up to
        // four attempts, and a backoff multiplier of 1 adds the current timeout to itself on each
        // retry. A setting of 10 therefore waits 10, 20, 40 and then 80 seconds.
        int socketTimeout = AppHelper.timeout * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 1f);
        request.setRetryPolicy(policy);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, tag_string_req);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The initialisation callbacks are empty, so startup continues without waiting for any SDK
        // to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        AppLovinSdk.getInstance(this)
                .setMediationProvider("max");
        // Initialize the SDK
        AppLovinSdk.initializeSdk(this,
                configuration -> {
                });

        UnityAds.initialize(SplashActivity.this,
                AppHelper.GameID,
                AppHelper.testMode);

        SDKAdPreferences sdkAdPreferences1 = new SDKAdPreferences()
                .setAge(35)
                .setGender(SDKAdPreferences.Gender.FEMALE);

        StartAppSDK.init(this, getResources()
                .getString(R.string.start_app_ads_id), sdkAdPreferences1,false);
        // Turns off the StartApp SDK's own splash ad so it does not appear over this screen.
        StartAppAd.disableSplash();

        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionCode is the integer build number sent as the token.
            current_version_code = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // From Android 11 the _11 folder set is always used, and on Android 10 only when the
        // default status folder is missing or not a directory. Older versions keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // do this for Android 11
            AppHelper.folder_path = AppHelper.folder_path_11;
            AppHelper.folder_status_path = AppHelper.folder_status_path_11;
            AppHelper.folder_saved_path = AppHelper.folder_saved_path_11;

        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // do this for Android 10
            File f_status = new File(AppHelper.folder_status_path);
            if (!f_status.exists() || !f_status.isDirectory()) {
                AppHelper.folder_path = AppHelper.folder_path_11;
                AppHelper.folder_status_path = AppHelper.folder_status_path_11;
                AppHelper.folder_saved_path = AppHelper.folder_saved_path_11;
            }
        }

        // Runs before the navigation choice, so the config request may still be in flight when
        // either next screen starts.
        InternetConnection();

        data = getIntent().getData();
        str_url = getIntent().getDataString();
        // A link in the launching intent skips the delay and goes to MainActivity with the link as
        // "str_url"; in that case the timed start is never scheduled.
        if (str_url != null && !str_url.isEmpty()) {
            Intent intent1 = new Intent(SplashActivity.this, MainActivity.class);
            intent1.putExtra("str_url", str_url);
            startActivity(intent1);
            finish();
        } else {
            // Launch app intro
            startApp();
        }
    }

    public void startApp()
    {
        // The delay is fixed and does not wait for getData, so StartActivity can open before the
        // config arrives.
        new Handler().postDelayed(() -> {

            Intent i = new Intent(SplashActivity.this, StartActivity.class);
            startActivity(i);
            finish();

        }, SPLASH_TIME_OUT);
    }
}
