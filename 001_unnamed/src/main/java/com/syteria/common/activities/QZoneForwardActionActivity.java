package com.syteria.common.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.InputViewPanelControl;
import com.syteria.common.activities.base.QZoneFeedOperateLogic;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.config.BaseConfig;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.friend.business.model.Friend;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.adapter.text.UserCellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.CellUserInfo;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.TextInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.widget.ExtendScrollView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;
import com.tencent.mobileqq.text.QQTextBuilder;
import com.tencent.mobileqq.text.QzoneTextBuilder;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.QZoneShareData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ScrollDownListener;
import unnamed.FocusInputTask;
import unnamed.EmoticonToggleListener;
import unnamed.PanelLayoutListener;
import unnamed.BottomBarClickListener;
import unnamed.ForwardInputWatcher;
import unnamed.ConfirmClickListener2;
import unnamed.CancelClickListener;
import unnamed.LoadDetailTask;
import unnamed.RestoreFocusTask;
import unnamed.ShowPanelTask;
import unnamed.WordCountWatcher;
import unnamed.InputTouchListener;
import unnamed.ImageRefreshTask;
import unnamed.ImageLoadedTask;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo.ImageType;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.mobileqq.PreciseLogCat_raven;
import android.app.Activity;

/**
 * Compose activity built on the title-bar base class; it owns the input field, the emoticon panel
 * attached under the root layout, the mention bookkeeping and the draft cache helper, and it
 * returns its outcome only through setResult.
 */
public class QZoneForwardActionActivity extends QZoneTitleBarActivity
{
  protected static final String TAG = "QZoneForwardActionActivity";
  /**
   * These public keys name the intent and result extras shared with callers, but readIntentExtras,
   * initView, confirmForward and the instance-state methods use the same strings as literals, so a
   * key changed here must also be changed at every literal.
   */
  public static final String autoSaveStorageKey = "autoSaveStorageKey";
  public static final String cacheKey = "extraCacheKey";
  public static final String contentIntentKey = "contentIntentKey";
  public static final String inputMaxKey = "inputmax";
  public static final String intentKey = "extraIntentKey";
  public static final String parcelableIntentKey = "extraIntentKeyParcelable";
  public static final String requestCodeKey = "extraRequestCode";
  public static final String showAtIconKey = "showaticon";
  public static final String showEmotionIconKey = "showemotionicon";
  public static final String simpleName = QZoneForwardActionActivity.class.getSimpleName();
  /**
   * Starts true and is cleared only after a successful platform-share result in handleQZoneResult;
   * from then on showSoftKeyboard does nothing for the rest of this activity instance.
   */
  private boolean allowSoftInput;
  protected View bottomBarContainer;
  protected BusinessContentCacheDataHelper cacheDataHelper;
  /**
   * Confirm listener handed to the right title-bar button in initView; it is created in the
   * constructor, so it exists before any view does.
   */
  private View.OnClickListener clickListener;
  private ForwardContentView contentView;
  public ImageView emoticonPanelToggle;
  public SystemEmoticonPanel emoticonSystemPanel;
  public boolean emoticonToggleConsumedRequest;
  private BusinessFeedData feedData;
  /**
   * Lets updateWordCount show the over-limit toast just once per activity instance; the red
   * counter text is still updated on every later overflow.
   */
  public boolean firstWordLimitWarning;
  /**
   * Attached to the scroll view in initView through setOnDownListener; it is built in the
   * constructor with this activity as its argument.
   */
  protected ExtendScrollView.OnDownListener gallerySafeQzScrollDownListener;
  /**
   * Only showEmoticonPanel in this file assigns it, setting it to true; while it is true, further
   * calls to showEmoticonPanel do nothing.
   */
  public boolean hasPendingPanel;
  /**
   * Set to true when hideSoftInput succeeds and back to false by showSoftKeyboard;
   * updateEmoticonCellState reads it to decide whether the hint row stays visible.
   */
  protected boolean hideKeyboard;
  public View hint;
  /**
   * Added to the input field at the end of onCreate, after initView has restored any draft, so the
   * restored text is set before this watcher is listening.
   */
  private TextWatcher inputTextWatcher;
  public EditText inputView;
  public InputMethodManager inputViewManager;
  public int inputViewMax;
  /**
   * Raw parcelable from the intent, or from saved instance state after recreation; it is returned
   * unchanged in the confirm result and unwrapped into sourceData by initView.
   */
  private Parcelable intentParcelable;
  /**
   * Together with lastMentionEnd and mentionedLastText this describes the mention last matched
   * while editing; -1 and an empty string mean none, and resetMentionState puts all three back to
   * those values.
   */
  private int lastMentionEnd;
  private int lastMentionStart;
  /**
   * Request code read from the intent extra, -1 when absent; applyShareKey does nothing while it
   * is -1, and the values 20121205 and 20121206 choose the cache key suffix.
   */
  private int locusLogGid;
  private int maxMentionNick;
  private String mentionedLastText;
  private ForwardOtherPlatformViewHolder otherPlatformHolder;
  public View panelContainer;
  /**
   * Height of the panel parent as recorded by attachPanel and later by the global layout listener
   * through setPanelParentHeight.
   */
  private int panelParentHeight;
  RelativeLayout panelRootView;
  public boolean panelShowing;
  private RelativeLayout rootLayout;
  /**
   * Friends mentioned in the text; it may be null until the end of onCreate, and parseMentions
   * clears and refills it when a draft carries a mention list.
   */
  public List<Friend> selectedFriends;
  /**
   * Serializable extra from the intent; it is never read from, only passed back in the confirm
   * result and kept across recreation through instance state.
   */
  private Serializable serializableExtra;
  /**
   * Read from the intent with a default of 1; any nonzero value shows the bottom bar (for
   * showAtIcon) or the emoticon toggle (for showEmotionIcon).
   */
  private int showAtIcon;
  private int showEmotionIcon;
  public Object sourceData;
  protected String sourceTag;
  protected ExtendScrollView traceKeyboardView;
  protected TextView wordCountView;
  
