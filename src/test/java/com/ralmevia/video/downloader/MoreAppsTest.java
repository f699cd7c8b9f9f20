/*
 * Checks the more-apps screen built from the config's appData: which apps show, the grid's column
 * count, icons loaded from the served files, opening an app's URL, the empty-list message and
 * three snackbar errors (a server message, an unparseable response, no connection). moreApps sets
 * the config first and then opens the screen through the home button, so the screen gets that
 * served response.
 */
package com.ralmevia.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;

public class MoreAppsTest extends AppTestBase {

    /**
     * Three apps, the second with an empty app_url; only One and Three are listed, so Three sits
     * at adapter position 1. The config backend swaps ${base} for its own address, so icon and app
     * URLs point at the test server.
     */
    private static final String APPS = "[{\"app_id\":\"1\",\"app_name\":\"One\",\"app_icon\":\"${base}/one.png\",\"app_url\":\"${base}/apps/one\"},"
            + "{\"app_id\":\"2\",\"app_name\":\"Two\",\"app_icon\":\"${base}/two.png\",\"app_url\":\"\"},"
            + "{\"app_id\":\"3\",\"app_name\":\"Three\",\"app_icon\":\"${base}/three.png\",\"app_url\":\"${base}/apps/three\"}]";

    private MoreAppActivity moreApps(String config) throws Exception {
        config(config);
        return (MoreAppActivity) open(R.id.btn_more_app);
    }

    private String snackbar(MoreAppActivity screen) {
        return ((TextView) screen.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void appsShowWithIconsInTheConfiguredColumnsAndOpenTheirUrl() throws Exception {
        // Writes the same PNG as one.png and three.png so those icon requests find an image;
        // two.png is not written, and its app is not listed.
        byte[] icon = Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/files/icon_1.png"));
        Files.write(files.resolve("one.png"), icon);
        Files.write(files.resolve("three.png"), icon);
        MoreAppActivity screen = moreApps("{\"code\":\"1\",\"msg\":\"ok\",\"is_view_more_apps\":\"true\",\"no_of_columns\":\"2\",\"appData\":" + APPS + "}");
        assertEquals(2, ((GridLayoutManager) screen.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        View row = screen.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Three", ((TextView) row.findViewById(R.id.txt_app_name)).getText().toString());
        ImageView image = row.findViewById(R.id.img_app_icon);
        // Icons load asynchronously: wait for the drawable, then confirm that the server saw a
        // request for /three.png.
        waitFor(() -> image.getDrawable() != null);
        assertTrue(requests.stream().anyMatch(r -> r[1].equals("/three.png")));

        row.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/apps/three", view.getDataString());
    }

    @Test
    public void columnsDefaultToThreeAndAnEmptyListSaysNotFound() throws Exception {
        // An empty no_of_columns gives 3 spans; an empty appData hides the list and shows the
        // not-found text.
        MoreAppActivity screen = moreApps("{\"code\":\"1\",\"msg\":\"ok\",\"is_view_more_apps\":\"true\",\"no_of_columns\":\"\",\"appData\":[]}");
        assertEquals(3, ((GridLayoutManager) screen.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, screen.txtDataNotFound.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    @Test
    public void errorsShowInASnackbar() throws Exception {
        // With code "0", the server's msg is shown verbatim in the snackbar.
        MoreAppActivity screen = moreApps("{\"code\":\"0\",\"msg\":\"Maintenance\",\"is_view_more_apps\":\"true\",\"appData\":[]}");
        assertEquals("Maintenance", snackbar(screen));

        // Setting AppHelper.response by hand and building the screen directly makes it parse "not
        // json", which gives the generic server-error text; the idle runs posted work before the
        // snackbar is read.
        AppHelper.response = "not json";
        screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.server_error_msg), snackbar(screen));

        // With no connection the snackbar shows the no-connection text and a RETRY action.
        offline();
        screen = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.no_internet_connection), snackbar(screen));
        assertEquals("RETRY", ((TextView) screen.findViewById(R.id.snackbar_action)).getText().toString());
    }
}
