/*
 * Stand-in for the backend's HTTP API (api.example, line.example and the upload hosts, all on this
 * machine through stubs/hosts): the "Api/...aspx" endpoints of the login and registration jobs and
 * the calls CheckVersionService makes after login, answered in the PPHttp envelope
 * {"code":"200","msg","data"} or the Retrofit one {"code":200,"message","data"}, computed from the
 * request and the in-memory Store. Unknown paths answer 404 with an error envelope, logged once.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class HttpApi {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One parsed request. */
    static final class Req {
        String method, path, host;
        final Map<String, String> params = new HashMap<>();
        String fileName, fileType;
        byte[] file;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** Retrofit's family: line.example and the two Retrofit upload paths. */
        boolean retrofit() {
            return host.startsWith("line.example") || path.endsWith("/upimg.aspx") || path.endsWith("/upencryptfile.aspx");
        }
    }

    /** An answer: HTTP status, content type and body. */
    static final class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Endpoint {
        Res handle(Req req);
    }

    private final Store store;
    private final MainSocket main;
    private final RoomSocket roomSocket;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Set<String> unknown = ConcurrentHashMap.newKeySet();

    HttpApi(Store store, MainSocket main, RoomSocket roomSocket) {
        this.store = store;
        this.main = main;
        this.roomSocket = roomSocket;
        route("Api/piaoliupingroomtype.aspx", r -> roomList(r, null));
        route("Api/piaoliupingroomtypeone.aspx", r -> roomList(r, r.p("type_id")));
        route("Api/piaoliupingMenureserve.aspx", this::menureserve);
        route("Api/SMS/jumeng/piaoliupingcp_sendsms.aspx", this::sendSms);
        route("Api/piaoliupingUserLogin.aspx", this::userLogin);
        route("Api/piaoliupingGetUserInfoByTokeName.aspx", this::thirdPartyLogin);
        route("Api/piaoliupingFindPassWord.aspx", this::findPassword);
        route("Api/piaoliupingBindPhoneNumbers.aspx", this::bindPhone);
        route("Api/piaoliupingusereditall.aspx", this::userEditAll);
        route("Api/piaoliupingusermode.aspx", this::userMode);
        route("Api/piaoliupingUserInfoEdit.aspx", this::userInfoEdit);
        route("Api/UpFileApp.aspx", this::upload);
        route("Api/UpImg.aspx", this::upload);
        route("Api/UpEncryptFile.aspx", this::upload);
        route("Api/piaoliupingBasekey.aspx", this::baseKey);
        route("Api/piaoliupingroombasekey.aspx", this::roomBaseKey);
        route("Api/piaoliupingsysfacelist.aspx", this::faceList);
        route("Api/piaoliupingsystasksign.aspx", r -> userList(r, List.of()));
        route("Api/piaoliupinguserbaglist.aspx", this::bagList);
        route("Api/shop/piaoliupinguser_employ_frame.aspx", r -> userList(r, shopRows(store.frameShop, true)));
        route("Api/shop/piaoliupinguser_in_room.aspx", r -> userList(r, shopRows(store.carShop, false)));
        route("Api/gift_box/piaoliupingsysconfiggiftbox.aspx", r -> userList(r, List.of()));
        route("Api/piaoliupingsysgiftlist.aspx", this::giftList);
        route("Api/piaoliupingrelations/user_relations.aspx", this::likesReceived);
        route("Api/piaoliupingannouncementinfo.aspx", this::announcement);
        route("Api/piaoliupinguserrelationslist.aspx", r -> store.byId(r.p("userid")) == null ? fail(r, "201", "用户不存在")
                : ok(r, relationRows(store.byId(r.p("userid")))));
        route("Api/piaoliupinggetactivitiesdate.aspx", this::activities);
        screenRoutes();
        roomJobRoutes();
        callRoutes();
        profileRoutes();
        walletRoutes();
        route("Api/piaoliupingFeedBack.aspx", this::feedBack);
        route("Api/piaoliupinguserblacklist.aspx", this::userBlackList);
        route("Api/piaoliupingReleaseDynamic.aspx", this::releaseDynamic);
        route("Api/piaoliupingCommentsList.aspx", this::dynamicComments);
        mineRoutes();
        liveRoutes();
        voiceRoutes();
        discoveryRoutes();
        appwideRoutes();
    }

    private void appwideRoutes() {
        route("piaoliupingindex_get_user_info.aspx", this::recommendGreeting);
    }

    /** Whom a new user may greet (MainActivity's first-days dialog): up to nine online users of the other sex (usersex 1 male, 0 female). */
    private Res recommendGreeting(Req req) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        boolean male = req.p("usersex").equals("1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && u.male != null && u.male != male && online(u) && !me.blocked.contains(u.id) && rows.size() < 9) {
                rows.add(row("userid", String.valueOf(u.id), "usernmae", u.nick, "userpic", u.headPic));
            }
        }
        return ok(req, rows);
    }

    private void route(String path, Endpoint endpoint) {
        routes.put(("/" + path).toLowerCase(Locale.ROOT), endpoint);
    }

    void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req req = parse(ex);
            Endpoint endpoint = routes.get(req.path);
            if (endpoint != null) {
                res = endpoint.handle(req);
            } else if (store.pages.containsKey(req.path)) {
                String[] page = store.pages.get(req.path);
                res = new Res(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0]
                        + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (req.path.startsWith("/uploads/") && store.uploads.containsKey(ex.getRequestURI().getPath().substring(9))) {
                Store.Upload up = store.uploads.get(ex.getRequestURI().getPath().substring(9));
                res = new Res(200, up.contentType, up.bytes);
            } else {
                if (unknown.add(req.path)) {
                    System.err.println("backend: HTTP path not served: " + req.method + " " + req.host + ex.getRequestURI().getPath());
                }
                res = json(404, envelope(req, "404", "接口不存在: " + req.path, null));
            }
        } catch (RuntimeException e) {
            System.err.println("backend: HTTP " + ex.getRequestURI() + " failed: " + e);
            res = json(500, Map.of("code", "500", "msg", String.valueOf(e), "message", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    // ---- endpoints ----

    /** Config: socket addresses point at this machine; room and skill types from the Store. */
    private Res menureserve(Req req) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Ver_audi", store.releasedVersion);
        d.put("Privacy_protocol", "http://api.example:" + Backend.HTTP_PORT + "/Api/Advertis/privacy_protocol.html");
        d.put("User_protocol", "http://api.example:" + Backend.HTTP_PORT + "/Api/Advertis/user_protocol.html");
        d.put("app_logo", "");
        d.put("Describe", store.releaseNotes);
        d.put("DownAddress", store.releaseApk);
        d.put("IsMandatory", store.releaseMandatory);
        d.put("IsIos", false);
        d.put("PicUrl", "");
        d.put("chatip", "127.0.0.1");
        d.put("chatprot", String.valueOf(Backend.CHAT_SOCKET_PORT));
        d.put("chatid", "1");
        d.put("mainstartip", "127.0.0.1");
        d.put("mainprot", String.valueOf(main.port()));
        d.put("ver_basekey", "1");
        d.put("ver_roombasekey", "1");
        d.put("mainstart", "2");
        d.put("gift_number", "1");
        List<Map<String, Object>> roomTypes = new ArrayList<>();
        for (Map.Entry<Integer, String> t : store.roomTypes.entrySet()) {
            long count = store.rooms.values().stream().filter(r -> r.type == t.getKey()).count();
            // The RoomType table's key is the row's id: the tabs keep this order (the hot list first).
            roomTypes.add(row("id", roomTypes.size() + 1, "type_id", t.getKey(), "group_key", t.getValue(), "group_values", "",
                    "group_values_one", "", "group_values_two", String.valueOf(count)));
        }
        d.put("room_type", roomTypes);
        List<Map<String, Object>> types = new ArrayList<>();
        for (Map.Entry<Integer, String> t : store.skillTypes.entrySet()) {
            types.add(row("id", t.getKey(), "type_id", t.getKey(), "group_key", t.getValue(), "group_values", "",
                    "group_values_one", "", "group_values_two", "", "audit_state", "1"));
        }
        d.put("type", types);
        d.put("room_ad", List.of());
        d.put("top", List.of());
        d.put("ad", List.of());
        d.put("foot", List.of());
        return ok(req, d);
    }

    private Res sendSms(Req req) {
        String phone = req.p("mobiles");
        if (!isPhone(phone)) {
            return fail(req, "201", "手机号码格式错误");
        }
        String code = store.issueSmsCode(phone);
        // This stub only prints the code to standard error and reports success; no text message
        // reaches the phone. The code is still kept by issueSmsCode, so a later userLogin,
        // findPassword or bindPhone can check it with takeSmsCode.
        System.err.println("backend: SMS to " + phone + ": " + code);
        return ok(req, null, "发送成功");
    }

    /** Phone + SMS code; a new phone gets an account. data = JSON-array string [{"Password"}]. */
    private Res userLogin(Req req) {
        String phone = req.p("mobile");
        if (!isPhone(phone)) {
            return fail(req, "201", "手机号码格式错误");
        }
        if (!store.takeSmsCode(phone, req.p("verifycode"))) {
            return fail(req, "202", "验证码错误");
        }
        Store.User u = store.byAccount(phone);
        if (u == null) {
            u = store.create();
            u.phone = phone;
        }
        if (u.password.isEmpty()) {
            u.password = store.secret();
        }
        return ok(req, GSON.toJson(List.of(Map.of("Password", u.password))));
    }

    /** WeChat/QQ: the token name is the account; a new one gets an account with the given nick and head. */
    private Res thirdPartyLogin(Req req) {
        String tokeName = req.p("tokeName");
        if (tokeName.isEmpty()) {
            return fail(req, "201", "参数错误");
        }
        Store.User u = store.byAccount(tokeName);
        if (u == null) {
            u = store.create();
            u.tokeName = tokeName;
            u.nick = req.p("nickName");
            u.headPic = req.p("headPortrait");
            u.password = store.secret();
        }
        return ok(req, GSON.toJson(List.of(Map.of("userpassword", u.password))));
    }

    private Res findPassword(Req req) {
        String phone = req.p("mobile");
        Store.User u = store.byAccount(phone);
        if (u == null || !phone.equals(u.phone)) {
            return fail(req, "201", "该手机号未注册");
        }
        if (req.p("password").isEmpty()) {
            return fail(req, "203", "密码不能为空");
        }
        if (!store.takeSmsCode(phone, req.p("verifycode"))) {
            return fail(req, "202", "验证码错误");
        }
        u.password = req.p("password");
        return ok(req, null, "修改成功");
    }

    private Res bindPhone(Req req) {
        Store.User u = store.byId(req.p("UserID"));
        String phone = req.p("PhoneNumbers");
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (!isPhone(phone) || req.p("PassWord").isEmpty()) {
            return fail(req, "203", "参数错误");
        }
        Store.User other = store.byAccount(phone);
        if (other != null && other != u) {
            return fail(req, "204", "该手机号已被绑定");
        }
        if (!store.takeSmsCode(phone, req.p("MobileCode"))) {
            return fail(req, "202", "验证码错误");
        }
        u.phone = phone;
        u.password = req.p("PassWord");
        return ok(req, null, "绑定成功");
    }

    private Res userEditAll(Req req) {
        Store.User u = store.byId(req.p("userid"));
        return u == null ? fail(req, "201", "用户不存在") : ok(req, userData(u));
    }

    private Res userMode(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        return ok(req, row("mode_int", u.youthMode ? "1" : "0", "mode_passward", u.youthPassword));
    }

    /** Saves whichever profile fields the request carries. */
    private Res userInfoEdit(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        boolean any = false;
        for (String key : List.of("headPic", "userPic", "user_sign", "birthday", "interest", "job", "city", "voiceUrl", "videoUrl", "nickName")) {
            if (!req.params.containsKey(key)) {
                continue;
            }
            any = true;
            String v = req.p(key);
            switch (key) {
                case "headPic": u.headPic = v; break;
                case "userPic":
                    u.photos.clear();
                    if (!v.isEmpty()) {
                        u.photos.addAll(Arrays.asList(v.split(",")));
                    }
                    break;
                case "user_sign": u.signature = v; break;
                case "birthday": u.birthday = v; break;
                case "interest": u.interest = v; break;
                case "job": u.job = v; break;
                case "city": u.city = v; break;
                case "voiceUrl": u.voiceUrl = v; break;
                case "nickName": u.nick = v; break;
                default: u.videoUrl = v; break;
            }
        }
        if (any) {
            taskDone(u, "8");
        }
        return any ? ok(req, null, "修改成功") : fail(req, "202", "没有要修改的资料");
    }

    /** Multipart part "file": stored in memory, answered with the URL that serves it back. */
    private Res upload(Req req) {
        if (req.file == null || req.file.length == 0) {
            return fail(req, "201", "没有文件");
        }
        String name = store.putUpload(req.fileName, req.fileType, req.file);
        String url = "http://api.example:" + Backend.HTTP_PORT + "/Uploads/" + name;
        return ok(req, url, "上传成功");
    }

    private Res baseKey(Req req) {
        if (store.byId(req.p("userid")) == null) {
            return fail(req, "201", "用户不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : List.of("medal", "user_zfbmoney", "user_weiximoney", "soundactivity", "soundactivity_bg",
                "soundactivity_text", "user_sign_rewget", "RewardOrderkey", "sweepstakesrules", "exchangegift",
                "user_relations", "user_relations_icon", "user_relations_pic", "sound_exp", "sound_p_m", "m_c_v_icon",
                "lables_text", "login_state", "order_state", "skill_lev_state", "tag_all", "gift_exp", "share_pic",
                "game_gift", "game_baoxian", "user_privileged")) {
            d.put(key, List.of());
        }
        d.put("user_zfbmoney", chargeRows("ALIPAY_PRICE"));
        d.put("user_weiximoney", chargeRows("WECHAT_PRICE"));
        d.put("user_privileged", vipRows());
        d.put("exchangegift", exchangeRows());
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String[] l : store.callLabels) {
            labels.add(row("id", l[0], "group_name", "通话评价", "group_key", "lables_text", "group_values", l[1], "group_order", l[0]));
        }
        d.put("lables_text", labels);
        List<Map<String, Object>> relations = new ArrayList<>();
        List<Map<String, Object>> relationPictures = new ArrayList<>();
        for (String[] l : store.relationLevels) {
            relations.add(row("id", l[0], "group_name", l[1], "group_key", l[2], "group_values", "", "group_values_one", l[3],
                    "group_values_two", l[4], "group_order", l[5], "create_sys", ""));
            if (store.relationPictures.containsKey(l[1])) {
                relationPictures.add(row("id", l[0], "group_name", l[1], "group_key", l[1], "group_values", store.relationPictures.get(l[1]),
                        "group_values_one", "", "group_values_two", "", "group_order", l[5], "create_sys", ""));
            }
        }
        d.put("user_relations", relations);
        d.put("user_relations_icon", relationPictures);
        List<Map<String, Object>> medals = new ArrayList<>();
        for (String[] m : store.medals) {
            medals.add(row("id", Integer.parseInt(m[0]), "group_name", m[1], "group_key", m[2], "group_values", m[4], "group_values_one", m[3],
                    "group_values_two", m[5], "group_order", Integer.parseInt(m[0]), "create_sys", m[1] + "：" + (m[2].equals("charm") ? "魅力" : "财富") + "值达到" + m[3] + "点亮"));
        }
        d.put("medal", medals);
        d.put("user_relations_pic", relationPictures);
        d.put("share_pic", List.of(row("id", 1, "group_name", "share_pic", "group_key", "", "group_values", "1", "group_values_one", "",
                "group_values_two", "", "group_order", 1, "create_sys", "")));
        d.put("user_sign_rewget", List.of(row("id", 1, "group_name", "user_sign_rewget", "group_key", "sign",
                "group_values", "每日签到得" + Store.SIGN_GOLD + "金币，补签需" + Store.MAKE_UP_SIGN_GOLD + "金币", "group_values_one", "",
                "group_values_two", "", "group_order", 1, "create_sys", "")));
        return ok(req, d);
    }

    private Res roomBaseKey(Req req) {
        if (store.byId(req.p("userid")) == null) {
            return fail(req, "201", "用户不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : List.of("walk_atct", "fish_date", "fish_set", "mvp_shop", "room_pic_mask", "room_sub_type",
                "room_state", "room_pic", "room_skill")) {
            d.put(key, List.of());
        }
        d.put("mvp_shop", mvpRows());
        List<Map<String, Object>> masks = new ArrayList<>();
        for (int i = 0; i < Store.MASKS.size(); i++) {
            masks.add(row("id", i + 1, "group_name", "room_pic_mask", "group_key", Store.MASKS.get(i), "create_sys", Store.maskUrl(i)));
        }
        d.put("room_pic_mask", masks);
        List<Map<String, Object>> types = new ArrayList<>();
        List<Map<String, Object>> topics = new ArrayList<>();
        for (Map.Entry<Integer, String> t : store.roomTypes.entrySet()) {
            if (t.getKey() != Store.HOT_TYPE) {
                types.add(row("id", t.getKey(), "group_name", "room_type", "group_key", t.getValue(), "group_values", "",
                        "group_values_one", "", "group_values_two", ""));
            }
            for (String topic : store.roomTopics.getOrDefault(t.getKey(), List.of())) {
                topics.add(row("id", t.getKey() + "_" + topics.size(), "group_name", "room_sub_type",
                        "group_key", String.valueOf(t.getKey()), "group_values", topic));
            }
        }
        d.put("room_type", types);
        List<Map<String, Object>> backgrounds = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String url = "http://api.example:" + Backend.HTTP_PORT + "/room_bg/" + i + ".png";
            backgrounds.add(row("id", i, "group_name", "room_pic", "group_key", "背景" + i, "group_values", url,
                    "group_values_one", url, "group_values_two", "", "group_order", i));
        }
        d.put("room_pic", backgrounds);
        d.put("room_sub_type", topics);
        return ok(req, d);
    }

    /** A per-user list (bag, frames, cars, ...): the user's rows, of which the Store holds none yet. */
    private Res userList(Req req, List<?> rows) {
        return store.byId(req.p("userid")) == null ? fail(req, "201", "用户不存在") : ok(req, rows);
    }

    /** Open rooms (of one type when typeId is given), the most visited first, 20 a page (pageid from 1). */
    private Res roomList(Req req, String typeId) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        int page;
        try {
            page = Math.max(1, Integer.parseInt(req.p("pageid")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        store.rooms.values().stream()
                .filter(r -> typeId == null || String.valueOf(r.type).equals(typeId)
                        || (Store.FOLLOWED_TYPE.equals(typeId) && me.following.contains(r.ownerId)))
                .sorted(java.util.Comparator.comparingInt((Store.Room r) -> -roomSocket.members(r).size()).thenComparingInt(r -> r.id))
                .skip((page - 1) * 20L).limit(20).forEach(r -> rows.add(roomSocket.roomRow(r)));
        return ok(req, rows);
    }

    private Res activities(Req req) {
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (int id : new java.util.LinkedHashSet<>(store.lotteryPrizes)) {
            Store.Gift g = store.gift(String.valueOf(id));
            prizes.add(row("name", g.name, "moneyall", String.valueOf(g.price), "gift_id", String.valueOf(g.id), "gift_number", "1",
                    "group_order", prizes.size() + 1, "gfit_pic", "", "gift_iocn", "", "gift_Draw_number", "1"));
        }
        Map<String, Long> p = Store.LOTTERY_PRICES;
        return ok(req, row("acti_data", prizes, "acti_money", List.of(row("one_acti", "1", "one_acti_money", String.valueOf(p.get("1")),
                "two_acti", "10", "two_acti_money", String.valueOf(p.get("10")), "three_acti", "100", "three_acti_money", String.valueOf(p.get("100"))))));
    }

    // ---- beans ----

    /** UserData as usereditall answers it (keys = the app's getter names). */
    Map<String, Object> userData(Store.User u) {
        long fans = store.users.values().stream().filter(o -> o.following.contains(u.id)).count();
        List<Map<String, Object>> detail = new ArrayList<>();
        for (String pic : u.photos) {
            detail.add(row("detail_addres", pic));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userid", String.valueOf(u.id));
        d.put("userloginid", u.prettyId.isEmpty() ? "0" : u.prettyId);
        d.put("name_nike", u.nick);
        d.put("user_pic", u.headPic);
        d.put("user_sex", u.male != null && u.male);
        d.put("user_sex_addres", "");
        d.put("user_birthday", u.birthday);
        d.put("user_city", u.city);
        d.put("user_job", u.job);
        d.put("user_interest", u.interest);
        d.put("user_detail", detail);
        d.put("user_Signature", u.signature);
        d.put("user_Sig_sound", u.voiceUrl);
        d.put("user_Sig_void", u.videoUrl);
        d.put("user_mobile_phone", u.phone);
        d.put("user_true_name", u.trueName);
        d.put("audi_Authentication", String.valueOf(u.realNameState));
        d.put("audi_bank", String.valueOf(u.bankState));
        d.put("shiming_skill", store.skill(u.id, "audit_state", String.valueOf(Store.SKILL_CERTIFIED)) != null);
        d.put("sound_audi", u.soundAudi);
        d.put("sound_pic", u.soundPic);
        d.put("price_sound_call", String.valueOf(u.callPrice));
        d.put("user_charm", String.valueOf(u.charm));
        d.put("user_treasure", String.valueOf(u.treasure));
        d.put("user_charm_lev_number", String.valueOf(level(u.charm)));
        d.put("user_treasure_lev_number", String.valueOf(level(u.treasure)));
        d.put("user_charm_lev_addres", "");
        d.put("user_treasure_lev_addres", "");
        d.put("user_vip_pic_addres", "");
        d.put("user_employ_frame", Store.worn(store.frameShop, u.frame));
        d.put("user_service_state", u.serviceState);
        d.put("user_order_state", u.orderState);
        d.put("user_service_charge", "0.1");
        d.put("user_push_bit", u.pushBit);
        d.put("attention", String.valueOf(u.following.size()));
        d.put("fans", String.valueOf(fans));
        d.put("brow", String.valueOf(store.visits.stream().filter(v -> v.viewerId == u.id).map(v -> v.viewedId).distinct().count()));
        d.put("comebrow", String.valueOf(store.visits.stream().filter(v -> v.viewedId == u.id).map(v -> v.viewerId).distinct().count()));
        d.put("city_like", u.city);
        d.put("user_createtime", String.valueOf(u.createTime));
        d.put("user_announcer", u.voiceActor() ? "声优" : "用户");
        return d;
    }

    /** Level from charm or wealth points: 0 below 100, then one level per square step. */
    static int level(long points) {
        return (int) Math.sqrt(points / 100.0);
    }

    // ---- the mine tab: settings, real name, bank, ID photo, invites, sign-in, tasks, levels, announcements ----

    private void mineRoutes() {
        route("Api/piaoliupinguserprivateset.aspx", r -> withUser(r, u -> ok(r, row("user_message_money", String.valueOf(u.msgPrice), "user_service_state", u.serviceState))));
        route("Api/piaoliupingannouncement.aspx", this::announcements);
        route("Api/piaoliupingCertification.aspx", r -> withUser(r, u -> ok(r, row("userid", u.id, "user_true_name", u.trueName,
                "user_id_number", u.idNumber, "audi_Authentication", u.realNameState, "exp", ""))));
        route("Api/piaoliupingRealNameAuth.aspx", this::realNameAuth);
        route("Api/piaoliupingbankconfirmation.aspx", r -> withUser(r, u -> u.bankState == 0 ? fail(r, "202", "未提交财务认证")
                : ok(r, row("bank_addres", u.bankAddress, "bank_id_number", u.bankAccount, "user_true_name", u.trueName,
                "exp", "", "userid", u.id, "audi_bank", u.bankState, "bank_true_auto", u.bankState == 3))));
        route("Api/piaoliupingFinancial.aspx", this::financial);
        route("Api/piaoliupingGetIDPhotosState.aspx", r -> withUser(store.byId(r.p("userID")), r, u -> u.idPhotoState.isEmpty()
                ? ok(r, null, "") : json(200, envelope(r, u.idPhotoState, u.idPhoto, null))));
        route("Api/piaoliupingIDPhotosAdd.aspx", r -> withUser(store.byId(r.p("userID")), r, u -> {
            if (r.p("photos").isEmpty()) {
                return fail(r, "202", "请上传ID照");
            }
            u.idPhoto = r.p("photos");
            u.idPhotoState = "201";
            taskDone(u, "17");
            return ok(r, null, "提交成功");
        }));
        route("Api/piaoliupinguser_referrer/user_referrer.aspx", r -> withUser(r, u -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.User i : store.users.values()) {
                if (i.inviter == u.id) {
                    rows.add(row("userid", String.valueOf(i.id), "name_nike", i.nick, "user_pic", i.headPic, "ref_money", "0",
                            "user_sex_addres", "", "user_vip_pic_addres", "", "user_charm_lev_addres", "", "user_treasure_lev_addres", "", "user_employ_frame", ""));
                }
            }
            return ok(r, rows);
        }));
        route("Api/piaoliupingtaskdate/user_sign_day.aspx", r -> withUser(r, u -> ok(r, signDays(u))));
        route("Api/piaoliupingtaskdate/user_task_new_day.aspx", r -> withUser(r, u -> ok(r, tasks(u))));
        route("Api/piaoliupingUserCharmLevel.aspx", r -> withUser(r, u -> ok(r, levels(u, u.charm))));
        route("Api/piaoliupingUserTreasureLevel.aspx", r -> withUser(r, u -> ok(r, levels(u, u.treasure))));
    }

    /** Counts the task as done and tells the user how many rewards wait (M111), on which the task centre reloads. */
    private void taskDone(Store.User u, String taskId) {
        store.done(u, taskId);
        long waiting = store.tasks.stream().map(t -> store.taskKey(t[0]))
                .filter(k -> u.taskCounts.getOrDefault(k, 0) > 0 && !u.tasksClaimed.contains(k)).count();
        main.sendTo(u.id, "M111", String.valueOf(waiting));
    }

    private Res withUser(Req req, java.util.function.Function<Store.User, Res> then) {
        return withUser(store.byId(req.p("userid")), req, then);
    }

    private Res withUser(Store.User u, Req req, java.util.function.Function<Store.User, Res> then) {
        return u == null ? fail(req, "201", "用户不存在") : then.apply(u);
    }

    /** Announcements, the newest first, 20 a page (pageid from 1). */
    private Res announcements(Req req) {
        int page = Math.max(1, req.p("pageid").matches("\\d+") ? Integer.parseInt(req.p("pageid")) : 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = store.announcements.size() - 1 - (page - 1) * 20; i >= 0 && rows.size() < 20; i--) {
            String[] a = store.announcements.get(i);
            rows.add(row("title", a[0], "title_pic", a[1], "body", a[2], "createtime", Long.parseLong(a[3]), "jump_http", a[4]));
        }
        return ok(req, rows);
    }

    /** Real name with both ID photos (uploaded first): pending until staff decide. */
    private Res realNameAuth(Req req) {
        Store.User u = store.byId(req.p("useid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (!req.p("idnumber").matches("\\d{17}[\\dXx]")) {
            return fail(req, "202", "身份证号码格式错误");
        }
        if (u.realNameState == 1 || u.realNameState == 3) {
            return fail(req, "203", "已提交过实名认证");
        }
        u.trueName = req.p("realname");
        u.idNumber = req.p("idnumber");
        u.idFront = req.p("frontpic");
        u.idBack = req.p("reversepic");
        u.realNameState = 1;
        return ok(req, null, "提交成功");
    }

    /** Bank or Alipay account for withdrawals, once the real name is certified: pending until staff decide. */
    private Res financial(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (u.realNameState != 3) {
            return fail(req, "202", "请先完成实名认证");
        }
        u.bankAccount = req.p("cardnumber");
        u.bankAddress = req.p("backaddress");
        u.bankState = 1;
        return ok(req, null, "提交成功");
    }

    /** The last seven days, today last: sing_id the day (epoch day), sing_day its start (s), signed or not, the make-up price. */
    private List<Map<String, Object>> signDays(Store.User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            java.time.LocalDate day = java.time.LocalDate.now().minusDays(i);
            boolean signed = u.signedDays.contains(day.toEpochDay());
            rows.add(row("sing_id", String.valueOf(day.toEpochDay()), "sing_day", day.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(),
                    "sing_bit", signed ? "1" : "0", "sing_bu_bit", !signed && i > 0 ? "1" : "0", "sing_bu_money", String.valueOf(Store.MAKE_UP_SIGN_GOLD)));
        }
        return rows;
    }

    /** The task list with the user's counts: reward = times done, get_reward 1 once its gold was taken. */
    private List<Map<String, Object>> tasks(Store.User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] t : store.tasks) {
            String key = store.taskKey(t[0]);
            int done = u.taskCounts.getOrDefault(key, 0);
            rows.add(row("data_id", rows.size() + 1, "userid", String.valueOf(u.id), "task_id", t[0], "task_name", t[1],
                    "task_type", Integer.parseInt(t[2]), "reward_type", t.length > 4 ? 2 : 0, "reward", done, "get_reward", u.tasksClaimed.contains(key) ? 1 : 0,
                    "max_int", 1, "min_int", String.valueOf(Math.min(done, 1)), "goods_int", t.length > 4 ? t[4] : "", "goods_number", t[3], "order_by", rows.size() + 1));
        }
        return rows;
    }

    /** The level of the points (see level()) with its bounds, then the level titles. */
    private List<Map<String, Object>> levels(Store.User u, long points) {
        int lev = level(points);
        long min = 100L * lev * lev;
        long max = 100L * (lev + 1) * (lev + 1);
        List<Map<String, Object>> icons = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            icons.add(row("LevelIcon", "", "Title", "Lv." + i, "SortID", i));
        }
        return List.of(row("UserData", List.of(row("UserID", u.id, "UserExp", points, "UserLevel", lev, "Icon", "",
                "MinExp", String.valueOf(min), "MaxExp", max, "NeedExp", max - points)), "IconData", null), row("UserData", null, "IconData", icons));
    }

    // ---- envelopes ----

    private Res ok(Req req, Object data) {
        return ok(req, data, "成功");
    }

    private Res ok(Req req, Object data, String msg) {
        return json(200, envelope(req, "200", msg, data));
    }

    private Res fail(Req req, String code, String msg) {
        return json(200, envelope(req, code, msg, null));
    }

    private static Map<String, Object> envelope(Req req, String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (req.retrofit()) {
            m.put("code", Integer.parseInt(code));
            m.put("message", msg);
        } else {
            m.put("code", code);
            m.put("msg", msg);
        }
        m.put("data", data);
        return m;
    }

    private static Res json(int status, Object body) {
        return new Res(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    // ---- request parsing ----

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+", "/");
        String host = ex.getRequestHeaders().getFirst("Host");
        req.host = host == null ? "" : host.toLowerCase(Locale.ROOT);
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type, req);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /**
     * multipart/form-data: the part named "file", or with a file name, or with no name, is the upload, every other
     * part a parameter.
     */
    private static void multipart(byte[] body, String type, Req req) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int pos = text.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int next = text.indexOf(boundary, start);
            if (next < 0) {
                break;
            }
            String part = text.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attr(headers, "name");
                String fileName = attr(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                String ct = header(headers, "content-type");
                if ("file".equals(name) || fileName != null || name == null) {
                    req.file = bytes;
                    req.fileName = fileName == null ? "" : fileName;
                    req.fileType = ct == null ? "application/octet-stream" : ct;
                } else {
                    req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- recharge, VIP, orders and skills (the screens of the wallet, VIP and order jobs) ----

    private void screenRoutes() {
        route("Api/piaoliupingPayOrder.aspx", this::payOrder);
        route("Api/piaoliupinguservipdata.aspx", this::userVipData);
        route("Api/piaoliupinguservipall.aspx", r -> store.byId(r.p("userid")) == null ? fail(r, "201", "用户不存在") : ok(r, row("user_privileged", vipRows())));
        route("Api/piaoliupingorderlist.aspx", this::orderList);
        route("Api/piaoliupingComments.aspx", this::comment);
        route("Api/piaoliupingpersonalskillall.aspx", r -> store.byId(r.p("userid")) == null ? fail(r, "201", "用户不存在")
                : ok(r, store.skills.getOrDefault(store.byId(r.p("userid")).id, List.of()).stream().map(k -> skillRow(store.byId(r.p("userid")), k)).toList()));
    }

    // ---- inside a room: gift catalogue and bag, music, lottery's lucky list, room ranks, hunting list ----

    private void roomJobRoutes() {
        for (String[] song : store.songs) {
            // Every listed song is served as the same one second of silence from silence(), not as
            // the song's audio. Each song still gets its own path from its hash, so play_url and
            // path point at distinct URLs.
            route("music/" + song[2] + ".wav", r -> new Res(200, "audio/wav", silence()));
        }
        for (int i = 1; i <= 3; i++) {
            int color = new int[]{0x3F51B5, 0x00897B, 0x8E24AA}[i - 1];
            // Each of the three room backgrounds is generated as a plain 36 by 64 image of one
            // colour, not a picture.
            route("room_bg/" + i + ".png", r -> new Res(200, "image/png", solidPng(color)));
        }
        route("Api/piaoliupingmusicmanager.aspx", r -> ok(r, store.songs.stream().map(this::songRow).toList()));
        route("Api/piaoliupingMusicSearch.aspx", r -> json(200, row("status", 1, "data", row("info",
                store.songs.stream().filter(x -> !r.p("keyword").isEmpty() && (x[0].contains(r.p("keyword")) || x[1].contains(r.p("keyword"))))
                        .map(x -> row("hash", x[2], "songname", x[0], "singername", x[1], "type", 2)).toList()))));
        route("Api/piaoliupingSearchMusic.aspx", r -> store.songs.stream().filter(x -> x[2].equals(r.p("hash"))).findFirst()
                .map(x -> json(200, row("status", 1, "data", row("play_url", songUrl(x), "img", "", "lyrics", x[0] + " - " + x[1]))))
                .orElse(json(200, row("status", 0, "data", null))));
        route("Api/piaoliupingLuckyList.aspx", r -> ok(r, page(r, store.luckyWins.stream().sorted((a, b) -> Long.compare(b.time, a.time)).map(w -> {
            Store.User u = store.users.get(w.userId);
            return (Object) row("username", u.nick, "userpic", u.headPic, "gift_name", store.gift(String.valueOf(w.giftId)).name,
                    "giftpic", "", "get_gift_number", String.valueOf(w.count), "createtime", w.time);
        }).toList())));
        route("Api/piaoliupingroomrankcharm.aspx", r -> roomRank(r, true));
        route("Api/piaoliupingroomranktreasure.aspx", r -> roomRank(r, false));
        route("Api/piaoliupingHuntingLuckyList.aspx", r -> ok(r, page(r, store.huntingWins.stream().map(w -> (Object) row("username",
                store.users.get(w.userId).nick, "gift_name", store.gift(String.valueOf(w.giftId)).name, "gift_number", String.valueOf(w.count),
                "createtime", w.time)).toList())));
    }

    /** One second of silence, 8 kHz 8-bit mono WAV. */
    private static byte[] silence() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 8000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }

    /** A small PNG of one colour (a room background). */
    private static byte[] solidPng(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(36, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private String songUrl(String[] song) {
        return "http://api.example:" + Backend.HTTP_PORT + "/music/" + song[2] + ".wav";
    }

    private Map<String, Object> songRow(String[] song) {
        return row("song", song[0], "singer", song[1], "hash", song[2], "path", songUrl(song), "lrc", "", "img", "");
    }

    /** The page of pageNum (from 1) with numPerPage rows. */
    private static List<Object> page(Req req, List<Object> rows) {
        int page = Math.max(1, parseInt(req.p("pageNum"), 1));
        int size = Math.max(1, parseInt(req.p("numPerPage"), 20));
        return rows.stream().skip((long) (page - 1) * size).limit(size).toList();
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The room of roomuserid (its owner) ranked by the charm its users received or the gold they gave. */
    private Res roomRank(Req req, boolean charm) {
        Store.Room room = store.rooms.values().stream().filter(x -> String.valueOf(x.ownerId).equals(req.p("roomuserid"))).findFirst().orElse(null);
        if (room == null) {
            return fail(req, "201", "房间不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : RoomSocket.ranking(room, charm)) {
            Store.User u = store.users.get(e.getKey());
            rows.add(row("userid", String.valueOf(u.id), "moneyall", String.valueOf(e.getValue()), "send_name_nike", u.nick,
                    "send_user_pic", u.headPic, "rankid", String.valueOf(rows.size() + 1)));
        }
        return ok(req, rows);
    }

    /** Recharge tiers as dictionary rows: group_values price in yuan, _one the gold, _two the bonus. */
    private List<Map<String, Object>> chargeRows(String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < store.chargeTiers.size(); i++) {
            String[] t = store.chargeTiers.get(i);
            rows.add(row("id", i + 1, "group_name", "充值", "group_key", key, "group_values", t[0], "group_values_one", t[1],
                    "group_values_two", t[2], "group_order", i + 1, "create_sys", ""));
        }
        return rows;
    }

    /** VIP levels as dictionary rows: group_key id, group_name, group_values price shown, _one card, _two amount. */
    private List<Map<String, Object>> vipRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] v : store.vipLevels) {
            rows.add(row("id", Integer.parseInt(v[0]), "group_name", v[1], "group_key", v[0], "group_values", v[2],
                    "group_values_one", v[3], "group_values_two", v[4], "group_order", Integer.parseInt(v[0]), "create_sys", ""));
        }
        return rows;
    }

    /**
     * A pay order for a listed amount (a recharge tier, or the amount of the VIP level bought): kept
     * unpaid, since no payment service is reachable. paytype 1 answers the Alipay order string, 2 the
     * WeChat order.
     */
    private Res payOrder(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        String vipId = req.p("vipid").isEmpty() ? "0" : req.p("vipid");
        boolean listed = "0".equals(vipId)
                ? store.chargeTiers.stream().anyMatch(t -> t[0].equals(req.p("money")))
                : Store.YUEKA.equals(vipId) ? store.yuekaPrice.equals(req.p("money"))
                : store.vipLevels.stream().anyMatch(v -> v[0].equals(vipId) && v[4].equals(req.p("money")));
        if (!listed) {
            return fail(req, "202", "金额不正确");
        }
        String orderId = String.valueOf(System.currentTimeMillis()) + store.payOrders.size();
        store.payOrders.put(orderId, new String[]{String.valueOf(u.id), req.p("money"), vipId, req.p("paytype"), "0", String.valueOf(System.currentTimeMillis() / 1000)});
        if ("1".equals(req.p("paytype"))) {
            // The Alipay answer carries only the order number, amount and subject, with no sign
            // parameter. Alipay's SDK expects a signed order string, so the app's payment screen
            // cannot complete a payment with it.
            return ok(req, "out_trade_no=" + orderId + "&total_amount=" + req.p("money") + "&subject=" + ("0".equals(vipId) ? "金币充值" : Store.YUEKA.equals(vipId) ? "月卡" : "VIP" + vipId));
        }
        // The WeChat fields are fixed or made locally: appid "wx_app", prepayid the local order
        // id, and a sign that is an MD5 of the order id and amount. WeChat's payment service
        // issues and signs these values itself, so the WeChat SDK cannot pay this order.
        return ok(req, row("appid", "wx_app", "partnerid", "backend", "prepayid", orderId, "packageX", "Sign=WXPay",
                "noncestr", Store.md5(orderId).substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Store.md5(orderId + req.p("money")).toUpperCase(Locale.ROOT)));
    }

    /** The user's VIP: the level of the last paid VIP order, none while no order is paid. */
    private Res userVipData(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        String[] paid = store.payOrders.values().stream().filter(o -> o[0].equals(String.valueOf(u.id)) && !"0".equals(o[2]) && !Store.YUEKA.equals(o[2]) && "1".equals(o[4]))
                .reduce((a, b) -> b).orElse(null);
        Map<String, Object> d = userData(u);
        Map<String, Object> v = row("userid", d.get("userid"), "userloginid", d.get("userloginid"), "name_nike", d.get("name_nike"),
                "user_pic", d.get("user_pic"), "user_sex_addres", d.get("user_sex_addres"), "user_vip_pic_addres", d.get("user_vip_pic_addres"),
                "user_charm_lev_addres", d.get("user_charm_lev_addres"), "user_treasure_lev_addres", d.get("user_treasure_lev_addres"),
                "vip_id", paid == null ? "0" : paid[2], "user_vip_stopdate", "0", "user_room_top_message_number", "0");
        return ok(req, v);
    }

    /** The skill orders the user placed or accepted. */
    private Res orderList(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Order o : store.orders.values()) {
            if (u.id == o.customerId || u.id == o.acceptorId) {
                rows.add(orderRow(o));
            }
        }
        return ok(req, rows);
    }

    /** A comment (with a grade) on a post or an order, by the commenting user. */
    private Res comment(Req req) {
        if (store.dynamic(req.p("dynamicID")) != null) {
            return commentDynamic(req);
        }
        if (store.byId(req.p("commentID")) == null) {
            return fail(req, "201", "用户不存在");
        }
        if (req.p("commentBodyCont").isEmpty()) {
            return fail(req, "202", "评论内容为空");
        }
        store.comments.add(new String[]{req.p("dynamicID"), req.p("commentID"), req.p("gradeSum"), req.p("commentBodyCont")});
        return ok(req, null, "评论成功");
    }

    // ---- feedback, blacklist, posts and their comments ----

    private Res feedBack(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (req.p("content").isEmpty()) {
            return fail(req, "202", "反馈内容不能为空");
        }
        store.feedbacks.add(new String[]{String.valueOf(u.id), req.p("content")});
        return ok(req, null, "提交成功");
    }

    /** The users the user has blacklisted, as BlacktListBean rows. */
    private Res userBlackList(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : u.blocked) {
            Store.User b = store.users.get(id);
            if (b != null) {
                rows.add(row("userid", String.valueOf(b.id), "name_nike", b.nick, "user_pic", b.headPic, "user_Signature", b.signature));
            }
        }
        return ok(req, rows);
    }

    /** A new post of the user: text plus the uploaded picture, video (with cover) or voice; data = its id. */
    private Res releaseDynamic(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (req.p("skill_pic").isEmpty() && req.p("skill_video").isEmpty() && req.p("skill_vod_sound").isEmpty()) {
            return fail(req, "202", "请添加图片、视频或语音");
        }
        Store.Dynamic d = store.addDynamic(u.id);
        taskDone(u, "11");
        d.body = req.p("skill_body");
        d.pic = req.p("skill_pic");
        d.video = req.p("skill_video");
        d.videoPic = req.p("video_pic");
        d.sound = req.p("skill_vod_sound");
        try {
            d.mp3Len = req.p("mp3_len").isEmpty() ? 0 : Integer.parseInt(req.p("mp3_len"));
            d.scale = req.p("scale").isEmpty() ? 0 : Double.parseDouble(req.p("scale"));
        } catch (NumberFormatException e) {
            return fail(req, "203", "参数错误");
        }
        return ok(req, String.valueOf(d.id), "发布成功");
    }

    /** A comment on a post: dynamicID, commentID = the commenting user, gradeSum, commentBodyCont. */
    private Res commentDynamic(Req req) {
        Store.Dynamic d = store.dynamic(req.p("dynamicID"));
        Store.User u = store.byId(req.p("commentID"));
        if (d == null || u == null) {
            return fail(req, "201", "动态不存在");
        }
        if (req.p("commentBodyCont").isEmpty()) {
            return fail(req, "202", "评论内容不能为空");
        }
        d.comments.add(new Store.Comment(u.id, req.p("commentBodyCont"), req.p("gradeSum")));
        return ok(req, null, "评论成功");
    }

    /** A post's comments, oldest first, as DynamicCommentBean rows. */
    private Res dynamicComments(Req req) {
        Store.Dynamic d = store.dynamic(req.p("dynamicID"));
        if (d == null) {
            return fail(req, "201", "动态不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Comment c : d.comments) {
            Store.User u = store.users.get(c.userId);
            rows.add(row("name_nike", u == null ? "" : u.nick, "user_pic", u == null ? "" : u.headPic, "user_sex_addres", "",
                    "user_vip_pic_addres", "", "user_charm_lev_addres", "", "user_treasure_lev_addres", "",
                    "grade_sum", c.grade, "comment_body_cont", c.text, "createtime", String.valueOf(c.createTime)));
        }
        return ok(req, rows);
    }

    // ---- discovery: confession rewards with their sign-ups and comments, encounter cards, the ID-photo wall ----

    private void discoveryRoutes() {
        route("Api/piaoliupingUserRewardOrder.aspx", this::newRewardOrder);
        route("Api/piaoliupingRewardOrderList.aspx", this::rewardOrders);
        route("Api/piaoliupingSignUpUserList.aspx", this::signUps);
        route("Api/piaoliupingSignUpUser.aspx", this::signUp);
        route("Api/piaoliupingsound_call/soundlovemanwomen.aspx", this::encounterCards);
        route("Api/piaoliupingGetIDPhotosList.aspx", this::idPhotos);
        route("Api/piaoliupingIDPhotosLove.aspx", r -> withUser(store.byId(r.p("userID")), r, u -> {
            Store.User owner = store.byId(r.p("id"));
            if (owner == null || !"202".equals(owner.idPhotoState)) {
                return fail(r, "202", "ID照不存在");
            }
            if (owner.idPhotoLikes.remove(u.id)) {
                return ok(r, null, "取消点赞");
            }
            owner.idPhotoLikes.add(u.id);
            return ok(r, null, "点赞成功");
        }));
    }

    /**
     * A confession reward from its form: the text, the gifts (their gold is taken when X20 publishes it), picture,
     * voice, the sex and sign-up form asked for, the user @-ed; msg = its id, 305 too little gold for the gifts.
     */
    private Res newRewardOrder(Req req) {
        Store.User u = store.byId(req.p("UserID"));
        Store.Gift gift = store.gifts.get(intOr(req.p("GiftID"), 0));
        int count = intOr(req.p("GiftNumber"), 0);
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (req.p("ContentText").isEmpty()) {
            return fail(req, "202", "悬赏内容不能为空");
        }
        if (gift == null || count < 1) {
            return fail(req, "207", "礼物ID不存在");
        }
        if (u.gold < (long) gift.price * count) {
            return fail(req, "305", "余额不足");
        }
        Store.RewardOrder o = new Store.RewardOrder(store.nextRewardId.getAndIncrement(), u.id);
        o.giftId = gift.id;
        o.giftCount = count;
        o.hintUserId = intOr(req.p("HintUserIDs"), 0);
        o.text = req.p("ContentText");
        o.picture = req.p("Picture");
        o.sounds = req.p("Sounds");
        o.soundTimes = req.p("Sounds").isEmpty() ? "0" : req.p("SoundTimes");
        o.sex = req.p("Sex");
        o.signUpType = req.p("SignUpType");
        store.rewardOrders.put(o.id, o);
        return ok(req, null, String.valueOf(o.id));
    }

    /** Published rewards (one when OrderID is given), the newest first, a page of numPerPage; IsSignUp for MyUserID. */
    private Res rewardOrders(Req req) {
        Store.User me = store.byId(req.p("MyUserID"));
        int size = Math.max(1, intOr(req.p("numPerPage"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        store.rewardOrders.values().stream()
                .filter(o -> o.publishTime != 0 && (req.p("OrderID").isEmpty() || req.p("OrderID").equals(String.valueOf(o.id))))
                .sorted((a, b) -> b.id - a.id).skip((Math.max(1, intOr(req.p("pageNum"), 1)) - 1L) * size).limit(size)
                .forEach(o -> rows.add(rewardRow(o, me)));
        return ok(req, rows);
    }

    private Map<String, Object> rewardRow(Store.RewardOrder o, Store.User me) {
        Store.User u = store.users.get(o.userId);
        Store.User hint = store.users.get(o.hintUserId);
        Store.User win = store.users.get(o.winnerId);
        Store.Gift g = store.gifts.get(o.giftId);
        List<Store.SignUp> signUps = o.entries.stream().filter(e -> e.signUp).toList();
        List<String> heads = new ArrayList<>();
        for (Store.SignUp e : signUps) {
            if (!store.users.get(e.userId).headPic.isEmpty()) {
                heads.add(store.users.get(e.userId).headPic);
            }
        }
        return row("ID", String.valueOf(o.id), "OrderID", String.valueOf(o.id), "OrderTypeID", "1", "UserID", String.valueOf(o.userId),
                "NickName", u.nick, "UserHeadPic", u.headPic, "Sex", o.sex, "SexIcon", "", "UserVIPIcon", "", "UserCharmVevIcon", "",
                "UserTreasureLevIcon", "", "Status", o.winnerId == 0 ? "0" : "1", "ContentText", o.text, "Picture", o.picture, "Video", "",
                "Sounds", o.sounds, "SoundTimes", o.soundTimes, "SkillID", "0", "SkillName", "", "SkillLevel", "", "GoldNumber", "0",
                "GiftID", String.valueOf(g.id), "GiftName", g.name, "GiftIcon", "", "GiftNumber", String.valueOf(o.giftCount),
                "GiftMoney", String.valueOf(g.price), "TotalGiftMoney", String.valueOf((long) g.price * o.giftCount),
                "IsSignUp", me != null && signUps.stream().anyMatch(e -> e.userId == me.id) ? "1" : "0", "SignUpType", o.signUpType,
                "SignUpNumber", String.valueOf(signUps.size()), "TotalSignUpNumber", "10", "SignUpUserHeadPics", String.join(",", heads),
                "CommentsNumber", String.valueOf(o.entries.size()), "HintNickName", hint == null ? "" : hint.nick, "CollectDate", o.publishTime,
                "WinUserID", String.valueOf(o.winnerId), "WinNickName", win == null ? "" : win.nick, "WinUserHeadPic", win == null ? "" : win.headPic);
    }

    /** A reward's sign-ups (IsSignUp 1), or all its sign-ups and comments with their replies (TwoData), oldest first. */
    private Res signUps(Req req) {
        Store.RewardOrder o = store.rewardOrder(req.p("OrderID"));
        if (o == null) {
            return fail(req, "202", "悬赏不存在");
        }
        int size = Math.max(1, intOr(req.p("numPerPage"), 20));
        List<Map<String, Object>> rows = new ArrayList<>();
        o.entries.stream().filter(e -> req.p("IsSignUp").equals("1") ? e.signUp : e.parentId == 0)
                .skip((Math.max(1, intOr(req.p("pageNum"), 1)) - 1L) * size).limit(size).forEach(e -> {
                    Map<String, Object> r = entryRow(o, e);
                    r.put("TwoData", o.entries.stream().filter(x -> x.parentId == e.id).map(x -> entryRow(o, x)).toList());
                    rows.add(r);
                });
        return ok(req, rows);
    }

    private Map<String, Object> entryRow(Store.RewardOrder o, Store.SignUp e) {
        Store.User u = store.users.get(e.userId);
        Store.User to = store.users.get(e.replyUserId);
        return row("ID", String.valueOf(e.id), "SignUpID", String.valueOf(e.parentId), "OrderID", String.valueOf(o.id), "OrderTypeID", "1",
                "UserID", String.valueOf(e.userId), "ReplyUserID", String.valueOf(e.replyUserId), "TypeID", e.sound.isEmpty() ? "0" : "1",
                "IsSignUp", e.signUp ? "1" : "0", "IsGet", e.signUp && o.winnerId == e.userId ? "1" : "0", "Commentary", e.text,
                "Sound", e.sound, "SoundTimes", e.soundTimes, "CollectDate", String.valueOf(e.time), "NickName", u.nick,
                "UserHeadPic", u.headPic, "SexIcon", "", "UserVIPIcon", "", "UserCharmVevIcon", "", "UserTreasureLevIcon", "",
                "ReplyNickName", to == null ? "" : to.nick, "ReplyUserHeadPic", to == null ? "" : to.headPic, "ReplySexIcon", "",
                "rewardUserId", String.valueOf(o.userId), "rewardWinUserId", String.valueOf(o.winnerId));
    }

    /** A sign-up (IsSignUp 1, once a user: 308) or a comment (a reply names its comment, SignUpID) on a published reward, in text or voice (TypeID 1). */
    private Res signUp(Req req) {
        Store.User u = store.byId(req.p("UserID"));
        Store.RewardOrder o = store.rewardOrder(req.p("OrderID"));
        boolean signUp = req.p("IsSignUp").equals("1");
        boolean voice = req.p("TypeID").equals("1");
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (o == null || o.publishTime == 0) {
            return fail(req, "202", "悬赏不存在");
        }
        if (voice ? req.p("Sound").isEmpty() : req.p("Commentary").isEmpty()) {
            return fail(req, "203", "内容不能为空");
        }
        if (signUp && o.entries.stream().anyMatch(e -> e.signUp && e.userId == u.id)) {
            return fail(req, "308", "您已经报过名了");
        }
        o.entries.add(new Store.SignUp(store.nextRewardId.getAndIncrement(), u.id, intOr(req.p("ReplyUserID"), 0), intOr(req.p("SignUpID"), 0),
                signUp, voice ? "" : req.p("Commentary"), voice ? req.p("Sound") : "", voice ? req.p("SoundTimes") : "0"));
        return ok(req, null, signUp ? "报名成功" : "评论成功");
    }

    /** Encounter cards: other users with a profile and a voice intro, of the sex asked for (typepop 1 men, 0 women), ten a page (pageid). */
    private Res encounterCards(Req req) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        Boolean men = req.p("typepop").equals("1");
        List<Map<String, Object>> rows = new ArrayList<>();
        store.users.values().stream().filter(u -> u != me && u.profileComplete() && !u.voiceUrl.isEmpty() && men.equals(u.male)).sorted((a, b) -> a.id - b.id)
                .skip((Math.max(1, intOr(req.p("pageid"), 1)) - 1L) * 10).limit(10)
                .forEach(u -> rows.add(row("userid", String.valueOf(u.id), "userloginid", u.prettyId, "name_nick", u.nick, "user_pic", u.headPic,
                        "user_age", String.valueOf(age(u)), "user_sex", u.male, "user_Sig_sound", u.voiceUrl, "user_Signature", u.signature)));
        return ok(req, rows);
    }

    /** Whole years since the birthday (seconds), 0 when it is unknown. */
    private static int age(Store.User u) {
        long birth = intOr(u.birthday, 0);
        return birth <= 0 ? 0 : java.time.Period.between(java.time.LocalDate.ofEpochDay(birth / 86400), java.time.LocalDate.now()).getYears();
    }

    /** The ID-photo wall: approved ID photos (202), the latest users first, a page of numPerPage, with their likes. */
    private Res idPhotos(Req req) {
        Store.User me = store.byId(req.p("userID"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        int size = Math.max(1, intOr(req.p("numPerPage"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        store.users.values().stream().filter(u -> "202".equals(u.idPhotoState)).sorted((a, b) -> b.id - a.id)
                .skip((Math.max(1, intOr(req.p("pageNum"), 1)) - 1L) * size).limit(size)
                .forEach(u -> rows.add(row("ID", u.id, "UserID", String.valueOf(u.id), "NickName", u.nick, "UserHeadPic", u.headPic,
                        "UserSex", u.male != null && u.male, "UserAge", age(u), "SexIcon", "", "Photos", u.idPhoto,
                        "LoveNumber", u.idPhotoLikes.size(), "IsLove", u.idPhotoLikes.contains(me.id) ? 1 : 0, "CollectDate", (int) u.createTime,
                        "UserVIPIcon", "", "UserCharmVevIcon", "", "UserTreasureLevIcon", "")));
        return ok(req, rows);
    }

    // ---- calls: records and ratings, voice actors to call, online bosses and their greetings ----

    private void callRoutes() {
        route("Api/piaoliupingsound_call/calltelallbrow.aspx", this::callRecords);
        route("Api/piaoliupingsound_call/callsoundgarte.aspx", r -> {
            Store.Call c = store.calls.get(intOr(r.p("grateid"), 0));
            return ok(r, c == null || c.grade == 0 ? null
                    : row("call_one_id", String.valueOf(c.id), "user_grade", c.grade, "user_grade_lable_id", c.labelId));
        });
        route("Api/piaoliupingsound_call/pushuserid.aspx", this::idleVoiceActors);
        route("Api/piaoliupingGetOnlineUserList.aspx", this::onlineBosses);
        route("Api/piaoliupingGetChatOne.aspx", r -> ok(r, null, store.greetings.get((int) (Math.random() * store.greetings.size()))));
        route("Api/piaoliupingGetSoundList.aspx", r -> myMedia(r, 1));
        route("Api/piaoliupingGetVideoList.aspx", r -> myMedia(r, 2));
        route("Api/piaoliupingGetPicList.aspx", r -> myMedia(r, 3));
        route("Api/piaoliupingInserChat.aspx", r -> {
            if (store.byId(r.p("userid")) == null || store.byId(r.p("userid_send")) == null) {
                return fail(r, "201", "用户不存在");
            }
            store.greetingLog.add(new String[]{r.p("userid"), r.p("userid_send"), r.p("typeid")});
            return ok(r, null);
        });
    }

    private static int intOr(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private boolean online(Store.User u) {
        return main.sessions.stream().anyMatch(s -> s.user == u);
    }

    /** typeid 1 all, 2 dialled, 3 received, 4 answered calls the user dialled and hasn't rated; newest first, 20 a page. */
    private Res callRecords(Req req) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        int type = intOr(req.p("typeid"), 1);
        int page = Math.max(1, intOr(req.p("pageid"), 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        store.calls.values().stream()
                .filter(c -> c.ended() && (c.callerId == me.id && type != 3 || c.calleeId == me.id && (type == 1 || type == 3)))
                .filter(c -> type != 4 || c.answerTime != 0 && c.grade == 0)
                .sorted((a, b) -> b.id - a.id).skip((page - 1) * 20L).limit(20).forEach(c -> {
                    Store.User from = store.users.get(c.callerId);
                    Store.User to = store.users.get(c.calleeId);
                    rows.add(row("call_one_id", String.valueOf(c.id), "userid_see", String.valueOf(from.id), "see_userid", String.valueOf(to.id),
                            "call_time_start", c.answerTime == 0 ? c.createTime : c.answerTime, "call_time_stop", c.endTime,
                            "call_time", c.length(), "sound_call_time", c.length(), "sound_call_time_stop", c.endTime,
                            "call_pric", String.valueOf(c.price), "pric_number", String.valueOf(c.fee), "money_settlement", String.valueOf(c.fee),
                            "user_get_momey", String.valueOf(c.fee), "call_state", c.answerTime != 0, "call_state_load", true,
                            "grate_bit", c.grade != 0, "createtime", String.valueOf(c.createTime), "createtime_number", c.createTime,
                            "user_pic", to.headPic, "accpet_name_nike", to.nick, "accept_user_service_state", to.serviceState,
                            "send_user_pic", from.headPic, "send_name_nike", from.nick, "send_user_service_state", from.serviceState,
                            "user_login_state", online(to) ? 1 : 0));
                });
        return ok(req, rows);
    }

    /** Idle voice actors of the sex asked for (userpop 1 male, 0 female), ten a page; pageid may list pages "1,2,3". */
    private Res idleVoiceActors(Req req) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Store.User> actors = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u != me && u.voiceActor() && !u.serviceState && online(u) && main.avchat.live(u.id) == null
                    && (u.male != null && u.male) == req.p("userpop").equals("1")) {
                actors.add(u);
            }
        }
        actors.sort((a, b) -> a.id - b.id);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String page : req.p("pageid").split(",")) {
            int from = (intOr(page, 1) - 1) * 10;
            for (Store.User u : actors.subList(Math.min(Math.max(0, from), actors.size()), Math.min(Math.max(0, from + 10), actors.size()))) {
                rows.add(row("userid", String.valueOf(u.id), "username", u.nick, "userloginid", String.valueOf(u.id),
                        "sex_bool", String.valueOf(u.male != null && u.male), "sex_string", u.male != null && u.male ? "男" : "女",
                        "user_age", "", "sound_pic", u.headPic, "sound_sy_sing", u.voiceUrl, "sound_lable_id", "", "like_city", u.city));
            }
        }
        return ok(req, rows);
    }

    /** Online users who aren't voice actors, with what this user greeted each by (text, voice, video, calls, pictures). */
    private Res onlineBosses(Req req) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u == me || u.voiceActor() || !online(u)) {
                continue;
            }
            int[] sent = new int[4];
            for (String[] g : store.greetingLog) {
                if (g[0].equals(String.valueOf(me.id)) && g[1].equals(String.valueOf(u.id))) {
                    sent[Math.min(3, Math.max(0, intOr(g[2], 0)))]++;
                }
            }
            long calls = store.calls.values().stream().filter(c -> c.callerId == me.id && c.calleeId == u.id).count();
            rows.add(row("userid", String.valueOf(u.id), "username", u.nick, "user_pic", u.headPic, "user_sex", "",
                    "sex", u.male != null && u.male, "user_createtime", String.valueOf(u.createTime),
                    "typeID_0", sent[0], "typeID_1", sent[1], "typeID_2", sent[2], "typeID_3", calls, "typeID_4", sent[3]));
        }
        return ok(req, rows);
    }

    /** The user's own media of one kind (1 voice, 2 video, 3 pictures): typeid 0 from the profile, else each skill's. */
    private Res myMedia(Req req, int kind) {
        Store.User me = store.byId(req.p("userid"));
        if (me == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        String own = kind == 1 ? me.voiceUrl : kind == 2 ? me.videoUrl : String.join(",", me.photos);
        if (!own.isEmpty()) {
            rows.add(row("typeid", 0, "sound", kind == 1 ? own : "", "video", kind == 2 ? own : "", "pic", kind == 3 ? own : ""));
        }
        for (Map<String, Object> skill : store.skills.getOrDefault(me.id, List.of())) {
            // A skill has a voice and a picture, no video.
            String media = kind == 2 ? "" : String.valueOf(skill.getOrDefault(kind == 1 ? "user_Sig_sound" : "skill_pic", ""));
            if (!media.isEmpty()) {
                rows.add(row("typeid", intOr(String.valueOf(skill.get("skill_base_id")), 1), "sound", kind == 1 ? media : "",
                        "video", kind == 2 ? media : "", "pic", kind == 3 ? media : ""));
            }
        }
        return ok(req, rows);
    }

    // ---- live rooms: the end of a live ----

    private void liveRoutes() {
        route("Api/piaoliupingroomcloseend.aspx", this::roomCloseEnd);
        route("Api/piaoliupingSearch.aspx", this::search);
    }

    /**
     * Search: [{UserList}, {SkillList}, {RoomJson}] as SearchActivity reads them; the open rooms whose name or
     * id holds the key word, each with its key "ip-port-password-ownerId-serviceId-sdkId"; the users whose nick or id, and
     * the certified skills whose type, holds it.
     */
    private Res search(Req req) {
        String key = req.p("keyWord");
        List<Map<String, Object>> rooms = new ArrayList<>();
        store.rooms.values().stream().filter(r -> !key.isEmpty() && (r.name.contains(key) || r.serviceId().equals(key)))
                .sorted(java.util.Comparator.comparingInt(r -> r.id)).forEach(r -> {
                    Store.User owner = store.users.get(r.ownerId);
                    rooms.add(row("room_name", r.name, "room_type", String.valueOf(r.type), "room_pic", r.pic,
                            "username", owner == null ? "" : owner.nick, "root_service_number_id", r.id,
                            "room_passwrod", r.password.equals("0") ? 0 : 1, "room_compere", r.ownerId,
                            "room_key", "127.0.0.1-" + roomSocket.port() + "-" + r.password + "-" + r.ownerId + "-" + r.serviceId() + "-" + r.serviceId()));
                });
        List<Map<String, Object>> users = new ArrayList<>(), skills = new ArrayList<>();
        store.users.values().stream().filter(u -> !key.isEmpty() && (u.nick.contains(key) || String.valueOf(u.id).equals(key))).forEach(u ->
                users.add(row("userid", String.valueOf(u.id), "userloginid", u.prettyId.isEmpty() ? "0" : u.prettyId, "name_nike", u.nick, "user_pic", u.headPic)));
        store.skills.forEach((id, list) -> list.stream().filter(k -> !key.isEmpty() && Store.SKILL_CERTIFIED == (int) k.getOrDefault("audit_state", Store.SKILL_CERTIFIED)
                && skillName(k).contains(key)).forEach(k -> skills.add(row("id", k.get("skill_id"), "user_all_id", id, "skill_base_id", intOr(String.valueOf(k.get("skill_base_id")), 0),
                "group_key", skillName(k), "skill_pic", k.getOrDefault("skill_pic", ""), "skill_arec", k.getOrDefault("skill_arec", "")))));
        return ok(req, List.of(row("UserList", users), row("SkillList", skills), row("RoomJson", rooms)));
    }

    /** A room's statistics for its owner: who joined it, the charm its gifts brought, the owner's fans. */
    private Res roomCloseEnd(Req req) {
        Store.User me = store.byId(req.p("userid"));
        Store.Room room = store.endedRooms.values().stream().filter(r -> r.serviceId().equals(req.p("roomid"))).findFirst()
                .orElse(store.room(req.p("roomid")));
        if (me == null || room == null || room.ownerId != me.id) {
            return fail(req, "201", "房间不存在");
        }
        long fans = store.users.values().stream().filter(o -> o.following.contains(me.id)).count();
        return ok(req, row("inroom_number", String.valueOf(room.visitors.stream().filter(id -> id != me.id).count()),
                "money_dm", String.valueOf(room.charm), "fans_number", String.valueOf(fans)));
    }

    // ---- voice actors, skills and skill orders ----

    private void voiceRoutes() {
        route("Api/sound_call/piaoliupingsoundcall.aspx", this::voiceActors);
        route("Api/piaoliupingCallSound.aspx", this::applyVoiceActor);
        route("Api/sound_call/piaoliupingcallsoundsum.aspx", this::callSums);
        route("Api/piaoliupingSkillAdd_new.aspx", this::addSkill);
        route("Api/piaoliupingSkillEdit_new.aspx", this::editSkill);
        route("Api/piaoliupingtypeskill.aspx", this::skillDetail);
        route("Api/piaoliupingGetSkillOrderInfo.aspx", this::skillOrderStats);
        route("Api/piaoliupingPlaceOrder.aspx", this::placeOrder);
        route("Api/piaoliupingorderone.aspx", r -> ok(r, store.orders.containsKey(r.p("order_id")) ? List.of(orderRow(store.orders.get(r.p("order_id")))) : List.of()));
    }

    /** The certified voice actors, online ones first, ten a page; one live in a room carries its address as online_exp. */
    private Res voiceActors(Req req) {
        List<Object> rows = new ArrayList<>();
        store.users.values().stream().filter(Store.User::voiceActor).sorted(java.util.Comparator.comparing((Store.User u) -> !online(u)).thenComparingInt(u -> u.id))
                .forEach(u -> {
                    Store.Room live = roomSocket.roomOf(u.id);
                    rows.add(row("userid", String.valueOf(u.id), "username", u.nick, "user_age", "", "user_sex", u.male != null && u.male,
                            "sound_pic", u.soundPic, "price_sound_call", String.valueOf(u.callPrice), "sound_gx_sing", u.soundSign,
                            "sound_sy_sing", u.soundVoice, "city_like", u.soundCity, "sound_audi", u.soundAudi,
                            "online_exp", live != null ? "http://api.example:" + Backend.HTTP_PORT + "/live/" + live.serviceId() : online(u) ? "在线" : "离线"));
                });
        List<Object> page = new ArrayList<>();
        int from = (page(req.p("pageid")) - 1) * 10;
        for (int i = from; i < Math.min(rows.size(), from + 10); i++) {
            page.add(rows.get(i));
        }
        return ok(req, page);
    }

    /** A voice actor's application: its card is kept and waits for the staff (sound_audi 0) at the price asked, 1 to 20. */
    private Res applyVoiceActor(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (u.soundAudi.equals("0") || u.voiceActor()) {
            return fail(req, "202", "已提交过申请");
        }
        for (String key : List.of("sound_pic", "user_qq_id", "city_like", "sound_sy_sing", "sound_gx_sing", "sound_lable_id")) {
            if (req.p(key).isEmpty()) {
                return fail(req, "203", "资料不完整");
            }
        }
        int price = intOr(req.p("price_sound_call"), 0);
        if (price < 1 || price > 20) {
            return fail(req, "204", "初次申请价格需在1~20");
        }
        u.soundPic = req.p("sound_pic");
        u.soundQr = req.p("user_qq_id");
        u.soundCity = req.p("city_like");
        u.soundVoice = req.p("sound_sy_sing");
        u.soundSign = req.p("sound_gx_sing");
        u.soundLabel = req.p("sound_lable_id");
        u.callPrice = price;
        u.soundAudi = "0";
        return ok(req, null, "提交成功");
    }

    /** Seconds since the epoch at the start of the day, of the last 7 days and of the last 30 (typeid 0, 1, 2). */
    private static long since(int period) {
        return java.time.LocalDate.now().minusDays(new int[]{0, 6, 29}[Math.max(0, Math.min(2, period))])
                .atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** The calls the voice actor took, for the day, week and month: answered, their seconds, the diamonds earned, the share answered. */
    private Res callSums(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int period = 0; period < 3; period++) {
            long from = since(period);
            List<Store.Call> rung = store.calls.values().stream().filter(c -> c.calleeId == u.id && c.createTime >= from).toList();
            List<Store.Call> answered = rung.stream().filter(c -> c.answerTime != 0).toList();
            rows.add(row("call_number", String.valueOf(answered.size()), "call_time_sum", String.valueOf(answered.stream().mapToLong(Store.Call::length).sum()),
                    "user_get_momey_sum", String.valueOf(answered.stream().mapToLong(c -> c.fee).sum()),
                    "call_rate", String.valueOf(rung.isEmpty() ? 0 : answered.size() * 100 / rung.size()), "one", period));
        }
        return ok(req, rows);
    }

    private String skillName(Map<String, Object> skill) {
        return store.skillTypes.getOrDefault(intOr(String.valueOf(skill.get("skill_base_id")), 0), "");
    }

    /** A skill as personalskillall answers it: the stored skill with its owner, its orders taken and their grades. */
    private Map<String, Object> skillRow(Store.User u, Map<String, Object> skill) {
        Map<String, Object> r = new LinkedHashMap<>(skill);
        r.putIfAbsent("start_bit", true);
        r.putIfAbsent("audit_state", Store.SKILL_CERTIFIED);
        r.putIfAbsent("skill_price", "0");
        int type = intOr(String.valueOf(skill.get("skill_base_id")), 0);
        List<Store.Order> taken = store.orders.values().stream().filter(o -> o.acceptorId == u.id && o.skillType == type && o.state != 36 && o.state != 37 && o.state != 29).toList();
        double score = store.comments.stream().filter(c -> taken.stream().anyMatch(o -> o.id.equals(c[0]))).mapToInt(c -> intOr(c[2], 0)).average().orElse(5);
        r.putAll(row("skill_base_id_exp", skillName(skill), "user_all_id", String.valueOf(u.id), "name_nike", u.nick, "user_pic", u.headPic,
                "city_like", u.city, "accpet_order_number", taken.size(), "user_score", String.valueOf(score),
                "user_login_state_exp", online(u) ? "在线" : "离线", "audi_state_exp", Store.SKILL_CERTIFIED == (int) r.get("audit_state") ? "已认证" : "审核中"));
        return r;
    }

    /** A skill certification: one skill of each type, price 10-60, intro, voice and the pictures; it waits for the staff (60). */
    private Res addSkill(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        if (!store.skillTypes.containsKey(intOr(req.p("skillID"), 0))) {
            return fail(req, "202", "技能分类不存在");
        }
        if (store.skill(u.id, "skill_base_id", req.p("skillID")) != null) {
            return fail(req, "203", "该技能已申请");
        }
        int price = intOr(req.p("skillPrice"), 0);
        if (price < 10 || price > 60) {
            return fail(req, "204", "价格最低不能低于10金币或高于60金币");
        }
        for (String key : List.of("skillArec", "selfIntroduce", "soundIntroduce", "userPic", "skillPic", "qrcodePic")) {
            if (req.p(key).isEmpty()) {
                return fail(req, "205", "资料不完整");
            }
        }
        store.addSkill(u.id, row("skill_base_id", req.p("skillID"), "skill_arec", req.p("skillArec"), "skill_price", String.valueOf(price),
                "self_introduce", req.p("selfIntroduce"), "user_Sig_sound", req.p("soundIntroduce"), "skill_pic", req.p("userPic"),
                "skill_shot", req.p("skillPic"), "qrcode_pic", req.p("qrcodePic"), "skill_video", req.p("skill_video"),
                "start_bit", true, "audit_state", Store.SKILL_PENDING));
        return ok(req, null, "提交成功");
    }

    /** Edits one of the user's skills: price (10-60), intro, voice, cover and whether it takes orders. */
    private Res editSkill(Req req) {
        Store.User u = store.byId(req.p("userid"));
        Map<String, Object> skill = u == null ? null : store.skill(u.id, "skill_id", req.p("skillID"));
        if (skill == null) {
            return fail(req, "201", "技能不存在");
        }
        int price = intOr(req.p("skillPrice"), 0);
        if (price < 10 || price > 60) {
            return fail(req, "204", "价格最低不能低于10金币或高于60金币");
        }
        skill.putAll(row("skill_price", String.valueOf(price), "self_introduce", req.p("selfIntroduce"), "user_Sig_sound", req.p("soundIntroduce"),
                "skill_pic", req.p("skillPic"), "start_bit", req.p("start").equals("1")));
        return ok(req, null, "保存成功");
    }

    /** A skill's page: browuserid's skill skill_id, with the owner, the orders taken and their comments; user_all_id "0" when there is none. */
    private Res skillDetail(Req req) {
        Store.User u = store.byId(req.p("browuserid"));
        Map<String, Object> skill = u == null ? null : store.skill(u.id, "skill_id", req.p("skill_id"));
        if (skill == null) {
            return ok(req, row("user_all_id", "0"));
        }
        Map<String, Object> r = skillRow(u, skill);
        int type = intOr(String.valueOf(skill.get("skill_base_id")), 0);
        List<Object> comments = store.comments.stream().filter(c -> store.orders.containsKey(c[0]) && store.orders.get(c[0]).acceptorId == u.id
                && store.orders.get(c[0]).skillType == type).map(c -> (Object) row("comment", c[3])).toList();
        return ok(req, row("user_all_id", String.valueOf(u.id), "name_nick", u.nick, "user_pic", u.headPic, "user_Signature", u.signature,
                "skill_base_id_exp", r.get("skill_base_id_exp"), "skill_pic", r.getOrDefault("skill_pic", ""), "skill_price", r.get("skill_price"),
                "skill_name", r.getOrDefault("self_introduce", ""), "user_Sig_sound", r.getOrDefault("user_Sig_sound", ""),
                "accpet_order_number", String.valueOf(r.get("accpet_order_number")), "user_score", Double.parseDouble((String) r.get("user_score")),
                "user_login_state_exp", r.get("user_login_state_exp"), "login_time", String.valueOf(u.createTime), "service_time", "0:00-24:00",
                "start_bit", r.get("start_bit"), "user_tag", List.of(), "user_comment", comments));
    }

    /** The orders the user took in the day, week or month (typeID 0-2): how many came, were accepted or refused, and the diamonds earned. */
    private Res skillOrderStats(Req req) {
        Store.User u = store.byId(req.p("userID"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        long from = since(intOr(req.p("typeID"), 0));
        List<Store.Order> came = store.orders.values().stream().filter(o -> o.acceptorId == u.id && o.createTime >= from && o.state != 36).map(this::advanced).toList();
        long refused = came.stream().filter(o -> o.state == 29).count();
        long accepted = came.stream().filter(o -> o.state != 29 && o.state != 37).count();
        long money = came.stream().filter(o -> o.state == 165 || o.state == 375 || o.state == 384).mapToLong(Store.Order::total).sum();
        return ok(req, row("UserID", String.valueOf(u.id), "TotalNumber", String.valueOf(came.size()), "SuccessNumber", String.valueOf(accepted),
                "FailNumber", String.valueOf(refused), "MoneyAll", String.valueOf(money),
                "SuccessRate", String.valueOf(came.isEmpty() ? 0 : accepted * 100 / came.size())));
    }

    private Store.Order advanced(Store.Order o) {
        main.advance(o);
        return o;
    }

    /** An order of number half hours of userid's certified skill skillType by customerUserID from serviceTime ("yyyy-MM-dd HH:mm"); data = its id. */
    private Res placeOrder(Req req) {
        Store.User acceptor = store.byId(req.p("userid"));
        Store.User customer = store.byId(req.p("customerUserID"));
        if (acceptor == null || customer == null) {
            return fail(req, "201", "用户不存在");
        }
        if (acceptor == customer) {
            return fail(req, "205", "不能给自己下单");
        }
        Map<String, Object> skill = store.skill(acceptor.id, "skill_base_id", req.p("skillType"));
        if (skill == null || Store.SKILL_CERTIFIED != (int) skill.getOrDefault("audit_state", Store.SKILL_CERTIFIED)) {
            return fail(req, "202", "该技能不存在");
        }
        if (!(boolean) skill.getOrDefault("start_bit", true)) {
            return fail(req, "203", "该技能已下架");
        }
        long start;
        try {
            start = java.time.LocalDateTime.parse(req.p("serviceTime"), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                    .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return fail(req, "204", "服务时间格式错误");
        }
        int number = intOr(req.p("number"), 0);
        if (number < 1) {
            return fail(req, "204", "数量错误");
        }
        Store.Order o = store.addOrder(customer.id, acceptor.id, intOr(req.p("skillType"), 0), intOr(String.valueOf(skill.get("skill_price")), 0),
                number, req.p("body"), String.valueOf(skill.getOrDefault("skill_pic", "")), start);
        return ok(req, o.id, "下单成功");
    }

    /** An order as orderlist and orderone answer it, its state first brought up to the clock's. */
    private Map<String, Object> orderRow(Store.Order o) {
        main.advance(o);
        Store.User c = store.users.get(o.customerId), a = store.users.get(o.acceptorId);
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(java.time.ZoneId.systemDefault());
        return row("order_id", o.id, "order_state", o.state, "order_state_exp", Store.ORDER_STATES.get(o.state),
                "user_all_id", String.valueOf(c.id), "name_nike", c.nick, "user_pic", c.headPic,
                "accept_userid", String.valueOf(a.id), "accetp_name_nike", a.nick, "accpet_name_nike", a.nick, "accetp_user_pic", a.headPic, "accpet_user_pic", a.headPic,
                "skill_base_id_exp", store.skillTypes.getOrDefault(o.skillType, ""), "skill_pic", o.skillPic, "skill_price", String.valueOf(o.price),
                "skill_number", String.valueOf(o.number), "all_price", String.valueOf(o.total()), "skill_time", f.format(java.time.Instant.ofEpochSecond(o.serviceTime)),
                "stop_time", f.format(java.time.Instant.ofEpochSecond(o.stopTime)), "service_time", o.serviceTime, "create_time", o.createTime);
    }

    // ---- a person's page, follows and visits ----

    private void profileRoutes() {
        route("Api/piaoliupingpersonal.aspx", this::personal);
        route("Api/piaoliupingattention.aspx", r -> follows(r, true));
        route("Api/piaoliupingfans.aspx", r -> follows(r, false));
        route("Api/piaoliupingcommbrow.aspx", r -> visits(r, true));
        route("Api/piaoliupingbrowse.aspx", r -> visits(r, false));
    }

    /** A person's page: userid the person shown, browuserid the viewer; 301 no such user. */
    private Res personal(Req req) {
        Store.User u = store.byId(req.p("userid"));
        Store.User viewer = store.byId(req.p("browuserid"));
        if (u == null) {
            return fail(req, "301", "用户不存在");
        }
        Map<String, Object> d = userData(u);
        Map<String, Object> p = row("userid", d.get("userid"), "userid1", u.id, "userloginid", d.get("userloginid"),
                "price_sound_call", d.get("price_sound_call"), "shiming_skill", false, "bank_true_auto", false,
                "user_login_state", main.sessions.stream().anyMatch(s -> s.user == u) ? "在线" : "离线",
                "name_nick", u.nick, "name_color", 0, "user_announcer", "", "user_sex", d.get("user_sex"),
                "user_sex_addres", d.get("user_sex_addres"), "user_pic", u.headPic, "user_vip_pic_addres", d.get("user_vip_pic_addres"),
                "user_vip_lev", store.isVip(u) ? "1" : "0", "user_lev", d.get("user_charm_lev_number"),
                "user_charm", d.get("user_charm"), "user_treasure", d.get("user_treasure"), "user_Sig_sound", u.voiceUrl,
                "user_Signature", u.signature, "user_Sig_void", u.videoUrl, "user_Authentication", false,
                "user_interest", u.interest, "user_constellation", "", "user_job", u.job, "user_detail", d.get("user_detail"),
                "tag_all", List.of(), "sound_user_bit", u.voiceActor() ? "1" : "0", "user_height", "", "user_weight", "",
                "user_charm_lev_addres", d.get("user_charm_lev_addres"), "user_treasure_lev_addres", d.get("user_treasure_lev_addres"),
                "attention", d.get("fans"), "userattention", viewer != null && viewer.following.contains(u.id) ? 1 : 0,
                "order_wc", 0, "order_all", 0, "live_room", List.of(), "user_gift", receivedGifts(u), "user_medal", u.medals.stream().map(m -> row("userid", u.id, "xu_id", String.valueOf(m))).collect(java.util.stream.Collectors.toList()),
                "user_relations", relationRows(u), "commentuser_employ_frame", d.get("user_employ_frame"), "commentuser_employ_icon", "");
        return ok(req, p);
    }

    /** The gift wall: each catalogue gift the user received, in chats and rooms, with the count. */
    private List<Map<String, Object>> receivedGifts(Store.User u) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Store.RoomGift g : store.giftsGiven) {
            if (g.receiverId == u.id) {
                counts.merge(g.giftId, g.count, Integer::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        counts.forEach((id, count) -> {
            Store.Gift g = store.gifts.get(id);
            rows.add(row("gift_name", g.name, "gift_iocn", "", "gfit_pic", "", "gift_money", g.price, "gift_int_id", g.id, "gift_number", count));
        });
        return rows;
    }

    /** The users the user follows (attention), or the users who follow the user (fans), as AttentionResponse rows. */
    private Res follows(Req req, boolean following) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User o : store.users.values()) {
            Store.User from = following ? u : o;
            Store.User to = following ? o : u;
            if (from.following.contains(to.id)) {
                Map<String, Object> d = userData(o);
                rows.add(row("userid_see", String.valueOf(from.id), "see_userid", String.valueOf(to.id), "name_nike", o.nick,
                        "user_pic", o.headPic, "user_Signature", o.signature, "fans_number", d.get("fans"),
                        "user_sex_addres", "", "user_vip_pic_addres", "", "user_charm_lev_addres", "", "user_treasure_lev_addres", ""));
            }
        }
        return ok(req, rows);
    }

    /** Who looked at the user's page (commbrow), or whose pages the user looked at (browse): each person once, latest first. */
    private Res visits(Req req, boolean visitors) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Set<Integer> seen = new java.util.HashSet<>();
        List<Store.Visit> all = new ArrayList<>(store.visits);
        java.util.Collections.reverse(all);
        for (Store.Visit v : all) {
            Store.User o = store.users.get(visitors ? v.viewerId : v.viewedId);
            if ((visitors ? v.viewedId : v.viewerId) == u.id && o != null && seen.add(o.id)) {
                rows.add(row("userid_see", String.valueOf(v.viewerId), "see_userid", String.valueOf(v.viewedId), "name_nike", o.nick,
                        "user_pic", o.headPic, "createtime", String.valueOf(v.time), "user_sex_addres", "",
                        "user_vip_pic_addres", "", "user_charm_lev_addres", "", "user_treasure_lev_addres", ""));
            }
        }
        return ok(req, rows);
    }

    // ---- wallet: bills and the shop ----

    private void walletRoutes() {
        route("Api/piaoliupingassessmoney.aspx", r -> billPage(r, "income", b -> row("moneyall", String.valueOf(b.amount),
                "typemoney", b.gold ? 0 : 1, "createtime", b.createTime)));
        route("Api/piaoliupingdrawmoney.aspx", r -> billPage(r, "draw", b -> row("moneyall", String.valueOf(b.amount),
                "date_state", b.state, "createtime", b.createTime)));
        route("Api/piaoliupingexchangemoney.aspx", r -> billPage(r, "exchange", b -> row("moneyall", String.valueOf(b.amount),
                "createtime", b.createTime)));
        route("Api/piaoliupingconsumptionmoney.aspx", r -> billPage(r, "consumption", b -> row("userid", String.valueOf(b.userId),
                "moneyall", String.valueOf(b.amount), "king_money", b.gold ? "2" : "0", "typemoney", String.valueOf(b.amount),
                "createtime", String.valueOf(b.createTime), "explain", b.explain)));
        route("Api/piaoliupingrushmoney.aspx", this::rechargeRecords);
        route("Api/piaoliupingUserExchangeList.aspx", this::exchangeRecords);
        route("Api/Rank/index.html", this::rankPage);
        route("Api/Advertis/lottery.html", this::lotteryPage);
        route("Api/piaoliupingAdvertis/yueka.html", r -> html("月卡", "<p>月卡 ¥" + store.yuekaPrice + "</p>"
                + "<button onclick=\"appSdk.Android_ToPay('yueka','" + store.yuekaPrice + "','" + store.yuekaPrice + "','月卡')\">购买月卡</button>"
                + "<button onclick=\"appSdk.Android_Lingqu_yinka('1')\">领取银卡</button>"
                + "<button onclick=\"appSdk.Android_Lingqu_jinka('1')\">领取金卡</button>", ""));
        route("Api/piaoliupingAdvertis/FirstPay.html", r -> html("首充礼包", "<p>首次充值任意金额，即送满赠大礼包。</p>"
                + "<button onclick=\"appSdk.Android_ToPay('first')\">去充值</button>", ""));
        route("Api/piaoliupingGetUserGiftList.aspx", this::giftRecords);
        route("Api/piaoliupingnumbercode.aspx", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            new java.util.TreeMap<>(store.prettyShop).forEach((n, price) -> rows.add(row("number_id", n, "number_money", String.valueOf(price))));
            return userList(r, rows);
        });
    }

    /** One page (pageid from 1, 20 rows) of the user's bills of a kind, the newest first. */
    private Res billPage(Req req, String kind, java.util.function.Function<Store.Bill, Map<String, Object>> toRow) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        store.bills(u, kind).stream().skip((page(req.p("pageid")) - 1) * 20L).limit(20).forEach(b -> rows.add(toRow.apply(b)));
        return ok(req, rows);
    }

    private static int page(String pageId) {
        try {
            return Math.max(1, Integer.parseInt(pageId));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The user's paid gold orders (recharges), the newest first: moneyall in yuan. */
    private Res rechargeRecords(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        store.payOrders.values().stream().filter(o -> o[0].equals(String.valueOf(u.id)) && "0".equals(o[2]) && "1".equals(o[4]))
                .sorted((a, b) -> Long.compare(Long.parseLong(b[5]), Long.parseLong(a[5])))
                .skip((page(req.p("pageid")) - 1) * 20L).limit(20).forEach(o -> rows.add(row("moneyall", o[1], "createtime", Long.parseLong(o[5]))));
        return ok(req, rows);
    }

    // ---- gifts, bag and stickers (messages) ----

    /** One catalogue gift as a gift_value row (price_number, the count held, is for the bag's rows). */
    private static Map<String, Object> giftRow(Store.Gift g) {
        return row("id", g.id, "gift_id", String.valueOf(g.id), "gift_name", g.name, "gfit_pic", "", "gift_iocn", "",
                "gift_money", String.valueOf(g.price), "price_number", "", "gift_type", String.valueOf(g.group),
                "base_number", g.baseNumber, "gift_effects", "", "gift_hint", "", "gift_describe", "");
    }

    /** The gift catalogue by group (gift_show "1": a tab of the gift panel). */
    private Res giftList(Req req) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<Integer, String> group : store.giftGroups.entrySet()) {
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Store.Gift g : store.gifts.values()) {
                if (g.group == group.getKey()) {
                    gifts.add(giftRow(g));
                }
            }
            groups.add(row("gift_group_id", String.valueOf(group.getKey()), "gift_type_name", group.getValue(), "gift_show", "1", "gift_value", gifts));
        }
        return ok(req, groups);
    }

    /** The user's bag: a row per gift held, price_number the count. */
    private Res bagList(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> held : u.bag.entrySet()) {
            Store.Gift g = store.gifts.get(held.getKey());
            if (g != null && held.getValue() > 0) {
                Map<String, Object> r = giftRow(g);
                r.put("gift_money", g.price);
                r.put("price_number", String.valueOf(held.getValue()));
                r.put("number", String.valueOf(held.getValue()));
                rows.add(r);
            }
        }
        if (u.debris > 0) {
            // Debris is the bag's 礼物碎片 (gift 174 to the app): what the masked room's MVP game bets.
            rows.add(row("id", Store.DEBRIS_GIFT, "gift_id", String.valueOf(Store.DEBRIS_GIFT), "gift_name", "礼物碎片",
                    "gift_money", 0, "price_number", String.valueOf(u.debris), "number", String.valueOf(u.debris)));
        }
        return ok(req, rows);
    }

    /** Sticker groups: group_values the name, gift_value the stickers (group_values their picture). */
    private Res faceList(Req req) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : store.faces.entrySet()) {
            List<Map<String, Object>> faces = new ArrayList<>();
            for (String pic : group.getValue()) {
                faces.add(row("group_values", pic, "group_values_two", ""));
            }
            groups.add(row("group_key", "face", "group_values", group.getKey(), "gift_value", faces));
        }
        return userList(req, groups);
    }

    /**
     * Head frames (group_values the animation, group_values_two the picture) or mounts (the other
     * way round) for sale as dictionary rows: create_sys the price in gold, group_values_one the days.
     */
    private static List<Map<String, Object>> shopRows(Map<Integer, Store.ShopItem> shop, boolean frames) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.ShopItem i : shop.values()) {
            rows.add(row("id", String.valueOf(i.id), "group_name", i.name, "group_key", "", "group_values", frames ? i.anim : i.pic,
                    "group_values_one", String.valueOf(i.days), "group_values_two", frames ? i.pic : i.anim,
                    "group_order", String.valueOf(rows.size() + 1), "create_sys", String.valueOf(i.price)));
        }
        return rows;
    }

    /** The exchange centre's offers: group_key the debris it costs (create_sys "0": debris, no gift), group_values the gift given, _one how many. */
    private List<Map<String, Object>> exchangeRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (long[] o : store.exchangeOffers) {
            rows.add(row("id", o[0], "group_name", store.gifts.get((int) o[1]).name, "group_key", String.valueOf(o[3]),
                    "group_values", String.valueOf(o[1]), "group_values_one", String.valueOf(o[2]), "group_values_two", "",
                    "group_order", String.valueOf(o[0]), "create_sys", "0"));
        }
        return rows;
    }

    /** The shop's gift tab: packs of debris, group_values_two how many, group_values_one the gold for each. */
    private List<Map<String, Object>> mvpRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (long[] p : store.mvpShop) {
            rows.add(row("id", p[0], "group_name", "魔碎片", "group_key", "0", "group_values", "", "group_values_one", String.valueOf(p[2]),
                    "group_values_two", String.valueOf(p[1]), "group_order", String.valueOf(p[0]), "create_sys", ""));
        }
        return rows;
    }

    /** The user's exchanges in the exchange centre, the newest first. */
    private Res exchangeRecords(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Exchange e : store.exchanges) {
            if (e.userId == u.id) {
                rows.add(0, row("id", String.valueOf(e.offerId), "userid", String.valueOf(u.id), "typeint", "1",
                        "ex_gift_id", String.valueOf(e.giftId), "ex_gift_number", String.valueOf(e.count),
                        "ex_debris_number", String.valueOf(e.debrisSpent), "user_debris_number", String.valueOf(e.debrisLeft),
                        "create_time", e.createTime, "gift_iocn", "", "gift_name", store.gifts.get(e.giftId).name));
            }
        }
        return ok(req, rows);
    }

    /** The gifts the user received (typeid 1) or sent (0), the newest first, numPerPage a page (pageNum from 1). */
    private Res giftRecords(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        boolean received = "1".equals(req.p("typeid"));
        int size = req.p("numPerPage").matches("\\d+") ? Math.max(1, Integer.parseInt(req.p("numPerPage"))) : 20;
        List<Store.RoomGift> mine = new ArrayList<>();
        for (Store.RoomGift g : store.giftsGiven) {
            if ((received ? g.receiverId : g.senderId) == u.id) {
                mine.add(0, g);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        mine.stream().skip((page(req.p("pageNum")) - 1L) * size).limit(size).forEach(g -> rows.add(row(
                "send_name", store.users.get(g.senderId).nick, "accept_name", store.users.get(g.receiverId).nick,
                "price_number", g.count, "gift_name", store.gifts.get(g.giftId).name, "gift_money", String.valueOf(g.value),
                "diamond_earnings", String.valueOf(g.value), "send_userid", g.senderId, "accept_userid", g.receiverId,
                "createtime", g.createTime, "PageView_RowNo", rows.size() + 1)));
        return ok(req, rows);
    }

    // ---- likes and relations (messages) ----

    /** The likes the user has received, answered or not (the app lists the unread ones). */
    private Res likesReceived(Req req) {
        Store.User u = store.byId(req.p("userid"));
        if (u == null) {
            return fail(req, "201", "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Intimacy i : store.intimacies) {
            if (i.targetId == u.id) {
                rows.add(main.loveRow(i, u.id));
            }
        }
        return ok(req, rows);
    }

    /** An announcement by its id (infoid, its place in publishing order from 1), as GGNews. */
    private Res announcement(Req req) {
        int id = req.p("infoid").matches("\\d{1,9}") ? Integer.parseInt(req.p("infoid")) : 0;
        if (id < 1 || id > store.announcements.size()) {
            return fail(req, "201", "公告不存在");
        }
        String[] a = store.announcements.get(id - 1);
        return ok(req, row("title", a[0], "title_pic", a[1], "body", a[2], "createtime", Long.parseLong(a[3]), "jump_http", a[4]));
    }

    /** The relations (处CP, 基友, 闺蜜) the user has formed, as relation rows (HaremRelationsData, UserRelationsBean). */
    private List<Map<String, Object>> relationRows(Store.User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Intimacy i : store.intimacies) {
            if ((i.likerId == u.id || i.targetId == u.id) && !i.groupName.equals("基础值")) {
                Store.User a = store.users.get(i.likerId);
                Store.User b = store.users.get(i.targetId);
                rows.add(row("id", String.valueOf(i.id), "send_userid", String.valueOf(a.id), "accpet_userid", String.valueOf(b.id),
                        "send_username", a.nick, "send_user_pic", a.headPic, "send_user_sex", a.male != null && a.male, "send_user_age", "",
                        "accpet_username", b.nick, "accpet_user_pic", b.headPic, "accpet_user_sex", b.male != null && b.male,
                        "accpet_user_age", "", "group_name", i.groupName, "group_key", i.groupKey, "intimacy_number", String.valueOf(i.number),
                        "intimacy_pic", store.relationPictures.getOrDefault(i.groupName, ""), "intimacy_icon", "", "createtime", i.createTime));
            }
        }
        return rows;
    }

    // ---- the web pages of LotteryActivity, calling the app through its appSdk bridge ----

    private static Res html(String title, String body, String script) {
        return new Res(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "<script>" + script + "</script></body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static String text(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The charm and wealth ranks, the ten highest of each; a row opens that user's page. */
    private Res rankPage(Req req) {
        StringBuilder body = new StringBuilder();
        for (boolean charm : new boolean[]{true, false}) {
            body.append("<h2>").append(charm ? "魅力榜" : "财富榜").append("</h2><ol>");
            store.users.values().stream().filter(u -> (charm ? u.charm : u.treasure) > 0)
                    .sorted((a, b) -> Long.compare(charm ? b.charm : b.treasure, charm ? a.charm : a.treasure)).limit(10)
                    .forEach(u -> body.append("<li onclick=\"appSdk.GetAppUserInfo('").append(u.id).append("')\">").append(text(u.nick))
                            .append(" ").append(charm ? u.charm : u.treasure).append("</li>"));
            body.append("</ol>");
        }
        return html("排行榜", body.toString(), "");
    }

    /** The lottery: the user's gold, the prizes, draws of 1, 10 and 100 (StartDraw, answered by LuckyDraw), sharing. */
    private Res lotteryPage(Req req) {
        StringBuilder body = new StringBuilder("<p>金币：<span id=\"gold\"></span></p><ol>");
        StringBuilder names = new StringBuilder();
        for (int id : new java.util.LinkedHashSet<>(store.lotteryPrizes)) {
            String name = text(store.gifts.get(id).name);
            body.append("<li>").append(name).append("</li>");
            names.append(names.length() == 0 ? "" : ",").append('\'').append(name).append('\'');
        }
        body.append("</ol>");
        for (String n : List.of("1", "10", "100")) {
            body.append("<button onclick=\"appSdk.StartDraw(").append(n).append(")\">抽").append(n).append("次 ")
                    .append(Store.LOTTERY_PRICES.get(n)).append("金币</button>");
        }
        body.append("<p id=\"result\"></p><button onclick=\"appSdk.share('lottery')\">分享</button>");
        return html("幸运抽奖", body.toString(), "var names=[" + names + "];"
                + "function GetGold(g){document.getElementById('gold').textContent=g;}"
                + "function LuckyDraw(time,places){document.getElementById('result').textContent='抽'+time+'次：'"
                + "+places.split(',').map(function(i){return names[i];}).join('、');appSdk.EndDraw();}"
                + "appSdk.getUserGold();");
    }
}
