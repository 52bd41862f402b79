/*
 * Binds one RecyclerView list of mixed rows, where each row is a MultiItemEntity whose integer
 * item type picks both a layout and a bind routine. The constructor maps type codes to layouts and
 * onCreateDefViewHolder inflates the mapped layout. convert then switches on the same code, checks
 * the entity's class, and hands the holder to a private binder that fills in text, images and
 * visibility. The rows cover browse, follow, invite, recharge, income and call records, live-room
 * lists and banners, reward orders and comments, and search results. Several binders compare an id
 * in the row with the logged-in user from UserManager to decide which party to display. Child
 * clicks are only registered here and are delivered through the base adapter's item-child click
 * listener, so the hosting screen decides what each click does.
 */
package com.elderix.project.module;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.bean.search.SearchDataList;
import com.elderix.cibao.bean.search.SearchSkill;
import com.elderix.cibao.bean.search.SearchUser;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.BannerData;
import com.elderix.project.model.data.CallRecordData;
import com.elderix.project.model.data.CharmData;
import com.elderix.project.model.data.DynamicDetailData;
import com.elderix.project.model.data.ExpensesRecordData;
import com.elderix.project.model.data.HaremRelationsData;
import com.elderix.project.model.data.HomeTagData;
import com.elderix.project.model.data.HuntingLuckyData;
import com.elderix.project.model.data.IDPhotosData;
import com.elderix.project.model.data.LoveNewData;
import com.elderix.project.model.data.LuckyListData;
import com.elderix.project.model.data.RewardDetailCommentData;
import com.elderix.project.model.data.RewardMessage;
import com.elderix.project.model.data.RewardOrderListData;
import com.elderix.project.model.data.RoomSubTypeData;
import com.elderix.project.model.data.RoomTypeData;
import com.elderix.project.model.data.UserExchangeListData;
import com.elderix.project.module.discovery.adapter.RewardCommentAdapter;
import com.elderix.project.utils.TimeUtils;
import com.elderix.project.widget.discussionavatarview.DiscussionAvatarView;
import com.elderix.tutuyue.bean.AttentionResponse;
import com.elderix.tutuyue.bean.BrowseResponse;
import com.elderix.tutuyue.bean.DynamicCommentBean;
import com.elderix.tutuyue.bean.ExchangeMoneyResponse;
import com.elderix.tutuyue.bean.IncomeRecordResponse;
import com.elderix.tutuyue.bean.InviteRecordData;
import com.elderix.tutuyue.bean.RechargeRecordResponse;
import com.elderix.tutuyue.bean.RoomAd;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.elderix.tutuyue.utils.AppBannerUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.StarBar;
import com.vocie.yidui.R;

import java.util.List;

/**
 * Declares no fields of its own. All state lives in the base adapter's data list and in the
 * entities, so binding a row depends only on the entity passed to convert and on the logged-in
 * user id.
 */
