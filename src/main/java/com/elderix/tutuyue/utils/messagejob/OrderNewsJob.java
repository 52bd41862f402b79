/*
 * Records an order notification. onAdded, run when the job is added to the queue, raises the order
 * tip counter, parses the order id and text from the socket message, and maps the command id to a
 * status label. It then inserts an OrderNews row and posts OrderNewsTip. onRun is empty, so the
 * retry setting does not repeat this work.
 */
package com.elderix.tutuyue.utils.messagejob;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.OrderNews;
import com.elderix.tutuyue.bean.eventbus.OrderNewsTip;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderNewsJob extends Job {

    SocketEvent socketEvent;

    public OrderNewsJob(SocketEvent socketEvent) {
        super(new Params(Priority.MID).persist()
                .addTags("order_message"));
        this.socketEvent = socketEvent;
    }

    @Override
    public void onAdded() {
        saveOrderNews();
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
        // The counter is raised before parsing, so it grows even if a later step fails.
        int currentCount = (int) SharepreferencesUtils.get(AppContants.recentOrdersTipCount, 0);
        SharepreferencesUtils.put(AppContants.recentOrdersTipCount, currentCount + 1);
        OrderNews orderNews = new OrderNews();
        orderNews.setUserId((String) SharepreferencesUtils.get("user_ID", ""));
        orderNews.setTime(CommonUtils.convertString(System.currentTimeMillis()));
        if (null != socketEvent.getMsg()) {
            String tempSystemMsg = socketEvent.getMsg();
            try {
                // The order id is the text between the first "[" and the first "]". The text
                // before the first "-" is split on "β", and the second piece is kept if there is
                // one. For "head βbody[42]-tail" this gives id "42" and content "body[42]". A
                // message without brackets throws here, so orderid becomes "" and content stays
                // unset.
                String orderId = tempSystemMsg.substring(tempSystemMsg.indexOf("[") + 1, tempSystemMsg.indexOf("]"));
                orderNews.setOrderid(orderId);
                String[] contents = tempSystemMsg.split("-")[0].split("β");
                String content = contents.length > 1 ? contents[1] : contents[0];
                orderNews.setContent(content);
            } catch (Exception e) {
                orderNews.setOrderid("");
            }
        }
        // Command ids other than M10–M12 and M19–M24 leave the order status unset.
        if ("M19".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("查看订单详情");
        } else if ("M20".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("已被取消");
        } else if ("M21".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("等待退款");
        } else if ("M22".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("退款成功");
        } else if ("M23".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("自动取消");
        } else if ("M24".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("自动结算");
        } else if ("M12".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("已支付");
        } else if ("M11".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("已完成");
        } else if ("M10".equals(socketEvent.getCmId())) {
            orderNews.setOrderStatus("未支付");
        }
        DbHelper.getInstance().getDaoSession().getOrderNewsDao().insert(orderNews);
        EventBus.getDefault().post(new OrderNewsTip());
    }
}
