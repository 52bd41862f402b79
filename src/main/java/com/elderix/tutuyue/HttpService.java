/*
 * Declares the client's server endpoints as Retrofit methods, each returning an RxJava Observable
 * that sends its HTTP request when subscribed. It also has one static helper that fetches the
 * base-key configuration through PPHttp and copies it into local database tables. Most endpoints
 * wrap their payload in BaseHttpResult, while the two music endpoints return their data types
 * directly. Fixed endpoints carry an absolute address in their annotation; the @Url methods take
 * the address as an argument, so the caller picks the host. Parameters travel as query strings,
 * form bodies or multipart parts, and several doc comments list userid and sign among the keys the
 * caller must supply.
 */
package com.elderix.tutuyue;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.bean.search.SearchDataList;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.Request;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.model.data.DynamicData;
import com.elderix.project.model.data.MusicDetailData;
import com.elderix.project.model.data.MusicSearchData;
import com.elderix.project.model.data.SeiyuuBossData;
import com.elderix.project.model.data.SeiyuuData;
import com.elderix.tutuyue.base.BaseHttpResult;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.CallComentResponce;
import com.elderix.tutuyue.bean.GGNews;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.bean.LianghaoResponse;
import com.elderix.tutuyue.bean.LotteryGiftResponse;
import com.elderix.tutuyue.bean.MatchSeiBean;
import com.elderix.tutuyue.bean.OnlineUserBean;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.SkillUserDetailBean;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.UserVipAllResponse;
import com.elderix.tutuyue.bean.UserVipDataResponse;
import com.elderix.tutuyue.bean.baseKey.BaseKeyResponse;
import com.elderix.tutuyue.bean.baseKey.RoomBaseKey;
import com.elderix.tutuyue.utils.CommonUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from the annotated abstract methods only; getBaseKey is a
 * static interface method, so it runs on its own and is not part of the generated proxy.
 */
public interface HttpService {

    /**
     * userid
     * sign
     */
    @GET("http://line.example:9001/Api/piaoliupingusereditall.aspx")
    Observable<BaseHttpResult<UserData>> getUseEditall(@QueryMap Map<String, String> query);

