package com.elderix.cibao.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elderix.cibao.bean.message.CallNewsBean;
import com.elderix.cibao.bean.message.RecentConnectNews;
import com.elderix.cibao.bean.message.SysNewsBean;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.message.adapter.MessagesAdapter;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.OnlineBossData;
import com.elderix.project.module.message.CallRecordActivity;
import com.elderix.project.module.message.OnlineBossActivity;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;
import com.bralaren.gen.MsgBeanDao;
import com.bralaren.gen.RecentConnectNewsDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list screen. It shows a system-news row, a call-records row, then an online-boss row for users whose
 * announcer value is not "用户", then the current user's conversations ordered by Sortpos
 * descending.
 */
public class MessagesFragment extends BaseFragment {

  @BindView(R.id.recycle_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.tv_empty)
  TextView tvEmpty;
  /**
   * Adapter positions are indices into this list. Index 0 is always sysNewsBean, which
   * notifyItemChanged(0) relies on. The optional onlineBossData comes next, and conversations
   * follow.
   */
  private List<MultiItemEntity> datas = new ArrayList<>();
  MessagesAdapter adapter;
  @BindView(R.id.tv_status_height)
  TextView tvStatusHeight;
  private SysNewsBean sysNewsBean;
  private OnlineBossData onlineBossData;

  @Override
  protected int getLayout() {
    return R.layout.fragment_msg;
  }

  /**
   * position is the adapter index captured at long-click time. The row leaves the list before its
   * conversation and message rows are deleted from the database.
   */
  private void showLongClickMenu(RecentConnectNews msgatdobj, final int position) {
    EasyAlertDialogHelper.createOkCancelDiolag(getContext(),
        "温馨提示",
        "是否删除与" + msgatdobj.getUserName() + "的聊天记录",
        "删除",
        "取消",
        true,
        new EasyAlertDialogHelper.OnDialogActionListener() {
          @Override
          public void doCancelAction() {

          }

          @Override
          public void doOkAction() {

            datas.remove(position);
            adapter.setNewData(datas);
            // sysNewsBean always remains, so the last element exists. If it is not a conversation,
            // none are left and the empty hint shows.
            if (!(datas.get(datas.size() - 1) instanceof RecentConnectNews)) {
              tvEmpty.setVisibility(View.VISIBLE);
            }
            DbHelper.getInstance()
                .getDaoSession()
                .getRecentConnectNewsDao()
                .delete(msgatdobj);
            // Messages are matched on both the current user id and the other party's id, so only
            // this account's messages in this conversation are removed.
            List<MsgBean> list = DbHelper.getInstance()
                .getDaoSession().getMsgBeanDao()
                .queryBuilder()
                .where(
                    MsgBeanDao.Properties.CurrentUserId.eq(msgatdobj.getCurrentUserId()),
                    MsgBeanDao.Properties.UserSendId.eq(msgatdobj.getUserSendId()))
                .list();
            DbHelper.getInstance()
                .getDaoSession()
                .getMsgBeanDao()
                .deleteInTx(list);
            // The stored unread total is reduced by this conversation's unread count and clamped
            // at zero. For example, a total of 3 minus 5 stores 0.
            int oldCount = (int) SharepreferencesUtils.get("secret_news_unread_count", 0);
            oldCount = oldCount - msgatdobj.getUnReadCount();
            SharepreferencesUtils.put("secret_news_unread_count", oldCount <= 0 ? 0 : oldCount);
            // Lets MainActivity refresh its unread badge.
            notifyMsg();
          }
        }).show();
  }

  public void clearMsg() {
    EasyAlertDialogHelper.createOkCancelDiolag(getContext(),
        "温馨提示",
        "清空聊天记录后将无法恢复，\n是否要清空？",
        true,
        new EasyAlertDialogHelper.OnDialogActionListener() {
          @Override
          public void doCancelAction() {
          }

          @Override
          public void doOkAction() {
            // deleteAll clears every conversation and message in these tables, not only those of
            // the current user.
            DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao().deleteAll();
            DbHelper.getInstance().getDaoSession().getMsgBeanDao().deleteAll();
            datas.clear();
            // Rebuilds the same header rows as initView so row 0 stays sysNewsBean.
            datas.add(sysNewsBean);
            datas.add(new CallNewsBean());
            if (!UserManager.getInstance().getUserData().getUser_announcer().equals("用户")) {
              datas.add(onlineBossData);
            }
            adapter.setNewData(datas);
            SharepreferencesUtils.put("secret_news_unread_count", 0);
            notifyMsg();
            tvEmpty.setVisibility(View.VISIBLE);
          }
        }).show();

  }

  private void notifyMsg() {
    // Forwards only when the host is MainActivity; any other host gets no badge refresh.
    if (_mActivity == null)
      return;
    if (_mActivity instanceof MainActivity) {
      ((MainActivity) _mActivity).notifyMsg();
    }
  }

