/*
 * Starts discovery screens from intents after startAs logs in a new user, with OtherUser clients
 * registered as the other side. Tests set those clients' Store.User fields, await their socket
 * messages by tag, and check Store objects after each action. row scrolls a list until a holder
 * exists at a position and returns a view from it. rewardFrom publishes a reward that names the
 * app's user and opens it from the reward messages through openRewardMessage. signUp and shows
 * drive and read the reward detail's rows. Polling goes through until.
 */
package com.elderix.project.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.cibao.person.PersonCenterActivity;
import com.bralaren.gen.RewardMessageDao;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.DynamicDetailData;
import com.elderix.project.module.common.person.DynamicDetailActivity;
import com.elderix.project.module.home.ApplyListActivity;
import com.elderix.project.widget.GiftRewardDialog;
import com.elderix.project.module.home.RewardDetailActivity;
import com.elderix.project.module.home.RewardMessageActivity;
import com.elderix.project.module.home.EncounterHallActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.TestMyApp;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import com.google.gson.JsonParser;

import java.time.Duration;

import backend.Store;

/**
 * The discovery screens that nothing in the app starts, each from its own intent after the app's
 * start with a saved login, against the backend stand-in with a second user.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest extends JobsTestBase {

    /** Starts the app logged in as a new user with some gold. */
    private Store.User me(String nick, long gold) {
        // startAs comes from JobsTestBase and returns the Store user it logged in.
        return startAs(nick, gold);
    }

    private Activity open(Class<? extends Activity> screen) {
        return driver.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The view of the list's row at the position, scrolled to and laid out. */
    private View row(RecyclerView list, int position, int id) {
        // The list is scrolled only when the position has no holder yet. The method then waits
        // until one is bound, and returns null if that row has no view with the id.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        assertTrue(until(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void encounterCardsLikePlayAndOpenAProfile() throws Exception {
        try (OtherUser her = OtherUser.register(newPhone(), "小芳")) {
            // Her fields are set before me() launches, so the hall loads her with that gender and
            // voice.
            her.user.male = false;
            her.user.voiceUrl = "http://api.example:9001/Uploads/hello.mp3";
            me("小明", 0);
            Activity hall = open(EncounterHallActivity.class);
            assertTrue(driver.shows("小芳", 15_000));
            RecyclerView cards = hall.findViewById(R.id.recycle_view);

            // Overlay permission is granted so the voice player's floating window can show when
            // the voice is tapped.
            ShadowSettings.setCanDrawOverlays(true);
            row(cards, 0, R.id.lin_voice).performClick();
            assertTrue(until(() -> com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil.getInstance().isShowing()));

            cards.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(driver.settleUntil(PersonCenterActivity.class, 10_000) instanceof PersonCenterActivity);
            driver.back();
            assertTrue(until(() -> driver.top() == hall));

            // the app's one-click guard would refuse this tap so soon after the card's
            TestMyApp.clearClickGuard();
            driver.click(R.id.iv_like);
            // the liked card flies out (300 ms), then the like goes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // Her receiving a "Love3" message is the proof that the like was sent.
            String[] like = her.await("Love3", 15_000);
            assertNotNull(like);
        }
    }

    @Test
    public void idPhotoWallLikesUnlikesAndOpensTheDetail() throws Exception {
        try (OtherUser him = OtherUser.register(newPhone(), "阿杰")) {
            him.user.idPhoto = "http://api.example:9001/Uploads/id.jpg";
            // With a photo and idPhotoState "202", the wall is expected to list him.
            him.user.idPhotoState = "202";
            Store.User me = me("小明", 0);
            Activity wall = open(IDPhotosActivity.class);
            assertTrue(driver.shows("阿杰", 15_000));
            RecyclerView list = wall.findViewById(R.id.rv);
            TextView likes = (TextView) row(list, 0, R.id.tv_like_num);
            assertEquals("0", likes.getText().toString());

            row(list, 0, R.id.iv_like).performClick();
            // A first tap takes the count from 0 to 1 and adds my id to his idPhotoLikes. A second
            // tap returns both to 0 and empty.
            assertTrue(until(() -> "1".equals(likes.getText().toString())));
            assertTrue(him.user.idPhotoLikes.contains(me.id));
            row(list, 0, R.id.iv_like).performClick();
            assertTrue(until(() -> "0".equals(likes.getText().toString())));
            assertTrue(him.user.idPhotoLikes.isEmpty());

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Activity detail = driver.settleUntil(IDPhotoActivity.class, 10_000);
            assertTrue(String.valueOf(detail), detail instanceof IDPhotoActivity);
            // ViewPager2's first child is its internal RecyclerView, so row() can reach the pages.
            RecyclerView pages = (RecyclerView) ((androidx.viewpager2.widget.ViewPager2) detail.findViewById(R.id.vp2)).getChildAt(0);
            row(pages, 0, R.id.iv_like).performClick();
            assertTrue(until(() -> "点赞成功".equals(ScreenSession.latestToast())));
            assertTrue(him.user.idPhotoLikes.contains(me.id));
            row(pages, 0, R.id.img_head).performClick();
            assertTrue(driver.settleUntil(PersonCenterActivity.class, 10_000) instanceof PersonCenterActivity);
            driver.back();
            // Two backs leave the profile and the detail. The wall still shows 1 because the like
            // in the detail re-added it.
            driver.back();
            assertTrue(until(() -> driver.top() == wall && "1".equals(((TextView) row(list, 0, R.id.tv_like_num)).getText().toString())));
        }
    }

    /**
     * The other user publishes a confession reward @-ing the app's user, who gets it as a reward message; the app
     * opens its reward messages and the message's reward. Returns the order's id.
     */
    private String rewardFrom(OtherUser her, Store.User me) throws Exception {
        // With 1000 gold, two roses (GiftID 101) cost 20, leaving 980 once the order is confirmed.
        her.user.gold = 1000;
        String answer = ScreenSession.post("http://api.example:9001/Api/piaoliupingUserRewardOrder.aspx", "UserID",
                String.valueOf(her.user.id), "ContentText", "谁来唱首歌", "GiftID", "101", "GiftNumber", "2",
                "HintUserIDs", String.valueOf(me.id), "Sex", "2", "SignUpType", "2");
        // The new order's id comes back in the answer's "msg" field.
        String orderId = JsonParser.parseString(answer).getAsJsonObject().get("msg").getAsString();
        // The X20 message, addressed as "<id>-0", confirms the order. Its reply's second field
        // must be "200" before the gold check.
        her.send(her.user.id + "-0", "X20", orderId);
        assertEquals("200", her.await("X20", 15_000)[1]);
        assertEquals(980, her.user.gold);
        openRewardMessage(me, "向你告白：玫瑰x2");
        assertTrue(driver.shows("@小明谁来唱首歌", 15_000));
        return orderId;
    }

    /** Opens the user's one reward message, which has the title, and the reward's detail from it. */
    private void openRewardMessage(Store.User me, String title) {
        // Waits until exactly one reward message for this user is stored locally, so the list
        // opened next has it.
        assertTrue(until(() -> DbHelper.getInstance().getDaoSession().getRewardMessageDao().queryBuilder()
                .where(RewardMessageDao.Properties.UserId.eq(String.valueOf(me.id))).count() == 1));
        Activity messages = open(RewardMessageActivity.class);
        assertTrue(driver.shows(title, 15_000));
        RecyclerView list = messages.findViewById(R.id.rv);
        // This call only ensures row 0 is bound before its item view is tapped.
        row(list, 0, R.id.tv_reward);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(driver.settleUntil(RewardDetailActivity.class, 10_000) instanceof RewardDetailActivity);
    }

    /** Whether the reward detail's comment row at the position shows the text. */
    private boolean shows(int position, String text) {
        RecyclerView list = driver.top().findViewById(R.id.rv);
        // The adapter must hold more than position + 1 items, e.g. at least three for position 1,
        // before that row's tv_content is compared.
        return until(() -> list.getAdapter().getItemCount() > position + 1
                && text.equals(((TextView) row(list, position, R.id.tv_content)).getText().toString()));
    }

    /** Signs up for the reward shown on top with a text, through its row's button and RewardDialog. */
    private void signUp(String text) {
        RecyclerView list = driver.top().findViewById(R.id.rv);
        row(list, 0, R.id.tv_baoming).performClick();
        // The short settle lets RewardDialog show, so et_comment is found on the top screen.
        driver.settle(300);
        ((EditText) driver.top().findViewById(R.id.et_comment)).setText(text);
        driver.click(R.id.btn_comit);
    }

    @Test
    public void rewardMessageOpensTheRewardWhereOneSignsUpAndComments() throws Exception {
        try (OtherUser her = OtherUser.register(newPhone(), "小芳")) {
            Store.User me = me("小明", 0);
            rewardFrom(her, me);

            signUp("我来唱");
            // Signing up sends her an M109 message whose text contains "报名了你的悬赏", and my entry
            // appears at row 1.
            assertTrue(her.await("M109", 15_000)[1].contains("报名了你的悬赏"));
            assertTrue(shows(1, "我来唱"));

            // The comment goes through btn_comment but uses the same et_comment and btn_comit as a
            // sign-up, and lands at row 2.
            driver.click(R.id.btn_comment);
            ((EditText) driver.top().findViewById(R.id.et_comment)).setText("加油");
            driver.click(R.id.btn_comit);
            assertTrue(her.await("M109", 15_000)[1].contains("评论了你的悬赏"));
            assertTrue(shows(2, "加油"));
        }
    }

    @Test
    public void aSignUpMadeTwiceIsRefused() throws Exception {
        try (OtherUser her = OtherUser.register(newPhone(), "小芳")) {
            Store.User me = me("小明", 0);
            String orderId = rewardFrom(her, me);
            signUp("我来唱");
            assertTrue(shows(1, "我来唱"));

            signUp("再报一次");
            // The second sign-up is refused with a toast, and the server's sign-up list for the
            // order still has one entry.
            assertTrue(until(() -> "您已经报过名了".equals(ScreenSession.latestToast())));
            String signUps = ScreenSession.post("http://api.example:9001/Api/piaoliupingSignUpUserList.aspx",
                    "OrderID", orderId, "IsSignUp", "1");
            assertEquals(1, JsonParser.parseString(signUps).getAsJsonObject().getAsJsonArray("data").size());
        }
    }

    @Test
    public void aCommentOnAPostReachesItsAuthor() throws Exception {
        try (OtherUser her = OtherUser.register(newPhone(), "小芳")) {
            String answer = ScreenSession.post("http://line.example:9001/Api/piaoliupingReleaseDynamic.aspx", "userid",
                    String.valueOf(her.user.id), "skill_body", "今天的夕阳", "skill_pic", "http://api.example:9001/Uploads/none.jpg", "scale", "1");
            DynamicDetailData post = new DynamicDetailData();
            post.setOrder_id(JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString());
            post.setUserId(String.valueOf(her.user.id));
            post.setName_nick("小芳");
            post.setSkill_body("今天的夕阳");
            post.setCreate_time(System.currentTimeMillis() / 1000);
            me("小明", 0);
            Activity detail = driver.start(new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("data", post));

            ((EditText) detail.findViewById(R.id.et_comment)).setText("真好看");
            driver.click(R.id.tv_send);
            // The comment reaches the post's author as an X4 message whose second field is the
            // post's order id.
            String[] notice = her.await("X4", 15_000);
            assertNotNull(notice);
            assertEquals(post.getOrder_id(), notice[1]);
        }
    }

    @Test
    public void theOwnerAwardsTheRewardToOneWhoSignedUp() throws Exception {
        try (OtherUser her = OtherUser.register(newPhone(), "小芳"); OtherUser him = OtherUser.register(newPhone(), "阿杰")) {
            Store.User me = me("小明", 100);
            // Here the app's user owns the reward, with no @-ed users. Publishing it over
            // SocketApi takes 20 gold, 100 → 80.
            String answer = ScreenSession.post("http://api.example:9001/Api/piaoliupingUserRewardOrder.aspx", "UserID",
                    String.valueOf(me.id), "ContentText", "谁来唱首歌", "GiftID", "101", "GiftNumber", "2", "Sex", "2", "SignUpType", "2");
            String orderId = JsonParser.parseString(answer).getAsJsonObject().get("msg").getAsString();
            SocketApi.sendPublishOrderReward(orderId);
            assertTrue(until(() -> me.gold == 80));
            // Both sign up over HTTP, her first, so him is expected at row 1 of the apply list.
            for (OtherUser signUp : new OtherUser[]{her, him}) {
                ScreenSession.post("http://api.example:9001/Api/piaoliupingSignUpUser.aspx", "UserID", String.valueOf(signUp.user.id),
                        "OrderID", orderId, "IsSignUp", "1", "TypeID", "0", "Commentary", "我来唱");
            }
            // Her X23 message, with the order id followed by "-1", is what brings me the reward
            // message opened next.
            her.send(her.user.id + "-0", "X23", orderId + "-1");
            openRewardMessage(me, "报名了你的悬赏");

            row(driver.top().findViewById(R.id.rv), 0, R.id.rl_enrollment).performClick();
            Activity applies = driver.settleUntil(ApplyListActivity.class, 10_000);
            assertTrue(applies instanceof ApplyListActivity);
            RecyclerView list = applies.findViewById(R.id.rv);
            assertEquals("阿杰", ((TextView) row(list, 1, R.id.tv_name)).getText().toString());
            TestMyApp.clearClickGuard();
            // The click guard is cleared just before the tap so that this reward tap is not
            // refused as too soon after the last one.
            row(list, 1, R.id.tv_reward_him).performClick();
            assertTrue(until(() -> "打赏成功".equals(ScreenSession.latestToast())));
            // Rewarding him sends him X7 with "20", the two roses' value, and an M109 notice. Her
            // diamonds stay 0, and his row shows iv_win.
            assertEquals("20", him.await("X7", 15_000)[1]);
            assertTrue(him.await("M109", 15_000)[1].contains("打赏了你：玫瑰x2"));
            assertEquals(0, her.user.diamond);
            assertTrue(until(() -> row(list, 1, R.id.iv_win).getVisibility() == View.VISIBLE));
        }
    }

    @Test
    public void aConfessionRewardWithAGiftIsPublishedOnceTheGoldSuffices() throws Exception {
        Store.User me = me("小明", 0);
        Activity form = open(ConfessionRewardActivity.class);
        ((EditText) form.findViewById(R.id.et_content)).setText("谁来唱首歌");
        driver.click(R.id.ll_gift);
        // The gift picker is found as the GiftRewardDialog fragment among the form's fragments.
        View dialog = ((GiftRewardDialog) ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof GiftRewardDialog).findFirst().get()).getView();
        // The gift list loads asynchronously, so clicking "玫瑰" is retried until it succeeds.
        assertTrue(until(() -> AppDriver.clickText(dialog, "玫瑰")));
        driver.settle(300);
        dialog.findViewById(R.id.btn_send).performClick();
        driver.settle(300);

        driver.click(R.id.tv_submit);
        // The low-balance prompt is accepted either as text on the screen or inside the latest
        // dialog.
        assertTrue(driver.shows("当前余额不足，是否前往充值", 15_000) || until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前余额不足，是否前往充值")));
        // With 0 gold the submit is refused, and nothing is taken.
        assertEquals(0, me.gold);

        me.gold = 100;
        driver.click(R.id.tv_submit);
        assertTrue(until(() -> "发布成功".equals(ScreenSession.latestToast())));
        // With 100 gold the same form publishes, and one rose costs 10, leaving 90.
        assertEquals(90, me.gold);
    }
}
