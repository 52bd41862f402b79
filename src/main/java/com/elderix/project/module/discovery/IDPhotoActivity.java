/*
 * Shows ID photos one per page in a swipeable pager, starting from the list, last loaded page
 * number and start position passed in by the caller. As the user nears the end of the list, the
 * page callback requests the next page of ten and appends it to both the local list and the
 * adapter. A like tap sends a toggle request and, on a 200 code, flips the item's like flag and
 * count in place. On finish, the list, page number and current position go back to the caller as
 * the result; the list may have grown.
 */
package com.elderix.project.module.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.IDPhotosData;
import com.elderix.project.module.discovery.adapter.IDPhotoAdapter;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ID照详情
 */

public class IDPhotoActivity extends BaseActivity implements IDPhotoAdapter.OnItemChildClickListener {
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    /**
     * Holds every loaded photo; pages appended here and like changes made here are returned to the
     * caller in finish.
     */
    private ArrayList<IDPhotosData> datas;
    /**
     * Last page number the list covers, returned to the caller so its own paging can continue from
     * here.
     */
    private int pageNum;
    private IDPhotoAdapter mAdapter;
    /**
     * Index of the page on screen; it is set from the extras, updated on every page change and
     * used by like to pick the item.
     */
    private int postion;
    /**
     * Becomes false once a page comes back with fewer than ten items, which stops further loads.
     */
    private boolean isLoadMore = true;
    /**
     * Set while a request is in flight, so a page change during it doesn't start a second load.
     */
    private boolean isLoading;

    @Override
    protected int getLayout() {
        return R.layout.activity_id_photo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vp2 != null) {
            vp2.unregisterOnPageChangeCallback(viewPage2ChangeCallBack);
        }
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            datas = extras.getParcelableArrayList("data");
            pageNum = extras.getInt("page");
            postion = extras.getInt("postion");
            LogUtils.d("size:" + datas.size() + ",pageNum:" + pageNum);
            // Pages hold ten items, so a list whose size isn't a multiple of ten already ends on a
            // short page: 23 items means there is nothing more to fetch, while 20 may have more.
            if (datas.size() % 10 != 0) {
                isLoadMore = false;
            }
            // A missing list, a page number below one or a negative position counts as a failed
            // hand-off and leaves the pager empty.
            if (datas == null || pageNum <= 0 || postion < 0) {
                ToastUtils.showShort("ID\u7167\u83b7\u53d6\u5931\u8d25");
            } else {
                initViewPage2();
            }
        }else {
            ToastUtils.showShort("ID\u7167\u83b7\u53d6\u5931\u8d25");
        }
    }

    /**
     * 切换ID照时的回调
     */
    public ViewPager2.OnPageChangeCallback viewPage2ChangeCallBack = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            postion = position;
            // Items from the selected one to the end: with 20 items, selecting position 16 gives
            // 4, which is below 5, so the next page is fetched while four photos remain.
            int lastNum=datas.size() - position;
            LogUtils.d("isLoadMore:" + isLoadMore);
            if (lastNum < 5 && isLoadMore && !isLoading) {
                AppLog.e("\u52a0\u8f7d\u66f4\u591a\u6570\u636e--------------------------");
                loadData();
            }
        }
    };

    private void initViewPage2() {
        mAdapter = new IDPhotoAdapter(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setData(datas);
        vp2.setAdapter(mAdapter);
        vp2.registerOnPageChangeCallback(viewPage2ChangeCallBack);
        // Jumps straight to the photo that was tapped, without scrolling through the ones before
        // it.
        vp2.setCurrentItem(postion, false);
    }

    /**
     * 加载更多数据
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // pageNum + 1 turns "last loaded page" into "page to request", so page 2 asks for
        // page 3. pageNum itself advances only once that page arrives.
        isLoading = true;
        params.put("pageNum", String.valueOf(pageNum + 1));
        params.put("numPerPage", String.valueOf(10));
        params.put("userID", UserManager.getInstance().getUserId());
        // The signature covers the three paging parameters and is added afterwards, so it isn't
        // part of its own input.
        String sign = CommonUtils.signAfterMd5(params);
        params.put("sign", sign);
        Request call = PPHttp.get("Api/piaoliupingGetIDPhotosList.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy());
        call.execute(new EduHttpCallBack<List<IDPhotosData>>() {
            @Override
            public void onHttpSuccess(List<IDPhotosData> list) {
                isLoading = false;
                if (list != null && list.size() > 0) {
                    pageNum++;
                    datas.addAll(list);
                    mAdapter.addData(list);
                    // A full page of ten may be followed by more; anything shorter is the last
                    // page.
                    if (list.size() != 10) {
                        isLoadMore = false;
                    }else {
                        isLoadMore=true;
                    }
                } else {
                    ToastUtils.showShort("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }

            @Override
            public void onHttpError(String code, String msg) {
                isLoading = false;
                ToastUtils.showShort(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                isLoading = false;
                showContent();
            }
        });
    }


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        activityConfig.setToolbar(false);
    }

    @Override
    public void onItemChildClick(IDPhotoAdapter.IDPhotoHolder viewHolder, int position, View view) {
        ImageView ivLike;
        AppCompatTextView tvLikeNum;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_like:
                ivLike = (ImageView) view;
                tvLikeNum = viewHolder.itemView.findViewById(R.id.tv_like_num);
                like(ivLike, tvLikeNum);
                break;
            case R.id.img_head:
                CommonUtils.goPersonMain(this, datas.get(position).getUserID());
                break;
        }

    }

    /**
     * 点赞
     */
    private void like(ImageView ivLike, TextView tvLikeNum) {
        // The liked item is the one at postion, the page last selected, and the reply handler
        // below updates this same object.
        if (datas != null && datas.size()>0) { IDPhotosData data = datas.get(postion);
        Map<String, Object> params = new HashMap<>();
        params.put("userID", UserManager.getInstance().getUserId());
        params.put("id", String.valueOf(data.ID));
        String sign = CommonUtils.signObjectMd5(params);
        params.put("sign", sign);
        Request call = PPHttp.get("Api/piaoliupingIDPhotosLove.aspx")
                .params((Object) params)
                .lifeCycle(this.bindUntilDestroy());
        call.execute(new EduHttpCallBack<Object>() {
            @Override
            public void onHttpSuccess(Object o) {
            }

            @Override
            public void onHttpError(String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onHttpSuccess(ApiResult<Object> objectApiResult) {
                // Only a 200 code toggles: an unliked item becomes liked and its count rises by
                // one, a liked one is reverted and its count drops by one, and the icon and count
                // text follow.
                if ("200".equals(objectApiResult.getCode())) {
                    if (data.IsLove == 0) {
                        data.IsLove = 1;
                        data.LoveNumber++;
                        ivLike.setImageResource(R.drawable.like_yes);
                        ToastUtils.showShort("\u70b9\u8d5e\u6210\u529f");
                    } else {
                        data.IsLove = 0;
                        data.LoveNumber--;
                        ivLike.setImageResource(R.drawable.like_no);
                        ToastUtils.showShort("\u53d6\u6d88\u70b9\u8d5e");
                    }
                    tvLikeNum.setText(String.valueOf(data.LoveNumber));
                } else {
                    ToastUtils.showShort(objectApiResult.getMsg());
                }
            }
        });}
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("page", pageNum);
        intent.putExtra("postion", postion);
        LogUtils.d("datas:" + datas.size());
        intent.putParcelableArrayListExtra("data", datas);
        setResult(10000, intent);
        super.finish();
    }

}