    /**
     *userid
     *sign  签名
     */
    static void getBaseKey(String userId) {
        // The values are typed as Object so the same map can go to both the signer and the PPHttp
        // request parameters.
        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("userid", userId);
        // The signature is computed while the map holds only userid, so sign is never part of the
        // signed content. Putting sign into the map before this line would change the resulting
        // digest.
        String sign = CommonUtils.signObjectMd5(baseMap);
        baseMap.put("sign", sign);
        // The request is sent as a POST through PPHttp rather than Retrofit, with the signed map
        // as its parameters. The path is relative, unlike the absolute addresses on the Retrofit
        // methods in this interface.
        Request request = PPHttp.post("Api/piaoliupingBasekey.aspx").params(baseMap);
        // getBaseKey returns nothing, so its only effects are the table writes and the toast
        // inside this callback. Callers see new values only by reading the tables after the
        // callback has run.
        request.execute(new EduHttpCallBack<BaseKeyResponse>() {
            @Override
            public void onHttpSuccess(BaseKeyResponse response) {
                // A null response body leaves every cached table exactly as it was.
                if (response == null) {
                    return;
                }
                // Every block below follows the same replace rule. A section is rewritten only
                // when the response holds a non-empty value for it. Its table is first cleared
                // with deleteAll, and then insertInTx writes the new rows, so the table ends up
                // holding just the latest list instead of old rows plus new ones. For example, a
                // response with three login_state entries and an empty order_state replaces the
                // login table with those three rows and leaves the order table unchanged.
                if (ObjectUtils.isNotEmpty(response.getLogin_state())) {
                    //登录态
                    DbHelper.getInstance().getDaoSession().getLoginStateBeanDao().deleteAll();
                    // Clearing and refilling are separate calls. If an insert throws, that table
                    // is left empty and none of the later sections in this method are refreshed.
                    DbHelper.getInstance().getDaoSession().getLoginStateBeanDao().insertInTx(response.getLogin_state());
                }
                if (ObjectUtils.isNotEmpty(response.getOrder_state())) {
                    //订单状态
                    DbHelper.getInstance().getDaoSession().getOrderStateBeanDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getOrderStateBeanDao().insertInTx(response.getOrder_state());
                }
                if (ObjectUtils.isNotEmpty(response.getSkill_lev_state())) {
                    //技能等级
                    DbHelper.getInstance().getDaoSession().getSkillLevStateBeanDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSkillLevStateBeanDao().insertInTx(response.getSkill_lev_state());
                }
                if (ObjectUtils.isNotEmpty(response.getTag_all())) {
                    //筛选标签
                    DbHelper.getInstance().getDaoSession().getTagAllBeanDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getTagAllBeanDao().insertInTx(response.getTag_all());
                }
                // gift_exp uses the same rule and is stored in the GiftExpBean table, which is
                // independent of the gift tables below.
                if (ObjectUtils.isNotEmpty(response.getGift_exp())) {
                    DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getGiftExpBeanDao().insertInTx(response.getGift_exp());
                }
                if (ObjectUtils.isNotEmpty(response.getMedal())) {
                    //勋章
                    DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getUserMedalBeanDao().insertInTx(response.getMedal());
                }
                if (ObjectUtils.isNotEmpty(response.getShare_pic())) {
                    //分享图
                    DbHelper.getInstance().getDaoSession().getSharePicBeanDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSharePicBeanDao().insertInTx(response.getShare_pic());
                }
                // game_gift and game_baoxian are checked separately. When only one of them arrives
                // non-empty, that one is replaced and the other keeps its older rows.
                if (ObjectUtils.isNotEmpty(response.getGame_gift())) {
                    DbHelper.getInstance().getDaoSession().getGameGiftDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getGameGiftDao().insertInTx(response.getGame_gift());
                }
                if (ObjectUtils.isNotEmpty(response.getGame_baoxian())) {
                    //游戏礼物盒子
                    DbHelper.getInstance().getDaoSession().getBaoxiangDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getBaoxiangDao().insertInTx(response.getGame_baoxian());
                }
                // lables_text, m_c_v_icon, sound_p_m and sound_exp each have their own table. An
                // empty value for any one of them skips only that table.
                if (ObjectUtils.isNotEmpty(response.getLables_text())) {
                    DbHelper.getInstance().getDaoSession().getLablesTextDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getLablesTextDataDao().insertInTx(response.getLables_text());
                }
                if (ObjectUtils.isNotEmpty(response.getM_c_v_icon())) {
                    DbHelper.getInstance().getDaoSession().getMcvIconDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getMcvIconDataDao().insertInTx(response.getM_c_v_icon());
                }
                if (ObjectUtils.isNotEmpty(response.getSound_p_m())) {
                    DbHelper.getInstance().getDaoSession().getSoundpmDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSoundpmDataDao().insertInTx(response.getSound_p_m());
                }
                if (ObjectUtils.isNotEmpty(response.getSound_exp())) {
                    DbHelper.getInstance().getDaoSession().getSoundExpDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSoundExpDataDao().insertInTx(response.getSound_exp());
                }
                // The three user_relations sections, for the base list, its icons and its
                // pictures, are stored in three tables and tested one by one. After a partial
                // response, their rows can come from different responses.
                if (ObjectUtils.isNotEmpty(response.getUser_relations())) {
                    DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getUserRelationsDataDao().insertInTx(response.getUser_relations());
                }
                if (ObjectUtils.isNotEmpty(response.getUser_relations_icon())) {
                    DbHelper.getInstance().getDaoSession().getUserRelationsIconDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getUserRelationsIconDataDao().insertInTx(response.getUser_relations_icon());

                }
                if (ObjectUtils.isNotEmpty(response.getUser_relations_pic())) {
                    DbHelper.getInstance().getDaoSession().getUserRelationsPicDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getUserRelationsPicDataDao().insertInTx(response.getUser_relations_pic());

                }
                // exchangegift, sweepstakesrules and rewardOrderkey are each replaced only when
                // present. Whatever rows were last written for an absent section stay in place.
                if (ObjectUtils.isNotEmpty(response.getExchangegift())) {
                    DbHelper.getInstance().getDaoSession().getExchangeGiftDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getExchangeGiftDataDao().insertInTx(response.getExchangegift());
                }
                if (ObjectUtils.isNotEmpty(response.getSweepstakesrules())) {
                    DbHelper.getInstance().getDaoSession().getSweepstakesrulesDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSweepstakesrulesDataDao().insertInTx(response.getSweepstakesrules());
                }
                if (ObjectUtils.isNotEmpty(response.getRewardOrderkey())) {
                    DbHelper.getInstance().getDaoSession().getRewardOrderkeyDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getRewardOrderkeyDataDao().insertInTx(response.getRewardOrderkey());

                }
                // user_sign_rewget is stored in the UserSignRewgetData table under the same
                // clear-then-insert rule.
                if (ObjectUtils.isNotEmpty(response.getUser_sign_rewget())) {
                    DbHelper.getInstance().getDaoSession().getUserSignRewgetDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getUserSignRewgetDataDao().insertInTx(response.getUser_sign_rewget());
                }

                // soundactivity and soundactivity_bg are stored in two separate tables, so a new
                // background list does not touch the activity list.
                if (ObjectUtils.isNotEmpty(response.getSoundactivity())) {
                    DbHelper.getInstance().getDaoSession().getSoundactivityDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSoundactivityDataDao().insertInTx(response.getSoundactivity());
                }
                if (ObjectUtils.isNotEmpty(response.getSoundactivity_bg())) {
                    DbHelper.getInstance().getDaoSession().getSoundactivityBgDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getSoundactivityBgDataDao().insertInTx(response.getSoundactivity_bg());
                }

                if (ObjectUtils.isNotEmpty(response.getSoundactivity_text())) {
                    // The soundactivity_text list is stored in the ShareTextData table, not in a
                    // table named after soundactivity, so code reading ShareTextData gets this
                    // list.
                    DbHelper.getInstance().getDaoSession().getShareTextDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getShareTextDataDao().insertInTx(response.getSoundactivity_text());
                }

                if (ObjectUtils.isNotEmpty(response.getUser_privileged())) {
                    // user_privileged fills the VipData table.
                    DbHelper.getInstance().getDaoSession().getVipDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getVipDataDao().insertInTx(response.getUser_privileged());
                }

                if (ObjectUtils.isNotEmpty(response.getUser_zfbmoney())) {
                    // user_zfbmoney fills the AlipayChargeData table, and user_weiximoney below
                    // fills the WechatChargeData table; each is replaced on its own.
                    DbHelper.getInstance().getDaoSession().getAlipayChargeDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getAlipayChargeDataDao().insertInTx(response.getUser_zfbmoney());
                }

                if (ObjectUtils.isNotEmpty(response.getUser_weiximoney())) {
                    DbHelper.getInstance().getDaoSession().getWechatChargeDataDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getWechatChargeDataDao().insertInTx(response.getUser_weiximoney());
                }
            }

            @Override
            public void onHttpError(String code, String errorMsg) {
                // A failed request only shows a short toast with the code and the message. No
                // table is cleared, so the values cached earlier stay in place.
                ToastUtils.showShort("code = " + code + ", errorMsg = " + errorMsg);
            }
        });
    }

