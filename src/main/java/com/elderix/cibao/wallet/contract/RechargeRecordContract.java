/*
 * Callbacks a recharge record view implements to receive a loaded list, an error code with its
 * message, completion, or an empty result.
 */
package com.elderix.cibao.wallet.contract;

import com.elderix.libbase.mvp.IView;
import com.elderix.tutuyue.bean.RechargeRecordResponse;

import java.util.List;

public interface RechargeRecordContract {
    interface View extends IView {
        void bindRechargeData(List<RechargeRecordResponse> list);

        void showErrorData(String error_code, String message);

        void showOnCompleteData();

        void showEmptyData();
    }
}
