/*
 * Media entry with pic, video and sound URLs, a typeid, and the flags checked and play. Only
 * checked, pic and play have setters; video, sound and typeid stay null or zero unless reflection
 * fills them.
 */
package com.elderix.project.model.data;

public class MyPersonData {

    private boolean checked;
    private String pic;
    private String video;
    private String sound;
    private boolean play;
    private int typeid;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public String getSound() {
        return sound;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public int getTypeid() {
        return typeid;
    }
}
