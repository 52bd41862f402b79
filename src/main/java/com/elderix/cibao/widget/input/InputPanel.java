/*
 * Drives a chat input bar whose views already exist in the activity's layout: it finds them by id,
 * wires their clicks, and switches between the soft keyboard, an emoji picker and an actions panel
 * that is inflated only when first needed. Each show path first hides the other two and then
 * reveals its target through a 200 ms Handler post. Each hide path cancels its matching post, so a
 * fast toggle does not reveal a panel late. Text edits are capped and forwarded to one optional
 * extra watcher. Send, gift, scroll and toutiao events go out through PanelLitener, and in hailiao
 * mode the send button stays visible while the more button is hidden.
 */
package com.elderix.cibao.widget.input;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elderix.tutuyue.utils.BaseAction;
import com.elderix.tutuyue.utils.StringUtil;
import com.vocie.yidui.R;

import java.util.List;

/**
 * 聊天输入面板
 */
public class InputPanel {

    /**
     * Passed unchanged to ActionsPanel.init the first time the actions panel is built.
     */
    private List<BaseAction> actions;
    protected EditText messageEditText;
    // 控件
    protected LinearLayout messageActivityBottomLayout;
    protected View messageInputBar;
    protected View moreFuntionButtonInInputBar;
    protected View emojiButtonInInputBar;
    protected View giftButton;

