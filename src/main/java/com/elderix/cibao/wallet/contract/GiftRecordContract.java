/*
 * Callbacks a gift record view implements to receive a loaded list, an error code with its
 * message, completion, or an empty result.
 */
package com.elderix.cibao.wallet.contract;

import com.elderix.libbase.mvp.IView;
import com.elderix.project.model.data.GiftRecordData;

import java.util.List;

public interface GiftRecordContract {
    interface View extends IView {
        void bindRechargeData(List<GiftRecordData> list);

        void showErrorData(String error_code, String message);

        void showOnCompleteData();

        void showEmptyData();
    }
}
