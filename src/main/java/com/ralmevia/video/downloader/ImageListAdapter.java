/*
 * Shows image files from a path list as thumbnail rows: tapping a cell opens the gallery activity
 * on the full path list, and the overflow icon opens a popup menu. The val string picks the menu:
 * "Status" lists offer share and download, and any other value offers share and delete. Download
 * copies the file into AppHelper.folder_saved_path under its own file name and announces it to the
 * media scanner. Delete asks for confirmation, then drops the entry from both dataList and
 * video_path so the two stay index-aligned. Every activity launch goes through the logging
 * startActivity wrapper.
 */
package com.ralmevia.video.downloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    public Activity activity;
    /**
     * The paths shown, one cell per entry; a null list counts as zero items.
     */
    public List<String> dataList;
    /**
     * The path list handed to the gallery; deleteFile removes the same index from it as from
     * dataList, so both lists must start with the same entries in the same order.
     */
    public ArrayList<String> video_path;
    /**
     * "Status" selects the share/download menu; null, empty or any other value selects
     * share/delete.
     */
    public String val;

    public ImageListAdapter(Activity mActivity, List<String> data, ArrayList<String> imgpath, String val) {
        this.dataList = data;
        this.activity = mActivity;
        this.video_path = imgpath;
        this.val = val;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_video_white, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }


    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position. onCreateViewHolder ignores the type, so all rows still share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }



    @Override
    @SuppressLint("NonConstantResourceId")
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Image rows never show the play overlay.
        holder.imgPlay.setVisibility(View.GONE);

        // Glide loads the thumbnail straight from the file path.
        Glide.with(activity).load(dataList.get(position)).into(holder.imgVideoThumb);

        // The listeners capture the position at bind time; they stay correct after a deletion only
        // because deleteFile makes every row rebind.
        holder.lytVideo.setOnClickListener(view -> clickEvents(position));

        holder.imgMenu.setOnClickListener(view -> {

            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.PopupMenu);
            final PopupMenu popup = new PopupMenu(contextThemeWrapper, holder.imgMenu);
            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.video_menu, popup.getMenu());

            // Force the popup to show menu icons through its hidden helper
            try {
                // The helper is reached through reflection; if the field or method is missing, the
                // exception is only printed and the menu still opens.
                Field mFieldPopup = PopupMenu.class.getDeclaredField("mPopup");
                mFieldPopup.setAccessible(true);
                Object mPopup = mFieldPopup.get(popup);
                mPopup.getClass()
                        .getDeclaredMethod("setForceShowIcon", boolean.class)
                        .invoke(mPopup, true);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (val != null && !val.isEmpty() && val.equals("Status")) {
                popup.getMenu().findItem(R.id.action_share).setVisible(true);
                popup.getMenu().findItem(R.id.action_delete).setVisible(false);
                popup.getMenu().findItem(R.id.action_download).setVisible(true);

            } else {
                popup.getMenu().findItem(R.id.action_share).setVisible(true);
                popup.getMenu().findItem(R.id.action_delete).setVisible(true);
                popup.getMenu().findItem(R.id.action_download).setVisible(false);
            }
            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(item -> {
                // Each handled item returns true to mark the click as consumed; unknown ids return
                // false.
                switch (item.getItemId()) {
                    case R.id.action_share:
                        shareVideo(position);
                        return true;
                    case R.id.action_delete:
                        deleteFile(position);
                        return true;
                    case R.id.action_download:
                        downloadVideo(position);
                        return true;

                    default:
                        return false;
                }
            });
            popup.show();
        });
    }

    /**
     * Creates the parent directories and the destination file before the channels open. On success
     * it announces the file to the media scanner, both by broadcast and by a scan listing the path
     * twice, once per MIME type. On failure it removes the destination and rethrows.
     */
    private void copyFile(File source, File destination) throws IOException {
        // mkdirs runs only when the parent folder is missing. An existing destination is kept here
        // and then truncated when FileOutputStream opens it.
        if (!destination.getParentFile().exists())
            destination.getParentFile().mkdirs();

        if (!destination.exists()) {
            destination.createNewFile();
        }
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(destination).getChannel();
            // A single transferFrom call copies from offset 0 up to the source size measured at
            // this point.
            dst.transferFrom(src, 0, src.size());
        } catch (Throwable th) {
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
            // A failed copy leaves no partial file behind to be taken for a saved one.
            destination.delete();
            throw th;
        }
        if (src != null) {
            src.close();
        }
        if (dst != null) {
            dst.close();
        }
        // This is reached only when the copy did not throw.
        Toast.makeText(activity, "Image saved successfully in your storage.", Toast.LENGTH_SHORT).show();
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
        MediaScannerConnection.scanFile(activity, new String[]{destination.getAbsolutePath(), destination.getAbsolutePath()}, new String[]{"image/jpg", "video/mp4"}, new refreshData());

    }

    public static class refreshData implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public void onMediaScannerConnected() {
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
        }
    }

    public void downloadVideo(int position) {
        // When the permission check fails, the user only sees a toast and nothing is copied.
        if (AppHelper.checkWritePermission(activity)) {
            try {
                // The destination keeps the source's last path segment: a source of /x/y/pic.jpg
                // becomes folder_saved_path + "/pic.jpg". An existing file with that name blocks
                // the copy, so nothing is overwritten.
                File file = new File(AppHelper.folder_saved_path + "/" + dataList.get(position).substring(dataList.get(position).lastIndexOf("/") + 1));
                if (file.exists()) {
                    Toast.makeText(activity, "File already saved", Toast.LENGTH_SHORT).show();

                } else {
                    this.copyFile(new File(dataList.get(position)), new File(AppHelper.folder_saved_path + "/" + dataList.get(position).substring(dataList.get(position).lastIndexOf("/") + 1)));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from copyFile ends here, after copyFile has removed the partial
                // destination.
                Toast.makeText(activity, "Unable to save file", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.info_permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletion waits for the Yes button; No or cancelling only closes the dialog.
     */
    public void deleteFile(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage("Are you sure you want to delete this File?");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            File file = new File(this.dataList.get(pos));
            try {
                if (file.exists()) {
                    // The provider authority is the app's package name plus ".provider", the same
                    // one shareVideo uses. The content URI is passed to the content resolver for
                    // deletion, and the path is then rescanned.
                    Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                    activity.getContentResolver().delete(imageUri, null, null);
                    MediaScannerConnection.scanFile(activity, new String[]{this.dataList.get(pos), this.dataList.get(pos)}, new String[]{"image/jpg", "video/mp4"}, new refreshData());

                    // The entry must be removed before the notifications, so that the range and
                    // count they report match the new list; the gallery's paths lose it too.
                    this.dataList.remove(pos);
                    this.video_path.remove(pos);
                    this.notifyItemRemoved(pos);
                    this.notifyItemRangeChanged(pos, dataList.size());
                    // The full refresh after the range notice rebinds every row, which updates the
                    // positions the click listeners captured in onBindViewHolder.
                    this.notifyDataSetChanged();

                    Toast.makeText(activity, "File was Deleted", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes in every case, including when the file no longer exists and
                // the list is left unchanged.
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
            }


        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void shareVideo(int position) {
        // The receiving app is granted read access to the content URI, and the wildcard type
        // leaves the choice of handler open.
        Uri imageUri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(dataList.get(position)));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    @Override
    public int getItemCount() {
        // A null list, which the fragment's scans return when a folder cannot be listed, gives an
        // empty adapter.
        return dataList == null ? 0 : dataList.size();
    }

    private void clickEvents(final int position) {
        Intent intent = new Intent(activity, ImageGalleryActivity.class);

        // The gallery receives the whole path list, and the tapped index as a string, so the
        // receiver has to parse it back to a number.
        intent.putStringArrayListExtra("image_path", video_path);
        intent.putExtra("position", String.valueOf(position));

        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    // Logs the call and starts the activity unless the intent is null
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        // The log line is written even when the intent is null and no activity starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout lytVideo;
        public ImageView imgVideoThumb;
        public ImageView imgPlay;
        public ImageView imgMenu;

        /**
         * The four views are looked up once per holder; imgPlay is hidden again on every bind.
         */
        public ViewHolder(View v) {
            super(v);

            lytVideo = v.findViewById(R.id.lyt_video);
            imgVideoThumb = v.findViewById(R.id.img_video_thumb);
            imgPlay = v.findViewById(R.id.img_video_play);
            imgMenu = v.findViewById(R.id.img_menu);
        }
    }
}
