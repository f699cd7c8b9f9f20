package com.ralmevia.video.downloader.MCHRH4354356;

/**
 * One video of VideoGalleryAdapterDemo: its file path and its duration text ("" or null for none).
 */
public class VideoItem {

    private final String path;
    private final String duration;

    public VideoItem(String path, String duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
