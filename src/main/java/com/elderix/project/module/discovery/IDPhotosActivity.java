/*
 * Lists ID photos with pull-to-refresh and paged loading, ten items per page. Each request raises
 * pageNum before it is sent; resolveData replaces the list on a first load or refresh, appends on
 * load-more, and ends paging when a page comes back short. Tapping a photo opens the detail pager
 * with the whole list, the page number and the position, and the result it returns replaces this
 * list and the scroll position. A like tap sends a toggle request and updates the item and its
 * visible cell when the server answers with 200.
 */
package com.elderix.project.module.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.CustomLoadMoreView;
import com.elderix.project.common.help.ItemHomeDecoration;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.IDPhotosData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.MyContentLinearLayoutManager;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ID照列表
 */
public class IDPhotosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Backing list handed to the adapter with setNewData; it is cleared on refresh and on a
     * returned result, and read by position in like and onItemClick.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    private ItemListAdapter mAdapter;
    /**
     * True while the current request is a load-more; it decides append versus replace in
     * resolveData and whether an error rolls the page number back.
     */
    private boolean isLoadMore = false;
    /**
     * True until the first page arrives; an error during that time shows the retry view instead of
     * a toast.
     */
    private boolean isFirstLoad = true;
    /**
     * Number of the most recent page requested, raised before each request.
     */
    private int pageNum;
    //点赞图标
    private AppCompatImageView ivLike;
    //点赞数量
    private AppCompatTextView tvLikeNum;
    //点击位置
    private int postion;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private final int REQUEST_CODE = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_id_photos;
    }

    @Override
    protected void initView() {
        setCenterTitle("ID\u7167");
        initPageNum();
        srl.setOnRefreshListener(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new MyContentLinearLayoutManager(getApplicationContext(), 2));
        ItemHomeDecoration decoration = new ItemHomeDecoration();
        rv.addItemDecoration(decoration);
        mAdapter = new ItemListAdapter();
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list marks the next request as load-more before fetching.
        mAdapter.setOnLoadMoreListener(() -> {
            isLoadMore = true;
            initData();
        }, rv);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to page zero makes the next request ask for page one, and isFirstLoad brings
        // back the replace path and the retry view.
        isLoadMore = false;
        isFirstLoad = true;
        initPageNum();
        initData();
    }

    private void initPageNum() {
        pageNum = 0;
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        // Pre-increment advances the counter before the request: after a reset the first call asks
        // for page 1, then 2, and so on.
        params.put("pageNum", String.valueOf(++pageNum));
        params.put("numPerPage", String.valueOf(10));
        params.put("userID", UserManager.getInstance().getUserId());
        String sign = CommonUtils.signAfterMd5(params);
        params.put("sign", sign);
        Request call = PPHttp.get("Api/piaoliupingGetIDPhotosList.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy());
        call.execute(new EduHttpCallBack<List<IDPhotosData>>() {
            @Override
            public void onHttpSuccessEmpty() {
                super.onHttpSuccessEmpty();
                mAdapter.loadMoreEnd();
            }

            @Override
            public void onHttpSuccess(List<IDPhotosData> list) {
                if (list != null && list.size() > 0) {
                    // A refresh in progress discards the old items so the first page replaces
                    // them, and pins the counter to 1.
                    if (srl != null && srl.isRefreshing()) {
                        if (!ObjectUtils.isEmpty(datas)) {
                            datas.clear();
                        }
                        pageNum = 1;
                    }
                    resolveData(list);
                } else {
                    ToastUtils.showShort("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                }
            }

            @Override
            public void onHttpError(String code, String msg) {
                // Only the first error shows the retry view. Later errors toast the message and,
                // for a load-more, undo the increment so the next attempt asks for the same page
                // again; for example, a failed page 3 puts pageNum back at 2.
                if (isFirstLoad) {
                    showRetry();
                    isFirstLoad = false;
                } else {
                    ToastUtils.showShort(msg);
                    showContent();
                    if (isLoadMore) {
                        pageNum--;
                        mAdapter.loadMoreFail();
                    }
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                showContent();
                // Stops the refresh spinner whatever the outcome.
                if (srl != null && srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }
            }
        });
    }

    private void resolveData(List<IDPhotosData> rewardDetailCommentData) {
        LogUtils.d("rewardDetailCommentData:" + rewardDetailCommentData.size());
        if (ObjectUtils.isEmpty(rewardDetailCommentData)) {
            //如果第一次加载为空，那么根本没有数据，就不再加载更多
            if (isFirstLoad) {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        //将首次加载标志置为false
        isFirstLoad = false;
        // A first load or refresh adds to datas and hands the whole list to the adapter; a
        // load-more pushes only the new page into the adapter.
        if (!isLoadMore) {
            datas.addAll(rewardDetailCommentData);
            mAdapter.setNewData(datas);
        } else {
            if (rewardDetailCommentData.size() > 0) {
                mAdapter.addData(rewardDetailCommentData);
            }
        }
        LogUtils.d("datas:" + datas.size());
        // Fewer than ten items means the server has no further page, so the load-more footer shows
        // its end state; a full page re-arms it.
        if (rewardDetailCommentData.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
        showContent();
    }

    /**
     * 点击ID照，跳转ID照详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
        // The adapter's items are cast one by one into a typed list, because the detail screen
        // reads an ArrayList of IDPhotosData.
        List<IDPhotosData> data = new ArrayList<>();
        if (datas != null && datas.size() > 0) {
            for (MultiItemEntity datum : datas) {
                data.add((IDPhotosData) datum);
            }
            LogUtils.d("datas.size():" + datas.size() + ",idPhotosDatas.size():" + data.size());
        }
        this.postion = postion;
        ivLike = (AppCompatImageView) adapter.getViewByPosition(postion, R.id.iv_like);
        tvLikeNum = (AppCompatTextView) adapter.getViewByPosition(postion, R.id.tv_like_num);
        Bundle bundle = new Bundle();
        // The detail screen receives the list, the last requested page and the tapped index, and
        // keeps paging from that page.
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        bundle.putInt("page", pageNum);
        bundle.putInt("postion", postion);
        ActivityUtils.startActivityForResult(bundle, this, IDPhotoActivity.class, REQUEST_CODE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
        switch (view.getId()) {
            case R.id.iv_like:
                // The like reply looks up the cell views for its own position when it arrives.
                this.postion = postion;
                ivLike = (AppCompatImageView) view;
                tvLikeNum = (AppCompatTextView) adapter.getViewByPosition(postion, R.id.tv_like_num);
                like(postion);
                break;
            default:
                break;
        }
    }

    /**
     * 点赞
     * @param position
     */
    private void like(int position) {
        // The item object is captured here, so the reply updates the same entry even if the user
        // has scrolled since.
        IDPhotosData data = (IDPhotosData) datas.get(position);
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
            public void onHttpSuccessEmpty() {
                super.onHttpSuccessEmpty();
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onHttpError(String code, String msg) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onHttpSuccess(ApiResult<Object> objectApiResult) {
                if ("200".equals(objectApiResult.getCode())) {
                    // Views are looked up again when the reply arrives, because the cell at that
                    // position may have been reused or left the screen; a null lookup leaves that
                    // view alone, and only the item data changes.
                    AppCompatImageView likeView = (AppCompatImageView) mAdapter.getViewByPosition(position, R.id.iv_like);
                    AppCompatTextView likeNumView = (AppCompatTextView) mAdapter.getViewByPosition(position, R.id.tv_like_num);
                    // An unliked item becomes liked with one more like, and a liked item becomes
                    // unliked with one fewer.
                    if (data.IsLove == 0) {
                        data.IsLove = 1;
                        data.LoveNumber++;
                        if (likeView != null) {
                            likeView.setImageResource(R.drawable.like_yes);
                        }
                    } else {
                        data.IsLove = 0;
                        data.LoveNumber--;
                        if (likeView != null) {
                            likeView.setImageResource(R.drawable.like_no);
                        }
                    }
                    if (likeNumView != null) {
                        likeNumView.setText(String.valueOf(data.LoveNumber));
                    }
                } else {
                    ToastUtils.showShort(objectApiResult.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 10000 result from the detail screen is taken; it replaces the list, the page
        // number and the position with the ones the detail screen ended on.
        if (requestCode == REQUEST_CODE && resultCode == 10000) {
            ArrayList<IDPhotosData> parcelableArrayListExtra = data.getParcelableArrayListExtra("data");
            if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                pageNum = data.getIntExtra("page", 0);
                postion=data.getIntExtra("postion", 0);
                datas.clear();
                datas.addAll(parcelableArrayListExtra);
                mAdapter.setNewData(datas);
                LogUtils.d("size:" + parcelableArrayListExtra.size() + ",pageNum:" + pageNum);
                // This is the same short-page test the detail screen uses: 23 items ends paging,
                // while 30 leaves it open.
                if (parcelableArrayListExtra.size() % 10 != 0) {
                    mAdapter.loadMoreEnd();
                }
                // Scrolls back to the photo the detail pager was showing when it closed.
                rv.scrollToPosition(postion);
            }
        }
    }

}
