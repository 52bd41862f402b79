/*
 * Callbacks signalling when an avatar animation starts and when it ends.
 */
package com.elderix.project.widget.discussionavatarview;

public interface DiscussionAvatarListener {
    void onAnimationStart();

    void onAnimationEnd();
}
