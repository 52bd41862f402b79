/*
 * Each show call reads every stored sticker category from the database and splits each category's
 * stickers into blocks of ten. It then installs a new pager adapter whose pages are five-column
 * grids, each backed by its own StickerAdapter. All grids share one click listener, which passes
 * the grid item to the listener stored by show. A later show call therefore replaces both the
 * pages and the receiver.
 */
package com.elderix.cibao.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.bean.TalkFaceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input's sticker panel: the stored sticker categories, ten stickers to a swipeable
 * page (two rows of five). Tapping a sticker tells the listener given to {@link #show}.
 */
public class EmoticonPickerView extends LinearLayout {

    private static final int PER_PAGE = 10;

    private final ViewPager pager;
    private IEmoticonSelectedListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (180 * context.getResources().getDisplayMetrics().density)));
    }

    /** Fills the panel with the stored stickers; a picked sticker goes to {@code listener}. */
    public void show(IEmoticonSelectedListener listener) {
        this.listener = listener;
        List<TalkFaceBean> categories = DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().loadAll();
        final List<StickerAdapter> pages = new ArrayList<>();
        if (categories != null) {
            for (TalkFaceBean category : categories) {
                // A category whose sticker list is null counts as empty and adds no page.
                int count = category.getGift_value() == null ? 0 : category.getGift_value().size();
                // One StickerAdapter per block of ten: 23 stickers give adapters created with
                // start 0, 10 and 20.
                for (int start = 0; start < count; start += PER_PAGE) {
                    pages.add(new StickerAdapter(getContext(), category, start));
                }
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = new GridView(getContext());
                // Five columns, so a full block of ten lays out as two rows.
                grid.setNumColumns(PER_PAGE / 2);
                grid.setAdapter(pages.get(position));
                grid.setOnItemClickListener(stickerClick);
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private final AdapterView.OnItemClickListener stickerClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                // The clicked item comes from the grid's adapter and is cast to a sticker entry;
                // with no listener set the tap is ignored.
                listener.onStickerSelected((TalkFaceBean.GiftValueBean) parent.getItemAtPosition(position));
            }
        }
    };
}
