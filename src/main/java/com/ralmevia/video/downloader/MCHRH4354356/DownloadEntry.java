/*
 * Holds a download task together with an integer id, both replaceable through setters; it does no
 * checking of its own, so either value can be set to anything, including a null task.
 */
package com.ralmevia.video.downloader.MCHRH4354356;

import com.ralmevia.video.downloader.UDGHFDJ56556564.DownloadAsyncTask;

public class DownloadEntry {
    public DownloadEntry(DownloadAsyncTask async, int id){
        this.async = async;
        this.id = id;
    }

    private DownloadAsyncTask async;
    private int id;

    public DownloadAsyncTask getAsync() {
        return async;
    }

    public int getId() {
        return id;
    }

    public void setAsync(DownloadAsyncTask async) {
        this.async = async;
    }

    public void setId(int id) {
        this.id = id;
    }
}
