package com.elderix.tutuyue.utils.messagejob;

import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.eventbus.SystemNewsTip;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;

import org.greenrobot.eventbus.EventBus;

public class SystemNewsJob extends Job {

    SocketEvent socketEvent;

    public SystemNewsJob(SocketEvent socketEvent) {
        // persist() has the queue keep this job on disk, so the socketEvent field is stored with
        // it.
        super(new Params(Priority.MID).persist().addTags("order_message"));
        this.socketEvent = socketEvent;
    }

    /**
     * All work happens here, when the job is added, since onRun is empty. Any exception in parsing
     * or saving is swallowed, and the notice is then not stored.
     */
    @Override
    public void onAdded() {
        try {
            saveOrderNews();
        } catch (Exception e) {
        }
    }

    private void saveOrderNews() {
        // The counter is raised before any parsing, so it grows by one even when a later step
        // throws and no row is inserted.
        int recentGuanfangTipCount = (int) SharepreferencesUtils.get(AppContants.recentGuanfangTipCount, 0);
        SharepreferencesUtils.put(AppContants.recentGuanfangTipCount, recentGuanfangTipCount + 1);
        Log.e("zs", "收到系统消息" + recentGuanfangTipCount+"1");

        SystemNews systemNews = new SystemNews();
        systemNews.setUserId(UserManager.getInstance().getUserId());
        systemNews.setTime(CommonUtils.convertString(System.currentTimeMillis()));

        // The raw message is the default content, and the branches below overwrite it. Unmatched
        // command ids keep it with no title, and M15 sets no title either.
        systemNews.setContent(socketEvent.getMsg());
        String msg = socketEvent.getMsg();
        if ("M5".equals(socketEvent.getCmId())) {
            //实名审核
            UserData lastElement = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
            lastElement.setAudi_Authentication(3);
            DbHelper.getInstance().getDaoSession().update(lastElement);

            systemNews.setTitle("实名审核通知");
            // The message holds '-'-separated segments of the form keyβvalue, and only the W1
            // value becomes content: "W1βhello-W2βx" gives "hello". A bare "W1" segment throws,
            // and a '-' inside the value cuts it short.
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) systemNews.setContent(split[1]);
            }

        } else if ("M70".equals(socketEvent.getCmId())) {

            // Sends a reply over the socket with the user id before the notice is stored.
            SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());

            systemNews.setTitle("声优认证通知");
            systemNews.setContent(msg);
        } else if ("M116".equals(socketEvent.getCmId())) {
            //ID照认证
            systemNews.setTitle("ID照认证通知");
            systemNews.setContent(msg);
        } else if ("M6".equals(socketEvent.getCmId())) {
            //财务审核
            systemNews.setTitle("财务审核通知");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) systemNews.setContent(split[1]);
            }
        } else if ("M7".equals(socketEvent.getCmId())) {
            //技能审核
            systemNews.setTitle("技能审核通知");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) systemNews.setContent(split[1]);
            }
        } else if ("M17".equals(socketEvent.getCmId())) {
            //提现审核
            systemNews.setTitle("提现审核通知");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) systemNews.setContent(split[1]);
            }
        } else if ("M8".equals(socketEvent.getCmId())) {
            //评论通知
            systemNews.setTitle("评论通知");
            systemNews.setContent(msg);
            // The skip id is the text between the first '[' and the first ']': "new [123]" gives
            // "123". Without ']' substring throws and nothing is saved.
            systemNews.setSkipId(msg.substring(msg.indexOf("[") + 1, msg.indexOf("]")));
        } else if ("M9".equals(socketEvent.getCmId())) {
            //服务消息提醒
            systemNews.setTitle("服务消息提醒");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) {
                    systemNews.setContent(split[1]);
                    // The same bracket rule applies to the W1 value: "W1βorder [88]" gives content
                    // "order [88]" and skip id "88".
                    systemNews.setSkipId(split[1].substring(split[1].indexOf("[") + 1, split[1].indexOf("]")));
                }
            }
        } else if ("M10".equals(socketEvent.getCmId())) {
            systemNews.setTitle("订单消息提醒");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) {
                    systemNews.setContent(split[1]);
                    systemNews.setSkipId(split[1].substring(split[1].indexOf("[") + 1, split[1].indexOf("]")));
                }
            }
        } else if ("M11".equals(socketEvent.getCmId())) {
            systemNews.setTitle("订单消息提醒");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) {
                    systemNews.setContent(split[1]);
                    systemNews.setSkipId(split[1].substring(split[1].indexOf("[") + 1, split[1].indexOf("]")));
                }
            }
        } else if ("M15".equals(socketEvent.getCmId())) {
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) {
                    systemNews.setContent(split[1]);
                    systemNews.setSkipId(split[1].substring(split[1].indexOf("[") + 1, split[1].indexOf("]")));
                }
            }
        } else if ("M16".equals(socketEvent.getCmId())) {
            systemNews.setTitle("动态消息提醒");
            systemNews.setContent(msg);
            systemNews.setSkipId(msg.substring(msg.indexOf("[") + 1, msg.indexOf("]")));
        } else if ("Y7".equals(socketEvent.getCmId())) {
            systemNews.setTitle("关注消息提醒");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) systemNews.setContent(split[1]);
            }
        } else if ("Y6".equals(socketEvent.getCmId())) {
            systemNews.setTitle("点赞消息提醒");
            String[] s = socketEvent.getMsg().split("-");
            for (String msg2 : s) {
                String[] split = msg2.split("β");
                if ("W1".equals(split[0])) systemNews.setContent(split[1]);
            }
        } else if ("M25".equals(socketEvent.getCmId())) {
            //vip过期提醒
            systemNews.setTitle("Vip过期消息提醒");
            systemNews.setContent(msg);
        } else if ("M45".equals(socketEvent.getCmId())) {
            //vip过期 靓号回收提醒
            systemNews.setTitle("VIP到期，靓号回收提醒");
            systemNews.setContent(msg);
        } else if ("M47".equals(socketEvent.getCmId())) {
            //主播申请审核消息
            systemNews.setTitle("主播申请审核消息");
            systemNews.setContent(msg);
        } else if ("M48".equals(socketEvent.getCmId())) {
            //赠送钻石和金币提醒
            systemNews.setTitle("赠送钻石和金币提醒");
            systemNews.setContent(msg);
        } else if ("M49".equals(socketEvent.getCmId())) {
            //背包消息
            systemNews.setTitle("背包消息");
            systemNews.setContent(msg);
        } else if ("M50".equals(socketEvent.getCmId())) {
            //用户资料审核消息
            systemNews.setTitle("用户资料审核消息");
            systemNews.setContent(msg);
        }else if ("M51".equals(socketEvent.getCmId())) {
            //动态审核消息
            systemNews.setTitle("动态审核消息");
            systemNews.setContent(msg);
        }else if ("M119".equals(socketEvent.getCmId())) {
            //标题和内容以"-"分隔，没有跳转
            try {
                // "Title-Body" gives title "Title" and content "Body". Without '-' the whole
                // message becomes the title and content stays the raw message, because the
                // exception is caught here.
                String[] split = msg.split("-");
                systemNews.setTitle(split[0]);
                systemNews.setContent(split[1]);
            }catch (Exception e){}
        }
        systemNews.setCmd(socketEvent.getCmId());
        // The event is posted only after the insert, so listeners that reload from the database
        // see the new row.
        DbHelper.getInstance().getDaoSession().getSystemNewsDao().insert(systemNews);
        EventBus.getDefault().post(new SystemNewsTip());
    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.RETRY;
    }
}
