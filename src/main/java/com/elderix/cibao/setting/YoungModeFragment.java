/*
 * Main youth-mode panel whose type picks either the open prompt (0) or the close prompt (1). Its
 * action text posts a YoungEvent, which the hosting YoungModeActivity uses to show the password
 * fragment. In close mode, the tip text opens a chat with customer support.
 */
package com.elderix.cibao.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.event.YoungEvent;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.EventBus;

public class YoungModeFragment extends BaseFragment {
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_pwd_tip)
    TextView tvPwdTip;

    private int type = 0;

    /**
     * The type is stored in the arguments, so initView reads it back after the fragment is
     * created, including after recreation.
     */
    public static YoungModeFragment getInstance(int type) {
        YoungModeFragment fragment = new YoungModeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments, type stays 0, the open variant.
        if (null != bundle) type = bundle.getInt("type");
        setViewByType();
    }

    private void setViewByType() {
        if (type == 0) {
            tvAction.setText("打开青少年模式");
            tvPwdTip.setText("开启前需设置独立密码");
        } else {
            tvAction.setText("关闭青少年模式");
            // In close mode the tip is rebuilt as a span whose second part is coloured and
            // underlined to mark it as tappable.
            SpanUtils.with(tvPwdTip).append("如忘记密码请").append("联系客服").setForegroundColor(ColorUtils.getColor(R.color.color_38A6FF)).setUnderline().create();
        }
    }

    public void changeType(int type) {
        this.type = type;
        setViewByType();
    }


    @OnClick({R.id.tv_action, R.id.tv_pwd_tip})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                // The event chosen here decides whether the activity sets the password fragment to
                // type 0 or type 1.
                if (type == 0) {
                    EventBus.getDefault().post(new YoungEvent(YoungEvent.TO_OPEN_PWD));
                } else {
                    EventBus.getDefault().post(new YoungEvent(YoungEvent.TO_CLOSE_PWD));
                }
                break;
            case R.id.tv_pwd_tip:
                // The tip reacts only in close mode, where it opens a one-to-one chat with a fixed
                // support account id and display name.
                if (type == 1) {
                        CommonUtils.goSingleMessage(getContext(),
                             "10000",
                                "官方客服",
                                "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1574503023602&di=469ac913e61861a389e1c5ec06d8bbb4&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F48%2F03%2F5badeda127840_610.jpg");

                }
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_young_mode;
    }
}
