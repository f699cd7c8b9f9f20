package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.PopupMenu;
import android.widget.VideoView;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

/**
 * Drives the gallery against real files in AppHelper.folder_path_11. It checks that only the
 * videos are listed, and plays them in PlayerActivity through next, previous, completion and
 * rotation. It also covers sharing through a content URI and deleting after confirmation, plus the
 * empty-folder and no-permission screens. Player navigation is reached through the
 * MediaController's private next and previous listeners, read by reflection.
 */
public class GalleryTest extends AppTestBase {

    private VideoGalleryActivity gallery() {
        return (VideoGalleryActivity) open(R.id.btn_gallery);
    }

    /**
     * Opens the row's popup and clicks the given item through its listener, as a tap on that item
     * would.
     */
    private void menu(VideoGalleryActivity gallery, int row, int item) {
        gallery.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void videosListPlayShareAndDelete() throws Exception {
        // Three videos and a text file; only the three videos are expected as rows.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) file(AppHelper.folder_path_11, name, name, 1000);
        file(AppHelper.folder_path_11, "notes.txt", "x", 1000);
        VideoGalleryActivity gallery = gallery();
        waitFor(() -> gallery.recyclerViewAdapter != null);
        assertEquals(3, gallery.recyclerView.getChildCount());
        assertEquals(View.GONE, gallery.lytDataNotFound.getVisibility());
        String[] paths = gallery.video_path.toArray(new String[0]);
        Arrays.sort(paths);
        // Both lists are sorted in place, so rows 0 to 2 are a, b and c, matching the sorted
        // paths.
        gallery.recyclerViewAdapter.dataList.sort(null);
        gallery.video_path.sort(null);

        gallery.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(gallery).peekNextStartedActivity();
        assertEquals("1", play.getStringExtra("position"));
        assertEquals(Arrays.asList(paths), play.getStringArrayListExtra("video_path"));
        PlayerActivity player = (PlayerActivity) follow(gallery);
        assertEquals("b.mp4", player.getSupportActionBar().getTitle());
        MediaController controller = ReflectionHelpers.getField(player, "mediaController");
        View.OnClickListener next = ReflectionHelpers.getField(controller, "mNextListener");
        View.OnClickListener previous = ReflectionHelpers.getField(controller, "mPrevListener");
        VideoView videoView = player.findViewById(R.id.videoView);
        // Completion of b at position 1 moves to 2. Next at the last video stays at 2 but shows c.
        // Three previous steps from 2 stop at 0.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(2, player.current_position);
        next.onClick(null);
        assertEquals(2, player.current_position);
        assertEquals("c.mp4", player.getSupportActionBar().getTitle());
        for (int i = 0; i < 3; i++) previous.onClick(null);
        assertEquals(0, player.current_position);
        assertEquals(paths[0], shadowOf(videoView).getVideoPath());

        // Rotated mid-video: that video resumes at its offset and waits; the next plays from 0.
        videoView.seekTo(5000);
        // After recreate, the new player is expected back on position 0 and the same path, seeking
        // to 5000 once prepared without starting.
        player = (PlayerActivity) this.controller.recreate().get();
        videoView = player.findViewById(R.id.videoView);
        assertEquals(0, player.current_position);
        assertEquals(paths[0], shadowOf(videoView).getVideoPath());
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(5000, videoView.getCurrentPosition());
        assertFalse(videoView.isPlaying());
        ((View.OnClickListener) ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mediaController"), "mNextListener")).onClick(null);
        // Next from the recreated player prepares b from 0 and starts playing.
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(0, videoView.getCurrentPosition());
        assertTrue(videoView.isPlaying());

        menu(gallery, 0, R.id.action_share);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI must read back the file's own bytes, which are the text "a.mp4".
        assertEquals("a.mp4", new String(app.getContentResolver().openInputStream(stream).readAllBytes()));

        menu(gallery, 0, R.id.action_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The file is removed only through the dialog's positive button; afterwards the adapter
        // and the list both hold 2 rows.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new File(paths[0]).exists());
        assertEquals(2, gallery.recyclerViewAdapter.getItemCount());
        assertEquals(2, gallery.recyclerView.getChildCount());
        gallery.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The player intent after the deletion must carry the shortened list.
        assertEquals(gallery.recyclerViewAdapter.dataList, shadowOf(gallery).getNextStartedActivity().getStringArrayListExtra("video_path"));
    }

    @Test
    public void emptyFolderShowsNotFoundAndHowToDownload() {
        VideoGalleryActivity gallery = gallery();
        waitFor(() -> gallery.recyclerViewAdapter != null);
        assertEquals(View.VISIBLE, gallery.lytDataNotFound.getVisibility());
        assertEquals(View.GONE, gallery.recyclerView.getVisibility());
        gallery.txtHowToDownload.performClick();
        HowToUseActivity howTo = (HowToUseActivity) follow(gallery);
        howTo.findViewById(R.id.btn_back).performClick();
        assertTrue(howTo.isFinishing());
        // The back arrow finishes the gallery itself, just as the how-to screen's back button
        // finished that screen.
        gallery.imgBack.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withoutPermissionTheScreenSaysSo() {
        // Read permission is denied before the screen opens, so the gallery is expected to show a
        // toast.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery();
        assertEquals("Please all read file permission", ShadowToast.getTextOfLatestToast());
    }
}
