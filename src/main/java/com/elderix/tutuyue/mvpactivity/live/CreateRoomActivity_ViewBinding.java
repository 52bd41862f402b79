/*
 * Binds the room-creation screen's views into CreateRoomActivity's fields and sends clicks on five
 * of them to its onClickViewed method; unbind undoes this. The constructor looks up each id in
 * source and casts it where the activity field has a type. It keeps the clickable views in its own
 * fields so unbind can later detach their listeners. The constructor must run on the UI thread
 * after the layout is inflated, because every lookup is required. unbind may run only once: it
 * clears target first, and a second call throws IllegalStateException.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class CreateRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CreateRoomActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the activity's
   * own fields are cleared separately.
   */
  private View ivCoverClick;

  private View tvSingleClick;

  private View tvMoreClick;

  private View tvGameClick;

  private View btnBeginClick;

  @UiThread
  public CreateRoomActivity_ViewBinding(CreateRoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the id is missing from
    // source, so a layout change reports which field and method lost their view.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClickViewed'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverClick=view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick, so a double tap reaches
    // onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    target.tvRoomSub = Utils.findRequiredViewAsType(source, R.id.tv_room_sub, "field 'tvRoomSub'", TextView.class);
    target.mEtRoomName = Utils.findRequiredViewAsType(source, R.id.edit_room_name, "field 'mEtRoomName'", EditText.class);
    target.aSwitchPsd = Utils.findRequiredViewAsType(source, R.id.switch_psd, "field 'aSwitchPsd'", Switch.class);
    target.mEtRoomPsd = Utils.findRequiredViewAsType(source, R.id.edit_room_psd, "field 'mEtRoomPsd'", EditText.class);
    target.cardViewPsd = Utils.findRequiredViewAsType(source, R.id.card_view_psd, "field 'cardViewPsd'", CardView.class);
    target.mEtRoomDesc = Utils.findRequiredViewAsType(source, R.id.edit_room_desc, "field 'mEtRoomDesc'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'tvSingle' and method 'onClickViewed'");
    target.tvSingle = Utils.castView(view, R.id.tv_single, "field 'tvSingle'", TextView.class);
    tvSingleClick=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickViewed'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreClick=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game, "field 'tvGame' and method 'onClickViewed'");
    target.tvGame = Utils.castView(view, R.id.tv_game, "field 'tvGame'", TextView.class);
    tvGameClick=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    // The start button has a click handler but no field in the activity, so it is found without a
    // cast and stored only in this binding.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClickViewed'");
    btnBeginClick=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewed(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateRoomActivity target = this.target;
    // Reading and then clearing target makes a second unbind fail here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvRoomSub = null;
    target.mEtRoomName = null;
    target.aSwitchPsd = null;
    target.mEtRoomPsd = null;
    target.cardViewPsd = null;
    target.mEtRoomDesc = null;
    target.tvTotalNum = null;
    target.tvSingle = null;
    target.tvMore = null;
    target.tvGame = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures the activity, so it is removed from its view before the
    // reference is dropped.
    ivCoverClick.setOnClickListener(null);
    ivCoverClick = null;
    tvSingleClick.setOnClickListener(null);
    tvSingleClick = null;
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    tvGameClick.setOnClickListener(null);
    tvGameClick = null;
    btnBeginClick.setOnClickListener(null);
    btnBeginClick = null;
  }
}
