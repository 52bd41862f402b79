/*
 * Carries a list of photo strings. The constructor and getter store and return the same list
 * reference, so callers share it.
 */
package com.elderix.project.event;

import java.util.List;

/**
 *  图片修改
 */

public class EditPhotoEvent {
    private List<String> photoDatas;

    public EditPhotoEvent(List<String> photoDatas) {
        this.photoDatas = photoDatas;
    }

    public List<String> getPhotoDatas() {
        return photoDatas;
    }

    public void setPhotoDatas(List<String> photoDatas) {
        this.photoDatas = photoDatas;
    }
}
