/*
 * Binds the activity's title bar and member RecyclerView from the given root view and clears both
 * fields on unbind. findRequiredViewAsType throws when a view is absent or has another type, so
 * the layout must contain both ids.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

public class ChatRoomUsersActivity_ViewBinding implements Unbinder {
    private ChatRoomUsersActivity target;

    public ChatRoomUsersActivity_ViewBinding(ChatRoomUsersActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_attention, "field 'mTitle'", ActivityTitle.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatRoomUsersActivity target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;
    }
}
