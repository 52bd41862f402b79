/*
 * Drives shop and dress-up jobs end to end. Each test seeds backend users with gold, frames,
 * mounts or debris, then launches the app logged in. It navigates through the mine tab or a live
 * room and taps views. It then checks toasts, shown texts and the backend's user record. Fragments
 * are found by type through nested fragment managers, and list rows by adapter position, both
 * behind waits because pages and rows fill from asynchronous replies. An After hook clears the
 * room state kept for the whole process, so each test enters rooms afresh.
 */
package com.elderix.cibao.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.person.PersonCenterActivity;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.project.module.live.HuibaoCenterActivity;
import com.elderix.project.module.live.HuibaoRecordActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.mine.ShoppingActivity;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

/** The shop and dress-up jobs from the app's start (saved login → mine tab → shop), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends JobsTestBase {

    @After
    public void leaveTheRoom() {
        // The app keeps the room it is in, and its screens stay subscribed, for the process; the next test starts afresh.
        com.elderix.tutuyue.utils.AppContants.roomNames.clear();
        // Runs after every test, failed ones too, because roomNames and the chat room socket
        // outlive the test's activities.
        com.elderix.tutuyue.utils.ChatRoomSocketManger.getInstance().disconnect();
    }

    /** Registers the phone with this much gold, logs it in from the app's start and opens the shop from the mine tab. */
    private ShopActivity openShop(String phone, long gold) {
        // The nick is 商城 plus the phone from index 9 on; for example, 13600000001 gives 商城01. The
        // phone therefore needs at least nine characters.
        Store.User me = backend.register(phone, OtherUser.PASSWORD, "商城" + phone.substring(9));
        me.gold = gold;
        driver.launchLoggedIn(phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_recharge_center);
        // The cast holds only if settleUntil returns a ShopActivity within 3000 ms; any other
        // screen throws ClassCastException here.
        return (ShopActivity) driver.settleUntil(ShopActivity.class, 3000);
    }

    /** The screen's fragment of this type (or one hosted in its fragments), once its view is made. */
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) throws Exception {
        // The wait comes first because fragments are added, and their views built, after the
        // activity is set up. The search is then run once more to return the match.
        assertTrue(ScreenSession.waitFor(() -> find(screen.getSupportFragmentManager().getFragments(), type) != null));
        return find(screen.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // A fragment matches only when it has the type and its view exists. Otherwise, if it
            // is added, its child fragments are searched depth first. The first match in list
            // order wins, and fragments that are neither are skipped.
            T found = type.isInstance(f) && f.getView() != null ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row at the position, after the list has shown it. */
    private static View row(Fragment page, int position) throws Exception {
        return row(page.getView(), position);
    }

    private static View row(View root, int position) throws Exception {
        RecyclerView list = root.findViewById(R.id.recycle_view);
        // A view holder exists for a position only after the list has bound and laid out that row.
        // Waiting on it makes itemView usable, and a row that never comes on screen makes the wait
        // fail.
        assertTrue(ScreenSession.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Confirms the alert dialog that the server's reply brings up, which must say the message, and returns the screen it leads to. */
    private Activity confirm(String message) throws Exception {
        // The latest dialog must be showing and must contain the message among its texts. Only
        // then is its 前往 button clicked, and the screen reached after 500 ms of settling is
        // returned.
        assertTrue(message, ScreenSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.clickText(dialog.getWindow().getDecorView(), "前往"));
        return driver.settle(500);
    }

    @Test
    public void buysAHeadFrameFromItsPreviewAndAMount() throws Exception {
        // Starts with 1000 gold; the first frame costs 300, so the saved total afterwards is 700.
        ShopActivity shop = openShop("13600000001", 1000);
        Store.User me = backend.user("13600000001");
        UserEmployFrameFragment frames = fragment(shop, UserEmployFrameFragment.class);
        View first = row(frames, 0);
        assertEquals("星光头像框", text(first, R.id.tv_desc));
        first.performClick();
        driver.settle(300);
        // The preview is a dialog fragment in the frames fragment's child manager, under the tag
        // UserEmployFrame.
        DialogFragment preview = (DialogFragment) frames.getChildFragmentManager().findFragmentByTag("UserEmployFrame");
        assertEquals("300/7天", text(preview.getView(), R.id.tv_price));
        preview.getView().findViewById(R.id.tv_buy).performClick();
        assertTrue(ScreenSession.waitFor(() -> "购买成功".equals(ScreenSession.latestToast())));
        // goldTotal in the preferences is updated from the reply and may come after the toast, so
        // it is waited on separately.
        assertTrue(ScreenSession.waitFor(() -> "700".equals(SharepreferencesUtils.getString("goldTotal", ""))));
        assertTrue(me.frames.containsKey(1));
        // The screen turns with the preview open: it is made again with the same frame.
        shop = (ShopActivity) driver.recreate();
        preview = (DialogFragment) fragment(shop, UserEmployFrameFragment.class).getChildFragmentManager().findFragmentByTag("UserEmployFrame");
        // The fragment manager restores the preview after recreation, so it is found again by tag
        // and must still be showing with the same price.
        assertTrue(preview.getDialog().isShowing());
        assertEquals("300/7天", text(preview.getView(), R.id.tv_price));

        assertTrue(AppDriver.clickText(shop.getWindow().getDecorView(), "坐骑"));
        CarFragment cars = fragment(shop, CarFragment.class);
        View car = row(cars, 0);
        // The mount costs 500, so gold goes from 700 to 200, and the record gains mount id 11.
        assertEquals("500/7天", text(car, R.id.tv_price));
        car.performClick();
        cars.getView().findViewById(R.id.tv_buy).performClick();
        assertTrue(ScreenSession.waitFor(() -> "购买成功！".equals(ScreenSession.latestToast())));
        assertEquals(200, me.gold);
        assertTrue(me.cars.containsKey(11));

        assertTrue(AppDriver.clickText(shop.getWindow().getDecorView(), "礼物"));
        MvpShopFragment gifts = fragment(shop, MvpShopFragment.class);
        // Row 1 of the gift tab is a pack of 10 debris for 90 gold, leaving 200 − 90 = 110.
        View pack = row(gifts, 1);
        assertEquals(List.of("魔碎片x10", "90"), List.of(text(pack, R.id.tv_desc), text(pack, R.id.tv_price)));
        pack.performClick();
        gifts.getView().findViewById(R.id.tv_buy).performClick();
        // Debris is waited on as the sign that the reply has landed, then gold is read once.
        assertTrue(ScreenSession.waitFor(() -> me.debris == 10));
        assertEquals(110, me.gold);
    }

    /** The room lottery's exchange centre: debris bought earlier becomes a gift in the bag, and the record lists it. */
    @Test
    public void exchangesDebrisForAGift() throws Exception {
        Store.User owner = backend.register("13600000005", OtherUser.PASSWORD, "房主");
        // The name returned for the opened room is what enterFromHotList looks for in the hot
        // list.
        String hall = backend.openRoom(owner.phone, "兑换厅", 81).name;
        Store.User me = backend.register("13600000006", OtherUser.PASSWORD, "兑换");
        // Starts with 30 debris. The offer costs 20, leaving 10, and puts 10 of gift 101 in the
        // bag.
        me.debris = 30;
        driver.launchLoggedIn(me.phone, me.nick);
        driver.enterFromHotList(hall);
        driver.settleUntil(LivePlayNewActivity.class, 15000);
        // rl_active opens the room's lottery fragment; its iv_duibao leads to the exchange centre.
        driver.click(R.id.rl_active);
        Fragment lottery = fragment((FragmentActivity) driver.top(), com.elderix.tutuyue.mvpactivity.LotteryFragment.class);
        lottery.getView().findViewById(R.id.iv_duibao).performClick();
        HuibaoCenterActivity centre = (HuibaoCenterActivity) driver.settleUntil(HuibaoCenterActivity.class, 3000);

        View offer = row(centre.getWindow().getDecorView(), 0);
        assertEquals(List.of("玫瑰*10", "20"), List.of(text(offer, R.id.tv_gift_name), text(offer, R.id.tv_suipian)));
        offer.findViewById(R.id.iv_exchange).performClick();
        // The exchange button only asks for confirmation, naming the gift and its debris cost.
        // Nothing changes until 兑换 is clicked.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(ask.getWindow().getDecorView()).contains("确定要兑换玫瑰吗？\n消耗魔碎片：20"));
        assertTrue(AppDriver.clickText(ask.getWindow().getDecorView(), "兑换"));
        // bag maps a gift id to its count; comparing from Integer.valueOf(10) keeps the check
        // false rather than throwing while the entry is still missing.
        assertTrue(ScreenSession.waitFor(() -> Integer.valueOf(10).equals(me.bag.get(101))));
        assertEquals(10, me.debris);

        driver.click(R.id.tv_huibao_right);
        HuibaoRecordActivity records = (HuibaoRecordActivity) driver.settleUntil(HuibaoRecordActivity.class, 3000);
        // The record screen opened by tv_huibao_right lists the exchanged gift in row 0.
        assertEquals("玫瑰*10", text(row(records.getWindow().getDecorView(), 0), R.id.tv_name));
    }

    /** Too little gold leads to recharge; a VIP-only frame, for a user without VIP, to the VIP screen. */
    @Test
    public void refusesAPurchaseWithTooLittleGoldOrWithoutVip() throws Exception {
        // 200 gold is less than the first frame's 300, so the purchase is refused and the dialog
        // leads to recharge.
        ShopActivity shop = openShop("13600000002", 200);
        UserEmployFrameFragment frames = fragment(shop, UserEmployFrameFragment.class);
        row(frames, 0).performClick();
        frames.getView().findViewById(R.id.tv_buy).performClick();
        assertEquals(RechargeActivity.class, confirm("当前余额不足，是否前往充值?").getClass());
        driver.back();

        // Gold is raised on the record directly, so the second refusal comes from the VIP
        // requirement alone.
        backend.user("13600000002").gold = 5000;
        row(frames, 1).performClick();
        frames.getView().findViewById(R.id.tv_buy).performClick();
        assertEquals(MyVipActivity.class, confirm("只有vip才能购买该头像,是否前往开通?").getClass());
        // Neither refusal spends gold or adds a frame to the record.
        assertEquals(5000, backend.user("13600000002").gold);
        assertTrue(backend.user("13600000002").frames.isEmpty());
    }

    /** ShoppingActivity, from its intent: the pretty numbers tab buys one. */
    @Test
    public void buysAPrettyNumber() throws Exception {
        Store.User me = backend.register("13600000003", OtherUser.PASSWORD, "靓号");
        me.gold = 3500;
        driver.launchLoggedIn(me.phone, me.nick);
        // ShoppingActivity is started straight from an intent after login rather than through the
        // mine tab; tv_3 picks the pretty numbers tab.
        ShoppingActivity shopping = (ShoppingActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class));
        driver.click(R.id.tv_3);
        LianghaoFragment numbers = fragment(shopping, LianghaoFragment.class);
        View first = row(numbers, 0);
        assertEquals(List.of("666666", "3000"), List.of(text(first, R.id.tv_lianghao), text(first, R.id.tv_money)));
        first.findViewById(R.id.tv_buy).performClick();
        assertTrue(ScreenSession.waitFor(() -> "购买成功！".equals(ScreenSession.latestToast())));
        assertEquals(List.of("666666"), me.prettyIds);
        // 3500 − 3000 leaves 500 gold.
        assertEquals(500, me.gold);
    }

    /** My dress-up: wears and takes off an owned frame (the profile and a room's seat show it) and uses and removes an owned mount. */
    @Test
    public void wearsAndTakesOffWhatIsOwned() throws Exception {
        Store.User owner = backend.register("13600000007", OtherUser.PASSWORD, "房主");
        String hall = backend.openRoom(owner.phone, "装扮厅", 81).name;
        Store.User me = backend.register("13600000004", OtherUser.PASSWORD, "装扮");
        me.headPic = "http://api.example:9001/Uploads/head.png";
        // Expiry is in seconds since the epoch, a week ahead, which the list shows as 有限期：7天.
        long week = System.currentTimeMillis() / 1000 + 7 * 86400;
        me.frames.put(1, week);
        me.cars.put(11, week);
        MyDressActivity dress = openMyDress(me);

        MyHeadFrameFragment frames = fragment(dress, MyHeadFrameFragment.class);
        View frame = row(frames, 0);
        assertEquals(List.of("星光头像框", "有限期：7天"), List.of(text(frame, R.id.tv_desc), text(frame, R.id.tv_price)));
        TextView frameButton = frames.getView().findViewById(R.id.tv_check);
        // Each pass waits until the button leaves the label it is about to reach, then clicks and
        // waits for that label. The passes wear, take off and wear again. me.frame is 1 while 取消装扮
        // shows and 0 after taking off.
        for (String shown : List.of("取消装扮", "装扮", "取消装扮")) {
            assertTrue(ScreenSession.waitFor(() -> !shown.equals(frameButton.getText().toString())));
            Thread.sleep(1000);
            frameButton.performClick();
            assertTrue(ScreenSession.waitFor(() -> shown.equals(frameButton.getText().toString())));
            assertEquals(shown.equals("装扮") ? 0 : 1, me.frame);
        }

        assertTrue(AppDriver.clickText(dress.getWindow().getDecorView(), "坐骑"));
        MyCarFragment cars = fragment(dress, MyCarFragment.class);
        assertEquals("跑车", text(row(cars, 0), R.id.tv_desc));
        TextView carButton = cars.getView().findViewById(R.id.tv_check);
        // Wears the mount, so car is 11, then removes it, so car is 0.
        for (String shown : List.of("取消装扮", "装扮")) {
            assertTrue(ScreenSession.waitFor(() -> !shown.equals(carButton.getText().toString())));
            Thread.sleep(1000);
            carButton.performClick();
            assertTrue(ScreenSession.waitFor(() -> shown.equals(carButton.getText().toString())));
            assertEquals(shown.equals("装扮") ? 0 : 11, me.car);
        }

        // Two backs return from dress-up and the shop to the mine tab, where btn_head opens the
        // profile. The frame left worn by the loop above must show there.
        driver.back();
        driver.back();
        Thread.sleep(1000);
        driver.click(R.id.btn_head);
        PersonCenterActivity profile = (PersonCenterActivity) driver.settleUntil(PersonCenterActivity.class, 3000);
        assertTrue(ScreenSession.waitFor(() -> profile.findViewById(R.id.iv_head_frmale).getVisibility() == View.VISIBLE));
        driver.back();
        driver.click(R.id.iv_live_bg);
        driver.enterFromHotList(hall);
        LivePlayNewActivity room = (LivePlayNewActivity) driver.settleUntil(LivePlayNewActivity.class, 15000);
        RecyclerView seats = room.findViewById(R.id.recycle_mic);
        assertTrue(ScreenSession.waitFor(() -> seats.getChildCount() > 0));
        // Tapping seat 0 takes the seat, which must then show the user's worn head frame.
        seats.getChildAt(0).findViewById(R.id.btn_click).performClick();
        assertTrue(ScreenSession.waitFor(() -> seats.getChildAt(0).findViewById(R.id.img_head_frame).getVisibility() == View.VISIBLE));
    }

    /** Logged in as the user, the shop's 我的装扮 from the mine tab. */
    private MyDressActivity openMyDress(Store.User me) throws Exception {
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_recharge_center);
        driver.settleUntil(ShopActivity.class, 3000);
        // tv_toolbar_right in the shop opens my dress-up.
        driver.click(R.id.tv_toolbar_right);
        return (MyDressActivity) driver.settleUntil(MyDressActivity.class, 3000);
    }

    /** The worn frame is not the first one owned: taking it off and wearing it again acts on it. */
    @Test
    public void theButtonActsOnTheWornFrameWhereverItIsListed() throws Exception {
        Store.User me = backend.register("13600000008", OtherUser.PASSWORD, "装扮二");
        long week = System.currentTimeMillis() / 1000 + 7 * 86400;
        me.frames.put(1, week);
        me.frames.put(2, week);
        // Frame 2 is worn although frame 1 comes first in the list, so the button must act on
        // frame 2.
        me.frame = 2;
        MyDressActivity dress = openMyDress(me);

        TextView frameButton = fragment(dress, MyHeadFrameFragment.class).getView().findViewById(R.id.tv_check);
        // The button starts at 取消装扮 because a frame is already worn.
        assertTrue(ScreenSession.waitFor(() -> "取消装扮".equals(frameButton.getText().toString())));
        for (String shown : List.of("装扮", "取消装扮")) {
            Thread.sleep(1000);
            frameButton.performClick();
            assertTrue(ScreenSession.waitFor(() -> shown.equals(frameButton.getText().toString())));
        }
        // After taking it off and wearing it again, the worn frame is still 2, not the first one
        // listed.
        assertEquals(2, me.frame);
    }
}
