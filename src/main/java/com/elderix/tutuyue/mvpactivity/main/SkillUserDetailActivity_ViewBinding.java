/*
 * Connects a SkillUserDetailActivity to its layout through ButterKnife. The constructor fills
 * thirty-four fields of the activity from source and gives six views a click listener that calls
 * the activity's onViewClicked with the clicked view. Four of those six views are also fields,
 * while btn_send_gift and btn_chat are click targets only. unbind reverses this: it nulls the
 * activity's fields and this object's view references, removes the listeners, and can be called
 * only once.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.utils.JudgeNestedScrollView;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.StarBar;
import com.elderix.tutuyue.widget.TitleLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.vocie.yidui.R;

public class SkillUserDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is what makes a second unbind call throw.
     */
    private SkillUserDetailActivity target;

    /**
     * The six click targets, held so unbind can detach their listeners; each is set in the
     * constructor and nulled in unbind.
     */
    private View viewBtnSendGift;
    private View viewBtnChat;
    private View viewBtnOrder;
    private View viewLinConcern;
    private View viewImgHead;
    private View viewLinVoice;

    /**
     * Lookups run in a fixed order and stop at the first id missing from source, with an
     * IllegalStateException whose message carries the description string. If the layout lacks an
     * id, the activity is left with only the earlier fields set.
     */
    public SkillUserDetailActivity_ViewBinding(final SkillUserDetailActivity target, View source) {
        this.target = target;

        View view;
        // img_head is needed both as the CircleImageView field and as a click target. It is looked
        // up once as a View, then castView checks and converts it for the field, failing with the
        // same kind of exception if the layout's view is of another class.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        viewImgHead = view;
        // Each listener captures the final target, so the view keeps the activity reachable until
        // unbind clears the listener. Because the listener is debouncing, a fast double tap gets
        // through only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // For views that are fields only, findRequiredViewAsType does the lookup and the class
        // check in a single call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSkillLevel = Utils.findRequiredViewAsType(source, R.id.iv_skill_level, "field 'ivSkillLevel'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_Id, "field 'tvId'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
        target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarBar.class);
        target.tvSkillPrice = Utils.findRequiredViewAsType(source, R.id.tv_skill_price, "field 'tvSkillPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycle_view, "field 'commentRecycleView'", RecyclerView.class);
        target.ivCharmLev = Utils.findRequiredViewAsType(source, R.id.iv_charm_lev, "field 'ivCharmLev'", ImageView.class);
        target.ivTreasureLev = Utils.findRequiredViewAsType(source, R.id.iv_treasure_lev, "field 'ivTreasureLev'", ImageView.class);
        target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
        // The field name mLlConcern differs from the id lin_concern; the description string
        // follows the field, so an error names mLlConcern.
        view = Utils.findRequiredView(source, R.id.lin_concern, "field 'mLlConcern' and method 'onViewClicked'");
        target.mLlConcern = Utils.castView(view, R.id.lin_concern, "field 'mLlConcern'", LinearLayout.class);
        viewLinConcern = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'mLinearLayout'", LinearLayout.class);
        // btn_order follows the same pattern as img_head: one lookup serves both the Button field
        // and the listener kept in viewBtnOrder.
        view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
        target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
        viewBtnOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The title, app bar, collapsing toolbar, toolbar and coordinator views are fields only;
        // none of them gets a click listener here.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tvVoiceLong = Utils.findRequiredViewAsType(source, R.id.tv_voice_long, "field 'tvVoiceLong'", TextView.class);
        // The ids svgAnim and rel_parent do not match the names of the fields they fill,
        // svgaGiftAnimView and parent, so errors name the field and not the id.
        target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.rel_parent, "field 'parent'", RelativeLayout.class);
        target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        // lin_voice is the last view that is both a field and a click target; its View is kept in
        // viewLinVoice for unbind.
        view = Utils.findRequiredView(source, R.id.lin_voice, "field 'linVoice' and method 'onViewClicked'");
        target.linVoice = Utils.castView(view, R.id.lin_voice, "field 'linVoice'", LinearLayout.class);
        viewLinVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        // btn_send_gift and btn_chat are found only to attach onViewClicked. The activity holds no
        // field for them, so this object's references are their only handles for unbind.
        view = Utils.findRequiredView(source, R.id.btn_send_gift, "method 'onViewClicked'");
        viewBtnSendGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        viewBtnChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Runs once, and a second call throws. The fields are cleared first; then the six listeners
     * are detached and this object's references dropped. After that, none of the bound fields or
     * listeners ties the activity to the layout's views.
     */
    @Override
    public void unbind() {
        SkillUserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means a failure partway through still leaves the
        // binding marked as cleared.
        this.target = null;

        target.imgHead = null;
        target.tvName = null;
        target.ivSkillLevel = null;
        target.ivSex = null;
        target.tvId = null;
        target.tvAbout = null;
        target.tvState = null;
        target.tvSkillName = null;
        target.imgLevel = null;
        target.tvOrderCount = null;
        target.star = null;
        target.tvSkillPrice = null;
        target.tvDesc = null;
        target.tvServiceTime = null;
        target.flexBox = null;
        target.tvCommentCount = null;
        target.commentRecycleView = null;
        target.ivCharmLev = null;
        target.ivTreasureLev = null;
        target.tvConcern = null;
        target.mLlConcern = null;
        target.mLinearLayout = null;
        target.btnOrder = null;
        target.titleLayout = null;
        target.appBar = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.coordinatorLayout = null;
        target.tvVoiceLong = null;
        target.svgaGiftAnimView = null;
        target.parent = null;
        target.img_cover = null;
        target.linVoice = null;
        target.scrollView = null;

        // Setting a listener to null lets go of the anonymous listener and the activity it
        // captured. The order of these six pairs has no effect.
        viewBtnSendGift.setOnClickListener(null);
        viewBtnSendGift = null;
        viewBtnChat.setOnClickListener(null);
        viewBtnChat = null;
        viewBtnOrder.setOnClickListener(null);
        viewBtnOrder = null;
        viewLinConcern.setOnClickListener(null);
        viewLinConcern = null;
        viewImgHead.setOnClickListener(null);
        viewImgHead = null;
        viewLinVoice.setOnClickListener(null);
        viewLinVoice = null;
    }
}
