/*
 * Connects a LotteryFragment to its layout through ButterKnife. The constructor looks up seven
 * views into the fragment's fields and gives nine views a click listener that calls the fragment's
 * onViewClicked with the clicked view; unbind undoes both. The constructor runs once the
 * fragment's view exists, with source as its root, and unbind may then be called once. Views that
 * get a listener are also kept in this object's own fields, because unbind needs them to take the
 * listeners off, including views such as iv_rule that the fragment holds no field for.
 */
package com.elderix.tutuyue.mvpactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.vocie.yidui.R;

public class LotteryFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private LotteryFragment target;

    /**
     * The nine click targets, kept only so unbind can remove their listeners; each is set once in
     * the constructor and cleared in unbind.
     */
    private View viewIvRule;
    private View viewLin100;
    private View viewLin10;
    private View viewLin1;
    private View viewViewFlipper;
    private View viewTvRecharge;
    private View viewIvGiftAll;
    private View viewIvDuibao;
    private View viewIvClose;

    /**
     * Every lookup goes through findRequiredView or findRequiredViewAsType, which throw
     * IllegalStateException naming the field or method from the description string when the id is
     * absent from source. A layout missing any of these ids therefore fails here, and fields set
     * before that point stay set.
     */
    public LotteryFragment_ViewBinding(final LotteryFragment target, View source) {
        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvJinbiDesc = Utils.findRequiredViewAsType(source, R.id.tv_jinbi_desc, "field 'tvJinbiDesc'", TextView.class);
        target.ivBaoshi = Utils.findRequiredViewAsType(source, R.id.iv_baoshi, "field 'ivBaoshi'", ImageView.class);
        target.tvXingyunzhi = Utils.findRequiredViewAsType(source, R.id.tv_xingyunzhi, "field 'tvXingyunzhi'", TextView.class);
        // viewFlipper is both a field and a click target: it is found once as a plain View, cast
        // to ViewFlipper for the field, and the same View object gets the listener and is
        // remembered in viewViewFlipper.
        view = Utils.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper' and method 'onViewClicked'");
        target.viewFlipper = Utils.castView(view, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        viewViewFlipper = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once; target is final so each
        // anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.svgaLottery = Utils.findRequiredViewAsType(source, R.id.svga_lottery, "field 'svgaLottery'", SVGAImageView.class);
        target.svgaLotteryOpen = Utils.findRequiredViewAsType(source, R.id.svga_lottery_open, "field 'svgaLotteryOpen'", SVGAImageView.class);
        // From here on the views are click targets only, and all of them call the same
        // onViewClicked. That method receives the clicked view, so it must tell the targets apart
        // itself.
        view = Utils.findRequiredView(source, R.id.iv_rule, "method 'onViewClicked'");
        viewIvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_100, "method 'onViewClicked'");
        viewLin100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_10, "method 'onViewClicked'");
        viewLin10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_1, "method 'onViewClicked'");
        viewLin1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        viewTvRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_gift_all, "method 'onViewClicked'");
        viewIvGiftAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_duibao, "method 'onViewClicked'");
        viewIvDuibao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Releases the fragment's views. It throws if called a second time, clears the target field
     * and nulls the fragment's seven view fields. It then detaches the nine listeners, which each
     * hold a reference to the fragment, so the views no longer keep it reachable.
     */
    @Override
    public void unbind() {
        LotteryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before anything else, so a failure partway through still makes a later
        // unbind call throw rather than run again.
        this.target = null;

        target.tvMoney = null;
        target.tvJinbiDesc = null;
        target.ivBaoshi = null;
        target.tvXingyunzhi = null;
        target.viewFlipper = null;
        target.svgaLottery = null;
        target.svgaLotteryOpen = null;

        // Each pair touches only its own view, so the order in which the nine listeners are
        // removed does not matter.
        viewIvRule.setOnClickListener(null);
        viewIvRule = null;
        viewLin100.setOnClickListener(null);
        viewLin100 = null;
        viewLin10.setOnClickListener(null);
        viewLin10 = null;
        viewLin1.setOnClickListener(null);
        viewLin1 = null;
        viewViewFlipper.setOnClickListener(null);
        viewViewFlipper = null;
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
        viewIvGiftAll.setOnClickListener(null);
        viewIvGiftAll = null;
        viewIvDuibao.setOnClickListener(null);
        viewIvDuibao = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
