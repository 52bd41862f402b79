/*
 * Builds the invite-a-friend screen, which shows the user's avatar and a QR code carrying their
 * user id, asks SocketApi for the invite text and the member and coin counts, and loads the invite
 * record list over HTTP. The SocketApi replies come back later as event-bus events. This is why
 * updateActivityConfig turns the bus on, and the two onEventManThread overloads then fill
 * tvContent, tvCoin and tvPeople. Two tabs switch between the share icon row and the record list,
 * and mAdapter's data decides when the empty label shows. The share buttons go to an
 * InvitePicFragment built from the first stored share-picture row, and a long press on the code or
 * the save label writes qrCode to external storage.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.InviteFriendTextEvent;
import com.elderix.project.event.InviteRecordEvent;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.widget.EncodingUtils;
import com.elderix.tutuyue.bean.InviteRecordData;
import com.elderix.tutuyue.bean.baseKey.SharePicBean;
import com.elderix.tutuyue.mvpactivity.mine.InvitePicFragment;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.UiUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vocie.yidui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InviteFriendActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tvContent; // 邀请内容
    @BindView(R.id.tv_invite)
    TextView tvInvite; // 邀请
    @BindView(R.id.tv_invite_list)
    TextView tvInviteList; // 邀请记录
    @BindView(R.id.tv_empty)
    TextView tvEmpty; // 无列表数据时显示
    @BindView(R.id.ll_invite)
    LinearLayout llIcon; // icon 列表
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite; // 邀请列表
    @BindView(R.id.iv_code_bg)
    ImageView ivCode; // 二维码
    @BindView(R.id.iv_bot_head)
    ImageView ivBotHead; // 用户头像
    @BindView(R.id.tv_coin)
    TextView tvCoin; // 金币数量
    @BindView(R.id.tv_people)
    TextView tvPeople; // 成员数量

    /**
     * Created only when the local share-picture table has at least one row; otherwise it stays
     * null and the share handlers do nothing.
     */
    private InvitePicFragment currentFragment;

    private ItemListAdapter mAdapter;
    /**
     * The same list object is appended to and handed to mAdapter, so it only grows while the
     * activity lives.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();

    /**
     * Built once in initView and reused by saveBitmap; if encoding yields null, the ImageView is
     * left without an image.
     */
    private Bitmap qrCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friend2;
    }

    @Override
    protected void initView() {
        setCenterTitle("邀请好友");
        // The invite tab starts selected; onClickViewed moves the selected flag between the two
        // tabs.
        tvInvite.setSelected(true);
        SocketApi.getInviteText(); // 获取邀请文案
        // 获取当前成员，金币
        SocketApi.getInviteData();
        ImageLoader.displayCircleImg(this, UserManager.getInstance().getUserData().getUser_pic(), ivBotHead);

        // Encodes a download link that ends in the current user's id, 100dp square converted to
        // pixels, so each user's code carries their own id.
        qrCode = EncodingUtils.createQRImage("http://api.app.example:9001/Api/Advertis/down_referrer" +
                ".html?channelid=1156&referrer=" + UserManager.getInstance().getUserId(), UiUtil.dip2px(100), UiUtil
                .dip2px(100));
        // Puts the launcher icon over the code; the null check below guards against a null result.
        qrCode = EncodingUtils.addLogo(qrCode,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        if (qrCode != null) {
            ivCode.setImageBitmap(qrCode);
        }

        mAdapter = new ItemListAdapter();
        rvInvite.setLayoutManager(new LinearLayoutManager(this));
        rvInvite.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // 获取邀请记录
        Map<String, String> params2 = new HashMap<>();
        params2.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed from the map as it stands here, so any further parameter must be
        // put before this line to be covered by the signature.
        params2.put("sign", CommonUtils.signAfterMd5(params2));

        PPHttp.get("http://api.app.example:9001/Api/piaoliupinguser_referrer/user_referrer.aspx")
                .params(params2).lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<InviteRecordData>>() {
                    @Override
                    public void onHttpSuccess(List<InviteRecordData> recordDataList) {
                        // Rows are appended to mDataList, which is passed back to setNewData, so a
                        // second successful load would add the same records again.
                        mDataList.addAll(recordDataList);
                        mAdapter.setNewData(mDataList);
                        showContent();
                    }

                    @Override
                    public void onHttpSuccessEmpty() {

                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        // The server message is shown as a toast and the list is left as it was.
                        ToastUtils.showShort(msg);
                        showContent();
                    }
                });

        // Only the first stored row is used; its three columns become the fragment's picUrl, type
        // and qrCodeUrl arguments.
        List<SharePicBean> list =
                DbHelper.getInstance().getDaoSession().getSharePicBeanDao().loadAll();
        if (list.size() > 0) {
            currentFragment = new InvitePicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("picUrl", list.get(0).getGroup_key());
            bundle.putString("type", list.get(0).getGroup_values());
            bundle.putString("qrCodeUrl", list.get(0).getGroup_values_one());
            currentFragment.setArguments(bundle);
        }

        // Null when the table was empty, so no fragment is added to the fl container.
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl, currentFragment, "invite")
                    .commit();
        }
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Turns on the event bus so the @Subscribe methods below receive the SocketApi replies.
        activityConfig.setOpenEventBus(true);
    }

    @OnLongClick({R.id.iv_code_bg, R.id.tv_save})
    public boolean onLongClickViewed(View v) {
        switch (v.getId()) {
            case R.id.iv_code_bg:
            case R.id.tv_save:
                saveBitmap();
                break;
        }
        return false;
    }

    @OnClick({R.id.tv_invite, R.id.tv_invite_list})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_invite:
                tvInvite.setSelected(true);
                llIcon.setVisibility(View.VISIBLE);
                tvInviteList.setSelected(false);
                rvInvite.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                break;
            case R.id.tv_invite_list:
                tvInvite.setSelected(false);
                llIcon.setVisibility(View.GONE);
                tvInviteList.setSelected(true);
                rvInvite.setVisibility(View.VISIBLE);
                if (mAdapter.getData().isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe
    public void onEventManThread(InviteFriendTextEvent event) {
        if (ObjectUtils.isNotEmpty(event.getMsg()) && event.getMsg().contains("-")) {
            tvContent.setText(event.getMsg().replaceAll("-", "\n"));
        } else {
            tvContent.setText(event.getMsg());
        }
    }

    @Subscribe
    public void onEventManThread(InviteRecordEvent event) {
        try {
            String[] s = event.getMsg().split("-");
            SpanUtils.with(tvCoin)
                    .append(s[2]).setForegroundColor(ColorUtils.getColor(R.color.color_FB3232))
                    .append("金币").setForegroundColor(ColorUtils.getColor(R.color.color_9E9E9E))
                    .create();
            SpanUtils.with(tvPeople)
                    .append(s[1]).setForegroundColor(ColorUtils.getColor(R.color.color_FB3232))
                    .append("人").setForegroundColor(ColorUtils.getColor(R.color.color_9E9E9E))
                    .create();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_qq, R.id.tv_weixin_circle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                if (null == currentFragment) return;
                currentFragment.share(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.tv_qq:
                if (null == currentFragment) return;
                currentFragment.share(SHARE_MEDIA.QQ);
                break;

            case R.id.tv_weixin_circle:
                if (null == currentFragment) return;
                currentFragment.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the share SDK's handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存二维码到本地
     */
    public void saveBitmap() {
        try {
            saveBitmap(qrCode, "invite.jpg", true);
        } catch (Exception e) {
            AppLog.e("异常：" + e.getMessage());
        }
    }

    /**
     * Writes bm as a JPEG at quality 90 under the external DCIM folder and then inserts it into
     * the media store. It returns the file on success. It returns null with a failure toast when
     * compress returns false or the file cannot be opened or written.
     */
    private File saveBitmap(final Bitmap bm, String fileName, boolean isAddToGallery) {
        String saveFilePathTemp;
        // One device brand gets the Camera subfolder; every other brand writes directly under
        // DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            saveFilePathTemp = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else {
            saveFilePathTemp = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }

        File file = new File(saveFilePathTemp);
        // An existing file of the same name is removed, so each save replaces the previous
        // invite.jpg.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            // When compress returns false, the success branch is skipped and control falls through
            // to the failure path below.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, outStream)) {
                outStream.flush();
                // The stream is closed before the media store reads the path. The finally block
                // closes it again, which FileOutputStream permits.
                outStream.close();
                // The returned URI is not used. The success toast depends on isAddToGallery, which
                // the no-argument saveBitmap passes as true.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                if (isAddToGallery) {
                    ToastUtils.showShort("保存成功：" + file.getAbsolutePath());
                }
                return file;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached whenever the success branch did not return: a scan request for the path is
        // broadcast and failure is reported.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveFilePathTemp)));
        ToastUtils.showShort("保存失败");
        return null;
    }

}
