/*
 * Hosts a text input with a system emoticon panel, a send button, an "@" button and an over-limit
 * character counter, and keeps a list of friends mentioned as "@nick" in the text. initUI2 must
 * run first: it looks up the child views, builds the emoticon panel, wires the listeners and marks
 * the panel initialized, and getEditText, getText and getSendButton throw until then. Every edit
 * passes through the three TextWatcher methods. When one character is deleted at the end of a
 * known "@nick", beforeTextChanged records the range and onTextChanged removes the rest of it.
 * Every change updates the counter and, when updateCache is on, saves text and friends through the
 * cache helper. On send, emoticon spans become text codes and each known "@nick" becomes an
 * "@{uin:...,nick:...}" tag before the done callback gets the text, and restoreCache reads the
 * saved text and friend list back.
 */
package com.syteria.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.BaseConfig;
import com.syteria.friend.business.model.Friend;
import com.syteria.util.EmotcationUtils;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.ToolUtils;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;
import com.tencent.mobileqq.text.QQTextBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.BackspaceClickListener2;
import unnamed.EmoEditableFactory;
import unnamed.EmoticonCallbackImpl;
import unnamed.FriendSelectClickListener;
import unnamed.PanelTouchListener;
import unnamed.ShowEmoTipTask;
import unnamed.ShowEmoWindowTask;
import unnamed.TogglePanelClickListener;
import com.tencent.mobileqq.text.EmotcationConstants;
import com.tencent.mobileqq.text.QQText;

/**
 * Registers itself as the TextWatcher of its own CaptureEditText, so it sees every edit. Outside
 * code drives it through showInput, hideInput, showEmoticons and hideEmoticons, and hears back
 * through the five callback interfaces declared at the end of this class.
 */
public class EmoEditPanel extends RelativeLayout implements TextWatcher {
    // how many characters are scanned back for the start of an emoticon code
    private static final int MAX_EMOTICON_LENGTH = 6;
    /**
     * Static, so every panel hands this same factory to its edit text in initUI2.
     */
    public static Editable.Factory editableFactory = new EmoEditableFactory();
    /**
     * Panel height at the last container move seen by onLayout. An unchanged height is what lets a
     * downward move count as the keyboard closing.
     */
    private int lastHeight;
    private Activity activity;
    private View inputContainer;
    private Button sendButton;
    private ImageView emoticonToggle;
    private RelativeLayout emoticonContainer;
    private TextView countView;
    private CaptureEditText editText;
    private EmoEditPanel.OnAtClickCallback atClickCallback;
    private EmoEditPanel.OnCacelCallback cancelCallback;
    private EmoEditPanel.OnDoneCallback doneCallback;
    private EmoEditPanel.OnStateChangeCallback stateChangeCallback;
    private EmoEditPanel.OnTextChangeCallback textChangeCallback;
    private SystemEmoticonPanel emoticonPanel;
    /**
     * Set by showInput and readable by outside code. It lets callers record what the current input
     * is for.
     */
    public String inputTag;
    private int whiteColor;
    private View atButton;
    private int grayColor;
    /**
     * Top of the input container at the last onLayout. A value of 0 resets it without firing any
     * callback.
     */
    private int lastTop;
    private boolean atQunUser;
    private List friends = new ArrayList();
    private boolean allowEmpty = false;
    protected BusinessContentCacheDataHelper cacheHelper = new BusinessContentCacheDataHelper();
    private boolean initialized = false;
    /**
     * When false, afterTextChanged stops saving to the cache. Other calls to syncCache still save.
     */
    private boolean updateCache = true;
    private View.OnClickListener sendClickListener = new PanelSendClickListener(this);
    private View.OnClickListener emoticonClickListener = new TogglePanelClickListener(this);
    private View.OnClickListener atClickListener = new FriendSelectClickListener(this);
    private int emoticonStart = -1;
    private int emoticonEnd = -1;
    private String atToken = "";
    private int atStart = -1;
    private int atEnd = -1;
    private String atCandidate = "";
    private int maxAtWidth = 0;

    /**
     * Static accessors for the listener and task classes in the unnamed package, which cannot
     * reach these private members directly.
     */
    public static CaptureEditText accessEditText(EmoEditPanel panel) {
        return panel.editText;
    }

    public static EmoEditPanel.OnAtClickCallback accessAtClickCallback(EmoEditPanel panel) {
        return panel.atClickCallback;
    }

    public static EmoEditPanel.OnDoneCallback accessDoneCallback(EmoEditPanel panel) {
        return panel.doneCallback;
    }

    public static SystemEmoticonPanel accessEmoticonPanel(EmoEditPanel panel) {
        return panel.emoticonPanel;
    }

    public static String accessTextContent(EmoEditPanel panel) {
        return panel.getTextContent();
    }

    public static String accessEncodeAtTags(EmoEditPanel panel, String text) {
        return panel.encodeAtTags(text);
    }

    public static void accessClearFriends(EmoEditPanel panel) {
        panel.clearFriends();
    }

    public static boolean accessAllowEmpty(EmoEditPanel panel) {
        return panel.allowEmpty;
    }

    public EmoEditPanel(Context context) {
        super(context);
    }

