/*
 * Mutable media item with a picture URL, a video URL and an int type. Nothing here ties type to
 * which URL is filled in.
 */
package com.elderix.project.model.data;

public class VideoPicData {

    private String picUrl;
    private int type;
    private String videoUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
