package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmevia.video.downloader.MCHRH4354356.VideoItem;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Exercises VideoGalleryAdapterDemo inside a real gallery screen by swapping it in with two items,
 * one with a duration and one without. It checks footers, which popup items each mode shows, and
 * sharing through a content URI. It also checks that a tap reaches PlayerActivity, with an
 * interstitial shown first only when one is due and the device is online.
 */
public class DemoAdapterTest extends AppTestBase {

    /**
     * Relative paths; the test prefixes them with AppHelper.folder_path once that points at this
     * test's storage.
     */
    private final ArrayList<String> paths = new ArrayList<>(List.of("/v/a.mp4", "/v/b.mp4"));

    private RecyclerView show(VideoGalleryActivity screen, String val) {
        // Item 0 has the duration "01:05" and item 1 an empty one, which decides whether each
        // footer shows.
        List<VideoItem> items = List.of(new VideoItem(paths.get(0), "01:05"), new VideoItem(paths.get(1), ""));
        screen.recyclerView.setVisibility(View.VISIBLE);
        // val picks the mode: Status is expected to offer Share and Download, Favorite only Share,
        // and "" Share and Delete.
        screen.recyclerView.setAdapter(new VideoGalleryAdapterDemo(screen, new ArrayList<>(items), paths, val));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen.recyclerView;
    }

    private String menu(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_menu).performClick();
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        StringBuilder items = new StringBuilder();
        for (int id : new int[]{R.id.action_share, R.id.action_download, R.id.action_delete}) {
            // Collects the titles of visible items only, always in the order share, download,
            // delete.
            if (menu.findItem(id).isVisible()) items.append(menu.findItem(id).getTitle()).append(' ');
        }
        return items.toString().trim();
    }

    @Test
    public void footerMenusAndTapsToThePlayer() {
        VideoGalleryActivity screen = (VideoGalleryActivity) open(R.id.btn_gallery);
        paths.replaceAll(path -> AppHelper.folder_path + path);
        RecyclerView list = show(screen, "Status");
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.frm_footer).getVisibility());
        assertEquals("01:05", ((TextView) first.findViewById(R.id.txt_time)).getText().toString());
        // An empty duration hides the footer of row 1.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.frm_footer).getVisibility());
        assertEquals("Share Download", menu(list, 0));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_share));
        assertEquals("content", ((Uri) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals("Share", menu(show(screen, "Favorite"), 0));
        list = show(screen, "");
        assertEquals("Share Delete", menu(list, 1));

        // One below last_view makes this tap the one on which an ad is due. The player must not
        // start at once, but only after the looper runs and StartApp has logged once.
        AppHelper.cnt_click = AppHelper.last_view - 1;
        ShadowLog.clear();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_video_thumb).performClick();
        assertNull(shadowOf(screen).peekNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("StartApp").size());
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("position"));
        assertEquals(paths, play.getStringArrayListExtra("video_path"));

        // The same due tap with AppLovin as the full-screen network; the player then opens on the
        // tapped row 0.
        AppHelper.ad_type_full = "AppLovin";
        AppHelper.cnt_click = AppHelper.last_view - 1;
        ShadowLog.clear();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video_thumb).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("AppLovin").size());
        assertEquals("0", shadowOf(screen).getNextStartedActivity().getStringExtra("position"));

        // Offline, the tap must start the player straight away, and StartApp must log nothing.
        offline();
        ShadowLog.clear();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_video_thumb).performClick();
        assertEquals("0", shadowOf(screen).getNextStartedActivity().getStringExtra("position"));
        assertEquals(List.of(), ShadowLog.getLogsForTag("StartApp"));
    }
}
