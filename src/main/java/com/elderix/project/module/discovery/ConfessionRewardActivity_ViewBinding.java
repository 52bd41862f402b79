/*
 * Binds ConfessionRewardActivity to its inflated views. The constructor finds each view in source,
 * writes the typed reference straight into one of the activity's seventeen fields, and gives
 * thirteen clickable views a listener that forwards to the activity's onClickViewed with the
 * clicked view. unbind reverses this: it nulls the same fields and detaches the same listeners.
 * Constructor and unbind must stay in step, and unbind may run only once per binding.
 */
package com.elderix.project.module.discovery;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ConfessionRewardActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and null afterwards marks
     * the binding as spent.
     */
    private ConfessionRewardActivity target;

    /**
     * Every clickable view is kept here only so unbind can remove its listener. Three of them
     * (submit, voice, gift) have no field in the activity, so these references are the only
     * handles to them.
     */
    private View viewTvSubmit;
    private View viewTvMale;
    private View viewTvFemale;
    private View viewTvBuxianSex;
    private View viewIvVoice;
    private View viewTvTypeVoice;
    private View viewTvTypeTxt;
    private View viewTvTypeBuxian;
    private View viewTvContact;
    private View viewLlGift;
    private View viewIvPic;
    private View viewIvDeletePic;
    private View viewIvDeleteVoice;

    /**
     * Each findRequired call throws when the id is missing from source. The quoted description
     * names the field or method in the error, so a layout that drops any of these ids fails here
     * at bind time.
     */
    public ConfessionRewardActivity_ViewBinding(final ConfessionRewardActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: look it up, cast it into the activity
        // field, remember it for unbind, then attach the listener.
        View view;
        // Display-only views are found and cast in one call and get no listener. The assignment
        // writes the activity's field directly, so that field cannot be private.
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvGiftGold = Utils.findRequiredViewAsType(source, R.id.tv_gift_gold, "field 'tvGiftGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClickViewed'");
        // castView throws if the found view is not an ImageView, and the message names ivPic. On
        // success it is the same object that viewIvPic keeps for unbind.
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        viewIvPic = view;
        // DebouncingOnClickListener ignores a click that comes before its previous one has been
        // reset on the main thread, so a fast double tap reaches onClickViewed once. All thirteen
        // listeners call that one method, which gets the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onClickViewed'");
        target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
        viewTvMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onClickViewed'");
        target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
        viewTvFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // The id is tv_buxian_sex but the field is tvSexBuxian. The description strings use the
        // field name, so errors name tvSexBuxian.
        view = Utils.findRequiredView(source, R.id.tv_buxian_sex, "field 'tvSexBuxian' and method 'onClickViewed'");
        target.tvSexBuxian = Utils.castView(view, R.id.tv_buxian_sex, "field 'tvSexBuxian'", TextView.class);
        viewTvBuxianSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_voice, "field 'tvTypeVoice' and method 'onClickViewed'");
        target.tvTypeVoice = Utils.castView(view, R.id.tv_type_voice, "field 'tvTypeVoice'", TextView.class);
        viewTvTypeVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_txt, "field 'tvTypeTxt' and method 'onClickViewed'");
        target.tvTypeTxt = Utils.castView(view, R.id.tv_type_txt, "field 'tvTypeTxt'", TextView.class);
        viewTvTypeTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type_buxian, "field 'tvTypeBuxian' and method 'onClickViewed'");
        target.tvTypeBuxian = Utils.castView(view, R.id.tv_type_buxian, "field 'tvTypeBuxian'", TextView.class);
        viewTvTypeBuxian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onClickViewed'");
        target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
        viewTvContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // The text input is bound without a listener; only its reference is handed to the
        // activity.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_pic, "field 'ivDeletePic' and method 'onClickViewed'");
        target.ivDeletePic = Utils.castView(view, R.id.iv_delete_pic, "field 'ivDeletePic'", ImageView.class);
        viewIvDeletePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_voice, "field 'ivDeleteVoice' and method 'onClickViewed'");
        target.ivDeleteVoice = Utils.castView(view, R.id.iv_delete_voice, "field 'ivDeleteVoice'", ImageView.class);
        viewIvDeleteVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // The last three display views are bound the same way: found, cast and assigned, with
        // nothing for unbind to detach.
        target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
        target.tvVoiceDesc = Utils.findRequiredViewAsType(source, R.id.tv_voice_desc, "field 'tvVoiceDesc'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // tv_submit, iv_voice and ll_gift are bound only for clicks. The description names just
        // the method, and no activity field is written.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClickViewed'");
        viewIvVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gift, "method 'onClickViewed'");
        viewLlGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
    }

    /**
     * Nulls the activity's view fields and detaches every listener. Each listener is an anonymous
     * class holding target, so after this the views no longer keep the activity reachable.
     */
    @Override
    public void unbind() {
        ConfessionRewardActivity target = this.target;
        // A second call throws because the first one nulled target; call it once, after the
        // constructor has finished.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field work, so the binding counts as spent even if a later
        // line throws.
        this.target = null;

        // All seventeen fields set in the constructor are nulled here. A field added to the
        // constructor must be added to this list too.
        target.ivGift = null;
        target.tvGiftName = null;
        target.tvGiftGold = null;
        target.ivPic = null;
        target.tvMale = null;
        target.tvFemale = null;
        target.tvSexBuxian = null;
        target.tvTypeVoice = null;
        target.tvTypeTxt = null;
        target.tvTypeBuxian = null;
        target.tvContact = null;
        target.etContent = null;
        target.ivDeletePic = null;
        target.ivDeleteVoice = null;
        target.rlVoice = null;
        target.tvVoiceDesc = null;
        target.tvCount = null;

        // Thirteen removals, one per kept view. They run in a different order from the binding,
        // but each view is detached and then dropped.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewTvMale.setOnClickListener(null);
        viewTvMale = null;
        viewTvFemale.setOnClickListener(null);
        viewTvFemale = null;
        viewTvBuxianSex.setOnClickListener(null);
        viewTvBuxianSex = null;
        viewIvVoice.setOnClickListener(null);
        viewIvVoice = null;
        viewTvTypeVoice.setOnClickListener(null);
        viewTvTypeVoice = null;
        viewTvTypeTxt.setOnClickListener(null);
        viewTvTypeTxt = null;
        viewTvTypeBuxian.setOnClickListener(null);
        viewTvTypeBuxian = null;
        viewTvContact.setOnClickListener(null);
        viewTvContact = null;
        viewLlGift.setOnClickListener(null);
        viewLlGift = null;
        viewIvPic.setOnClickListener(null);
        viewIvPic = null;
        viewIvDeletePic.setOnClickListener(null);
        viewIvDeletePic = null;
        viewIvDeleteVoice.setOnClickListener(null);
        viewIvDeleteVoice = null;
    }
}
