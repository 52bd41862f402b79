/*
 * Drives the live room screen under Robolectric with no socket address, so each test posts the
 * socket's events itself on the default EventBus and then idles the main looper before checking
 * the screen's views and fields. The roomFrame and seat helpers build the frames, and ME is stored
 * as user_ID before the screen is built, so the checks on owner and seat compare against it. Click
 * tests read the next started intent instead of launching the screen it names. The last test
 * serves a gift animation from a local HTTP server and waits for the listener's verdict.
 */
package com.elderix.cibao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.event.LiveMessageEvent;
import com.elderix.project.event.roomchat.RoomChatA19Event;
import com.elderix.project.event.roomchat.RoomChatM43Event;
import com.elderix.project.event.roomchat.RoomChatS4Event;
import com.elderix.project.module.live.RoomGiftActivity;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.main.ChatRoomUsersActivity;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sun.net.httpserver.HttpServer;
import com.vocie.yidui.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the room socket's frames change on the room screen, and where its clicks lead. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomRulesTest {
    /**
     * The user id stored before each screen opens; putting it in room_compere, a seat or an A15
     * frame is how tests reach the owner's, own-seat and kicked paths.
     */
    private static final String ME = "7";
    private ActivityController<LivePlayNewActivity> controller;
    private LivePlayNewActivity room;

    @Before
    public void enterRoom() {
        // Utils, the database and user_ID are set up before buildActivity, so they are already in
        // place when setup() runs the screen's creation lifecycle.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        DbHelper.initDb(app);
        SharepreferencesUtils.put("user_ID", ME);
        // No address: the screen opens without a socket, and the frames are posted as the socket would.
        controller = Robolectric.buildActivity(LivePlayNewActivity.class, new Intent(app, LivePlayNewActivity.class)).setup();
        room = controller.get();
    }

    @After
    public void leave() {
        // Ends the screen's lifecycle after every test, so the next test starts from a newly built
        // screen.
        controller.pause().stop().destroy();
    }

    /**
     * The looper is idled after posting, so anything the subscriber queued on the main thread has
     * run before the caller asserts.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the SocketEvent form used for the A20, A33 and A15 frames, with eventId 5, the
     * command in cmId and the payload in msg.
     */
    private static SocketEvent roomFrame(String cmd, String msg) {
        SocketEvent event = new SocketEvent();
        event.setEventId(5);
        event.setCmId(cmd);
        event.setMsg(msg);
        return event;
    }

    /**
     * The keys are written exactly as they stand, usernmae included; userpic, macsound and
     * jiaopaiUserId are fixed for every seat.
     */
    private static String seat(String weizi, String state, String userId, String name) {
        return "{\"weizi\":\"" + weizi + "\",\"state\":\"" + state + "\",\"userid\":\"" + userId
                + "\",\"usernmae\":\"" + name + "\",\"userpic\":\"\",\"macsound\":\"1\",\"jiaopaiUserId\":\"-1\"}";
    }

    @Test
    public void roomFramesFillTheScreen() {
        // room_compere is 9, not ME, so the follow button shows and rlLeft1 stays hidden; the id
        // line is "ID:" followed by userloginid, here "ID:8888".
        post(new RoomChatM43Event("{\"room_name\":\"夜聊\",\"room_compere\":\"9\",\"room_id\":\"55\",\"userloginid\":\"8888\"}"));
        assertEquals("夜聊", room.tvNickName.getText().toString());
        assertEquals("ID:8888", room.tvUserId.getText().toString());
        assertEquals(View.VISIBLE, room.btnConcern.getVisibility());
        assertEquals(View.GONE, room.rlLeft1.getVisibility());

        // The four seats include an empty one (state 0) and one in state 2, and the adapter still
        // counts all four; ME is in the third entry, so myMicIndex is the zero-based 2.
        post(new RoomChatA19Event("[" + seat("1", "1", "9", "主持") + "," + seat("2", "0", "0", "") + ","
                + seat("3", "1", ME, "我") + "," + seat("4", "2", "0", "") + "]"));
        assertEquals(4, room.recycleMic.getAdapter().getItemCount());
        assertEquals(2, room.myMicIndex());
        assertEquals(View.VISIBLE, room.ivHuaTong.getVisibility());

        // The msg of an A20 frame goes to tvRenqi and that of an A33 frame to tvMeiliCount, each
        // as given.
        post(roomFrame("A20", "12"));
        assertEquals("12", room.tvRenqi.getText().toString());
        post(roomFrame("A33", "3400"));
        assertEquals("3400", room.tvMeiliCount.getText().toString());
    }

    @Test
    public void messageFramesAddToTheList() {
        // A W1 text message rides inside an S5 frame; the expected sender is Ann, the part of
        // otherTip before the comma, not the userName "9-0".
        SocketEvent text = roomFrame("S5", "");
        SocketEvent.NewsBean news = new SocketEvent.NewsBean();
        news.setCmd("W1");
        news.setContent("大家好");
        news.setOtherTip("Ann,http://x/1.png");
        text.setNewsBean(news);
        text.setUserName("9-0");
        post(new LiveMessageEvent(text));
        // The entry notice is appended after the text message, so messages and the list adapter
        // both hold two items in post order.
        post(new RoomChatS4Event("Bob"));

        assertEquals(2, room.messages.size());
        assertEquals("大家好", room.messages.get(0).getContent());
        assertEquals("Ann", room.messages.get(0).getUserName());
        assertEquals("Bob进入了房间", room.messages.get(1).getContent());
        assertEquals(2, room.messageListView.getAdapter().getItemCount());
    }

    @Test
    public void theOwnerCountsSeatsAndAKickedUserLeaves() {
        // With room_compere equal to ME the screen takes the owner's layout, with follow hidden
        // and rlLeft1 shown.
        post(new RoomChatM43Event("{\"room_name\":\"夜聊\",\"room_compere\":\"" + ME + "\",\"room_id\":\"55\"}"));
        assertEquals(View.GONE, room.btnConcern.getVisibility());
        assertEquals(View.VISIBLE, room.rlLeft1.getVisibility());
        // One click on tv_add_1 leaves seatCounts[0] at 1.
        room.findViewById(R.id.tv_add_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, room.seatCounts[0]);

        // An A15 frame naming this user finishes the screen.
        post(roomFrame("A15", ME));
        assertTrue(room.isFinishing());
    }

    @Test
    public void theRoomListsEntryReachesTheScreen() {
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The room id 55 and password 1234 passed here must come through the started intent to
        // serviceId and roomPsd.
        AppUtils.startPlayActivity(list, "", "7001", "55", "1234", false);
        Intent entry = shadowOf(list).getNextStartedActivity();
        // Robolectric only records the started intent, so the screen is built here from that
        // intent.
        ActivityController<LivePlayNewActivity> second = Robolectric.buildActivity(LivePlayNewActivity.class, entry).setup();
        assertEquals("55", second.get().serviceId);
        assertEquals("1234", second.get().roomPsd);
        assertEquals(View.GONE, second.get().svgaBaoxiang.getVisibility());
        second.pause().stop().destroy();
    }

    @Test
    public void clicksOpenTheirScreens() {
        room.findViewById(R.id.tv_renqi).performClick();
        assertEquals(ChatRoomUsersActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // Idled between the two clicks so work queued by the first has run before the second
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.ic_gift_record).performClick();
        assertEquals(RoomGiftActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGiftAnimationServedWithoutALengthIsDownloadedAndPlays() throws Exception {
        // Port 0 lets the system choose a free port, which the URL below reads back from the
        // server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Length 0: the reply is chunked and has no Content-Length, as many file servers send.
        server.createContext("/gift.svga", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                // The body is 300 zero bytes; the test still expects the success callback rather
                // than the error one.
                out.write(new byte[300]);
            }
        });
        server.start();
        List<String> got = new ArrayList<>();
        try {
            SVGAAnimUtil.loadAnimation(new SVGAParser(room), "http://127.0.0.1:" + server.getAddress().getPort() + "/gift.svga",
                    new SVGAAnimUtil.SVGAAnimListener() {
                        @Override
                        public void onSVGASuccess(SVGAVideoEntity videoItem) {
                            got.add("played");
                        }

                        @Override
                        public void onSVGAError() {
                            got.add("error");
                        }
                    });
            // Polls for up to 10 seconds in 20 ms steps, idling the main looper each round so
            // callbacks posted to it can run; it stops as soon as either callback records a
            // result.
            for (long end = System.currentTimeMillis() + 10000; got.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally, so the port is freed even if the wait throws.
            server.stop(0);
        }
        // Exactly one callback, the success one, must have fired.
        assertEquals(List.of("played"), got);
    }
}
