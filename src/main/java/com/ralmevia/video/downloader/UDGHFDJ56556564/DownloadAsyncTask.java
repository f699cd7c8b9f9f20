/*
 * Downloads one video from a URL into a local file and reports progress through a system
 * notification keyed by the task's id. AsyncTask fixes the order of steps. onPreExecute runs
 * first: it creates the target file and prepares the notification. doInBackground then streams the
 * response into that file and updates the same notification. onPostExecute finally replaces it
 * with a success or failure message. The notification manager, the builders and the file path are
 * fields so that later steps reuse what onPreExecute set up. On Android O and later the
 * channel-bound builder is used; on older versions the plain builder is used.
 */
package com.ralmevia.video.downloader.UDGHFDJ56556564;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.ralmevia.video.downloader.R;
import com.ralmevia.video.downloader.VideoGalleryActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * Every step needs this context for resources, notifications and toasts, so the task keeps it
     * for its whole life; the lint warning about a static-field leak is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    public Context mContext;
    public String strUrl;
    public String title;
    /**
     * Serves as the notification id, the channel id and the pending intent request code, so each
     * concurrent download needs its own value to keep its notification separate.
     */
    public int id;
    /**
     * Set in onPreExecute and read by doInBackground and onPostExecute; it keeps its initial value
     * if the file could not be created.
     */
    private String pathVideo = "";

    /**
     * Shared by all three steps; of builder and notificationBuilder, only the one chosen by the
     * SDK check is ever created and used.
     */
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    private NotificationChannel mChannel;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadAsyncTask(Context context, int id, String title, String url) {
        mContext = context;
        this.id = id;
        this.title = title;
        strUrl = url;
    }

    /**
     * After a cancel, AsyncTask calls this instead of onPostExecute, so a cancelled download gets
     * no final notification text or toast.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Creating the file here, before the background step starts, gives doInBackground a path
        // to write to; a failure is only logged.
        try {
            File file = FileStorageHelper.getInstance(mContext).createVideoFileWithName(title, ".mp4");
            pathVideo = file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The extras carry the id and the file path. Using id as the request code with
        // FLAG_UPDATE_CURRENT keeps one pending intent per download and refreshes its extras on
        // each call.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("pathVideo", pathVideo);
        intent.setAction("CANCEL_ACTION");

        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Android O and later need a channel, so one channel is created per download and named by
        // the title; setChannelId then replaces the builder's initial channel string with that
        // per-download channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(mContext.getString(R.string.download));
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            manager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(mContext, "id_download")
                    .setSmallIcon(R.drawable.app_logo)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setChannelId(String.valueOf(id))
                    .setSound(null)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo))
                    .setContentTitle(title)
                    .setContentText(mContext.getString(R.string.download))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(title));
            // Because this is posted under id, later notify calls with the same id update this
            // notification in place.
            manager.notify(id, notificationBuilder.build());

        } else {
            manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Before O no channel is needed and nothing is posted yet; this builder is first shown
            // at the first progress update.
            builder = new NotificationCompat.Builder(mContext);
            builder.setSmallIcon(R.drawable.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo))
                    .setContentTitle(title)
                    .setSound(null)
                    .setContentText(mContext.getString(R.string.download))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }

    }

    @Override
    public String doInBackground(Void... params) {
        try {
            URL url = new URL(strUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // getContentLength returns -1 when the server sends no length; the progress then
            // stays at 0.
            int length = connection.getContentLength();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            OutputStream output = new FileOutputStream(pathVideo);

            // Each loop pass writes a chunk of up to the buffer's size before checking for
            // cancellation, so a cancel takes effect only after the current chunk is saved.
            byte[] data = new byte[80192];
            long total = 0;
            int read;
            int count = 0;
            int progress = 0;
            while ((read = input.read(data)) != -1) {
                total += read;
                count++;
                // refresh the progress notification only every sixth chunk
                if (count > 5) {
                    // The multiplication runs in long before the division. For example, 500000
                    // bytes read of a 2000000-byte body gives 50000000 / 2000000 = 25.
                    progress = length > 0 ? (int) ((total * 100) / length) : 0;
                    count = 0;
                    // This branch must match the one taken in onPreExecute, because only that
                    // builder exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationBuilder.setProgress(100, progress, false);
                        notificationBuilder.setContentText(mContext.getString(R.string.download) + " " + progress + "%");
                        manager.notify(id, notificationBuilder.build());
                    } else {
                        builder.setProgress(100, progress, false);
                        builder.setContentText(mContext.getString(R.string.download) + " " + progress + "%");
                        manager.notify(id, builder.build());
                    }
                }
                output.write(data, 0, read);
                // Breaking here still runs flush and close and returns OK, but once a task is
                // cancelled AsyncTask does not hand that result to onPostExecute.
                if (isCancelled()) {
                    break;
                }
            }
            output.flush();
            output.close();
            input.close();
            return "OK";
        } catch (Exception failed) {
            failed.printStackTrace();
            return null;
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        // The final notification is rebuilt with the same id, so it replaces the progress one.
        // Tapping it now opens VideoGalleryActivity instead of the cancel intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mChannel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(mContext.getString(R.string.download));
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            manager.createNotificationChannel(mChannel);

            notificationBuilder = new NotificationCompat.Builder(mContext, "id_download")
                    .setSmallIcon(R.drawable.app_logo)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setChannelId(String.valueOf(id))
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo))
                    .setContentTitle(title)
                    .setContentText(mContext.getString(R.string.download))
                    .setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(mContext,
                            VideoGalleryActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setSound(null)
                    .setAutoCancel(true)
                    .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                    .setPriority(Notification.PRIORITY_MAX)
                    .setWhen(System.currentTimeMillis())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(title));
            manager.notify(id, notificationBuilder.build());

            // A non-null result means the read loop finished. setProgress(0, 0, false) removes the
            // progress bar from the notification.
            if (s != null) {
                notificationBuilder.setContentText(mContext.getString(R.string.download_success));
                notificationBuilder.setProgress(0, 0, false);
                manager.notify(id, notificationBuilder.build());

                Toast.makeText(mContext, pathVideo, Toast.LENGTH_SHORT).show();

                // Scanning adds the new file to the media store so that gallery apps can list it.
                MediaScannerConnection.scanFile(mContext, new String[]{pathVideo}, null, null);
            } else {
                notificationBuilder.setContentText(mContext.getString(R.string.download_failure));
                notificationBuilder.setProgress(0, 0, false);
                manager.notify(id, notificationBuilder.build());

                Toast.makeText(mContext, mContext.getString(R.string.download_failure), Toast.LENGTH_SHORT).show();
                // Removes whatever was written to the file before the download failed.
                FileStorageHelper.deleteFile(pathVideo);
            }
        } else {
            // Before O, the manager set in onPreExecute is reused and only the builder is created
            // again.
            builder = new NotificationCompat.Builder(mContext);
            builder.setSmallIcon(R.drawable.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_logo))
                    .setContentTitle(title)
                    .setSound(null)
                    .setContentText(mContext.getString(R.string.download))
                    .setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(mContext,
                            VideoGalleryActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setAutoCancel(true);

            if (s != null) {
                builder.setContentText(mContext.getString(R.string.download_success));
                builder.setProgress(0, 0, false);
                manager.notify(id, builder.build());

                Toast.makeText(mContext, pathVideo, Toast.LENGTH_SHORT).show();

                MediaScannerConnection.scanFile(mContext, new String[]{pathVideo}, null, null);
            } else {
                builder.setContentText(mContext.getString(R.string.download_failure));
                builder.setProgress(0, 0, false);
                manager.notify(id, builder.build());

                Toast.makeText(mContext, mContext.getString(R.string.download_failure), Toast.LENGTH_SHORT).show();
                FileStorageHelper.deleteFile(pathVideo);
            }
        }
    }
}
