/*
 * Exercises the WhatsApp image and video status screens: each has a Status tab listing
 * folder_status_path_11 and a Saved tab listing folder_saved_path_11, with a popup menu on every
 * row for save, share and delete, and a tap that opens a gallery or a player. The helpers open a
 * screen from the home button, fetch a page's RecyclerView once its fragment view and adapter
 * exist, and drive row menus through Robolectric shadows. Tests recreate the screen to check the
 * Saved tab, and also cover an empty folder and denied storage permission.
 */
package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class StatusTest extends AppTestBase {

    /**
     * Opens the screen from its home button, then idles 200 ms so the tab pages can load.
     */
    private Activity tabs(int button) {
        Activity screen = open(button);
        idle(Duration.ofMillis(200));
        return screen;
    }

    /**
     * Switches pages only when needed, then polls until the page's fragment has a view whose
     * recycler has an adapter; the fragment is reached through the concrete activity because the
     * image and video screens are separate classes. The final idle runs pending layout so that
     * view holders exist.
     */
    private RecyclerView list(Activity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.viewpager_status);
        if (pager.getCurrentItem() != page) pager.setCurrentItem(page);
        // A one-element array lets the lambda hand the found list out, since captured locals must
        // be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The fragment's view is not read until the pager has a child, so the lookup is tried
            // only once the pager has built at least one page.
            View view = pager.getChildAt(0) == null ? null : screen instanceof WAImageActivity
                    ? ((WAImageActivity) screen).getFragment_Status(page).view : ((WAVideoActivity) screen).getFragment_Status(page).view;
            list[0] = view == null ? null : view.findViewById(R.id.my_recycler_view);
            return list[0] != null && list[0].getAdapter() != null;
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list[0];
    }

    /**
     * Opens the row's overflow popup and calls its click listener directly with the chosen item,
     * as if a user picked it.
     */
    private void menu(RecyclerView list, int row, int item) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** A status that is gone before it is saved: the save says it failed and leaves no file. */
    private void saveRemoved(RecyclerView status, List<String> shown, int row) {
        // Deletes the file behind the row, then tries to save it: a failure toast follows and no
        // copy appears in the saved folder.
        File source = new File(shown.get(row));
        source.delete();
        menu(status, row, R.id.action_download);
        assertEquals("Unable to save file", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppHelper.folder_saved_path_11, source.getName()).exists());
    }

    private void status() throws Exception {
        // Two images and two videos in the status folder, plus one of each already in the saved
        // folder.
        file(AppHelper.folder_status_path_11, "old.jpg", "old image", 1000000);
        file(AppHelper.folder_status_path_11, "new.png", "new image", 3000000);
        file(AppHelper.folder_status_path_11, "old.mp4", "old video", 1000000);
        file(AppHelper.folder_status_path_11, "new.mp4", "new video", 3000000);
        file(AppHelper.folder_saved_path_11, "kept.jpg", "kept image", 1000000);
        file(AppHelper.folder_saved_path_11, "kept.mp4", "kept video", 1000000);
    }

    @Test
    public void imageStatusesListSaveShareDeleteAndPage() throws Exception {
        status();
        Activity screen = tabs(R.id.btn_wa_image);
        // Kept before other screens are opened, so the recreate below acts on this status screen.
        ActivityController<? extends Activity> rotation = controller;
        SmartTabLayout tabs = screen.findViewById(R.id.view_tab_status);
        assertEquals("Status", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Saved", ((TextView) tabs.getTabAt(1)).getText().toString());

        RecyclerView status = list(screen, 0);
        List<String> shown = ((ImageListAdapter) status.getAdapter()).dataList;
        // Only the .png and .jpg files are listed here; the mp4 files go to the video screen.
        assertEquals(Arrays.asList(AppHelper.folder_status_path_11 + "/new.png", AppHelper.folder_status_path_11 + "/old.jpg"), shown);
        // Saving copies the file's bytes into the saved folder under the same name; saving the
        // same row again gives "File already saved".
        menu(status, 1, R.id.action_download);
        assertEquals("old image", new String(Files.readAllBytes(new File(AppHelper.folder_saved_path_11, "old.jpg").toPath())));
        menu(status, 1, R.id.action_download);
        assertEquals("File already saved", ShadowToast.getTextOfLatestToast());
        // Share sends a content URI that the app's content resolver opens to the file's bytes.
        menu(status, 0, R.id.action_share);
        Uri stream = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("new image", new String(app.getContentResolver().openInputStream(stream).readAllBytes()));

        // Tapping row 1 opens the image gallery at position 1, paging over both listed images.
        status.findViewHolderForAdapterPosition(1).itemView.performClick();
        ImageGalleryActivity pager = (ImageGalleryActivity) follow(screen);
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(2, pager.viewPager.getAdapter().getCount());
        // Row 0, new.png, is removed and its save fails.
        saveRemoved(status, shown, 0);

        // Recreated as on rotation; the Saved tab then holds kept.jpg and old.jpg, saved earlier,
        // so it has 2 items.
        screen = rotation.recreate().get();
        idle(Duration.ofMillis(200));
        RecyclerView saved = list(screen, 1);
        assertEquals(2, saved.getAdapter().getItemCount());
        List<String> savedShown = ((ImageListAdapter) saved.getAdapter()).dataList;
        // Finds kept.jpg's row by path rather than by position; delete asks for confirmation, and
        // the positive button removes both the file and the row.
        menu(saved, savedShown.indexOf(AppHelper.folder_saved_path_11 + "/kept.jpg"), R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new File(AppHelper.folder_saved_path_11, "kept.jpg").exists());
        assertEquals(1, saved.getAdapter().getItemCount());
        saved.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a saved image hands the saved list to the viewer under "image_path".
        assertEquals(savedShown, shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("image_path"));
    }

    @Test
    public void videoStatusesListSavePlayAndDelete() throws Exception {
        status();
        Activity screen = tabs(R.id.btn_wa_video);
        ActivityController<? extends Activity> rotation = controller;
        RecyclerView status = list(screen, 0);
        List<String> shown = ((VideoListAdapter) status.getAdapter()).dataList;
        // Only the two mp4 files are listed: new.mp4, then old.mp4.
        assertEquals(Arrays.asList(AppHelper.folder_status_path_11 + "/new.mp4", AppHelper.folder_status_path_11 + "/old.mp4"), shown);
        menu(status, 0, R.id.action_download);
        assertTrue(new File(AppHelper.folder_saved_path_11, "new.mp4").exists());
        menu(status, 0, R.id.action_download);
        assertEquals("File already saved", ShadowToast.getTextOfLatestToast());
        menu(status, 0, R.id.action_share);
        Uri stream = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("new video", new String(app.getContentResolver().openInputStream(stream).readAllBytes()));
        // Removes old.mp4 at row 1; its save fails, yet the row stays, so tapping row 1 below
        // still opens the player at position 1 titled old.mp4.
        saveRemoved(status, shown, 1);

        status.findViewHolderForAdapterPosition(1).itemView.performClick();
        PlayerActivity player = (PlayerActivity) follow(screen);
        assertEquals(1, player.current_position);
        assertEquals("old.mp4", player.getSupportActionBar().getTitle());

        // After recreation the Saved tab holds kept.mp4 and new.mp4, saved above.
        screen = rotation.recreate().get();
        idle(Duration.ofMillis(200));
        RecyclerView saved = list(screen, 1);
        assertEquals(2, saved.getAdapter().getItemCount());
        menu(saved, 0, R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, saved.getAdapter().getItemCount());
        // The saved folder also holds kept.jpg, so subtracting one leaves the video count: 3 files
        // minus one deleted is 2, minus kept.jpg is 1.
        assertEquals(1, new File(AppHelper.folder_saved_path_11).listFiles().length - 1);
        saved.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a saved video hands the adapter's current list to the player under "video_path".
        assertEquals(((VideoListAdapter) saved.getAdapter()).dataList, shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("video_path"));
    }

    @Test
    public void emptyFolderShowsTheIntroAndNoPermissionIsSaid() throws Exception {
        // An existing but empty status folder shows the intro, and its WhatsApp link toasts "App
        // not installed" because no such app is present.
        new File(AppHelper.folder_status_path_11).mkdirs();
        Activity screen = tabs(R.id.btn_wa_video);
        RecyclerView status = list(screen, 0);
        View intro = ((View) status.getParent()).findViewById(R.id.lyt_intro);
        assertEquals(View.VISIBLE, intro.getVisibility());
        intro.findViewById(R.id.txt_whatsApp).performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());

        // With storage reading denied, opening the image screen toasts the permission-denied text.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tabs(R.id.btn_wa_image);
        assertEquals(app.getString(R.string.info_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