  @Override
  protected void initView() {
    // Returning early leaves adapter and sysNewsBean null, which the null checks in recMsgResponce
    // and onResume allow for.
    if (getContext() == null)
      return;
    int statusBarHeight = BarUtils.getStatusBarHeight();
    tvStatusHeight.setHeight(statusBarHeight);
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    sysNewsBean = new SysNewsBean(0);
    onlineBossData = new OnlineBossData();
    datas.add(sysNewsBean);
    datas.add(new CallNewsBean());
    if (!UserManager.getInstance().getUserData().getUser_announcer().equals("用户")) {
      datas.add(onlineBossData);
    }
    // This first load runs synchronously on the calling thread, filtered by UserManager's user id.
    List<RecentConnectNews> list = DbHelper.getInstance().getDaoSession()
        .getRecentConnectNewsDao()
        .queryBuilder()
        .where(RecentConnectNewsDao.Properties.CurrentUserId.eq(UserManager.getInstance().getUserId()))
        .orderDesc(RecentConnectNewsDao.Properties.Sortpos)
        .list();
    datas.addAll(list);
    adapter = new MessagesAdapter();
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only conversation rows open the delete dialog; header rows ignore long-clicks.
        if (datas.get(position) instanceof RecentConnectNews) {
          showLongClickMenu((RecentConnectNews) datas.get(position), position);
        }
        return false;
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (datas.get(position) instanceof RecentConnectNews) {
          Bundle bundle = new Bundle();
          bundle.putString("send_user_id", ((RecentConnectNews) datas.get(position)).getUserSendId());
          bundle.putString("send_user_name", ((RecentConnectNews) datas.get(position)).getUserName());
          bundle.putString("send_user_headurl", ((RecentConnectNews) datas.get(position)).getHeadUrl());
          ActivityUtils.startActivity(bundle, SingleMessageActivity.class);
        } else if (datas.get(position) instanceof CallNewsBean) {
          // isFastClick stops quick repeat taps from requesting the call record refresh and
          // opening the screen twice.
          if (!CommonUtils.isFastClick()) {
            SocketApi.refreshCallRecord();
            ActivityUtils.startActivity(CallRecordActivity.class);
          }
        } else if (datas.get(position) instanceof SysNewsBean) {
          ActivityUtils.startActivity(SystemMessageActivity.class);
        } else if (datas.get(position) instanceof OnlineBossData) {
          ActivityUtils.startActivity(OnlineBossActivity.class);
        }

      }
    });
  }

  @OnClick(R.id.tv_clear)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_clear:
        clearMsg();
        break;
    }
  }

  /**
   * Reloads conversations on an io thread and rebuilds the list on the main thread. This query
   * filters by the "user_ID" preference rather than UserManager's id.
   */
  public void recMsgResponce() {
    SPUtils.getInstance()
        .getBoolean("Love3", false);
    Observable.create(new ObservableOnSubscribe<List<RecentConnectNews>>() {
      @Override
      public void subscribe(ObservableEmitter<List<RecentConnectNews>> emitter) throws Exception {
        List<RecentConnectNews> list = DbHelper.getInstance().getDaoSession().getRecentConnectNewsDao()
            .queryBuilder()
            .where(RecentConnectNewsDao.Properties.CurrentUserId.eq(SharepreferencesUtils.getString("user_ID", "")))
            .orderDesc(RecentConnectNewsDao.Properties.Sortpos)
            .list();
        emitter.onNext(list);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<RecentConnectNews>>() {
          @Override
          public void accept(List<RecentConnectNews> list) throws Exception {
            if (list != null) {
              datas.clear();
              datas.add(sysNewsBean);
              datas.add(new CallNewsBean());
              if (!UserManager.getInstance().getUserData().getUser_announcer().equals("用户")) {
                datas.add(onlineBossData);
              }
              datas.addAll(list);
              // This path only hides the empty hint; it never shows it.
              if (datas.get(datas.size() - 1) instanceof RecentConnectNews) {
                tvEmpty.setVisibility(View.GONE);
              }
              // adapter is null when initView returned early.
              if (adapter != null) {
                adapter.setNewData(datas);
              }
            }
          }
        }, new Consumer<Throwable>() {
          // Query errors are swallowed, so the list keeps its previous content.
          @Override
          public void accept(Throwable throwable) throws Exception {
          }
        }, new Action() {
          @Override
          public void run() throws Exception {

          }
        });
  }
  @Override
  public void onResume() {
    super.onResume();
    // The reload is asynchronous, so the count below is applied to the current row 0 first. The
    // rebuilt list reuses the same sysNewsBean, so the count carries over.
    recMsgResponce();
    if (sysNewsBean != null && adapter != null) {
      // Unread system notices come from preferences, defaulting to 0.
      int unReadCount = (int) SharepreferencesUtils.get(AppContants.recentGuanfangTipCount, 0);
      Log.e("zs", "系统消息" + unReadCount);
      sysNewsBean.setUnReadCount(unReadCount);
      adapter.notifyItemChanged(0);
    }
  }
  /**
   * Same badge update as onResume, without reloading conversations.
   */
  public void onReceiveSystemNewsTipEvent() {
    if (sysNewsBean != null && adapter != null) {
      int unReadCount = (int) SharepreferencesUtils.get(AppContants.recentGuanfangTipCount, 0);
      sysNewsBean.setUnReadCount(unReadCount);
      adapter.notifyItemChanged(0);
    }
  }
}
