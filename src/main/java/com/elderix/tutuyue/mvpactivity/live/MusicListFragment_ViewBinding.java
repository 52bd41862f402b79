/*
 * Connects MusicListFragment's annotated fields and its click handler to views in the inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * assigns it to the fragment's field. For the four clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps those views so unbind can
 * detach the listeners.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class MusicListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private MusicListFragment target;

  /**
   * Kept only so unbind can remove the click listeners installed on these views.
   */
  private View tvAddClick;
  private View tvDiangeClick;
  private View tvTuijianClick;
  private View ivBackClick;

  public MusicListFragment_ViewBinding(final MusicListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    // Clickable views are fetched untyped first, so the same View can be cast for the field and
    // can also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClick = view;
    // Debouncing suppresses rapid repeat clicks, so a quick double tap on tv_add toggles search
    // mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diange, "field 'tvDiange' and method 'onViewClicked'");
    target.tvDiange = Utils.castView(view, R.id.tv_diange, "field 'tvDiange'", TextView.class);
    tvDiangeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tuijian, "field 'tvTuijian' and method 'onViewClicked'");
    target.tvTuijian = Utils.castView(view, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    tvTuijianClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.recycle_view_search, "field 'mRvSearch'", RecyclerView.class);
    target.mEtMusic = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEtMusic'", EditText.class);
  }

  @Override
  public void unbind() {
    MusicListFragment target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.tvAdd = null;
    target.tvDiange = null;
    target.tvTuijian = null;
    target.ivBack = null;
    target.rlSearch = null;
    target.llTitle = null;
    target.mRvSearch = null;
    target.mEtMusic = null;

    // Listeners are removed as well as fields nulled, so the views no longer hold a reference back
    // to the fragment.
    tvAddClick.setOnClickListener(null);
    tvAddClick = null;
    tvDiangeClick.setOnClickListener(null);
    tvDiangeClick = null;
    tvTuijianClick.setOnClickListener(null);
    tvTuijianClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
