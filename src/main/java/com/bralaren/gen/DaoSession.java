/*
 * Builds one database session that owns a data-access object for each of sixty entity classes and
 * hands those objects to the rest of the program. The constructor works in three passes in a fixed
 * order. First it copies each shared DaoConfig template and gives the copy an identity scope of
 * the requested type. Then it builds each DAO from its scoped copy, with this session as owner.
 * Last it registers each DAO under its entity class with the greenDAO base session. All DAOs share
 * the single Database passed in, and callers reach a DAO through its typed getter or through the
 * base session's class-keyed methods.
 */
package com.bralaren.gen;

import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.cibao.bean.search.SearchHistory;
import com.elderix.project.model.data.ExchangeGiftData;
import com.elderix.project.model.data.FishDateData;
import com.elderix.project.model.data.FishSetData;
import com.elderix.project.model.data.LablesTextData;
import com.elderix.project.model.data.McvIconData;
import com.elderix.project.model.data.MoveAtkData;
import com.elderix.project.model.data.MvpShopData;
import com.elderix.project.model.data.RewardMessage;
import com.elderix.project.model.data.RewardOrderkeyData;
import com.elderix.project.model.data.RoomPicMaskData;
import com.elderix.project.model.data.RoomSubTypeData;
import com.elderix.project.model.data.ShareTextData;
import com.elderix.project.model.data.SoundExpData;
import com.elderix.project.model.data.SoundactivityBgData;
import com.elderix.project.model.data.SoundactivityData;
import com.elderix.project.model.data.SoundpmData;
import com.elderix.project.model.data.SweepstakesrulesData;
import com.elderix.project.model.data.UserRelationsData;
import com.elderix.project.model.data.UserRelationsIconData;
import com.elderix.project.model.data.UserRelationsPicData;
import com.elderix.project.model.data.UserSignRewgetData;
import com.elderix.project.model.data.VipData;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.ActiMoneyData;
import com.elderix.tutuyue.bean.AdBean;
import com.elderix.tutuyue.bean.AlipayChargeData;
import com.elderix.tutuyue.bean.Baoxiang;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.Cities;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.LoginBean;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.OrderNews;
import com.elderix.tutuyue.bean.RoomAd;
import com.elderix.tutuyue.bean.RoomType;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.Siteinfo;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.SystemNews;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.TempLiveMessage;
import com.elderix.tutuyue.bean.TopBean;
import com.elderix.tutuyue.bean.TypeBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.WechatChargeData;
import com.elderix.tutuyue.bean.baseKey.GameGift;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;
import com.elderix.tutuyue.bean.baseKey.LoginStateBean;
import com.elderix.tutuyue.bean.baseKey.OrderStateBean;
import com.elderix.tutuyue.bean.baseKey.RoomPicBean;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.elderix.tutuyue.bean.baseKey.SharePicBean;
import com.elderix.tutuyue.bean.baseKey.SkillLevStateBean;
import com.elderix.tutuyue.bean.baseKey.TagAllBean;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds sixty config-and-DAO pairs, all in final fields assigned once in the constructor, so a
 * built session never swaps one DAO for another. Adding an entity takes six matching edits: a
 * config field, a DAO field, a clone-and-scope block, a construction line, a registerDao call and
 * a getter. All of these lists run in the same order, which makes a missing step easy to spot.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the DaoConfig templates, one per DAO. Each copy keeps its
     * template's table metadata, and initIdentityScope in the constructor gives it a fresh
     * identity scope of its own. Entities cached under one session are therefore held apart from
     * those of another session built from the same templates.
     */
    private final DaoConfig exchangeGiftDataDaoConfig;
    private final DaoConfig lablesTextDataDaoConfig;
    private final DaoConfig mcvIconDataDaoConfig;
    private final DaoConfig mvpShopDataDaoConfig;
    private final DaoConfig rewardMessageDaoConfig;
    private final DaoConfig rewardOrderkeyDataDaoConfig;
    private final DaoConfig roomPicMaskDataDaoConfig;
    private final DaoConfig roomSubTypeDataDaoConfig;
    private final DaoConfig shareTextDataDaoConfig;
    private final DaoConfig soundactivityBgDataDaoConfig;
    private final DaoConfig soundactivityDataDaoConfig;
    private final DaoConfig soundExpDataDaoConfig;
    private final DaoConfig soundpmDataDaoConfig;
    private final DaoConfig sweepstakesrulesDataDaoConfig;
    private final DaoConfig userRelationsDataDaoConfig;
    private final DaoConfig userRelationsIconDataDaoConfig;
    private final DaoConfig userRelationsPicDataDaoConfig;
    private final DaoConfig userSignRewgetDataDaoConfig;
    /**
     * The grouping of these fields by entity package is only layout. Java gives field declaration
     * order no effect on behavior here, because every field is assigned explicitly in the
     * constructor.
     */
    private final DaoConfig actiDataBeanDaoConfig;
    private final DaoConfig actiMoneyDataDaoConfig;
    private final DaoConfig adBeanDaoConfig;
    private final DaoConfig baoxiangDaoConfig;
    private final DaoConfig gameGiftDaoConfig;
    private final DaoConfig giftExpBeanDaoConfig;
    private final DaoConfig loginStateBeanDaoConfig;
    private final DaoConfig orderStateBeanDaoConfig;
    private final DaoConfig roomPicBeanDaoConfig;
    private final DaoConfig roomTypeBeanDaoConfig;
    private final DaoConfig sharePicBeanDaoConfig;
    private final DaoConfig skillLevStateBeanDaoConfig;
    private final DaoConfig tagAllBeanDaoConfig;
    private final DaoConfig userMedalBeanDaoConfig;
    private final DaoConfig begResponseDaoConfig;
    private final DaoConfig citiesDaoConfig;
    private final DaoConfig giftDaoConfig;
    private final DaoConfig loginBeanDaoConfig;
    private final DaoConfig msgBeanDaoConfig;
    private final DaoConfig orderNewsDaoConfig;
    private final DaoConfig roomAdDaoConfig;
    private final DaoConfig roomTypeDaoConfig;
    private final DaoConfig shopUserFrameResponseDaoConfig;
    private final DaoConfig shopUserResponseDaoConfig;
    private final DaoConfig siteinfoDaoConfig;
    private final DaoConfig songDaoConfig;
    private final DaoConfig sysGfitBoxBeanDaoConfig;
    private final DaoConfig sysSignDataDaoConfig;
    private final DaoConfig systemNewsDaoConfig;
    private final DaoConfig talkFaceBeanDaoConfig;
    private final DaoConfig tempLiveMessageDaoConfig;
    private final DaoConfig topBeanDaoConfig;
    private final DaoConfig typeBeanDaoConfig;
    private final DaoConfig userDataDaoConfig;
    /**
     * The last eight configs belong to entity classes from several packages. Their position only
     * needs to match the other lists in this class, to keep edits easy to check.
     */
    private final DaoConfig moveAtkDataDaoConfig;
    private final DaoConfig recentConnectNewsDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig fishDateDataDaoConfig;
    private final DaoConfig fishSetDataDaoConfig;
    private final DaoConfig vipDataDaoConfig;
    private final DaoConfig alipayChargeDataDaoConfig;
    private final DaoConfig wechatChargeDataDaoConfig;

    /**
     * One DAO per entity class, each built from the matching scoped config and owning the reads
     * and writes for that entity. The getters below return these same instances for as long as the
     * session lives.
     */
    private final ExchangeGiftDataDao exchangeGiftDataDao;
    private final LablesTextDataDao lablesTextDataDao;
    private final McvIconDataDao mcvIconDataDao;
    private final MvpShopDataDao mvpShopDataDao;
    private final RewardMessageDao rewardMessageDao;
    private final RewardOrderkeyDataDao rewardOrderkeyDataDao;
    private final RoomPicMaskDataDao roomPicMaskDataDao;
    private final RoomSubTypeDataDao roomSubTypeDataDao;
    private final ShareTextDataDao shareTextDataDao;
    private final SoundactivityBgDataDao soundactivityBgDataDao;
    private final SoundactivityDataDao soundactivityDataDao;
    private final SoundExpDataDao soundExpDataDao;
    private final SoundpmDataDao soundpmDataDao;
    private final SweepstakesrulesDataDao sweepstakesrulesDataDao;
    private final UserRelationsDataDao userRelationsDataDao;
    private final UserRelationsIconDataDao userRelationsIconDataDao;
    private final UserRelationsPicDataDao userRelationsPicDataDao;
    private final UserSignRewgetDataDao userSignRewgetDataDao;
    private final ActiDataBeanDao actiDataBeanDao;
    private final ActiMoneyDataDao actiMoneyDataDao;
    private final AdBeanDao adBeanDao;
    private final BaoxiangDao baoxiangDao;
    private final GameGiftDao gameGiftDao;
    private final GiftExpBeanDao giftExpBeanDao;
    private final LoginStateBeanDao loginStateBeanDao;
    private final OrderStateBeanDao orderStateBeanDao;
    private final RoomPicBeanDao roomPicBeanDao;
    private final RoomTypeBeanDao roomTypeBeanDao;
    private final SharePicBeanDao sharePicBeanDao;
    private final SkillLevStateBeanDao skillLevStateBeanDao;
    private final TagAllBeanDao tagAllBeanDao;
    private final UserMedalBeanDao userMedalBeanDao;
    private final BegResponseDao begResponseDao;
    private final CitiesDao citiesDao;
    private final GiftDao giftDao;
    private final LoginBeanDao loginBeanDao;
    private final MsgBeanDao msgBeanDao;
    private final OrderNewsDao orderNewsDao;
    private final RoomAdDao roomAdDao;
    private final RoomTypeDao roomTypeDao;
    private final ShopUserFrameResponseDao shopUserFrameResponseDao;
    private final ShopUserResponseDao shopUserResponseDao;
    private final SiteinfoDao siteinfoDao;
    private final SongDao songDao;
    private final SysGfitBoxBeanDao sysGfitBoxBeanDao;
    private final SysSignDataDao sysSignDataDao;
    private final SystemNewsDao systemNewsDao;
    private final TalkFaceBeanDao talkFaceBeanDao;
    private final TempLiveMessageDao tempLiveMessageDao;
    private final TopBeanDao topBeanDao;
    private final TypeBeanDao typeBeanDao;
    private final UserDataDao userDataDao;
    private final MoveAtkDataDao moveAtkDataDao;
    private final RecentConnectNewsDao recentConnectNewsDao;
    private final SearchHistoryDao searchHistoryDao;
    private final FishDateDataDao fishDateDataDao;
    private final FishSetDataDao fishSetDataDao;
    private final VipDataDao vipDataDao;
    private final AlipayChargeDataDao alipayChargeDataDao;
    private final WechatChargeDataDao wechatChargeDataDao;

    /**
     * db is the single database every DAO of this session works on. type chooses whether each DAO
     * keeps an entity cache (IdentityScopeType.Session) or none (IdentityScopeType.None).
     * daoConfigMap must map each of the sixty DAO classes to a template config. If a class is
     * missing from the map, get returns null and the following clone throws NullPointerException,
     * so no session is built. Extra keys in the map do no harm, since only these sixty are read.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for its transaction helpers
        // such as runInTx. It also sets up the class-to-DAO map that the registerDao calls fill at
        // the end.
        super(db);

        // The template is cloned rather than used as is, because initIdentityScope changes the
        // config it is called on. Cloning makes the cache created next belong to this session
        // instead of to a template that other sessions also read.
        exchangeGiftDataDaoConfig = daoConfigMap.get(ExchangeGiftDataDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by primary key, so loading the
        // same row twice through this session returns the same object. With IdentityScopeType.None
        // no cache is set, and every load builds a new object. This call must run before the
        // matching DAO is constructed, because the DAO takes its identity scope from the config
        // when it is built.
        exchangeGiftDataDaoConfig.initIdentityScope(type);

        lablesTextDataDaoConfig = daoConfigMap.get(LablesTextDataDao.class).clone();
        lablesTextDataDaoConfig.initIdentityScope(type);

        mcvIconDataDaoConfig = daoConfigMap.get(McvIconDataDao.class).clone();
        mcvIconDataDaoConfig.initIdentityScope(type);

        mvpShopDataDaoConfig = daoConfigMap.get(MvpShopDataDao.class).clone();
        mvpShopDataDaoConfig.initIdentityScope(type);

        rewardMessageDaoConfig = daoConfigMap.get(RewardMessageDao.class).clone();
        rewardMessageDaoConfig.initIdentityScope(type);

        rewardOrderkeyDataDaoConfig = daoConfigMap.get(RewardOrderkeyDataDao.class).clone();
        rewardOrderkeyDataDaoConfig.initIdentityScope(type);

        roomPicMaskDataDaoConfig = daoConfigMap.get(RoomPicMaskDataDao.class).clone();
        roomPicMaskDataDaoConfig.initIdentityScope(type);

        roomSubTypeDataDaoConfig = daoConfigMap.get(RoomSubTypeDataDao.class).clone();
        roomSubTypeDataDaoConfig.initIdentityScope(type);

        shareTextDataDaoConfig = daoConfigMap.get(ShareTextDataDao.class).clone();
        shareTextDataDaoConfig.initIdentityScope(type);

        soundactivityBgDataDaoConfig = daoConfigMap.get(SoundactivityBgDataDao.class).clone();
        soundactivityBgDataDaoConfig.initIdentityScope(type);

        soundactivityDataDaoConfig = daoConfigMap.get(SoundactivityDataDao.class).clone();
        soundactivityDataDaoConfig.initIdentityScope(type);

        soundExpDataDaoConfig = daoConfigMap.get(SoundExpDataDao.class).clone();
        soundExpDataDaoConfig.initIdentityScope(type);

        soundpmDataDaoConfig = daoConfigMap.get(SoundpmDataDao.class).clone();
        soundpmDataDaoConfig.initIdentityScope(type);

        sweepstakesrulesDataDaoConfig = daoConfigMap.get(SweepstakesrulesDataDao.class).clone();
        sweepstakesrulesDataDaoConfig.initIdentityScope(type);

        userRelationsDataDaoConfig = daoConfigMap.get(UserRelationsDataDao.class).clone();
        userRelationsDataDaoConfig.initIdentityScope(type);

        userRelationsIconDataDaoConfig = daoConfigMap.get(UserRelationsIconDataDao.class).clone();
        userRelationsIconDataDaoConfig.initIdentityScope(type);

        userRelationsPicDataDaoConfig = daoConfigMap.get(UserRelationsPicDataDao.class).clone();
        userRelationsPicDataDaoConfig.initIdentityScope(type);

        userSignRewgetDataDaoConfig = daoConfigMap.get(UserSignRewgetDataDao.class).clone();
        userSignRewgetDataDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as above. The blocks are independent of each other, so their
        // order among themselves does not matter; what matters is that each config is scoped
        // before its own DAO is constructed below.
        actiDataBeanDaoConfig = daoConfigMap.get(ActiDataBeanDao.class).clone();
        actiDataBeanDaoConfig.initIdentityScope(type);

        actiMoneyDataDaoConfig = daoConfigMap.get(ActiMoneyDataDao.class).clone();
        actiMoneyDataDaoConfig.initIdentityScope(type);

        adBeanDaoConfig = daoConfigMap.get(AdBeanDao.class).clone();
        adBeanDaoConfig.initIdentityScope(type);

        baoxiangDaoConfig = daoConfigMap.get(BaoxiangDao.class).clone();
        baoxiangDaoConfig.initIdentityScope(type);

        gameGiftDaoConfig = daoConfigMap.get(GameGiftDao.class).clone();
        gameGiftDaoConfig.initIdentityScope(type);

        giftExpBeanDaoConfig = daoConfigMap.get(GiftExpBeanDao.class).clone();
        giftExpBeanDaoConfig.initIdentityScope(type);

        loginStateBeanDaoConfig = daoConfigMap.get(LoginStateBeanDao.class).clone();
        loginStateBeanDaoConfig.initIdentityScope(type);

        orderStateBeanDaoConfig = daoConfigMap.get(OrderStateBeanDao.class).clone();
        orderStateBeanDaoConfig.initIdentityScope(type);

        roomPicBeanDaoConfig = daoConfigMap.get(RoomPicBeanDao.class).clone();
        roomPicBeanDaoConfig.initIdentityScope(type);

        roomTypeBeanDaoConfig = daoConfigMap.get(RoomTypeBeanDao.class).clone();
        roomTypeBeanDaoConfig.initIdentityScope(type);

        sharePicBeanDaoConfig = daoConfigMap.get(SharePicBeanDao.class).clone();
        sharePicBeanDaoConfig.initIdentityScope(type);

        skillLevStateBeanDaoConfig = daoConfigMap.get(SkillLevStateBeanDao.class).clone();
        skillLevStateBeanDaoConfig.initIdentityScope(type);

        tagAllBeanDaoConfig = daoConfigMap.get(TagAllBeanDao.class).clone();
        tagAllBeanDaoConfig.initIdentityScope(type);

        userMedalBeanDaoConfig = daoConfigMap.get(UserMedalBeanDao.class).clone();
        userMedalBeanDaoConfig.initIdentityScope(type);

        // Each block fetches its template by the DAO's class object and stores it in the field
        // named for that DAO. The field and the class literal in a pair must agree, or one DAO
        // would be built from another table's metadata and still compile.
        begResponseDaoConfig = daoConfigMap.get(BegResponseDao.class).clone();
        begResponseDaoConfig.initIdentityScope(type);

        citiesDaoConfig = daoConfigMap.get(CitiesDao.class).clone();
        citiesDaoConfig.initIdentityScope(type);

        giftDaoConfig = daoConfigMap.get(GiftDao.class).clone();
        giftDaoConfig.initIdentityScope(type);

        loginBeanDaoConfig = daoConfigMap.get(LoginBeanDao.class).clone();
        loginBeanDaoConfig.initIdentityScope(type);

        msgBeanDaoConfig = daoConfigMap.get(MsgBeanDao.class).clone();
        msgBeanDaoConfig.initIdentityScope(type);

        orderNewsDaoConfig = daoConfigMap.get(OrderNewsDao.class).clone();
        orderNewsDaoConfig.initIdentityScope(type);

        roomAdDaoConfig = daoConfigMap.get(RoomAdDao.class).clone();
        roomAdDaoConfig.initIdentityScope(type);

        roomTypeDaoConfig = daoConfigMap.get(RoomTypeDao.class).clone();
        roomTypeDaoConfig.initIdentityScope(type);

        shopUserFrameResponseDaoConfig = daoConfigMap.get(ShopUserFrameResponseDao.class).clone();
        shopUserFrameResponseDaoConfig.initIdentityScope(type);

        shopUserResponseDaoConfig = daoConfigMap.get(ShopUserResponseDao.class).clone();
        shopUserResponseDaoConfig.initIdentityScope(type);

        siteinfoDaoConfig = daoConfigMap.get(SiteinfoDao.class).clone();
        siteinfoDaoConfig.initIdentityScope(type);

        songDaoConfig = daoConfigMap.get(SongDao.class).clone();
        songDaoConfig.initIdentityScope(type);

        sysGfitBoxBeanDaoConfig = daoConfigMap.get(SysGfitBoxBeanDao.class).clone();
        sysGfitBoxBeanDaoConfig.initIdentityScope(type);

        sysSignDataDaoConfig = daoConfigMap.get(SysSignDataDao.class).clone();
        sysSignDataDaoConfig.initIdentityScope(type);

        systemNewsDaoConfig = daoConfigMap.get(SystemNewsDao.class).clone();
        systemNewsDaoConfig.initIdentityScope(type);

        talkFaceBeanDaoConfig = daoConfigMap.get(TalkFaceBeanDao.class).clone();
        talkFaceBeanDaoConfig.initIdentityScope(type);

        tempLiveMessageDaoConfig = daoConfigMap.get(TempLiveMessageDao.class).clone();
        tempLiveMessageDaoConfig.initIdentityScope(type);

        topBeanDaoConfig = daoConfigMap.get(TopBeanDao.class).clone();
        topBeanDaoConfig.initIdentityScope(type);

        typeBeanDaoConfig = daoConfigMap.get(TypeBeanDao.class).clone();
        typeBeanDaoConfig.initIdentityScope(type);

        userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        // These blocks cover entity classes from several packages. Where an entity class lives
        // makes no difference at this step, since the map is keyed by DAO class only.
        moveAtkDataDaoConfig = daoConfigMap.get(MoveAtkDataDao.class).clone();
        moveAtkDataDaoConfig.initIdentityScope(type);

        recentConnectNewsDaoConfig = daoConfigMap.get(RecentConnectNewsDao.class).clone();
        recentConnectNewsDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        fishDateDataDaoConfig = daoConfigMap.get(FishDateDataDao.class).clone();
        fishDateDataDaoConfig.initIdentityScope(type);

        fishSetDataDaoConfig = daoConfigMap.get(FishSetDataDao.class).clone();
        fishSetDataDaoConfig.initIdentityScope(type);

        vipDataDaoConfig = daoConfigMap.get(VipDataDao.class).clone();
        vipDataDaoConfig.initIdentityScope(type);

        alipayChargeDataDaoConfig = daoConfigMap.get(AlipayChargeDataDao.class).clone();
        alipayChargeDataDaoConfig.initIdentityScope(type);

        // This is the last clone; once it runs, all sixty configs carry the scope chosen by type.
        wechatChargeDataDaoConfig = daoConfigMap.get(WechatChargeDataDao.class).clone();
        wechatChargeDataDaoConfig.initIdentityScope(type);

        // Each DAO gets its own scoped config, through which it reaches its table and its cache,
        // and this session, which it keeps as its owner. Because this session is still being
        // constructed at this point, DAO fields assigned on later lines are still null while the
        // earlier DAOs are built.
        exchangeGiftDataDao = new ExchangeGiftDataDao(exchangeGiftDataDaoConfig, this);
        lablesTextDataDao = new LablesTextDataDao(lablesTextDataDaoConfig, this);
        mcvIconDataDao = new McvIconDataDao(mcvIconDataDaoConfig, this);
        mvpShopDataDao = new MvpShopDataDao(mvpShopDataDaoConfig, this);
        rewardMessageDao = new RewardMessageDao(rewardMessageDaoConfig, this);
        rewardOrderkeyDataDao = new RewardOrderkeyDataDao(rewardOrderkeyDataDaoConfig, this);
        roomPicMaskDataDao = new RoomPicMaskDataDao(roomPicMaskDataDaoConfig, this);
        roomSubTypeDataDao = new RoomSubTypeDataDao(roomSubTypeDataDaoConfig, this);
        shareTextDataDao = new ShareTextDataDao(shareTextDataDaoConfig, this);
        soundactivityBgDataDao = new SoundactivityBgDataDao(soundactivityBgDataDaoConfig, this);
        soundactivityDataDao = new SoundactivityDataDao(soundactivityDataDaoConfig, this);
        soundExpDataDao = new SoundExpDataDao(soundExpDataDaoConfig, this);
        soundpmDataDao = new SoundpmDataDao(soundpmDataDaoConfig, this);
        sweepstakesrulesDataDao = new SweepstakesrulesDataDao(sweepstakesrulesDataDaoConfig, this);
        userRelationsDataDao = new UserRelationsDataDao(userRelationsDataDaoConfig, this);
        userRelationsIconDataDao = new UserRelationsIconDataDao(userRelationsIconDataDaoConfig, this);
        userRelationsPicDataDao = new UserRelationsPicDataDao(userRelationsPicDataDaoConfig, this);
        userSignRewgetDataDao = new UserSignRewgetDataDao(userSignRewgetDataDaoConfig, this);
        actiDataBeanDao = new ActiDataBeanDao(actiDataBeanDaoConfig, this);
        actiMoneyDataDao = new ActiMoneyDataDao(actiMoneyDataDaoConfig, this);
        adBeanDao = new AdBeanDao(adBeanDaoConfig, this);
        baoxiangDao = new BaoxiangDao(baoxiangDaoConfig, this);
        gameGiftDao = new GameGiftDao(gameGiftDaoConfig, this);
        giftExpBeanDao = new GiftExpBeanDao(giftExpBeanDaoConfig, this);
        loginStateBeanDao = new LoginStateBeanDao(loginStateBeanDaoConfig, this);
        orderStateBeanDao = new OrderStateBeanDao(orderStateBeanDaoConfig, this);
        roomPicBeanDao = new RoomPicBeanDao(roomPicBeanDaoConfig, this);
        roomTypeBeanDao = new RoomTypeBeanDao(roomTypeBeanDaoConfig, this);
        sharePicBeanDao = new SharePicBeanDao(sharePicBeanDaoConfig, this);
        skillLevStateBeanDao = new SkillLevStateBeanDao(skillLevStateBeanDaoConfig, this);
        tagAllBeanDao = new TagAllBeanDao(tagAllBeanDaoConfig, this);
        userMedalBeanDao = new UserMedalBeanDao(userMedalBeanDaoConfig, this);
        // Every construction line passes this, so all sixty DAOs report the same owning session.
        // That is what lets the typed getters and the base session's generic methods reach the
        // very same instances.
        begResponseDao = new BegResponseDao(begResponseDaoConfig, this);
        citiesDao = new CitiesDao(citiesDaoConfig, this);
        giftDao = new GiftDao(giftDaoConfig, this);
        loginBeanDao = new LoginBeanDao(loginBeanDaoConfig, this);
        msgBeanDao = new MsgBeanDao(msgBeanDaoConfig, this);
        orderNewsDao = new OrderNewsDao(orderNewsDaoConfig, this);
        roomAdDao = new RoomAdDao(roomAdDaoConfig, this);
        roomTypeDao = new RoomTypeDao(roomTypeDaoConfig, this);
        shopUserFrameResponseDao = new ShopUserFrameResponseDao(shopUserFrameResponseDaoConfig, this);
        shopUserResponseDao = new ShopUserResponseDao(shopUserResponseDaoConfig, this);
        siteinfoDao = new SiteinfoDao(siteinfoDaoConfig, this);
        songDao = new SongDao(songDaoConfig, this);
        sysGfitBoxBeanDao = new SysGfitBoxBeanDao(sysGfitBoxBeanDaoConfig, this);
        sysSignDataDao = new SysSignDataDao(sysSignDataDaoConfig, this);
        systemNewsDao = new SystemNewsDao(systemNewsDaoConfig, this);
        talkFaceBeanDao = new TalkFaceBeanDao(talkFaceBeanDaoConfig, this);
        tempLiveMessageDao = new TempLiveMessageDao(tempLiveMessageDaoConfig, this);
        topBeanDao = new TopBeanDao(topBeanDaoConfig, this);
        typeBeanDao = new TypeBeanDao(typeBeanDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);
        moveAtkDataDao = new MoveAtkDataDao(moveAtkDataDaoConfig, this);
        recentConnectNewsDao = new RecentConnectNewsDao(recentConnectNewsDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        fishDateDataDao = new FishDateDataDao(fishDateDataDaoConfig, this);
        fishSetDataDao = new FishSetDataDao(fishSetDataDaoConfig, this);
        vipDataDao = new VipDataDao(vipDataDaoConfig, this);
        alipayChargeDataDao = new AlipayChargeDataDao(alipayChargeDataDaoConfig, this);
        wechatChargeDataDao = new WechatChargeDataDao(wechatChargeDataDaoConfig, this);

        // registerDao stores each entity class with its DAO in the base session's map. Generic
        // calls such as insert(entity), update(entity), delete(entity), load(Class, key) and
        // queryBuilder(Class) look up the DAO by the entity's class. For a class never registered
        // they fail with a DaoException. Registration comes last because each call needs the
        // finished DAO instance.
        registerDao(ExchangeGiftData.class, exchangeGiftDataDao);
        registerDao(LablesTextData.class, lablesTextDataDao);
        registerDao(McvIconData.class, mcvIconDataDao);
        registerDao(MvpShopData.class, mvpShopDataDao);
        registerDao(RewardMessage.class, rewardMessageDao);
        registerDao(RewardOrderkeyData.class, rewardOrderkeyDataDao);
        registerDao(RoomPicMaskData.class, roomPicMaskDataDao);
        registerDao(RoomSubTypeData.class, roomSubTypeDataDao);
        registerDao(ShareTextData.class, shareTextDataDao);
        registerDao(SoundactivityBgData.class, soundactivityBgDataDao);
        registerDao(SoundactivityData.class, soundactivityDataDao);
        registerDao(SoundExpData.class, soundExpDataDao);
        registerDao(SoundpmData.class, soundpmDataDao);
        registerDao(SweepstakesrulesData.class, sweepstakesrulesDataDao);
        registerDao(UserRelationsData.class, userRelationsDataDao);
        registerDao(UserRelationsIconData.class, userRelationsIconDataDao);
        registerDao(UserRelationsPicData.class, userRelationsPicDataDao);
        registerDao(UserSignRewgetData.class, userSignRewgetDataDao);
        // The map is keyed by the exact class, and generic methods that take an entity look it up
        // by that object's own getClass(). An object of a subclass of a registered entity
        // therefore finds no entry and must go through the typed DAO from a getter.
        registerDao(ActiDataBean.class, actiDataBeanDao);
        registerDao(ActiMoneyData.class, actiMoneyDataDao);
        registerDao(AdBean.class, adBeanDao);
        registerDao(Baoxiang.class, baoxiangDao);
        registerDao(GameGift.class, gameGiftDao);
        registerDao(GiftExpBean.class, giftExpBeanDao);
        registerDao(LoginStateBean.class, loginStateBeanDao);
        registerDao(OrderStateBean.class, orderStateBeanDao);
        registerDao(RoomPicBean.class, roomPicBeanDao);
        registerDao(RoomTypeBean.class, roomTypeBeanDao);
        registerDao(SharePicBean.class, sharePicBeanDao);
        registerDao(SkillLevStateBean.class, skillLevStateBeanDao);
        registerDao(TagAllBean.class, tagAllBeanDao);
        registerDao(UserMedalBean.class, userMedalBeanDao);
        registerDao(BegResponse.class, begResponseDao);
        registerDao(Cities.class, citiesDao);
        registerDao(Gift.class, giftDao);
        registerDao(LoginBean.class, loginBeanDao);
        registerDao(MsgBean.class, msgBeanDao);
        registerDao(OrderNews.class, orderNewsDao);
        registerDao(RoomAd.class, roomAdDao);
        registerDao(RoomType.class, roomTypeDao);
        registerDao(ShopUserFrameResponse.class, shopUserFrameResponseDao);
        registerDao(ShopUserResponse.class, shopUserResponseDao);
        registerDao(Siteinfo.class, siteinfoDao);
        registerDao(Song.class, songDao);
        registerDao(SysGfitBoxBean.class, sysGfitBoxBeanDao);
        registerDao(SysSignData.class, sysSignDataDao);
        registerDao(SystemNews.class, systemNewsDao);
        registerDao(TalkFaceBean.class, talkFaceBeanDao);
        registerDao(TempLiveMessage.class, tempLiveMessageDao);
        registerDao(TopBean.class, topBeanDao);
        registerDao(TypeBean.class, typeBeanDao);
        registerDao(UserData.class, userDataDao);
        registerDao(MoveAtkData.class, moveAtkDataDao);
        // Entities from other packages register the same way. Keys are Class objects, so two
        // entity classes with the same simple name in different packages would still get separate
        // entries.
        registerDao(RecentConnectNews.class, recentConnectNewsDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(FishDateData.class, fishDateDataDao);
        registerDao(FishSetData.class, fishSetDataDao);
        registerDao(VipData.class, vipDataDao);
        registerDao(AlipayChargeData.class, alipayChargeDataDao);
        // The base map holds one DAO per class, so registering a class twice would keep only the
        // later DAO. Each of the sixty classes appears exactly once in these calls.
        registerDao(WechatChargeData.class, wechatChargeDataDao);
    }

    /**
     * Each getter returns its final field directly, so every call yields the same DAO for the life
     * of the session. There is no map lookup and no cast, unlike the class-keyed getDao of the
     * base session. Because the fields are final and assigned in the constructor, any thread that
     * receives the built session sees them set.
     */
    public ExchangeGiftDataDao getExchangeGiftDataDao() {
        return exchangeGiftDataDao;
    }

    public LablesTextDataDao getLablesTextDataDao() {
        return lablesTextDataDao;
    }

    public McvIconDataDao getMcvIconDataDao() {
        return mcvIconDataDao;
    }

    public MvpShopDataDao getMvpShopDataDao() {
        return mvpShopDataDao;
    }

    public RewardMessageDao getRewardMessageDao() {
        return rewardMessageDao;
    }

    public RewardOrderkeyDataDao getRewardOrderkeyDataDao() {
        return rewardOrderkeyDataDao;
    }

    public RoomPicMaskDataDao getRoomPicMaskDataDao() {
        return roomPicMaskDataDao;
    }

    public RoomSubTypeDataDao getRoomSubTypeDataDao() {
        return roomSubTypeDataDao;
    }

    public ShareTextDataDao getShareTextDataDao() {
        return shareTextDataDao;
    }

    public SoundactivityBgDataDao getSoundactivityBgDataDao() {
        return soundactivityBgDataDao;
    }

    public SoundactivityDataDao getSoundactivityDataDao() {
        return soundactivityDataDao;
    }

    public SoundExpDataDao getSoundExpDataDao() {
        return soundExpDataDao;
    }

    public SoundpmDataDao getSoundpmDataDao() {
        return soundpmDataDao;
    }

    public SweepstakesrulesDataDao getSweepstakesrulesDataDao() {
        return sweepstakesrulesDataDao;
    }

    public UserRelationsDataDao getUserRelationsDataDao() {
        return userRelationsDataDao;
    }

    public UserRelationsIconDataDao getUserRelationsIconDataDao() {
        return userRelationsIconDataDao;
    }

    public UserRelationsPicDataDao getUserRelationsPicDataDao() {
        return userRelationsPicDataDao;
    }

    public UserSignRewgetDataDao getUserSignRewgetDataDao() {
        return userSignRewgetDataDao;
    }

    /**
     * When the session was built with IdentityScopeType.Session, objects loaded through a DAO from
     * it come from that DAO's identity scope. Two loads of the same key then return one object,
     * and edits to it are seen by every holder before anything is written.
     */
    public ActiDataBeanDao getActiDataBeanDao() {
        return actiDataBeanDao;
    }

    public ActiMoneyDataDao getActiMoneyDataDao() {
        return actiMoneyDataDao;
    }

    public AdBeanDao getAdBeanDao() {
        return adBeanDao;
    }

    public BaoxiangDao getBaoxiangDao() {
        return baoxiangDao;
    }

    public GameGiftDao getGameGiftDao() {
        return gameGiftDao;
    }

    public GiftExpBeanDao getGiftExpBeanDao() {
        return giftExpBeanDao;
    }

    public LoginStateBeanDao getLoginStateBeanDao() {
        return loginStateBeanDao;
    }

    public OrderStateBeanDao getOrderStateBeanDao() {
        return orderStateBeanDao;
    }

    public RoomPicBeanDao getRoomPicBeanDao() {
        return roomPicBeanDao;
    }

    public RoomTypeBeanDao getRoomTypeBeanDao() {
        return roomTypeBeanDao;
    }

    public SharePicBeanDao getSharePicBeanDao() {
        return sharePicBeanDao;
    }

    public SkillLevStateBeanDao getSkillLevStateBeanDao() {
        return skillLevStateBeanDao;
    }

    public TagAllBeanDao getTagAllBeanDao() {
        return tagAllBeanDao;
    }

    public UserMedalBeanDao getUserMedalBeanDao() {
        return userMedalBeanDao;
    }

    /**
     * Getters do no work beyond reading a field, so calling one repeatedly costs nothing and
     * callers need not store the result.
     */
    public BegResponseDao getBegResponseDao() {
        return begResponseDao;
    }

    public CitiesDao getCitiesDao() {
        return citiesDao;
    }

    /**
     * A DAO from this session and a DAO of the same type from another session keep separate
     * caches, since each session cloned and scoped its own config. The same row loaded through
     * both gives two distinct objects.
     */
    public GiftDao getGiftDao() {
        return giftDao;
    }

    public LoginBeanDao getLoginBeanDao() {
        return loginBeanDao;
    }

    public MsgBeanDao getMsgBeanDao() {
        return msgBeanDao;
    }

    public OrderNewsDao getOrderNewsDao() {
        return orderNewsDao;
    }

    public RoomAdDao getRoomAdDao() {
        return roomAdDao;
    }

    public RoomTypeDao getRoomTypeDao() {
        return roomTypeDao;
    }

    public ShopUserFrameResponseDao getShopUserFrameResponseDao() {
        return shopUserFrameResponseDao;
    }

    public ShopUserResponseDao getShopUserResponseDao() {
        return shopUserResponseDao;
    }

    public SiteinfoDao getSiteinfoDao() {
        return siteinfoDao;
    }

    public SongDao getSongDao() {
        return songDao;
    }

    public SysGfitBoxBeanDao getSysGfitBoxBeanDao() {
        return sysGfitBoxBeanDao;
    }

    public SysSignDataDao getSysSignDataDao() {
        return sysSignDataDao;
    }

    public SystemNewsDao getSystemNewsDao() {
        return systemNewsDao;
    }

    public TalkFaceBeanDao getTalkFaceBeanDao() {
        return talkFaceBeanDao;
    }

    public TempLiveMessageDao getTempLiveMessageDao() {
        return tempLiveMessageDao;
    }

    public TopBeanDao getTopBeanDao() {
        return topBeanDao;
    }

    public TypeBeanDao getTypeBeanDao() {
        return typeBeanDao;
    }

    /**
     * The returned DAO works on the same Database as every other DAO here. Writes made through
     * several getters can therefore be grouped into one transaction with the base session's
     * runInTx, which runs on that shared database.
     */
    public UserDataDao getUserDataDao() {
        return userDataDao;
    }

    public MoveAtkDataDao getMoveAtkDataDao() {
        return moveAtkDataDao;
    }

    public RecentConnectNewsDao getRecentConnectNewsDao() {
        return recentConnectNewsDao;
    }

    /**
     * Holding on to a returned DAO keeps the whole session and its caches reachable, because the
     * DAO keeps this session as its owner.
     */
    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public FishDateDataDao getFishDateDataDao() {
        return fishDateDataDao;
    }

    public FishSetDataDao getFishSetDataDao() {
        return fishSetDataDao;
    }

    public VipDataDao getVipDataDao() {
        return vipDataDao;
    }

    public AlipayChargeDataDao getAlipayChargeDataDao() {
        return alipayChargeDataDao;
    }

    /**
     * This is the last of the sixty getters. Each one returns a value set in the constructor, so
     * none returns null from a session whose constructor completed.
     */
    public WechatChargeDataDao getWechatChargeDataDao() {
        return wechatChargeDataDao;
    }

}