    /**
     * 图片上传文件
     */
    @Multipart
    @POST("http://images.example/Api/UpImg.aspx")
    Observable<BaseHttpResult<String>> upLoadImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * 图片上传文件(身份证)
     */
    @Multipart
    @POST("http://images.example/Api/UpEncryptFile.aspx")
    Observable<BaseHttpResult<String>> upLoadSFZImage(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);

    /**
     * 获取关于我们里面的隐私条款。（文字）
     */
    @GET("http://line.example:9001/Api/piaoliupinguserprivateset.aspx")
    Observable<BaseHttpResult<PrivacBean>> userprivateset(@QueryMap Map<String, String> query);

    /**
     * 公告的列表
     */
    @GET("http://line.example:9001/Api/piaoliupingannouncement.aspx")
    Observable<BaseHttpResult<List<GGNews>>> announcement(@QueryMap Map<String, String> query);

    /**
     * 公告的详情
     */
    @GET("http://line.example:9001/Api/piaoliupingannouncementinfo.aspx")
    Observable<BaseHttpResult<GGNews>> announcementInfo(@QueryMap Map<String, String> query);

    @GET("http://line.example:9001/Api/piaoliupingindexdata.aspx")
    Observable<BaseHttpResult<List<IndexDataResponse>>> getIndexData(@QueryMap Map<String, String> query);

