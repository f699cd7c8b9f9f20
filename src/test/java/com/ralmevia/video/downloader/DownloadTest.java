package com.ralmevia.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;


import com.ralmevia.video.downloader.UDGHFDJ56556564.DownloadAsyncTask;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import backend.ConfigServer;

/**
 * Runs real downloads from the test backend through MainActivity. A link that opens the app fills
 * the URL box, and its download lands in AppHelper.folder_path and then in the gallery. Failing
 * URLs notify, toast and leave the folder empty. Cancelling from the progress notification stops a
 * slow transfer and removes its partial file. Each download is taken as the last entry of
 * MainActivity.downloadList and awaited until its AsyncTask finishes.
 */
public class DownloadTest extends AppTestBase {

    private String lastNotificationText() {
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // The text of the newest notification, such as the download success or failure string.
        return String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private DownloadAsyncTask download(MainActivity main) {
        main.findViewById(R.id.btn_download).performClick();
        // The click appends the new download to the static list, so the last entry is the one just
        // started.
        DownloadAsyncTask task = MainActivity.downloadList.get(MainActivity.downloadList.size() - 1).getAsync();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        return task;
    }

    @Test
    public void linkOpeningTheAppDownloadsIntoTheGallery() throws Exception {
        byte[] video = new byte[300000];
        // 300000 bytes of a repeating 0 to 255 pattern, so a truncated or shifted file fails the
        // byte comparison.
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        Files.write(files.resolve("clip.mp4"), video);
        MainActivity main = (MainActivity) follow(splash(base + "/clip.mp4"));
        assertEquals(base + "/clip.mp4", ((EditText) main.findViewById(R.id.edt_url)).getText().toString());
        download(main);

        // Saved under the URL's own file name, clip.mp4.
        File saved = new File(AppHelper.folder_path, "clip.mp4");
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
        assertEquals(main.getString(R.string.download_success), lastNotificationText());

        StartActivity home = home();
        home.findViewById(R.id.btn_gallery).performClick();
        VideoGalleryActivity gallery = (VideoGalleryActivity) follow(home);
        waitFor(() -> gallery.recyclerViewAdapter != null);
        assertEquals(saved.getPath(), gallery.recyclerViewAdapter.dataList.get(0));
    }

    @Test
    public void failedDownloadsNotifyAndLeaveNoFile() throws Exception {
        StartActivity home = home();
        home.findViewById(R.id.btn_download).performClick();
        MainActivity main = (MainActivity) follow(home);
        // A path the backend has no file for, and a string that is no URL, must both end as
        // failure, with the folder left empty.
        for (String text : new String[]{base + "/missing.mp4", "not a url"}) {
            ((EditText) main.findViewById(R.id.edt_url)).setText(text);
            download(main);
            assertEquals(main.getString(R.string.download_failure), lastNotificationText());
            assertEquals(main.getString(R.string.download_failure), ShadowToast.getTextOfLatestToast());
            File[] left = new File(AppHelper.folder_path).listFiles();
            assertEquals(0, left.length);
        }
    }

    @Test
    public void cancelFromTheNotificationStopsTheDownloadAndRemovesItsFile() throws Exception {
        HttpServer slow = ConfigServer.start(0, exchange -> {
            // Announces 5000000 bytes, then sends 500 chunks of 10000 bytes at 20 ms each, about
            // 10 s in all, so the download is still running when cancelled; errors after the
            // client drops are ignored.
            exchange.sendResponseHeaders(200, 5000000);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < 500; i++) {
                    out.write(new byte[10000]);
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception ignored) {
            }
        });
        try {
            MainActivity main = (MainActivity) follow(splash("http://127.0.0.1:" + slow.getAddress().getPort() + "/live.mp4"));
            main.findViewById(R.id.btn_download).performClick();
            DownloadAsyncTask task = MainActivity.downloadList.get(0).getAsync();
            File file = new File(AppHelper.folder_path, "live.mp4");
            // Waits for the first bytes on disk, so the cancel hits a download in progress.
            waitFor(() -> file.length() > 0);

            Notification progress = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(task.id);
            // The progress notification is posted under the task's id, and its content intent
            // carries the cancel action.
            Intent cancel = shadowOf(progress.contentIntent).getSavedIntent();
            assertEquals("CANCEL_ACTION", cancel.getAction());
            assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(cancel, 0).activityInfo.name);
            // Delivering the intent to a new MainActivity, as tapping the notification would, is
            // what triggers the cancel.
            Robolectric.buildActivity(MainActivity.class, cancel).setup();

            waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            assertTrue(task.isCancelled());
            assertFalse(file.exists());
            assertTrue(MainActivity.downloadList.isEmpty());
            // After a cancel, neither the success nor the failure text may be the last
            // notification.
            assertNotEquals(main.getString(R.string.download_success), lastNotificationText());
            assertNotEquals(main.getString(R.string.download_failure), lastNotificationText());
        } finally {
            slow.stop(0);
        }
    }
}
