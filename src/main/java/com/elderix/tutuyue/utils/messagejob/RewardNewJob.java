/*
 * Saves a reward notification. onAdded, run when the job is added to the queue, raises the reward
 * counter in SPUtils and parses the socket message as JSON into a RewardMessage. It stamps the
 * message with the current time and user id, inserts it and posts RewardNewsTip. onRun does
 * nothing.
 */
package com.elderix.tutuyue.utils.messagejob;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.RewardNewsTip;
import com.elderix.project.model.data.RewardMessage;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppLog;

import org.greenrobot.eventbus.EventBus;

public class RewardNewJob extends Job {

    SocketEvent socketEvent;

    public RewardNewJob(SocketEvent socketEvent) {
        super(new Params(Priority.MID).persist()
                .addTags("reward_message"));
        this.socketEvent = socketEvent;
    }

    @Override
    public void onAdded() {
        try {
            // Any exception, including malformed JSON, is logged and the job is not retried.
            saveOrderNews();
        } catch (Exception e) {
            AppLog.e("保存奖励消息失败 = " + e);
        }
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    private void saveOrderNews() {
        // The counter is raised before the message is checked, so an event with an empty message
        // still counts.
        int currentCount = SPUtils.getInstance().getInt("rewardNewCount", 0);
        SPUtils.getInstance().put("rewardNewCount", currentCount + 1);
        AppLog.e("收到系统消息 = "+currentCount + "" + 1);
        if (ObjectUtils.isNotEmpty(socketEvent) && ObjectUtils.isNotEmpty(socketEvent.getMsg())) {
            // Gson fills the fields from the JSON; the setTime and setUserId calls that follow
            // replace whatever the JSON held for those two fields.
            RewardMessage rewardMessage = new Gson().fromJson(socketEvent.getMsg(), RewardMessage.class);
            rewardMessage.setTime(System.currentTimeMillis());
            rewardMessage.setUserId(UserManager.getInstance().getUserId());
            DbHelper.getInstance().getDaoSession().getRewardMessageDao().insert(rewardMessage);
            // The tip is posted only after the insert succeeds.
            EventBus.getDefault().post(new RewardNewsTip());
        }
    }
}