    /**
     * The response is decoded as a BaseHttpResult holding a list of TalkFaceBean.
     */
    @GET("http://line.example:9001/Api/piaoliupingsysfacelist.aspx")
    Observable<BaseHttpResult<List<TalkFaceBean>>> getSysFaceList(@QueryMap Map<String, String> query);

    /**
     * The url argument replaces Retrofit's base address for this call, and the map entries are
     * added as its query string. This lets the same declaration reach whatever host the caller
     * passes.
     */
    @GET
    Observable<BaseHttpResult<List<SeiyuuData>>> getSeryuuData(@Url String url, @QueryMap Map<String, String> query);

    @FormUrlEncoded
    @POST("http://line.example:9001/Api/piaoliupingComments.aspx")
    Observable<BaseHttpResult<Object>> Comments(@FieldMap Map<String, String> query);

    /**
     * This works like getSeryuuData, with the caller supplying the full address, but it decodes
     * the body as a list of SeiyuuBossData.
     */
    @GET
    Observable<BaseHttpResult<List<SeiyuuBossData>>> getSeryuuBossData(@Url String url, @QueryMap Map<String, String> query);

    /**
     * 音乐搜索
     */
    @GET
    Observable<MusicSearchData> getMusicData(@Url String url, @QueryMap Map<String, Object> query);

    /**
     * 音乐播放详情
     */
    @GET
    Observable<MusicDetailData> getMusicDetailData(@Url String url, @QueryMap Map<String, Object> query);

    /**
     * This is a form POST, like Comments, and it returns the gift list as Gift entries inside
     * BaseHttpResult.
     */
    @FormUrlEncoded
    @POST("http://line.example:9001/Api/piaoliupingsysgiftlist.aspx")
    Observable<BaseHttpResult<List<Gift>>> sysgiftlist(@FieldMap Map<String, String> query);

    /**
     * 获取用户动态
     */
    @GET("http://line.example:9001/Api/piaoliupingpersonaldynamic.aspx")
    Observable<BaseHttpResult<List<DynamicData>>> personaldynamic(@QueryMap Map<String, String> query);

    /**
     * This is a form POST whose result payload is a plain String inside BaseHttpResult.
     */
    @FormUrlEncoded
    @POST("http://line.example:9001/Api/piaoliupingReleaseDynamic.aspx")
    Observable<BaseHttpResult<String>> ReleaseDynamic(@FieldMap Map<String, String> query);

    /**
     * 获取搜索列表
     */
    @GET("http://line.example:9001/Api/piaoliupingSearch.aspx")
    Observable<BaseHttpResult<List<SearchDataList>>> search(@QueryMap Map<String, String> query);


    /**
     * 用户技能
     */
    @GET("http://line.example:9001/Api/piaoliupingpersonalskillall.aspx")
    Observable<BaseHttpResult<List<ServiceSkill>>> personalskillall(@QueryMap Map<String, String> query);

    /**
     * 支出收入明细
     */
    @GET("http://line.example:9001/Api/piaoliupingorderlist.aspx")
    Observable<BaseHttpResult<List<OrderListResponse>>> orderList(@QueryMap Map<String, String> query);

    /**
     * 支出收入明细的详情
     */
    @GET("http://line.example:9001/Api/piaoliupingorderone.aspx")
    Observable<BaseHttpResult<List<OrderListResponse>>> orderOne(@QueryMap Map<String, String> query);

    /**
     * 获取用户所有的V皇族特权
     */
    @GET("http://line.example:9001/Api/piaoliupinguservipall.aspx")
    Observable<BaseHttpResult<UserVipAllResponse>> getUserVipAll(@QueryMap Map<String, String> query);

    /**
     * 获取用户单个V皇族特权
     */
    @GET("http://line.example:9001/Api/piaoliupinguservipdata.aspx")
    Observable<BaseHttpResult<UserVipDataResponse>> getUserVipData(@QueryMap Map<String, String> query);

