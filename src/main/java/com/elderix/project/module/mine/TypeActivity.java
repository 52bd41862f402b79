/*
 * Lists the skill categories stored in the local database in a four-column grid and returns the
 * chosen category's title and id to the caller with result code 2. The launch extra needSure picks
 * the mode. When it is true (the default), a tap marks one item as checked and the title bar's
 * "more" button returns it, and the user's existing skills are first fetched so that categories in
 * audit state 60 or 61 are flagged and cannot be picked. When needSure is false and isFromReward
 * is true, a tap returns at once. When both are false, a tap does nothing beyond the catch-all
 * check.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.mine.adapter.TypeAdapter;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.skill_title)
    ActivityTitle mTitle;

    private TypeAdapter mAdapter;

    private String typeTitle;
    private String typeId;
    private List<TypeBean> typeBeans;
    /**
     * needSure starts true, so the confirm button is installed unless the extras have set it to
     * false before initListener reads it.
     */
    private boolean needSure = true;
    private boolean isFromReward = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // With needSure false there is nothing to confirm, because picks return directly from
        // onItemClick.
        if (!needSure) {
            return;
        }
        mTitle.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are set only after a selectable item has been tapped, so pressing
                // the button before that shows a prompt.
                if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(typeTitle)) {
                    toast("请选择技能分类！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("typeTitle", typeTitle);
                    intent.putExtra("typeId", typeId);
                    // Callers read the "typeTitle" and "typeId" extras from a result with code 2.
                    setResult(2, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // When the table is empty no adapter is attached, so the grid stays blank and onItemClick
        // never fires.
        typeBeans = DbHelper.getInstance().getDaoSession().getTypeBeanDao().queryBuilder().list();
        if (typeBeans != null && typeBeans.size() > 0) {
            mAdapter = new TypeAdapter(typeBeans);
            mAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        Bundle extras = getIntent().getExtras();
        // With no extras at all, needSure keeps its default of true, but the server audit states
        // are not fetched and the button colour is left unchanged.
        if (extras != null) {
            needSure = extras.getBoolean("needSure", true);
            isFromReward = extras.getBoolean("isFromReward", false);
            if (needSure) {
                mTitle.setMoreTextColor(UiUtil.getColor(this, R.color.color_1D9AFF));
                requestDatas();
            } else {
                mTitle.setMoreText("");
            }
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (typeBeans != null) {
            // The catch-all entry labeled 所有分类 is never a valid pick in any mode.
            if (typeBeans.get(position).getGroup_key().equals("所有分类")) {
                toast("请选择其它分类！");
                return;
            }
            if (needSure) {
                // These are the same states the adapter marks with a status icon, and such
                // categories are ignored on tap.
                if (typeBeans.get(position).getAudit_state() == 61 || typeBeans.get(position).getAudit_state() == 60) {
                    return;
                }
                typeTitle = typeBeans.get(position).getGroup_key();
                typeId = String.valueOf(typeBeans.get(position).getType_id());
                // Clearing every flag first keeps exactly one item checked, and setNewData redraws
                // the grid to show it.
                for (int j = 0; j < typeBeans.size(); j++) {
                    typeBeans.get(j).setChecked(false);
                }
                typeBeans.get(position).setChecked(true);
                mAdapter.setNewData(typeBeans);
            } else if (isFromReward) {
                if (typeBeans.get(position).getAudit_state() == 61 || typeBeans.get(position).getAudit_state() == 60) {
                    return;
                }
                typeTitle = typeBeans.get(position).getGroup_key();
                typeId = String.valueOf(typeBeans.get(position).getType_id());
                Intent intent = new Intent();
                intent.putExtra("typeTitle", typeTitle);
                intent.putExtra("typeId", typeId);
                setResult(2, intent);
                finish();
            }
        }
    }

    /**
     * Fetches the user's skills and copies each one's audit state onto the category with the
     * matching id. The sign is computed over the map while it holds only userid, and is added
     * afterwards.
     */
    private void requestDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().personalskillall(map)
                .compose(CommonTransformer.<List<ServiceSkill>>compose())
                .subscribe(new BaseObserver<List<ServiceSkill>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ServiceSkill> serviceSkills) {
                        for (int i = 0; i < serviceSkills.size(); i++) {
                            for (int j = 0; j < typeBeans.size(); j++) {
                                // The skill id is a string, so the numeric type id is turned into
                                // a string to compare them; for example, type id 5 matches
                                // skill_base_id "5".
                                if (serviceSkills.get(i).getSkill_base_id().equals("" + typeBeans.get(j).getType_id())) {
                                    typeBeans.get(j).setAudit_state(serviceSkills.get(i).getAudit_state());
                                }
                            }
                        }
                        if (typeBeans != null && typeBeans.size() > 0) {
                            mAdapter.setNewData(typeBeans);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFail(int failCode, String message) {
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
