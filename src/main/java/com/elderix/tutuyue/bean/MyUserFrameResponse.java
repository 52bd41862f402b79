/*
 * Keeps one user frame entry with the same shape as MyCarResponse: a getter-only have_base_id and
 * day, a settable frame name and link, and two separate boolean flags.
 */
package com.elderix.tutuyue.bean;

public class MyUserFrameResponse {

    private String have_base_id;
    /**
     * checked and selected default to false and are independent; a list can mark one entry
     * selected while several others stay checked.
     */
    private boolean checked;
    private boolean selected;
    private String day;
    private String frameName;
    private String frameUrl;

    public String getHave_base_id() {
        return have_base_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDay() {
        return day;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }
}