    /**
     * 获取技能卡的数据
     */
    @GET("http://line.example:9001/Api/piaoliupingtypedata.aspx")
    Observable<BaseHttpResult<List<ServiceSkill>>> typeData(@QueryMap Map<String, String> query);

    /**
     * 获取技能的价格和名字
     */
    @GET("http://line.example:9001/Api/piaoliupingtypeskill.aspx")
    Observable<BaseHttpResult<SkillUserDetailBean>> typeskill(@QueryMap Map<String, String> query);

    /**
     * 用户背包列表
     */
    @GET("http://line.example:9001/Api/piaoliupinguserbaglist.aspx")
    Observable<BaseHttpResult<List<BegResponse>>> userbaglist(@QueryMap Map<String, String> query);

    /**
     * gid 发送对象类型。
     * count 如果gid不为0。这里填你要发送的人数。
     * userid 当前登录用户id。
     * sign 签名
     */
    @GET("http://line.example:9001/Api/piaoliupingsound_call/pushuserid.aspx")
    Observable<BaseHttpResult<List<MatchSeiBean>>> pushuserid(@QueryMap Map<String, String> query);

    /**
     * 房间在线用户列表
     */
    @GET("http://line.example:9001/Api/piaoliupingroomuserlist.aspx")
    Observable<BaseHttpResult<List<OnlineUserBean>>> getRoomOnlineUser(@QueryMap Map<String, String> query);

    /**
     * The response is decoded as a list of SysSignData entries inside BaseHttpResult.
     */
    @GET("http://line.example:9001/Api/piaoliupingsystasksign.aspx")
    Observable<BaseHttpResult<List<SysSignData>>> systasksign(@QueryMap Map<String, String> query);

    /**
     * 房间所有消息的对应的KEY
     */
    @GET("http://line.example:9001/Api/piaoliupingroombasekey.aspx")
    Observable<BaseHttpResult<RoomBaseKey>> roombasekey(@QueryMap Map<String, String> query);

    /**
     * This queries the shop path and returns a list of ShopUserResponse entries.
     */
    @GET("http://line.example:9001/Api/shop/piaoliupinguser_in_room.aspx")
    Observable<BaseHttpResult<List<ShopUserResponse>>> getCar(@QueryMap Map<String, String> query);

    /**
     * This returns LianghaoResponse entries for the query given in the map.
     */
    @GET("http://line.example:9001/Api/piaoliupingnumbercode.aspx")
    Observable<BaseHttpResult<List<LianghaoResponse>>> getNumberCode(@QueryMap Map<String, String> query);

    /**
     * This method takes no parameters, so the request carries no userid or sign, unlike most other
     * endpoints here.
     */
    @GET("http://line.example:9001/Api/piaoliupinggetactivitiesdate.aspx")
    Observable<BaseHttpResult<LotteryGiftResponse>> getactivitiesdate();

    /**
     * This sits under the gift_box path and returns SysGfitBoxBean entries.
     */
    @GET("http://line.example:9001/Api/gift_box/piaoliupingsysconfiggiftbox.aspx")
    Observable<BaseHttpResult<List<SysGfitBoxBean>>> getSysGiftBoxData(@QueryMap Map<String, String> query);

    /**
     *userid 当前登录用户id
     * channel 开通方式
     * sign 签名
     */
    @FormUrlEncoded
    @POST("http://line.example:9001/Api/piaoliupingFinancial.aspx")
    Observable<BaseHttpResult<Object>> financial(@FieldMap Map<String, String> query);

    /**
     * This is a shop-path query that returns a list of ShopUserFrameResponse entries.
     */
    @GET("http://line.example:9001/Api/shop/piaoliupinguser_employ_frame.aspx")
    Observable<BaseHttpResult<List<ShopUserFrameResponse>>> getUserEmplpyFrame(@QueryMap Map<String, String> query);

    /**
     *userid
     * channel
     * gid
     * uid
     * remark
     * sign
     * bodycontent
     */
    @GET("http://line.example:9001/Api/piaoliupingsound_call/callsoundgarte.aspx")
    Observable<BaseHttpResult<CallComentResponce>> callsoundgarte(@QueryMap Map<String, String> query);

}
