/*
 * A plain holder for one app entry's id, name, icon URL and link, filled through setters.
 * AppDataAdapter reads the name, icon and link.
 */
package com.ralmevia.video.downloader;

/**
 * One entry of the config's appData list, shown by AppDataAdapter.
 */
public class AppData {

    /**
     * Any field left unset stays null.
     */
    private String app_id, app_name, app_icon, app_url;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
