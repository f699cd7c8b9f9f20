/*
 * Turns the JSON config already in AppHelper.response into a grid of other apps, or shows a "not
 * found" text when no usable entry remains. onCreate binds the views, then InternetConnection
 * either shows a retry snackbar while offline or calls viewResponse. viewResponse builds AppData
 * objects and hands them to AppDataAdapter inside a GridLayoutManager. Errors go to AppHelper
 * dialogs anchored on coordinatorLayout, so findViews must run before either path.
 */
package com.ralmevia.video.downloader;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmevia.video.downloader.UDGHFDJ56556564.AppHelper;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of other apps built from the response already held in AppHelper.response. No network
 * request is made on this screen.
 */
public class MoreAppActivity extends AppCompatActivity {

    public CoordinatorLayout coordinatorLayout;
    public RecyclerView recyclerView;
    public TextView txtDataNotFound;

    /**
     * Rebuilt on each successful parse and left null until a response with code "1" is parsed.
     */
    public List<AppData> dataList;

    private void findViews()
    {
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        recyclerView = findViewById(R.id.my_recycler_view);
        txtDataNotFound = findViewById(R.id.txt_data_not_found);
    }

    /**
     * Only a "code" of "1" fills the grid, and any other value shows "msg" in an error dialog.
     * Text that is not JSON, or that lacks "code", "msg", "appData" or one of the four per-app
     * keys, throws and ends in the server-error dialog instead.
     */
    private void viewResponse()
    {
        try
        {
            JSONObject jsonObject = new JSONObject(AppHelper.response);
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            if (code.equals("1"))
            {
                dataList = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("appData");
                for (int i = 0; i < jsonArray.length(); i++) {

                    String app_id = jsonArray.getJSONObject(i).getString("app_id");
                    String app_name = jsonArray.getJSONObject(i).getString("app_name");
                    String app_icon = jsonArray.getJSONObject(i).getString("app_icon");
                    String app_url = jsonArray.getJSONObject(i).getString("app_url");

                    // Entries with an empty id or URL are dropped without notice, so a three-entry
                    // array with one blank "app_url" shows two tiles.
                    if (!app_id.isEmpty() && !app_url.isEmpty())
                    {
                        AppData appData = new AppData();
                        appData.setApp_id(app_id);
                        appData.setApp_name(app_name);
                        appData.setApp_icon(app_icon);
                        appData.setApp_url(app_url);
                        dataList.add(appData);
                    }
                }

                // Three columns unless the config gives a count, so "4" yields four. Non-numeric
                // text throws NumberFormatException, which reaches the server-error dialog after
                // the list is built but before any adapter is set.
                int no_of_columns = 3;
                if (AppHelper.no_of_columns != null &&
                        !AppHelper.no_of_columns.isEmpty()) {
                    no_of_columns = Integer.parseInt(AppHelper.no_of_columns);
                }

                // Grid Layout Manager
                recyclerView.setLayoutManager(new GridLayoutManager(this, no_of_columns));
                AppDataAdapter appDataAdapter = new AppDataAdapter(this,dataList);
                recyclerView.setAdapter(appDataAdapter);

                // dataList was just assigned above, so only its size decides: an empty array hides
                // the grid and shows the not-found text.
                if (dataList != null && dataList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    txtDataNotFound.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    txtDataNotFound.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                AppHelper.alert_dialogError(this,coordinatorLayout,msg);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppHelper.alert_dialogServerError(this,coordinatorLayout);
        }
    }

    /**
     * Offline, the snackbar stays until its RETRY action calls this method again. Each retry shows
     * a fresh snackbar or, once connected, proceeds to viewResponse.
     */
    public void InternetConnection() {
        if(AppHelper.isNetworkDisconnected(this))
        {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE).setAction("RETRY", view ->
                    InternetConnection());
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.snack_light_red));
            snackbar.show();
            snackbar.setActionTextColor(Color.YELLOW);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
        } else {

            viewResponse();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        // Throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        findViews();
        InternetConnection();

        // The interstitial opens here only when the config flag is false.
        if(!AppHelper.is_full_ads_click_time) {
            AppHelper.viewInterstitialAds(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
