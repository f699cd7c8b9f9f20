package com.ralmevia.video.downloader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmevia.video.downloader.MCHRH4354356.DownloadEntry;
import com.ralmevia.video.downloader.UDGHFDJ56556564.DownloadAsyncTask;
import com.ralmevia.video.downloader.UDGHFDJ56556564.FileStorageHelper;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import java.util.ArrayList;

/**
 * The downloader: takes a URL (extra str_url, or typed) and starts a DownloadAsyncTask for it. The
 * progress notification's CANCEL_ACTION intent comes back here and cancels the task with its id.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Running downloads, kept past this screen so that a cancel from the notification finds them.
     */
    public static ArrayList<DownloadEntry> downloadList = new ArrayList<>();

    public EditText edtUrl;
    public Button btnDownload;

    private void findViews() {
        edtUrl = findViewById(R.id.edt_url);
        btnDownload = findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(v -> startDownload());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViews();

        String str_url = getIntent().getStringExtra("str_url");
        if (str_url != null) {
            edtUrl.setText(str_url);
        }
        cancelDownload(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cancelDownload(intent);
    }

    public void startDownload() {
        if (AppHelper.checkWritePermission(this)) {
            String url = AppHelper.stdUrl(edtUrl.getText().toString());
            // The title is the URL's file name without its extension, e.g. "clip" for ".../clip.mp4".
            String name = Uri.parse(url).getLastPathSegment();
            if (name == null) {
                name = "video";
            } else if (name.contains(".")) {
                name = name.substring(0, name.lastIndexOf("."));
            }
            String title = AppHelper.normalizzaStringaPerDownload(name);
            int id = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
            DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(this, id, title, url);
            downloadAsyncTask.execute();
            downloadList.add(new DownloadEntry(downloadAsyncTask, id));
        } else {
            Toast.makeText(this, getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For a CANCEL_ACTION intent: cancels the download with the intent's id and removes its file.
     */
    public void cancelDownload(Intent intent) {
        if (!"CANCEL_ACTION".equals(intent.getAction())) {
            return;
        }
        int id = intent.getIntExtra("id", -1);
        for (DownloadEntry entry : downloadList) {
            if (entry.getId() == id) {
                entry.getAsync().cancel(true);
                downloadList.remove(entry);
                break;
            }
        }
        FileStorageHelper.deleteFile(intent.getStringExtra("pathVideo"));
    }
}
