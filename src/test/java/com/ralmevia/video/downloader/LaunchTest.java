/*
 * Drives the splash screen through the config fetch: a first launch posts a token and applies the
 * JSON to AppHelper's static fields, caching the response with the week or day in the
 * "DataDetails" preferences so that a later launch in the same period reads the cache instead of
 * posting. Also covers no network, a body that is not JSON, missing ad keys, and a launch whose
 * data URI goes straight to the downloader. The fetch completes later, so tests poll
 * AppHelper.response and the post count before asserting.
 */
package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;

public class LaunchTest extends AppTestBase {

    /**
     * Same preferences file the splash screen caches into, opened here to read the cached keys and
     * to blank them so that a fetch is forced.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("DataDetails", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchPostsTokenSetsConfigCachesWeekThenOpensHome() throws Exception {
        config("{\"is_call_api\":\"EVERY_WEEK\",\"no_of_columns\":\"4\",\"ad_type_full\":\"AppLovin\",\"first_view\":\"2\","
                + "\"share_app_url\":\"http://share.example/app\",\"admob_banner_id\":\"banner-1\"}");
        // Null means the launching intent carries no data URI, so the splash takes the
        // fetch-then-home path.
        SplashActivity splash = splash(null);
        waitFor(() -> AppHelper.response != null);

        assertEquals(1, posts());
        String[] post = requests.get(0);
        assertEquals("1", post[2]);
        assertTrue(post[3].startsWith("token=1"));
        assertEquals("4", AppHelper.no_of_columns);
        assertEquals("AppLovin", AppHelper.ad_type_full);
        // first_view arrives as the string "2" and is parsed to an int.
        assertEquals(2, AppHelper.first_view);
        assertEquals("http://share.example/app", AppHelper.share_app_url);
        assertEquals("banner-1", AppHelper.admob_banner_id);
        // EVERY_WEEK stores the current week number and an empty current_day, so only the week key
        // decides whether the cache is still fresh.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)), prefs().getString("week_no", null));
        assertEquals("", prefs().getString("current_day", null));
        assertEquals(AppHelper.response, prefs().getString("response", null));

        // The splash waits between 3900 and 4000 ms before starting home: nothing has started at
        // 3900 ms, StartActivity has after 100 ms more.
        idle(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(Duration.ofMillis(100));
        assertTrue(follow(splash) instanceof StartActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cacheIsReadInTheSameWeekOrDayAndFetchedAgainOtherwise() throws Exception {
        config("{\"is_call_api\":\"EVERY_WEEK\",\"no_of_columns\":\"5\"}");
        splash(null);
        waitFor(() -> posts() == 1 && AppHelper.response != null);
        // Overwrites the column count so that the second launch shows it re-applied the cached
        // response: "5" comes back with still one post.
        AppHelper.no_of_columns = "3";
        splash(null);
        idle(Duration.ofMillis(200));
        assertEquals(1, posts());
        assertEquals("5", AppHelper.no_of_columns);

        config("{\"is_call_api\":\"EVERY_DAY\",\"no_of_columns\":\"6\"}");
        // A blank week_no no longer matches the current week, forcing a second post; the EVERY_DAY
        // answer keeps week_no empty, and a further launch on the same day reads the cache, so
        // posts stays at 2.
        prefs().edit().putString("week_no", "").apply();
        splash(null);
        waitFor(() -> posts() == 2 && "6".equals(AppHelper.no_of_columns));
        assertEquals("", prefs().getString("week_no", null));
        splash(null);
        idle(Duration.ofMillis(200));
        assertEquals(2, posts());

        config("{\"is_call_api\":\"NEVER\",\"no_of_columns\":\"7\"}");
        // A blank current_day forces the third post; with NEVER, clearing the in-memory response
        // and launching again leads to a fourth post.
        prefs().edit().putString("current_day", "").apply();
        splash(null);
        waitFor(() -> "7".equals(AppHelper.no_of_columns));
        AppHelper.response = null;
        splash(null);
        waitFor(() -> posts() == 4 && AppHelper.response != null);
    }

    @Test
    public void offlineFetchesNothingAndKeepsDefaults() throws Exception {
        config("{\"no_of_columns\":\"9\"}");
        // With no connection nothing is posted and no_of_columns keeps its default "3", although
        // the config would give "9".
        offline();
        splash(null);
        idle(Duration.ofMillis(500));
        assertEquals(0, posts());
        assertEquals("3", AppHelper.no_of_columns);
    }

    @Test
    public void bodyThatIsNotJsonKeepsDefaultsAndCachesNothing() throws Exception {
        // AppHelper.response still becomes non-null, which is what waitFor waits on, but no field
        // changes and nothing is stored under "response".
        config("<html>busy</html>");
        splash(null);
        waitFor(() -> AppHelper.response != null);
        assertEquals("3", AppHelper.no_of_columns);
        assertEquals("FB", AppHelper.ad_type_full);
        assertNull(prefs().getString("response", null));
    }

    @Test
    public void absentAdMobKeysKeepTheirDefaults() throws Exception {
        config("{\"is_call_api\":\"EVERY_WEEK\"}");
        splash(null);
        waitFor(() -> AppHelper.response != null);
        // The ad keys are absent from the served JSON, so the fields keep their built-in defaults.
        assertEquals("YOUR_ADMOB_BANNER_ID", AppHelper.admob_banner_id);
        assertEquals("YOUR_ADMOB_INTERSTITIAL_ID", AppHelper.admob_interstitial_id);
        assertEquals("FULL_BANNER", AppHelper.admob_banner_type);
    }

    @Test
    public void dataUriOpensTheDownloaderAtOnce() {
        // A URL given as the launch data goes to MainActivity in the "str_url" extra at once, with
        // no fetch or delay, and the splash finishes.
        SplashActivity splash = splash("https://videos.example/clip.mp4");
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://videos.example/clip.mp4", next.getStringExtra("str_url"));
        assertTrue(splash.isFinishing());
    }
}
