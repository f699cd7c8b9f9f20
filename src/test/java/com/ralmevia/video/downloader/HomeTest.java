/*
 * Checks that each home-screen button either starts its own activity or fires a view or share
 * intent whose URL comes from the served config, and that those URLs fall back to fixed defaults
 * when the config leaves them out. Each test sets the config before building the home screen, so
 * the screen sees the values served for that test.
 */
package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    /**
     * Clicks the view and returns the next intent Robolectric recorded as started by the screen;
     * if the click started nothing this is null, and the callers' getComponent or getAction would
     * throw.
     */
    private Intent click(StartActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreenOrSendsItsIntent() throws Exception {
        config("{\"is_view_more_apps\":\"true\",\"share_app_url\":\"" + "http://share.example/app\",\"privacy_url\":\"http://privacy.example/p\"}");
        StartActivity home = home();
        assertEquals(MainActivity.class.getName(), click(home, R.id.btn_download).getComponent().getClassName());
        assertEquals(VideoGalleryActivity.class.getName(), click(home, R.id.btn_gallery).getComponent().getClassName());
        assertEquals(WAImageActivity.class.getName(), click(home, R.id.btn_wa_image).getComponent().getClassName());
        assertEquals(WAVideoActivity.class.getName(), click(home, R.id.btn_wa_video).getComponent().getClassName());
        assertEquals(MoreAppActivity.class.getName(), click(home, R.id.btn_more_app).getComponent().getClassName());

        // Share wraps an ACTION_SEND in a chooser, so the real send intent is read from the
        // chooser's EXTRA_INTENT; its text is the share description, a blank line, then the share
        // URL.
        Intent chooser = click(home, R.id.btn_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_desc) + "\n\nhttp://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = click(home, R.id.btn_rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://share.example/app", rate.getDataString());
        assertEquals("http://privacy.example/p", click(home, R.id.btn_privacy_policy).getDataString());
    }

    @Test
    public void withoutConfigUrlsTheDefaultsAreViewed() throws Exception {
        // With is_view_more_apps "false", the more-apps button views more_app_url; share_app_url
        // and privacy_url are absent, so rate, privacy and share fall back to their defaults.
        config("{\"is_view_more_apps\":\"false\",\"more_app_url\":\"http://more.example/dev\"}");
        StartActivity home = home();
        Intent more = click(home, R.id.btn_more_app);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("http://more.example/dev", more.getDataString());
        // Without share_app_url, rate opens the store listing for the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.ralmevia.video.downloader", click(home, R.id.btn_rate_us).getDataString());
        assertEquals("https://privacy.example/policy", click(home, R.id.btn_privacy_policy).getDataString());
        Intent share = click(home, R.id.btn_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.ralmevia.video.downloader"));
        // The flag is cleared after the screen exists and the click still views the URL, so the
        // flag is read at click time and null acts like "false".
        AppHelper.is_view_more_apps = null;
        assertEquals("http://more.example/dev", click(home, R.id.btn_more_app).getDataString());
    }
}