  /**
   * Sets defaults before any lifecycle call: mention positions at -1, both icons shown, soft input
   * allowed, and the over-limit toast still pending. When the flag is set, naming MobileQQ.class
   * forces that class to load first.
   */
  public QZoneForwardActionActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.firstWordLimitWarning = true;
    this.gallerySafeQzScrollDownListener = new ScrollDownListener(this);
    this.locusLogGid = -1;
    this.allowSoftInput = true;
    this.showAtIcon = 1;
    this.showEmotionIcon = 1;
    this.inputTextWatcher = new ForwardInputWatcher(this);
    this.clickListener = new ConfirmClickListener2(this);
    this.lastMentionStart = -1;
    this.lastMentionEnd = -1;
    this.mentionedLastText = "";
  }
  
  /**
   * The static get, set and access methods from here down let the helper listener and task
   * classes, which receive this activity as a parameter, read and change private state and call
   * private methods; each setter returns the value it stored.
   */
  public static int getLastMentionStart(QZoneForwardActionActivity activity)
  {
    return activity.lastMentionStart;
  }
  
  public static int setLastMentionStart(QZoneForwardActionActivity activity, int start)
  {
    activity.lastMentionStart = start;
    return start;
  }
  
  public static int accessResolveMentionPosition(QZoneForwardActionActivity activity, CharSequence text, int position)
  {
    return activity.resolveMentionPosition(text, position);
  }
  
  public static ForwardContentView getContentView(QZoneForwardActionActivity activity)
  {
    return activity.contentView;
  }
  
  public static ForwardOtherPlatformViewHolder getOtherPlatformHolder(QZoneForwardActionActivity activity)
  {
    return activity.otherPlatformHolder;
  }
  
  public static BusinessFeedData setFeedData(QZoneForwardActionActivity activity, BusinessFeedData data)
  {
    activity.feedData = data;
    return data;
  }
  
  public static String getMentionedLastText(QZoneForwardActionActivity activity)
  {
    return activity.mentionedLastText;
  }
  
  public static String setMentionedLastText(QZoneForwardActionActivity activity, String text)
  {
    activity.mentionedLastText = text;
    return text;
  }
  
  public static void accessResetMentionState(QZoneForwardActionActivity activity)
  {
    activity.resetMentionState();
  }
  
  public static void accessSaveDraft(QZoneForwardActionActivity activity, int mode)
  {
    activity.saveDraft(mode);
  }
  
  public static void accessApplyShareKey(QZoneForwardActionActivity activity, BusinessFeedData feedData, String cacheKey)
  {
    activity.applyShareKey(feedData, cacheKey);
  }
  
  public static void accessUpdateEmoticonCellState(QZoneForwardActionActivity activity, boolean panelShowing)
  {
    activity.updateEmoticonCellState(panelShowing);
  }
  
  public static boolean accessRestoreDraft(QZoneForwardActionActivity activity)
  {
    return activity.restoreDraft();
  }
  
  public static boolean accessDispatchPanelTouch(QZoneForwardActionActivity activity, MotionEvent event)
  {
    return activity.dispatchPanelTouch(event);
  }
  
  public static boolean accessMatchMentionText(QZoneForwardActionActivity activity, String text, boolean remove)
  {
    return activity.matchMentionText(text, remove);
  }
  
  public static int getLastMentionEnd(QZoneForwardActionActivity activity)
  {
    return activity.lastMentionEnd;
  }
  
  public static int setLastMentionEnd(QZoneForwardActionActivity activity, int end)
  {
    activity.lastMentionEnd = end;
    return end;
  }
  
  public static int getPanelParentHeight(QZoneForwardActionActivity activity)
  {
    return activity.panelParentHeight;
  }
  
  public static int setPanelParentHeight(QZoneForwardActionActivity activity, int height)
  {
    activity.panelParentHeight = height;
    return height;
  }
  
  /**
   * Returns "" for a null field. When the editable is a QQTextBuilder, which the editable factory
   * set in setupEmoticonPanel can produce, its plain-text form is returned instead of toString,
   * and getInputLength counts that form.
   */
  public static String getTextWithMentions(EditText editText)
  {
    if (editText == null)
      return "";
    Editable text = editText.getText();
    if (text instanceof QQTextBuilder)
      return ((QQTextBuilder)text).toPlainText();
    return text.toString();
  }
  
  /**
   * Chooses the draft cache key and loads it. A non-empty explicit key always wins; otherwise the
   * feed's ugcKey is used, with a suffix chosen by request code. For example ugcKey "abc" with
   * 20121206 gives "abc_FORWARD", with 20121205 gives "abc_SHARE", and with any other code stays
   * "abc". With request code -1 nothing is loaded, even when an explicit key is given.
   */
  private void applyShareKey(BusinessFeedData feedData, String cacheKey)
  {
    if (this.locusLogGid == -1)
      return;
    if (!TextUtils.isEmpty(cacheKey))
    {
      getCacheHelper().setUnikeyAndLoad(cacheKey);
      return;
    }
    // Without a feed, a comm info or a non-empty ugcKey there is no key to derive, so the cache
    // helper keeps whatever key it already had.
    if ((feedData == null) || (feedData.getFeedCommInfo() == null) || (TextUtils.isEmpty(feedData.getFeedCommInfo().ugcKey)))
      return;
    cacheKey = new String(feedData.getFeedCommInfo().ugcKey);
    switch (this.locusLogGid)
    {
    case 20121205:
      cacheKey = cacheKey + "_SHARE";
      break;
    case 20121206:
      cacheKey = cacheKey + "_FORWARD";
      break;
    default:
      break;
    }
    getCacheHelper().setUnikeyAndLoad(cacheKey);
  }

  private String buildMentionString()
  {
    return InputViewPanelControl.buildAtTagsText(this.selectedFriends);
  }

  /**
   * Touch handling is delegated to the shared panel helper together with the input field, the
   * title bar, the bottom bar and the hint row, so that helper decides from the touch where focus
   * and panels go.
   */
  private boolean dispatchPanelTouch(MotionEvent event)
  {
    return InputViewPanelControl.handleTouch(event, this.inputView, getTitleBar(), this.bottomBarContainer, this.hint);
  }
  
  /**
   * Returns true only when the panel, its container and the toggle all exist and the panel was
   * showing. The container becomes INVISIBLE rather than GONE, so it keeps its layout space, and
   * the toggle gets its closed-state image back.
   */
  public boolean hideEmoticonPanel()
  {
    if ((this.emoticonSystemPanel != null) && (this.panelContainer != null) && (this.emoticonPanelToggle != null) && (this.panelShowing))
    {
      this.panelShowing = false;
      this.emoticonSystemPanel.setVisibility(View.GONE);
      this.panelContainer.setVisibility(View.INVISIBLE);
      updateEmoticonCellState(this.panelShowing);
      this.emoticonPanelToggle.setImageResource(2130843021);
      return true;
    }
    return false;
  }
  
  /**
   * Returns the input method manager's answer to the hide request; the focus is cleared and
   * hideKeyboard is set only when that answer is true, so a keyboard that was already hidden
   * leaves both unchanged.
   */
  public boolean hideSoftInput(boolean clearInputFocus)
  {
    if ((this.inputViewManager != null) && (this.inputView != null) && (this.inputViewManager.hideSoftInputFromWindow(this.inputView.getWindowToken(), 0)))
    {
      if (clearInputFocus)
        this.inputView.clearFocus();
      this.hideKeyboard = true;
      return true;
    }
    return false;
  }

  /**
   * Delegates to the shared helper with the current mention list and the last-mention position and
   * text; whether a match also removes the mention is decided by the remove flag.
   */
  private boolean matchMentionText(String text, boolean remove)
  {
    return InputViewPanelControl.containsAtFriend(text, remove, this.selectedFriends, this.lastMentionStart, this.lastMentionEnd, this.mentionedLastText);
  }
  
  /**
   * On first creation both extras come from the intent. After recreation the parcelable comes from
   * the saved bundle written by onSaveInstanceState, while the serializable is still read from the
   * intent. Request code defaults to -1 and both icon flags to 1.
   */
  protected void readIntentExtras(Bundle savedInstanceState)
  {
    if (savedInstanceState == null)
    {
      this.serializableExtra = getIntent().getSerializableExtra("extraIntentKey");
      this.intentParcelable = getIntent().getParcelableExtra("extraIntentKeyParcelable");
    }
    else
    {
      this.serializableExtra = getIntent().getSerializableExtra("extraIntentKey");
      this.intentParcelable = savedInstanceState.getParcelable("extraIntentKeyParcelable");
    }
    this.locusLogGid = getIntent().getIntExtra("extraRequestCode", -1);
    this.showAtIcon = getIntent().getIntExtra("showaticon", 1);
    this.showEmotionIcon = getIntent().getIntExtra("showemotionicon", 1);
  }
  
  /**
   * Empty hook that onCreate calls before readIntentExtras, and only when a saved bundle exists.
   */
  protected void readSavedState(Bundle savedInstanceState)
  {
  }
  
  private boolean restoreDraft()
  {
    String str = getCacheHelper().getContent();
    if (TextUtils.isEmpty(str))
      return false;
    // the mention list is stored after the marker at the end of the draft
    int i = str.lastIndexOf("<{@QzOnEaT@}>");
    if (i != -1)
    {
      String str2 = str.substring("<{@QzOnEaT@}>".length() + i);
      // When the marker is at index 0, the draft has no text part and the method returns false
      // without touching the field, although the mention part has already been split off.
      if (i == 0)
        return false;
      str = str.substring(0, i);
      parseMentions(str2);
    }
    if (this.inputView != null)
    {
      this.inputView.setText(str);
      this.inputView.setSelection(str.length());
    }
    return true;
  }
  
  private void parseMentions(String mentions)
  {
    int i = 0;
    if (TextUtils.isEmpty(mentions))
      return;
    this.maxMentionNick = 0;
    if (this.selectedFriends == null)
      this.selectedFriends = new ArrayList<>();
    else
      this.selectedFriends.clear();
    while (true)
    {
      int j = mentions.indexOf("@{uin:", i);
      int k = mentions.indexOf(",", i);
      // The comma must come after the "@{uin:" prefix; otherwise the text left is not a
      // well-formed entry and parsing ends, keeping the friends read so far.
      if ((j == -1) || (k == -1) || (k < "@{uin:".length() + j))
        return;
      i = k + 1;
      // Non-digit text between the prefix and the comma makes Long.parseLong throw
      // NumberFormatException, which this method does not catch, so it reaches the caller of
      // restoreDraft.
      long l = Long.parseLong(mentions.substring(j + "@{uin:".length(), k));
      // Entries whose number is below 10001 add no friend; the next search starts just after their
      // comma, and since commas in nicks are stored as %2C it lands on the following entry.
      if (l >= 10001L)
      {
        int nickStart = mentions.indexOf("nick:", i);
        int nickEnd = mentions.indexOf("}", i);
        if ((nickStart == -1) || (nickEnd == -1) || (nickEnd < "nick:".length() + nickStart))
          return;
        i = nickEnd + 1;
        // Escapes are undone in the order comma, brace, percent, so a stored "%252C" becomes "%2C"
        // and is not turned into a comma by a second pass.
        String str = mentions.substring(nickStart + "nick:".length(), nickEnd).replace("%2C", ",").replace("%7D", "}").replace("%25", "%");
        Friend friend = new Friend();
        friend.id = l;
        friend.name = str;
        String str1 = "@" + str;
        this.maxMentionNick = this.maxMentionNick < str1.length() ? str1.length() : this.maxMentionNick;
        this.selectedFriends.add(friend);
      }
    }
  }
  
  /**
   * Saves only when a cache key has been set on the helper. The text and the mention string are
   * passed as separate arguments along with the mode; with no friends selected the mention part is
   * the empty string. cancelForward passes mode 1.
   */
  private void saveDraft(int mode)
  {
    if (!TextUtils.isEmpty(getCacheHelper().getUnikey()))
    {
      String str = "";
      if ((this.selectedFriends != null) && (this.selectedFriends.size() > 0))
      {
        str = buildMentionString();
        if (str == null)
          str = "";
      }
      getCacheHelper().saveContent(getInputText(), str, mode);
    }
  }
  
  /**
   * Posts ShowPanelTask on the activity handler after 300 ms, passing whether the input field
   * actually took focus.
   */
  private void scheduleEmoticonPanel(boolean keepKeyboard)
  {
    getHandler().postDelayed(new ShowPanelTask(this, keepKeyboard), 300L);
  }
  
  /**
   * The editable factory is set first, so later setText calls on the field create the builder type
   * that getTextWithMentions checks for. Any failure while creating or attaching the panel is only
   * logged, leaving emoticonSystemPanel and the panel views possibly null.
   */
  protected final void setupEmoticonPanel()
  {
    this.inputView.setEditableFactory(QzoneTextBuilder.EDITABLE_FACTORY);
    try
    {
      this.emoticonSystemPanel = InputViewPanelControl.createEmoticonPanel(this, this.inputView);
      attachPanel();
    }
    catch (Throwable e)
    {
      QZLog.logException(e);
    }
  }
  
  /**
   * The hint row is hidden only when the keyboard was hidden by hideSoftInput and the panel is not
   * showing; in every other combination it is visible.
   */
  private void updateEmoticonCellState(boolean panelShowing)
  {
    if ((this.hideKeyboard) && (!panelShowing))
    {
      this.hint.setVisibility(View.INVISIBLE);
      return;
    }
    this.hint.setVisibility(View.VISIBLE);
  }
  
  /**
   * Compares the trimmed plain-text length with the limit. With length 145 and limit 140 the
   * difference is 5, so the counter shows "超出5个字" in the warning color and becomes visible, and
   * the first such overflow of the activity also shows a toast. At or under the limit the counter
   * is set to GONE.
   */
  public void updateWordCount()
  {
    int i = getInputLength() - getInputMaxLimit();
    if (i > 0)
    {
      String str = "超出" + i + "个字";
      i = getResources().getColor(2131297112);
      this.wordCountView.setTextColor(i);
      this.wordCountView.setText(str);
      if (this.wordCountView.getVisibility() != View.VISIBLE)
        this.wordCountView.setVisibility(View.VISIBLE);
      if (this.firstWordLimitWarning)
      {
        showToast(2131564151);
        this.firstWordLimitWarning = false;
      }
      return;
    }
    if (this.wordCountView.getVisibility() != View.GONE)
      this.wordCountView.setVisibility(View.GONE);
  }
  
  /**
   * Builds a RelativeLayout block at the bottom of the panel parent: the inflated hint row on top,
   * a thin divider container below it and the emoticon panel, initially GONE, below that. Nothing
   * is attached unless the parent is a RelativeLayout, in which case hint and panelContainer stay
   * null.
   */
  protected void attachPanel()
  {
    View localView = getPanelParent();
    if ((localView instanceof RelativeLayout))
    {
      RelativeLayout localRelativeLayout = (RelativeLayout)localView;
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, so the whole block is pinned to the bottom
      // edge of the parent.
      localLayoutParams.addRule(12);
      this.panelRootView = new RelativeLayout(this);
      this.hint = LayoutInflater.from(this).inflate(2130904946, null);
      RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Rule 10 is ALIGN_PARENT_TOP, which puts the hint row at the top of the block.
      localLayoutParams1.addRule(10);
      this.hint.setVisibility(View.INVISIBLE);
      this.panelRootView.addView(this.hint, localLayoutParams1);
      // -1 is MATCH_PARENT and 2 is a height in raw pixels, not dp; rule 3 is BELOW, which places
      // the divider container under the hint row by its id.
      RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, 2);
      localLayoutParams2.addRule(3, this.hint.getId());
      this.panelContainer = LayoutInflater.from(this).inflate(2130904913, null);
      this.panelRootView.addView(this.panelContainer, localLayoutParams2);
      // The panel height is 150 dp converted with the configured density; at a density of 3.0 it
      // is 450 pixels.
      RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-1, (int)(150.0F * BaseConfig.getDensity()));
      localLayoutParams3.addRule(3, this.panelContainer.getId());
      this.panelRootView.addView(this.emoticonSystemPanel, localLayoutParams3);
      this.emoticonSystemPanel.setVisibility(View.GONE);
      this.emoticonSystemPanel.setBackgroundColor(getResources().getColor(2131297161));
      localRelativeLayout.addView(this.panelRootView, localLayoutParams);
      // attachPanel runs from initView inside onCreate, before the first layout pass, so the
      // height read here can be 0; the global layout listener added next supplies later values.
      this.panelParentHeight = localRelativeLayout.getHeight();
      localRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PanelLayoutListener(this, localRelativeLayout));
    }
  }

  /**
   * Delegates the search for the '@' that starts a mention before the given position to the shared
   * helper, bounded by maxMentionNick and informed by the last-mention state.
   */
  private int resolveMentionPosition(CharSequence paramCharSequence, int paramInt)
  {
    return InputViewPanelControl.findAtSignIndex(paramCharSequence, paramInt, this.maxMentionNick, this.selectedFriends, this.lastMentionStart, this.lastMentionEnd, this.mentionedLastText);
  }
  
  private void resetMentionState()
  {
    this.mentionedLastText = "";
    this.lastMentionStart = -1;
    this.lastMentionEnd = -1;
  }
  
  /**
   * Inserts the picked members as mentions into the input field and keeps the longest-mention
   * length the helper returns, so later searches cover the new nicks.
   */
  protected void applyResultRecords(ArrayList<ResultRecord> paramArrayList)
  {
    this.maxMentionNick = InputViewPanelControl.insertAtFriends(this.inputView, paramArrayList, this.selectedFriends, this.maxMentionNick);
  }
  
  protected void bindBottomBarClick()
  {
    if (this.bottomBarContainer != null)
      this.bottomBarContainer.setOnClickListener(new BottomBarClickListener(this));
  }
  
  protected void bindEmoticonToggle()
  {
    if (this.emoticonPanelToggle != null)
      this.emoticonPanelToggle.setOnClickListener(new EmoticonToggleListener(this));
  }
  
  /**
   * Both listeners are attached only when the input field exists; the word-count watcher is added
   * here, before the draft is restored, so restoring also refreshes the counter.
   */
  protected void bindTextListeners()
  {
    if (this.inputView != null)
    {
      this.inputView.addTextChangedListener(new WordCountWatcher(this));
      this.inputView.setOnTouchListener(new InputTouchListener(this));
    }
  }
  
  /**
   * The draft is saved before finishing, so a cancelled forward can be restored the next time the
   * same cache key is used.
   */
  public void cancelForward()
  {
    saveDraft(1);
    setResult(Activity.RESULT_CANCELED, new Intent());
    finish();
  }
  
  public void closeActivity()
  {
    finish();
  }
  
  /**
   * An empty text is rejected only for a feed with appId 311 posted by the logged-in user; every
   * other case may be confirmed with no text. The length is taken after trimming, so
   * whitespace-only text counts as empty.
   */
  public void confirmForward()
  {
    if ((this.feedData != null) && (this.feedData.getFeedCommInfo().appId == 311) && (this.feedData.getUser().uin == LoginData.getInstance().getUin()) && (getInputLength() == 0))
    {
      ToastUtil.show("转发内容不能为空");
      return;
    }
    // The confirm button is disabled so that a second tap cannot send another result while the
    // activity finishes; onNewIntent is the only place here that enables it again.
    if (this.rightButton != null)
      this.rightButton.setEnabled(false);
    dismissKeyboard();
    // The returned text carries the mention tags built from selectedFriends, and the two passed-in
    // extras plus the current cache key are echoed back so the caller can match the result to its
    // request. No draft is saved on this path.
    String str = getForwardText();
    Intent localIntent = new Intent();
    localIntent.putExtra("contentIntentKey", str);
    localIntent.putExtra("extraIntentKey", this.serializableExtra);
    localIntent.putExtra("extraIntentKeyParcelable", this.intentParcelable);
    localIntent.putExtra("extraCacheKey", getCacheHelper().getUnikey());
    setResult(Activity.RESULT_OK, localIntent);
    closeActivity();
  }
  
  /**
   * Hides the keyboard, keeping focus only when clearInputFocus is false, and then the emoticon
   * panel; with no input field it does neither.
   */
  public void dismissInput(boolean clearInputFocus)
  {
    if (this.inputView == null)
      return;
    hideSoftInput(clearInputFocus);
    hideEmoticonPanel();
  }
  
  public void dismissKeyboard()
  {
    dismissInput(true);
  }
  
  /**
   * Creates the helper lazily; onCreate also replaces it with a fresh instance before any extras
   * are read.
   */
  protected BusinessContentCacheDataHelper getCacheHelper()
  {
    if (this.cacheDataHelper == null)
      this.cacheDataHelper = new BusinessContentCacheDataHelper();
    return this.cacheDataHelper;
  }
  
  public final String getForwardText()
  {
    return InputViewPanelControl.getMessageWithAtTags(this.inputView, this.selectedFriends);
  }
  
  /**
   * Counts the trimmed plain text, so mention spans count as their displayed text and leading or
   * trailing spaces are ignored; without an input field the length is 0.
   */
  public int getInputLength()
  {
    return this.inputView != null ? StringUtil.trimText(getTextWithMentions(this.inputView)).length() : 0;
  }
  
  /**
   * A positive "inputmax" extra overrides the configured maximum; 0, the default from initView, or
   * a negative value falls back to the configuration value.
   */
  public int getInputMaxLimit()
  {
    if (this.inputViewMax > 0)
      return this.inputViewMax;
    return QZoneConfigHelper.getMaxInputLength();
  }
  
  public String getInputText()
  {
    if (this.inputView == null)
      return null;
    return this.inputView.getEditableText().toString();
  }
  
  /**
   * attachPanel hosts the panel in whatever view this returns and does so only when that view is a
   * RelativeLayout; here it is the root layout found in initView.
   */
  protected View getPanelParent()
  {
    return this.rootLayout;
  }
  
  public String getSourceTag()
  {
    return this.sourceTag;
  }
  
  /**
   * Only result 1000083 is handled, and only once the platform holder exists: the holder reports
   * it, the soft keyboard is switched off for good, input is dismissed, and the activity cancels
   * with a saved draft.
   */
  protected void handleQZoneResult(QZoneResult paramQZoneResult)
  {
    if (paramQZoneResult == null)
      return;
    switch (paramQZoneResult.what)
    {
    case 1000083:
      if (this.otherPlatformHolder != null)
      {
        this.otherPlatformHolder.handleResult(paramQZoneResult);
        this.allowSoftInput = false;
        dismissKeyboard();
        cancelForward();
      }
      break;
    default:
      break;
    }
  }
  
  /**
   * Reads the picked members from the "result_set" extra; data must be non-null, which
   * onActivityResult assumes for every code other than cancel.
   */
  protected void handleSelectResult(int resultCode, Intent data)
  {
    applyResultRecords(data.getParcelableArrayListExtra("result_set"));
  }
  
  protected boolean hideSoftKeyboard()
  {
    return hideSoftInput(false);
  }
  
  /**
   * The order matters: the content view must be set before any lookup, and the input field and
   * root layout must be found before setupEmoticonPanel attaches the panel. contentView and
   * otherPlatformHolder must exist before the source branches below use them, and the draft is
   * restored only after a cache key has been applied.
   */
  private void initView()
  {
    setContentView(2130904872);
    this.rootLayout = ((RelativeLayout)findViewById(2131369658));
    setRightButtonEnabled(2131564091, this.clickListener, true);
    setLeftButton(2131564110, new CancelClickListener(this));
    this.inputView = ((EditText)findViewById(2131369660));
    this.traceKeyboardView = ((ExtendScrollView)findViewById(2131369659));
    this.traceKeyboardView.addNestedView(2131370390);
    this.traceKeyboardView.setOnDownListener(this.gallerySafeQzScrollDownListener);
    setupEmoticonPanel();
    this.bottomBarContainer = findViewById(2131370055);
    bindBottomBarClick();
    this.emoticonPanelToggle = ((ImageView)findViewById(2131370054));
    bindTextListeners();
    bindEmoticonToggle();
    this.wordCountView = ((TextView)findViewById(2131370056));
    // A ParcelableWrapper is unwrapped so the branches below see its payload; any other
    // parcelable, including null, is used as it is.
    if ((this.intentParcelable instanceof ParcelableWrapper))
      this.sourceData = ((ParcelableWrapper)this.intentParcelable).getData();
    else
      this.sourceData = this.intentParcelable;
    setBottomBarVisibility(this.showAtIcon);
    setEmoticonToggleVisibility(this.showEmotionIcon);
    // The input limit is taken from the "inputmax" extra with a default of 0, which makes
    // getInputMaxLimit use the configured maximum.
    setInputLimit(getIntent().getIntExtra("inputmax", 0));
    String str = getIntent().getStringExtra("extraCacheKey");
    // The listener is an inner class, so it is bound to this activity; the content view keeps it
    // to filter image callbacks by URL.
    this.contentView = new ForwardContentView(new UrlImageDownloadListener());
    this.contentView.bindViews((FrameLayout)findViewById(2131369661), (LinearLayout)findViewById(2131369927), (FrameLayout)findViewById(2131370048), (ImageView)findViewById(2131370049), (ImageView)findViewById(2131370050), (UserCellTextView)findViewById(2131370051), (UserCellTextView)findViewById(2131370052), this.inputView);
    this.otherPlatformHolder = new ForwardOtherPlatformViewHolder(this, this, getHandler(), (RelativeLayout)findViewById(2131369662), (ImageView)findViewById(2131369663), (ImageView)findViewById(2131369664), (ImageView)findViewById(2131369665));
    // Feed data sets the draft key through applyShareKey, stores the feed for confirmForward's
    // empty-text rule and binds both the platform buttons and the preview.
    if ((this.sourceData instanceof BusinessFeedData))
    {
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)this.sourceData;
      applyShareKey(localBusinessFeedData, str);
      this.feedData = localBusinessFeedData;
      this.otherPlatformHolder.bindFeed(localBusinessFeedData);
      this.otherPlatformHolder.adjustButtonLayout();
      this.contentView.bindFeed(localBusinessFeedData);
      this.contentView.refreshView();
    }
    else if ((this.sourceData instanceof QZoneDetailService.DetailFeedDataKeys))
    {
      QZoneDetailService.DetailFeedDataKeys localDetailFeedDataKeys = (QZoneDetailService.DetailFeedDataKeys)this.sourceData;
      if (localDetailFeedDataKeys != null)
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LoadDetailTask(this, localDetailFeedDataKeys, str));
    }
    else if ((this.sourceData instanceof QZoneShareData))
    {
      QZoneShareData localQZoneShareData = (QZoneShareData)this.sourceData;
      this.contentView.bindShareData(localQZoneShareData);
      this.contentView.refreshView();
      if (localQZoneShareData != null)
        this.otherPlatformHolder.setContainerVisible(localQZoneShareData.shareType == 1);
      onShareDataReady(localQZoneShareData);
    }
    else if (!TextUtils.isEmpty(str))
    {
      // With no recognized source, a non-empty cache key from the intent is still loaded so that a
      // saved draft can be restored.
      getCacheHelper().setUnikeyAndLoad(str);
    }
    // Runs after every branch; a field restored here is focused next, which schedules the emoticon
    // panel task.
    restoreDraft();
    requestInputFocus();
  }
  
  public void IOnSetTheme()
  {
    setTheme(2131493500);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled result is ignored before the request code is checked; of the codes, only
    // 20110905 is handled, by reading selected members.
    if (resultCode == Activity.RESULT_CANCELED)
      return;
    switch (requestCode)
    {
    case 20110905:
      handleSelectResult(resultCode, data);
      break;
    default:
      break;
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A null intent is logged and finish is requested, but the method carries on with the
    // following steps.
    if (getIntent() == null)
    {
      QZLog.error("QZLog", "onCreate getIntent is null");
      finish();
    }
    this.cacheDataHelper = new BusinessContentCacheDataHelper();
    // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the window opens without the keyboard; showing
    // it is left to showSoftKeyboard.
    getWindow().setSoftInputMode(3);
    getIntent();
    // The saved-state hook runs before the extras are read, and both run before initView, which
    // depends on the extras.
    if (savedInstanceState != null)
      readSavedState(savedInstanceState);
    readIntentExtras(savedInstanceState);
    initView();
    onSetupExtra();
    if (this.inputView != null)
      this.inputView.addTextChangedListener(this.inputTextWatcher);
    // The input method manager is fetched after initView; the tasks initView posts run later on
    // the handler, so by the time they run the manager is set.
    this.inputViewManager = ((InputMethodManager)getSystemService("input_method"));
    // Guarantees a non-empty-safe list for the mention helpers even when no draft restored one.
    if (this.selectedFriends == null)
      this.selectedFriends = new ArrayList<>();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  @Override
  public void onHandleMessage(Message paramMessage)
  {
    super.onHandleMessage(paramMessage);
    // Messages that arrive while the activity is finishing are passed to the base class but not
    // handled here.
    if (!isFinishing())
      handleQZoneResult(QZoneResult.unpack(paramMessage));
  }
  
  public void onInputClosed()
  {
  }
  
  public void onInputShown()
  {
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent)
  {
    // Back is always consumed: it closes the emoticon panel when that is visible and otherwise
    // cancels the forward, which saves a draft. shouldInterceptBack is not consulted here.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (this.emoticonSystemPanel.getVisibility() == View.VISIBLE)
        hideEmoticonPanel();
      else
        cancelForward();
      return true;
    }
    return super.onKeyDown(keyCode, paramKeyEvent);
  }
  
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // A new intent enables the confirm button again after confirmForward disabled it.
    if ((intent != null) && (this.rightButton != null))
      this.rightButton.setEnabled(true);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Hides both the keyboard and the emoticon panel whenever the activity leaves the foreground.
    dismissKeyboard();
  }
  
  @Override
  public final void onRestoreInstanceState(Bundle paramBundle)
  {
    // Both passed-through extras are restored only when a bundle is given, and the base class
    // restore runs only in that case too.
    if (paramBundle != null)
    {
      this.serializableExtra = paramBundle.getSerializable("extraIntentKey");
      this.intentParcelable = paramBundle.getParcelable("extraIntentKeyParcelable");
      super.onRestoreInstanceState(paramBundle);
    }
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    if (outState != null)
    {
      // These two values are what readIntentExtras reads on recreation; the parcelable is then
      // taken from this bundle instead of the intent.
      outState.putSerializable("extraIntentKey", this.serializableExtra);
      outState.putParcelable("extraIntentKeyParcelable", this.intentParcelable);
      super.onSaveInstanceState(outState);
    }
  }
  
  protected void onSetupExtra()
  {
  }
  
  public void onShareDataReady(QZoneShareData paramQZoneShareData)
  {
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    onInputClosed();
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // On regaining window focus the input field takes focus again, and RestoreFocusTask runs after
    // 300 ms on the handler.
    if ((hasFocus) && (this.inputView != null))
    {
      this.inputView.setFocusable(true);
      this.inputView.requestFocus();
      getHandler().postDelayed(new RestoreFocusTask(this), 300L);
    }
  }
  
  /**
   * Focuses the input field and schedules the panel task with the result of isFocused, so the task
   * knows whether focus actually landed.
   */
  public void requestInputFocus()
  {
    if (this.inputView != null)
    {
      this.inputView.setFocusable(true);
      this.inputView.requestFocus();
      scheduleEmoticonPanel(this.inputView.isFocused());
    }
  }
  
  public void setBottomBarVisibility(int show)
  {
    if (this.bottomBarContainer != null)
      this.bottomBarContainer.setVisibility(show != 0 ? View.VISIBLE : View.GONE);
  }
  
  public void setEmoticonToggleVisibility(int show)
  {
    if (this.emoticonPanelToggle != null)
      this.emoticonPanelToggle.setVisibility(show != 0 ? View.VISIBLE : View.GONE);
  }
  
  public void setInputLimit(int inputViewMax)
  {
    this.inputViewMax = inputViewMax;
  }
  
  public void setSourceTag(String sourceTag)
  {
    this.sourceTag = sourceTag;
  }
  
  public boolean shouldInterceptBack()
  {
    return false;
  }
  
  /**
   * Does nothing while a show is pending. Otherwise it hides the keyboard without clearing focus,
   * focuses the field, marks the show as pending and posts FocusInputTask after 100 ms.
   */
  public void showEmoticonPanel()
  {
    if ((this.emoticonSystemPanel != null) && (this.panelContainer != null) && (this.emoticonPanelToggle != null) && (!this.hasPendingPanel))
    {
      hideSoftKeyboard();
      this.inputView.requestFocus();
      this.hasPendingPanel = true;
      getHandler().postDelayed(new FocusInputTask(this), 100L);
    }
  }
  
  public void showSoftKeyboard()
  {
    if ((this.allowSoftInput) && (this.inputViewManager != null) && (this.inputView != null))
    {
      // Flag 2 is InputMethodManager.SHOW_FORCED; nothing happens once allowSoftInput has been
      // cleared.
      this.inputViewManager.showSoftInput(this.inputView, 2);
      this.hideKeyboard = false;
    }
  }
  
  /**
   * Receives image loader callbacks for the preview thumbnail and forwards the useful ones to
   * UI-thread tasks. imageUrl holds the URL currently expected, written by setImageUrl or
   * setExpectedUrl.
   */
  public class UrlImageDownloadListener
    implements ImageLoader.ImageLoadListener
  {
    // 用来确定当前图片下载请求的url，防止下载结果错乱
    private String imageUrl;
    
    public UrlImageDownloadListener()
    {
      // This constructor binds the listener to the enclosing activity, and the empty expected URL
      // makes any callback before a URL is set fail the match.
      this.activity = QZoneForwardActionActivity.this;
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.imageUrl = "";
    }
    
    @Override
    public void onImageCanceled(String url, ImageLoader.Options options)
    {
    }
    
    @Override
    public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options)
    {
      // A loaded image is dropped when the activity is finishing or the URL is not the expected
      // one. refreshView also calls this directly on the UI thread for a cached drawable, and
      // runOnUiThread then runs ImageLoadedTask at once.
      if ((QZoneForwardActionActivity.this.isFinishing()) || (url == null) || (!url.equals(this.imageUrl)))
        return;
      QZoneForwardActionActivity.this.runOnUiThread(new ImageLoadedTask(this, options, drawable));
    }
    
    @Override
    public void onImageProgress(String url, float progress, ImageLoader.Options options)
    {
    }
    
    @Override
    public void onImageFailed(String url, ImageLoader.Options options)
    {
      // Failures are not matched against the expected URL, so any failure while the activity is
      // running posts ImageRefreshTask.
      if (!QZoneForwardActionActivity.this.isFinishing())
        QZoneForwardActionActivity.this.runOnUiThread(new ImageRefreshTask(this));
    }
    
    public void setImageUrl(String imageUrl)
    {
      this.imageUrl = imageUrl;
    }

    public final QZoneForwardActionActivity activity;

    /**
     * Binds the listener to an explicitly given activity, then passes a fixed string to the
     * PreciseLogCat_raven constructor trace; the expected URL stays null until one is set.
     */
    public UrlImageDownloadListener(QZoneForwardActionActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance()
                .traceConstructor("xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKmQMDAwyD0awgY8u5+YRkzAToBm53glHceV3j1aIijFk");
    }

    /**
     * Writes the same field as setImageUrl after a trace call; refreshViews uses this one and
     * refreshView uses the other.
     */
    public void setExpectedUrl(String url) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKscJuaZI1vBxrPrpVWDd6mugs/8wQBiREwqLrhcPte54");
        imageUrl = url;
    }

    @Override
    public void onImageStarted(String s, ImageLoader.Options options) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzv57CheUAqgKZC8mOt5K7/YNTvZiKe8jKnXMtfJrgY5C6T9XFqMjCLuEs3XkV2eJCdD0JxOchMWXbBZbIsudvmE=");
    }
  }
  
  /**
   * Holds the preview's text parts, image URL and image type and writes them into the views given
   * to bindViews. One path is bindFeed or bindShareData followed by refreshView, which the
   * activity uses; bindData followed by refreshViews fills the same fields by the same rules with
   * different colors, drawables and screen test.
   */
  public static class ForwardContentView
  {
    /**
     * refreshView and refreshViews write these sizes as literal numbers, so changing one of these
     * constants alone changes nothing on screen.
     */
    private static final int contentHeightTall = 104;
    private static final int iconAudioRes = 2130842326;
    private static final int nickMaxLenLong = 11;
    private static final int nickMaxLenShort = 8;
    private static final int screenHeightBase = 20;
    private static final int screenWidthThreshold = 2200;
    private static final int summaryHeightShort = 24;
    private static final int thumbSizeLarge = 70;
    private static final int thumbSizeSmall = 35;
    private static final int titleHeightShort = 45;
    private static final int titleHeightTall = 79;
    private long authorUin;
    private FrameLayout badgeContainer;
    private ImageView badgeIcon;
    private FrameLayout contentContainer;
    private EditText inputView;
    private ImageView imageView;
    private String imageUrl;
    private PictureUrl imageUrlInfo;
    /**
     * Chooses the nick suffix; it comes from the chosen feed's comm info or from a numeric share
     * appId, with 0 when the share value cannot be parsed.
     */
    private int appId;
    /**
     * True once the feed's original item has content worth showing; the nick, title, summary and
     * album flag are then read from the original. It is only ever set to true.
     */
    private boolean useOriginal;
    private UrlImageDownloadListener imageListener;
    private String titleText;
    private String summaryText;
    private String nickName;
    private UserCellTextView nickView;
    private UserCellTextView summaryView;
    private LinearLayout textContainer;
    private FeedPictureInfo.ImageType imageType;
    private boolean isDynamicAlbum;
    /**
     * Set by bindShareData; it makes the refresh methods use the with-image layout even when there
     * is no URL and show a fixed drawable in place of a loaded image.
     */
    private boolean isShareData;
    
    public ForwardContentView(UrlImageDownloadListener imageListener)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.imageType = FeedPictureInfo.ImageType.NORMAL;
      this.imageListener = imageListener;
    }
    
    /**
     * markUseOriginal must run first because every later step reads useOriginal. The resolve steps
     * leave a field unchanged when the feed has no value for it, so binding a second feed into the
     * same instance can keep text from the first.
     */
    public void bindFeed(BusinessFeedData paramBusinessFeedData)
    {
      if (paramBusinessFeedData == null)
        return;
      markUseOriginal(paramBusinessFeedData);
      resolveAlbumFlag(paramBusinessFeedData);
      resolveNick(paramBusinessFeedData);
      resolveTitle(paramBusinessFeedData);
      resolveSummary(paramBusinessFeedData);
      resolveImageIfNeeded(paramBusinessFeedData);
    }
    
    /**
     * Takes the first non-empty URL from the share's list, or none. The appId is parsed only when
     * it is all digits and shorter than 10 characters, which keeps Integer.parseInt inside int
     * range: "311" gives 311, "1234567890" gives 0. No nick is set here, so the preview line
     * starts with the title.
     */
    public void bindShareData(QZoneShareData paramQZoneShareData)
    {
      if (paramQZoneShareData == null)
        return;
      if ((paramQZoneShareData.imageUrls != null) && (paramQZoneShareData.imageUrls.size() > 0))
      {
        Iterator localIterator = paramQZoneShareData.imageUrls.iterator();
        while (localIterator.hasNext())
        {
          String str = (String)localIterator.next();
          if (!TextUtils.isEmpty(str))
          {
            this.imageUrl = str;
            break;
          }
        }
      }
      this.titleText = paramQZoneShareData.title;
      this.summaryText = paramQZoneShareData.summary;
      this.appId = (!TextUtils.isEmpty(paramQZoneShareData.appId) && TextUtils.isDigitsOnly(paramQZoneShareData.appId)
          && paramQZoneShareData.appId.length() < 10) ? Integer.parseInt(paramQZoneShareData.appId) : 0;
      this.isShareData = true;
    }
    
    /**
     * Stores the views the refresh methods write to; when a badge icon is given it is resized to
     * 35 dp square.
     */
    public void bindViews(FrameLayout contentContainer, LinearLayout textContainer, FrameLayout badgeContainer, ImageView imageView, ImageView badgeIcon, UserCellTextView nickView, UserCellTextView summaryView, EditText inputView)
    {
      this.contentContainer = contentContainer;
      this.textContainer = textContainer;
      this.imageView = imageView;
      this.nickView = nickView;
      this.summaryView = summaryView;
      this.badgeContainer = badgeContainer;
      this.badgeIcon = badgeIcon;
      this.inputView = inputView;
      if (this.badgeIcon != null)
      {
        ViewGroup.LayoutParams localLayoutParams = this.badgeIcon.getLayoutParams();
        localLayoutParams.width = ViewUtils.dpToPx(35.0F);
        localLayoutParams.height = ViewUtils.dpToPx(35.0F);
        this.badgeIcon.setLayoutParams(localLayoutParams);
      }
    }
    
    /**
     * True only when the left thumb has a picture item whose current URL has non-empty text.
     */
    private boolean hasLeftThumbImage(CellLeftThumb paramCellLeftThumb)
    {
      if (paramCellLeftThumb != null)
      {
        PictureItem localPictureItem = paramCellLeftThumb.getPictureItem();
        if ((localPictureItem != null) && (localPictureItem.getCurrentUrl() != null) && (!StringUtil.isEmpty(localPictureItem.getCurrentUrl().url)))
          return true;
      }
      return false;
    }
    
    /**
     * True for a non-null picture info with a non-empty picture list; null info or an empty list
     * gives false.
     */
    private boolean hasPictures(CellPictureInfo paramCellPictureInfo)
    {
      return (paramCellPictureInfo != null) && (paramCellPictureInfo.pictures != null) && (paramCellPictureInfo.pictures.size() > 0);
    }
    
    /**
     * Checks the original item's user nick, then title, then summary, then picture list, then left
     * thumb picture, and sets useOriginal on the first one present. A feed with no original leaves
     * the flag as it was.
     */
    protected void markUseOriginal(BusinessFeedData paramBusinessFeedData)
    {
      BusinessFeedData localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      if (localBusinessFeedData == null)
        return;
      CellUserInfo localCellUserInfo = localBusinessFeedData.getCellUserInfo();
      if (localCellUserInfo != null)
      {
        User localUser = localCellUserInfo.getUser();
        if ((localUser != null) && (!StringUtil.isEmpty(localUser.nickName)))
        {
          this.useOriginal = true;
          return;
        }
      }
      CellTitleInfo localCellTitleInfo = localBusinessFeedData.getTitleInfoV2();
      if ((localCellTitleInfo != null) && (!StringUtil.isEmpty(localCellTitleInfo.title)))
      {
        this.useOriginal = true;
        return;
      }
      CellSummary localCellSummary = localBusinessFeedData.getCellSummaryV2();
      if ((localCellSummary != null) && (!StringUtil.isEmpty(localCellSummary.summary)))
      {
        this.useOriginal = true;
        return;
      }
      CellPictureInfo localCellPictureInfo = localBusinessFeedData.getPictureInfo();
      if ((localCellPictureInfo != null) && (localCellPictureInfo.pictures != null) && (localCellPictureInfo.pictures.size() > 0))
        this.useOriginal = true;
      else if (hasLeftThumbImage(localBusinessFeedData.getLeftThumb()))
        this.useOriginal = true;
    }
    
    /**
     * A full-width colon follows the nick when a title or summary comes after it. Without either,
     * the suffix names the kind of item: dynamic album first, then video, then appId 2, 4 or 311;
     * for example no title, no summary and appId 4 gives nick + "的照片". Other appIds fall back to
     * the colon.
     */
    private String nickSuffix()
    {
      String str = new String("：");
      if ((!StringUtil.isEmpty(this.titleText)) || (!StringUtil.isEmpty(this.summaryText)))
        return str;
      if (this.isDynamicAlbum)
        return new String("的动感影集");
      if (isVideo())
        return new String("的视频");
      switch (this.appId)
      {
      case 2:
        return new String("的日志");
      case 4:
        return new String("的照片");
      case 311:
        return new String("的说说");
      default:
        return str;
      }
    }
    
    /**
     * With a URL, or with share data, the text block is 70 dp, the content block 94 dp and the
     * input field 79 dp; otherwise 45, 69 and 104 dp. On screens whose height is below 2200 pixels
     * the input loses 20 dp more, so 59 or 84 dp. When contentContainer is given, textContainer,
     * inputView and badgeContainer must be given too.
     */
    public void refreshView()
    {
      this.summaryView.setTextColorLink(BaseApplication.getContext().getResources().getColor(2131297192));
      this.nickView.setTextColorLink(BaseApplication.getContext().getResources().getColor(2131297192));
      boolean hasImage = !TextUtils.isEmpty(this.imageUrl);
      if (this.isShareData)
        hasImage = true;
      if (this.contentContainer != null)
      {
        ViewGroup.LayoutParams localLayoutParams1 = this.textContainer.getLayoutParams();
        ViewGroup.LayoutParams localLayoutParams2 = this.contentContainer.getLayoutParams();
        ViewGroup.LayoutParams localLayoutParams3 = this.inputView.getLayoutParams();
        int i;
        if (ViewUtils.getScreenHeight() < 2200)
          i = 20;
        else
          i = 0;
        if (hasImage)
        {
          localLayoutParams1.height = ViewUtils.dpToPx(70.0F);
          localLayoutParams2.height = ViewUtils.dpToPx(94.0F);
          localLayoutParams3.height = ViewUtils.dpToPx(79 - i);
          this.badgeContainer.setVisibility(View.VISIBLE);
          this.badgeContainer.setBackgroundColor(BaseApplication.getContext().getResources().getColor(2131297151));
        }
        else
        {
          localLayoutParams1.height = ViewUtils.dpToPx(45.0F);
          localLayoutParams2.height = ViewUtils.dpToPx(69.0F);
          localLayoutParams3.height = ViewUtils.dpToPx(104 - i);
        }
        this.textContainer.setLayoutParams(localLayoutParams1);
        this.contentContainer.setLayoutParams(localLayoutParams2);
        this.inputView.setLayoutParams(localLayoutParams3);
      }
      // The main line is a nick link plus its suffix, then the title. With nick "Alice", title
      // "Trip" and summary "Day one", nickView shows the link for Alice, "：Trip" and one line, and
      // summaryView shows "Day one"; without a title the summary joins the main line, summaryView
      // is hidden and nickView may use two lines.
      StringBuilder localStringBuilder = new StringBuilder();
      boolean hasNick = !StringUtil.isEmpty(this.nickName);
      if (hasNick)
      {
        // Nicks are cut to 8 characters beside an image and to 11 without one, matching the
        // narrower text area in the image layout.
        String str = NickUtil.truncateNick(this.nickName, hasImage ? 8 : 11);
        localStringBuilder.append(NickUtil.buildNickLink(this.authorUin, str)).append(nickSuffix());
      }
      boolean hasTitle = !StringUtil.isEmpty(this.titleText);
      if (hasTitle)
        localStringBuilder.append(this.titleText);
      if (!StringUtil.isEmpty(this.summaryText))
      {
        if (!hasTitle)
        {
          localStringBuilder.append(this.summaryText);
          this.summaryView.setVisibility(View.GONE);
        }
        else
        {
          this.summaryView.setRichText((CharSequence)this.summaryText);
          this.summaryView.setVisibility(View.VISIBLE);
        }
      }
      else
      {
        this.summaryView.setVisibility(View.GONE);
      }
      if (!hasTitle)
        this.nickView.setMaxLine(2);
      else
        this.nickView.setMaxLine(1);
      if (hasNick)
        this.nickView.setRichText(localStringBuilder.toString());
      else
        this.nickView.setRichText(localStringBuilder.toString());
      // The expected URL is set before loadImage, so a drawable returned at once from the memory
      // cache passes the URL check in onImageLoaded; otherwise the loader answers through the
      // listener later. Share data without a URL shows a fixed drawable instead.
      if (!TextUtils.isEmpty(this.imageUrl))
      {
        this.imageListener.setImageUrl(this.imageUrl);
        Drawable localDrawable = ImageLoader.getInstance().loadImage(this.imageUrl, this.imageListener, buildImageOptions());
        if (localDrawable != null)
          this.imageListener.onImageLoaded(this.imageUrl, localDrawable, buildImageOptions());
      }
      else if (this.isShareData)
      {
        showImage(BaseApplication.getContext().getResources().getDrawable(2130842394));
      }
    }
    
    /**
     * Reads the dynamic album flag from the original item when useOriginal is set and from the
     * feed itself otherwise.
     */
    public void resolveAlbumFlag(BusinessFeedData paramBusinessFeedData)
    {
      if (paramBusinessFeedData == null)
        return;
      this.isDynamicAlbum = (this.useOriginal ? paramBusinessFeedData.getOriginalInfo() : paramBusinessFeedData).isDynamicAlbumFeed();
    }
    
    /**
     * Takes the first image source found: the left thumb picture, then the picture list, then the
     * video info, then the first PictureItem in the detail content. It returns true as soon as a
     * source matches, even if that source's URL info is null, in which case imageUrl keeps its
     * earlier value. Only the left thumb and video cases set imageType; the others keep the
     * previous type, NORMAL by default.
     */
    public boolean resolveImage(BusinessFeedData paramBusinessFeedData)
    {
      if (paramBusinessFeedData == null)
        return false;
      CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
      if (localCellLeftThumb != null)
      {
        PictureItem localPictureItem = localCellLeftThumb.getPictureItem();
        if ((localPictureItem != null) && (localPictureItem.getCurrentUrl() != null) && (!StringUtil.isEmpty(localPictureItem.getCurrentUrl().url)))
        {
          this.imageUrlInfo = localPictureItem.getCurrentUrl();
          if (this.imageUrlInfo != null)
            this.imageUrl = this.imageUrlInfo.url;
          this.imageType = CellLeftThumb.getImageType(localCellLeftThumb);
          return true;
        }
      }
      CellPictureInfo localCellPictureInfo = paramBusinessFeedData.getPictureInfo();
      if ((localCellPictureInfo != null) && (localCellPictureInfo.pictures != null) && (localCellPictureInfo.pictures.size() > 0))
      {
        PictureItem item = (PictureItem)localCellPictureInfo.pictures.get(0);
        // For an individual album with more than one picture the second picture is used, for
        // example index 1 of three; any other list uses the first.
        this.imageUrlInfo = ((localCellPictureInfo.isIndividualAlbumData()) && (localCellPictureInfo.pictures.size() > 1) ? (PictureItem)localCellPictureInfo.pictures.get(1) : item).getCurrentUrl();
        if (this.imageUrlInfo != null)
          this.imageUrl = this.imageUrlInfo.url;
        return true;
      }
      VideoInfo localVideoInfo = paramBusinessFeedData.getVideoInfo();
      if ((localVideoInfo != null) && (localVideoInfo.coverUrl != null) && (!StringUtil.isEmpty(localVideoInfo.coverUrl.url)))
      {
        // The presence test looks at coverUrl while the URL stored comes from firstPicUrl, and the
        // image type becomes VIDEO either way.
        this.imageUrlInfo = localVideoInfo.firstPicUrl;
        if (this.imageUrlInfo != null)
          this.imageUrl = this.imageUrlInfo.url;
        this.imageType = FeedPictureInfo.ImageType.VIDEO;
        return true;
      }
      ArrayList<Object> localArrayList = paramBusinessFeedData.getDetailContent();
      if (localArrayList != null)
      {
        for (Object content : localArrayList)
        {
          if ((content instanceof PictureItem))
          {
            PictureItem item = (PictureItem)content;
            if (item != null)
            {
              this.imageUrlInfo = item.getCurrentUrl();
              if (this.imageUrlInfo != null)
                this.imageUrl = this.imageUrlInfo.url;
              return true;
            }
          }
        }
      }
      return false;
    }
    
    public void resolveImageIfNeeded(BusinessFeedData paramBusinessFeedData)
    {
      // fall back to the forwarding feed when the original has no image
      if (this.useOriginal ? !resolveImage(paramBusinessFeedData.getOriginalInfo()) : true)
        resolveImage(paramBusinessFeedData);
    }
    
    /**
     * The appId is always overwritten from the chosen feed. The nick and uin come from the left
     * thumb user when that has a nick, otherwise from the cell user info, and stay unchanged when
     * neither has one.
     */
    public void resolveNick(BusinessFeedData paramBusinessFeedData)
    {
      if (paramBusinessFeedData == null)
        return;
      BusinessFeedData localBusinessFeedData = paramBusinessFeedData;
      if (this.useOriginal)
        localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      this.appId = localBusinessFeedData.getFeedCommInfo().appId;
      CellLeftThumb localCellLeftThumb = localBusinessFeedData.getLeftThumb();
      if ((localCellLeftThumb != null) && (localCellLeftThumb.getUser() != null) && (!StringUtil.isEmpty(localCellLeftThumb.getUser().nickName)))
      {
        this.nickName = localCellLeftThumb.getUser().nickName.toString();
        this.authorUin = localCellLeftThumb.getUser().uin;
        return;
      }
      CellUserInfo localCellUserInfo = localBusinessFeedData.getCellUserInfo();
      if (localCellUserInfo != null)
      {
        User localUser = localCellUserInfo.getUser();
        if ((localUser != null) && (!StringUtil.isEmpty(localUser.nickName)))
        {
          this.nickName = new String(localUser.nickName);
          this.authorUin = localUser.uin;
        }
      }
    }
    
    /**
     * The left thumb's primary title wins over the title cell; with neither, titleText keeps its
     * earlier value.
     */
    public void resolveTitle(BusinessFeedData paramBusinessFeedData)
    {
      if (paramBusinessFeedData == null)
        return;
      BusinessFeedData localBusinessFeedData = paramBusinessFeedData;
      if (this.useOriginal)
        localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      CellLeftThumb localCellLeftThumb = localBusinessFeedData.getLeftThumb();
      if ((localCellLeftThumb != null) && (!StringUtil.isEmpty(localCellLeftThumb.getPrimaryTitle())))
      {
        this.titleText = localCellLeftThumb.getPrimaryTitle().toString();
        return;
      }
      CellTitleInfo localCellTitleInfo = localBusinessFeedData.getTitleInfoV2();
      if ((localCellTitleInfo != null) && (!StringUtil.isEmpty(localCellTitleInfo.title)))
        this.titleText = localCellTitleInfo.title.toString();
    }
    
    /**
     * Each later source is read only while summaryText is still empty, and that includes a value
     * left from an earlier bind: left thumb summary, then summary cell, then the first non-empty
     * TextInfo in the detail content. A leading full-width colon is removed once, so "：hello"
     * becomes "hello".
     */
    public void resolveSummary(BusinessFeedData paramBusinessFeedData)
    {
      if (paramBusinessFeedData == null)
        return;
      BusinessFeedData localBusinessFeedData = paramBusinessFeedData;
      if (this.useOriginal)
        localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      CellLeftThumb localCellLeftThumb = localBusinessFeedData.getLeftThumb();
      if ((localCellLeftThumb != null) && (!StringUtil.isEmpty(localCellLeftThumb.getSummary())))
        this.summaryText = localCellLeftThumb.getSummary();
      if (StringUtil.isEmpty(this.summaryText))
      {
        CellSummary localCellSummary = localBusinessFeedData.getCellSummaryV2();
        if ((localCellSummary != null) && (!StringUtil.isEmpty(localCellSummary.summary)))
          this.summaryText = localCellSummary.summary.toString();
      }
      if (StringUtil.isEmpty(this.summaryText))
      {
        ArrayList<Object> localArrayList = localBusinessFeedData.getDetailContent();
        if (localArrayList != null)
        {
          for (Object content : localArrayList)
          {
            if ((content instanceof TextInfo))
            {
              TextInfo localTextInfo = (TextInfo)content;
              if ((localTextInfo != null) && (!StringUtil.isEmpty(localTextInfo.text)))
              {
                this.summaryText = localTextInfo.text.toString();
                break;
              }
            }
          }
        }
      }
      if (!StringUtil.isEmpty(this.summaryText))
      {
        if (this.summaryText.charAt(0) == '：')
          this.summaryText = this.summaryText.substring(1);
        else
          this.summaryText = this.summaryText.toString();
      }
    }
    
    public void setPlaceholderBackground()
    {
      if (this.imageView == null)
        return;
      this.imageView.setBackgroundColor(BaseApplication.getContext().getResources().getColor(2131297151));
    }
    
    /**
     * The badge is shown for a dynamic album or for the audio, music and video image types;
     * nothing happens when the view or drawable is null. This method only ever makes the badge
     * visible and never hides it again.
     */
    public void showImage(Drawable paramDrawable)
    {
      Drawable localDrawable = null;
      if ((this.imageView == null) || (paramDrawable == null))
        return;
      if (this.isDynamicAlbum)
      {
        localDrawable = BaseApplication.getContext().getResources().getDrawable(2130842326);
      }
      else
      {
        switch (this.imageType)
        {
        case AUDIO:
        case LEFT_THUMB_AUDIO:
        case LEFT_THUMB_QQMUSIC:
        case LEFT_THUMB_OUTAUDIO:
        case MUSIC:
        case VIDEO:
        case LEFT_THUMB_VIDEO:
          localDrawable = BaseApplication.getContext().getResources().getDrawable(2130842326);
          break;
        default:
          break;
        }
      }
      this.imageView.setImageDrawable(paramDrawable);
      if (localDrawable != null)
      {
        this.badgeIcon.setImageDrawable(localDrawable);
        this.badgeIcon.setVisibility(View.VISIBLE);
      }
    }
    
    /**
     * Options ask for the memory cache and carry this view object as extra data; with URL info
     * present, a processor fits the image into a 70 dp square using that URL's scale values,
     * otherwise no processor is set.
     */
    private ImageLoader.Options buildImageOptions()
    {
      ImageLoader.Options localOptions = ImageLoader.Options.obtain();
      localOptions.useMemoryCache = true;
      localOptions.extraData = this;
      if (this.imageUrlInfo != null)
        localOptions.processor = new NormalFeedImageProcessor(ViewUtils.dpToPx(70.0F), ViewUtils.dpToPx(70.0F), this.imageUrlInfo.scaleX, this.imageUrlInfo.scaleY);
      return localOptions;
    }
    
    /**
     * Treats both the plain and the left-thumb video types as video, which makes nickSuffix choose
     * "的视频".
     */
    private boolean isVideo()
    {
      return (this.imageType == FeedPictureInfo.ImageType.VIDEO) || (this.imageType == FeedPictureInfo.ImageType.LEFT_THUMB_VIDEO);
    }

    private static final int compactThumbHeight = 45;

    private static final int defaultImageRes = 2130841794;

    private static final int editHeightBase = 79;

    private static final int editHeightFull = 104;

    private static final int iconSize = 35;

    private static final int iconSizeSmall = 24;

    private static final int nickLengthLong = 11;

    private static final int nickLengthShort = 8;

    private static final int thumbSize = 70;

    private static final int wideScreenOffset = 20;

    private static final int wideScreenWidth = 2200;

    /**
     * Same test as hasLeftThumbImage; it and the members after it first pass a fixed string to
     * PreciseLogCat_raven.traceMethod before their own work.
     */
    private boolean hasThumbPicture(CellLeftThumb paramCellLeftThumb)
    {
      boolean hasPicture = false;
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrS8uQZzISQRvqF4BBvobkoCuDXcMXeFUc+AyQpD9PPyZPy+X7/phdYCEDR8CKLaZvo=");
      if (paramCellLeftThumb != null)
      {
        PictureItem localPictureItem = paramCellLeftThumb.getPictureItem();
        if ((localPictureItem != null) && (localPictureItem.getCurrentUrl() != null) && (!StringUtil.isEmpty(localPictureItem.getCurrentUrl().url))) {
          hasPicture = true;
        }
      }
      return hasPicture;
    }

    /**
     * Same checks, in the same order, as markUseOriginal. The feed passed in must be non-null,
     * which bindData checks before calling.
     */
    protected void checkUseOriginal(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQVPkE7ydNgGpEMnMTBespuCWPdJ70nEWluhTf/Hy8ZnD3qik+1nYlfNzRgPw/MHPF6ON1qXyNXeQ==");
      paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      if (paramBusinessFeedData != null)
      {
        Object localObject = paramBusinessFeedData.getCellUserInfo();
        if (localObject != null)
        {
          localObject = ((CellUserInfo)localObject).getUser();
          if ((localObject != null) && (!StringUtil.isEmpty(((User)localObject).nickName)))
          {
            this.useOriginal = true;
            return;
          }
        }
        localObject = paramBusinessFeedData.getTitleInfoV2();
        if ((localObject != null) && (!StringUtil.isEmpty(((CellTitleInfo)localObject).title)))
        {
          this.useOriginal = true;
          return;
        }
        localObject = paramBusinessFeedData.getCellSummaryV2();
        if ((localObject != null) && (!StringUtil.isEmpty(((CellSummary)localObject).summary)))
        {
          this.useOriginal = true;
          return;
        }
        localObject = paramBusinessFeedData.getPictureInfo();
        if ((localObject != null) && (((CellPictureInfo)localObject).pictures != null) && (((CellPictureInfo)localObject).pictures.size() > 0))
        {
          this.useOriginal = true;
          return;
        }
        if (hasThumbPicture(paramBusinessFeedData.getLeftThumb()))
        {
          this.useOriginal = true;
          return;
        }
      }
    }

    /**
     * Same rules as resolveNick, reached from bindData; the appId is always replaced from the
     * chosen feed.
     */
    public void updateNick(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPWEYORtkl2777ajWkfP4bWpJRtfCKwzpB8Q3E/vz0Ch4");
      if (paramBusinessFeedData != null)
      {
        if (this.useOriginal) {
          paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
        }
        this.appId = paramBusinessFeedData.getFeedCommInfo().appId;
        CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
        // The left-thumb user takes priority over the cell user info. If neither has a nick,
        // nickName and authorUin keep whatever values they held before.
        if ((localCellLeftThumb != null) && (localCellLeftThumb.getUser() != null) && (!StringUtil.isEmpty(localCellLeftThumb.getUser().nickName)))
        {
          this.nickName = localCellLeftThumb.getUser().nickName.toString();
          this.authorUin = localCellLeftThumb.getUser().uin;
        }
        else
        {
          CellUserInfo localCellUserInfo = paramBusinessFeedData.getCellUserInfo();
          if (localCellUserInfo != null)
          {
            User localUser = localCellUserInfo.getUser();
            if ((localUser != null) && (!StringUtil.isEmpty(localUser.nickName)))
            {
              this.nickName = new String(localUser.nickName);
              this.authorUin = localUser.uin;
            }
          }
        }
      }
    }

    /**
     * Same title rule as resolveTitle; the left thumb's primary title wins, and with neither
     * source titleText is left as it was.
     */
    public void updateTitle(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPatv4Eu5YYssg5C8tqMJpC7LTrM1fjXWWWOktBvg3lDJ");
      if (paramBusinessFeedData != null)
      {
        if (this.useOriginal) {
          paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
        }
        CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
        if ((localCellLeftThumb != null) && (!StringUtil.isEmpty(localCellLeftThumb.getPrimaryTitle())))
        {
          this.titleText = localCellLeftThumb.getPrimaryTitle().toString();
        }
        else
        {
          CellTitleInfo localCellTitleInfo = paramBusinessFeedData.getTitleInfoV2();
          if ((localCellTitleInfo != null) && (!StringUtil.isEmpty(localCellTitleInfo.title))) {
            this.titleText = localCellTitleInfo.title.toString();
          }
        }
      }
    }

    /**
     * Same summary chain as resolveSummary, with each later source read only while summaryText is
     * empty, including a value left from earlier binding.
     */
    public void updateSummary(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPWgXWm323cm3T3RaM0JY9LZOi7YjAQ4SLMa+Z/SNRWel");
      BusinessFeedData localBusinessFeedData = paramBusinessFeedData;
      if (paramBusinessFeedData != null)
      {
        if (this.useOriginal) {
          localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
        }
        CellLeftThumb localCellLeftThumb = localBusinessFeedData.getLeftThumb();
        if ((localCellLeftThumb != null) && (!StringUtil.isEmpty(localCellLeftThumb.getSummary()))) {
          this.summaryText = localCellLeftThumb.getSummary();
        }
        if (StringUtil.isEmpty(this.summaryText))
        {
          CellSummary localCellSummary = localBusinessFeedData.getCellSummaryV2();
          if ((localCellSummary != null) && (!StringUtil.isEmpty(localCellSummary.summary))) {
            this.summaryText = localCellSummary.summary.toString();
          }
        }
        if (StringUtil.isEmpty(this.summaryText))
        {
          ArrayList localArrayList = localBusinessFeedData.getDetailContent();
          if (localArrayList != null)
          {
            Iterator localIterator = localArrayList.iterator();
            while (localIterator.hasNext())
            {
              Object content = localIterator.next();
              if ((content instanceof TextInfo))
              {
                TextInfo localTextInfo = (TextInfo)content;
                if ((localTextInfo != null) && (!StringUtil.isEmpty(localTextInfo.text)))
                {
                  this.summaryText = localTextInfo.text.toString();
                  break;
                }
              }
            }
          }
        }
        if (!StringUtil.isEmpty(this.summaryText))
        {
          // Drop a leading full-width colon
          if (this.summaryText.charAt(0) == 65306) {
            this.summaryText = this.summaryText.substring(1);
          } else {
            this.summaryText = this.summaryText.toString();
          }
        }
      }
    }

    /**
     * Same image priority as resolveImage; a null feed returns false without touching any field.
     */
    public boolean updatePicture(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTtddevr+I72oA7uOYpSYun3gBeSqTQRGiee1XbG+/ui15HMe/AddPu");
      if (paramBusinessFeedData != null)
      {
        CellLeftThumb localCellLeftThumb = paramBusinessFeedData.getLeftThumb();
        if (localCellLeftThumb != null)
        {
          PictureItem localPictureItem = localCellLeftThumb.getPictureItem();
          if ((localPictureItem != null) && (localPictureItem.getCurrentUrl() != null) && (!StringUtil.isEmpty(localPictureItem.getCurrentUrl().url)))
          {
            this.imageUrlInfo = localPictureItem.getCurrentUrl();
            if (this.imageUrlInfo != null) {
              this.imageUrl = this.imageUrlInfo.url;
            }
            this.imageType = CellLeftThumb.getImageType(localCellLeftThumb);
            return true;
          }
        }
        CellPictureInfo localCellPictureInfo = paramBusinessFeedData.getPictureInfo();
        if ((localCellPictureInfo != null) && (localCellPictureInfo.pictures != null) && (localCellPictureInfo.pictures.size() > 0))
        {
          PictureItem localFirstItem = (PictureItem)localCellPictureInfo.pictures.get(0);
          PictureItem localPictureItem = localFirstItem;
          if ((localCellPictureInfo.isIndividualAlbumData()) && (localCellPictureInfo.pictures.size() > 1)) {
            localPictureItem = (PictureItem)localCellPictureInfo.pictures.get(1);
          }
          this.imageUrlInfo = localPictureItem.getCurrentUrl();
          if (this.imageUrlInfo != null) {
            this.imageUrl = this.imageUrlInfo.url;
          }
          return true;
        }
        VideoInfo localVideoInfo = paramBusinessFeedData.getVideoInfo();
        if ((localVideoInfo != null) && (localVideoInfo.coverUrl != null) && (!StringUtil.isEmpty(localVideoInfo.coverUrl.url)))
        {
          this.imageUrlInfo = localVideoInfo.firstPicUrl;
          if (this.imageUrlInfo != null) {
            this.imageUrl = this.imageUrlInfo.url;
          }
          this.imageType = FeedPictureInfo.ImageType.VIDEO;
          return true;
        }
        ArrayList localArrayList = paramBusinessFeedData.getDetailContent();
        if (localArrayList != null)
        {
          Iterator localIterator = localArrayList.iterator();
          while (localIterator.hasNext())
          {
            Object content = localIterator.next();
            if ((content instanceof PictureItem))
            {
              PictureItem localPictureItem = (PictureItem)content;
              if (localPictureItem != null)
              {
                this.imageUrlInfo = localPictureItem.getCurrentUrl();
                if (this.imageUrlInfo != null) {
                  this.imageUrl = this.imageUrlInfo.url;
                }
                return true;
              }
            }
          }
        }
      }
      return false;
    }

    public void refreshPicture(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQEitdOsy9Lhb2mcqm1dzi86fBVnQWfTJiee1XbG+/ui15HMe/AddPu");
      boolean useOwnFeed = true;
      // Fall back to the forwarding feed when the original one has no picture
      if (this.useOriginal) {
        useOwnFeed = !updatePicture(paramBusinessFeedData.getOriginalInfo());
      }
      if (useOwnFeed) {
        updatePicture(paramBusinessFeedData);
      }
    }

    /**
     * Same options as buildImageOptions; refreshViews asks for a new Options object each time it
     * calls this.
     */
    private ImageLoader.Options buildLoaderOptions()
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQSlxFv1YOtd47N129e8jDlZcbCJOIZk8w=");
      ImageLoader.Options localOptions = ImageLoader.Options.obtain();
      localOptions.useMemoryCache = true;
      // Passing this object as extraObject lets the download listener tell which content view a
      // callback belongs to.
      localOptions.extraData = this;
      if (this.imageUrlInfo != null) {
        localOptions.processor = new NormalFeedImageProcessor(ViewUtils.dpToPx(70.0F), ViewUtils.dpToPx(70.0F), this.imageUrlInfo.scaleX, this.imageUrlInfo.scaleY);
      }
      return localOptions;
    }

    public void resetThumbBackground()
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQLhq9ukRV7iQ9IUYQBXG/3hB4OAw73mYM=");
      if (this.imageView != null) {
        this.imageView.setBackgroundColor(BaseApplication.getContext().getResources().getColor(2131428018));
      }
    }

    /**
     * Same badge rule as showImage but with a different badge drawable; it too never hides the
     * badge.
     */
    public void setThumbDrawable(Drawable paramDrawable)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQLhq9ukRV7ibAmk5/4pIDgnM0sdFJ0n6EuwhqtYI6VRw==");
      if ((this.imageView != null) && (paramDrawable != null))
      {
        Drawable badge = null;
        if (this.isDynamicAlbum)
        {
          badge = BaseApplication.getContext().getResources().getDrawable(2130841794);
        }
        else
        {
          switch (this.imageType)
          {
          case AUDIO: 
          case LEFT_THUMB_AUDIO: 
          case LEFT_THUMB_QQMUSIC: 
          case LEFT_THUMB_OUTAUDIO: 
          case MUSIC: 
          case VIDEO: 
          case LEFT_THUMB_VIDEO: 
            badge = BaseApplication.getContext().getResources().getDrawable(2130841794);
            break;
          default: 
            break;
          }
        }
        this.imageView.setImageDrawable(paramDrawable);
        if (badge != null)
        {
          // badgeIcon is not null-checked here, although bindViews treats it as optional.
          this.badgeIcon.setImageDrawable(badge);
          this.badgeIcon.setVisibility(View.VISIBLE);
        }
      }
    }

    public void updateDynamicAlbum(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPe7OdR01/Tdhg5C8tqMJpC7LTrM1fjXWWWOktBvg3lDJ");
      if (paramBusinessFeedData != null)
      {
        if (this.useOriginal) {
          paramBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
        }
        this.isDynamicAlbum = paramBusinessFeedData.isDynamicAlbumFeed();
      }
    }

    private boolean isVideoType()
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrS8uQZzISQRvlQMvoe+91ynzFGxyq7KRQ0=");
      return (this.imageType == FeedPictureInfo.ImageType.VIDEO) || (this.imageType == FeedPictureInfo.ImageType.LEFT_THUMB_VIDEO);
    }

    /**
     * The bindData path counterpart of bindFeed; checkUseOriginal runs first because each later
     * step reads useOriginal, and a null feed changes nothing.
     */
    public void bindData(BusinessFeedData paramBusinessFeedData)
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPTCIWf9bkXrwPeqKT7WdiV83NGA/D8wc8Xo43WpfI1d5");
      if (paramBusinessFeedData != null)
      {
        checkUseOriginal(paramBusinessFeedData);
        updateDynamicAlbum(paramBusinessFeedData);
        updateNick(paramBusinessFeedData);
        updateTitle(paramBusinessFeedData);
        updateSummary(paramBusinessFeedData);
        refreshPicture(paramBusinessFeedData);
      }
    }

    /**
     * Same layout and text rules as refreshView, with two differences in input: the 20 dp
     * reduction applies when the screen width, not height, is below 2200 pixels, so a
     * 1080-pixel-wide screen gives a 59 dp input beside an image, and it uses other color and
     * drawable resources.
     */
    public void refreshViews()
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrTgEroVA7INPY1AEUJVoLmwYCJpQ3e/Iyo=");
      this.summaryView.setTextColorLink(BaseApplication.getContext().getResources().getColor(2131428059));
      this.nickView.setTextColorLink(BaseApplication.getContext().getResources().getColor(2131428059));
      boolean hasImage;
      if (!TextUtils.isEmpty(this.imageUrl)) {
        hasImage = true;
      } else {
        hasImage = false;
      }
      if (this.isShareData) {
        hasImage = true;
      }
      if (this.contentContainer != null)
      {
        // textContainer and inputView are used without null checks, so bindViews must have supplied
        // them whenever a thumb container was supplied.
        ViewGroup.LayoutParams textParams = this.textContainer.getLayoutParams();
        ViewGroup.LayoutParams contentParams = this.contentContainer.getLayoutParams();
        ViewGroup.LayoutParams localLayoutParams = this.inputView.getLayoutParams();
        int i;
        if (ViewUtils.getScreenWidth() < 2200) {
          i = 20;
        } else {
          i = 0;
        }
        if (hasImage)
        {
          textParams.height = ViewUtils.dpToPx(70.0F);
          contentParams.height = ViewUtils.dpToPx(94.0F);
          localLayoutParams.height = ViewUtils.dpToPx(79 - i);
          this.badgeContainer.setVisibility(View.VISIBLE);
          this.badgeContainer.setBackgroundColor(BaseApplication.getContext().getResources().getColor(2131428018));
        }
        else
        {
          textParams.height = ViewUtils.dpToPx(45.0F);
          contentParams.height = ViewUtils.dpToPx(69.0F);
          localLayoutParams.height = ViewUtils.dpToPx(104 - i);
        }
        this.textContainer.setLayoutParams(textParams);
        this.contentContainer.setLayoutParams(contentParams);
        this.inputView.setLayoutParams(localLayoutParams);
      }
      // j and i are flags for a non-empty nick and a non-empty title; they choose the suffix,
      // where the summary goes and the nick view's line count, exactly as in refreshView.
      StringBuilder text = new StringBuilder();
      int j;
      if (!StringUtil.isEmpty(this.nickName)) {
        j = 1;
      } else {
        j = 0;
      }
      if (j != 0)
      {
        String nick = NickUtil.truncateNick(this.nickName, hasImage ? 8 : 11);
        text.append(NickUtil.buildNickLink(this.authorUin, nick)).append(getSeparator());
      }
      int i;
      if (!StringUtil.isEmpty(this.titleText)) {
        i = 1;
      } else {
        i = 0;
      }
      if (i != 0) {
        text.append(this.titleText);
      }
      if (!StringUtil.isEmpty(this.summaryText))
      {
        if (i == 0)
        {
          text.append(this.summaryText);
          this.summaryView.setVisibility(View.GONE);
        }
        else
        {
          this.summaryView.setRichText((CharSequence)this.summaryText);
          this.summaryView.setVisibility(View.VISIBLE);
        }
      }
      else
      {
        this.summaryView.setVisibility(View.GONE);
      }
      if (i == 0) {
        this.nickView.setMaxLine(2);
      } else {
        this.nickView.setMaxLine(1);
      }
      if (j != 0) {
        this.nickView.setRichText(text.toString());
      } else {
        this.nickView.setRichText(text.toString());
      }
      if (!TextUtils.isEmpty(this.imageUrl))
      {
        // The expected URL is set before loading so that an immediate cached drawable passes the
        // listener's URL check.
        this.imageListener.setExpectedUrl(this.imageUrl);
        Drawable drawable = ImageLoader.getInstance().loadImage(this.imageUrl, this.imageListener, buildLoaderOptions());
        if (drawable != null) {
          this.imageListener.onImageLoaded(this.imageUrl, drawable, buildLoaderOptions());
        }
      }
      else if (this.isShareData)
      {
        setThumbDrawable(BaseApplication.getContext().getResources().getDrawable(2130841863));
      }
    }

    /**
     * Same suffix rule as nickSuffix: a colon when a title or summary follows, otherwise a label
     * for a dynamic album, a video, or appId 2, 4 or 311.
     */
    private String getSeparator()
    {
      PreciseLogCat_raven.getInstance().traceMethod(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfoEjdKJcYTCrQSlxFv1YOtd3zZRP8necki7l3zQitSDyA=");
      String str = new String("：");
      if ((StringUtil.isEmpty(this.titleText)) && (StringUtil.isEmpty(this.summaryText)))
      {
        if (this.isDynamicAlbum) {
          str = new String("的动感影集");
        } else if (isVideoType()) {
          str = new String("的视频");
        } else {
          switch (this.appId)
          {
          case 2: 
            str = new String("的日志");
            break;
          case 4: 
            str = new String("的照片");
            break;
          case 311: 
            str = new String("的说说");
            break;
          default: 
            break;
          }
        }
      }
      return str;
    }
  }

  /**
   * Drives three platform buttons beside the preview. A click dismisses input and asks the feed
   * operate logic to start forwarding to that platform; a started forward cancels the compose
   * activity, which saves the draft. The activity passes later results to handleResult, which
   * reports them for the button last pressed.
   */
  public static class ForwardOtherPlatformViewHolder
    implements View.OnClickListener
  {
    private static final int ACTION_FIRST = 1;
    private static final int ACTION_SECOND = 2;
    private static final int ACTION_THIRD = 3;
    private static final int ICON_SIZE = 29;
    private static final int LEFT_MARGIN = 27;
    private static final int TOP_MARGIN = 12;
    /**
     * Number of the button last pressed, 1 to 3, starting at 1; handleResult and onResult use it
     * to tag the success report.
     */
    private int actionType;
    private QZoneForwardActionActivity activity;
    private BusinessFeedData feedData;
    private ImageView firstButton;
    private RelativeLayout container;
    private QZoneFeedOperateLogic operateLogic;
    private ImageView secondButton;
    private ImageView thirdButton;

    /**
     * Each non-null button gets this holder as its click listener. The operate logic is built from
     * the given context, handler and activity before the activity reference is stored.
     */
    public ForwardOtherPlatformViewHolder(Context context, QZoneForwardActionActivity activity, Handler Handler, RelativeLayout RelativeLayout, ImageView ImageView1, ImageView ImageView2, ImageView ImageView3)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.actionType = 1;
      this.container = RelativeLayout;
      this.firstButton = ImageView1;
      this.secondButton = ImageView2;
      this.thirdButton = ImageView3;
      if (this.firstButton != null)
      {
        this.firstButton.setOnClickListener(this);
        this.firstButton.setClickable(true);
      }
      if (this.secondButton != null)
      {
        this.secondButton.setOnClickListener(this);
        this.secondButton.setClickable(true);
      }
      if (this.thirdButton != null)
      {
        this.thirdButton.setOnClickListener(this);
        this.thirdButton.setClickable(true);
      }
      this.operateLogic = new QZoneFeedOperateLogic(context, Handler, activity, null);
      this.activity = activity;
    }

    /**
     * Gives every button a 12 dp top margin and a 29 dp square size, and the second and third a 27
     * dp left margin; a button whose layout params are not RelativeLayout params is left as it
     * was.
     */
    public void adjustButtonLayout()
    {
      ViewGroup.LayoutParams params;
      if (this.firstButton != null)
      {
        params = this.firstButton.getLayoutParams();
        if ((params != null) && ((params instanceof RelativeLayout.LayoutParams)))
        {
          RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)params;
          localLayoutParams.topMargin = ViewUtils.dpToPx(12.0F);
          localLayoutParams.width = ViewUtils.dpToPx(29.0F);
          localLayoutParams.height = ViewUtils.dpToPx(29.0F);
          this.firstButton.setLayoutParams(localLayoutParams);
        }
      }
      if (this.secondButton != null)
      {
        params = this.secondButton.getLayoutParams();
        if ((params != null) && ((params instanceof RelativeLayout.LayoutParams)))
        {
          RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)params;
          localLayoutParams.topMargin = ViewUtils.dpToPx(12.0F);
          localLayoutParams.leftMargin = ViewUtils.dpToPx(27.0F);
          localLayoutParams.width = ViewUtils.dpToPx(29.0F);
          localLayoutParams.height = ViewUtils.dpToPx(29.0F);
          this.secondButton.setLayoutParams(localLayoutParams);
        }
      }
      if (this.thirdButton != null)
      {
        params = this.thirdButton.getLayoutParams();
        if ((params != null) && ((params instanceof RelativeLayout.LayoutParams)))
        {
          RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)params;
          localLayoutParams.topMargin = ViewUtils.dpToPx(12.0F);
          localLayoutParams.leftMargin = ViewUtils.dpToPx(27.0F);
          localLayoutParams.width = ViewUtils.dpToPx(29.0F);
          localLayoutParams.height = ViewUtils.dpToPx(29.0F);
          this.thirdButton.setLayoutParams(localLayoutParams);
        }
      }
    }

    /**
     * Clicks do nothing until a feed has been bound, because onClick returns early when feedData
     * is null.
     */
    public void bindFeed(BusinessFeedData feedData)
    {
      this.feedData = feedData;
      this.operateLogic.setFeedData(feedData);
    }

    /**
     * Lets the operate logic handle the result, then reports a success for the last pressed
     * button; before any click that is button 1.
     */
    public void handleResult(QZoneResult paramQZoneResult)
    {
      if (this.operateLogic == null)
        return;
      this.operateLogic.handleResult(paramQZoneResult);
      switch (this.actionType)
      {
        case 1:
          ClickReport.report("595", "1", "1", true);
          break;
        case 2:
          ClickReport.report("595", "2", "1", true);
          break;
        case 3:
          ClickReport.report("595", "3", "1", true);
          break;
        default:
          break;
      }
    }

    @Override
    public void onClick(View view)
    {
      // Any missing piece makes the click a no-op, so an unbound holder ignores taps.
      if ((view == null) || (this.operateLogic == null) || (this.activity == null) || (this.feedData == null))
        return;
      this.activity.dismissKeyboard();
      boolean started = false;
      if (view.getId() == 2131369663)
      {
        started = this.operateLogic.forwardToFirstPlatform();
        this.actionType = 1;
        // The third report argument is "1" when the forward started and "2" when it did not; the
        // ids tested here are the same ids initView looked up for the three buttons.
        ClickReport.report("595", "1", started ? "1" : "2", true);
      }
      else if (view.getId() == 2131369664)
      {
        started = this.operateLogic.forwardToSecondPlatform();
        this.actionType = 2;
        ClickReport.report("595", "2", started ? "1" : "2", true);
      }
      else if (view.getId() == 2131369665)
      {
        started = this.operateLogic.forwardToThirdPlatform();
        this.actionType = 3;
        ClickReport.report("595", "3", started ? "1" : "2", true);
      }
      // A started forward ends the compose screen through cancelForward, so the caller gets
      // RESULT_CANCELED and the typed text is kept as a draft.
      if (started)
        this.activity.cancelForward();
    }

    /**
     * With no container nothing changes; otherwise the container is VISIBLE or GONE, so a hidden
     * button row takes no space.
     */
    public void setContainerVisible(boolean visible)
    {
      if (this.container != null)
      {
        if (visible)
          this.container.setVisibility(View.VISIBLE);
        else
          this.container.setVisibility(View.GONE);
      }
    }

    // 第二、三个转发平台按钮左边距 dp单位
    private static final int MARGIN_LEFT_DP = 27;

    // 转发平台按钮上边距 dp单位
    private static final int MARGIN_TOP_DP = 12;

    // 转发平台按钮的长宽 dp单位
    private static final int ICON_SIZE_DP = 29;

    // 转发平台编号，在统计时使用
    private static final int PLATFORM_FIRST = 1;

    private static final int PLATFORM_SECOND = 2;

    private static final int PLATFORM_THIRD = 3;

    /**
     * Same as bindFeed, after a trace call; clicks stay ignored until one of the two bind methods
     * has run.
     */
    public void bindFeedData(BusinessFeedData feedData) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+Rof1Cl1xw4ohv8nfi3Zh/iIUF5hg73G+16lXEXxjHFDE=");
        this.feedData = feedData;
        this.operateLogic.setFeedData(feedData);
    }

    /**
     * 动态适配图标位置，如dpi不同等
     */
    public void adjustIconLayout() {
        // Sizes and margins match adjustButtonLayout: 12 dp top, 29 dp square, and 27 dp left for
        // the second and third button only.
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+RvLPBduKEDy8YKV3qFWN8gg==");

        if (firstButton != null) {
            ViewGroup.LayoutParams params = firstButton.getLayoutParams();

            if (null != params && params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.topMargin = ViewUtils.dpToPx((float) MARGIN_TOP_DP);
                layoutParams.width = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                layoutParams.height = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                firstButton.setLayoutParams(layoutParams);
            }
        }

        if (secondButton != null) {
            ViewGroup.LayoutParams params = secondButton.getLayoutParams();

            if (null != params && params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.topMargin = ViewUtils.dpToPx((float) MARGIN_TOP_DP);
                layoutParams.leftMargin = ViewUtils.dpToPx((float) MARGIN_LEFT_DP);
                layoutParams.width = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                layoutParams.height = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                secondButton.setLayoutParams(layoutParams);
            }
        }

        if (thirdButton != null) {
            ViewGroup.LayoutParams params = thirdButton.getLayoutParams();

            if (null != params && params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.topMargin = ViewUtils.dpToPx((float) MARGIN_TOP_DP);
                layoutParams.leftMargin = ViewUtils.dpToPx((float) MARGIN_LEFT_DP);
                layoutParams.width = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                layoutParams.height = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                thirdButton.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Same reporting as handleResult; when operateLogic is null nothing is handled and nothing is
     * reported.
     */
    public void onResult(QZoneResult data) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+R2V135zhU/cCoDPUJHxaSvALn8A2VlZr5hj+fv7d4/3wuwhqtYI6VRw==");
        if (null != operateLogic) {
            operateLogic.handleResult(data);
            // 统计分享是否成功
            switch (actionType) {
                case PLATFORM_FIRST:
                    ClickReport.report("595", "1", "1", true);
                    break;
                case PLATFORM_SECOND:
                    ClickReport.report("595", "2", "1", true);
                    break;
                case PLATFORM_THIRD:
                    ClickReport.report("595", "3", "1", true);
                    break;
                default:
                    break;
            }
        }
    }
  }
}
