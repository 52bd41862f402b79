/*
 * initData signs a request for the given user and fetches the skill list, and CommonTransformer
 * delivers the answer on the main thread. The answer refills mList, the same list object the
 * adapter was built with, followed by notifyDataSetChanged. A tap sends the tapped skill's fields
 * back through setResult and closes the screen. An empty or null answer, an API error and a
 * failure all end in the base class's empty view.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.adapter.ServiceSkillRecyAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务技能: the skills of the user given as "user_id"; the tapped one goes back to the order
 * screen (result code 2) as its name, price and skill type id.
 */
public class ServiceSkillActivity extends BaseActivity {
    /**
     * Only ever changed in place by onSuccess, because this object is the one handed to the
     * adapter and the click listener indexes it by adapter position.
     */
    private final List<ServiceSkill> mList = new ArrayList<>();
    private ServiceSkillRecyAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_skill;
    }

    @Override
    protected void initView() {
        setCenterTitle("选择技能");
        RecyclerView rvSkill = findViewById(R.id.rv_skill);
        rvSkill.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ServiceSkillRecyAdapter(mList, this);
        rvSkill.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mList directly, which matches the adapter only as long as every
            // change to mList is followed by notifyDataSetChanged, as onSuccess does.
            ServiceSkill skill = mList.get(position);
            Intent intent = new Intent();
            intent.putExtra("skillType", skill.getSkill_base_id_exp());
            intent.putExtra("skill_price", skill.getSkill_price());
            intent.putExtra("skillTypeBaseId", skill.getSkill_base_id());
            // Result code 2 rather than RESULT_OK, so the calling screen must test for 2 before
            // reading these extras.
            setResult(2, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", getIntent().getStringExtra("user_id"));
        // The sign covers the map as it is at this point, so userid must be put before it; a
        // parameter added after this line would not be covered.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().personalskillall(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> list) {
                        mList.clear();
                        // A null answer is treated as an empty list, so it reaches showEmpty
                        // instead of failing in addAll.
                        if (list != null) {
                            mList.addAll(list);
                        }
                        mAdapter.notifyDataSetChanged();
                        if (mList.isEmpty()) {
                            showEmpty();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        ToastUtils.showShort(e.getMessage());
                        showEmpty();
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onFail(int status, String message) {
                        // BaseObserver has already shown the message.
                        showEmpty();
                    }
                });
    }
}
