/*
 * Provides a shared screen shell for activities. onCreate builds a base layout with a toolbar,
 * inflates the subclass layout into its content frame, binds views with ButterKnife, optionally
 * covers that frame with a StateView and registers with EventBus, then runs the init hooks in a
 * fixed order. Subclasses change the shell through an ActivityConfig filled in
 * updateActivityConfig, and switch what the screen shows through the show methods and the loading
 * dialog. The activity is pushed onto ActivityManager on create and popped on destroy.
 */
package com.elderix.libbase.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.nukc.stateview.StateView;
import com.elderix.libbase.R;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.lifecycle.AndroidLifecycle;
import com.elderix.libbase.manage.ActivityManager;
import com.elderix.libbase.mvp.IView;
import com.elderix.libbase.utils.MyUtils;
import com.elderix.libbase.utils.ProgressLoadingDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SupportActivity implements IView {

    private final LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider(this);

    protected View mRootView;
    private ProgressLoadingDialog mProgressDialog;
    private ActivityConfig mConfig;
    protected StateView mStateView;

    protected Toolbar mToolbar;
    private TextView tvCenterTitle, tvRight;
    private Unbinder mUnbind;
    private FrameLayout flBaseContent;

    protected abstract int getLayout();

    /**
     * 初始化Presenter
     */
    protected void initPresenter() {}

    /**
     * 初始化控件
     */
    protected abstract void initView();

    protected void initData() {}

    /**
     * 初始化监听器
     */
    protected void initListener() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mConfig = new ActivityConfig();
        // 更新配置
        updateActivityConfig(mConfig);


        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
        // The base layout is inflated without a parent, and addContent fills it before
        // setContentView, so the subclass views exist when the hooks below run.
        this.mRootView = View.inflate(this, R.layout.activity_base, null);
        addContent();
        setContentView(this.mRootView);

        if (mConfig.isOpenEventBus()) {
            // The isRegistered check keeps a second register call from reaching EventBus, which
            // rejects registering the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        // The hooks run after views are bound, so initView can use ButterKnife fields;
        // initPresenter comes first so the later hooks can use a presenter.
        initPresenter();
        initView();
        initData();
        initListener();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置状态栏颜色
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_main_bg));
        if (mToolbar != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        }
        //状态栏按钮 浅色
        BarUtils.setStatusBarLightMode(this, false);
    }


    /**
     * 更新Activity的配置,必须在super前面
     */
    protected void updateActivityConfig(ActivityConfig activityConfig) {}

    private void addContent() {
        // Any exception here is rethrown, so onCreate fails instead of running the init hooks
        // on a half-built screen.
        try {
            initToolbar();
            flBaseContent = this.mRootView.findViewById(R.id.fl_base_content);
            // Passing the frame as root attaches the subclass layout to it, so the subclass layout
            // sits below the toolbar in the base layout.
            View.inflate(this, getLayout(), flBaseContent);
            this.mUnbind = ButterKnife.bind(this, mRootView);

            if (mConfig.isStateView()) {
                // Wraps the container from getInjectStateView, which by default is only the
                // content frame, so the loading, empty and retry screens leave the toolbar
                // visible; the retry button calls onRetry.
                mStateView = StateView.inject(getInjectStateView());
                mStateView.setOnRetryClickListener(this::onRetry);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected ViewGroup getInjectStateView() {
        return flBaseContent;
    }

    private void initToolbar() {
        this.mToolbar = this.mRootView.findViewById(R.id.toolbar);
        // The title and right text views are looked up and wired even when the toolbar is hidden,
        // so their setters still work but stay inside a GONE toolbar.
        tvCenterTitle = mToolbar.findViewById(R.id.tv_toolbar_center_title);
        tvRight = mToolbar.findViewById(R.id.tv_toolbar_right);
        tvRight.setOnClickListener(view -> setToolbarRightTextClick());
        if (!mConfig.isToolbar()) {
            mToolbar.setVisibility(View.GONE);
            return;
        }
        // Only a visible toolbar becomes the action bar; it shows the back arrow and hides the
        // default title in favour of the centred TextView.
        setSupportActionBar(this.mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_base_back_white));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    protected void setCenterTitle(String title) {
        // Null or empty titles are ignored, so this cannot clear a title that was set earlier.
        if (tvCenterTitle != null && !TextUtils.isEmpty(title)) {
            tvCenterTitle.setText(title);
        }
    }

    protected void setToolbarRightTextClick() {
    }

    protected void setToolbarRightText(String text) {
        // Non-empty text makes the right view visible; null or empty text is ignored, and nothing
        // here hides the view again.
        if (tvRight != null && !TextUtils.isEmpty(text)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        }
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressedSupport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        // All four show methods do nothing when the state view is turned off in the config.
        if (mStateView != null) {
            mStateView.showLoading();
        }
    }

    public void showEmpty() {
        if (mStateView != null) {
            mStateView.showEmpty();
        }
    }

    public void showRetry() {
        if (mStateView != null) {
            mStateView.showRetry();
        }
    }

    public void showContent() {
        if (mStateView != null) {
            mStateView.showContent();
        }
    }

    protected void onRetry() {
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
         // Streams composed with this transformer are ended when the activity reaches ON_DESTROY.
         return provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    protected void onDestroy() {
        if (mConfig.isOpenEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        super.onDestroy();
        if (mUnbind != null) {
            mUnbind.unbind();
        }
        ActivityManager.getInstance().popActivity(this);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e(getClass().getSimpleName());
    }

    public void showDialogLoading() {
        // Dismisses any dialog still showing from an earlier call so only one dialog is tracked;
        // the new one opens on the top activity, which may not be this one, with an empty message.
        hideDialogLoading();
        mProgressDialog = MyUtils.showLoadingDialog(ActivityUtils.getTopActivity(), "");
    }

    public void hideDialogLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
