/*
 * Drives the app under Robolectric through skill management, skill certification and editing,
 * another user's skill page, and the order lifecycle, checking both what the screens show and what
 * the backend holds. Each test seeds users, skills and orders with backend.register and
 * TestSkills, starts the app as one user through startAs, and walks screens with driver and the
 * private helpers, which wait for a view or text before acting or asserting. The voice actor's
 * side is an OtherUser whose socket messages accept, refuse or refund orders and whose replies are
 * awaited and checked. Effects are confirmed by reading Store.User and Store.Order fields
 * directly, or a skill back through skillOf's HTTP call.
 */
package com.elderix.project.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.cibao.person.PersonCenterActivity;
import com.elderix.cibao.person.PersonSkillActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.main.SkillUserDetailActivity;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.mvpactivity.mine.MyOrderListActivity;
import com.elderix.tutuyue.mvpactivity.mine.OrderCommentActivity;
import com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity;
import com.elderix.tutuyue.mvpactivity.personpage.XiadanActivity;
import com.elderix.tutuyue.mvpactivity.publish.ServiceSkillActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.AmountView;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Store;
import backend.TestSkills;

/**
 * Skills and orders: managing and certifying skills, a skill's page, and skill orders
 * placed, paid, taken or refused, commented and refunded, from the app's start against the backend
 * stand-in; the voice actor who takes the orders is played by a socket client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderJobsTest extends JobsTestBase {

    /**
     * Runs before every test so that recording and audio playback work without a real device.
     */
    @Before
    public void recordAndPlay() {
        // Recording in the voice screen needs this permission; without it the record button would
        // never reach the 停止录音 state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 12,000 ms duration with no preparation delay, so playback
        // of any uploaded clip prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12_000, 0));
    }

    @After
    public void clearSettings() {
        // Clears the default SPUtils store so that login or settings saved by one test do not
        // carry into the next.
        SPUtils.getInstance().clear();
    }

    // ---- helpers ----

    /** A certified voice actor with a certified skill of type 2 (唱歌, 20 gold a half hour), logged in on the main socket. */
    private OtherUser singer(String nick) throws Exception {
        OtherUser actor = voiceActor(nick, 0);
        TestSkills.add(actor.user, 2, UPLOADS + "sing.mp3");
        return actor;
    }

    /** Clicks the text on the top screen (a row, a button, or a sheet in its window). */
    private void clickText(String text) throws Exception {
        // waitFor retries the click until AppDriver finds and clicks the text, so rows still
        // loading are tolerated; the 300 ms settle lets the resulting screen or dialog appear.
        assertTrue(text, ScreenSession.waitFor(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), text)));
        driver.settle(300);
    }

    /** Waits until the top screen shows the text. */
    private void shows(String text) {
        // Waits up to 20 seconds; on failure the message lists every visible text to show what the
        // screen held instead.
        assertTrue(text + " not in " + driver.visibleTexts(), driver.shows(text, 20000));
    }

    /** The first row of the list on top, once it has one. */
    private View firstRow(int listId) throws Exception {
        // A one-element array lets the lambda hand the found list back, since a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(ScreenSession.waitFor(() -> {
            list[0] = driver.top().findViewById(listId);
            // Succeeds only once the list is attached and has laid out at least one child, so
            // getChildAt(0) below cannot return null.
            return list[0] != null && list[0].getChildCount() > 0;
        }));
        return list[0].getChildAt(0);
    }

    /** The mine tab's skill entry: 大神管理 for a user with a certified skill. */
    private void godManagement() throws Exception {
        driver.click(R.id.iv_mine_bg);
        // Waiting for the entry label first ensures the mine tab has loaded before tv_be_god is
        // clicked.
        shows("大神管理");
        driver.click(R.id.tv_be_god);
        settleOn(BeGodManagementActivity.class);
    }

    /** The voice tab's card of the voice actor, their page, all their skills, and the order button of the first. */
    private XiadanActivity orderScreen(OtherUser actor) throws Exception {
        driver.click(R.id.iv_shengyou_bg);
        clickText(actor.user.nick);
        settleOn(PersonCenterActivity.class);
        shows(actor.user.nick);
        driver.click(R.id.ll_skill);
        settleOn(PersonSkillActivity.class);
        // Orders the first skill in the actor's list, so the order screen starts on that skill.
        firstRow(R.id.recyclerView).findViewById(R.id.btn_xiadan).performClick();
        return settleOn(XiadanActivity.class);
    }

    /** Picks the first service time offered (now). */
    private void pickTime() {
        driver.click(R.id.rl_time);
        confirmTime();
    }

    /** Presses 确定 in the time dialog on top. */
    private void confirmTime() {
        driver.top().getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        driver.settle(300);
    }

    /** Drags a wheel of the time dialog on top by the given number of entries (up the list when negative) and lets it settle. */
    private void spin(int wheelId, int entries) {
        View wheel = driver.top().getWindow().getDecorView().findViewById(wheelId);
        // Each entry is a drag of 40 dp; at density 1, entries = 2 moves the finger from y 1000 to
        // 920, while -1 moves it down to 1040.
        float y = 1000 - entries * 40 * wheel.getResources().getDisplayMetrics().density;
        // Down, move and up at the same x form one drag gesture; all three are needed for the
        // wheel to scroll and snap to an entry.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
        driver.settle(300);
    }

    /** The user's orders from the mine tab, and the first one's details. */
    private OrderDetailActivity myFirstOrder(String state) throws Exception {
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_order_cneter);
        settleOn(MyOrderListActivity.class);
        View row = firstRow(R.id.rv_order);
        // Fails unless the first row carries the expected state text, so the detail screen opened
        // is the intended order.
        assertTrue(AppDriver.texts(row).contains(state));
        row.performClick();
        return settleOn(OrderDetailActivity.class);
    }

    // ---- 5. skills ----

    @Test
    public void godManagementListsTheSkillsWithTheOrderStatsOfTheDay() throws Exception {
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "大神甲");
        TestSkills.add(me, 2, UPLOADS + "sing.mp3");
        Store.User boss = backend.register(newPhone(), OtherUser.PASSWORD, "老板甲");
        Store.Order done = TestSkills.order(boss, me, 2, 112);
        // Moving both times two hours back places this order in the past, while the other two keep
        // their times.
        done.serviceTime -= 7200;
        done.stopTime -= 7200;
        TestSkills.order(boss, me, 2, 29);
        TestSkills.order(boss, me, 2, 36);
        startAs(me);
        godManagement();
        // Expects 40 diamonds of income, the order count 2, skip count 1 and a 50% take rate for
        // the three orders seeded above.
        shows("40钻\n钻石收益");
        assertTrue(driver.visibleTexts().containsAll(List.of("2次\n接单数", "1次\n跳单次数", "50%\n接单率", "唱歌", "20币/30分钟", "接单量:1", "编辑")));
        assertEquals(40, me.diamond);

        clickText("唱歌");
        settleOn(SkillUserDetailActivity.class);
        shows("接单1次");
        // The user's own skill page hides the order button.
        assertFalse(driver.top().findViewById(R.id.btn_order).isShown());
    }

    @Test
    public void aSkillIsCertifiedFromTheFormAfterTheStaffReviewIt() throws Exception {
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "大神乙");
        me.voiceUrl = UPLOADS + "me.mp3";
        me.headPic = UPLOADS + "me.png";
        me.photos.add(UPLOADS + "me.png");
        TestSkills.add(me, 1, UPLOADS + "chat.mp3");
        startAs(me);
        godManagement();
        driver.click(R.id.ll_yqjl_be_god);
        settleOn(SkillCertificationNewActivity.class);

        driver.click(R.id.tv_skill_type);
        settleOn(TypeActivity.class);
        clickText("声优聊天");
        clickText("确定");
        // 声优聊天 is refused with this toast, after which 唱歌 is chosen instead.
        toast("请选择技能分类！");
        clickText("唱歌");
        clickText("确定");
        settleOn(SkillCertificationNewActivity.class);
        shows("唱歌");
        driver.click(R.id.tv_wechat_qq);
        clickText("微信");
        ((TextView) driver.top().findViewById(R.id.et_price)).setText("61");
        driver.click(R.id.tv_submit);
        toast("价格最低不能低于10金币或高于60金币");
        ((TextView) driver.top().findViewById(R.id.et_price)).setText("30");
        ((TextView) driver.top().findViewById(R.id.edit_zwjs)).setText("会唱歌");
        driver.click(R.id.tv_lzyy);
        settleOn(EditVoiceActivity.class);
        driver.click(R.id.tv_record);
        assertTrue(driver.shows("停止录音", 20000));
        // Idling three seconds of main-looper time makes the recording three seconds long, shown
        // as 3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        driver.click(R.id.tv_record);
        shows("3\"");
        driver.click(R.id.tv_toolbar_right);
        settleOn(SkillCertificationNewActivity.class);
        // Each image button gets a file named after its own id, so the two uploads stay distinct.
        for (int id : new int[]{R.id.iv_source_up, R.id.iv_wechat_source_up}) {
            driver.click(id);
            dialogClick("从手机相册选择");
            pick(id + ".png");
        }
        driver.click(R.id.iv_video_up);
        pick("skill.mp4");
        driver.click(R.id.tv_submit);
        toast("提交成功");

        Map<String, Object> skill = skillOf(me, "2");
        // After submission the stored skill carries audit_state 60 until backend.certify is
        // called.
        assertEquals(60, skill.get("audit_state"));
        assertEquals(List.of("微信", "30", "会唱歌"), List.of(skill.get("skill_arec"), skill.get("skill_price"), skill.get("self_introduce")));
        assertTrue(String.valueOf(skill), String.valueOf(skill.get("user_Sig_sound")).startsWith(UPLOADS)
                && String.valueOf(skill.get("qrcode_pic")).startsWith(UPLOADS) && String.valueOf(skill.get("skill_video")).startsWith(UPLOADS));
        // Once certified, the management screen is reopened so it reloads and shows the new price
        // of 30.
        assertTrue(backend.certify(me.phone));
        settleOn(BeGodManagementActivity.class);
        driver.back();
        godManagement();
        shows("30币/30分钟");
    }

    /** The user's stored skill of the type, through the person's skills list. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> skillOf(Store.User u, String type) throws Exception {
        // Reads every skill of the user from the API rather than the Store, so the check covers
        // what the app actually saved.
        String json = ScreenSession.post("http://api.example:9001/Api/piaoliupingpersonalskillall.aspx", "userid", String.valueOf(u.id));
        for (Map<String, Object> row : (List<Map<String, Object>>) new com.google.gson.Gson().fromJson(json, Map.class).get("data")) {
            if (type.equals(row.get("skill_base_id"))) {
                // Gson parses every JSON number as a Double; converting to int lets assertEquals
                // compare it with the int 60.
                row.put("audit_state", ((Number) row.get("audit_state")).intValue());
                return row;
            }
        }
        // Reaching here means no row had the type; the whole response is included to show what
        // came back.
        throw new AssertionError("no skill " + type + " in " + json);
    }

    @Test
    public void aSkillIsEditedAndTakenOffSoItCannotBeOrdered() throws Exception {
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "大神丙");
        TestSkills.add(me, 2, UPLOADS + "sing.mp3");
        startAs(me);
        godManagement();
        clickText("编辑");
        settleOn(SkillEditActivity.class);
        ((TextView) driver.top().findViewById(R.id.edit_skill_price)).setText("25");
        ((TextView) driver.top().findViewById(R.id.edit_skill_desc)).setText("新的介绍");
        // Switching the skill off shows 此技能已下架 and is saved as start_bit false.
        driver.top().findViewById(R.id.switch_skill_cover).performClick();
        shows("此技能已下架");
        driver.click(R.id.tv_toolbar_right);
        toast("保存成功");
        Map<String, Object> skill = skillOf(me, "2");
        assertEquals(List.of("25", "新的介绍", false), List.of(skill.get("skill_price"), skill.get("self_introduce"), skill.get("start_bit")));
        Store.User boss = backend.register(newPhone(), OtherUser.PASSWORD, "老板丙");
        // A direct order call for the switched-off skill must answer with the code "203", showing
        // that the skill can no longer be ordered.
        assertTrue(ScreenSession.post("http://api.example:9001/Api/piaoliupingPlaceOrder.aspx", "userid", String.valueOf(me.id),
                "customerUserID", String.valueOf(boss.id), "skillType", "2", "serviceTime", "2030-01-01 10:00", "number", "1").contains("\"203\""));
    }

    @Test
    public void anotherUsersSkillPageFollowsChatsAndOrders() throws Exception {
        OtherUser actor = singer("歌手丁");
        Store.User me = startAs("听众丁", 100);
        // The skill page needs the user id, skill id and base id as extras, so the skill id is
        // first read back from the API.
        String skillId = String.valueOf(skillOf(actor.user, "2").get("skill_id"));
        driver.start(new Intent(RuntimeEnvironment.getApplication(), SkillUserDetailActivity.class)
                .putExtra("user_id", String.valueOf(actor.user.id)).putExtra("skill_id", skillId).putExtra("skill_base_id", "2"));
        shows("20金币/小时");
        assertTrue(driver.visibleTexts().contains("歌手丁"));
        driver.click(R.id.lin_concern);
        // Following is confirmed in the backend, not only on screen.
        assertTrue(ScreenSession.waitFor(() -> me.following.contains(actor.user.id)));
        driver.click(R.id.btn_chat);
        settleOn(SingleMessageActivity.class);
        driver.back();
        driver.click(R.id.btn_order);
        settleOn(XiadanActivity.class);
        shows("20.0金币/30分钟");

        // Today an hour later than now has every minute; tomorrow's 23:00, then back to today, whose hours end at 23.
        int hour = CommonUtils.getHours();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        TextView time = driver.top().findViewById(R.id.tv_service_time);
        if (hour < 23) {
            driver.click(R.id.rl_time);
            spin(R.id.loop_hour, 1);
            confirmTime();
            // For example, at 14 o'clock one step of the hour wheel gives today's date followed by
            // 15:00.
            assertEquals(String.format(Locale.ROOT, "%s %02d:00", today, hour + 1), time.getText().toString());
        }
        driver.click(R.id.rl_time);
        spin(R.id.loop_day, 1);
        spin(R.id.loop_hour, 23);
        spin(R.id.loop_day, -1);
        confirmTime();
        // At 23 o'clock today has no later hour, so only the date and hour are checked; the exact
        // 23:00 holds only before then.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith(today + " 23:"));
        if (hour < 23) {
            assertEquals(today + " 23:00", time.getText().toString());
        }
    }

    // ---- 6. orders ----

    @Test
    public void anOrderIsPlacedPaidAndTakenByTheVoiceActor() throws Exception {
        OtherUser actor = singer("歌手戊");
        TestSkills.add(actor.user, 3, UPLOADS + "game.mp3");
        // Raises the game skill's price to 30 and switches it on, so the order total below depends
        // on this edit.
        ScreenSession.post("http://api.example:9001/Api/piaoliupingSkillEdit_new.aspx", "userid", String.valueOf(actor.user.id),
                "skillID", String.valueOf(skillOf(actor.user, "3").get("skill_id")), "skillPrice", "30", "start", "1");
        Store.User me = startAs("老板戊", 100);
        orderScreen(actor);
        ((AmountView) driver.top().findViewById(R.id.amount_view)).btnIncrease.performClick();
        driver.click(R.id.rl_skill);
        settleOn(ServiceSkillActivity.class);
        clickText("游戏陪玩");
        settleOn(XiadanActivity.class);
        driver.click(R.id.btn_commit);
        // Submitting without a time is refused with this toast, and the time is picked only
        // afterwards.
        toast("请选择服务时间");
        pickTime();
        driver.click(R.id.btn_commit);

        settleOn(OrderDetailActivity.class);
        shows("等待服务同意");
        // Quantity 2 at 30 gold makes the 60 gold total, leaving 40 of the starting 100.
        assertEquals(40, me.gold);
        String[] news = actor.await("M12", 20000);
        assertNotNull(news);
        // Keeps only the digits between square brackets; for example "...[57]..." becomes "57".
        String orderId = news[1].replaceAll(".*\\[(\\d+)].*", "$1");
        assertTrue(driver.visibleTexts().containsAll(List.of("合计：60金币", "数量x2", "游戏陪玩", "歌手戊")));

        // Sending the order id with -1 to the buyer moves the screen to 服务中, and the reply's
        // second field must be 300.
        actor.sendTo(String.valueOf(me.id), "X9", orderId + "-1");
        assertEquals("300", actor.await("X9", 20000)[1]);
        shows("服务中");
        driver.click(R.id.tv_copy);
        toast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the order id on the system clipboard.
        assertEquals(orderId, clipboard.getText().toString());
        driver.click(R.id.tv_contact);
        settleOn(SingleMessageActivity.class);
    }

    @Test
    public void anOrderBeyondTheGoldLeadsToRecharge() throws Exception {
        OtherUser actor = singer("歌手己");
        startAs("老板己", 10);
        orderScreen(actor);
        pickTime();
        driver.click(R.id.btn_commit);
        // 10 gold is below the 20 gold skill price, so a dialog appears; cancelling it keeps the
        // order screen, and 前往 opens the recharge screen.
        dialogClick("取消");
        assertTrue(driver.top() instanceof XiadanActivity);
        driver.click(R.id.btn_commit);
        dialogClick("前往");
        settleOn(RechargeActivity.class);
    }

    @Test
    public void aRefusedOrderGivesTheGoldBack() throws Exception {
        OtherUser actor = singer("歌手庚");
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "老板庚");
        // The order is seeded already paid, so the screen starts in 待确认.
        Store.Order paid = TestSkills.order(me, actor.user, 2, 37);
        startAs(me);
        myFirstOrder("待确认");
        shows("等待服务同意");
        // The -0 suffix, unlike the -1 used when the order is taken, leads here to 订单已取消.
        actor.sendTo(String.valueOf(me.id), "X9", paid.id + "-0");
        assertEquals("300", actor.await("X9", 20000)[1]);
        shows("订单已取消");
        // The buyer's gold is back at 40 once the order is cancelled.
        assertEquals(40, me.gold);
    }

    @Test
    public void aDoneOrderIsCommentedAndRefundedWhenTheVoiceActorAgrees() throws Exception {
        OtherUser actor = singer("歌手辛");
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "老板辛");
        Store.Order order = TestSkills.order(me, actor.user, 2, 111);
        // Both times are moved two hours back so the order is listed as 已完成 and can be commented
        // and refunded.
        order.serviceTime -= 7200;
        order.stopTime -= 7200;
        startAs(me);
        myFirstOrder("已完成");
        assertEquals(40, actor.user.diamond);
        clickText("服务完成, 去评价");
        settleOn(OrderCommentActivity.class);
        ((TextView) driver.top().findViewById(R.id.et_comment)).setText("唱得真好");
        driver.click(R.id.tv_toolbar_right);
        toast("评价成功");
        settleOn(OrderDetailActivity.class);

        clickText("申请退款");
        toast("申请退款成功，等待接单人确认");
        // The refund request must reach the voice actor as an M21 message before they answer it.
        assertNotNull(actor.await("M21", 20000));
        // The answer goes to the buyer–actor pair with the order id and -0, and the reply's second
        // field must be 500.
        actor.send(me.id + "-" + actor.user.id, "X14", order.id + "-0");
        assertEquals("500", actor.await("X14", 20000)[1]);
        toast("退款成功");
        shows("退款成功");
        // After the refund the buyer holds 40 gold and the actor's 40 diamonds from this order are
        // gone.
        assertEquals(40, me.gold);
        assertEquals(0, actor.user.diamond);
    }
}
