/*
 * Shows one category's feed of posts in a pull-to-refresh list that loads more pages as the user
 * scrolls, and sends taps on parts of each row to ordering, profile, media, voice playback, like
 * and comment actions. The tab index in the arguments picks a category from the TopBean rows
 * stored locally. lazyLoad starts the first request once the fragment is both laid out and
 * visible, and loadDatas appends each returned page to dataList, which the adapter displays
 * directly. The refresh, load-more and response paths share page, isLoadEnd and dataList: a
 * refresh resets page to 1, and while the refresh spinner is showing the response clears the list
 * before adding new rows. Likes and comments update the row in place and also send a socket
 * message.
 */
package com.elderix.project.module.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.common.ShowImageDetailActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.project.module.home.adapter.DynamicChildAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.socket.ZanCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.elderix.tutuyue.widget.BottomCommentDialog;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it, after which
     * rvContent and mRefreshLayout are null.
     */
    Unbinder unbinder;
    private DynamicChildAdapter hotAdapter;
    /**
     * List shared with the adapter; the fragment changes it and then notifies the adapter, and
     * click positions index into it.
     */
    private List<IndexDataResponse> dataList = new ArrayList<>();
    /**
     * True once the views are set up; lazyLoad clears it when it starts the first load, so that
     * load runs once per setup.
     */
    private boolean isPrepared;
    /**
     * Category rows read from the local database in lazyLoad; null until then, so refresh and
     * load-more check it before indexing.
     */
    private List<TopBean> topBeans;
    /**
     * Next page number to request; it starts at 1 and rises by one for each non-empty page, so
     * after pages 1 and 2 arrive it is 3.
     */
    private int page = 1;
    /**
     * Set when a load-more request is sent and cleared when that request returns items or fails.
     * After an empty page, every later load-more call just ends the footer.
     */
    private boolean isLoadEnd = false;
    /**
     * Index into topBeans taken from the arguments, defaulting to 0; it is only usable while it is
     * less than topBeans.size().
     */
    private int position;


    /**
     * Stores the tab index in the arguments so it survives fragment recreation; lazyLoad reads it
     * back.
     */
    public static Fragment getInstance(int position) {
        DynamicChildFragment fragment = new DynamicChildFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fragment.setArguments(b);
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
    protected void initWidget(View root) {
        // Marks the views ready so lazyLoad may proceed once the fragment is visible.
        isPrepared = true;
        AppLog.e("initWidget-----");
        mRefreshLayout.setOnRefreshListener(this);
        rvContent.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(manager);
        // The adapter shares dataList, so changing the list and notifying the adapter is enough to
        // show new rows.
        hotAdapter = new DynamicChildAdapter(dataList);
        rvContent.setAdapter(hotAdapter);
        // Inflated with no parent and set as the view the adapter shows while the list has no
        // rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        hotAdapter.setEmptyView(view);

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList and opens the detail screen for that post.
                AppUtils.JumpDynamicDetail(dataList.get(position));
            }
        });

        hotAdapter.setOnItemChildClickListener(this);
        hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Setting isLoadEnd before the call marks the request as a load-more, so the
                // response knows to end, complete or fail the footer.
                if (!isLoadEnd && topBeans != null && position < topBeans.size()) {
                    isLoadEnd = true;
                    loadDatas(page, topBeans.get(position).getType_id());
                } else {
                    hotAdapter.loadMoreEnd();
                }
            }
        }, rvContent);
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the fragment is both visible and has its views ready; a visible call that
        // comes before initWidget does nothing.
        if (!isVisible || !isPrepared) {
            return;
        }
        // Only the first visit loads; returning to a tab that already has rows keeps those rows.
        if (dataList.size() == 0) {
            isPrepared = false;
            Bundle data = getArguments();
            if (data != null) {
                // The categories are read from the local table; a position with no row loads
                // nothing.
                topBeans = DbHelper.getInstance().getDaoSession().getTopBeanDao().loadAll();
                position = data.getInt("position", 0);
                // Guards against a stored table with fewer rows than tabs; for example, position 1
                // with only one row loads nothing.
                if (topBeans != null && topBeans.size() > position) {
                    loadDatas(page, topBeans.get(position).getType_id());
                }
            }
        }
    }

    /**
     * Sends a signed request for one page of one category and merges the result: a refresh clears
     * the rows first, a load-more updates the footer, and each non-empty page is appended and
     * advances page.
     */
    private void loadDatas(int pageId, int type_id) {
        Map<String, String> data = new HashMap<>();
        // An empty string is used when no user id is stored, and it is still sent.
        String userId = SharepreferencesUtils.getString("user_ID", "");
        data.put("userid", userId);
        data.put("pageid", String.valueOf(pageId));
        data.put("type_id", String.valueOf(type_id));
        // The sign is computed over the fields already in the map, so it must be added last and
        // any new field must be put before this line.
        data.put("sign", CommonUtils.signAfterMd5(data));
        Http.getHttpService().getIndexData(data)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<IndexDataResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<IndexDataResponse> datas) {
                        // mRefreshLayout is null once the view is destroyed, so a late response
                        // skips the clearing step.
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) {
                                // Clears the old rows only during a pull-to-refresh, so the fresh
                                // page 1 replaces them instead of being appended.
                                dataList.clear();
                                hotAdapter.notifyDataSetChanged();
                            }
                        }
                        // An empty page ends the footer when it answers a load-more; an empty
                        // first page or refresh page leaves dataList unchanged.
                        if (datas.size() == 0) {
                            if (isLoadEnd) {
                                hotAdapter.loadMoreEnd();
                            }
                        } else {
                            // Completes the footer and allows load-more again only when this
                            // response answers a load-more request.
                            if (isLoadEnd) {
                                hotAdapter.loadMoreComplete();
                                isLoadEnd = false;
                            }
                            dataList.addAll(datas);
                            page++;
                            // Hands the same dataList back to the adapter to redraw all rows.
                            hotAdapter.setNewData(dataList);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Marks the footer as failed and clears the flag so the next scroll may
                        // send a request again.
                        if (isLoadEnd) {
                            hotAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the spinner after any outcome; the null check and the try block
                        // cover a response that arrives after the view is gone.
                        try {
                            if (mRefreshLayout != null) {
                                if (mRefreshLayout.isRefreshing()) {
                                    mRefreshLayout.setRefreshing(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onFail(int code, String error) {
                        // Gives the same footer handling as onError, here for failures reported
                        // with a code.
                        if (isLoadEnd) {
                            hotAdapter.loadMoreFail();
                            isLoadEnd = false;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 before the request; the response's clearing step then replaces the
        // list.
        page = 1;
        // With no valid category nothing is requested, so no onFinish will stop the spinner and it
        // is stopped here.
        if (topBeans == null || position >= topBeans.size()) {
            mRefreshLayout.setRefreshing(false);
            return;
        }
        loadDatas(page, topBeans.get(position).getType_id());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class and keeps the binding for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that arrive later check mRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            if (view.getId() == R.id.iv_order) {//下单
                // Opens the order screen, carrying the row's user and skill fields, only when the
                // skill's start flag is set; otherwise a short toast is shown.
                if (dataList.get(position).isStart_bit()) {
                    Intent intent = new Intent(getContext(), XiadanActivity.class);
                    intent.putExtra("userId", dataList.get(position).getUser_all_id() + "");
                    intent.putExtra("skill_type", dataList.get(position).getSkill_exp());
                    intent.putExtra("skillTypeBaseId", dataList.get(position).getSkill_base_id());
                    intent.putExtra("skill_price", dataList.get(position).getSkill_price());
                    intent.putExtra("skill_cover", dataList.get(position).getSkill_pic());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("该技能已下架");
                }
            } else if (view.getId() == R.id.ll_skill) {
                Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
                intent.putExtra("user_id", dataList.get(position).getUser_all_id() + "");
                intent.putExtra("skill_id", dataList.get(position).getSkill_id());
                startActivity(intent);
            } else if (view.getId() == R.id.iv_head) {
                CommonUtils.goPersonMain(getContext(), dataList.get(position).getUser_all_id() + "");
            } else if (view.getId() == R.id.lin_voice) {
                // Nothing plays when there are no rows or the row has no sound URL.
                if (!ObjectUtils.isNotEmpty(dataList)) return;
                if (TextUtils.isEmpty(dataList.get(position).getSkill_vod_sound())) return;
                SoundBean soundBean = new SoundBean();
                soundBean.setUser_id(dataList.get(position).getUser_all_id() + "");
                soundBean.setUser_name(dataList.get(position).getName_nick());
                soundBean.setUser_pic(dataList.get(position).getUser_pic());
                soundBean.setUser_sound(dataList.get(position).getSkill_vod_sound());
                soundBean.setType(0);
                // If the floating voice window is already showing, it only switches tracks;
                // otherwise the service is started, which needs the overlay permission.
                if (WindowVoiceUtil.getInstance().isShowing()) {
                    WindowVoiceUtil.getInstance().changeMusic(soundBean);
                } else {
                    boolean hasPermission = FloatWindowManager.checkPermission(ActivityUtils.getTopActivity());
                    if (hasPermission) {
                        Intent intent = new Intent(ActivityUtils.getTopActivity(), FloatWindowVoiceService.class);
                        intent.putExtra("SeiyuuData", soundBean);
                        // From API 26 a service started while the app may be in the background
                        // must be launched as a foreground service.
                        if (Build.VERSION.SDK_INT >= 26) {
                            ActivityUtils.getTopActivity().startForegroundService(intent);
                        } else {
                            ActivityUtils.getTopActivity().startService(intent);
                        }
                    } else {
                        // Without the permission the code asks for it and plays nothing; a later
                        // tap after the permission is granted starts the service.
                        FloatWindowManager.applyPermission(ActivityUtils.getTopActivity(), new FloatWindowManager.NotopemFloat() {
                            @Override
                            public void cancel() {
                            }
                        });
                    }
                }
            } else if (view.getId() == R.id.iv_cover) {
                // A row with a video thumbnail opens the video player with its video URL;
                // otherwise its single skill picture opens in the image viewer.
                if(ObjectUtils.isNotEmpty(dataList.get(position).getVideo_pic())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", dataList.get(position).getSkill_video());
                    ActivityUtils.startActivity(bundle, VideoActivity.class);
                }else{
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(dataList.get(position).getSkill_pic());
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("picUrls", pics);
                    ActivityUtils.startActivity(bundle, ShowImageDetailActivity.class);
                }
            } else if (view.getId() == R.id.ll_zan) {
                // A like is sent only for a row not yet liked and only while the socket is
                // connected. The flag and count change locally at once without waiting for a
                // reply; for example, a count of "5" becomes "6".
                if (dataList.get(position).getBool_praise() == 0 && SocketManger.getInstance().isConnect()) {
                    dataList.get(position).setBool_praise(1);
                    SocketApi.zan(new ZanCmd(UserManager.getInstance().getUserId(), dataList.get(position).getUser_all_id(), dataList.get(position).getOrder_id()));
                    dataList.get(position).setPraise_number(String.valueOf(Integer.parseInt(dataList.get(position).getPraise_number()) + 1));
                    hotAdapter.notifyItemChanged(position, 200);
                }
            } else if (view.getId() == R.id.ll_comment) {
                showCommentDialog(dataList.get(position), position);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens a bottom input dialog for the row; sent text is posted through comment, and picture
     * sends are ignored.
     */
    private void showCommentDialog(IndexDataResponse dataResponse, int position) {
        BottomCommentDialog dialog = new BottomCommentDialog(getActivity(), false, true, true, "写评论~", new BottomCommentDialog.SendListener() {
            @Override
            public void send(String msg) {
                comment(dataResponse, msg, position);
            }

            @Override
            public void sendPic(TalkFaceBean.GiftValueBean value) {

            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Posts the comment text for the row's order id, signed the same way as in loadDatas. On
     * success it raises the row's comment count and sends a socket notice carrying the commenter
     * and owner ids.
     */
    private void comment(IndexDataResponse dataResponse, String msg, int position) {
        Map<String, String> data = new HashMap<>();
        data.put("dynamicID", dataResponse.getOrder_id());
        data.put("labelID", "0");
        data.put("commentID", UserManager.getInstance().getUserId());
        data.put("gradeSum", "0");
        data.put("commentBodyCont", msg);
        // Added last because the sign covers all fields put before it.
        data.put("sign", CommonUtils.signAfterMd5(data));
        Http.getHttpService().Comments(data)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(Object datas) {
                        ToastUtils.showShort( "评论成功，等待审核！");
                        try {
                            // The count is parsed as an integer, so "3" becomes "4"; a parse
                            // failure is caught and leaves the row and socket untouched.
                            dataResponse.setSum_comment(String.valueOf(Integer.parseInt(dataResponse.getSum_comment()) + 1));
                            // Redraws the row at the position captured when the dialog was opened.
                            hotAdapter.setData(position, dataResponse);
                            SocketApi.sendCommetSucc(UserManager.getInstance().getUserId(), dataResponse.getUser_all_id(), dataResponse.getOrder_id());
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFail(int errorCode, String msg) {

                    }
                });
    }
}
