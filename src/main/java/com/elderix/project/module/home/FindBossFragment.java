/*
 * Lists users from a paged server endpoint, with pull-to-refresh and load-more at the list end.
 * The first page loads lazily once the fragment is prepared and visible. page holds the next page
 * to request, and isLoadEnd marks a load-more request as in flight. All responses go through
 * loadDatas, whose callbacks update the list and reset that flag. Tapping a row opens the user's
 * profile, and the talk button opens a chat with them.
 */
package com.elderix.project.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.help.ItemHomeDecoration;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.SeiyuuBossData;
import com.elderix.project.module.home.adapter.SeiyuuBossAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindBossFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Set when the widgets exist and cleared on the first lazy load, so the automatic first load
     * happens only once.
     */
    private boolean isPrepared;
    private SeiyuuBossAdapter mAdapter;
    private List<SeiyuuBossData> dataList=new ArrayList<>();
    private int page=1;
    /**
     * True while a load-more request is running. Another load-more trigger during that time ends
     * loading instead of sending a second request.
     */
    private boolean isLoadEnd=false;

    /**
     * The empty bundle matters because lazyLoad loads only when getArguments() is non-null.
     */
    public static FindBossFragment getInstance() {
        FindBossFragment fragment = new FindBossFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void initWidget(View view) {
        isPrepared = true;
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new ItemHomeDecoration());
        mAdapter  =  new SeiyuuBossAdapter(dataList);
        rvContent.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isLoadEnd) {
                    isLoadEnd = true;
                    loadDatas(page);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the views are ready, the fragment is visible and nothing has been loaded
        // yet.
        if (isPrepared && isVisible && dataList.size()==0) {
            isPrepared = false;
            if(getArguments() != null){
                showLoading();
                loadDatas(page);
            }
        }
    }

    private void loadDatas(int pageid) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("pageid", String.valueOf(pageid));
        UserData userData = UserManager.getInstance().getUserData();
        if (userData!=null){
            if (userData.getUser_sex()){
                params.put("typepop","0");
            }else {
                params.put("typepop","1");
            }
        }else {
            params.put("typepop","0");
        }
        // sign is computed after userid, pageid and typepop are set, so it covers all three.
        params.put("sign", CommonUtils.signAfterMd5(params));

        Http.getHttpService().getSeryuuBossData( "Api/piaoliupingsound_call/calltypepop.aspx", params).compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<SeiyuuBossData>>(MyApp.getAppContext()) {


                    @Override
                    protected void onSuccess(List<SeiyuuBossData> datalist) {
                        // For a refresh, the old rows are cleared before the new page is appended.
                        // This happens only when the spinner is active and the network is
                        // available.
                        if (mRefreshLayout !=null && mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())){
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty page adds nothing and leaves page unchanged. For a load-more it
                        // also tells the adapter there is no more data.
                        if (datalist.size()==0){
                            if (isLoadEnd){
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            if (isLoadEnd){
                                mAdapter.loadMoreComplete();
                                isLoadEnd=false;
                            }
                            dataList.addAll(datalist);
                            // For example, a refresh asks for page 1, and success sets page to 2
                            // so the next load-more asks for page 2.
                            page++;
                            mAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // The load-more is marked failed and the flag cleared so the user can
                        // retry; page stays the same, so the retry asks for the same page.
                        if (isLoadEnd){
                            mAdapter.loadMoreFail();
                            isLoadEnd=false;
                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (isLoadEnd){
                            mAdapter.loadMoreFail();
                            isLoadEnd=false;
                        }

                    }

                    @Override
                    protected void onFinish() {
                        try {
                            if(mRefreshLayout!=null && mRefreshLayout.isRefreshing()){
                                mRefreshLayout.setRefreshing(false);
                            }
                        }catch (Exception e){

                        }
                        hideLoading();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1. The rows already shown are replaced in onSuccess because the
        // spinner is active at that point.
        page=1;
        loadDatas(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position outside dataList throws here, and the exception is swallowed so the tap does
        // nothing.
        try {
            CommonUtils.goPersonMain(getContext(),dataList.get(position).getUserid());
        }catch (Exception e){

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_talk:
                // Reads the row directly from dataList by position, so this assumes the adapter
                // and dataList hold the same rows.
                CommonUtils.goSingleMessage(getContext(),dataList.get(position).getUserid(),dataList.get(position).getUsername(),dataList.get(position).getSound_pic());
                break;
        }
    }
}
