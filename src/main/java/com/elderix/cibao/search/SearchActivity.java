/*
 * Search screen that shows recent local search history, suggests stored past queries that match
 * the typed text, and sends a signed keyword request to the server to list matching users and live
 * rooms. Typing calls queryDataByKey to filter the local SearchHistory table. Pressing Enter or
 * tapping a history tag or a suggestion calls search(), which saves a new keyword and fills the
 * user and room lists from the response. initView builds the four adapters around the shared
 * lists, and initListener then attaches handlers to those adapters, so initView must have run
 * before initListener. Tapping a room goes through joinRoom, which enters directly, asks for a
 * password, leaves the current room first, or returns to it.
 */
package com.elderix.cibao.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.bean.search.SearchDataList;
import com.elderix.cibao.bean.search.SearchHistory;
import com.elderix.cibao.bean.search.SearchLive;
import com.elderix.cibao.bean.search.SearchUser;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.search.adapter.SearchHistoryRecyAdapter;
import com.elderix.cibao.search.adapter.SearchKeyRecyAdapter;
import com.elderix.cibao.search.adapter.SearchLiveRecyAdapter;
import com.elderix.cibao.search.adapter.SearchUserRecyAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.vocie.yidui.R;
import com.bralaren.gen.SearchHistoryDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    SearchHistoryRecyAdapter searchHistoryRecyAdapter;
    SearchKeyRecyAdapter searchKeyRecyAdapter;//搜索记录数据
    SearchLiveRecyAdapter searchLiveRecyAdapter;
    SearchUserRecyAdapter searchUserRecyAdapter;

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.history_recycle_view)
    RecyclerView historyRecycleView;//历史
    @BindView(R.id.gp_history)
    Group gpHistory;
    @BindView(R.id.key_recycle_view)
    RecyclerView recycleViewKey;//搜索
    @BindView(R.id.recycle_view_user)
    RecyclerView recycleViewUser;
    @BindView(R.id.gp_user)
    Group gpUser;
    @BindView(R.id.recycle_view_live)
    RecyclerView recycleViewLive;
    @BindView(R.id.gp_live)
    Group gpLive;
    @BindView(R.id.sv_result)
    ScrollView svResult;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Backing lists handed to the adapters in initView. queryLast10 and queryDataByKey replace the
     * history and key lists with new query results. search() clears and refills the user and room
     * lists in place.
     */
    List<SearchHistory> searchHistories = new ArrayList<>();
    List<SearchUser> searchUsers = new ArrayList<>();
    List<SearchLive> searchLiveList = new ArrayList<>();
    List<SearchHistory> searchKeys = new ArrayList<>();

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
        config.setStateView(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Transparent status bar with light mode switched off, so the bar draws light icons over
        // the screen's own header.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void initData() {
        // Fills the history tags with up to 10 of the newest saved keywords as soon as the screen
        // starts.
        queryLast10();
    }


    @Override
    protected void initListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the setText calls made by the history and
                // suggestion click handlers, so each of those handlers hides the suggestion list
                // again after setting the text.
                String key = editContent.getText().toString();
                queryDataByKey(key);
                gpHistory.setVisibility(View.GONE);
            }
        });
        editContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                AppLog.e("onKey" + event.getAction() + "  " + i);
                // A single Enter press delivers both ACTION_DOWN and ACTION_UP, so filtering on
                // ACTION_DOWN makes it search only once. Returning false still lets the EditText
                // handle the key itself.
                if (i == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //回车键事件
                    search();
                    recycleViewKey.setVisibility(View.GONE);
                }
                return false;
            }
        });

        searchHistoryRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires afterTextChanged, which may show the suggestion list again. The
                // two hide calls that follow must stay after it, or suggestions would cover the
                // results.
                editContent.setText(searchHistories.get(position).getContent());
                gpHistory.setVisibility(View.GONE);
                recycleViewKey.setVisibility(View.GONE);
                search();
            }
        });
        searchKeyRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // As with history taps, setText first shows matching suggestions through
                // afterTextChanged, and the next line hides them again before searching.
                editContent.setText(searchKeys.get(position).getContent());
                recycleViewKey.setVisibility(View.GONE);
                search();
            }
        });
        searchLiveRecyAdapter.setOnItemClickListener((mAdapter, view, i) -> {
            try {
                // A room key that splits into too few dash-separated parts makes joinRoom throw.
                // The exception is swallowed here, so the tap simply does nothing.
                joinRoom(searchLiveList.get(i).getRoom_key());
            }catch (Exception ignored){}

        });
        /*点击用户跳转个人主页*/
        searchUserRecyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric user id is turned into a String by concatenating it with an empty
                // string.
                CommonUtils.goPersonMain(SearchActivity.this, searchUsers.get(position).getUserid() + "");
            }
        });
    }

    /**
     * Loads the 10 rows with the highest _id, newest first. For example, with ids 1 to 15 stored,
     * it shows 15 down to 6. An empty table hides the history group.
     */
    private void queryLast10() {
        searchHistories.clear();
        searchHistories = DbHelper.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder()
                .orderDesc(SearchHistoryDao.Properties._id)
                .limit(10)//取出前10个
                .list();
        if (searchHistories != null) {
            if (searchHistories.size() > 0) {
                searchHistoryRecyAdapter.setNewData(searchHistories);
                gpHistory.setVisibility(View.VISIBLE);
            } else {
                gpHistory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty text hides the suggestion list and skips the database. Otherwise, LIKE with % on both
     * sides is a substring match, so "ab" matches "cab" and "abc". A % or _ typed by the user also
     * acts as a wildcard. Results have no limit or ordering.
     */
    private void queryDataByKey(String key) {
        if (key.isEmpty()) {
            recycleViewKey.setVisibility(View.GONE);
            return;
        }
        searchKeys.clear();
        searchKeys = DbHelper.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder()
                .where(SearchHistoryDao.Properties.Content.like("%" + key + "%"))
                .list();
        if (searchKeys != null) {
            if (searchKeys.size() > 0) {
                searchKeyRecyAdapter.setNewData(searchKeys);
                recycleViewKey.setVisibility(View.VISIBLE);
            } else {
                recycleViewKey.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView() {
        historyRecycleView.setHasFixedSize(true);
        // A Flexbox layout lets the history keywords wrap as tags across several rows instead of
        // forming a single column.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        historyRecycleView.setLayoutManager(flexboxLayoutManager);
        searchHistoryRecyAdapter = new SearchHistoryRecyAdapter(searchHistories);
        historyRecycleView.setAdapter(searchHistoryRecyAdapter);

        recycleViewKey.setHasFixedSize(true);
        LinearLayoutManager lm1 = new LinearLayoutManager(this);
        recycleViewKey.setLayoutManager(lm1);
        searchKeyRecyAdapter = new SearchKeyRecyAdapter(searchKeys);
        recycleViewKey.setAdapter(searchKeyRecyAdapter);

        //设置用户
        recycleViewUser.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        recycleViewUser.setLayoutManager(lm);
        searchUserRecyAdapter = new SearchUserRecyAdapter(searchUsers);
        recycleViewUser.setAdapter(searchUserRecyAdapter);

        //设置房间
        recycleViewLive.setHasFixedSize(true);
        lm.setOrientation(RecyclerView.VERTICAL);
        recycleViewLive.setLayoutManager(new LinearLayoutManager(this));
        searchLiveRecyAdapter = new SearchLiveRecyAdapter(searchLiveList);
        recycleViewLive.setAdapter(searchLiveRecyAdapter);

    }

    /**
     * Cancel closes the screen. The delete icon asks for confirmation before wiping the stored
     * history.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                clearMsg();
                break;
        }
    }

    /**
     * Does nothing when the field is empty. The raw text is stored in history only if no row has
     * exactly the same content, so repeat searches add no duplicates. The request, however, sends
     * the trimmed text: "  abc " is saved as typed but searched as "abc".
     */
    private void search() {
        if (!TextUtils.isEmpty(editContent.getText())) {
            showDialogLoading();
            SearchHistory history = new SearchHistory();
            history.setContent(editContent.getText().toString());

            if (DbHelper.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.Content.eq(history.getContent())).count() == 0) {
                //不存在就插入
                DbHelper.getInstance().getDaoSession().getSearchHistoryDao().insert(history);
            }
            Map<String, String> map = new HashMap<>();
            map.put("keyWord", editContent.getText().toString().trim());
            // The signature is computed over the map while it holds only keyWord, and is then
            // added as its own entry.
            map.put("sign", CommonUtils.signAfterMd5(map));
            Http.getHttpService().search(map)
                    .compose(CommonTransformer.compose())
                    .subscribe(new BaseObserver<List<SearchDataList>>(MyApp.getAppContext()) {
                        @Override
                        protected void onSuccess(List<SearchDataList> searchDataLists) {
                            searchUsers.clear();
                            searchLiveList.clear();
                            svResult.setVisibility(View.VISIBLE);
                            // True means nothing was found. It turns false as soon as either the
                            // user section or the room section receives rows, and it then decides
                            // whether the empty text is shown. Example: 3 users and no rooms sets
                            // it to false, shows the user group, hides the room group, and hides
                            // tvEmpty.
                            boolean isHasData = true;
                            if (searchDataLists != null && searchDataLists.size() > 0) {
                                // Users are read only from the first element of the response list.
                                if (searchDataLists.get(0).getUserList() != null && searchDataLists.get(0).getUserList().size() > 0) {
                                    isHasData = false;
                                    searchUsers.addAll(searchDataLists.get(0).getUserList());
                                    gpUser.setVisibility(View.VISIBLE);
                                } else {
                                    gpUser.setVisibility(View.GONE);
                                }
                                // Rooms are read from the third element, so the size check guards
                                // get(2). A shorter response hides the room group.
                                if (searchDataLists.size() > 2) {
                                    if (searchDataLists.get(2).getRoomJson() != null && searchDataLists.get(2).getRoomJson().size() > 0) {
                                        isHasData = false;
                                        searchLiveList.addAll(searchDataLists.get(2).getRoomJson());
                                        gpLive.setVisibility(View.VISIBLE);
                                    } else {
                                        gpLive.setVisibility(View.GONE);
                                    }
                                } else {
                                    gpLive.setVisibility(View.GONE);
                                }
                            } else {
                                // A null or empty response hides both groups, shows a toast and
                                // the base empty state, and leaves isHasData true, so tvEmpty is
                                // shown as well.
                                gpUser.setVisibility(View.GONE);
                                gpLive.setVisibility(View.GONE);
                                ToastUtils.showShort("未搜索到数据");
                                showEmpty();
                            }

                            if (isHasData) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            } else {
                                tvEmpty.setVisibility(View.GONE);
                            }

                            // Hands the adapters the same list objects that were just refilled, so
                            // they redraw with the new results.
                            searchUserRecyAdapter.setNewData(searchUsers);
                            searchLiveRecyAdapter.setNewData(searchLiveList);
                        }

                        @Override
                        protected void onError(ApiException e) {

                        }

                        @Override
                        protected void onFail(int code, String msg) {

                        }

                        @Override
                        protected void onFinish() {
                            // Closes the loading dialog opened at the start of search().
                            hideDialogLoading();
                        }
                    });
        }
    }

    public void clearMsg() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                "确定删除全部历史记录?", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        // Deletes every stored keyword only after the user confirms with OK.
                        // Cancel leaves the table unchanged.
                        DbHelper.getInstance().getDaoSession().getSearchHistoryDao().deleteAll();
                        gpHistory.setVisibility(View.GONE);
                    }
                }).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.search_activity;
    }

    /**
     * room_key is split on "-" and read by position: 0 ip, 1 port, 2 password, 4 service id, 5
     * room name. For example, "a-b-0-x-s-n" gives ip "a", port "b", password "0", service "s" and
     * name "n". A key with fewer than six parts throws an index error, which the click handler
     * catches.
     */
    private void joinRoom(String room_key) {
        String[] split = room_key.split("-");
        String searchip = (split[0]);
        String searchport = (split[1]);
        String pwd = (split[2]);
        String searchserviceID = (split[4]);
        String currentRoomName = split[5];

        boolean isInOtherRoom = false;  //判斷是否在其他房間直播中

        // A non-empty roomNames means the user is already in a room. If that room's first name
        // differs from the tapped one, the user is asked to leave it and this method returns. If
        // it is the same room, the else branch below simply reopens the player.
        if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
            isInOtherRoom = true;
            if (!currentRoomName.equals(CommonUtils.getFirstOrNull(AppContants.roomNames))) {
                showExitDialogToOther(pwd, searchip, searchport, searchserviceID);
                return;
            }
        }
        if (!isInOtherRoom) {
            // A password part of "0" starts playback at once. Any other value opens the password
            // dialog.
            if (pwd.equals("0")) {
                AppUtils.startPlayActivity(this, searchip, searchport, searchserviceID, pwd);
            } else {
                showReportAndBlack(this, searchip, searchport, pwd, searchserviceID);
            }

        } else {  //如果在其他房間直播中
            // Returning to the current room closes the floating window and brings
            // LivePlayNewActivity forward, without rejoining.
            WindowUtil.getInstance().dismissWindow(true);
            ActivityUtils.startActivity(LivePlayNewActivity.class);
        }

    }

    /**
     * Static, so it depends only on its arguments. It opens a centred, cancelable dialog with a
     * password field. Empty input shows a toast. A wrong password shows a toast and leaves the
     * dialog open. A matching password finishes any running LivePlayNewActivity before starting
     * the new one, so only one player remains.
     */
    private static void showReportAndBlack(final Activity context, final String portsip, final String portsport, final String pwd, final String serviceID) {
        DialogPlus dialog2 = DialogPlus.newDialog(context)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_room_psd))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create();
        View contentView2 = dialog2.getHolderView();
        dialog2.show();
        EditText editPsd = contentView2.findViewById(R.id.edit_room_psd);
        contentView2.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                    return;
                }
                // The typed text is compared exactly with the password part of the room key,
                // without trimming.
                if (pwd.equals(editPsd.getText().toString())) {
                    if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }
                    AppUtils.startPlayActivity(context, portsip, portsport, serviceID, pwd);
                    dialog2.dismiss();
                } else {
                    ToastUtils.showShort("房间密码错误");
                }

            }
        });
        contentView2.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog2.dismiss());
    }


    /**
     * 和以前房間不是同一个才会进行提示
     */
    private void showExitDialogToOther(String pwd, String portsip, String portsport, String serviceID) {
        // Anchored to the current top activity instead of this one. The chain of steps runs only
        // when the user confirms with OK.
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "", "进入这个房间将退出之前的房间?", false,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // 退出直播房间通知
                        ExitChatRoomSendData exitChatRoomSendData = new ExitChatRoomSendData(SharepreferencesUtils.getString("user_ID", ""));
                        // The exit notice is sent before disconnect() below, so it goes out while
                        // the socket is still connected. The old player and floating window are
                        // then closed before the new room is entered.
                        ChatRoomSocketManger.getInstance().send(exitChatRoomSendData.toString());
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        WindowUtil.getInstance().dismissWindow(true);
                        ChatRoomSocketManger.getInstance().disconnect();
                        leaveOtherWangyiRoom(pwd, portsip, portsport, serviceID);
                    }
                }).show();
    }

    /**
     * Clearing roomNames first means a later joinRoom no longer sees an active room. The same
     * password-"0" rule as joinRoom then picks direct start or the password dialog. Any exception
     * is swallowed.
     */
    protected void leaveOtherWangyiRoom(String pwd, String portsip, String portsport, String serviceID) {


        try {

                AppContants.roomNames.clear();

            if (pwd.equals("0")) {
                AppUtils.startPlayActivity(this, portsip, portsport, serviceID, pwd);
            } else {
                showReportAndBlack(this, portsip, portsport, pwd, serviceID);
            }
        } catch (Exception ignore) {
        }
    }

}