    public EmoEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(value = 11)
    public EmoEditPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Guards the getters that hand out child views, because those views are only looked up by
     * initUI2.
     */
    private void checkInitialized() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVILdwad3KppxwCo2TQE1gUUbypEsuDp1fE=", 0);
        if (!this.initialized)
            throw new IllegalStateException("please call initUI() first");
    }

    private void resetAtCandidate() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLpfPbYjRSw1dGaoR5UiQ/g", 0);
        this.atCandidate = "";
        this.atStart = -1;
        this.atEnd = -1;
    }

    private void clearFriends() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKBiVUSwBOMyKEWkG6oL1uhnivA/P4xVL0=", 0);
        if (this.friends != null)
            this.friends.clear();
    }

    public void showToast(String message) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJCDpK8uXbqoSh+3rQbp+6mnivA/P4xVL0=", 0);
        ToastUtil.show(message);
    }

    /**
     * Clears the emoticon range and token only; the "@" fields are left untouched.
     */
    private void resetAtPosition() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLpfPbYjRSw1YzqFWIdHQWqnivA/P4xVL0=", 0);
        this.emoticonStart = -1;
        this.emoticonEnd = -1;
        this.atToken = "";
    }

    private void onStateRefresh() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKata+exSFpXPOrnzxrRtsbnivA/P4xVL0=", 0);
    }

    /**
     * Only flips the flag read by afterTextChanged. Nothing is saved or cleared at this point.
     */
    public void setUpdateCacheInternal(boolean updateCache) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJ1eZ6lcpSHzzrWnvdljv61NCohcEyNPECZwh5uslnjcMh2ytg3B+M7", 0);
        this.updateCache = updateCache;
    }

    /**
     * Creates a fresh helper if the field was set to null, so callers never get null.
     */
    public BusinessContentCacheDataHelper getCacheHelper() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJxa7I4zIb2z9U09ImwOTXL3MqDowyMli4+hatJa4R3Ew==", 0);
        if (this.cacheHelper == null)
            this.cacheHelper = new BusinessContentCacheDataHelper();
        return this.cacheHelper;
    }

    /**
     * Each friend becomes "@{uin:<id>,nick:<escaped nick>}", written back to back with no
     * separator. For example, id 12345 with name "a,b" gives "@{uin:12345,nick:a%2Cb}". An empty
     * or null list gives "".
     */
    public String serializeFriends() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKSORqgUBOLFFaKsUfzJL43VxodOMXoKWU=", 0);
        StringBuffer buffer = new StringBuffer();
        if (this.friends != null && this.friends.size() != 0) {
            Iterator iterator = this.friends.iterator();

            while (iterator.hasNext()) {
                Friend friend = (Friend) iterator.next();
                String nick = friend.name;
                // A friend without a name uses its id as the nick.
                if (nick == null)
                    nick = "" + friend.id;

                // '%' is escaped first so that the "%2C" and "%7D" added next are not escaped
                // again. Escaping ',' and '}' keeps the nick from ending the uin or the tag early
                // when parseAtFriends reads it back.
                nick = nick.replace("%", "%25").replace(",", "%2C").replace("}", "%7D");
                buffer.append("@{uin:" + friend.id + ",nick:" + nick + "}");
            }
        }

        return buffer.toString();
    }

    public void setAtqunUser(boolean atQunUser) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVICezB0xSj0QnY2635mzm//X2X3V4kNuCOeK8D8/jFUvQ==", 0);
        this.atQunUser = atQunUser;
    }

    /**
     * Works only while the input is visible and the emoticon panel is hidden. ShowEmoTipTask runs
     * 50 ms after focus is requested.
     */
    public void focusEditText() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIBMui1W0lufaM89J3QOM9DzFGxyq7KRQ0=", 0);
        if (this.editText != null && this.isEditVisible() && !this.isEmoticonPanelShowing()) {
            this.editText.requestFocus();
            this.getHandler().postDelayed(new ShowEmoTipTask(this), 50L);
        }

    }

    // Reads "@{uin:<uin>,nick:<escaped nick>}" entries into the friend list
    public void parseAtFriends(String text) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIZ86SlzNIl4zF7EN3eGISOZbR6ZTG/PcezRlxA7n5wGw==", 0);
        // Empty or null text leaves the current friend list and maxAtWidth untouched. Any other
        // text replaces both.
        if (!TextUtils.isEmpty(text)) {
            this.maxAtWidth = 0;
            if (this.friends == null) {
                this.friends = new ArrayList();
            } else {
                this.friends.clear();
            }

            int position = 0;

            while (true) {
                // For "@{uin:12345,nick:Bob}", uinStart is 0 and the first comma is at 11, so the
                // uin is substring(6, 11), "12345". The nick then runs from 17 up to the '}' at
                // 20, giving "Bob" and a maxAtWidth of 4.
                int uinStart = text.indexOf("@{uin:", position);
                int uinEnd = text.indexOf(",", position);
                // Parsing stops at the first entry with no "@{uin:" or comma, or whose comma comes
                // before the end of "@{uin:". Friends read so far are kept.
                if (uinStart == -1 || uinEnd == -1 || uinEnd < "@{uin:".length() + uinStart)
                    return;

                position = uinEnd + 1;
                // The text between "@{uin:" and the comma must be a decimal long. Otherwise
                // Long.parseLong throws NumberFormatException out of this method.
                long uin = Long.parseLong(text.substring(uinStart + "@{uin:".length(), uinEnd));
                // A uin below 10001 adds no friend. The scan resumes just past its comma.
                if (uin >= 10001L) {
                    int nickStart = text.indexOf("nick:", position);
                    int nickEnd = text.indexOf("}", position);
                    if (nickStart != -1 && nickEnd != -1 && nickEnd >= "nick:".length() + nickStart) {
                        position = nickEnd + 1;
                        String nick = text.substring(nickStart + "nick:".length(), nickEnd);
                        // Decoding undoes serializeFriends with "%25" last. For example,
                        // "50%25%2Cx" gives "50%25,x" and then "50%,x", so a literal "%2C" in a
                        // nick is not turned into a comma.
                        nick = nick.replace("%2C", ",").replace("%7D", "}").replace("%25", "%");
                        Friend friend = new Friend();
                        friend.id = uin;
                        friend.name = nick;
                        String atText = "@" + nick;
                        this.maxAtWidth = this.maxAtWidth < atText.length() ? atText.length() : this.maxAtWidth;
                        this.friends.add(friend);
                        continue;
                    }
                    return;
                }
            }
        }

    }

    /**
     * Saves nothing while the cache helper has no unikey. Otherwise it passes the raw editor text,
     * the serialized friends (or "" when there are none) and the caller's type number to
     * saveContent.
     */
    public void syncCache(int type) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIyn3yBJ7GAz9nIJc4A2oX2oIuD9JLtQRI3pPQlANlvQw==", 0);
        if (!TextUtils.isEmpty(this.getCacheHelper().getUnikey())) {
            String friendsText = "";
            if (this.friends != null && this.friends.size() > 0) {
                friendsText = this.serializeFriends();
                if (friendsText == null)
                    friendsText = "";
            }

            this.getCacheHelper().saveContent(this.getText(), friendsText, type);
        }

    }

    // Cached content is "<text><{@QzOnEaT@}><serialized friends>"
    public boolean setTextWithFriends(String content) {
        // For "hi @Bob<{@QzOnEaT@}>@{uin:12345,nick:Bob}", the editor gets "hi @Bob" with the
        // cursor at its end, and the friend list is rebuilt from the part after the marker. Text
        // without the marker is set as it is, and empty content returns false.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVISjoNBW4YIa9U09ImwOTXLh+PiYwcd5kSzRlxA7n5wGw==", 0);
        boolean result = false;
        if (!TextUtils.isEmpty(content)) {
            int separator = content.lastIndexOf("<{@QzOnEaT@}>");
            if (separator != -1) {
                // lastIndexOf is used, so if the text itself contains the marker, only the last
                // occurrence splits off the friend list.
                String friendsText = content.substring("<{@QzOnEaT@}>".length() + separator);
                // A marker at index 0 means there is no text before it. The method returns false
                // without touching the editor or the friend list.
                if (separator == 0)
                    return false;

                content = content.substring(0, separator);
                this.parseAtFriends(friendsText);
            }

            this.getEditText().setText(content);
            this.getEditText().setSelection(content.length());
            result = true;
        }

        return result;
    }

    /**
     * Returns false when the cache holds nothing usable, and the editor is then left as it was.
     */
    public boolean restoreCache() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVISjoNBW4YIa9U09ImwOTXLerHDJ0okUx8=", 0);
        return this.setTextWithFriends(this.getCacheHelper().getContent());
    }

    public void refresh() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJVcsOyOSBlGPK1nj4L+rdk5ZcYdawRgQXGMKEPftP3wg==", 0);
        this.onStateRefresh();
    }

    /**
     * Passing true enables the send button at once. Passing false changes the button only at the
     * next updateCounter, which runs on the next text change.
     */
    public void setAllowEmpty(boolean allowEmpty) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVICezB0xSj0QpG2L2MOtp4wCt6wHvGmXTmAQZRRTibFkA==", 0);
        this.allowEmpty = allowEmpty;
        if (allowEmpty && this.sendButton != null) {
            this.sendButton.setEnabled(true);
            this.sendButton.setSelected(true);
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Infers keyboard state from moves of the input container. For example, a top moving from
        // 800 to 400 calls onPanelShown(400). A move back from 400 to 800 with the panel height
        // unchanged calls onPanelHidden.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLVyXQyeBhtuOp+ktqTQpbyiFszoAGpWMV6ud+klgojcB+IcA4hNzqR", 0);
        super.onLayout(changed, left, top, right, bottom);
        if (this.inputContainer != null) {
            int containerTop = this.inputContainer.getTop();
            int previousTop = this.lastTop;
            // A top of 0 is recorded without any callback or height update, so the next non-zero
            // top is compared against 0.
            if (containerTop == 0) {
                this.lastTop = containerTop;
            } else if (containerTop != previousTop) {
                this.lastTop = containerTop;
                // container moved down without a height change: the keyboard went away
                if (containerTop > previousTop && this.getHeight() == this.lastHeight) {
                    if (this.stateChangeCallback != null)
                        this.stateChangeCallback.onPanelHidden();
                } else if (this.stateChangeCallback != null) {
                    this.stateChangeCallback.onPanelShown(containerTop);
                }

                this.lastHeight = this.getHeight();
            }
        }

    }

    @TargetApi(value = 11)
    public void initUI2(Activity activity) {
        // Must run once, before getEditText, getText or getSendButton. The activity is stored
        // first because initEmoticonPanel builds the emoticon panel with it, and the initialized
        // flag is set last.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKata+exSFpXDsQwmfKG+dV0vJM+GW/xRM=", 0);
        this.activity = activity;
        this.whiteColor = this.getContext().getResources().getColor(android.R.color.white);
        this.grayColor = this.getContext().getResources().getColor(2131361979);
        this.inputContainer = this.findViewById(2131233915);
        this.editText = (CaptureEditText) this.findViewById(2131233919);
        this.emoticonContainer = (RelativeLayout) this.findViewById(2131233760);
        this.editText.setEditableFactory(editableFactory);
        this.countView = (TextView) this.findViewById(2131233920);
        // Value 1 is View.LAYER_TYPE_SOFTWARE, so the edit text is drawn in software.
        if (Build.VERSION.SDK_INT >= 11)
            this.editText.setLayerType(1, null);

        // From here on, each edit goes through beforeTextChanged, onTextChanged and
        // afterTextChanged of this panel.
        this.editText.addTextChangedListener(this);
        this.editText.setContainer(this);
        this.editText.requestFocus();
        this.editText.setOnTouchListener(new PanelTouchListener(this));
        this.sendButton = (Button) this.findViewById(2131233921);
        this.sendButton.setOnClickListener(this.sendClickListener);
        // The button stays disabled until updateCounter sees text or setAllowEmpty(true) is
        // called.
        this.sendButton.setEnabled(false);
        this.sendButton.setSelected(false);
        this.initEmoticonPanel();
        this.emoticonToggle = (ImageView) this.findViewById(2131233917);
        this.emoticonToggle.setOnClickListener(this.emoticonClickListener);
        this.onStateRefresh();
        this.atButton = this.findViewById(2131233916);
        this.atButton.setOnClickListener(this.atClickListener);
        this.initialized = true;
    }

    private void initEmoticonPanel() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJj1ajDlXMy1DbqqFAe12RhnivA/P4xVL0=", 0);
        // Typed emoticons arrive through EmoticonCallbackImpl, and the panel's delete key goes to
        // BackspaceClickListener2.
        this.emoticonPanel = new SystemEmoticonPanel(this.activity, new EmoticonCallbackImpl(this));
        this.emoticonPanel.deleteView.setOnClickListener(new BackspaceClickListener2(this));
        // The width matches the parent, and the height is 150 dp in pixels, truncated. For
        // example, density 2.75 gives 412.5, which becomes 412.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, (int) (150.0F * BaseConfig.getDensity()));
        this.emoticonPanel.setBackgroundResource(2130837628);
        // With no container found, the panel is built but never attached, and showing it then has
        // no visible effect.
        if (this.emoticonContainer != null) {
            this.emoticonContainer.removeAllViews();
            this.emoticonContainer.addView(this.emoticonPanel, params);
        }

        // The panel starts hidden.
        this.emoticonPanel.setVisibility(View.GONE);
    }

    public boolean isEmoticonPanelShowing() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJlvFI3j+iNhQPiLIdKx5tEOw3e1kqO5aE=", 0);
        // True only while the panel exists and is VISIBLE. GONE and INVISIBLE both count as
        // hidden.
        return this.emoticonPanel != null && this.emoticonPanel.getVisibility() == View.VISIBLE && this.emoticonPanel != null && this.emoticonPanel.getVisibility() == View.VISIBLE;
    }

    public void setOnDoneCallback(EmoEditPanel.OnDoneCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLNyI6EoaK4a37ULL5/t5msMrmRMXCbtIoCQq50l+HNKaMXehILmkYR", 0);
        this.doneCallback = callback;
    }

    public void setOnContentChangeCallback(EmoEditPanel.OnTextChangeCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLNyI6EoaK4a7N8x57T/InqA2BQeXbfwiZVuRAsqLIgDQ7tQQ0o4PoAm2okcdpEVHUg74dAb2k/zA==", 0);
        this.textChangeCallback = callback;
    }

    public void setOnCacelCallback(EmoEditPanel.OnCacelCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLNyI6EoaK4ayOJO+ehoqSWVbkQLKiyIA0jiTvnoaKklhANxAyDQvg0", 0);
        this.cancelCallback = callback;
    }

    public void setAtClickProcessor(EmoEditPanel.OnAtClickCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVICezB0xSj0Qt8BajiOOFYqjjFgbnzXj7bAAgGHN/NmeArIl7BPIDXCn4OTSddYaHg=", 0);
        this.atClickCallback = callback;
    }

    public void setStateChangeCallback(EmoEditPanel.OnStateChangeCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLE/Cqif//Jx9lhGvgI7sou5wjScIsc9L+0almNKVu0Ry+e2alG5r2nINqRSU2Y3q2eK8D8/jFUvQ==", 0);
        this.stateChangeCallback = callback;
    }

    /**
     * The hint is run through EmotcationUtils.toDisplayText before display, and an empty hint
     * falls back to a string resource.
     */
    public void showInput(String hint, String tag) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLYO4t/osUChxzTYOPlkPtjmwCpqPzvDBijSYXYfqjpoka8UMU2B3Pr", 0);
        this.inputTag = tag;
        // ShowEmoWindowTask runs on the shared "Normal_HandlerThread" rather than on the UI
        // thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ShowEmoWindowTask(this));
        this.inputContainer.setVisibility(View.VISIBLE);
        // While the emoticon panel is up, focus, hint and keyboard are left
        // alone.
        if (this.emoticonPanel.getVisibility() != View.VISIBLE) {
            this.editText.requestFocus();
            this.editText.setHint("");
            if (!TextUtils.isEmpty(hint)) {
                String displayHint = EmotcationUtils.toDisplayText(hint);
                this.editText.setHint(displayHint);
            } else {
                this.editText.setHint(2131560975);
            }

            ToolUtils.showKeyboard(this.getContext(), this.editText);
        }

    }

    /**
     * Throws IllegalStateException before initUI2 has run.
     */
    public View getSendButton() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKlmdms/IsaYeQ6wUapmGgTx/9ETe3c8ug=", 0);
        this.checkInitialized();
        return this.sendButton;
    }

    /**
     * The keyboard is asked to close first. The panel appears 200 ms later through
     * ShowEmoticonPanelTask, and the toggle icon changes at once.
     */
    public void showEmoticons() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLYO4t/osUCh6C6uBdmFXrMzFGxyq7KRQ0=", 0);
        ToolUtils.hideKeyboard(this.getContext(), this.editText);
        this.emoticonToggle.setImageResource(2130839361);
        this.getHandler().postDelayed(new ShowEmoticonPanelTask(this), 200L);
    }

    /**
     * Restores the keyboard only if the input container is still visible, so hiding emoticons
     * after hideInput does not bring the keyboard back.
     */
    public void hideEmoticons() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJwB0Tc4sgvJKC6uBdmFXrMzFGxyq7KRQ0=", 0);
        this.emoticonPanel.setVisibility(View.GONE);
        this.emoticonToggle.setImageResource(2130839360);
        if (this.inputContainer.getVisibility() == View.VISIBLE)
            ToolUtils.showKeyboard(this.getContext(), this.editText);

    }

    public boolean isEditVisible() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIfP6vjJWroSo1lkwtEwuSAeMDs1KKQUWmeK8D8/jFUvQ==", 0);
        return this.inputContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * keepFriends is true on send and false on cancel. It decides whether the friend list survives
     * and whether the cancel callback runs.
     */
    public void hideInput(boolean keepFriends) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJwB0Tc4sgvJBzTYOPlkPtjS8TsdWhUKw+4AfLcrKxUdg==", 0);
        if (this.inputContainer.getVisibility() == View.VISIBLE) {
            ToolUtils.hideKeyboard(this.getContext(), this.editText);
            this.emoticonToggle.setImageResource(2130839360);
            // The container keeps its layout space.
            this.inputContainer.setVisibility(View.INVISIBLE);
            if (this.stateChangeCallback != null)
                this.stateChangeCallback.onPanelHidden();

            // The cache save runs before the editor is emptied, so syncCache gets the text still
            // in the editor. The setText("") that follows fires the watcher again, and with
            // updateCache on, that calls syncCache(2) with empty text.
            this.syncCache(1);
            this.editText.setText("");
            if (!keepFriends)
                this.clearFriends();

            this.maxAtWidth = 0;
        }

        // The emoticon panel is closed whether or not the input container was visible.
        if (this.emoticonPanel != null && this.emoticonPanel.getVisibility() == View.VISIBLE) {
            this.emoticonToggle.setImageResource(2130839360);
            this.emoticonPanel.setVisibility(View.GONE);
        }

        // The send path passes keepFriends as true, so this callback fires only on a cancel.
        if (this.cancelCallback != null && !keepFriends)
            this.cancelCallback.onCancel(this.editText.getEditableText().toString());

    }

    private boolean canMatchEmoticon() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJXqO+tln+gXzN/s9GM3lBZ", 0);
        return false;
    }

    /**
     * True only when both ends are set and some candidate text was captured by beforeTextChanged.
     */
    private boolean hasAtRange() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJXqO+tln+gX+KT+oupLuwR", 0);
        return this.atStart != -1 && this.atEnd != -1 && this.atCandidate != null && this.atCandidate.length() > 0;
    }

    private int findEmoticonStart(CharSequence text, int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLnXMfI/0xNlDo3GeZm+iqwj0RD7fqjZ+UWGts3S3B41Tek9CUA2W9D", 0);
        if (text != null && text.length() > 1) {
            int index = text.length() <= position ? text.length() : position;
            for (int count = 1; index >= 0 && count <= MAX_EMOTICON_LENGTH; count++, index--) {
                if (text.charAt(index) == '/')
                    return index;
            }
            return -1;
        }

        return -1;
    }

    // Scans back from the position for an '@' that starts a known friend's "@nick"
    private int findAtStart(CharSequence text, int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLnXMfI/0xNlIVRT1idtf4WuCIajlEQ45hgLJ+D7IioSnoaA12gNtfe", 0);
        if (text != null && text.length() > 1) {
            int index;
            if (text.length() > position)
                index = position;
            else
                index = text.length();

            for (int count = 1; index >= 0 && count <= this.maxAtWidth; count++, index--) {
                // Only an '@' whose text up to and including position equals a known "@nick",
                // ignoring case, counts. A stray '@' inside the scanned window is passed over.
                if (text.charAt(index) == '@' && this.matchFriendAt(text.toString().substring(index, position + 1), false))
                    return index;
            }
            return -1;
        }

        return -1;
    }

    private boolean isEmoticonText() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKbtz0wbdYJKUpzwR9R4E+1LsIarWCOlUc=", 0);
        if (this.canMatchEmoticon()) {
            int count = EmotcationUtils.emoticonNames.length;

            for (int index = 0; index < count; ++index) {
                String name = EmotcationUtils.emoticonNames[index];
                if (name != null && name.equalsIgnoreCase(this.atToken) || this.atToken != null && this.atToken.equalsIgnoreCase("/嘘")) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Compares case-insensitively against "@" plus each friend's name. With remove set, it needs a
     * pending "@" range and drops the first matching friend. Both callers in this class pass
     * false, so the list is never changed here.
     */
    private boolean matchFriendAt(String text, boolean remove) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKbtz0wbdYJKXlIkVDBD0yQFzO/lsm3GwNAwfE+2nQyHQ==", 0);
        if ((this.hasAtRange() || !remove) && this.friends != null) {
            int size = this.friends.size();

            for (int index = 0; index < size; index++) {
                Friend friend = (Friend) this.friends.get(index);
                if (friend != null && friend.name != null && text != null && text.equalsIgnoreCase("@" + friend.name)) {
                    if (remove)
                        this.friends.remove(index);

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLwvPa5Va2vW1N2gRrYGjdnyP33s4mnMWFDmD1paubfzv75d8PJUQ4MeDfswQV0X4g=", 0);
        // a single character is being deleted: check whether it ends an "@nick"
        if (count == 1 && after == 0)
            try {
                this.atStart = this.findAtStart(text, start);
                if (this.atStart == -1) {
                    this.resetAtCandidate();
                } else {
                    this.atEnd = start;
                    // For the "hi @Bob" example this records atStart 3, atEnd 6 and the candidate
                    // "@Bob".
                    this.atCandidate = text.toString().substring(this.atStart, this.atEnd + 1);
                    this.resetAtPosition();
                    QZLog.debug("Edit", "atStatr=" + this.emoticonStart + ",atEnd=" + this.emoticonEnd + ",tmp=" + this.atCandidate);
                }
            } catch (Exception e) {
                this.resetAtPosition();
                this.resetAtCandidate();
            }

        // Records the line count before the change for CaptureEditText.
        if (this.editText != null)
            this.editText.setBeforeChangeLineCount(this.editText.getLineCount());

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLfXN929UDoJbORw2ZJ5K0MxPxYLjrLS0YWGts3S3B41crNv4cEq14uN6T0JQDZb0M=", 0);
        // The watcher is detached while this method deletes text, so its own edits do not re-enter
        // these callbacks. It is attached again before the content callback.
        this.editText.removeTextChangedListener(this);
        if (text == null) {
            this.editText.addTextChangedListener(this);
            this.resetAtPosition();
            this.resetAtCandidate();
        } else {
            if (this.isEmoticonText())
                this.editText.getEditableText().delete(this.emoticonStart, this.emoticonEnd);

            // removes the rest of a partly deleted "@nick"
            if (this.matchFriendAt(this.atCandidate, false))
                this.editText.getEditableText().delete(this.atStart, this.atEnd);

            this.resetAtPosition();
            this.resetAtCandidate();
            this.updateCounter();
            this.editText.addTextChangedListener(this);
            // The callback gets the change as the editor reported it, even when this method
            // deleted more text afterwards.
            if (this.textChangeCallback != null)
                this.textChangeCallback.onContentChanged(text.toString(), start, before, count);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVKLTElV8/5eJfIpZ9ffBwpHXwZVszXq2zvw+mrUNhkEFQ==", 0);
        if (this.updateCache)
            this.syncCache(2);

    }

    /**
     * Appends to the current list and keeps duplicates. maxAtWidth is not changed.
     */
    public void setFriendOnly(List friendList) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVK4NC28TDOkFbqI1nDVRfoji4ZJ9v1gVuY=", 0);
        if (friendList == null) {
            throw new NullPointerException("Friend List is null");
        } else {
            this.friends.addAll(friendList);
        }
    }

    public void setFriendOnly(Friend friend) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVK4NC28TDOkFbqI1nDVRfojl7a+q+TGm+yeK8D8/jFUvQ==", 0);
        // Throws the same message as the list version when given a null friend.
        if (friend == null) {
            throw new NullPointerException("Friend List is null");
        } else {
            this.friends.add(friend);
        }
    }

    // Replaces each "@nick" of a known friend with its "@{uin:...,nick:...}" tag
    private String encodeAtTags(String text) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLb6ghyG0MXsanu8Q7R5eJGTu/jvSiJk/+eK8D8/jFUvQ==", 0);
        if (text == null)
            text = "";
        else if (this.friends != null && this.friends.size() != 0) {
            // Longer nicks go first, so that a nick which is a prefix of another cannot break it.
            List sorted = new ArrayList(this.friends);
            Collections.sort(sorted, new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    String na = ((Friend) a).name, nb = ((Friend) b).name;
                    return (nb == null ? 0 : nb.length()) - (na == null ? 0 : na.length());
                }
            });
            Iterator iterator = sorted.iterator();

            while (iterator.hasNext()) {
                Friend friend = (Friend) iterator.next();
                String nick = friend.name;
                // Only the tag falls back to the id. The text to find still uses the raw name.
                if (nick == null)
                    nick = "" + friend.id;

                nick = nick.replace("%", "%25").replace(",", "%2C").replace("}", "%7D");
                String tag = "@{uin:" + friend.id + ",nick:" + nick + "}";
                String atText = "@" + friend.name;
                // Friends without a name are skipped. The text to find uses the raw name, while
                // the tag carries the escaped nick.
                if (!TextUtils.isEmpty(friend.name) && text.contains(atText))
                    text = StringUtil.replaceText(atText, text, tag);
            }
        }

        return text;
    }

    public void addFriendsFromIntent(Intent intent) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIBMui1W0lufbd1LuoodHXESMh4dhFOHO4Ah3AhoWeftQ==", 0);
        if (intent != null && intent.getExtras() != null) {
            ArrayList records = intent.getParcelableArrayListExtra("result_set");
            if (records != null) {
                String atText = "";

                for (Object item : records) {
                    SelectMemberActivity.ResultRecord record = (SelectMemberActivity.ResultRecord) item;
                    Friend friend = new Friend();
                    if (!TextUtils.isEmpty(record.name)) {
                        // A record without a name uses its uin string as the name.
                        friend.name = record.name;
                    } else {
                        friend.name = record.uin;
                    }

                    long uin;
                    try {
                        // A uin that is not a number skips the record, and the loop moves on to
                        // the next one.
                        uin = Long.valueOf(record.uin);
                    } catch (NumberFormatException e) {
                        continue;
                    }

                    friend.id = uin;
                    // A uin of 0 is neither added nor inserted.
                    if (friend.name != null && friend.id != 0L) {
                        if (this.friends == null)
                            this.friends = new ArrayList();

                        this.friends.add(friend);
                        String friendAt = "@" + friend.name;
                        atText = atText + friendAt;
                        this.maxAtWidth = this.maxAtWidth < friendAt.length() ? friendAt.length() : this.maxAtWidth;
                    }
                }

                if (!TextUtils.isEmpty(atText))
                    StringUtil.insertText(atText, this.editText.getSelectionStart(), this.editText);
            }
        }

    }

    public EditText getEditText() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLeyIiHbX/OXA9lhOXZ2cU0", 0);
        this.checkInitialized();
        return this.editText;
    }

    /**
     * When the editor holds a QQTextBuilder, its plain text is returned, with emoticons as their
     * codes. Any other Editable is returned as its raw string. Returns "" before initUI2.
     */
    private String getTextContent() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVIMRM13MAvPD2jJqbJfudM2zFGxyq7KRQ0=", 0);
        if (this.editText == null) {
            return "";
        } else {
            if (this.editText.getText() instanceof QQTextBuilder) {
                QQTextBuilder builder = (QQTextBuilder) this.editText.getText();
                if (builder != null)
                    return builder.toPlainText();
            }
            return this.editText.getEditableText().toString();
        }
    }

    /**
     * Returns the editor's raw string, with no emoticon codes and no "@" tags. Throws before
     * initUI2.
     */
    public String getText() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLeyIiHbX/OXAUZbycl11ych8ubJHzu+kU=", 0);
        this.checkInitialized();
        return this.editText.getEditableText().toString();
    }

    // Enables the send button and shows how far the text is over the 500 character limit
    private void updateCounter() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLfXN929UDoJVUTrktKoLTAxjChD37T98I=", 0);
        int length = this.getTextLength();
        if (length > 0) {
            this.sendButton.setEnabled(true);
            this.sendButton.setSelected(true);
        } else if (!this.allowEmpty) {
            this.sendButton.setEnabled(false);
            this.sendButton.setSelected(false);
        } else {
            this.sendButton.setEnabled(true);
            this.sendButton.setSelected(true);
        }

        // For 512 characters, remaining is -12, so "-12" is shown in the warning color. At 500 or
        // fewer, the counter is hidden and takes no space.
        int remaining = 500 - length;
        if (remaining < 0) {
            String countText = "-" + Math.abs(remaining);
            int color = this.getResources().getColor(2131361950);
            this.countView.setTextColor(color);
            this.countView.setText(countText);
            if (this.countView.getVisibility() != View.VISIBLE)
                this.countView.setVisibility(View.VISIBLE);
        } else if (this.countView.getVisibility() != View.GONE) {
            this.countView.setVisibility(View.GONE);
        }

    }

    /**
     * Counts the characters in the Editable. An emoticon counts by the characters its span covers,
     * not by the length of its code.
     */
    private int getTextLength() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVJxa7I4zIb2z24MrDA98G+6BojdTl6UTP+eK8D8/jFUvQ==", 0);
        if (this.editText != null) {
            Editable editable = this.editText.getEditableText();
            return editable != null ? editable.length() : 0;
        } else {
            return 0;
        }
    }

    /**
     * Passes 0 to the edit text's resetState. Before initUI2 it does nothing.
     */
    public void resetEditor() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVL24X+NQ5AHcyNpKuXm9zpy", 0);
        if (this.editText != null) {
            this.editText.resetState(0);
        }

    }

    /**
     * Builder used for the editor's text, so that getTextContent can turn emoticon spans into text
     * codes through toPlainText.
     */
    public static class QzoneTextBuilder extends QQTextBuilder {
        public QzoneTextBuilder(int flags) {
            super(flags);
        }

        public QzoneTextBuilder(CharSequence text, int flags) {
            super(text, flags);
        }

        public QzoneTextBuilder(CharSequence text, int flags, int size) {
            super(text, flags, size);
        }

        // Replaces every emoticon span with its text code
        @Override
        public String toPlainText() {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLkFlC+4WDYZPWdQlJqQJ+T0jtaK9P707GobSe5mY3g4RkFgfrnmcSrLsIarWCOlUc=", 0);
            int length = this.length();
            char[] chars = new char[length];
            this.getChars(0, length, chars, 0);
            StringBuilder builder = new StringBuilder();
            builder.append(chars);
            // Only EmotcationSpan spans are replaced. Other spans leave their characters as they
            // are.
            QQText.EmotcationSpan[] spans = this.getSpans(0, length, QQText.EmotcationSpan.class);
            // getSpans gives them in the order they were set, not by place.
            Arrays.sort(spans, new Comparator<QQText.EmotcationSpan>() {
                @Override
                public int compare(QQText.EmotcationSpan a, QQText.EmotcationSpan b) {
                    return QzoneTextBuilder.this.getSpanStart(a) - QzoneTextBuilder.this.getSpanStart(b);
                }
            });
            // Span positions are read from this builder, which stays unchanged while the copy shifts;
            // offset is the total length change so far. For example, a 1-char span replaced by a
            // 3-char code moves later spans by 2. This holds as spans come in start order without
            // overlap.
            int offset = 0;

            for (int index = 0; index < spans.length; ++index) {
                QQText.EmotcationSpan span = spans[index];
                int spanStart = this.getSpanStart(span);
                int spanEnd = this.getSpanEnd(span);
                String code;
                if (span.isEmoji) {
                    code = com.tencent.mobileqq.text.TextUtils.emojiToString(span.index);
                } else {
                    // The mask clears the sign bit of the index before the EMOTICON_TEXTS lookup,
                    // so the lookup never sees a negative value.
                    code = EmotcationConstants.EMOTICON_TEXTS[span.index & Integer.MAX_VALUE];
                }

                builder.replace(spanStart + offset, spanEnd + offset, code);
                offset += code.length() - (spanEnd - spanStart);
            }

            return builder.toString();
        }
    }

    /**
     * The send button: hands the plain text (emoticons as codes, each known "@nick" as its tag)
     * and the raw text to the done callback, with the panel as the view (its tag names what the
     * text answers), then closes the input. Empty text is refused unless allowEmpty is set.
     */
    private static class PanelSendClickListener implements View.OnClickListener {
        private final EmoEditPanel panel;

        PanelSendClickListener(EmoEditPanel panel) {
            this.panel = panel;
        }

        @Override
        public void onClick(View view) {
            // Reads the plain text with emoticon codes, which is also the text that encodeAtTags
            // tags.
            String text = this.panel.getTextContent();
            // The check trims the text, so whitespace alone counts as empty.
            if (text.trim().length() == 0 && !this.panel.allowEmpty) {
                this.panel.showToast("输入内容不能为空");
                return;
            }
            // Read before hideInput, which empties the editor. It falls back to the plain text
            // when there is no editor.
            String rich = this.panel.editText != null ? this.panel.editText.getEditableText().toString() : text;
            String encoded = this.panel.encodeAtTags(text);
            if (this.panel.doneCallback != null)
                this.panel.doneCallback.onDone(this.panel, encoded, rich);
            // Sent, not cancelled: the input closes without telling the cancel callback.
            this.panel.hideInput(true);
            // Cleared after hideInput, whose syncCache(1) call has by then saved the friends with
            // the text.
            this.panel.clearFriends();
        }
    }

    /** Shows the emoticon panel once the keyboard has gone down (showEmoticons posts it). */
    private static class ShowEmoticonPanelTask implements Runnable {
        private final EmoEditPanel panel;

        ShowEmoticonPanelTask(EmoEditPanel panel) {
            this.panel = panel;
        }

        @Override
        public void run() {
            // Does nothing if the panel was never built. There is no check that the input is still
            // open.
            if (this.panel.emoticonPanel != null)
                this.panel.emoticonPanel.setVisibility(View.VISIBLE);
        }
    }

    /** The "@" button was tapped: a friend is to be picked. */
    public interface OnAtClickCallback {
        void onAtClick();
    }

    /**
     * Sending: the view, the text and its emoticon data. Some screens name it onEditorDone.
     */
    public interface OnDoneCallback {
        /**
         * A screen that only overrides onEditorDone still gets every onDone call through this
         * default.
         */
        default void onDone(View view, String text, String emotionJson) {
            onEditorDone(view, text, emotionJson);
        }

        default void onEditorDone(View view, String text, String emotionJson) {
        }
    }

    /** The panel was closed without sending; some screens name it onEditorCancel. */
    public interface OnCacelCallback {
        /**
         * A screen that only overrides onEditorCancel still gets every onCancel call through this
         * default.
         */
        default void onCancel(String text) {
            onEditorCancel(text);
        }

        default void onEditorCancel(String text) {
        }
    }

    /** The input text changed. */
    public interface OnTextChangeCallback {
        default void onContentChanged(String text, int selectionStart, int lengthBefore, int lengthAfter) {
        }

        default void onContentDeleted(String text, int selectionStart, int lengthBefore, int lengthAfter) {
        }

        default void onContentTyped(String text) {
        }
    }

    /**
     * The input panel came up (with the top of its container) or went away. Some listeners name
     * these onInputHeightChanged and onInputClosed.
     */
    public interface OnStateChangeCallback {
        /**
         * onLayout calls onPanelShown and onPanelHidden, which forward to onInputHeightChanged and
         * onInputClosed unless they are overridden.
         */
        default void onPanelShown(int containerTop) {
            onInputHeightChanged(containerTop);
        }

        default void onPanelHidden() {
            onInputClosed();
        }

        default void onInputHeightChanged(int height) {
        }

        default void onInputClosed() {
        }
    }

    /**
     * The row of image tips under the editor (pictures the user may add with the text) and which
     * of them is chosen; null until the screen gives the panel its tips.
     */
    private ImageTipsAdapter imageTipsAdapter;

    /**
     * Static accessor used by outside code. It returns null while no adapter has been set.
     */
    public static ImageTipsAdapter getImageTipsAdapter(EmoEditPanel panel) {
        return panel.imageTipsAdapter;
    }

    /** Image tips: their picture urls, shown as square thumbnails, one of them chosen at a time. */
    public static class ImageTipsAdapter extends android.widget.BaseAdapter {
        private final Context context;
        private final List<String> images = new ArrayList<String>();
        private int selectedPosition = -1;
        /** A thumbnail that was not in the cache yet: the row is drawn again once it arrives. */
        private final com.syteria.component.cache.image.ImageLoader.ImageLoadListener loadListener =
                new com.syteria.component.cache.image.ImageLoader.ImageLoadListener() {
                    @Override
                    public void onImageLoaded(String url, android.graphics.drawable.Drawable drawable,
                            com.syteria.component.cache.image.ImageLoader.Options options) {
                        // The refresh is posted to the main looper, so notifyDataSetChanged runs
                        // on the UI thread whichever thread the loader calls back on.
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onImageFailed(String url, com.syteria.component.cache.image.ImageLoader.Options options) {
                    }

                    @Override
                    public void onImageCanceled(String url, com.syteria.component.cache.image.ImageLoader.Options options) {
                    }

                    @Override
                    public void onImageProgress(String url, float progress,
                            com.syteria.component.cache.image.ImageLoader.Options options) {
                    }
                };

        /**
         * Copies the urls, so later changes to the caller's list do not affect the adapter. A null
         * list gives an empty adapter.
         */
        public ImageTipsAdapter(Context context, List<String> images) {
            this.context = context;
            if (images != null) {
                this.images.addAll(images);
            }
        }

        /** Chooses the tip at the position (a tap on it); an out-of-range position chooses none. */
        public static void selectItem(ImageTipsAdapter adapter, int position) {
            // With three tips, position 1 chooses the second, while 5 or -1 chooses none. The row
            // is redrawn either way.
            adapter.selectedPosition = (position >= 0 && position < adapter.images.size()) ? position : -1;
            adapter.notifyDataSetChanged();
        }

        public static void onItemSelected(ImageTipsAdapter adapter, int position) {
            selectItem(adapter, position);
        }

        /** The chosen tip's picture url, or null when none is chosen. */
        public String getSelectedImage() {
            // Returns null when none is chosen. Otherwise it returns the url at the chosen
            // position.
            return this.selectedPosition >= 0 ? this.images.get(this.selectedPosition) : null;
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public Object getItem(int position) {
            return this.images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, android.view.ViewGroup parent) {
            // Reuses convertView only when it is already an ImageView, and builds a new one from
            // the stored context otherwise.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The drawable may be absent until the loader has the picture. The listener then
            // redraws the row.
            view.setImageDrawable(com.syteria.component.cache.image.ImageLoader.getInstance()
                    .loadDrawable(this.images.get(position), this.loadListener));
            view.setSelected(position == this.selectedPosition);
            // The chosen tip shows in full, the others dimmed.
            view.setAlpha(this.selectedPosition < 0 || position == this.selectedPosition ? 1.0F : 0.5F);
            return view;
        }
    }
}
