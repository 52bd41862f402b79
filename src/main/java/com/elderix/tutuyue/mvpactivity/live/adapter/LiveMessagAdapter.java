/*
 * Renders a list of MsgBean room messages in a RecyclerView and picks one of several row layouts
 * from each message's news type. getItemViewType turns the news type code into a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder calls
 * getItemViewType again to pick the same branch and cast the holder back. Several branches build
 * styled text with spans and fetch level icons and gift pictures with Glide, changing the text as
 * each image arrives. Row clicks, and item clicks inside the nested goods list, all report the
 * bound MsgBean to the one optional listener.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.elderix.cibao.live.adapter.Y2AndY12Adapter;
import com.elderix.cibao.widget.VerticalImageSpan;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.Y12AndY2Data;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :聊天界面适配器
 */
public class LiveMessagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type ids returned by getItemViewType. Each must be distinct for RecyclerView to pool
     * holders apart, which is why TYPE_5 starts at 5 and not 4: the value 4 belongs to
     * TYPE_DEFAULT.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int TYPE_3 = 2;
    private final int TYPE_4 = 3;
    private final int TYPE_5 = 5;//Y11
    private final int TYPE_6 = 6;//Y12
    private final int TYPE_7 = 7;
    private final int TYPE_8 = 8;
    private final int TYPE_9 = 9;
    private final int TYPE_10 = 10;
    private final int TYPE_11 = 11;

    /**
     * Catch-all view type for any news type without a case of its own, bound as a plain text
     * message.
     */
    private final int TYPE_DEFAULT = 4;


    /**
     * Messages shown, kept by reference: the caller owns the list and must notify the adapter
     * after changing it. getItemCount reports 0 for a null list, so no position is requested then.
     */
    private List<MsgBean> mList;

    /**
     * Used to inflate rows, to start Glide and ImageLoader requests and to read emoji frames from
     * assets.
     */
    private Context mContext;

    public LiveMessagAdapter(List<MsgBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    //----------------------定义接口---------------------------//
    private OnitemClickListener mListener;

    /**
     * Keeps a single listener: a new call replaces it, and null turns clicks off, since both click
     * paths check for null at the moment of the click.
     */
    public void setOnItemClickListener(OnitemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Tap callback that receives the whole MsgBean of the tapped row, also when the tap lands on a
     * goods item inside a Y12 row.
     */
    public interface OnitemClickListener {
        void click(MsgBean msgBean);
    }
    //----------------------定义接口---------------------------//

    @Override
    public int getItemViewType(int position) {
        // Maps news type codes to view types. For example, code 1 gives TYPE_1 (0), code 18 gives
        // TYPE_6 (6), and an unlisted code such as 2 gives TYPE_DEFAULT (4). Codes 22, 23 and 24
        // get their own ids 9, 10 and 11, but neither onCreateViewHolder nor onBindViewHolder has
        // a case for them, so they get the text layout and the default binding.
        switch (mList.get(position).getNewsType()) {
            case 1:
                return TYPE_1;
            case 7:
                return TYPE_2;
            case 9:
                return TYPE_3;
            case 16:
                return TYPE_4;
            case 17:
                return TYPE_5;
            case 18:
                return TYPE_6;
            case 19:
                return TYPE_7;
            case 21:
                return TYPE_8;
            case 22:
                return TYPE_9;
            case 23:
                return TYPE_10;
            case 24:
                return TYPE_11;
            default:
                return TYPE_DEFAULT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each case must create the holder class that the same case in onBindViewHolder casts to.
        // A mismatch throws ClassCastException, which the catch there swallows, leaving the row
        // unbound. TYPE_4, TYPE_7 and TYPE_8 share the sysgg layout and ViewHolderSysgg and differ
        // only in how they are bound.
        switch (viewType) {
            case TYPE_1:
                view = inflater.inflate(R.layout.audio_room_pic_adapter, parent, false);
                return new ViewHolderPic(view);
            case TYPE_2:
                view = inflater.inflate(R.layout.audio_room_gift_adapter, parent, false);
                return new ViewHolderGift(view);
            case TYPE_3:
                view = inflater.inflate(R.layout.audio_room_zhubogg_adapter, parent, false);
                return new ViewHolderZhuboGG(view);
            case TYPE_4:
                view = inflater.inflate(R.layout.audio_room_sysgg_adapter, parent, false);
                return new ViewHolderSysgg(view);
            case TYPE_5:
                view = inflater.inflate(R.layout.audio_room_sysy11_adapter, parent, false);
                return new ViewHolderSysY11(view);
            case TYPE_6:
                view = inflater.inflate(R.layout.audio_room_sysy12_adapter, parent, false);
                return new ViewHolderSysY12(view);
            case TYPE_7:
                view = inflater.inflate(R.layout.audio_room_sysgg_adapter, parent, false);
                return new ViewHolderSysgg(view);
            case TYPE_8:
                view = inflater.inflate(R.layout.audio_room_sysgg_adapter, parent, false);
                return new ViewHolderSysgg(view);
            default:
                view = inflater.inflate(R.layout.audio_room_text_adapter, parent, false);
                return new ViewHolderText(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is dropped here: a failed cast, a null name or content, or
        // unparsable JSON. The recycled row then keeps whatever text and images it had from an
        // earlier bind.
        try {
            MsgBean item = mList.get(position);
            // A new listener is set on every bind so that it closes over the current item, and a
            // recycled row never reports the message it showed before. mListener is read at click
            // time, so a listener set after binding still works.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.click(item);
                    }
                }
            });
            // Recomputes the view type from the data and relies on it matching the type this
            // holder was created for.
            switch (getItemViewType(position)) {

                case TYPE_1:
                    ViewHolderPic viewHolderPic = (ViewHolderPic) holder;
                    String urlCharmLev = "";
                    String urlTreasureLev = "";
                    // SpanUtils collects the parts of the nickname text; nothing reaches
                    // tvNickLeft until create() runs in the last load callback.
                    final SpanUtils spanUtils = SpanUtils.with(viewHolderPic.tvNickLeft);
                    // otherTip is read as a comma list. Only non-empty entries starting with http
                    // are kept, and the last two kept URLs become the charm and treasure icons.
                    // Four URLs u0,u1,u2,u3 give charm u2 and treasure u3; three URLs u0,u1,u2
                    // give charm u1 and treasure u2; any other count leaves both empty.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> list = new ArrayList<>();
                        list.clear();
                        String[] a = item.getOtherTip().split(",");
                        for (int i = 0; i < a.length; i++) {
                            if (!TextUtils.isEmpty(a[i])) {
                                if (a[i].startsWith("http") || a[i].startsWith("https")) {
                                    list.add(a[i]);
                                }
                            }
                        }
                        if (list.size() == 4) {
                            urlCharmLev = list.get(2);
                            urlTreasureLev = list.get(3);
                        } else if (list.size() == 3) {
                            urlCharmLev = list.get(1);
                            urlTreasureLev = list.get(2);
                        }
                    }
                    // Copies the URL into an effectively final local, because urlTreasureLev is
                    // reassigned above and the anonymous target below cannot capture it otherwise.
                    String finalUrlTreasureLev = urlTreasureLev;
                    // The loads are chained: treasure loads only after charm is done, and the
                    // name is written only after both. A failed load adds no icon.
                    Glide.with(mContext).asBitmap().load(urlCharmLev).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(15), SizeUtils.dp2px(15)) {
                        // Forwarding to onResourceReady with null lets the chain go on to the next
                        // load, so the name is still written.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            onResourceReady(null, null);
                        }
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (ObjectUtils.isNotEmpty(resource)) {
                                spanUtils.appendImage(resource, 2);
                            }
                            // This load starts only after the charm load settles, so a treasure
                            // icon always follows the charm icon in the text.
                            Glide.with(mContext).asBitmap().load(finalUrlTreasureLev).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(15), SizeUtils.dp2px(15)) {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    onResourceReady(null, null);
                                }
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (ObjectUtils.isNotEmpty(resource)) {
                                        spanUtils.appendImage(resource, 2);
                                    }
                                    // The nickname and a full-width colon come last, after any
                                    // icons, and create() writes the whole result into tvNickLeft.
                                    spanUtils.append(item.getUserName() + "：").setForegroundColor(ColorUtils.getColor(R.color.color_9FB0D1));
                                    spanUtils.create();
                                }
                            });
                        }
                    });
                    // With isShow set and a type found in the content, a local asset frame is
                    // shown instead of a download: type t and result 3 give ani_emoji/t_3.png.
                    // Otherwise the content is loaded as an image address into ivGif.
                    if (item.getIsShow() && !TextUtils.isEmpty(CommonUtils.getTypeByPicUrl(item.getContent()))) {
                        AppLog.e("isShow");
                        String type = CommonUtils.getTypeByPicUrl(item.getContent());
                        viewHolderPic.ivGif.setImageBitmap(CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + type + "_" + item.getResult() + ".png"));
                    } else {
                        AppLog.e("noShow");
                        ImageLoader.displayImg(mContext, item.getContent(), viewHolderPic.ivGif);
                    }


                    break;
                case TYPE_2:
                    ViewHolderGift holderGift = (ViewHolderGift) holder;
                    // Defaults to the empty string, so a missing receiver name adds nothing to the
                    // text and the span offsets below still line up.
                    String useGiftName = "";
                    if (ObjectUtils.isNotEmpty(item.getGiftRecName())) {
                        useGiftName = item.getGiftRecName();
                    }
                    // The text is three spaces, the name, a four-character word with its
                    // surrounding spaces, the receiver name, the gift name, " x" and the count.
                    // The first two spaces are later covered by the treasure and charm icons at
                    // indices 0 and 1. Example: name abc and receiver de put the name color over 3
                    // to 6 and the receiver color over 10 to 12.
                    SpannableString spanString = new SpannableString("   " + item.getUserName() + " 打赏 " + useGiftName + item.getGiftName() + " x" + item.getCountGiftShow());
                    // A failure inside this block, such as a null user name reaching the length
                    // math, falls to the catch below, which shows the uncolored string instead of
                    // leaving the row empty.
                    try {
                        String urlCharmLev2 = "";
                        String urlTreasureLev2 = "";
                        // Same URL selection as the picture branch: the last two http entries give
                        // charm and treasure.
                        if (!TextUtils.isEmpty(item.getOtherTip())) {
                            List<String> list = new ArrayList<>();
                            list.clear();
                            String[] a = item.getOtherTip().split(",");
                            for (int i = 0; i < a.length; i++) {
                                if (!TextUtils.isEmpty(a[i])) {
                                    if (a[i].startsWith("http") || a[i].startsWith("https")) {
                                        list.add(a[i]);
                                    }
                                }
                            }
                            if (list.size() == 4) {
                                urlCharmLev2 = list.get(2);
                                urlTreasureLev2 = list.get(3);
                            } else if (list.size() == 3) {
                                urlCharmLev2 = list.get(1);
                                urlTreasureLev2 = list.get(2);
                            }
                        }
                        spanString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_21FFF0)),
                                3, 3 + item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.color_21FFF0)),
                                3 + item.getUserName().length() + 4, 3 + item.getUserName().length() + 4 + useGiftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String finalUrlCharmLev = urlCharmLev2;
                        // Here the treasure icon loads first and goes on index 0, then the charm
                        // icon goes on index 1. Both are requested at 88 by 55 dp.
                        Glide.with(mContext).asBitmap().load(urlTreasureLev2).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(88), SizeUtils.dp2px(55)) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Passing null keeps the chain going, so a failed icon leaves its
                                // space plain but the text still appears.
                                onResourceReady(null, null);
                            }
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    VerticalImageSpan imageSpan2 = new VerticalImageSpan(resource);
                                    spanString.setSpan(imageSpan2, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                }
                                Glide.with(mContext).asBitmap().load(finalUrlCharmLev).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(88), SizeUtils.dp2px(55)) {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        onResourceReady(null, null);
                                    }
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (resource != null) {
                                            VerticalImageSpan imageSpan1 = new VerticalImageSpan(resource);
                                            spanString.setSpan(imageSpan1, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        }
                                        // Text is shown only once both level icon loads are done.
                                        // The gift picture then updates the same SpannableString
                                        // and sets it again.
                                        holderGift.tvContent.setText(spanString);

                                        // This load has no onLoadFailed override, so a failed gift
                                        // picture leaves the text as set just above. The picture
                                        // covers the space before "x": for a text ending " x12"
                                        // with count 12, the span runs from length minus 4 to
                                        // length minus 3.
                                        Glide.with(mContext).asBitmap().load(item.getGiftPic()).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(80), SizeUtils.dp2px(80)) {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                VerticalImageSpan imageSpan = new VerticalImageSpan(resource);
                                                spanString.setSpan(imageSpan, spanString.length() - item.getCountGiftShow().length() - 2, spanString.length() - item.getCountGiftShow().length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                                holderGift.tvContent.setText(spanString);
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        holderGift.tvContent.setText(spanString);
                    }
                    break;
                // TYPE_3 and TYPE_4 both show the content as plain text, with no spans.
                case TYPE_3:
                    ViewHolderZhuboGG viewHolderZhuboGG = (ViewHolderZhuboGG) holder;
                    viewHolderZhuboGG.nimMessageItemTextBody.setText(item.getContent());
                    break;
                case TYPE_4:
                    ViewHolderSysgg viewHolderSysgg = (ViewHolderSysgg) holder;
                    viewHolderSysgg.nimMessageItemTextBody.setText(item.getContent());
                    break;
                // Angle brackets are stripped from the nickname and the content, so "<abc>" shows
                // as abc; both characters are literal in a regular expression. The head URL image
                // goes into img_bei. A null nickname or content throws, and the outer catch drops
                // the rest of the bind.
                case TYPE_5:
                    ViewHolderSysY11 viewHolderSysY11 = (ViewHolderSysY11) holder;
                    String nick = item.getUserName();
                    nick = nick.replaceAll("<", "").replaceAll(">", "");
                    viewHolderSysY11.nimMessageItemBefore.setText("全服公告:" + nick);
                    String content = item.getContent();
                    content = content.replaceAll("<", "").replaceAll(">", "");
                    viewHolderSysY11.nim_message_next.setText(content);
                    ImageLoader.displayImg(mContext, item.getHeadUrl(), viewHolderSysY11.img_bei);
                    break;
                case TYPE_6:

                    ViewHolderSysY12 viewHolderSysY12 = (ViewHolderSysY12) holder;
                    String Y12 = item.getContent();
                    // The content is JSON read into Y12AndY2Data, whose fields drive both the
                    // heading and the nested goods list.
                    Y12AndY2Data data = new Gson().fromJson(Y12, Y12AndY2Data.class);

                    // otherTip decides the output. The value Y12 shows the heading and the goods
                    // list. Any other value shows them only when accept_username is empty and
                    // otherwise sets nothing on this holder. A null otherTip throws here.
                    if (item.getOtherTip().equals("Y12")) {// y12
                        // The fourth part is type_exp when it has text, else a fixed phrase.
                        SpanUtils.with(viewHolderSysY12.tvGonggao)
                                .append("系统公告：")
                                .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                .append("恭喜 ")
                                .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                .append(data.getUsername())
                                .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                .append((ObjectUtils.isNotEmpty(data.getType_exp()) ? data.getType_exp() : "在夺宝中获得："))
                                .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                .create();
                        // canScrollVertically returns false, so the nested list never scrolls
                        // vertically on its own. A fresh Y2AndY12Adapter is built from show_goods
                        // on every bind.
                        viewHolderSysY12.recyclerView.setHasFixedSize(true);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        viewHolderSysY12.recyclerView.setLayoutManager(linearLayoutManager);
                        Y2AndY12Adapter adapter = new Y2AndY12Adapter(data.getShow_goods());
                        viewHolderSysY12.recyclerView.setAdapter(adapter);
                        // A tap on a goods row reports the outer message, not the goods entry.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (mListener != null) {
                                    mListener.click(item);
                                }
                            }
                        });

                    } else {
                        // Same heading and list as the Y12 case, with slightly different prefix
                        // punctuation and spacing.
                        if (ObjectUtils.isEmpty(data.getAccept_username())) {
                            SpanUtils.with(viewHolderSysY12.tvGonggao)
                                    .append("系统公告:")
                                    .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                    .append("恭喜")
                                    .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                    .append(data.getUsername())
                                    .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                    .append((ObjectUtils.isNotEmpty(data.getType_exp()) ? data.getType_exp() : "在夺宝中获得："))
                                    .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                    .create();
                            viewHolderSysY12.recyclerView.setHasFixedSize(true);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            };
                            viewHolderSysY12.recyclerView.setLayoutManager(linearLayoutManager);
                            Y2AndY12Adapter adapter = new Y2AndY12Adapter(data.getShow_goods());
                            viewHolderSysY12.recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (mListener != null) {
                                        mListener.click(item);
                                    }
                                }
                            });
                        }
                    }
                    break;
                case TYPE_7:
                    ViewHolderSysgg viewHolderSysgg1 = (ViewHolderSysgg) holder;
                    // A fixed suffix phrase is removed from the content. The prefix and content
                    // are then appended in one color and a second fixed text in another color,
                    // both at 10sp.
                    String content7 = item.getContent();
                    content7 = content7.replaceAll("，速度围观", "");
                    SpanUtils.with(viewHolderSysgg1.nimMessageItemTextBody)
                            .append("全服公告：" + content7)
                            .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                            .setFontSize(10, true)
                            .append("前往查看")
                            .setForegroundColor(ColorUtils.getColor(R.color.color_FB3232))
                            .setFontSize(10, true)
                            .create();
                    break;
                case TYPE_8:
                    ViewHolderSysgg viewHolderSysgg2 = (ViewHolderSysgg) holder;
                    // With no gift name, the text is the content plus a closing word; with a gift
                    // name, the name sits between two fixed words. Both forms use the same two
                    // colors.
                    if (ObjectUtils.isEmpty(item.getGiftName())) {
                        SpanUtils.with(viewHolderSysgg2.nimMessageItemTextBody)
                                .append(item.getContent())
                                .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                .append("来了")
                                .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                .create();
                    } else {
                        SpanUtils.with(viewHolderSysgg2.nimMessageItemTextBody)
                                .append(item.getContent())
                                .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                .append("驾驶")
                                .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                .append(item.getGiftName())
                                .setForegroundColor(ColorUtils.getColor(R.color.color_21FFF0))
                                .append("来了")
                                .setForegroundColor(ColorUtils.getColor(R.color.app_white))
                                .create();
                    }
                    break;
                default:
                    // Handles TYPE_DEFAULT and TYPE_9 to TYPE_11.
                    ViewHolderText viewHolderText = (ViewHolderText) holder;
                    SpanUtils.with(viewHolderText.nimMessageItemTextBody);
                    String urlCharmLev1 = "";
                    String urlTreasureLev1 = "";
                    // Same URL selection as the picture branch: the last two http entries give
                    // charm and treasure.
                    if (!TextUtils.isEmpty(item.getOtherTip())) {
                        List<String> list = new ArrayList<>();
                        list.clear();
                        String[] a = item.getOtherTip().split(",");
                        for (int i = 0; i < a.length; i++) {
                            if (!TextUtils.isEmpty(a[i])) {
                                if (a[i].startsWith("http") || a[i].startsWith("https")) {
                                    list.add(a[i]);
                                }
                            }
                        }
                        if (list.size() == 4) {
                            urlCharmLev1 = list.get(2);
                            urlTreasureLev1 = list.get(3);
                        } else if (list.size() == 3) {
                            urlCharmLev1 = list.get(1);
                            urlTreasureLev1 = list.get(2);
                        }
                    }
                    // Three spaces leave room for the two icons at 0 and 1, and only the content
                    // is colored white. Example: name abc and content hi give "   abc：hi", length
                    // 9, with white over 7 to 9.
                    SpannableString spanString2 = new SpannableString("   " + item.getUserName() + "：" + item.getContent());
                    spanString2.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.app_white)),
                            spanString2.length() - item.getContent().length(), spanString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    String finalUrlCharmLev1 = urlCharmLev1;
                    // The tag records which SpannableString this row currently shows. A rebind
                    // replaces it, so the later identity check skips a callback that belongs to an
                    // older message.
                    viewHolderText.nimMessageItemTextBody.setTag(spanString2);
                    // The text appears at once without icons; the icon spans are added to the same
                    // object later.
                    viewHolderText.nimMessageItemTextBody.setText(spanString2);
                    // There is no onLoadFailed override here: if the treasure load fails, the
                    // charm load never starts and the text keeps no icons.
                    Glide.with(mContext).asBitmap().load(urlTreasureLev1).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(88), SizeUtils.dp2px(55)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            VerticalImageSpan imageSpan2 = new VerticalImageSpan(resource);
                            spanString2.setSpan(imageSpan2, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            Glide.with(mContext).asBitmap().load(finalUrlCharmLev1).into(new SimpleTarget<Bitmap>(SizeUtils.dp2px(88), SizeUtils.dp2px(55)) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    VerticalImageSpan imageSpan1 = new VerticalImageSpan(resource);
                                    spanString2.setSpan(imageSpan1, 1, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    // The text is set again once both icon loads deliver, if the
                                    // row still shows this message.
                                    if (viewHolderText.nimMessageItemTextBody.getTag() == spanString2) {
                                        viewHolderText.nimMessageItemTextBody.setText(spanString2);
                                    }
                                }
                            });
                        }
                    });
                    break;
            }
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == mList ? 0 : mList.size();
    }

    /**
     * Holder for the default branch; ButterKnife.bind fills nimMessageItemTextBody from the row,
     * so every layout given to it must have that id.
     */
    static class ViewHolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;

        public ViewHolderText(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for picture messages (TYPE_1); the bind writes the nickname spans into tvNickLeft and
     * the picture into ivGif.
     */
    static class ViewHolderPic extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.ll_info_left)
        LinearLayout llInfoLeft;
        @BindView(R.id.iv_gif)
        ImageView ivGif;

        public ViewHolderPic(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for gift messages (TYPE_2); icons, names and the gift picture all end up as spans
     * inside tvContent.
     */
    static class ViewHolderGift extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nick_left)
        TextView tvNickLeft;
        @BindView(R.id.iv_user_sex)
        ImageView ivUserSex;
        @BindView(R.id.iv_user_lev)
        ImageView ivUserLev;
        @BindView(R.id.iv_charm_lev)
        ImageView ivCharmLev;
        @BindView(R.id.iv_treasure_lev)
        ImageView ivTreasureLev;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolderGift(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by TYPE_4, TYPE_7 and TYPE_8, all inflated from the sysgg layout.
     */
    static class ViewHolderSysgg extends RecyclerView.ViewHolder {
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;

        public ViewHolderSysgg(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_6 rows: heading text plus a nested RecyclerView of goods.
     */
    static class ViewHolderSysY12 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gonggao)
        TextView tvGonggao;
        @BindView(R.id.recycle_view)
        RecyclerView recyclerView;

        public ViewHolderSysY12(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_5 rows: nickname line, content line and an image loaded from the head URL.
     */
    static class ViewHolderSysY11 extends RecyclerView.ViewHolder {
        @BindView(R.id.nim_message_before)
        TextView nimMessageItemBefore;
        @BindView(R.id.nim_message_next)
        TextView nim_message_next;
        @BindView(R.id.img_bei)
        ImageView img_bei;

        public ViewHolderSysY11(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for TYPE_3 rows, which show the content as plain text.
     */
    static class ViewHolderZhuboGG extends RecyclerView.ViewHolder {
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;

        public ViewHolderZhuboGG(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a text body, a gift image and a right-side text; its constructor takes no row view and
     * does not call ButterKnife.bind.
     */
    static class ViewHolderFile extends RecyclerView.ViewHolder {
        @BindView(R.id.nim_message_item_text_body)
        TextView nimMessageItemTextBody;
        @BindView(R.id.img_gift)
        ImageView img_gift;
        @BindView(R.id.tv_right)
        TextView tv_right;

        protected ViewHolderFile() {
            super(null);
        }
    }
}
