package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the ad behaviour that the gallery screen and AppHelper show for configs served by the
 * test backend. It covers which of the four banner slots become visible for each banner network,
 * and that the personal banner loads its images and opens its click link. It also covers on which
 * interstitial calls an ad shows and from which network. Interstitial showings are read back from
 * the log, where the tag is the network and the message is "interstitial shown".
 */
public class AdsTest extends AppTestBase {

    /**
     * Writes the config first so that the fresh app start inside open fetches it; each call starts
     * the app from the splash again.
     */
    private VideoGalleryActivity gallery(String config) throws Exception {
        config(config);
        return (VideoGalleryActivity) open(R.id.btn_gallery);
    }

    private String visibleSlots(VideoGalleryActivity gallery) {
        StringBuilder slots = new StringBuilder();
        LinearLayout[] all = {gallery.lytAdView1, gallery.lytAdView2, gallery.lytAdView3, gallery.lytAdView4};
        // Builds the numbers of the visible slots, 1 to 4, as a string: "13" when slots 1 and 3
        // show, and "" when none do.
        for (int i = 0; i < 4; i++) if (all[i].getVisibility() == View.VISIBLE) slots.append(i + 1);
        return slots.toString();
    }

    /** The networks whose interstitials showed, in order. */
    private List<String> shown() {
        List<String> networks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log tag names the network; every other message is ignored.
            if ("interstitial shown".equals(item.msg)) networks.add(item.tag);
        }
        return networks;
    }

    @Test
    public void bannerSlotsFollowTheConfiguredNetwork() throws Exception {
        VideoGalleryActivity gallery = gallery("{\"ad_type_banner\":\"AdMob\"}");
        assertEquals("1", visibleSlots(gallery));
        assertTrue(gallery.lytAdView1.getChildAt(0) instanceof AdView);
        gallery = gallery("{\"ad_type_banner\":\"UnityAds\"}");
        assertEquals("1", visibleSlots(gallery));
        assertTrue(gallery.lytAdView1.getChildAt(0) instanceof BannerView);
        assertEquals("3", visibleSlots(gallery("{\"ad_type_banner\":\"AppLovin\"}")));
        assertEquals("", visibleSlots(gallery("{\"ad_type_banner\":\"NO\"}")));
        assertEquals("2", visibleSlots(gallery("{\"ad_type_banner\":\"Other\"}")));

        // With an empty AdMob banner id and AppLovin as the option, slot 3 must show, while the
        // AdMob view left in slot 1 has a minimum height of 0.
        AppHelper.admob_banner_id = "";
        gallery = gallery("{\"ad_type_banner\":\"AdMob\",\"ad_type_banner_option\":\"AppLovin\"}");
        assertEquals(View.VISIBLE, gallery.lytAdView3.getVisibility());
        assertEquals(0, gallery.lytAdView1.getChildAt(0).getMinimumHeight());
    }

    @Test
    public void personalBannerLoadsFlipsAndOpensItsLink() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("stubs/backend/files/banner_1.png"));
        Files.write(files.resolve("b1.png"), png);
        Files.write(files.resolve("b2.png"), png);
        VideoGalleryActivity gallery = gallery("{\"ad_type_banner\":\"PersonalAds\",\"img_url_banner\":\"${base}/b1.png\","
                + "\"img_url_banner_2\":\"${base}/b2.png\",\"img_url_banner_click\":\"http://ads.example/go\"}");
        assertEquals("4", visibleSlots(gallery));
        waitFor(() -> gallery.imgBanner.getDrawable() != null);
        assertTrue(requests.stream().anyMatch(r -> r[1].equals("/b1.png")));
        // 1.4 s of looper time lets the banner move on to its second image, which the later
        // request for /b2.png shows.
        idle(Duration.ofMillis(1400));
        waitFor(() -> requests.stream().anyMatch(r -> r[1].equals("/b2.png")));

        gallery.imgBanner.performClick();
        Intent click = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, click.getAction());
        assertEquals("http://ads.example/go", click.getDataString());
    }

    @Test
    public void interstitialsShowOnTheCountedCallsAndAlternate() throws Exception {
        VideoGalleryActivity gallery = gallery("{\"ad_type_full\":\"StartApp\",\"first_view\":\"2\",\"last_view\":\"5\"}");
        List<Integer> calls = new ArrayList<>();
        // With first_view 2 and last_view 5, calls 2 to 11 are expected to show ads on 2, 5, 8 and
        // 11: the first counted call, then every third.
        for (int call = 2; call <= 11; call++) {
            int before = shown().size();
            AppHelper.viewInterstitialAds(gallery);
            // Runs posted main-thread work so that a showing logged from a callback is counted
            // against this call and not the next.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (shown().size() > before) calls.add(call);
        }
        assertEquals(List.of(2, 5, 8, 11), calls);

        AppHelper.first_view = 1;
        AppHelper.last_view = 2;
        AppHelper.cnt_click = 0;
        // With the window set to 1 and 2 and the counter reset, four calls in each mode, each
        // preceded by a Unity preload, must alternate AppLovin with StartApp for Both and with
        // UnityAds for Both_2, starting with AppLovin.
        for (String mode : new String[]{"Both", "Both_2"}) {
            AppHelper.ad_type_full = mode;
            int before = shown().size();
            for (int i = 0; i < 4; i++) {
                AppHelper.viewPreLoadUnityAds(gallery);
                AppHelper.viewInterstitialAds(gallery);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            String other = mode.equals("Both") ? "StartApp" : "UnityAds";
            assertEquals(List.of("AppLovin", other, "AppLovin", other), shown().subList(before, shown().size()));
        }

        AppHelper.ad_type_full = "AdMob";
        AppHelper.ad_type_full_option = "AppLovin";
        // An empty AdMob interstitial id makes the single call show the option network, AppLovin,
        // instead.
        AppHelper.admob_interstitial_id = "";
        int before = shown().size();
        AppHelper.viewInterstitialAds(gallery);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("AppLovin"), shown().subList(before, shown().size()));
    }
}
