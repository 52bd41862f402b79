package com.elderix.project.model.data;

/**
 * An option of a bottom picker: its title, id and whether it is chosen.
 */
public class BottomData {

    private String title;
    private String id;
    private boolean checked;

    public BottomData(String title, String id, boolean checked) {
        this.title = title;
        this.id = id;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }
}
