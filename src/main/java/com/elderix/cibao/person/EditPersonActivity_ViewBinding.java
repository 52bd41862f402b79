/*
 * Binds EditPersonActivity's views in the ButterKnife pattern. The constructor looks up each
 * required view in source, fills the activity's view fields, and routes clicks from fifteen views
 * to target.onClickViewed through debouncing listeners. The private view fields exist only so
 * unbind can later detach those listeners. unbind must follow the constructor and may run once; it
 * clears the activity's fields and every listener.
 */
package com.elderix.cibao.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.project.widget.VoicePlayView;
import com.vocie.yidui.R;

public class EditPersonActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity is held until unbind. A null value here marks the binding as already
     * cleared.
     */
    private EditPersonActivity target;

    /**
     * One reference is kept for each click-bound view, including rows such as rl_head that have no
     * field on the activity, so unbind can remove their listeners.
     */
    private View viewRlHead;
    private View viewLlNick;
    private View viewLlUserid;
    private View viewLlBirth;
    private View viewLlInterest;
    private View viewLlJob;
    private View viewLlSignature;
    private View viewLlAddress;
    private View viewLlPhone;
    private View viewLlShiming;
    private View viewLinVoice;
    private View viewVoicePlayView;
    private View viewLlPhoto;
    private View viewRlVideo;
    private View viewLlDel;

    public EditPersonActivity_ViewBinding(final EditPersonActivity target, View source) {
        this.target = target;

        // This variable is reused for every click-bound lookup: find the view, cast it into an
        // activity field if it has one, store it, then attach the listener.
        View view;
        // The description string names the field in the error raised if the id is missing from
        // source or the view has another type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvShiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tvShiming'", TextView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        // voice_play_view is both an activity field and a click target. It is therefore found as a
        // plain View, cast into voicePlayView, stored and then wired.
        view = Utils.findRequiredView(source, R.id.voice_play_view, "field 'voicePlayView' and method 'onClickViewed'");
        target.voicePlayView = Utils.castView(view, R.id.voice_play_view, "field 'voicePlayView'", VoicePlayView.class);
        viewVoicePlayView = view;
        // A debouncing listener drops a click that arrives right after one already handled, so a
        // quick double tap calls onClickViewed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener hands over the clicked view itself, so onClickViewed must tell
                // the rows apart from the view it receives.
                target.onClickViewed(clicked);
            }
        });
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
        // ll_del, like voice_play_view, is exposed to the activity as llDelete and also sends its
        // clicks to onClickViewed.
        view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDelete' and method 'onClickViewed'");
        target.llDelete = Utils.castView(view, R.id.ll_del, "field 'llDelete'", LinearLayout.class);
        viewLlDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // From here to the end, the rows are click-only. The activity gets no field for them; only
        // the private reference is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClickViewed'");
        viewRlHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onClickViewed'");
        viewLlNick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_userid, "method 'onClickViewed'");
        viewLlUserid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClickViewed'");
        viewLlBirth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_interest, "method 'onClickViewed'");
        viewLlInterest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job, "method 'onClickViewed'");
        viewLlJob = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_signature, "method 'onClickViewed'");
        viewLlSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClickViewed'");
        viewLlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClickViewed'");
        viewLlPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shiming, "method 'onClickViewed'");
        viewLlShiming = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // lin_voice is a separate click target from voice_play_view, and the two are wired one
        // after the other to the same handler.
        view = Utils.findRequiredView(source, R.id.lin_voice, "method 'onClickViewed'");
        viewLinVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onClickViewed'");
        viewLlPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // rl_video is the last binding. Any view added to the layout with a click needs its own
        // lookup, a stored reference and a matching cleanup in unbind.
        view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClickViewed'");
        viewRlVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
    }

    /**
     * unbind may run only once. A second call throws, because target was already set to null by
     * the first.
     */
    @Override
    public void unbind() {
        EditPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the activity fields, so any later unbind
        // fails at the check above.
        this.target = null;

        // Nulling the activity's view fields stops it from holding views after its layout is gone.
        // Code that reads them afterwards sees null.
        target.ivHead = null;
        target.tvNick = null;
        target.tvUserId = null;
        target.tvBirth = null;
        target.tvInterest = null;
        target.tvJob = null;
        target.tvSignature = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvShiming = null;
        target.tvNotice = null;
        target.voicePlayView = null;
        target.videoCover = null;
        target.llDelete = null;

        // Each listener is removed before its reference is dropped. The anonymous listener
        // captures target, so a view left holding it would keep the activity reachable.
        viewRlHead.setOnClickListener(null);
        viewRlHead = null;
        viewLlNick.setOnClickListener(null);
        viewLlNick = null;
        viewLlUserid.setOnClickListener(null);
        viewLlUserid = null;
        viewLlBirth.setOnClickListener(null);
        viewLlBirth = null;
        viewLlInterest.setOnClickListener(null);
        viewLlInterest = null;
        viewLlJob.setOnClickListener(null);
        viewLlJob = null;
        viewLlSignature.setOnClickListener(null);
        viewLlSignature = null;
        viewLlAddress.setOnClickListener(null);
        viewLlAddress = null;
        viewLlPhone.setOnClickListener(null);
        viewLlPhone = null;
        viewLlShiming.setOnClickListener(null);
        viewLlShiming = null;
        viewLinVoice.setOnClickListener(null);
        viewLinVoice = null;
        // The voice view's and delete row's listeners are cleared here as well, even though their
        // activity fields were nulled above; both kinds of reference must go.
        viewVoicePlayView.setOnClickListener(null);
        viewVoicePlayView = null;
        viewLlPhoto.setOnClickListener(null);
        viewLlPhoto = null;
        viewRlVideo.setOnClickListener(null);
        viewRlVideo = null;
        viewLlDel.setOnClickListener(null);
        viewLlDel = null;
    }
}
