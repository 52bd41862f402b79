/*
 * Read-only option with a picture URL, a count, a beishu string and the flags checked, showAnim
 * and xiazhu. Nothing here sets a field, so the booleans stay false unless reflection fills them.
 */
package com.elderix.project.model.data;

public class MermaidData {

    private boolean checked;
    private boolean showAnim;
    private String beishu;
    private String count;
    private String picUrl;
    private boolean xiazhu;

    public boolean isChecked() {
        return checked;
    }

    public boolean isShowAnim() {
        return showAnim;
    }

    public String getBeishu() {
        return beishu;
    }

    public String getCount() {
        return count;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isXiazhu() {
        return xiazhu;
    }
}
