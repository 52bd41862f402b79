/*
 * Shows one of two server lists of browse records: people who viewed the user (type 0) or people
 * the user viewed (any other type). initView reads the "type" extra, picks the title and endpoint,
 * sets up the list and starts the first load. loadData sends a signed userid request. On success,
 * finishRefresh first empties the shared datas list, then resolveData refills it with the new
 * records plus a footer entry. That ordering is why each reload replaces the list instead of
 * appending to it. Tapping a record opens a profile, using a different user id field for each
 * type.
 */
package com.elderix.project.module.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.data.ListBottomData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.BrowseResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 最近来访 / 浏览足迹列表 */
public class BrowseActivity extends BaseActivity {

	/**
	 * The same list instance is handed to the adapter on every load and cleared in finishRefresh,
	 * so the activity owns the adapter's data.
	 */
	private List<MultiItemEntity> datas = new ArrayList<>();
	private String reqUrl;
	private ItemListAdapter mAdapter;

	@BindView(R.id.rv) RecyclerView mRecyclerView;
	@BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

	private int type;
	private boolean isFirstLoad = true;

	@Override
	protected int getLayout() {
		return R.layout.layout_list_view;
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		// With no extras, no title, endpoint or list setup happens and nothing is loaded.
		if (bundle != null) {
			// A missing "type" extra defaults to 0, the visitor list.
			type = bundle.getInt("type", 0);
			if (type == 0) {
				setCenterTitle("最近来访");
				reqUrl = "https://line.service.example:9001/Api/piaoliupingcommbrow.aspx";
				// Opening the visitor list resets the stored recentNewsTipCount to 0.
				SPUtils.getInstance().put("recentNewsTipCount", 0);
			} else {
				setCenterTitle("浏览足迹");
				reqUrl = "https://line.service.example:9001/Api/piaoliupingbrowse.aspx";
			}
			initRecyclerView();
			showLoading();
			loadData();
		}
	}

	private void loadData() {
		Map<String, String> map = new HashMap<>();
		map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
		// The sign is computed over the map while it holds only userid, so it must come after that
		// put and is not part of its own input.
		map.put("sign", CommonUtils.signAfterMd5(map));
		PPHttp.get(reqUrl)
				.params(map)
				.lifeCycle(bindUntilDestroy())
				.execute(new EduHttpCallBack<List<BrowseResponse>>() {
					@Override
					public void onHttpSuccess(List<BrowseResponse> data) {
						finishRefresh(true);
						resolveData(data);
					}

					@Override
					public void onHttpError(String code, String msg) {
						finishRefresh(false);
						// Code "302" is shown as an empty list; other codes keep the current
						// content.
						if (code.equals("302")) {
							showEmpty();
						} else {
							// The first failed load shows content with no toast; later failures
							// also toast the server message.
							if (isFirstLoad) {
								showContent();
								isFirstLoad = false;
							} else {
								ToastUtils.showShort(msg);
								showContent();
							}
						}

					}

					@Override
					public void onHttpSuccessEmpty() {
						finishRefresh(false);
						showEmpty();
					}
				});
	}

	private void resolveData(List<BrowseResponse> data) {
		if (ObjectUtils.isEmpty(data)) {
			showEmpty();
			return;
		}
		isFirstLoad = false;

		for (int i = 0; i < data.size(); i++) {
			// Every record is tagged with this list's type before it is added.
			data.get(i).setType(type);
		}

		datas.addAll(data);

		for (int i = 0; i < datas.size(); i++) {
		}
		// The list always ends with this footer entry. For example, 3 records give 4 entries, and
		// the click handler skips the footer through its instanceof check.
		datas.add(new ListBottomData());
		mAdapter.setNewData(datas);
		showContent();
	}

	private void initRecyclerView() {
		// The reload is posted to the refresh layout's queue instead of running inside the
		// listener callback.
		refreshLayout.setOnRefreshListener(() -> refreshLayout.post(this::refresh));
		mAdapter = new ItemListAdapter();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			// For type 0 the profile id comes from getUserid_see; for other types it comes from
			// getSee_userid.
			if (mAdapter.getData().get(position) instanceof BrowseResponse) {
				if (type == 0) {
					CommonUtils.goPersonMain(this,((BrowseResponse) adapter.getData().get(position)).getUserid_see());
				}else {
					CommonUtils.goPersonMain(this,((BrowseResponse) adapter.getData().get(position)).getSee_userid());
				}
			}
		});
	}

	private void refresh() {
		loadData();
	}

	@Override
	protected void onRetry() {
		showLoading();
		// The flag is reset so that a failed retry again shows content without a toast.
		isFirstLoad = true;
		loadData();
	}

	private void finishRefresh(boolean isSuccess) {
		if (ObjectUtils.isEmpty(refreshLayout)) {
			return;
		}
		// Old items are cleared only on success. On error or empty results they stay displayed.
		// Example: 5 records plus footer = 6 entries; a successful refresh returning 2 clears
		// them, then resolveData adds 2 + footer = 3.
		if (ObjectUtils.isNotEmpty(datas) && isSuccess) {
			datas.clear();
		}
		refreshLayout.setRefreshing(false);
	}
}
