/*
 * A dialog fragment for building a shared song queue, held in the static
 * BaseLiveNewActivity.musicData, from three sources. It shows either that queue (type 1) or a list
 * of locally scanned songs plus a server song list (type 2), and it has a separate search panel
 * whose results come from a configurable URL. Picking a list song, or a search hit that resolves
 * to a play URL, appends it to musicData and inserts it through the song DAO. Picking a queued
 * song marks it playing, posts a Songpos event and closes the dialog. EventBus is registered from
 * onCreate until onDestroy so MusicConfigEvent messages can replace the search URL.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.live.BaseLiveNewActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.MusicConfigEvent;
import com.elderix.project.model.data.MusicDetailData;
import com.elderix.project.model.data.MusicSearchData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.bean.eventbus.Songpos;
import com.elderix.tutuyue.mvpactivity.live.adapter.ListMusicAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.SearchMusicAdapter;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.ScanMusicUtils;
import com.vocie.yidui.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicListFragment extends DialogFragment {

    /**
     * Search endpoint read by search(). It is static and mutable, so a MusicConfigEvent handled by
     * any instance replaces it for every later search in the process.
     */
    public static String queryMusic = "http://mobilecdn.kugou.com/api/v3/search/song?";

    /**
     * Backing list for the type 2 view: locally scanned songs followed by server songs, filled in
     * requestMusicData's success callback. Each Song's select flag records that it has already
     * been appended to musicData.
     */
    private List<Song> songList = new ArrayList<>();

    ListMusicAdapter mAdapter;

    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.tv_diange)
    TextView tvDiange;

    @BindView(R.id.tv_tuijian)
    TextView tvTuijian;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.recycle_view_search)
    RecyclerView mRvSearch;

    @BindView(R.id.edit_content)
    EditText mEtMusic;

    /**
     * Selects which list mAdapter shows: 1 means the musicData queue and anything else means
     * songList. It starts at 2 to match the initial adapter data, and the click handlers use it to
     * decide which list a row position indexes.
     */
    private int type = 2;


    /**
     * Toggled by tv_add; it is true while the search panel replaces the title bar and the main
     * list.
     */
    private boolean isSearch = false;


    private SearchMusicAdapter searchMusicAdapter;

    /**
     * Results of the last non-empty search. The list is cleared and refilled in place, so
     * searchMusicAdapter keeps referencing the same object, and a hit's select flag blocks adding
     * it again.
     */
    private List<MusicSearchData.DataBean.InfoBean> musicResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.cb_dialog);
        // Registration lasts the whole fragment lifetime, including before the view exists, so
        // onEventManThread null-checks tvAdd, which is unset until binding.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.music_list_fragment,container);
        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View v) {
        if(tvAdd!=null){
            tvAdd.setVisibility(View.VISIBLE);
        }
        ChatRoomSocketApi.getSearchMusicConfig();
        if (BaseLiveNewActivity.musicData != null) {
            tvDiange.setText("播放列表(" + BaseLiveNewActivity.musicData.size() + ")");
        }

        // Local songs are captured here but merged into songList only when requestMusicData
        // succeeds; on a network error they are not shown.
        mSongData = ScanMusicUtils.getMusicData(getContext());
        mRvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ListMusicAdapter(songList);
        searchMusicAdapter = new SearchMusicAdapter(musicResults);

        //设置搜索布局为空的时候

        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        searchMusicAdapter.setEmptyView(view1);
        // A second inflation is needed because one View can have only one parent, so the two
        // adapters cannot share an empty view.
        View view2 = LayoutInflater.from(getContext()).inflate(R.layout.view_empty1, null);
        mAdapter.setEmptyView(view2);
        mRecyclerView.setAdapter(mAdapter);
        mRvSearch.setAdapter(searchMusicAdapter);
        // A tap on a row's iv_use icon either switches playback to that queue entry (type 1) or
        // appends the songList entry to musicData (otherwise).
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.iv_use) {
                    if (type == 1) {  //播放列表


                        // In type 1, mAdapter shows musicData itself, so the row index i indexes
                        // musicData directly.
                        if (i < BaseLiveNewActivity.musicData.size()) {
                            if (BaseLiveNewActivity.musicData.get(i).isPlay()) {
                                return;
                            } else {
                                // Every play flag is cleared before the chosen one is set, so
                                // afterwards exactly one entry is marked playing.
                                for (int j = 0; j < BaseLiveNewActivity.musicData.size(); j++) {
                                    BaseLiveNewActivity.musicData.get(j).setPlay(false);
                                }
                                BaseLiveNewActivity.musicData.get(i).setPlay(true);
                                mAdapter.setNewData(BaseLiveNewActivity.musicData);
                                // Only the index is posted, so receivers must resolve it against
                                // musicData in its current order.
                                EventBus.getDefault().post(new Songpos(i));
                                dismiss();
                            }

                        }
                    } else {  //推荐列表
                        if(songList!=null&&songList.size()>i){
                            // The select flag stops the same songList entry from being appended
                            // twice. After adding, the list is re-rendered so the row can reflect
                            // the flag.
                            if (!songList.get(i).isSelect()) {
                                BaseLiveNewActivity.musicData.add(songList.get(i));
                                saveSongs(songList.get(i));
                                songList.get(i).setSelect(true);
                                tvDiange.setText("播放列表(" + BaseLiveNewActivity.musicData.size() + ")");
                                mAdapter.setNewData(songList);
                            }
                        }

                    }
                }
            }
        });

        // A long press on a row offers removal, but only while the queue (type 1) is shown.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ll && type == 1) {
                    try{
                        if (BaseLiveNewActivity.musicData!=null&&position < BaseLiveNewActivity.musicData.size()) {

                            // The entry flagged as playing cannot be removed; a toast is shown
                            // instead and no dialog opens.
                            if(BaseLiveNewActivity.musicData.get(position).isPlay()){
                                ToastUtils.showShort("当前歌曲正在播放，不支持移除");
                                return  false;
                            }
                            EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "温馨提示", "确定要移除当前歌曲吗？", "确定",
                                    "取消", true,
                                    new EasyAlertDialogHelper.OnDialogActionListener() {
                                        @Override
                                        public void doCancelAction() {
                                        }
                                        @Override
                                        public void doOkAction() {
                                            BaseLiveNewActivity.musicData.remove(position);
                                            mAdapter.setNewData(BaseLiveNewActivity.musicData);
                                            // The table is rewritten as a whole, delete all then
                                            // insert the remaining queue in one transaction, so
                                            // stored songs match musicData after a removal.
                                            DbHelper.getInstance().getDaoSession().getSongDao().deleteAll();
                                            DbHelper.getInstance().getDaoSession().getSongDao()
                                                    .insertInTx(BaseLiveNewActivity.musicData);
                                        }
                                    }).show();
                        }
                    }catch (Exception e){}

                }
                // Every branch returns false, so the long press is never reported as consumed.
                return false;
            }
        });
        // A tapped search hit is first resolved by hash into a playable song; hits already marked
        // selected are ignored.
        searchMusicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.iv_use) {
                    if (musicResults != null && musicResults.size() > 0) {
                        if (!musicResults.get(position).isSelect()) {
                            queryMusicDetail(musicResults.get(position).getHash(), position);
                        }
                    }
                }
            }
        });
        // This is started only after both adapters exist, because its callback writes into
        // mAdapter.
        requestMusicData();
        mEtMusic.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                AppLog.e("onKey" + event.getAction() + "  " + keyCode);
                // Only ACTION_DOWN is acted on, so one Enter press searches once instead of on
                // both down and up. Returning false lets the field still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return false;
            }
        });
    }

    /**
     * Fetches a hit's play URL, image and lyrics by hash, then builds a Song from the hit's
     * singer, name, type and hash plus those details. The Song is appended to musicData, the hit
     * is marked selected and the song is saved. position is re-checked against musicResults when
     * the reply arrives, because a newer search may have refilled the list in the meantime.
     */
    private void queryMusicDetail(String hash, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("hash", hash);
        Http.getHttpService()
                .getMusicDetailData("http://line.example:9001/Api/piaoliupingSearchMusic.aspx", params)
                .compose(CommonTransformer.compose())
                .subscribe(new Observer<MusicDetailData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MusicDetailData data) {
                        // Status 1 means success; other statuses show a toast. A success without a
                        // non-empty play_url adds nothing.
                        if (data.getStatus() == 1) {

                            if (data == null || !ObjectUtils.isNotEmpty(data.getData().getPlay_url())) {
                                return;
                            } else {
                                if (musicResults != null && musicResults.size() > position) {
                                    MusicSearchData.DataBean.InfoBean infoBean = musicResults.get(position);
                                    Song song = new Song();
                                    song.setSinger(infoBean.getSingername());
                                    song.setSong(infoBean.getSongname());
                                    song.setType(infoBean.getType());
                                    song.setHash(infoBean.getHash());
                                    song.setPath(data.getData().getPlay_url());
                                    song.setImg(data.getData().getImg());
                                    song.setLrc(data.getData().getLyrics());
                                    BaseLiveNewActivity.musicData.add(song);
                                    musicResults.get(position).setSelect(true);
                                    tvDiange.setText("播放列表(" + BaseLiveNewActivity.musicData.size() + ")");
                                    searchMusicAdapter.setNewData(musicResults);
                                    saveSongs(song);
                                    ToastUtils.showShort("添加成功");
                                }
                            }
                        } else {
                            ToastUtils.showShort("来晚了，音乐不在了~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("添加失败，请检查网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 搜索歌曲
     */
    private void search() {
        // A blank or whitespace-only keyword is rejected with a toast before any request is made.
        if (ObjectUtils.isEmpty(mEtMusic.getText().toString().trim())) {
            ToastUtils.showShort("搜索内容不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("format", "json");
        params.put("keyword", mEtMusic.getText().toString().trim());

        Http.getHttpService()
                .getMusicData(queryMusic, params)
                .compose(CommonTransformer.compose())
                .subscribe(new Observer<MusicSearchData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MusicSearchData data) {
                        if (data.getStatus() == 1) {
                            // An empty result set leaves the previous results in place, though the
                            // adapter is still refreshed.
                            if (ObjectUtils.isNotEmpty(data.getData().getInfo())) {
                                musicResults.clear();
                                musicResults.addAll(data.getData().getInfo());
                                // A hit is marked selected when its song name equals any queued
                                // song's name; for example, a hit named X shows as added if
                                // musicData holds a song named X. Matching is by name only.
                                for (int j = 0; j < musicResults.size(); j++) {

                                    for (int i = 0; i < BaseLiveNewActivity.musicData.size(); i++) {
                                        if (musicResults.get(j).getSongname().equals(BaseLiveNewActivity.musicData.get(i).getSong())) {
                                            musicResults.get(j).setSelect(true);
                                        }
                                    }
                                }

                            }
                            searchMusicAdapter.setNewData(musicResults);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("搜索失败，请检查网络");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Locally scanned songs, set in initView and read by requestMusicData's success callback.
     */
    private List<Song> mSongData;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestMusicData() {
        Map params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed before it is put into the map, so it covers only userid.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.get("Api/piaoliupingmusicmanager.aspx")
                .params(params)
                .execute(new HttpCallBack<List<Song>>() {
                    @Override
                    public void onError(HttpException e) {
                        if (tvAdd != null) {
                            tvAdd.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(List<Song> musicResults) {
                        // Local songs are appended first and server songs after them, so songList
                        // is ordered local then remote.
                        if (mSongData != null && mSongData.size() > 0) {
                            songList.addAll(mSongData);
                        }
                        if (ObjectUtils.isNotEmpty(musicResults) || ObjectUtils.isNotEmpty(songList)) {

                            if (songList != null) {
                                if (ObjectUtils.isNotEmpty(musicResults)) {
                                    songList.addAll(musicResults);
                                }
                                for (int j = 0; j < songList.size(); j++) {


                                    // Entries whose song name matches a queued song are pre-marked
                                    // selected, so they cannot be added a second time.
                                    for (int i = 0; i < BaseLiveNewActivity.musicData.size(); i++) {
                                        if (songList.get(j).getSong().equals(BaseLiveNewActivity.musicData.get(i).getSong())) {
                                            songList.get(j).setSelect(true);
                                        }
                                    }
                                }
                                mAdapter.setNewData(songList);
                            }

                        }
                        // When the server returns no songs, tv_add is hidden even if local songs
                        // were listed; on a request error it is made visible instead.
                        if (ObjectUtils.isEmpty(musicResults)) {
                            if (tvAdd != null) {
                                tvAdd.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * Receives clicks that the generated binding routes from the four clickable views.
     */
    @OnClick({R.id.tv_diange, R.id.tv_tuijian, R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_diange:
                tvDiange.setTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
                tvTuijian.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvDiange.setText("播放列表(" + BaseLiveNewActivity.musicData.size() + ")");
                // tvDiange switches to type 1 and hands the shared musicData list itself to the
                // adapter, stamping each entry with type 1.
                type = 1;
                if (BaseLiveNewActivity.musicData != null && BaseLiveNewActivity.musicData.size() > 0) {
                    for (int i = 0; i < BaseLiveNewActivity.musicData.size(); i++) {
                        BaseLiveNewActivity.musicData.get(i).setType(1);
                    }
                }

                mAdapter.setNewData(BaseLiveNewActivity.musicData);
                break;
            case R.id.tv_tuijian:
                // tvTuijian switches back to type 2, restamps every songList entry with type 2 and
                // shows songList.
                type = 2;
                tvDiange.setTextColor(ColorUtils.getColor(R.color.color_333333));
                tvTuijian.setTextColor(ColorUtils.getColor(R.color.color_1D9AFF));
                tvDiange.setText("播放列表(" + BaseLiveNewActivity.musicData.size() + ")");
                if (songList != null && songList.size() > 0) {
                    for (int i = 0; i < songList.size(); i++) {
                        songList.get(i).setType(2);
                    }
                }
                mAdapter.setNewData(songList);
                break;
            case R.id.tv_add:
                //搜索音乐
                if (!isSearch) {
                    isSearch = true;
                    tvAdd.setText("取消");
                    ivBack.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.VISIBLE);
                    llTitle.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    mRvSearch.setVisibility(View.VISIBLE);
                } else {
                    isSearch = false;
                    tvAdd.setText("搜索");
                    ivBack.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.GONE);
                    llTitle.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRvSearch.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Runs on the posting thread, which is EventBus's default mode. The message is dash-separated,
     * e.g. "1-U-x" shows tv_add, sets queryMusic to U and logs all three fields. With fewer than
     * two fields the split indexing throws before queryMusic changes, and the catch discards the
     * exception.
     */
    @Subscribe
    public void onEventManThread(MusicConfigEvent event) {
        try {
            String[] str = event.getMsg().split("-");
            if (str[0].equals("1")) {

                if (tvAdd != null) {
                    tvAdd.setVisibility(View.VISIBLE);
                }
            }
            queryMusic = str[1];

            AppLog.e(str[0] + "   " + str[1] + "   " + str[2]);
        } catch (Exception e) {

        }

    }

    /**
     * Inserts a single row. Callers do this right after appending to musicData, so the table grows
     * in step with the queue until a removal rewrites it.
     */
    private void saveSongs(Song s) {

        DbHelper.getInstance().getDaoSession().getSongDao().insert(s);

    }

}
