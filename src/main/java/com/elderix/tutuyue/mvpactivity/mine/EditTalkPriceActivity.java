/*
 * Lets the user set a message price and a voice-call price and sends both over the socket.
 * initView prefills the message price from the PrivacBean extra and the voice price from the
 * stored UserData row. The title's more button turns empty fields into "0" and calls setPrice.
 * setPrice keeps both values in fields and sends two ChatFeeCmd commands. recSetChatFeeRsponse
 * later uses those fields to post the new message price and save the voice price.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.EditPrice;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.ChatFeeCmd;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.EventBus;

public class EditTalkPriceActivity extends BaseActivity {

    @BindView(R.id.feed_title)
    ActivityTitle title;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_price_voice)
    EditText mEtPriceVoice;


    /**
     * Kept so recSetChatFeeRsponse, which runs after the socket reply, knows which values were
     * sent.
     */
    private String price, voicePrice;

    PrivacBean privacBean;
    private UserData userData;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_talk_price_activity;
    }

    @Override
    protected void initView() {
        title.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
        // unique() expects at most one UserData row; this same row is later updated with the new
        // voice price.
        userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                privacBean = (PrivacBean) extras.getSerializable("privacBean");
            }
            // Both fields are prefilled only when a PrivacBean was passed in the extras.
            if (privacBean != null) {
                editPrice.setText(privacBean.getUser_message_money());
                mEtPriceVoice.setText(userData.getPrice_sound_call());
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        title.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-numeric text makes Double.valueOf throw inside setPrice; the catch shows a
                // message and nothing is sent.
                try {
                    // An empty field is sent as "0": a blank message field with voice "30" sends 0
                    // and 30.
                    if (TextUtils.isEmpty(editPrice.getText()) && TextUtils.isEmpty(mEtPriceVoice.getText())) {
                        setPrice("0", "0");
                    } else if (TextUtils.isEmpty(editPrice.getText())) {
                        setPrice("0", mEtPriceVoice.getText().toString());
                    } else if (TextUtils.isEmpty(mEtPriceVoice.getText())) {
                        setPrice(editPrice.getText().toString(), "0");
                    } else {
                        setPrice(editPrice.getText().toString(), mEtPriceVoice.getText().toString());
                    }
                } catch (Exception e) {
                    toast("请输入正确的价格");
                }
            }
        });


    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 设置聊天价格
     */
    private void setPrice(String price, String voicePrice) {
        this.price = price;
        this.voicePrice = voicePrice;
        // Both strings are parsed as doubles and truncated to int before sending, so "12.9" goes
        // out as "12". The message price is sent with "1" and the voice price with "2".
        double p = Double.valueOf(price);
        double v = Double.valueOf(voicePrice);
        SocketApi.setChatFee(new ChatFeeCmd(UserManager.getInstance().getUserId(), "" + (int) p, "1"));
        SocketApi.setChatFee(new ChatFeeCmd(UserManager.getInstance().getUserId(), "" + (int) v, "2"));
        // The loading state stays until recSetChatFeeRsponse hides it.
        showLoading();
    }

    @Override
    protected void recSetChatFeeRsponse(SocketEvent event) {
        super.recSetChatFeeRsponse(event);
        hideLoading();
        // On "200" the message price string as entered, not truncated, is posted as EditPrice, and
        // the voice price is written to the UserData row. Any exception during that save is
        // swallowed after the success toast.
        if (event.getStatusCode().equals("200")) {
            toast("设置成功");
            EventBus.getDefault().post(new EditPrice("" + price));
            try {
                userData.setPrice_sound_call(voicePrice);
                DbHelper.getInstance().getDaoSession().getUserDataDao().update(userData);
            } catch (Exception e) {

            }

        } else {
            toast("设置失败");
        }
    }


}
