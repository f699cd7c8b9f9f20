/*
 * Backs a RecyclerView of AppData rows. Each row is inflated from row_more_app. On bind it gets
 * the entry's name and its icon, which Glide loads from app_icon. A tap on the row builds an
 * ACTION_VIEW intent for app_url and starts it through AppHelper's start helper. The adapter reads
 * dataList directly, so changes to that list show only after the adapter is notified.
 */
package com.ralmevia.video.downloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Grid of other apps: each row shows the app's icon and name, and a tap views its app_url.
 */
public class AppDataAdapter extends RecyclerView.Adapter<AppDataAdapter.ViewHolder> {

    public Activity activity;
    public List<AppData> dataList;

    public AppDataAdapter(Activity activity, List<AppData> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_more_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        AppData appData = dataList.get(position);
        holder.txtAppName.setText(appData.getApp_name());
        // Glide loads the icon in the background and ties the request to the activity's lifecycle.
        Glide.with(activity).load(appData.getApp_icon()).into(holder.imgAppIcon);
        // The intent is built when the row is tapped, so it uses the entry bound at that moment.
        holder.lytApp.setOnClickListener(v -> AppHelper.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse(appData.getApp_url()))));
    }

    @Override
    public int getItemCount() {
        // dataList must not be null. An empty list shows no rows.
        return dataList.size();
    }

    /**
     * Looks up the row's views once, so that binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lytApp;
        public ImageView imgAppIcon;
        public TextView txtAppName;

        public ViewHolder(View v) {
            super(v);
            lytApp = v.findViewById(R.id.lyt_app);
            imgAppIcon = v.findViewById(R.id.img_app_icon);
            txtAppName = v.findViewById(R.id.txt_app_name);
        }
    }
}
