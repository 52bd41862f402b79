/*
 * Runs the skill management screen: a header of order stats for a chosen period sits above a list
 * of the user's service skills. initView builds the header, the adapter and the empty view. It
 * then requests stats through upHeadData(0) and the skill list through loaData. The day, week and
 * month labels request the stats again with typeid 0, 1 or 2, and initHeadData highlights the
 * matching label. Tapping a row opens the skill's detail screen. The order button in a row opens
 * SkillEditActivity for a result, and a matching return reloads the list.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.SkillAccpetPerData;
import com.elderix.project.module.ItemListAdapter;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大神管理页面
 */
public class BeGodManagementActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    private ItemListAdapter mAdapter;
    private List<MultiItemEntity> datas = new ArrayList();
    /**
     * getHeadView finds these header views once, and initHeadData reuses them on every stats
     * response.
     */
    private TextView tvDay, tvWeek, tvMonth;
    private TextView tvAcceptTimes;
    private TextView tvCallTime;
    private TextView tvConnectivity;
    private TextView tvZuanshiTotal;

    @Override
    protected int getLayout() {
        return R.layout.activity_begod_management;
    }

    @Override
    protected void initView() {
        setCenterTitle("大神管理");
        View headView = getHeadView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ItemListAdapter();
        // Keeps the header visible when the empty view is shown for an empty skill list.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.addHeaderView(headView);
        // Inflating with a null parent drops the root layout params of the inflated layout.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.base_empty,null));
        // The header starts on the day period, which is typeid 0.
        upHeadData(0);
        loaData();
    }

    /**
     * Replaces the whole skill list with the server's response. On error only a toast appears, and
     * the current list stays.
     */
    private void loaData() {
        Map map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed after userid is put, so it sees only userid.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingpersonalskillall.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<List<ServiceSkill>>() {
                    @Override
                    public void onHttpSuccess(List<ServiceSkill> data) {
                        // Clearing first keeps a reload from adding copies of the existing rows.
                        datas.clear();
                        datas.addAll(data);
                        mAdapter.setNewData(datas);
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);

                    }
                });
    }

    /**
     * Requests stats for one period: typeid is 0 for day, 1 for week and 2 for month, as onClick
     * passes them.
     */
    private void upHeadData(final int typeid){
        HashMap map = new HashMap();
        map.put("userID", UserManager.getInstance().getUserId());
        map.put("typeID",  typeid + "");
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingGetSkillOrderInfo.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduHttpCallBack<SkillAccpetPerData>() {
                    @Override
                    public void onHttpSuccess(SkillAccpetPerData data) {
                        if(ObjectUtils.isNotEmpty(data)){
                            // The response is tagged with the requested typeid, so initHeadData
                            // knows which label to highlight.
                            data.setType(typeid);
                            initHeadData(data);
                        }
                    }

                    // Errors are ignored, so the header keeps the previous period's numbers and
                    // highlight.
                    @Override
                    public void onHttpError(String code, String msg) {

                    }
                });

    }

    /**
     * Inflates the header and keeps its stat labels in fields. The certification row and the three
     * period labels send their clicks to onClick.
     */
    private View getHeadView(){
        View view = LayoutInflater.from(this).inflate(R.layout.item_skill_accept,null);
        tvDay = view.findViewById(R.id.tv_day);
        tvWeek = view.findViewById(R.id.tv_week);
        tvMonth = view.findViewById(R.id.tv_month);
        tvAcceptTimes = view.findViewById(R.id.tv_accept_times);
        tvCallTime = view.findViewById(R.id.tv_call_time);
        tvConnectivity = view.findViewById(R.id.tv_connectivity);
        tvZuanshiTotal = view.findViewById(R.id.tv_zuanshi_total);
        LinearLayout llYQJL = view.findViewById(R.id.ll_yqjl_be_god);
        llYQJL.setOnClickListener(this);
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        return view;
    }
    /**
     * Each stat is a bold 15sp value line above a 14sp caption. The label of the selected period
     * turns white and the other two turn FEE3CF. Any type other than 0 or 1 highlights month.
     */
    private void initHeadData(SkillAccpetPerData data){
        SpanUtils.with(tvAcceptTimes)
                .append(data.getTotalNumber()+ "次\n").setBold().setFontSize(15, true)
                .append("接单数").setFontSize(14,true)
                .create();
        SpanUtils.with(tvCallTime)
                .append(data.getFailNumber()+ "次\n").setBold().setFontSize(15, true)
                .append("跳单次数").setFontSize(14,true)
                .create();
        SpanUtils.with(tvConnectivity)
                .append(data.getSuccessRate()+ "%\n").setBold().setFontSize(15, true)
                .append("接单率").setFontSize(14,true)
                .create();
        SpanUtils.with(tvZuanshiTotal)
                .append(data.getMoneyAll() + "钻\n").setBold().setFontSize(15, true)
                .append("钻石收益").setFontSize(14,true)
                .create();
        if(data.getType() == 0){
            tvDay.setTextColor(ColorUtils.getColor(R.color.app_white));
            tvWeek.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
            tvMonth.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
        }else if(data.getType() == 1){
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
            tvWeek.setTextColor(ColorUtils.getColor(R.color.app_white));
            tvMonth.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
        }else{
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
            tvWeek.setTextColor(ColorUtils.getColor(R.color.color_FEE3CF));
            tvMonth.setTextColor(ColorUtils.getColor(R.color.app_white));
        }

    }
    /**
     * Only the order button inside a row is handled. It passes the ServiceSkill as the
     * Serializable "data" extra to SkillEditActivity with request code 1, which onActivityResult
     * checks.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.btn_xiadan:
                if (adapter.getData().get(position) instanceof ServiceSkill) {
                    ServiceSkill skill = (ServiceSkill) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", skill);
                    ActivityUtils.startActivityForResult(bundle, BeGodManagementActivity.this, SkillEditActivity.class, 1);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Reads the item from datas, not from the adapter. Only ServiceSkill entries open
     * SkillUserDetailActivity, with their skill, base skill and user ids.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLog.e("position = " + position);
        if (datas.get(position) instanceof ServiceSkill) {
            ServiceSkill skill = (ServiceSkill) datas.get(position);
            Intent intent = new Intent(BeGodManagementActivity.this, SkillUserDetailActivity.class);
            intent.putExtra("skill_id", skill.getSkill_id());
            intent.putExtra("skill_base_id", skill.getSkill_base_id());
            intent.putExtra("user_id", skill.getUser_all_id());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //技能编辑界面返回
        if (requestCode == 1 && resultCode == 2 && data != null) {
            // Only request code 1, which the order button uses, together with result code 2 and a
            // non-null intent, reloads the list.
            loaData();
        }
    }

    @Override
    public void onClick(View v) {
        // The certification row opens SkillCertificationNewActivity, and the period labels reload
        // the header stats. Other ids do nothing.
        switch (v.getId()){
            case R.id.ll_yqjl_be_god:
                ActivityUtils.startActivity(SkillCertificationNewActivity.class);
                break;
            case R.id.tv_day:
                upHeadData(0);
                break;
            case R.id.tv_week:
                upHeadData(1);
                break;
            case R.id.tv_month:
                upHeadData(2);
                break;
        }
    }
}
