/*
 * Handles an Integer emitted to an RxJava subscriber once a message has been appended to
 * SingleMessageActivity's list. It tells the adapter about the last row and calls updatePersonInfo
 * and scrollOrShowNew(false). Two seconds later it marks every message as shown, both in the
 * activity's list and in the database. It reads and writes the activity's datas, adapter and
 * handler directly, so the list must already contain the new item when accept runs.
 */
package com.elderix.cibao.message;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.bralaren.gen.MsgBeanDao;

import io.reactivex.functions.Consumer;

import java.util.List;

class SingleMessageActivityConsumer implements Consumer<Integer>{
    final SingleMessageActivity activity;

    SingleMessageActivityConsumer(SingleMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Integer integer) throws Exception {
        // Assumes the new message is already the last entry: with five items in datas, row 4 is
        // reported as inserted.
        activity.adapter.notifyItemInserted(activity.datas.size() - 1);
        activity.updatePersonInfo();
        activity.scrollOrShowNew(false);
        activity.handler.postDelayed(() -> {
            // The list is checked again after the delay; if it is null or empty, both the
            // in-memory and the database marking are skipped.
            if (activity.datas == null || activity.datas.size() <= 0)
                return;
            for (int k = 0; k < activity.datas.size(); k++) {
                activity.datas.get(k).setIsShow(true);
            }
            // Only this conversation's stored messages are marked shown.
            List<MsgBean> list = DbHelper.getInstance()
                    .getDaoSession()
                    .getMsgBeanDao()
                    .queryBuilder()
                    .where(MsgBeanDao.Properties.UserSendId.eq(activity.sendUserId), MsgBeanDao.Properties.CurrentUserId.eq(SharepreferencesUtils.getString("user_ID", "")))
                    .orderAsc(MsgBeanDao.Properties.Sortpos)
                    .list();
            if (ObjectUtils.isNotEmpty(list)) {
                for (int j = 0; j < list.size(); j++) {
                    list.get(j)
                            .setIsShow(true);
                }
                // updateInTx writes all the changed rows in a single transaction.
                DbHelper.getInstance()
                        .getDaoSession()
                        .getMsgBeanDao()
                        .updateInTx(list);
            }
            // Setting the whole list again makes the adapter redraw its rows with the new shown
            // flag.
            activity.adapter.setNewData(activity.datas);
        }, 2000);
    }
}
