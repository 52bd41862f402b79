/*
 * Stores an incoming chat message from a SocketEvent in the local database and then announces it.
 * All the work runs in onAdded, when the job is added to the queue; onRun is empty, so the 600 ms
 * delay and the retry setting do not affect the save. saveMessage updates or creates the
 * RecentConnectNews row keyed by the sender's name, then builds and inserts a MsgBean whose type
 * comes from the command code. It then raises the unread counter in shared preferences and posts
 * the event with the MsgBean attached.
 */
package com.elderix.tutuyue.utils.messagejob;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.bralaren.gen.RecentConnectNewsDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageJob extends Job {

    SocketEvent socketEvent;

    public MessageJob(SocketEvent socketEvent) {
        super(new Params(Priority.MID)
                .persist()
                .delayInMs(600)
                .addTags("message"));
        this.socketEvent = socketEvent;
    }

    @Override
    public void onAdded() {
        try {
            // Any exception, such as a non-numeric time or a missing news bean, is printed and
            // ends the save at that point, so steps after the failing one are skipped.
            saveMessage(socketEvent);
        } catch (Exception e) {
            e.printStackTrace();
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

    private void saveMessage(SocketEvent socketEvent) {

        // Rows are matched on UserSendId equal to the event's user name; only the first match is
        // updated.
        List<RecentConnectNews> recentConnectNews = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().queryBuilder()
                .where(RecentConnectNewsDao.Properties.UserSendId.eq(socketEvent.getUserName()))
                .list();

        // The display name is the text before the first comma of otherTip: "abc,def" gives "abc",
        // and a value with no comma is used whole.
        String userName = socketEvent.getNewsBean().getOtherTip().split(",")[0];
        //插入最近联系人
        if (null != recentConnectNews && recentConnectNews.size() > 0) {
            RecentConnectNews recentConnectNews1 = recentConnectNews.get(0);
            // For an existing contact, the unread count grows by one and the latest-message fields
            // are overwritten with this message. UserSendId is left as it is, since it already
            // matches.
            recentConnectNews1.setUnReadCount(recentConnectNews.get(0).getUnReadCount() + 1);
            recentConnectNews1.setRedPacDesc(CommonUtils.isNull(socketEvent.getNewsBean().getRedPacDesc()));
            recentConnectNews1.setRedPacID(CommonUtils.isNull(socketEvent.getNewsBean().getRedPacID()));
            // A non-empty red packet id forces the command "W24", whatever the incoming cmd is.
            if (!TextUtils.isEmpty(socketEvent.getNewsBean().getRedPacID())) {
                recentConnectNews1.setCmd("W24");
            } else {
                recentConnectNews1.setCmd(socketEvent.getNewsBean().getCmd());
            }
            // Milliseconds divided by 1000 give seconds, which fit in an int where milliseconds
            // would not; the MsgBean below stores milliseconds instead.
            recentConnectNews1.setSortpos((int) (System.currentTimeMillis() / 1000));
            recentConnectNews1.setGiftCount(socketEvent.getNewsBean().getGiftCount());
            recentConnectNews1.setLatestSendContent(socketEvent.getNewsBean().getContent());
            recentConnectNews1.setLatestSendTime(socketEvent.getNewsBean().getTime());
            recentConnectNews1.setCurrentUserId(UserManager.getInstance().getUserId());
            // Long.valueOf throws on a time string that is not a plain integer, and then
            // insertOrReplace below is never reached.
            recentConnectNews1.setLatestSendMillsecs(Long.valueOf(socketEvent.getNewsBean().getTime()));
            recentConnectNews1.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
            recentConnectNews1.setUserName(userName);
            recentConnectNews1.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
            recentConnectNews1.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
            recentConnectNews1.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
            recentConnectNews1.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
            // insertOrReplace writes back over the loaded row; the new-contact branch uses the
            // same call to create one.
            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insertOrReplace(recentConnectNews1);
        } else {
            RecentConnectNews recentConnectNews1 = new RecentConnectNews();
            // A new contact starts with one unread message and records the sender's user name as
            // UserSendId, which the lookup above matches on for later messages.
            recentConnectNews1.setUnReadCount(1);
            recentConnectNews1.setSortpos((int) (System.currentTimeMillis() / 1000));
            recentConnectNews1.setCurrentUserId(UserManager.getInstance().getUserId());
            recentConnectNews1.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
            recentConnectNews1.setUserName(userName);
            recentConnectNews1.setUserSendId(socketEvent.getUserName());
            if (!TextUtils.isEmpty(socketEvent.getNewsBean().getRedPacID())) {
                recentConnectNews1.setCmd("W24");
            } else {
                recentConnectNews1.setCmd(socketEvent.getNewsBean().getCmd());
            }
            recentConnectNews1.setGiftCount(socketEvent.getNewsBean().getGiftCount());
            recentConnectNews1.setLatestSendContent(socketEvent.getNewsBean().getContent());
            recentConnectNews1.setLatestSendTime(socketEvent.getNewsBean().getTime());
            recentConnectNews1.setLatestSendMillsecs(Long.valueOf(socketEvent.getNewsBean().getTime()));
            recentConnectNews1.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
            recentConnectNews1.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
            recentConnectNews1.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
            recentConnectNews1.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
            recentConnectNews1.setRedPacDesc(CommonUtils.isNull(socketEvent.getNewsBean().getRedPacDesc()));
            recentConnectNews1.setRedPacID(CommonUtils.isNull(socketEvent.getNewsBean().getRedPacID()));
            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().insertOrReplace(recentConnectNews1);
        }

        MsgBean msgBean = new MsgBean();
        msgBean.setHeadUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadUrl()));
        msgBean.setUserName(userName);
        msgBean.setOtherTip(CommonUtils.isNull(socketEvent.getNewsBean().getOtherTip()));
        msgBean.setHeadFrameUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHeadFrameUrl()));
        msgBean.setHonourableUrl(CommonUtils.isNull(socketEvent.getNewsBean().getHonourableUrl()));
        msgBean.setIsRedName(CommonUtils.isNull(socketEvent.getNewsBean().getIsRedName()));
        msgBean.setRedPacDesc(CommonUtils.isNull(socketEvent.getNewsBean().getRedPacDesc()));
        msgBean.setRedPacID(CommonUtils.isNull(socketEvent.getNewsBean().getRedPacID()));
        msgBean.setCurrentUserId(UserManager.getInstance().getUserId());
        msgBean.setIsRead(false);
        msgBean.setIsSelf(false);
        msgBean.setSortpos(System.currentTimeMillis());
        msgBean.setResult(CommonUtils.isNull(socketEvent.getNewsBean().getResult()));
        msgBean.setContent(socketEvent.getNewsBean().getContent());
        //按指令设置消息类型
        if ("W1".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(0);
        } else if ("W2".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(1);
        }

        if ("W3".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(3);
        }

        if ("W4".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(4);
        }

        if ("W5".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(5);
        }

        if ("W6".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(6);
        }

        // For a gift message, the gift details come from the locally stored gift list, matched by
        // comparing each value's id, as a string, with the event's giftId. With no match, the gift
        // fields stay unset.
        if ("W9".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(7);
            List<Gift> giftList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            for (Gift gift : giftList) {
                List<Gift.GiftValueBean> giftValueBeans = gift.getGift_value();
                for (Gift.GiftValueBean giftValueBean : giftValueBeans) {
                    String id = giftValueBean.getId() + "";
                    if (id.equals(socketEvent.getNewsBean().getGiftId())) {
                        msgBean.setGiftName(giftValueBean.getGift_name());
                        msgBean.setGiftPic(giftValueBean.getGift_iocn());
                        msgBean.setGiftEffect(giftValueBean.getGift_effects());
                        msgBean.setPlayType(giftValueBean.getDraw_multiple_two());
                        // break only ends the scan of the current gift's values; the remaining
                        // gifts are still scanned.
                        break;
                    }
                }
            }
        }

        if ("W11".equals(socketEvent.getNewsBean().getCmd())) {
            msgBean.setNewsType(8);
        }

        // This check runs last, so a red packet id overrides any type set above: a W3 message with
        // a red packet id is stored as 19.
        if (!TextUtils.isEmpty(socketEvent.getNewsBean().getRedPacID())) {
            msgBean.setNewsType(19);
        }
        msgBean.setSendTime(socketEvent.getNewsBean().getTime());
        msgBean.setUid(socketEvent.getNewsBean().getUid());
        msgBean.setUserSendId(socketEvent.getUserName());
        // This overwrites the user id set from UserManager earlier, so the stored value is the
        // "user_ID" preference, or an empty string when it is absent.
        msgBean.setCurrentUserId(SharepreferencesUtils.getString("user_ID", ""));
        msgBean.setGiftCount(socketEvent.getNewsBean().getGiftCount());
        List<UserData> userDataList = DbHelper.getInstance().getDaoSession().getUserDataDao().loadAll();
        if (null != userDataList && userDataList.size() > 0) {
            // The receiver name comes from the first stored UserData row and is left unset when
            // there is none.
            msgBean.setGiftRecName(userDataList.get(0).getName_nike());
        }
        DbHelper.getInstance().getDaoSession().getMsgBeanDao().insert(msgBean);
        //未读消息加1
        int currentCount = (int) SharepreferencesUtils.get("secret_news_unread_count", 0);
        SharepreferencesUtils.put("secret_news_unread_count", currentCount + 1);
        // The event is posted only after the message row and the counter are saved, so subscribers
        // can read the saved MsgBean from it.
        socketEvent.setMsgBean(msgBean);
        EventBus.getDefault().post(socketEvent);
    }
}
