package com.elderix.project.event;

import java.util.List;

/**
 * The picture list left after a deletion in the image viewer.
 */
public class DeletePicEvent {

    private List<String> picUrls;

    public DeletePicEvent(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }
}
