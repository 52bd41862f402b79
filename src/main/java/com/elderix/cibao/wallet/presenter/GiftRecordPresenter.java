/*
 * Requests one page of gift records from GifeRecordModel and forwards each callback outcome to the
 * bound view. A returned list goes to bindRechargeData, an error code and message to
 * showErrorData, an empty result to showEmptyData, and completion to showOnCompleteData. The
 * view's bindUntilDestroy value is passed along with the request.
 */
package com.elderix.cibao.wallet.presenter;

import com.elderix.cibao.wallet.contract.GiftRecordContract;
import com.elderix.libbase.base.BasePresenter;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.model.GifeRecordModel;
import com.elderix.project.model.data.GiftRecordData;

import java.util.List;

public class GiftRecordPresenter extends BasePresenter<GiftRecordContract.View> {
    public GiftRecordPresenter(GiftRecordContract.View mView) {
        super(mView);
    }

    public void getData(int currentPage,int pageSize) {
        GifeRecordModel.getData(pageSize, currentPage, mView.bindUntilDestroy(), new EduHttpCallBack<List<GiftRecordData>>() {
            @Override
            public void onHttpSuccess(List<GiftRecordData> recordDataList) {
                mView.bindRechargeData(recordDataList);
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
                // Completion is forwarded on its own, apart from the result callbacks, so the view
                // has one hook for ending a load.
                mView.showOnCompleteData();
            }
        });
    }
}
