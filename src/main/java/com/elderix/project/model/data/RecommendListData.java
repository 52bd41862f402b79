/*
 * Read-only userid, userpic and usernmae, filled by reflection, plus a checked flag that starts
 * false and changes only through setChecked.
 */
package com.elderix.project.model.data;

public class RecommendListData {

    private boolean checked;
    private String userid;
    private String userpic;
    private String usernmae;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUserid() {
        return userid;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getUsernmae() {
        return usernmae;
    }
}
