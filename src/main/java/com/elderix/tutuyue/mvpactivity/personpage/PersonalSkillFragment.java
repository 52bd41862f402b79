/*
 * Shows one user's service skills in a vertical list and routes taps to the order, edit or detail
 * screens. onLazyInitView reads a userId argument and calls requestDatas. That method posts a
 * signed request, keeps only skills whose audit state is 61 and hands them to the adapter that
 * initView builds. The datas list is shared by the network callback and both click listeners,
 * which index into it by adapter position.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.module.mine.SkillEditActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.ServiceSkillDetailRecyAdapter;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.widget.RecycleViewDivider;
import com.vocie.yidui.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalSkillFragment extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * Null until the first successful response. The adapter is created before any data exists and
     * is given the filled list later through setNewData.
     */
    private List<ServiceSkill> datas;
    private ServiceSkillDetailRecyAdapter adapter;


    @Override
    protected void initView() {
        // Item changes do not change the RecyclerView's own size, so it can skip relayout of
        // itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, R.color.dark_grayf8f8));
        adapter = new ServiceSkillDetailRecyAdapter(datas, getContext());
        mRecyclerView.setAdapter(adapter);
        // The empty view shows while the adapter has no rows: before the response arrives, and
        // when no skill passes the audit filter.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the btn_xiadan child is handled. Taps on other child views do nothing.
                switch (view.getId()) {
                    case R.id.btn_xiadan:
                        // Another user's skill leads to ordering. The viewer's own skill, matched
                        // against the stored user_ID, leads to the editor instead.
                        if (!datas.get(position).getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))) {
                            // A false start_bit means the skill is not on offer. A "this skill has
                            // been taken down" toast is shown instead of opening the order screen.
                            if (datas.get(position).isStart_bit()) {
                                // The order screen gets five extras: user id, skill type, price,
                                // base id and cover picture.
                                Intent intent = new Intent(getContext(), XiadanActivity.class);
                                intent.putExtra("userId", datas.get(position).getUser_all_id());
                                intent.putExtra("skill_type", datas.get(position).getSkill_base_id_exp());
                                intent.putExtra("skill_price", datas.get(position).getSkill_price());
                                intent.putExtra("skillTypeBaseId", datas.get(position).getSkill_base_id());
                                intent.putExtra("skill_cover", datas.get(position).getSkill_pic());
                                ActivityUtils.startActivity(intent);
                            } else {
                                ToastUtils.showShort("该技能已下架");
                            }
                        } else {
                            try {
                                // Editing needs a real skill id. An empty id or "0" opens nothing.
                                if (!TextUtils.isEmpty(datas.get(position).getSkill_id()) && !datas.get(position).getSkill_id().equals("0")) {

                                    // When isFastClick returns true, the tap is dropped.
                                    if (CommonUtils.isFastClick()) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    // The whole ServiceSkill is passed to the editor under the key
                                    // "data". Any exception in this branch is caught and ignored.
                                    bundle.putSerializable("data", (Serializable) datas.get(position));
                                    ActivityUtils.startActivity(bundle, SkillEditActivity.class);
                                }
                            } catch (Exception e) {

                            }
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // A tap on a row outside its child buttons opens the detail screen with the skill,
              // base and user ids. Exceptions, such as a stale position, are swallowed.
              try {
                  Intent intent = new Intent(getContext(), SkillUserDetailActivity.class);
                  intent.putExtra("skill_id", datas.get(position).getSkill_id());
                  intent.putExtra("skill_base_id", datas.get(position).getSkill_base_id());
                  intent.putExtra("user_id", datas.get(position).getUser_all_id());
                  startActivity(intent);
              } catch (Exception e) {
              }
            }
        });

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments or an empty userId, nothing is requested, and the empty view stays
        // visible.
        if (bundle != null) {
            String userId = getArguments().getString("userId");
            if (ObjectUtils.isNotEmpty(userId)) {
                requestDatas(userId);
            }
        }
    }

    public void requestDatas(String userid) {
        // Skips the request once rows are loaded. After an empty result datas is still empty, so a
        // later call asks the server again.
        if (datas != null && datas.size() > 0)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        // The sign is computed over a map holding only userid and is then added to it, so every
        // other parameter must be put before this line.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().personalskillall(map)
                .compose(CommonTransformer.<List<ServiceSkill>>compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> skillList) {
                        // Created on the first success, so the callback never touches a null list.
                        if (datas == null) {
                            datas = new ArrayList<>();
                        }
                        // Clearing first keeps a repeated success from duplicating rows.
                        datas.clear();
                        if (skillList != null && skillList.size() > 0) {
                            // 只显示审核状态为61的技能
                            for (int i = 0; i < skillList.size(); i++) {
                                // Example: audit states 61, 0, 61 keep the first and third skills.
                                // These become datas positions 0 and 1, matching the adapter rows
                                // the listeners index by.
                                if (skillList.get(i).getAudit_state() == 61) {
                                    datas.add(skillList.get(i));
                                }
                            }
                        }
                        // Runs even when no skill passed the filter, so the adapter falls back to
                        // its empty view.
                        adapter.setNewData(datas);
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    protected int getLayout() {
        // This layout must contain R.id.recycle_view for the binding of mRecyclerView to succeed.
        return R.layout.skill_view;
    }
}