public class ItemListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Passing null data leaves the base adapter with an empty list until the caller sets or adds
     * items.
     */
    public ItemListAdapter() {
        super(null);
        // The delegate reads the type straight from the entity. Each entity class must therefore
        // return one of the codes registered below and handled in convert. A code that is not
        // registered has no layout to inflate.
        setMultiTypeDelegate(new MultiTypeDelegate<MultiItemEntity>() {
            @Override
            protected int getItemType(MultiItemEntity entity) {
                return entity.getItemType();
            }
        });
        // Several codes share a layout and differ only in how they are bound. Codes 6 and 7 both
        // use the income-record layout, for income rows and exchange rows. Codes 21 and 23 both
        // use the reward-order layout, and bindRewardOrderListHolder branches on getType to tell
        // them apart. Codes 28 and 32 both use the room-sub layout. Codes 9 and 30 have a layout
        // but no case in convert, so those rows show the layout exactly as inflated.
        getMultiTypeDelegate().registerItemType(1, R.layout.layout_browse)
                .registerItemType(2, R.layout.layout_attention)
                .registerItemType(3, R.layout.item_invite_record)
                .registerItemType(4, R.layout.item_recharge_record)
                .registerItemType(5, R.layout.item_expenses_record)
                .registerItemType(6, R.layout.item_income_record)
                .registerItemType(7, R.layout.item_income_record)
                .registerItemType(8, R.layout.item_live_banner)
                .registerItemType(9, R.layout.layout_type)
                .registerItemType(10, R.layout.item_live_room)
                .registerItemType(11, R.layout.layout_contribution)
                .registerItemType(12, R.layout.layout_load_more_view)
                .registerItemType(13, R.layout.item_call_record)
                .registerItemType(14, R.layout.item_dynamic_detail_head)
                .registerItemType(15, R.layout.item_dynamic_comment)
                .registerItemType(16, R.layout.item_love_news)
                .registerItemType(17, R.layout.item_harem_relations)
                .registerItemType(18, R.layout.item_user_exchange_list)
                .registerItemType(19, R.layout.item_lucky_list)
                .registerItemType(20, R.layout.item_home_tag)
                .registerItemType(21, R.layout.item_reward_order)
                .registerItemType(22, R.layout.item_apply_comment)
                .registerItemType(23, R.layout.item_reward_order)
                .registerItemType(24, R.layout.item_reward_comment)
                .registerItemType(25, R.layout.item_reward_msg_list_layout)
                .registerItemType(26, R.layout.item_id_photo_layout)
                .registerItemType(27, R.layout.item_my_skill)
                .registerItemType(29, R.layout.item_live_hot_top)
                .registerItemType(30, R.layout.item_search_tjzb)
                .registerItemType(31, R.layout.item_ssh_head)
                .registerItemType(31, R.layout.item_ssh_xgyh)
                .registerItemType(28, R.layout.item_room_sub)
                .registerItemType(32, R.layout.item_room_sub)
                .registerItemType(33, R.layout.item_hunting_lucky_list);
    }

    /**
     * Looks up the layout id registered for the view type, inflates it against the parent through
     * getItemView, and wraps the resulting view in a plain BaseViewHolder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = getItemView(getMultiTypeDelegate().getLayoutId(viewType), parent);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view);


        return baseViewHolder;
    }


    /**
     * Runs for every first bind and every rebind of a recycled holder. Each case checks the
     * entity's class before casting. An entity whose type code does not match its expected class
     * is skipped, and its view keeps whatever the recycled holder showed before. When adding a row
     * kind, keep the registered code, the entity's getItemType and this switch in step.
     */
    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {

        switch (item.getItemType()) {
            case 1:
                if (item instanceof BrowseResponse) {
                    bindBrowseViewHolder(holder, (BrowseResponse) item);
                }
                break;
            case 2:
                if (item instanceof AttentionResponse) {
                    bindAttentionViewholder(holder, (AttentionResponse) item);
                }
                break;
            case 3:
                if (item instanceof InviteRecordData) {
                    bindInviteRecordViewHolder(holder, (InviteRecordData) item);
                }
                break;
            case 4:
                if (item instanceof RechargeRecordResponse) {
                    bindRechargeRecordViewHolder(holder, (RechargeRecordResponse) item);
                }
                break;
            case 5:
                if (item instanceof ExpensesRecordData) {
                    bindExpensesRecordViewHolder(holder, (ExpensesRecordData) item);
                }
                break;
            case 6:
                if (item instanceof IncomeRecordResponse) {
                    bindIncomeRecordViewHolder(holder, (IncomeRecordResponse) item);
                }
                break;
            case 7:
                if (item instanceof ExchangeMoneyResponse) {
                    bindExchangeMoneyViewHolder(holder, (ExchangeMoneyResponse) item);
                }
                break;
            case 8:
                if (item instanceof BannerData) {
                    bindLiveBannerViewHolder(holder, (BannerData) item);
                }
                break;
            case 10:
                if (item instanceof RoomListResponse) {
                    bindLiveRoomItemViewHolder(holder, (RoomListResponse) item);
                }
                break;
            case 11:
                if (item instanceof CharmData) {
                    bindLiveRankViewHolder(holder, (CharmData) item);
                }
                break;
            // The load-more footer row shows only its end-of-list view. The failure and loading
            // views are hidden on every bind, so this row never shows a spinner or a retry state.
            case 12:
                holder.setVisible(R.id.load_more_load_end_view, true);
                holder.setVisible(R.id.load_more_load_fail_view, false);
                holder.setVisible(R.id.load_more_loading_view, false);
                break;
            case 13:
                if (item instanceof CallRecordData) {
                    bindCallRecordViewHolder(holder, (CallRecordData) item);
                }
                break;
            case 14:
                if (item instanceof DynamicDetailData) {
                    bindDynamicDetailHolder(holder, (DynamicDetailData) item);
                }
                break;
            case 15:
                if (item instanceof DynamicCommentBean) {
                    bindDynamicCommentHolder(holder, (DynamicCommentBean) item);
                }
                break;
            case 16:
                if (item instanceof LoveNewData) {
                    bindLoveNewsHolder(holder, (LoveNewData) item);
                }
                break;
            case 17:
                if (item instanceof HaremRelationsData) {
                    bindHaremRelationsHolder(holder, (HaremRelationsData) item);
                }
                break;
            case 18:
                if (item instanceof UserExchangeListData) {
                    bindUserExchangeListHolder(holder, (UserExchangeListData) item);
                }
                break;
            case 19:
                if (item instanceof LuckyListData) {
                    bindLuckyListHolder(holder, (LuckyListData) item);
                }
                break;
            case 20:
                if (item instanceof HomeTagData) {
                    bindHomeTagListHolder(holder, (HomeTagData) item);
                }
                break;
            // Codes 23 and 21 share one binder, which reads the item's own getType() to choose
            // between the two variants of the reward-order layout.
            case 23:
            case 21:
                if (item instanceof RewardOrderListData) {
                    bindRewardOrderListHolder(holder, (RewardOrderListData) item);
                }
                break;
            case 22:
                if (item instanceof RewardDetailCommentData) {
                    bindApplyListHolder(holder, (RewardDetailCommentData) item);
                }
                break;
            case 24:
                if (item instanceof RewardDetailCommentData) {
                    bindRewardDetailComment(holder, (RewardDetailCommentData) item);
                }
                break;
            case 25:
                if (item instanceof RewardMessage) {
                    bindRewardMessage(holder, (RewardMessage) item);
                }
            case 26:
                if (item instanceof IDPhotosData) {
                    bindIDPhotos(holder, (IDPhotosData) item);
                }
                break;
            case 27:
                if (item instanceof ServiceSkill) {
                    bindMySkillHolder(holder, (ServiceSkill) item);
                }
                break;
            case 28:
                if (item instanceof RoomSubTypeData) {
                    bindRoomSubHolder(holder, (RoomSubTypeData) item);
                }
                break;
            case 29:
                if (item instanceof RoomTypeData) {
                    bindRoomTypeTopHolder(holder, (RoomTypeData) item);
                }
            case 31:
                if (item instanceof SearchDataList) {
                    bindSshXgyhHolder(holder, (SearchDataList) item);
                }
                if (item instanceof SearchDataList) {
                    bindSshXgplHolder(holder, (SearchDataList) item);
                }
                break;
            case 32:
                if (item instanceof RoomTypeBean) {
                    bindRoomTheme(holder, (RoomTypeBean) item);
                }
                break;
            case 33:
                if (item instanceof HuntingLuckyData) {
                    bindHuntingData(holder, (HuntingLuckyData) item);
                }
                break;
            default:
        }
    }

    /**
     * Shows a hunting winner. createtime is in seconds, so it is multiplied by 1000L as a long
     * before being formatted as month-day hour:minute. The long literal keeps the product from
     * overflowing an int.
     */
    private void bindHuntingData(BaseViewHolder holder, HuntingLuckyData item) {
        holder.setText(R.id.tv_nick, item.getUsername());
        // Builds one styled line: a fixed prefix in dark gray, then the gift name and count in the
        // accent color. The name and count are joined by a bare "x", so gift "Rose" with number 3
        // renders as "Rosex3" after the prefix.
        SpanUtils.with(holder.getView(R.id.tv_gift_name))
                .append("在狩猎中获得").setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                .append(item.getGift_name() + "x" + item.getGift_number()).setForegroundColor(ColorUtils.getColor(R.color.color_8B76F7))
                .create();
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreatetime() * 1000L, "MM-dd HH:mm"));
    }

    /**
     * In this holder, setGone with true shows the view and with false removes it (GONE). The check
     * mark therefore appears only when the theme entity is marked checked. The title comes from
     * group_key.
     */
    private void bindRoomTheme(BaseViewHolder holder, RoomTypeBean item) {
        holder.setText(R.id.tv_sub_title, item.getGroup_key());
        holder.setGone(R.id.iv_check, item.isChecked());
    }

    /**
     * Same pattern as the theme row, except the title comes from group_values. Only a checked
     * sub-type shows its check mark.
     */
    private void bindRoomSubHolder(BaseViewHolder holder, RoomSubTypeData item) {
        holder.setText(R.id.tv_sub_title, item.getGroup_values());
        holder.setGone(R.id.iv_check, item.isChecked());
    }

    private void bindSshXgplHolder(BaseViewHolder holder, SearchDataList item) {
        // getSkillList() must not be null, because size() is called on it directly. An empty list
        // writes nothing, and the views keep their previous contents.
        List<SearchSkill> skillList = item.getSkillList();
        for (int i = 0; i < skillList.size(); i++) {
            SearchSkill searchSkill = skillList.get(i);
            holder.setText(R.id.tv_group_key, searchSkill.getGroup_key());
            ImageLoader.displayImg(mContext, searchSkill.getSkill_pic(), holder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);

        }
    }

    private void bindSshXgyhHolder(BaseViewHolder holder, SearchDataList item) {
        // getUserList() must not be null for the same reason. Every image falls back to the
        // default head drawable while loading and on error, including the sex and level icons.
        List<SearchUser> userList = item.getUserList();
        for (int i = 0; i < userList.size(); i++) {
            SearchUser searchUser = userList.get(i);
            holder.setText(R.id.tv_name, searchUser.getName_nike());
            ImageLoader.displayImg(mContext, searchUser.getUser_pic(), holder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
            ImageLoader.displayImg(mContext, searchUser.getUser_sex_addres(), holder.getView(R.id.iv_skill_level), R.drawable.ic_default_head, R.drawable.ic_default_head);
            ImageLoader.displayImg(mContext, searchUser.getUser_charm_lev_addres(), holder.getView(R.id.iv_charm_lev), R.drawable.ic_default_head, R.drawable.ic_default_head);
            ImageLoader.displayImg(mContext, searchUser.getUser_treasure_lev_addres(), holder.getView(R.id.iv_treasure_lev), R.drawable.ic_default_head, R.drawable.ic_default_head);
            holder.setText(R.id.search_id, searchUser.getUserid());

        }
    }

    /**
     * Binds a skill card with a single action button. The click is registered whichever label is
     * shown, so the host's click handler must decide for itself whether the press means edit or
     * order.
     */
    private void bindMySkillHolder(BaseViewHolder holder, ServiceSkill item) {
        holder.addOnClickListener(R.id.btn_xiadan);
        // Ownership is decided by comparing the skill's user id with the "user_ID" preference,
        // which defaults to "" when nothing is stored. getUser_all_id() must not be null, because
        // equals is called on it.
        if (item.getUser_all_id().equals(SharepreferencesUtils.getString("user_ID", ""))) {
            holder.setText(R.id.btn_xiadan, "编辑");
        } else {
            holder.setText(R.id.btn_xiadan, "下单");
        }
        ImageLoader.displayImg(mContext, item.getSkill_pic(), holder.getView(R.id.iv_head), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        holder.setText(R.id.tv_name, item.getSkill_base_id_exp());
        // The price is quoted per 30 minutes, so a skill_price of 50 shows "50币/30分钟".
        holder.setText(R.id.skill_price, item.getSkill_price() + "币/30分钟");// 单位
        holder.setText(R.id.tv_score, "评分:" + item.getUser_score());
        holder.setText(R.id.tv_accpet_order, "接单量:" + item.getAccpet_order_number());
        // Each badge is shown and loaded only when its image address is non-empty, and is removed
        // otherwise. The removal matters because a recycled holder would otherwise keep the
        // previous row's badge.
        if (!TextUtils.isEmpty(item.getSkill_lev_exp())) {
            holder.setGone(R.id.iv_skill_level, true);
            ImageLoader.displayImg(mContext, item.getSkill_lev_exp(), holder.getView(R.id.iv_skill_level));
        } else {
            holder.setGone(R.id.iv_skill_level, false);
        }

        if (!TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), holder.getView(R.id.iv_charm_lev));
        } else {
            holder.setGone(R.id.iv_charm_lev, false);
        }

        if (!TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), holder.getView(R.id.iv_treasure_lev));
        } else {
            holder.setGone(R.id.iv_treasure_lev, false);
        }
    }

    /**
     * Binds a photo card. The like icon is clickable, and the host receives the click through the
     * child-click listener.
     */
    private void bindIDPhotos(BaseViewHolder holder, IDPhotosData item) {
        holder.addOnClickListener(R.id.iv_like);
        holder.setText(R.id.tv_name, item.NickName);
        ImageLoader.displayImg(this.mContext, item.Photos, (ImageView) holder.getView(R.id.riv_photo));
        holder.setText(R.id.tv_age, String.valueOf(item.getAge()));
        // isWoman false selects the male icon and the male background. true selects the female
        // pair, so the sex badge always gets both its icon and its background set.
        if (!item.isWoman()) {
            holder.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
            holder.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
        } else {
            holder.setImageResource(R.id.iv_sex, R.drawable.ic_female_sex);
            holder.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
        }

        AppCompatImageView imageView = holder.getView(R.id.iv_like);
        // Only an IsLove of exactly 0 shows the not-liked icon. Any other value, including
        // negative ones, shows the liked icon.
        if (item.IsLove == 0) {
            imageView.setImageResource(R.drawable.like_no);
        } else {
            imageView.setImageResource(R.drawable.like_yes);
        }
        holder.setText(R.id.tv_like_num, String.valueOf(item.LoveNumber));
    }

    /**
     * getTime() goes to the relative-time formatter without scaling, so it must already be in
     * milliseconds. This differs from the other binders, which multiply seconds by 1000.
     */
    private void bindRewardMessage(BaseViewHolder holder, RewardMessage item) {
        ImageLoader.displayImg(this.mContext, item.getSend_user_pic(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getSend_username());
        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.getTime()));
        holder.setText(R.id.tv_reward_detail, item.getOrder_info());
        holder.setText(R.id.tv_reward, item.getTitle());
    }

    /**
     * Binds a reward comment with a user header, the comment body, and an optional nested list of
     * replies.
     */
    private void bindRewardDetailComment(BaseViewHolder holder, RewardDetailCommentData item) {
        ImageLoader.displayImg(this.mContext, item.getUserHeadPic(), holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getNickName());

        // Each of the four icon blocks follows the same pattern. ObjectUtils.isEmpty treats null
        // and "" as empty, and an empty address removes the view. Otherwise the view is shown and
        // the image is loaded into it.
        if (ObjectUtils.isEmpty(item.getSexIcon())) {
            holder.setGone(R.id.iv_user_sex, false);
        } else {
            holder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(this.mContext, item.getSexIcon(), holder.getView(R.id.iv_user_sex));
        }

        if (ObjectUtils.isEmpty(item.getUserVIPIcon())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(this.mContext, item.getUserVIPIcon(), holder.getView(R.id.iv_user_lev));
        }

        if (ObjectUtils.isEmpty(item.getUserCharmVevIcon())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(this.mContext, item.getUserCharmVevIcon(), holder.getView(R.id.iv_charm_lev));
        }

        if (ObjectUtils.isEmpty(item.getUserTreasureLevIcon())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(this.mContext, item.getUserTreasureLevIcon(), holder.getView(R.id.iv_treasure_lev));
        }

        // TypeID "0" marks a text comment. Any other value is treated as a voice comment: the text
        // view is removed, and the voice area is shown, made clickable, and labelled with the
        // sound duration. getTypeID() must not be null.
        if (item.getTypeID().equals("0")) {
            holder.setGone(R.id.tv_content, true);
            holder.setGone(R.id.rl_voice, false);
            holder.setText(R.id.tv_content, item.getCommentary());
        } else {
            holder.setGone(R.id.tv_content, false);
            holder.setGone(R.id.rl_voice, true);
            holder.addOnClickListener(R.id.rl_voice);
            holder.setText(R.id.tv_voice_desc, item.getSoundTimes());
        }

        // CollectDate is a string of seconds. Long.parseLong throws NumberFormatException on an
        // empty or non-numeric value, and nothing here catches it. A value of "60" becomes 60000
        // ms before being turned into a relative time.
        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(item.getCollectDate()) * 1000));

        holder.addOnClickListener(R.id.iv_head);


        if (ObjectUtils.isNotEmpty(item.getTwoData())) {
            holder.setGone(R.id.rv_second_comment, true);

            // The replies are shown in a RecyclerView nested inside this row.
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_second_comment);
            recyclerView.setHasFixedSize(true);

            // Vertical scrolling is turned off so the nested list lays out all of its replies
            // inside the row, and the outer list does all the scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            // A new RewardCommentAdapter is created on every bind. This way, a recycled holder
            // always shows this row's replies rather than those of the row it showed before.
            RewardCommentAdapter commentAdapter = new RewardCommentAdapter(item.getTwoData());
            recyclerView.setAdapter(commentAdapter);

        } else {
            // Without replies the nested list is removed entirely, so the row collapses to just
            // the comment.
            holder.setGone(R.id.rv_second_comment, false);
        }


    }

    /**
     * Binds an applicant row on a reward. It shares the header and body layout of the comment row,
     * and adds the winner badge and a button for picking a winner.
     */
    private void bindApplyListHolder(BaseViewHolder holder, RewardDetailCommentData item) {

        ImageLoader.displayImg(this.mContext, item.getUserHeadPic(), holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name, item.getNickName());

        if (ObjectUtils.isEmpty(item.getSexIcon())) {
            holder.setGone(R.id.iv_user_sex, false);
        } else {
            holder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(this.mContext, item.getSexIcon(), holder.getView(R.id.iv_user_sex));
        }

        if (ObjectUtils.isEmpty(item.getUserVIPIcon())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(this.mContext, item.getUserVIPIcon(), holder.getView(R.id.iv_user_lev));
        }


        if (ObjectUtils.isEmpty(item.getUserCharmVevIcon())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(this.mContext, item.getUserCharmVevIcon(), holder.getView(R.id.iv_charm_lev));
        }

        if (ObjectUtils.isEmpty(item.getUserTreasureLevIcon())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(this.mContext, item.getUserTreasureLevIcon(), holder.getView(R.id.iv_treasure_lev));
        }

        // IsGet "1" marks the chosen winner: the win badge shows and the pick button is removed.
        // getIsGet() must not be null.
        if (item.getIsGet().equals("1")) {
            holder.setGone(R.id.iv_win, true);
            holder.setGone(R.id.tv_reward_him, false);
        } else {
            holder.setGone(R.id.iv_win, false);

            // The pick button is offered only to the user who posted the reward, meaning the
            // reward's user id equals the logged-in id. It is also offered only while no winner is
            // recorded, which means RewardWinUserId is empty or "0".
            if (item.getRewardUserId().equals(UserManager.getInstance().getUserId())) {

                if (ObjectUtils.isEmpty(item.getRewardWinUserId()) || item.getRewardWinUserId().equals("0")) {
                    holder.setGone(R.id.tv_reward_him, true);
                    holder.addOnClickListener(R.id.tv_reward_him);
                } else {
                    holder.setGone(R.id.tv_reward_him, false);
                }

            } else {
                holder.setGone(R.id.tv_reward_him, false);
            }


        }


        // Uses the same text-or-voice rule as the comment row: TypeID "0" shows the text, and any
        // other value shows the clickable voice area with its duration.
        if (item.getTypeID().equals("0")) {
            holder.setGone(R.id.tv_content, true);
            holder.setGone(R.id.rl_voice, false);
            holder.setText(R.id.tv_content, item.getCommentary());
        } else {
            holder.setGone(R.id.tv_content, false);
            holder.setGone(R.id.rl_voice, true);
            holder.addOnClickListener(R.id.rl_voice);
            holder.addOnClickListener(R.id.rl_voice);
            holder.setText(R.id.tv_voice_desc, item.getSoundTimes());


        }

        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(item.getCollectDate()) * 1000));

        holder.addOnClickListener(R.id.iv_head);
    }


    /**
     * Binds a reward order card for both code 21 and code 23. Order type "0" shows the skill-order
     * block. Any other order type shows the confession block, with text, optional voice, optional
     * picture and the gift.
     */
    private void bindRewardOrderListHolder(BaseViewHolder holder, RewardOrderListData item) {

        holder.setText(R.id.tv_name, item.getNickName());

        ImageLoader.displayCircleImg(mContext, item.getUserHeadPic(), (ImageView) holder.getView(R.id.iv_head));

        if (ObjectUtils.isEmpty(item.getSexIcon())) {
            holder.setGone(R.id.iv_user_sex, false);
        } else {
            holder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getSexIcon(), (ImageView) holder.getView(R.id.iv_user_sex));
        }

        if (ObjectUtils.isEmpty(item.getUserVIPIcon())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUserVIPIcon(), (ImageView) holder.getView(R.id.iv_user_lev));
        }

        if (ObjectUtils.isEmpty(item.getUserCharmVevIcon())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUserCharmVevIcon(), (ImageView) holder.getView(R.id.iv_charm_lev));
        }

        if (ObjectUtils.isEmpty(item.getUserTreasureLevIcon())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUserTreasureLevIcon(), (ImageView) holder.getView(R.id.iv_treasure_lev));
        }

        if (item.getOrderTypeID().equals("0")) {
            holder.setGone(R.id.ll_reward_order, true);
            holder.setGone(R.id.ll_reward_confession, false);
            holder.setText(R.id.tv_skill_name, item.getSkillName());

            // An empty remark is shown as the fixed placeholder "无", so the field never appears
            // blank.
            if (ObjectUtils.isNotEmpty(item.getContentText())) {
                holder.setText(R.id.tv_remarks, item.getContentText());
            } else {
                holder.setText(R.id.tv_remarks, "无");
            }
            holder.setText(R.id.tv_skill_level, item.getSkillLevel());
            holder.setText(R.id.tv_reward_gold, item.getTotalGiftMoney() + "金币");


            // Sex codes "0", "1" and "2" each map to a label. Any other value leaves tv_sex as it
            // was, which on a recycled holder may be the previous row's label.
            if (item.getSex().equals("0")) {
                holder.setText(R.id.tv_sex, "男");
            } else if (item.getSex().equals("1")) {
                holder.setText(R.id.tv_sex, "女");
            } else if (item.getSex().equals("2")) {
                holder.setText(R.id.tv_sex, "不限");
            }
        } else {
            holder.setGone(R.id.ll_reward_order, false);
            holder.setGone(R.id.ll_reward_confession, true);

            // With a hint nickname, the content starts with "@nickname" in the accent color,
            // followed by the text in dark gray with no separator. Hint "Ann" with text "hi"
            // renders as "@Annhi".
            if (ObjectUtils.isNotEmpty(item.getHintNickName())) {

                SpanUtils.with((TextView) holder.getView(R.id.tv_content))
                        .append("@" + item.getHintNickName()).setForegroundColor(ColorUtils.getColor(R.color.color_8B76F7))
                        .append(item.getContentText()).setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                        .create();
            } else {
                holder.setText(R.id.tv_content, item.getContentText());
            }

            // The voice area appears only when a sound address exists. It then shows the duration
            // and becomes clickable.
            if (ObjectUtils.isNotEmpty(item.getSounds())) {
                holder.setGone(R.id.rl_voice, true);
                holder.setText(R.id.tv_voice_desc, item.getSoundTimes());
                holder.addOnClickListener(R.id.rl_voice);
            } else {
                holder.setGone(R.id.rl_voice, false);
            }


            // A picture is shown with a corner radius of 10 passed to ImageLoader, and becomes
            // clickable. Without a picture the view is removed.
            if (ObjectUtils.isNotEmpty(item.getPicture())) {

                holder.setGone(R.id.iv_reward_pic, true);
                ImageLoader.displayRoundCornerImg(mContext, item.getPicture(), (ImageView) holder.getView(R.id.iv_reward_pic),10);

                holder.addOnClickListener(R.id.iv_reward_pic);

            } else {
                holder.setGone(R.id.iv_reward_pic, false);
            }

            // The gift line joins name and count with "x", and the total reads as "<money>金币". For
            // example, gift "Rose", number 2 and total 100 show "Rosex2" and "100金币".
            ImageLoader.displayImg(mContext, item.getGiftIcon(), (ImageView) holder.getView(R.id.iv_gift));
            holder.setText(R.id.tv_gift_name, item.getGiftName() + "x" + item.getGiftNumber());
            holder.setText(R.id.tv_gift_gold, item.getTotalGiftMoney() + "金币");
        }


        // Code 21 makes the sign-up label and the avatar strip clickable, and shows "signed/total"
        // plus the raw comment count. Code 23 instead makes the head and enrollment area clickable
        // and shows longer labels; for example, 3 of 10 signed up renders "报名人数（3/10）".
        if (item.getType() == 21) {
            holder.addOnClickListener(R.id.tv_enrollment);
            holder.addOnClickListener(R.id.dav);
            holder.setGone(R.id.tv_baoming_num, false);
            holder.setGone(R.id.tv_enrollment, true);


            holder.setGone(R.id.tv_reward_detail_comment, false);
            holder.setText(R.id.tv_enrollment, item.getSignUpNumber() + "/" + item.getTotalSignUpNumber());


            holder.setText(R.id.tv_comment_num, item.getCommentsNumber());
            holder.setGone(R.id.tv_comment_num, true);

        } else {
            holder.addOnClickListener(R.id.iv_head);
            holder.addOnClickListener(R.id.rl_enrollment);
            holder.setGone(R.id.tv_baoming_num, true);
            holder.setGone(R.id.tv_enrollment, false);
            holder.setGone(R.id.tv_comment_num, false);
            holder.setGone(R.id.tv_reward_detail_comment, true);
            holder.setText(R.id.tv_reward_detail_comment, "评论" + item.getCommentsNumber());
            holder.setText(R.id.tv_baoming_num, "报名人数" + "（" + item.getSignUpNumber() + "/" + item.getTotalSignUpNumber() + "）");
        }

        // Sign-up avatars arrive as one comma-separated string of image addresses. For example,
        // "a.png,b.png" adds two avatars. An empty string hides the strip but keeps its space.
        String signUpUserHeadPics = item.getSignUpUserHeadPics();

        if (ObjectUtils.isNotEmpty(signUpUserHeadPics)) {

            holder.setVisible(R.id.dav, true);
            DiscussionAvatarView dav = holder.getView(R.id.dav);
            // The strip must be cleared first because the holder is recycled. Without this,
            // avatars from a previously bound row would pile up with this row's avatars.
            if (dav.getChildCount() > 0) dav.removeAllViews();
            String[] heads = signUpUserHeadPics.split(",");
            if (heads != null && heads.length > 0) {
                for (String head : heads) {
                    dav.addData(head);
                }
            }


        } else {
            holder.setVisible(R.id.dav, false);
        }

        holder.setText(R.id.tv_publish_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCollectDate() * 1000L));

        // The sign-up button is removed on the viewer's own post, so nobody can sign up for their
        // own reward. getUserID() must not be null.
        if (item.getUserID().equals(UserManager.getInstance().getUserId())) {
            holder.setGone(R.id.tv_baoming, false);
        } else {
            holder.setGone(R.id.tv_baoming, true);
        }


        // Full is decided by comparing the sign-up number string with "10". Any other string,
        // including a larger count, counts as not full.
        boolean isFull = item.getSignUpNumber().equals("10");
        // A reward stays open for 24 hours from its publish time. endTime is the publish time in
        // seconds times 1000, plus 86,400,000 ms.
        long endTime = item.getCollectDate() * 1000L + 24 * 60 * 60 * 1000;

        // hour holds the whole hours left, and minute holds the milliseconds left over past those
        // hours. Java's % keeps the sign of the dividend, so once endTime has passed, minute is
        // negative. For example, 5,400,000 ms left gives hour 1 and minute 1,800,000, while
        // 1,800,000 ms left gives hour 0.
        long hour = (endTime - System.currentTimeMillis()) / (1000 * 60 * 60);
        long minute = (endTime - System.currentTimeMillis()) % (1000 * 60 * 60);

        // The expired state removes the countdown, shows the ended label, and makes the button
        // non-clickable with the grayed background.
        if (minute <= 0) {
            holder.setGone(R.id.tv_over_time, false);
            holder.setText(R.id.tv_baoming, "已结束");
            holder.getView(R.id.tv_baoming).setClickable(false);
            holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
        } else {


            // With at least one hour left, the countdown shows whole hours only, so 90 minutes
            // left reads "剩余1小时".
            if (hour > 0) {
                holder.setGone(R.id.tv_over_time, true);
                holder.setText(R.id.tv_over_time, "剩余" + hour + "小时");

                if (isFull) {
                    holder.setText(R.id.tv_baoming, "已满员");
                    holder.getView(R.id.tv_baoming).setClickable(false);
                    holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
                } else {
                    // Status "0" means the reward is still open. IsSignUp "0" means the viewer has
                    // not signed up yet. In that case the label is picked by the sex code ("0" and
                    // "1" get restricted labels, anything else the plain sign-up label), and the
                    // button becomes clickable with the active background.
                    if (item.getStatus().equals("0")) {

                        if (item.getIsSignUp().equals("0")) {
                            if (item.getSex().equals("0")) {
                                holder.setText(R.id.tv_baoming, "限小哥哥");
                            } else if (item.getSex().equals("1")) {
                                holder.setText(R.id.tv_baoming, "限小姐姐");
                            } else {
                                holder.setText(R.id.tv_baoming, "报名");
                            }
                            holder.getView(R.id.tv_baoming).setClickable(true);
                            holder.addOnClickListener(R.id.tv_baoming);
                            holder.setBackgroundRes(R.id.tv_baoming, R.drawable.btn1_shape_selector);
                        } else {
                            holder.setText(R.id.tv_baoming, "已报名");
                            holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
                        }

                    } else {
                        holder.setText(R.id.tv_baoming, "已结束");
                        holder.setGone(R.id.tv_over_time, false);
                        holder.getView(R.id.tv_baoming).setClickable(false);
                        holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
                    }

                }

            } else {
                // With less than an hour left, the minutes come from the leftover milliseconds
                // divided by 60,000, so 1,800,000 ms shows "剩余30分钟". The full, open and ended
                // branches that follow mirror the hour case.
                holder.setGone(R.id.tv_over_time, true);
                holder.setText(R.id.tv_over_time, "剩余" + (endTime - System.currentTimeMillis()) % (1000 * 60 * 60) / (1000 * 60) + "分钟");
                if (isFull) {
                    holder.setText(R.id.tv_baoming, "已满员");
                    holder.getView(R.id.tv_baoming).setClickable(false);
                    holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
                } else {

                    if (item.getStatus().equals("0")) {

                        if (item.getIsSignUp().equals("0")) {
                            if (item.getSex().equals("0")) {
                                holder.setText(R.id.tv_baoming, "限小哥哥");
                            } else if (item.getSex().equals("1")) {
                                holder.setText(R.id.tv_baoming, "限小姐姐");
                            } else {
                                holder.setText(R.id.tv_baoming, "报名");
                            }
                            holder.getView(R.id.tv_baoming).setClickable(true);
                            holder.addOnClickListener(R.id.tv_baoming);
                            holder.setBackgroundRes(R.id.tv_baoming, R.drawable.btn1_shape_selector);
                        } else {
                            holder.setText(R.id.tv_baoming, "已报名");
                            holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
                        }


                    } else {
                        holder.setText(R.id.tv_baoming, "已结束");
                        holder.setGone(R.id.tv_over_time, false);
                        holder.getView(R.id.tv_baoming).setClickable(false);
                        holder.setBackgroundRes(R.id.tv_baoming, R.drawable.shape_reward_end);
                    }



                }
            }


        }


    }

    /**
     * Each tag tile is a quarter of the screen wide, with a 180:170 width-to-height ratio. On a
     * 1080 px screen that gives 270 px wide and 270 × 170 / 180 = 255 px high. The image itself is
     * a local drawable id.
     */
    private void bindHomeTagListHolder(BaseViewHolder holder, HomeTagData item) {
        int width = UiUtil.getScreenWidth() / 4;
        int height = (int) (((double) (width * 170)) / 180);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        holder.getView(R.id.iv_tag).setLayoutParams(layoutParams);


        holder.setImageResource(R.id.iv_tag, item.getResId());
    }

    /**
     * Mirrors the hunting row, but with the treasure-hunt prefix and a different accent color, and
     * the count comes from get_gift_number. Gift "Ring" with count 1 renders as "Ringx1".
     */
    private void bindLuckyListHolder(BaseViewHolder holder, LuckyListData item) {

        holder.setText(R.id.tv_nick, item.getUsername());

        SpanUtils.with((TextView) holder.getView(R.id.tv_gift_name))
                .append("在夺宝中获得").setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                .append(item.getGift_name() + "x" + item.getGet_gift_number()).setForegroundColor(ColorUtils.getColor(R.color.color_9E58FF))
                .create();

        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreatetime() * 1000L, "MM-dd HH:mm"));

    }

    /**
     * Exchange record. Seconds are scaled to milliseconds and formatted with the formatter's
     * default pattern. The gift reads "name*count", so "Rose" exchanged twice shows "Rose*2".
     */
    private void bindUserExchangeListHolder(BaseViewHolder holder, UserExchangeListData item) {

        holder.setText(R.id.tv_exchange_time, "兑换时间：" + TimeUtils.millis2String(item.getCreate_time() * 1000L));
        ImageLoader.displayImg(this.mContext, item.getGift_iocn(), (ImageView) holder.getView(R.id.iv_gift));
        holder.setText(R.id.tv_name, item.getGift_name() + "*" + item.getEx_gift_number());
    }

    /**
     * Shows the other party in a relationship. When the logged-in user is the sender, the
     * acceptor's avatar, name, sex icon, signature and badges are shown; otherwise the sender's
     * are. The relative creation time goes into the view named tv_jinbi. getSend_userid() must not
     * be null.
     */
    private void bindHaremRelationsHolder(BaseViewHolder holder, HaremRelationsData item) {
        holder.setText(R.id.tv_jinbi, TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime() * 1000L));
        if (item.getSend_userid().equals(UserManager.getInstance().getUserId())) {
            ImageLoader.displayCircleImg(mContext, item.getAccpet_user_pic(), (ImageView) holder.getView(R.id.iv_head));

            holder.setText(R.id.tv_nick, item.getAccpet_username());

            ImageLoader.displayImg(mContext, item.getAccpet_user_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));

            // An empty signature falls back to a fixed placeholder sentence, so the row never
            // shows a blank signature.
            if (ObjectUtils.isEmpty(item.getAccept_user_Signature())) {
                holder.setText(R.id.tv_signature, "这个人很懒，什么都没留下...");
            } else {
                holder.setText(R.id.tv_signature, item.getAccept_user_Signature());
            }


            if (TextUtils.isEmpty(item.getAccpet_user_charm_lev_addres())) {
                holder.setGone(R.id.iv_charm_lev, false);
            } else {
                holder.setGone(R.id.iv_charm_lev, true);
                ImageLoader.displayImg(mContext, item.getAccpet_user_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));
            }


            if (TextUtils.isEmpty(item.getAccpet_user_treasure_lev_addres())) {
                holder.setGone(R.id.iv_treasure_lev, false);
            } else {
                holder.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, item.getAccpet_user_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));
            }

        } else {
            ImageLoader.displayCircleImg(mContext, item.getSend_user_pic(), (ImageView) holder.getView(R.id.iv_head));

            holder.setText(R.id.tv_nick, item.getSend_username());

            ImageLoader.displayImg(mContext, item.getSend_user_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));

            holder.setText(R.id.tv_signature, item.getUser_Signature());

            if (ObjectUtils.isEmpty(item.getUser_Signature())) {
                holder.setText(R.id.tv_signature, "这个人很懒，什么都没留下...");
            } else {
                holder.setText(R.id.tv_signature, item.getUser_Signature());
            }


            if (TextUtils.isEmpty(item.getSend_user_charm_lev_addres())) {
                holder.setGone(R.id.iv_charm_lev, false);
            } else {
                holder.setGone(R.id.iv_charm_lev, true);
                ImageLoader.displayImg(mContext, item.getSend_user_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));
            }


            if (TextUtils.isEmpty(item.getSend_user_treasure_lev_addres())) {
                holder.setGone(R.id.iv_treasure_lev, false);
            } else {
                holder.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, item.getSend_user_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));
            }

        }

        // The intimacy frame icon is loaded outside both branches, so it shows whichever side is
        // displayed.
        ImageLoader.displayImg(mContext, item.getIntimacy_icon(), (ImageView) holder.getView(R.id.iv_frame));
    }

    /**
     * Binds a love-news item. Name color 0 uses the default dark text, and any other value uses
     * the highlighted name color. Like and dislike are both registered as child clicks.
     */
    private void bindLoveNewsHolder(BaseViewHolder holder, LoveNewData item) {
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_head));

        if (item.getName_color() == 0) {
            holder.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_333333));
        } else {
            holder.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_name));
        }
        holder.setText(R.id.tv_nick, item.getUser_nick());

        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));

        if (ObjectUtils.isEmpty(item.getUser_vip_pic_addres())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), (ImageView) holder.getView(R.id.iv_user_lev));
        }

        if (ObjectUtils.isEmpty(item.getUser_charm_lev_addres())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));
        }


        if (ObjectUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));
        }

        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime() * 1000L));
        holder.setText(R.id.tv_desc, item.getIntimacy_sayexp());

        holder.addOnClickListener(R.id.iv_like);
        holder.addOnClickListener(R.id.iv_dislike);
    }

    /**
     * Binds a comment. The avatar falls back to the default head while loading and on error. The
     * four badge images are loaded without any empty check, unlike the other rows.
     */
    private void bindDynamicCommentHolder(BaseViewHolder holder, DynamicCommentBean item) {
        ImageLoader.displayImg(mContext, item.getUser_pic(), holder.getView(R.id.img_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        holder.setText(R.id.tv_name, item.getName_nike());
        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), holder.getView(R.id.img_sex));
        ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), holder.getView(R.id.img_vip_lev));
        ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), holder.getView(R.id.img_charm_lev));
        ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), holder.getView(R.id.img_treasure_lev));

        StarBar starBar = holder.getView(R.id.star);
        starBar.setClickAble(false);
        starBar.setStarCount(5);
        // An empty grade counts as 0. A non-numeric grade throws NumberFormatException, because
        // parseInt is not guarded. The star count is first set to 5 and then replaced by the
        // grade, so a grade of 4 shows 4 stars and "4.0".
        int gradeSum = TextUtils.isEmpty(item.getGrade_sum()) ? 0 : Integer.parseInt(item.getGrade_sum());
        starBar.setStarCount(gradeSum);
        holder.setText(R.id.tv_score, gradeSum + ".0");
        holder.setText(R.id.tv_content, item.getComment_body_cont());

        // createtime is a string of seconds. Parsing throws on an empty or non-numeric value, and
        // nothing here catches it.
        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(item.getCreatetime()) * 1000));
    }

    /**
     * Binds the header of a post: author, media, text, an optional skill offer, time and review
     * marker. It also registers the clickable areas.
     */
    private void bindDynamicDetailHolder(BaseViewHolder holder, DynamicDetailData item) {

        // The available width is the screen width minus 83 dp in pixels. On a 1080 px screen at
        // density 3, that is 1080 − 249 = 831 px.
        int screenWidth = UiUtil.getScreenWidth() - UiUtil.dip2px(96f - 13);//屏幕宽度-两边间距
        holder.setText(R.id.tv_nick, item.getName_nick());

        int cover_height = 0;
        int cover_width = 0;
        // The cover box is sized only for posts without a sound clip. Scale is height over width.
        // A scale between 0 and 1 gives a wide box: scale 0.5 on 831 px gives 831 × (int)(415.5 +
        // 1) = 831 × 416.
        if (TextUtils.isEmpty(item.getSkill_vod_sound())) {
            FrameLayout.LayoutParams params;
            if (item.getScale() < 1.0 && item.getScale() > 0) {
                cover_height = (int) (screenWidth * item.getScale() + 1);
                cover_width = screenWidth;
                params
                        = new FrameLayout.LayoutParams(cover_width, cover_height);
            } else if (item.getScale() > 1.0) {
                // tall cover: height capped at the available width
                cover_width = (int) (screenWidth / item.getScale());
                cover_height = screenWidth;
                params
                        = new FrameLayout.LayoutParams((int) (screenWidth / item.getScale()), screenWidth);
            } else {
                // A scale of exactly 1.0, zero, or negative lands here and gives a square box as
                // wide as the available width.
                cover_height = screenWidth;
                cover_width = screenWidth;
                params
                        = new FrameLayout.LayoutParams(screenWidth, screenWidth);
            }
            holder.getView(R.id.relativelayout).setLayoutParams(params);

        }

        // Media has a fixed priority: a sound clip wins over a video cover, and a video cover wins
        // over a picture. Only the video case shows the play overlay. The computed box size is
        // passed to the image loader as target dimensions.
        if (!TextUtils.isEmpty(item.getSkill_vod_sound())) {


            holder.setGone(R.id.card_view, false);
            holder.setGone(R.id.iv_play, false);
            holder.setGone(R.id.lin_voice, true);
            holder.setText(R.id.tv_voice_desc, CommonUtils.getMp3Len(item.getMp3_len()));
        } else if (!TextUtils.isEmpty(item.getVideo_pic())) {
            holder.setGone(R.id.card_view, true);
            holder.setGone(R.id.iv_play, true);
            holder.setGone(R.id.lin_voice, false);

            ImageLoader.displayImg(mContext, item.getVideo_pic(), holder.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default, cover_width, cover_height);
        } else {
            holder.setGone(R.id.card_view, true);
            holder.setGone(R.id.iv_play, false);
            holder.setGone(R.id.lin_voice, false);

            ImageLoader.displayImg(mContext, item.getSkill_pic(), holder.getView(R.id.iv_cover), R.drawable.nim_image_default, R.drawable.nim_image_default, cover_width, cover_height);
        }


        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_head));

        if (TextUtils.isEmpty(item.getSkill_body())) {
            holder.setGone(R.id.tv_desc, false);
        } else {
            holder.setGone(R.id.tv_desc, true);
            holder.setText(R.id.tv_desc, item.getSkill_body());
        }
        if (item.getName_color() == 0) {
            holder.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_333333));
        } else {
            holder.setTextColor(R.id.tv_nick, ColorUtils.getColor(R.color.color_name));
        }

        // The skill block stays in the layout but is made invisible when the price is empty or
        // "0". Otherwise it reads "<price>币/30分钟", so a price of 20 shows "20币/30分钟".
        if (ObjectUtils.isEmpty(item.getSkill_price()) || item.getSkill_price().equals("0")) {
            holder.setVisible(R.id.ll_skill, false);
        } else {
            holder.setVisible(R.id.ll_skill, true);
            holder.setText(R.id.tv_skill_name, item.getSkill_exp());
            holder.setText(R.id.tv_price, item.getSkill_price() + "币" + "/" + 30 + "分钟");

        }

        holder.setText(R.id.tv_create_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time() * 1000L));




        // audi_state "0" shows the iv_dy_sh marker, and any other value removes it.
        // getAudi_state() must not be null.
        if (item.getAudi_state().equals("0")){
            holder.setGone(R.id.iv_dy_sh, true);
        }else {
            holder.setGone(R.id.iv_dy_sh, false);
        }

        // All four areas report taps to the host through the child-click listener, whichever media
        // branch was taken above.
        holder.addOnClickListener(R.id.ll_skill);
        holder.addOnClickListener(R.id.iv_head);
        holder.addOnClickListener(R.id.lin_voice);
        holder.addOnClickListener(R.id.iv_cover);

    }

    /**
     * Binds a call record. When userid_see equals the logged-in user, the callee's name and badges
     * are shown along with the outgoing status and action button. Otherwise the caller's details
     * are shown. getUserid_see() must not be null.
     */
    private void bindCallRecordViewHolder(BaseViewHolder holder, CallRecordData item) {

        if (item.getUserid_see().equals(UserManager.getInstance().getUserId())) {
            ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_head));

            holder.setText(R.id.tv_nick, item.getAccpet_name_nike());

            if (ObjectUtils.isEmpty(item.getAccpet_user_sex_addres())) {
                holder.setGone(R.id.iv_user_sex, false);
            } else {
                holder.setGone(R.id.iv_user_sex, true);
                ImageLoader.displayImg(mContext, item.getAccpet_user_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));

            }

            if (ObjectUtils.isEmpty(item.getAccpet_user_vip_pic_addres())) {
                holder.setGone(R.id.iv_user_lev, false);
            } else {
                holder.setGone(R.id.iv_user_lev, true);
                ImageLoader.displayImg(mContext, item.getAccpet_user_vip_pic_addres(), (ImageView) holder.getView(R.id.iv_user_lev));

            }

            if (ObjectUtils.isEmpty(item.getAccpet_user_charm_lev_addres())) {
                holder.setGone(R.id.iv_charm_lev, false);
            } else {
                holder.setGone(R.id.iv_charm_lev, true);
                ImageLoader.displayImg(mContext, item.getAccpet_user_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));

            }

            if (ObjectUtils.isEmpty(item.getAccpet_user_treasure_lev_addres())) {
                holder.setGone(R.id.iv_treasure_lev, false);
            } else {
                holder.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, item.getAccpet_user_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));

            }


            // A connected call shows a fixed label plus the duration from getCall_time formatted
            // by generateTime. An unconnected call shows only the not-connected label.
            if (item.isCall_state()) {
                holder.setText(R.id.tv_call_state, "已拨打  "+TimeUtils.generateTime(item.getCall_time()));
            } else {
                holder.setText(R.id.tv_call_state, "未接通");
            }


            // Type 4 rows carry a rating button. Once rated it is a gray, non-clickable label;
            // otherwise it is a highlighted clickable button. Other types show a gray
            // do-not-disturb label when the callee has that state set, and otherwise a clickable
            // redial button.
            if (item.getType() == 4) {
                holder.setGone(R.id.tv_state, true);
                if (item.isGrate_bit()) {
                    holder.setText(R.id.tv_state, "已评价");
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_f5f4f9);
                    holder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color_333333));

                } else {
                    holder.setText(R.id.tv_state, "去评价");
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_33e0ff);
                    holder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.white));
                    holder.addOnClickListener(R.id.tv_state);
                }

            } else {
                holder.setGone(R.id.tv_state, true);
                if (item.isAccept_user_service_state()) {
                    holder.setText(R.id.tv_state, "请勿打扰");
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_f5f4f9);
                    holder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.color_333333));
                } else {
                    holder.setText(R.id.tv_state, "重新拨打");
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.shape_33e0ff);
                    holder.setTextColor(R.id.tv_state, ColorUtils.getColor(R.color.white));
                    holder.addOnClickListener(R.id.tv_state);
                }
            }


        } else {
            ImageLoader.displayCircleImg(mContext, item.getSend_user_pic(), (ImageView) holder.getView(R.id.iv_head));

            holder.setText(R.id.tv_nick, item.getSend_name_nike());
            if (ObjectUtils.isEmpty(item.getSend_user_sex_addres())) {
                holder.setGone(R.id.iv_user_sex, false);
            } else {
                holder.setGone(R.id.iv_user_sex, true);
                ImageLoader.displayImg(mContext, item.getSend_user_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));

            }

            if (ObjectUtils.isEmpty(item.getSend_user_vip_pic_addres())) {
                holder.setGone(R.id.iv_user_lev, false);
            } else {
                holder.setGone(R.id.iv_user_lev, true);
                ImageLoader.displayImg(mContext, item.getSend_user_vip_pic_addres(), (ImageView) holder.getView(R.id.iv_user_lev));

            }

            if (ObjectUtils.isEmpty(item.getSend_user_charm_lev_addres())) {
                holder.setGone(R.id.iv_charm_lev, false);
            } else {
                holder.setGone(R.id.iv_charm_lev, true);
                ImageLoader.displayImg(mContext, item.getSend_user_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));

            }

            if (ObjectUtils.isEmpty(item.getSend_user_treasure_lev_addres())) {
                holder.setGone(R.id.iv_treasure_lev, false);
            } else {
                holder.setGone(R.id.iv_treasure_lev, true);
                ImageLoader.displayImg(mContext, item.getSend_user_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));

            }

            // Incoming rows take the duration from getSound_call_time rather than getCall_time.
            if (item.isCall_state()) {
                holder.setText(R.id.tv_call_state, "已接听  "+TimeUtils.generateTime(item.getSound_call_time()));
            } else {
                holder.setText(R.id.tv_call_state, "未接通");
            }


            // On incoming rows the state button is hidden, whatever the type.
            holder.setGone(R.id.tv_state, false);


        }



        // The creation time is in seconds and is scaled to milliseconds before being turned into a
        // relative time. This applies to both outgoing and incoming rows.
        holder.setText(R.id.tv_call_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime_number() * 1000L));

    }

    /**
     * Binds a ranking entry. Its SVGA frame loads asynchronously, while the text and badges are
     * set synchronously.
     */
    private void bindLiveRankViewHolder(BaseViewHolder helper, CharmData item) {
        // The displayed rank is the adapter position plus 4. The int addition happens before the
        // string concatenation, so position 0 reads "4" and position 9 reads "13".
        helper.setText(R.id.tv_pos, helper.getAdapterPosition() + 4 + "");
        ImageLoader.displayCircleImg(mContext, item.getSend_user_pic(), helper.getView(R.id.iv_head));
        // The avatar frame is an SVGA animation loaded asynchronously. The frame view is cleared
        // first, so on failure it stays empty.
        SVGAImageView frameView = helper.getView(R.id.iv_frame);
        // The previous animation is stopped and cleared first, so a recycled holder does not keep
        // animating another user's frame while the new one parses.
        frameView.stopAnimation(true);
        // The view is tagged with this item so the asynchronous callback can check that the holder
        // still shows the same entry.
        frameView.setTag(R.id.iv_frame, item);
        SVGAAnimUtil.loadAnimation(new SVGAParser(mContext), item.getSend_user_employ_frame()
                , new SVGAAnimUtil.SVGAAnimListener() {
                    @Override
                    public void onSVGASuccess(SVGAVideoEntity videoEntity) {
                        SVGAImageView svgaImageView = helper.getView(R.id.iv_frame);
                        // If the holder was rebound to another item before parsing finished, the
                        // tag no longer matches and the result is dropped. This keeps a late
                        // animation from landing on the wrong row.
                        if (svgaImageView.getTag(R.id.iv_frame) != item) {
                            return;
                        }
                        svgaImageView.setVideoItem(videoEntity);
                        svgaImageView.startAnimation();

                    }

                    @Override
                    public void onSVGAError() {

                    }
                });
        helper.setText(R.id.tv_nick, item.getSend_name_nike());

        if (ObjectUtils.isEmpty(item.getSend_user_sex_addres())) {
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getSend_user_sex_addres(), (ImageView) helper.getView(R.id.iv_user_sex));

        }

        if (ObjectUtils.isEmpty(item.getSend_user_vip_pic_addres())) {
            helper.setGone(R.id.iv_user_lev, false);
        } else {
            helper.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getSend_user_vip_pic_addres(), (ImageView) helper.getView(R.id.iv_user_lev));

        }

        if (ObjectUtils.isEmpty(item.getSend_user_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getSend_user_charm_lev_addres(), (ImageView) helper.getView(R.id.iv_charm_lev));
        }

        if (ObjectUtils.isEmpty(item.getSend_user_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getSend_user_treasure_lev_addres(), (ImageView) helper.getView(R.id.iv_treasure_lev));

        }


        // Type 1 labels the value as charm, and any other type labels it as contribution. Both
        // read the same getMoneyall() field.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_signature_tip, "魅力值：");
            helper.setText(R.id.tv_signature, item.getMoneyall());
        } else {
            helper.setText(R.id.tv_signature_tip, "贡献值：");
            helper.setText(R.id.tv_signature, item.getMoneyall());
        }

    }

    private void bindRoomTypeTopHolder(BaseViewHolder holder, RoomTypeData item) {
    }

    private void bindLiveRoomItemViewHolder(BaseViewHolder holder, RoomListResponse item) {


        // Two covers fit side by side in a row, so each is (screen − 48 dp) / 2 px square. On a
        // 1080 px screen at density 3, that is (1080 − 144) / 2 = 468 px.
        int skillCoverSize = (UiUtil.getScreenWidth() - UiUtil.dip2px(48)) / 2;
        // Any exception during binding is swallowed. Steps already done stay applied and later
        // ones are skipped, so, for example, a null password field leaves the lock icon in
        // whatever state the recycled holder had.
        try {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(skillCoverSize, skillCoverSize);


            holder.getView(R.id.iv_skill_cover).setLayoutParams(layoutParams);
            ImageLoader.displayImg(mContext,
                    item.getRoom_pic(),
                    holder.getView(R.id.iv_skill_cover),
                    R.drawable.icon_default_cover,
                    R.drawable.icon_default_cover);

            // room_type is loaded as an image address into the label icon. The room name and host
            // nickname follow as plain text.
            ImageLoader.displayImg(mContext, item.getRoom_type(), (ImageView) holder.getView(R.id.iv_biaoqian));
            holder.setText(R.id.tv_desc, item.getRoom_name());
            holder.setText(R.id.tv_nick, item.getSend_name_nike());

            // An empty audience count is shown as "0" instead of a blank.
            if (TextUtils.isEmpty(item.getRoot_service_number_id())) {
                holder.setText(R.id.tv_live_people, "0");

            } else {
                holder.setText(R.id.tv_live_people, item.getRoot_service_number_id());
            }
            // A password value of "0" means the room is open: the lock icon is made invisible but
            // keeps its space. Any other value shows it.
            if (item.getRoom_passwrod().equals("0")) {
                holder.setVisible(R.id.iv_psd, false);
            } else {
                holder.setVisible(R.id.iv_psd, true);
            }

        } catch (Exception e) {

        }
    }

    //直播间顶部固定位
    private void bindLiveBannerViewHolder(BaseViewHolder holder, BannerData item) {
        // A row without ads is left untouched. Otherwise the banner is sized to the screen width
        // minus 32 dp, with a 688:267 ratio. On a 1080 px screen at density 3 that gives 984 px
        // wide and (int)(984 × 267 / 688.0) = 381 px high.
        if (ObjectUtils.isEmpty(item.getRoomAdList())) return;
        BGABanner banner = holder.getView(R.id.banner);
        int width = UiUtil.getScreenWidth() - UiUtil.dip2px(32);
        int height = (int) ((double) (width * 267) / 688);

        // The cast requires the banner's parent to be a FrameLayout. Any other parent throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);

        // Each banner page is an ImageView that loads the ad's title picture.
        banner.setAdapter((BGABanner.Adapter<ImageView, RoomAd>) (bannerView, itemView, ad, position) -> {
            ImageLoader.displayImg(this.mContext, ad.getTitle_pic(), itemView);
        });
        if (item.getRoomAdList().size() > 0) {
            banner.setData(item.getRoomAdList(), null);
        } else {
            banner.setVisibility(View.GONE);

        }
        // A page tap looks up the ad at that position in this row's list. It passes the ad's jump
        // address, and its message id as a string, to AppBannerUtils.linkActive with false.
        banner.setDelegate((banner1, itemView, o, position) -> {
            if (ObjectUtils.isNotEmpty(item.getRoomAdList())) {
                AppBannerUtils.linkActive(item.getRoomAdList().get(position).getJump_http(),
                        String.valueOf(item.getRoomAdList().get(position).getMessage_id()), false);
            }
        });
    }

    /**
     * Exchange row. It shows a fixed success title and the coin icon, and formats the creation
     * time from seconds as month-day hour:minute.
     */
    private void bindExchangeMoneyViewHolder(BaseViewHolder holder, ExchangeMoneyResponse item) {
        holder.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getCreatetime() * 1000L, "MM-dd HH:mm"));
        holder.setText(R.id.tv_title, "兑换成功");
        holder.setImageResource(R.id.iv_view, R.drawable.icon_jinbi);
        holder.setText(R.id.tv_count, item.getMoneyall());
    }

    private void bindIncomeRecordViewHolder(BaseViewHolder holder, IncomeRecordResponse item) {
        holder.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getCreatetime() * 1000L, "MM-dd HH:mm"));
        holder.setText(R.id.tv_count, item.getMoneyall());

        // typemoney 0 labels the row as coin income with the coin icon. Any other value labels it
        // as diamond income with the diamond icon.
        if (item.getTypemoney() == 0) {
            holder.setText(R.id.tv_title, "金币收益");
            holder.setImageResource(R.id.iv_view, R.drawable.icon_jinbi);

        } else {
            holder.setText(R.id.tv_title, "钻石收益");
            holder.setImageResource(R.id.iv_view, R.drawable.icon_zuanshi);

        }

    }

    /**
     * Expense row. The amount is shown twice: prefixed with "-" and in bold in tv_moneyall, and as
     * the raw value in tv_money. createtime is a string of seconds, and parsing it throws on an
     * empty or non-numeric value.
     */
    private void bindExpensesRecordViewHolder(BaseViewHolder holder, ExpensesRecordData item) {
        holder.setText(R.id.tv_explain, item.getExplain());
        holder.setText(R.id.tv_moneyall, "-" + item.getMoneyall());
        holder.setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(Long.parseLong(item.getCreatetime()) * 1000));

        holder.setText(R.id.tv_money, item.getMoneyall());

        holder.setTypeface(R.id.tv_moneyall, Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * Recharge row. tv_count shows the money times 10 as a double string, so "6" gives "60.0". If
     * the amount does not parse, the exception is swallowed. By then tv_time and tv_money are
     * already set, and tv_count keeps its previous contents.
     */
    private void bindRechargeRecordViewHolder(BaseViewHolder holder, RechargeRecordResponse item) {
        try {
            holder.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getCreatetime() * 1000L, "MM-dd HH:mm"));
            holder.setText(R.id.tv_money, "￥" + item.getMoneyall());
            holder.setText(R.id.tv_count, String.valueOf(Double.parseDouble(item.getMoneyall()) * 10));
        } catch (Exception e) {

        }
    }

    /**
     * Invite record. The reward is prefixed with "+" and the user id with a fixed label. The
     * avatar uses the default head while loading and on error, and the frame image is loaded
     * unconditionally.
     */
    private void bindInviteRecordViewHolder(BaseViewHolder holder, InviteRecordData item) {
        holder.setText(R.id.tv_jinbi, "+" + item.getRef_money());
        holder.setText(R.id.tv_id, "ID号:" + item.getUserid());
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        ImageLoader.displayImg(mContext, item.getUser_employ_frame(), (ImageView) holder.getView(R.id.iv_frame));
        holder.setText(R.id.tv_nick, item.getName_nike());
        if (TextUtils.isEmpty(item.getUser_sex_addres())) {
            holder.setGone(R.id.iv_user_sex, false);
        } else {
            holder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));
        }

        if (TextUtils.isEmpty(item.getUser_vip_pic_addres())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), (ImageView) holder.getView(R.id.iv_user_lev));
        }

        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));
        }

        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));
        }


    }

    /**
     * Follow row. It shows the avatar, the name, and the four badges (each removed when its
     * address is empty). It also shows the fan count label, and the signature with a fixed
     * fallback when it is empty.
     */
    private void bindAttentionViewholder(BaseViewHolder holder, AttentionResponse item) {
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        holder.setText(R.id.tv_nick, item.getName_nike());

        if (TextUtils.isEmpty(item.getUser_sex_addres())) {
            holder.setGone(R.id.iv_user_sex, false);
        } else {
            holder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));
        }

        if (TextUtils.isEmpty(item.getUser_vip_pic_addres())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), (ImageView) holder.getView(R.id.iv_user_lev));
        }

        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));
        }

        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));
        }

        holder.setText(R.id.tv_fans_num, "粉丝数:" + item.getFans_number());
        if (TextUtils.isEmpty(item.getUser_Signature())) {
            holder.setText(R.id.tv_signature, "这家伙什么都没留下...");
        } else {
            holder.setText(R.id.tv_signature, item.getUser_Signature());
        }
    }

    /**
     * Visit record. It has the same header and badge rules as the follow row. createtime is a
     * string of seconds, and parsing it throws on an empty or non-numeric value.
     */
    private void bindBrowseViewHolder(BaseViewHolder holder, BrowseResponse item) {
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), (ImageView) holder.getView(R.id.iv_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        holder.setText(R.id.tv_nick, item.getName_nike());

        if (TextUtils.isEmpty(item.getUser_sex_addres())) {
            holder.setGone(R.id.iv_user_sex, false);
        } else {
            holder.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), (ImageView) holder.getView(R.id.iv_user_sex));
        }

        if (TextUtils.isEmpty(item.getUser_vip_pic_addres())) {
            holder.setGone(R.id.iv_user_lev, false);
        } else {
            holder.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), (ImageView) holder.getView(R.id.iv_user_lev));
        }

        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            holder.setGone(R.id.iv_charm_lev, false);
        } else {
            holder.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), (ImageView) holder.getView(R.id.iv_charm_lev));
        }

        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            holder.setGone(R.id.iv_treasure_lev, false);
        } else {
            holder.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), (ImageView) holder.getView(R.id.iv_treasure_lev));
        }

        holder.setText(R.id.tv_time, TimeUtil.getTimeShowString(Long.parseLong(item.getCreatetime()) * 1000, false));
        // Type 0 means the other user visited the viewer's page. Any other type means the viewer
        // visited theirs.
        if (item.getType() == 0) {
            holder.setText(R.id.tv_desc, "他访问了你的主页");
        } else {
            holder.setText(R.id.tv_desc, "你访问了他的主页");
        }
    }


}
