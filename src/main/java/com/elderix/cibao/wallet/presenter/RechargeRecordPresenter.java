/*
 * Requests one page of recharge records from RechargeRecordModel, given only a page number, and
 * hands each callback outcome to the bound view. The record list goes to bindRechargeData, an
 * error code and message to showErrorData, an empty result to showEmptyData, and completion to
 * showOnCompleteData. The view's bindUntilDestroy value travels with the request, and the
 * presenter keeps no state between calls.
 */
package com.elderix.cibao.wallet.presenter;

import com.elderix.cibao.wallet.contract.RechargeRecordContract;
import com.elderix.libbase.base.BasePresenter;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.RechargeRecordModel;
import com.elderix.tutuyue.bean.RechargeRecordResponse;

import java.util.List;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordContract.View> {
    public RechargeRecordPresenter(RechargeRecordContract.View mView) {
        super(mView);
    }

    public void getRechargeData(int currentPage) {
        RechargeRecordModel.getRechargeData(currentPage, mView.bindUntilDestroy(), new EduHttpCallBack<List<RechargeRecordResponse>>() {
            @Override
            public void onHttpSuccess(List<RechargeRecordResponse> rechargeRecordResponses) {
                mView.bindRechargeData(rechargeRecordResponses);
            }

            @Override
            public void onHttpError(String error, String msg) {
                mView.showErrorData(error, msg);
            }

            @Override
            public void onHttpSuccessEmpty() {
                mView.showEmptyData();
            }

            @Override
            public void onComplete() {
                mView.showOnCompleteData();
            }
        });
    }

}
