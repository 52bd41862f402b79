/*
 * Hosts a tabbed shop screen in which four tab labels switch between UserEmployFrameFragment,
 * CarFragment, LianghaoFragment and MvpShopFragment. Each fragment is built on first selection and
 * kept in a field afterwards. The header shows the stored user's avatar and plays their current
 * frame as an SVGA animation, and UserEmployFrameFragment calls notifyHeadFrame to preview another
 * frame in that same view. Purchase results arriving through the receviceBuy overrides and the
 * V5Event subscriber are forwarded only to fragments that already exist, so a tab never opened
 * receives nothing. A BagChange event of type 2 rewrites the stored count for one gift in the
 * local database.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.os.Bundle;
import com.elderix.cibao.shop.CarFragment;
import com.elderix.cibao.shop.LianghaoFragment;
import com.elderix.cibao.shop.MvpShopFragment;
import com.elderix.cibao.shop.MyDressActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.event.V5Event;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;
import com.bralaren.gen.BegResponseDao;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingActivity extends BaseActivity {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_frame)
    SVGAImageView svgaFrame;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;

    /**
     * Each fragment field stays null until its tab is first opened; the forwarding methods below
     * check for null rather than creating the fragment.
     */
    private UserEmployFrameFragment userEmployFrameFragment;
    private CarFragment carFragment;
    private LianghaoFragment lianghaoFragment;
    private MvpShopFragment mvpShopFragment;
    /**
     * Tracks the visible tab: 0 for UserEmployFrameFragment, 1 for CarFragment, 4 for
     * LianghaoFragment and 3 for MvpShopFragment. Index 2 is not assigned by any tab, and the
     * click handler compares against these values to skip reshowing the current tab.
     */
    private int mCurrentFragmentIndex = 0;
    /**
     * Read from the launching intent's "isFromMvp" extra; when true the screen opens on the
     * MvpShopFragment tab instead of the frame tab.
     */
    private boolean isFromMvp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // A missing extras bundle leaves isFromMvp false, so the screen opens on the frame tab at
        // index 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromMvp = bundle.getBoolean("isFromMvp", false);
        }
        if (isFromMvp) {
            tv1.setSelected(false);
            tv2.setSelected(false);
            tv3.setSelected(false);
            tv4.setSelected(true);
            mvpShopFragment = new MvpShopFragment();
            mCurrentFragmentIndex = 3;
            // The final true is passed only when a fragment instance is shown for the first time;
            // switching back to an existing instance passes false.
            showFragment(mvpShopFragment, mCurrentFragmentIndex, true);
        } else {
            tv1.setSelected(true);
            tv2.setSelected(false);
            tv3.setSelected(false);
            tv4.setSelected(false);
            userEmployFrameFragment = new UserEmployFrameFragment();
            // mCurrentFragmentIndex still holds its initial 0 here, which matches the frame tab.
            showFragment(userEmployFrameFragment, mCurrentFragmentIndex, true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Loads the single stored UserData row with greenDAO's unique(), which returns null when
        // no row exists and throws when more than one matches. Both the avatar and the frame below
        // read from this row.
        UserData where = daoSession.getUserDataDao().queryBuilder().unique();
        ImageLoader.displayCircleImg(ShoppingActivity.this, where.getUser_pic(),
                ivHead, R.drawable.ic_default_head, R.drawable.ic_default_head);
        // The stored frame value is handed to SVGAAnimUtil. On success the parsed animation is
        // attached to svgaFrame and started, a load error is ignored, and a thrown exception is
        // only printed, so the screen still opens.
        SVGAParser parser = new SVGAParser(this);
        try {
            SVGAAnimUtil.loadAnimation(parser, where.getUser_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoItem) {
                    svgaFrame.setVideoItem(videoItem);
                    svgaFrame.startAnimation();
                }

                @Override
                public void onSVGAError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.iv_back, R.id.iv_yiwen, R.id.tv_more, R.id.tv_4})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                ActivityUtils.startActivity(MyDressActivity.class);
                break;
            case R.id.tv_1:
                // Selection styling is set before the early return, so tapping the tab that is
                // already active re-marks it without rebuilding anything.
                tv1.setSelected(true);
                tv2.setSelected(false);
                tv3.setSelected(false);
                tv4.setSelected(false);
                if (mCurrentFragmentIndex == 0)
                    return;
                mCurrentFragmentIndex = 0;

                // The first visit creates the fragment and passes true; later visits reuse the
                // kept instance and pass false.
                if (userEmployFrameFragment == null) {
                    userEmployFrameFragment = new UserEmployFrameFragment();
                    showFragment(userEmployFrameFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(userEmployFrameFragment, mCurrentFragmentIndex, false);
                }

                break;
            case R.id.tv_2:
                tv1.setSelected(false);
                tv2.setSelected(true);
                tv3.setSelected(false);
                tv4.setSelected(false);
                if (mCurrentFragmentIndex == 1)
                    return;
                mCurrentFragmentIndex = 1;
                if (carFragment == null) {
                    carFragment = new CarFragment();
                    showFragment(carFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(carFragment, mCurrentFragmentIndex, false);
                }


                break;
            case R.id.tv_3:
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(true);
                tv4.setSelected(false);
                // This tab uses index 4, so any other code that checks for LianghaoFragment must
                // compare against 4.
                if (mCurrentFragmentIndex == 4)
                    return;
                mCurrentFragmentIndex = 4;

                if (lianghaoFragment == null) {
                    lianghaoFragment = new LianghaoFragment();
                    showFragment(lianghaoFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(lianghaoFragment, mCurrentFragmentIndex, false);
                }

                break;

            case R.id.tv_4:
                tv1.setSelected(false);
                tv2.setSelected(false);
                tv3.setSelected(false);
                tv4.setSelected(true);
                if (mCurrentFragmentIndex == 3)
                    return;
                mCurrentFragmentIndex = 3;

                if (mvpShopFragment == null) {
                    mvpShopFragment = new MvpShopFragment();
                    showFragment(mvpShopFragment, mCurrentFragmentIndex, true);
                } else {
                    showFragment(mvpShopFragment, mCurrentFragmentIndex, false);
                }

                break;
            case R.id.iv_yiwen:
                // Shows a one-button dialog whose body comes from the text_lianghao_sm string
                // resource; its click listener is empty.
                EasyAlertDialogHelper.showOneButtonDiolag(ShoppingActivity.this, "靓号说明",
                        UiUtil.getString(ShoppingActivity.this, R.string.text_lianghao_sm), "知道了", false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                break;
        }
    }

    /**
     * Each receviceBuy override lets the base class handle the event first, then passes it to the
     * matching fragment only if that tab has been opened.
     */
    @Override
    public void receviceBuyLianghao(SocketEvent event) {
        super.receviceBuyLianghao(event);
        if (lianghaoFragment != null) {
            lianghaoFragment.receviceBuyLianghao(event);
        }
    }

    //    购买头像
    @Override
    public void receviceBuyHeadFrame(SocketEvent event) {
        super.receviceBuyHeadFrame(event);
        if (userEmployFrameFragment != null) {
            userEmployFrameFragment.receviceBuyHeadFrame(event);
        }
    }

    //    购买爱车
    @Override
    public void receviceBuyCar(SocketEvent event) {
        super.receviceBuyCar(event);
        if (carFragment != null) {
            carFragment.receviceBuyCar(event);
        }

    }

    /**
     * EventBus delivers this on the main thread, so the fragment can touch its views directly; the
     * event is dropped if MvpShopFragment has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(V5Event event) {
        if (mvpShopFragment != null) {
            mvpShopFragment.receviceBuyChip(event);
        }
    }

    /**
     * Called by UserEmployFrameFragment when a frame is tapped. It replaces the header animation
     * with a preview of the given value, loaded the same way as the initial frame, with errors
     * ignored.
     */
    public void notifyHeadFrame(String values) {
        SVGAParser parser = new SVGAParser(this);

        try {
            SVGAAnimUtil.loadAnimation(parser, values, new SVGAAnimUtil.SVGAAnimListener() {
                @Override
                public void onSVGASuccess(SVGAVideoEntity videoItem) {
                    svgaFrame.setVideoItem(videoItem);
                    svgaFrame.startAnimation();
                }

                @Override
                public void onSVGAError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (svgaGiftAnimView != null)
            svgaGiftAnimView.clear();
    }

    public void playAnim(MsgBean msgBean) {
        // Stops whatever is playing before showing the animation for msgBean.
        svgaGiftAnimView.stop();
        svgaGiftAnimView.showAnim(msgBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BagChange change) {
        // Only type 2 changes are applied; other types are ignored by this screen.
        if (change.getType() == 2) {
            changeBeg(change);

        }
    }

    private void changeBeg(BagChange change) {
        // Looks up the stored BegResponse whose Gift_id equals the event's gift id, and unique()
        // gives null for an unknown gift, which is then skipped. For example, a change with gift
        // id 12 and num 5 sets that row's price_number to 5 and writes it back.
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(change.getGiftId())).unique();
        if (begResponse != null) {
            // Any exception from setting or updating the row is swallowed, so this event handler
            // does not throw.
            try {
                begResponse.setPrice_number(change.getNum());
                DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
            } catch (Exception e) {
            }
        }
    }
}
