/*
 * Builds a gift wall for the user passed in the extras. Every gift from GiftUtils.queryGiftAll is
 * matched against that user's received gifts, turned into GiftWallData items, sorted, and shown
 * four per row. The received count is first written into each gift's price_number, and the second
 * loop reads that field to decide whether the gift counts as received. Nothing is shown when the
 * extras or the "data" object are missing.
 */
package com.elderix.cibao.person;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.cibao.person.adapter.PersonGiftAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.model.data.GiftWallData;
import com.elderix.project.model.data.PersonalCenterData;
import com.elderix.project.utils.GiftUtils;
import com.elderix.tutuyue.bean.Gift;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Result of queryGiftAll; initView overwrites the price_number of its entries.
     */
    private List<Gift.GiftValueBean> giftValueBeanList;
    private int giftCount = 0;


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
    }

    @Override
    protected void initView() {
       giftValueBeanList = GiftUtils.queryGiftAll();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            PersonalCenterData personalCenterData = (PersonalCenterData) extras.getSerializable("data");
            if (personalCenterData != null) {
                setCenterTitle(personalCenterData.getName_nick()+"的礼物墙");
                recyclerView.setHasFixedSize(true);
                // Four columns per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this,4));
                // For each gift, the inner loop scans the user's gifts for the same id. On a match
                // it stores the count as text and breaks; on each miss before that, it stores an
                // empty string. For example, if the user's gifts have ids 5 then 7 and this gift
                // is 7, the first pass clears the field and the second sets the count. When the
                // user has no gifts, the inner loop never runs, so price_number keeps the value it
                // came with.
                for (int i = 0; i < giftValueBeanList.size(); i++) {
                    for (int j = 0; j < personalCenterData.getUser_gift().size(); j++) {
                        if (giftValueBeanList.get(i).getId() == personalCenterData
                                .getUser_gift().get(j).getGift_int_id()) {
                            giftValueBeanList.get(i).setPrice_number(personalCenterData
                                    .getUser_gift().get(j).getGift_number()+"");
                            break;
                        }
                        giftValueBeanList.get(i).setPrice_number("");
                    }
                }

                List<GiftWallData> giftWallDataList = new ArrayList<>();
                for (Gift.GiftValueBean giftValueBean : giftValueBeanList){
                      // Only gifts whose draw_multiple_three is 0 are put on the wall.
                      if(giftValueBean.getDraw_multiple_three() == 0){
                          GiftWallData giftWallData = new GiftWallData();
                          giftWallData.setId(giftValueBean.getId());
                          // A non-empty price_number marks the gift as received (show 1) and
                          // carries the count. A null or empty value gives show 0.
                          if (ObjectUtils.isNotEmpty(giftValueBean.getPrice_number())) {
                              giftWallData.setShow(1);
                              giftWallData.setGiftNum(giftValueBean.getPrice_number());

                          }else {
                              giftWallData.setShow(0);
                          }
                          // gift_money must parse as a double. Text that does not parse throws
                          // NumberFormatException here, and the wall is not built.
                          giftWallData.setPrice(Double.parseDouble(giftValueBean.getGift_money()));
                          giftWallData.setGift_iocn(giftValueBean.getGift_iocn());
                          giftWallData.setGift_name(giftValueBean.getGift_name());
                          giftWallDataList.add(giftWallData);
                      }
                }
                // The order follows GiftWallData's natural ordering.
                Collections.sort(giftWallDataList);
                PersonGiftAdapter adapter = new PersonGiftAdapter(giftWallDataList);
                recyclerView.setAdapter(adapter);

            }

        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gift;
    }

}