    protected View sendMessageButtonInInputBar;
    /**
     * Null until the more button is first pressed, because the panel is inflated lazily in
     * addActionPanelLayout.
     */
    protected View actionPanelBottomLayout; // 更多布局
    protected EmoticonPickerView emoticonPickerView; // 贴图表情控件
    /**
     * Holds what View.inflate returned, which is messageActivityBottomLayout itself because a root
     * is passed; it is kept so initActionPanelLayout can search it.
     */
    View panview;
    /**
     * One Handler shared by all delayed show and hide posts, so removeCallbacks on it can cancel a
     * pending show.
     */
    protected Handler uiHandler;
    /**
     * 输入框状态 *
     */
    private boolean isKeyboardShowed = true; // 软键盘是否显示
    /**
     * Guards ActionsPanel.init so it runs once per inflated panel; it is reset to false whenever a
     * fresh panel is inflated.
     */
    private boolean actionPanelBottomLayoutHasSetup = false; // 更多布局已经初始化
    /**
     * Only one extra watcher is kept; setting another replaces the first rather than adding to it.
     */
    private TextWatcher aitTextWatcher;
    private Runnable showMoreFuncRunnable = new Runnable() {
        @Override
        public void run() {
            actionPanelBottomLayout.setVisibility(View.VISIBLE);
        }
    };
    private Runnable showTextRunnable = new Runnable() {
        @Override
        public void run() {
            showInputMethod(messageEditText);
        }
    };
    private IEmoticonSelectedListener listener;
    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };
    private Activity activity;
    private PanelLitener mListener;
    /**
     * Dispatches by view identity, except the toutiao button, which is matched by id; a toutiao
     * tap changes state only when a PanelLitener is set.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v == sendMessageButtonInInputBar) {
                onTextMessageSendButtonPressed();
            } else if (v == moreFuntionButtonInInputBar) {
                toggleActionPanelLayout();
            } else if (v == giftButton) {
                mListener.giftClick();
            } else if (v == emojiButtonInInputBar) {
                toggleEmojiLayout();
            } else if (v.getId() == R.id.button_toutiao) {
                if (mListener != null) {
                    // The flag flips on every tap, so the drawable and the value passed to
                    // toutiaoClick always agree with each other.
                    isToutiao = !isToutiao;
                    if (isToutiao) {
                        buttonToutiaoMessage.setBackgroundResource(com.vocie.yidui.R.drawable.toutiao);
                    } else {
                        buttonToutiaoMessage.setBackgroundResource(com.vocie.yidui.R.drawable.toutiao_normal);
                    }
                    mListener.toutiaoClick(isToutiao);
                }
            }
        }
    };
    /**
     * Starts false, so the first tap selects toutiao.
     */
    private boolean isToutiao;
    private ImageView buttonToutiaoMessage;
    /**
     * Created on the first collapse and then reused, so every later post schedules the same
     * Runnable instance.
     */
    private Runnable hideAllInputLayoutRunnable;
    private boolean isHailiao;

    /**
     * The order matters: init must find the views before listeners are attached to them, and
     * restoreText(false) then sets the first send-button state from whatever text is present.
     */
    public InputPanel(Activity activity, List<BaseAction> actions, PanelLitener onSendPublicMessage, boolean isHailiao) {
        this.activity = activity;
        this.mListener = onSendPublicMessage;
        this.actions = actions;
        uiHandler = new Handler();
        this.isHailiao = isHailiao;
        init();
        initInputBarListener();
        initTextEdit();
        restoreText(false);
    }

    private void init() {
        // The view lookups assume the activity has already set its content view; otherwise these
        // ids cannot be found.
        FrameLayout switchLayout = activity.findViewById(R.id.switchLayout);

        if (isHailiao) {
            switchLayout.setVisibility(View.VISIBLE);
        }

        messageActivityBottomLayout = (LinearLayout) activity.findViewById(R.id.messageActivityBottomLayout);
        messageInputBar = activity.findViewById(R.id.textMessageLayout);
        moreFuntionButtonInInputBar = activity.findViewById(R.id.buttonMoreFuntionInText);
        emojiButtonInInputBar = activity.findViewById(R.id.emoji_button);
        sendMessageButtonInInputBar = activity.findViewById(R.id.buttonSendMessage);
        messageEditText = (EditText) activity.findViewById(R.id.editTextMessage);
        emoticonPickerView = (EmoticonPickerView) activity.findViewById(R.id.emoticon_picker_view);
        buttonToutiaoMessage = (ImageView) activity.findViewById(R.id.button_toutiao);
        giftButton = (ImageView) activity.findViewById(R.id.gift_button);
    }

    private void initInputBarListener() {
        emojiButtonInInputBar.setOnClickListener(clickListener);
        sendMessageButtonInInputBar.setOnClickListener(clickListener);
        moreFuntionButtonInInputBar.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        buttonToutiaoMessage.setOnClickListener(clickListener);
    }

    public void addAitTextWatcher(TextWatcher watcher) {
        this.aitTextWatcher = watcher;
    }

    private void initTextEdit() {
        if (isHailiao) {
            moreFuntionButtonInInputBar.setVisibility(View.GONE);
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
        }

        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Returning false lets the EditText still handle the touch itself, so cursor placement and
        // focus work as usual while the panels close.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 点击输入框，切换到输入状态
                    switchToTextLayout(true);
                }

                return false;
            }
        });

        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkSendButtonEnable(messageEditText);
            }
        });

        // The start and count fields store the values from the last onTextChanged call.
        messageEditText.addTextChangedListener(new TextWatcher() {

            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
                if (aitTextWatcher != null) {
                    aitTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (aitTextWatcher != null) {
                    aitTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSendButtonEnable(messageEditText);
                int selectEnd = messageEditText.getSelectionEnd();
                // The watcher detaches itself while trimming, because each delete would otherwise
                // fire afterTextChanged again from inside this loop.
                messageEditText.removeTextChangedListener(this);
                // Deletes one character before the cursor per pass until the count is at most 1000
                // or the cursor reaches 0. For example, a paste that reaches 1003, with each
                // deleted character counting one, takes three passes and leaves the cursor three
                // places back.
                while (StringUtil.counterChars(editable.toString()) > 1000 && selectEnd > 0) {
                    editable.delete(selectEnd - 1, selectEnd);
                    selectEnd--;
                }
                messageEditText.setSelection(selectEnd);
                messageEditText.addTextChangedListener(this);
                if (aitTextWatcher != null) {
                    aitTextWatcher.afterTextChanged(editable);
                }
            }
        });
    }

    /**
     * Passing true empties the field first; either way, the send button state is recomputed.
     */
    public void restoreText(boolean clear) {
        if (clear) {
            messageEditText.setText("");
        }
        checkSendButtonEnable(messageEditText);
    }

    public String getEditText() {
        return messageEditText.getText().toString();
    }

    /**
     * Outside hailiao mode, the send button is enabled only for text that is not blank while the
     * field has focus. The else branch disables it but does not bring the more button back.
     */
    private void checkSendButtonEnable(EditText editText) {
        if (isHailiao) {
            return;
        }
        String textMessage = editText.getText().toString();
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(textMessage))
                && editText.hasFocus()) {
            moreFuntionButtonInInputBar.setVisibility(View.GONE);
            sendMessageButtonInInputBar.setVisibility(View.VISIBLE);
            sendMessageButtonInInputBar.setEnabled(true);
        } else {
            sendMessageButtonInInputBar.setEnabled(false);
        }
    }

    // 点击更多布局的Controller
    private void hideActionPanelLayout() {
        // Cancelling first stops a show that was posted within the last 200 ms from reopening the
        // panel after it has been hidden.
        uiHandler.removeCallbacks(showMoreFuncRunnable);
        if (actionPanelBottomLayout != null) {
            actionPanelBottomLayout.setVisibility(View.GONE);
        }
    }

    // 点击键盘布局的Controller
    private void switchToTextLayout(boolean needShowInput) {
        hideEmojiLayout();
        hideActionPanelLayout();

        messageEditText.setVisibility(View.VISIBLE);
        messageInputBar.setVisibility(View.VISIBLE);

        if (needShowInput) {
            uiHandler.postDelayed(showTextRunnable, 200);
        } else {
            hideInputMethod();
        }

    }

    // 显示软键盘
    private void showInputMethod(EditText editTextMessage) {
        // Focus comes before showSoftInput, since the keyboard is requested for this field.
        editTextMessage.requestFocus();
        // The cursor moves to the end only when the keyboard was last hidden, so a tap made while
        // it is open keeps its own cursor position.
        if (!isKeyboardShowed) {
            editTextMessage.setSelection(editTextMessage.getText().length());
            isKeyboardShowed = true;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editTextMessage, 0);
        }

        if (mListener != null) {
            // 自动滚动到底部（若已经在底部，无影响）
            mListener.doScrollToBottomN();
        }
    }

    private void hideInputMethod() {
        isKeyboardShowed = false;
        // Drops any keyboard show still pending from switchToTextLayout.
        uiHandler.removeCallbacks(showTextRunnable);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        }
        // Losing focus triggers the focus listener, which disables the send button outside hailiao
        // mode.
        messageEditText.clearFocus();
    }

    // 点击更多按钮的Controller
    private void showActionPanelLayout() {
        // Ensures the panel exists and has been set up before the delayed post makes it visible.
        addActionPanelLayout();
        hideEmojiLayout();
        hideInputMethod();
        // The panel appears 200 ms after the keyboard hide request, not at the same moment.
        uiHandler.postDelayed(showMoreFuncRunnable, 200);

        if (mListener != null) {
            // 自动滚动到底部（若已经在底部，无影响）
            mListener.doScrollToBottomN();
        }
    }

    // 点击表情按钮的Controller
    private void hideEmojiLayout() {
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    private void addActionPanelLayout() {

        if (actionPanelBottomLayout == null) {
            // This inflates only when no panel exists yet, so repeated presses of the more button
            // reuse one attached panel.
            panview = View.inflate(activity, R.layout.nim_message_activity_actions_layout, messageActivityBottomLayout);
            actionPanelBottomLayout = panview.findViewById(R.id.actionsLayout);
            actionPanelBottomLayoutHasSetup = false;
        }
        initActionPanelLayout(panview);

    }

    private void initActionPanelLayout(View view) {

        if (actionPanelBottomLayoutHasSetup) {
            return;
        }

        ActionsPanel.init(view, actions);

        actionPanelBottomLayoutHasSetup = true;
    }

    private void toggleActionPanelLayout() {
        // A null panel means it has never been shown, so this path opens it.
        if (actionPanelBottomLayout == null || actionPanelBottomLayout.getVisibility() == View.GONE) {
            showActionPanelLayout();
        } else {
            hideActionPanelLayout();
        }
    }

    private void toggleEmojiLayout() {
        // 隐藏/显示 表情布局
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
        } else {
            hideEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        hideInputMethod();
        hideActionPanelLayout();
        messageEditText.requestFocus();
        // Visibility is set right away as well, so the post only repeats a state that is already
        // applied; emoticonPickerView.show receives the listener set through setListener, which
        // may be null.
        uiHandler.postDelayed(showEmojiRunnable, 200);
        emoticonPickerView.setVisibility(View.VISIBLE);
        emoticonPickerView.show(listener);

        if (mListener != null) {
            // 自动滚动到底部（若已经在底部，无影响）
            mListener.doScrollToBottomN();
        }
    }

    // 发送文本消息
    private void onTextMessageSendButtonPressed() {
        // The text is sent as it stands; the field is left as it is unless the caller uses
        // restoreText(true).
        String text = messageEditText.getText().toString();
        if (mListener != null) {
            mListener.sendMessageN(text);
        }
    }

    // 收起所有面板，返回收起前是否有面板处于展开状态
    public boolean collapse(boolean immediately) {
        // Visibility is read before the hide is posted, so the return value reflects the state at
        // the time of the call.
        boolean respond = (emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE)
                || (actionPanelBottomLayout != null && actionPanelBottomLayout.getVisibility() == View.VISIBLE);
        hideAllInputLayout(immediately);
        return respond;
    }

    /**
     * 隐藏除Bar外所有的Layout
     *
     * @param immediately 立刻隐藏
     */
    private void hideAllInputLayout(boolean immediately) {
        if (hideAllInputLayoutRunnable == null) {
            hideAllInputLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    hideInputMethod();
                    hideActionPanelLayout();
                    hideEmojiLayout();
                }
            };
        }

        // If not immediate, hiding waits one double-tap timeout from ViewConfiguration.
        long delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        uiHandler.postDelayed(hideAllInputLayoutRunnable, delay);
    }


    public void setListener(IEmoticonSelectedListener listener) {
        this.listener = listener;
    }

    public interface PanelLitener {

        void sendMessageN(String text);

        void doScrollToBottomN();

        void toutiaoClick(boolean toutiao);

        void giftClick();

    }

}
