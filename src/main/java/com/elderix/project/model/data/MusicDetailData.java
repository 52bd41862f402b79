/*
 * Wraps a status code and a DataBean holding one song's image, lyrics and play_url. Fields come
 * only by reflection, so getData returns null when the payload has no data.
 */
package com.elderix.project.model.data;

public class MusicDetailData {

    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String img;
        private String lyrics;
        private String play_url;

        public String getImg() {
            return img;
        }

        public String getLyrics() {
            return lyrics;
        }

        public String getPlay_url() {
            return play_url;
        }
    }
}
