/*
 * Shows one user's DynamicData entries in a paged list with pull-to-refresh and load-more.
 * getInstance stores the user id in the arguments, and onLazyInitView reads it back and requests
 * page 1. Later pages come from the load-more listener and a fresh start from onRefresh; all of
 * them go through loadDatas, which appends each non-empty reply to dataList and advances page.
 * Clicks index into dataList by position: a voice click plays the entry's sound in a floating
 * window, and a cover click opens a video or image viewer.
 */
package com.elderix.project.model.data;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.common.ShowOneIamgeActivity;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.module.common.VideoActivity;
import com.elderix.project.module.home.adapter.PersonalDynamicAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowManager;
import com.elderix.tutuyue.utils.floatpermisson.rom.FloatWindowVoiceService;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人详情的动态的界面
 */
public class PersonDynamicFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

	@BindView(R.id.recyclerView_content)
	RecyclerView rvContent;
	@BindView(R.id.refreshLayout)
	SwipeRefreshLayout mRefreshLayout;
	private PersonalDynamicAdapter hotAdapter;
	/**
	 * Holds every page loaded so far; it is given to the adapter and to setNewData, and the click
	 * handlers read entries from it by position.
	 */
	private List<DynamicData> dataList = new ArrayList<>();
	/**
	 * Next page to request: it starts at 1, rises by one only after a non-empty reply, and is
	 * reset to 1 by onRefresh. For example, after pages 1 and 2 both return rows it is 3.
	 */
	private int page = 1;
	/**
	 * Set before a load-more request and cleared only by a non-empty reply, which keeps a second
	 * request from starting while one is pending. After an empty reply it stays true, so later
	 * scrolls only end loading. A failed reply clears it so the page can be requested again.
	 */
	private boolean isLoadEnd = false;
	private String mUserId;

	/**
	 * Stores the id under the key userId; without these arguments onLazyInitView skips the first
	 * request.
	 */
	public static Fragment getInstance(String userId) {
		PersonDynamicFragment fragment = new PersonDynamicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_hot;
	}

	@Override
	protected void initView() {
		mRefreshLayout.setOnRefreshListener(this);
		rvContent.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		rvContent.setLayoutManager(manager);
		hotAdapter = new PersonalDynamicAdapter(dataList);
		rvContent.setAdapter(hotAdapter);
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
		hotAdapter.setEmptyView(inflate);
		hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Reports the click through SocketApi with the entry's order id, then opens the
				// detail for the same entry.
				SocketApi.clickDynamic(dataList.get(position).getOrder_id() + "");
				AppUtils.JumpDynamicDetail(dataList.get(position));
			}
		});
		hotAdapter.setOnItemChildClickListener(this);
		hotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				if (!isLoadEnd) {
					isLoadEnd = true;
					loadDatas(page);
				} else {
					hotAdapter.loadMoreEnd();
				}
			}
		}, rvContent);
	}

	@Override
	public void onLazyInitView(Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			mUserId = arguments.getString("userId");
			loadDatas(page);
		}
	}

	private void loadDatas(int pageId) {
		Map<String, String> map = new HashMap<>();
		map.put("userid", mUserId);
		map.put("pageid", String.valueOf(pageId));
		// The sign is computed over userid and pageid before it is put in, so it covers exactly
		// those two entries.
		map.put("sign", CommonUtils.signAfterMd5(map));
		Http.getHttpService().personaldynamic(map).compose(CommonTransformer.<List<DynamicData>>compose())
				.subscribe(new BaseObserver<List<DynamicData>>(MyApp.getAppContext()) {
					@Override
					protected void onSuccess(List<DynamicData> t) {
						// Only a reply that arrives while the refresh spinner shows and the
						// network is up clears old rows. Clearing here rather than in onRefresh
						// keeps old rows on screen until the reply comes.
						if (null != mRefreshLayout && mRefreshLayout.isRefreshing() && NetworkUtil.isNetworkAvailable(getContext())) {
							dataList.clear();
							hotAdapter.notifyDataSetChanged();
						}
						// An empty reply ends load-more only when it answers a load-more request;
						// page is not advanced.
						if (t.size() == 0) {
							if (isLoadEnd) {
								hotAdapter.loadMoreEnd();
							}
						} else {
							if (isLoadEnd) {
								hotAdapter.loadMoreComplete();
								isLoadEnd = false;
							}
							// For example, a refresh that returns 10 rows leaves dataList at 10
							// and page at 2.
							dataList.addAll(t);
							page++;
							hotAdapter.setNewData(dataList);
						}
					}

					@Override
					protected void onFail(int code, String msg) {
						// A failure leaves page unchanged, so the next load-more asks for the same
						// page number again.
						if (isLoadEnd) {
							hotAdapter.loadMoreFail();
							isLoadEnd = false;
						}
					}

					@Override
					protected void onError(ApiException e) {
						if (isLoadEnd) {
							hotAdapter.loadMoreFail();
							isLoadEnd = false;
						}
					}

					@Override
					protected void onFinish() {
						// mRefreshLayout is null once the binding's unbind has run, which the
						// check covers; any exception here is swallowed.
						try {
							if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
								mRefreshLayout.setRefreshing(false);
							}
						} catch (Exception e) {

						}
					}
				});
	}


	@Override
	public void onRefresh() {
		// The spinner is showing when this runs, so onSuccess clears the old rows before adding
		// page 1.
		this.page = 1;
		loadDatas(page);
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// Any exception from a click, such as a position outside dataList, is caught and the click
		// is ignored.
		try {
			if (view.getId() == R.id.lin_voice) {
				if (!ObjectUtils.isNotEmpty(dataList)) {
					return;
				}
				if (TextUtils.isEmpty(dataList.get(position).getSkill_vod_sound())) {
					return;
				}
				SoundBean soundBean = new SoundBean();
				soundBean.setUser_id(dataList.get(position).getUser_all_id() + "");
				soundBean.setUser_name(dataList.get(position).getUser_nick());
				soundBean.setUser_pic(dataList.get(position).getUser_pic());
				soundBean.setUser_sound(dataList.get(position).getSkill_vod_sound());
				soundBean.setType(0);
				// A showing floating player switches to this sound. Otherwise the player service
				// starts only if the overlay permission is granted; without it, the permission
				// request is shown instead.
				if (WindowVoiceUtil.getInstance().isShowing()) {
					WindowVoiceUtil.getInstance().changeMusic(soundBean);
				} else {
					if (FloatWindowManager.checkPermission(ActivityUtils.getTopActivity())) {
						Intent intent = new Intent(ActivityUtils.getTopActivity(), FloatWindowVoiceService.class);
						intent.putExtra("SeiyuuData", soundBean);
						// From Android O a service started from the app must use
						// startForegroundService.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							ActivityUtils.getTopActivity().startForegroundService(intent);
						} else {
							ActivityUtils.getTopActivity().startService(intent);
						}
					} else {
						FloatWindowManager.applyPermission(ActivityUtils.getTopActivity(), new FloatWindowManager.NotopemFloat() {
							@Override
							public void cancel() {

							}
						});
					}
				}
			} else if (view.getId() == R.id.iv_cover) {
				// The choice rests on the video cover picture: an entry with one opens
				// VideoActivity with skill_video, and any other opens ShowOneIamgeActivity with
				// skill_pic.
				if (ObjectUtils.isNotEmpty(dataList.get(position).getVideo_pic())) {
					Bundle bundle = new Bundle();
					bundle.putString("videoUrl", dataList.get(position).getSkill_video());
					ActivityUtils.startActivity(bundle, VideoActivity.class);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("imgUrl", dataList.get(position).getSkill_pic());
					ActivityUtils.startActivity(bundle, ShowOneIamgeActivity.class);
				}
			}

		} catch (Exception e) {

		}
	}

}
