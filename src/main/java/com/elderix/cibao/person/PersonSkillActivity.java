/*
 * Lists all skills of the user whose id arrives in the extras, and reacts to the order button on
 * each row. initView sets up the list and adapter first; loaData then fetches the skills and
 * replaces the adapter's data. onItemChildClick handles taps on btn_xiadan. It opens the skill
 * editor when the skill belongs to the current user, or opens XiadanActivity with the skill's
 * details otherwise. Without extras, no request is made and the list stays empty.
 */
package com.elderix.cibao.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.project.module.mine.SkillEditActivity;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonSkillActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ItemListAdapter mAdapter;
    /**
     * Backing list handed to the adapter. Each successful load clears and refills it.
     */
    private List<MultiItemEntity> datas = new ArrayList<>();

    @Override
    protected void initView() {
        setCenterTitle("全部技能");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        recyclerView.setAdapter(mAdapter);
        // The child-click listener is registered before loading starts, so rows respond as soon as
        // they appear.
        mAdapter.setOnItemChildClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String userId = extras.getString("userId", "");
            loaData(userId);
        }
    }

    private void loaData(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userId);
        // The sign is computed while the map holds only userid, and is then added to the same map.
        String sign = CommonUtils.signAfterMd5(param);
        param.put("sign", sign);
        PPHttp.get("Api/piaoliupingpersonalskillall.aspx").params(param).lifeCycle(bindUntilDestroy()).execute(new EduHttpCallBack<List<ServiceSkill>>() {
            @Override
            public void onHttpSuccess(List<ServiceSkill> data) {
                // Clearing before addAll replaces the list rather than appending to it, so a
                // repeated load shows no duplicates. A null data list would throw at addAll.
                datas.clear();
                datas.addAll(data);
                mAdapter.setNewData(datas);
            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_person_skill;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the order button is handled; taps on other child views of a row are ignored.
        if (view.getId() == R.id.btn_xiadan) {
            Object item = adapter.getData().get(position);
            // The adapter holds MultiItemEntity rows, so rows that are not ServiceSkill are
            // skipped.
            if (item instanceof ServiceSkill) {
                ServiceSkill serviceSkill = (ServiceSkill) adapter.getData().get(position);
                // equals is called on the skill owner's id, so that id must not be null. A skill
                // owned by the current user opens SkillEditActivity with request code 1 and the
                // whole skill in the "data" extra.
                if (serviceSkill.getUser_all_id().equals(UserManager.getInstance().getUserId())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", serviceSkill);
                    ActivityUtils.startActivityForResult(bundle, this, SkillEditActivity.class, 1);
                } else {
                    // For another user's skill, start_bit decides the action: true opens the order
                    // screen, false only shows a toast.
                    if (serviceSkill.isStart_bit()) {
                        Intent mIntent = new Intent(this, XiadanActivity.class);
                        mIntent.putExtra("userId", serviceSkill.getUser_all_id());
                        mIntent.putExtra("skill_type", serviceSkill.getSkill_base_id_exp());
                        mIntent.putExtra("skill_price", serviceSkill.getSkill_price());
                        // skill_base_id is turned into a String before it is stored, so this extra
                        // is a String value.
                        mIntent.putExtra("skillTypeBaseId", serviceSkill.getSkill_base_id() + "");
                        mIntent.putExtra("skill_cover", serviceSkill.getSkill_pic());
                        startActivity(mIntent);
                    } else {
                        ToastUtils.showShort("该技能已下架");
                    }
                }
            }
        }
    }
}
