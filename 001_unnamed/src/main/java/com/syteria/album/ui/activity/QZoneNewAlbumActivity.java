/*
 * Lets the user create a new album or edit an existing one, with the intent's source type choosing
 * the mode. readIntentArgs builds or loads mAlbumData, initViews wires the fields, and updateUi
 * copies the album into them. Edits land on mAlbumData, the one model shared by the views, the
 * activity results and the background tasks, and submitAlbum turns it into a create or edit
 * request whose reply comes back through onHandleMessage. mCanSubmit and the loading dialog
 * bracket each request, and the public static accessors give the separate listener and task
 * classes reach into the private state.
 */
package com.syteria.album.ui.activity;

import NS_MOBILE_MATERIAL.MaterialItem;

import NS_MOBILE_PHOTO.Album;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.MaterialCateCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.QZoneQuestionActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.permissionsetting.business.SimpleUGCTagInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.util.EmotcationUtils;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.ExtendImageView;
import com.syteria.widget.ExtendLinearLayout;
import com.syteria.widget.ExtendScrollView;
import com.tencent.mobileqq.utils.ViewUtils;

import cooperation.qzone.widget.ExtendButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.LoadAlbumTask;
import unnamed.HideTypeAnimListener;
import unnamed.ShowTypeAnimListener;
import unnamed.BirthDateChangedListener;
import unnamed.BirthDialogButtonListener;
import unnamed.DiscardConfirmListener;
import unnamed.SkinReceiver;
import unnamed.InitAlbumTask;
import unnamed.TouchDownListener;
import unnamed.MaterialClickListener;
import unnamed.DeleteClickListener;
import unnamed.CoverClickListener;
import unnamed.BottomClickListener;
import unnamed.ClickListener;
import unnamed.SyncRunnable;

public class QZoneNewAlbumActivity extends QZoneTitleBarActivity
{
  public static final int COVER_NONE = 0;
  public static final int COVER_SET = 1;
  public static final String KEY_ALBUM_ID = "QZoneNewAlbumActivity.key_album_id";
  public static final String KEY_ANSWER = "key_answer";
  public static final String KEY_COVER_PICITEM = "key_photo_new_cover_picitem";
  public static final String KEY_QUESTION = "key_question";
  /**
   * KEY_TYPE_SRC and KEY_ALBUM_ID hold the same strings that readIntentArgs reads as literals; a
   * source of 1 means editing and 0 creating, and SRC_EDIT_ALBUM and SRC_FROM_ALBUM share the
   * value 1.
   */
  public static final String KEY_TYPE_SRC = "QZoneNewAlbumActivity.key_type_src";
  public static final int SRC_DEFAULT = 0;
  public static final int SRC_EDIT_ALBUM = 1;
  public static final int SRC_FROM_ALBUM = 1;
  public static final int SRC_NEW_ALBUM = 0;
  public static final int SRC_OTHER = 2;
  private static final String ACTION_CREATE_ALBUM = "createAlbum";
  private static final String ACTION_EDIT_ALBUM = "editAlbum";
  private static final int REQUEST_CODE_QUESTION = 1;
  private static final int REQUEST_CODE_BABY_BIRTH_SET = 3;
  private static final int REQUEST_CODE_CHANGE_ALBUM_COVER = 4;
  private static final int REQUEST_CODE_UGC_PERMISSION = 5;
  private static final int REQUEST_CODE_ALBUM_TEMPLATE = 6;
  /**
   * The name limit of 30 and the baby-name limit of 10 are the same figures AlbumTextWatcher
   * writes as literals; the description limit comes from QZoneConfigHelper instead.
   */
  private static final int MAX_ALBUM_NAME_LENGTH = 30;
  private static final int MAX_BIRTH_NAME_LENGTH = 10;
  public String LogTag = "QZoneNewAlbumActivity";
  /**
   * Raw JSON handed back by the permission screen under "key_setting_raw_json", only read back
   * through getRawSettings.
   */
  private String RawSettings;
  /**
   * Tag names joined with "、" when a partial permission is chosen; refreshPrivacyLabel shows this
   * text in place of the permission's name.
   */
  private String SelectedTag;
  /**
   * "editAlbum" or "createAlbum", set by updateUi from the source type; null before initViews has
   * run updateUi.
   */
  private String action;
  private Activity activity;
  public String albumId;
  protected ExtendButton boy;
  protected ExtendButton girl;
  /**
   * Cleared when a create, edit or delete request goes out and set back in dismissLoadingDialog,
   * so a second tap while a request is pending does nothing.
   */
  private boolean mCanSubmit = true;
  /**
   * Cover chosen on the cover screen; its sloc goes into the edit request, or an empty string when
   * no cover was chosen.
   */
  PictureItem mCoverPicture;
  /**
   * Together with mOriginalRights, the baby name as loaded is the baseline that hasUnsavedChanges
   * compares the current values against.
   */
  private String mOriginalBirthName = "";
  private BroadcastReceiver mSkinReceiver;
  private int mSourceType = 0;
  /**
   * Overwritten in readIntentArgs by the intent's "refer" extra, which may be null; submitAlbum
   * adds its suffix only to a non-empty referrer.
   */
  private String mReferrer = QZonePersonalAlbumActivity.getRefer();
  private TextView message;
  private LinearLayout birthLayout;
  private Button birthbutton;
  private AsyncImageView coverImage;
  private LinearLayout coverLayout;
  private Dialog dialog;
  private Button deleteButton;
  private ExtendScrollView mScrollView;
  private AlphaAnimation mSecondAnim;
  private AlphaAnimation mFadeAnimation;
  private ExtendLinearLayout mRootLayout;
  private View mNormalHintView;
  private View mBirthHintView;
  private RelativeLayout mBottomBar;
  private View mBottomView;
  /**
   * Side of each square template tile in pixels, computed once in readIntentArgs so the tiles and
   * their 6dp gaps fill the screen width.
   */
  int mMaterialSize;
  private EditText mAlbumNameEdit;
  private LinearLayout mBirthLayout;
  private EditText mDescEdit;
  /**
   * Holds 0 or 1 as passed to setSexual, a different scale from the album's sexual codes 1 and 2.
   */
  protected int mSexual;
  private LinearLayout mMaterialContainer;
  private ArrayList<MaterialItem> mMaterialItems = new ArrayList();
  private MaterialCateCacheData mMaterialCache;
  private ImageView mIconPublic;
  private ImageView mIconBaby;
  private ImageView mIconShared;
  private EditText mBirthNameEdit;
  private TextView mPrivacyText;
  private AlbumCacheData mAlbumData;

  /** The album being edited, or null while none is loaded. */
  public static AlbumCacheData getAlbumData(QZoneNewAlbumActivity activity) {
    return activity.mAlbumData;
  }
  /**
   * Id of the chosen template, 0 for none; submitAlbum also resets it to 0 for album types outside
   * group 1.
   */
  private int mTemplateId;
  private int mOriginalRights;

  // ---- what the click, text, touch and skin listeners ask of this screen ----------------------

  public static String getAction(QZoneNewAlbumActivity activity) {
    return activity.action;
  }

  public static Activity getHostActivity(QZoneNewAlbumActivity activity) {
    return activity.activity;
  }

  public static EditText getNameEdit(QZoneNewAlbumActivity activity) {
    return activity.mAlbumNameEdit;
  }

  /** The edit of the baby's name (baby albums), the third limited text field. */
  public static EditText getBirthNameEdit(QZoneNewAlbumActivity activity) {
    return activity.mBirthNameEdit;
  }

  public static EditText getDescEdit(QZoneNewAlbumActivity activity) {
    return activity.mDescEdit;
  }

  public static ArrayList<MaterialItem> getMaterials(QZoneNewAlbumActivity activity) {
    return activity.mMaterialItems;
  }

  public static int getPermissionCode(QZoneNewAlbumActivity activity) {
    return activity.mPermissionCode;
  }

  public static String getRawSettings(QZoneNewAlbumActivity activity) {
    return activity.RawSettings;
  }

  public static int getSourceType(QZoneNewAlbumActivity activity) {
    return activity.mSourceType;
  }

  /** The chosen template (material item); 0 for none. */
  public static int getSelectedItemId(QZoneNewAlbumActivity activity) {
    return activity.mTemplateId;
  }

  /**
   * setSelectedItemId and setTemplateId both write mTemplateId, so the next buildMaterialViews
   * marks that template's tile.
   */
  public static void setSelectedItemId(QZoneNewAlbumActivity activity, int itemId) {
    activity.mTemplateId = itemId;
  }

  public static void setTemplateId(QZoneNewAlbumActivity activity, int templateId) {
    activity.mTemplateId = templateId;
  }

  /**
   * True only when the keyboard was up for the name or description edit and got hidden.
   */
  public static boolean hideSoftInput(QZoneNewAlbumActivity activity) {
    return activity.hideSoftInputFromEdits();
  }

  public static boolean isActivityTouchInEdit(QZoneNewAlbumActivity activity, MotionEvent event) {
    return activity.isTouchInEditFields(event);
  }

  public static void refreshMaterialViews(QZoneNewAlbumActivity activity) {
    activity.buildMaterialViews();
  }

  public static void resetMaterialMarkers(QZoneNewAlbumActivity activity) {
    activity.clearMaterialMarkers();
  }

  public static void requestAlbumSync(QZoneNewAlbumActivity activity) {
    activity.runNormalSync();
  }

  public static void saveAlbum(QZoneNewAlbumActivity activity) {
    activity.submitAlbum();
  }

  public static void selectAlbumType(QZoneNewAlbumActivity activity, int viewId) {
    activity.onAlbumTypeSelected(viewId);
  }

  /** The delete button: the album is deleted (deleteAlbum guards double taps and no network). */
  public static void showDiscardDialog(QZoneNewAlbumActivity activity) {
    activity.deleteAlbum();
  }

  /** The name changed: saving is allowed only with a non-empty name. */
  public static void updateNameCounter(QZoneNewAlbumActivity activity) {
    activity.updateSubmitEnabled();
  }

  /** Rereads the album (by the album id set on the screen) from the album cache. */
  public static void callUpdateAlbumCache(QZoneNewAlbumActivity activity) {
    activity.loadAlbumFromCache();
  }

  /** A create or edit reply arrived: the loading dialog goes away. */
  public static void callDismissProgress(QZoneNewAlbumActivity activity) {
    activity.dismissLoadingDialog();
  }

  /**
   * UGC permission code, starting at 1; loadAlbumFromCache and the permission result set it, and
   * mAlbumData.albumrights holds its toPermissionCode counterpart.
   */
  private int mPermissionCode = 1;
  /**
   * mBottomClickListener serves the title bar's right button; mClickListener serves the privacy
   * row, the three type rows, the sex buttons and the birth button.
   */
  private View.OnClickListener mBottomClickListener = new BottomClickListener(this);
  private View.OnClickListener mClickListener = new ClickListener(this);
  
  public QZoneNewAlbumActivity()
  {
    // dalvik verification hack: keeps a reference to MobileQQ
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  /**
   * Caps one text field and strips emoticons from it; mode 0 is the album name (30 characters), 1
   * the description (config limit) and 2 the baby name (10 characters). beforeTextChanged records
   * where an over-long edit starts and how many characters it inserts, and afterTextChanged cuts
   * exactly that inserted run back out.
   */
  class AlbumTextWatcher
    implements TextWatcher
  {
    /**
     * Set by beforeTextChanged when an edit would pass the limit; afterTextChanged trims only
     * while it is set.
     */
    private boolean mChanged;
    // True while the emoticon removal rewrites the text, so that rewrite does not replace the
    // recorded edit.
    private boolean mCleaning;
    /**
     * Length of the inserted run; mStart is its offset, both as beforeTextChanged reported them.
     */
    private int mCount;
    private int mMode;
    private int mStart;
    
    public AlbumTextWatcher(int mode)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
      mMode = mode;
      mChanged = false;
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
      // Only the name field gates the submit button, so it runs before any trimming and sees the
      // raw text.
      if (mMode == 0) {
        updateSubmitEnabled();
      }
      int pos = mStart;
      char[] tempArray;
      int fixed;
      // Example for the name field: 28 characters with 5 pasted at offset 10 records start 10 and
      // count 5, and the text becomes 33 long. The first 10 characters are copied, then characters
      // 15 to 32 land at 10 to 27, leaving slots 28 and 29 as '\0'; trim drops those, restoring
      // the original 28 characters, and the caret returns to 10.
      if ((this.mMode == 0) && (mChanged) && (s.length() > 30))
      {
        
        int max_length = 30;
        tempArray = new char[max_length];
        s.getChars(0, mStart, tempArray, 0);
        fixed = mStart;
        try
        {
          if (fixed + mCount != s.length()) {
            s.getChars(mStart + mCount, s.length(), tempArray, mStart);
          }
          // trim also strips leading and trailing spaces the user typed, not only the empty slots
          // of the array.
          s.replace(0, s.length(), String.valueOf(tempArray).trim());
          // pos is clamped to the new length so setSelection stays inside the text.
          if (s.toString().trim().length() < pos) {
            pos = s.toString().trim().length();
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        mAlbumNameEdit.setSelection(pos);
        showToast(String.format(getString(2131564196), new Object[] {
          Integer.valueOf(30) }));
      }
      String str;
      // All three fields strip emoticons. The replacement re-enters this watcher with the filtered
      // text, which keeps the recorded edit less the removed emoticons.
      if ((this.mMode == 1) || (mMode == 0) || (this.mMode == 2))
      {
        str = s.toString();
        String filtered = EmotcationUtils.filterEmotion(str, "");
        if (!str.equals(filtered))
        {
          mCount = Math.max(0, mCount - (str.length() - filtered.length()));
          mCleaning = true;
          s.replace(0, s.length(), filtered);
          mCleaning = false;
          showToast(2131564198);
        }
      }
      if (mMode == 1) {
        // The limit is read from config on each call and must match the value beforeTextChanged
        // read for the same edit.
        if ((mChanged) && (s.length() > QZoneConfigHelper.getAlbumDescMaxLength()))
        {
          
          tempArray = new char[QZoneConfigHelper.getAlbumDescMaxLength()];
          s.getChars(0, mStart, tempArray, 0);
          fixed = mStart;
          try
          {
            if (fixed + mCount != s.length()) {
              s.getChars(mStart + mCount, s.length(), tempArray, mStart);
            }
            s.replace(0, s.length(), String.valueOf(tempArray).trim());
            if (s.toString().trim().length() < pos) {
              pos = s.toString().trim().length();
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
          mDescEdit.setSelection(pos);
          showToast(String.format(getString(2131564197), new Object[] {
            Integer.valueOf(QZoneConfigHelper.getAlbumDescMaxLength()) }));
        }
      }
      if (mMode == 2) {
        // Same cut as the name field, with a 10-character buffer.
        if ((mChanged) && (s.length() > 10))
        {
          
          tempArray = new char[10];
          s.getChars(0, mStart, tempArray, 0);
          fixed = mStart;
          try
          {
            if (fixed + mCount != s.length()) {
              s.getChars(mStart + mCount, s.length(), tempArray, mStart);
            }
            s.replace(0, s.length(), String.valueOf(tempArray).trim());
            if (s.toString().trim().length() < pos) {
              pos = s.toString().trim().length();
            }
          }
          catch (Exception localException)
          {
            localException.printStackTrace();
          }
          mBirthNameEdit.setSelection(pos);
          showToast(String.format(getString(2131564197), new Object[] {
            Integer.valueOf(10) }));
        }
      }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
      // The emoticon rewrite must not overwrite mStart and mCount, which the trimming in
      // afterTextChanged still needs.
      if (mCleaning) {
        return;
      }
      if (mMode == 0)
      {
        int oldSize = s.length();
        // newSize is the length after the edit: a 30-character name with 2 characters replaced by
        // 5 gives 30 - 2 + 5 = 33, past the limit, so the edit is recorded.
        int newSize = oldSize - count + after;
        if (newSize > 30)
        {
          mChanged = true;
          mStart = start;
          mCount = after;
        }
      }
      else if (mMode == 1)
      {
        int oldSize = s.length();
        int newSize = oldSize - count + after;
        if (newSize > QZoneConfigHelper.getAlbumDescMaxLength())
        {
          mChanged = true;
          mStart = start;
          mCount = after;
        }
      }
      else if (mMode == 2)
      {
        int oldSize = s.length();
        int newSize = oldSize - count + after;
        if (newSize > 10)
        {
          mChanged = true;
          mStart = start;
          mCount = after;
        }
      }
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
  }
  
  /**
   * Values other than 0 and 1 leave the buttons and the album's sexual code unchanged.
   */
  protected void applySexual(int sex)
  {
    if ((sex == 0) || (sex == 1)) {
      switch (sex)
      {
      default: 
        break;
      case 0: 
        selectMale();
        break;
      case 1: 
        selectFemale();
      }
    }
  }
  
  /**
   * From API 11 the dialog exposes its picker directly; older versions read the dialog's private
   * mDatePicker field by reflection. If neither yields a picker, a new DatePicker is returned that
   * is not part of the dialog.
   */
  private DatePicker findDatePicker(DatePickerDialog dialog)
  {
    DatePicker localDatePicker = null;
    if (Build.VERSION.SDK_INT >= 11)
    {
      localDatePicker = dialog.getDatePicker();
    }
    else
    {
      try
      {
        Field field = dialog.getClass().getDeclaredField("mDatePicker");
        field.setAccessible(true);
        localDatePicker = (DatePicker)field.get(dialog);
      }
      catch (NoSuchFieldException localNoSuchFieldException)
      {
        localNoSuchFieldException.printStackTrace();
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        localIllegalAccessException.printStackTrace();
      }
    }
    if (localDatePicker == null) {
      localDatePicker = new DatePicker(this);
    }
    return localDatePicker;
  }
  
  /**
   * Bounds in window coordinates, right and bottom being the position plus the view's size; null
   * for a null view.
   */
  private Rect getViewRect(View child)
  {
    if (child == null) {
      return null;
    }
    int[] location = new int[2];
    child.getLocationInWindow(location);
    int x = location[0];
    int y = location[1];
    int width = x + child.getWidth();
    int height = y + child.getHeight();
    Rect localRect = new Rect(x, y, width, height);
    return localRect;
  }
  
  /**
   * Must run after readIntentArgs, because the title, button texts, tile size and updateUi all
   * read the source type and album set there.
   */
  private void initViews()
  {
    setContentView(2130904974);
    setTitle(getTitleRes());
    leftButton.setText(getHintRes());
    leftButton.setBackgroundResource(0);
    leftButton.setPadding(0, leftButton.getPaddingTop(), leftButton.getPaddingRight(), leftButton.getPaddingBottom());
    setRightButtonEnabled(getButtonRes(), mBottomClickListener, false);
    
    mScrollView = ((ExtendScrollView)findViewById(2131370193));
    mScrollView.addNestedView(2131370195);
    mRootLayout = ((ExtendLinearLayout)findViewById(2131369956));
    mRootLayout.setOnDownListener(new TouchDownListener(this));
    
    mAlbumNameEdit = ((EditText)findViewById(2131370194));
    mAlbumNameEdit.addTextChangedListener(new AlbumTextWatcher(0));
    mDescEdit = ((EditText)findViewById(2131370195));
    mDescEdit.addTextChangedListener(new AlbumTextWatcher(1));
    
    mBottomView = findViewById(2131370199);
    mBottomView.setOnClickListener(mClickListener);
    mPrivacyText = ((TextView)findViewById(2131370201));
    refreshPrivacyLabel();
    
    // Runs while the name is still empty, so the button starts disabled; in edit mode updateUi's
    // setText fires the name watcher, which enables it.
    updateSubmitEnabled();
    setSoftInputModeAdjust();
    
    RelativeLayout publicLayout = (RelativeLayout)findViewById(2131370202);
    RelativeLayout babyLayout = (RelativeLayout)findViewById(2131370205);
    RelativeLayout shareLayout = (RelativeLayout)findViewById(2131370208);
    publicLayout.setOnClickListener(mClickListener);
    babyLayout.setOnClickListener(mClickListener);
    shareLayout.setOnClickListener(mClickListener);
    
    mIconPublic = ((ImageView)findViewById(2131370203));
    mIconBaby = ((ImageView)findViewById(2131370206));
    mIconShared = ((ImageView)findViewById(2131370209));
    
    birthbutton = ((Button)findViewById(2131370219));
    deleteButton = ((Button)findViewById(2131370223));
    
    coverLayout = ((LinearLayout)findViewById(2131370213));
    birthLayout = ((LinearLayout)findViewById(2131370215));
    
    mBirthNameEdit = ((EditText)findViewById(2131370217));
    mBirthNameEdit.addTextChangedListener(new AlbumTextWatcher(2));
    boy = ((ExtendButton)findViewById(2131370221));
    girl = ((ExtendButton)findViewById(2131370222));
    
    boy.setOnClickListener(mClickListener);
    girl.setOnClickListener(mClickListener);
    
    mBottomBar = ((RelativeLayout)findViewById(2131370210));
    mMaterialContainer = ((LinearLayout)findViewById(2131370214));
    
    mNormalHintView = findViewById(2131370211);
    mBirthHintView = findViewById(2131370212);
    
    // The bottom bar is made exactly as tall as a drawable's intrinsic height.
    ViewGroup.LayoutParams localLayoutParams = mBottomBar.getLayoutParams();
    
    int bottom_height = getResources().getDrawable(2130842249).getIntrinsicHeight();
    localLayoutParams.height = bottom_height;
    mBottomBar.setLayoutParams(localLayoutParams);
    
    // Draws the tiles from the list that readIntentArgs merged, using mMaterialSize computed
    // there.
    buildMaterialViews();
    
    birthbutton.setOnClickListener(mClickListener);
    updateUi();
  }
  
  /**
   * Also run again from onHandleMessage after the album is reloaded, so it only sets text,
   * listeners and visibility.
   */
  private void updateUi()
  {
    if (mSourceType == 1)
    {
      action = "editAlbum";
      if ((mAlbumData != null) && (!TextUtils.isEmpty(mAlbumData.albumname)))
      {
        mAlbumNameEdit.setText(mAlbumData.albumname);
        try
        {
          mAlbumNameEdit.setSelection(mAlbumNameEdit.getText().length());
        }
        catch (Exception e) {}
      }
      if ((mAlbumData != null) && (mAlbumData.albumdesc != null) && (!TextUtils.isEmpty(mAlbumData.albumdesc.trim())))
      {
        mDescEdit.setText(mAlbumData.albumdesc);
      }
      deleteButton.setOnClickListener(new DeleteClickListener(this));
      // The cover row appears only in edit mode and only when albumnum is non-zero.
      if ((mAlbumData != null) && (mAlbumData.albumnum != 0)) {
        showCoverUi();
      }
      if (mAlbumData != null) {
        if (mAlbumData.albumtype == 8)
        {
          if (!TextUtils.isEmpty(mAlbumData.birthNickname)) {
            mBirthNameEdit.setText(mAlbumData.birthNickname);
          }
          if (QZLog.isDebugEnabled()) {
            QZLog.debug(LogTag, 2, "updateUI sexual:" + mAlbumData.sexual);
          }
          // Album code 2 maps to setSexual(1) and any other code to setSexual(0); setSexual writes
          // 1 or 2 back, so an album loaded with code 0 holds 1 once shown.
          if (mAlbumData.sexual != 2) {
            setSexual(0);
          } else {
            setSexual(1);
          }
        }
      } else {
        // With no album found in edit mode only the buttons are set; mAlbumData stays null and
        // submitAlbum then just finishes.
        setSexual(0);
      }
    }
    else
    {
      action = "createAlbum";
      deleteButton.setVisibility(View.GONE);
      setSexual(0);
    }
    // In create mode this shows the layout for type 1, chosen in readIntentArgs, without
    // animation.
    if (mAlbumData != null) {
      applyAlbumTypeUi(mAlbumData.albumtype, false);
    }
  }
  
  /**
   * A partial permission with tags "A" and "B" is labelled "A、B"; any other code, or a partial one
   * with no tags, shows the permission's name. The icon comes from the code's proto type.
   */
  private void refreshPrivacyLabel()
  {
    int privacy_style = UGCPrivType.toProtoPrivType(mPermissionCode);
    int drawablerightResId = UGCPrivType.getPrivIconResExt(privacy_style);
    CharSequence privacy_text;
    if ((!UGCPrivType.isPartialPriv(mPermissionCode)) || (TextUtils.isEmpty(SelectedTag))) {
      privacy_text = UGCPrivType.getPrivName(mPermissionCode);
    } else {
      privacy_text = SelectedTag;
    }
    mPrivacyText.setText(privacy_text);
    mPrivacyText.setCompoundDrawablesWithIntrinsicBounds(drawablerightResId, 0, 0, 0);
  }
  
  /**
   * Builds the cover row on demand: the default and failure images are the same, and the album's
   * cover URL loads asynchronously when present.
   */
  private void showCoverUi()
  {
    RelativeLayout layout = (RelativeLayout)findViewById(2131370196);
    layout.setVisibility(View.VISIBLE);
    coverImage = ((AsyncImageView)findViewById(2131370197));
    coverImage.setDefaultImage(2130842639);
    coverImage.setFailImage(2130842639);
    if ((mAlbumData != null) && (mAlbumData.coverUrl != null))
    {
      if (QZLog.isDebugEnabled()) {
        QZLog.debug(LogTag, 2, "showChangeCoverUI coverUrl:" + mAlbumData.coverUrl.url);
      }
      coverImage.setAsyncImage(mAlbumData.coverUrl.url);
    }
    layout.setOnClickListener(new CoverClickListener(this));
  }
  
  /**
   * Guard order: network first, then the double-submit flag, then data. mCanSubmit is set back to
   * true in dismissLoadingDialog when a delete, create or edit result arrives.
   */
  private void submitAlbum()
  {
    if (!isNetworkAvailable())
    {
      showToast(com.syteria.R.string.network_error);
      return;
    }
    if (!mCanSubmit) {
      return;
    }
    if (mAlbumData == null)
    {
      finish();
      return;
    }
    // Templates apply only to type group 1, so any other type is sent with no template.
    if (QZoneAlbumUtil.getAlbumTypeGroup(mAlbumData.albumtype) != 1) {
      mTemplateId = 0;
    }
    if (mAlbumData.albumtype == 8)
    {
      // A baby album cannot be saved without a birth date.
      if (mAlbumData.birthDateTime == 0L)
      {
        showToast(2131564190);
        return;
      }
      mAlbumData.birthNickname = mBirthNameEdit.getText().toString();
    }
    mAlbumData.albumname = mAlbumNameEdit.getText().toString();
    mAlbumData.albumdesc = mDescEdit.getText().toString();
    // Rights 5 requires both a question and an answer; for other rights both are cleared so no
    // stale pair is sent.
    if (mAlbumData.albumrights == 5)
    {
      if ((TextUtils.isEmpty(mAlbumData.albumquestion)) || (TextUtils.isEmpty(mAlbumData.albumanswer)))
      {
        showToast(2131564189);
        return;
      }
    }
    else
    {
      mAlbumData.albumquestion = "";
      mAlbumData.albumanswer = "";
    }
    long individual = 0L;
    // individual is 1 when a template is chosen and 0 otherwise.
    if (mTemplateId != 0) {
      individual = 1L;
    }
    mAlbumData.individual = individual;
    
    // Builds the request from mAlbumData, so every field written above must be in place before
    // this call.
    Album album = mAlbumData.createAlbumRequestModel(mSourceType, mAlbumData);
    // The suffix is added once, so repeated attempts in one session keep the same referrer.
    if ((!TextUtils.isEmpty(mReferrer)) && (!mReferrer.endsWith(".getApplist.createalbum"))) {
      mReferrer += ".getApplist.createalbum";
    }
    // The template id goes as a decimal string, or empty for none.
    String templateId = mTemplateId != 0 ? String.valueOf(mTemplateId) : "";
    String toastMessage = getString(2131564191);
    // Source 0 sends a create request; source 1 sends an edit carrying the chosen cover's sloc.
    if (mSourceType == 0)
    {
      QZoneAlbumService.getInstance().requestCreateAlbum(getHandler(), album, mReferrer, templateId);
    }
    else if (mSourceType == 1)
    {
      if ((QZLog.isDebugEnabled()) && (mCoverPicture != null)) {
        QZLog.debug(LogTag, 2, "sloc:" + mCoverPicture.sloc);
      }
      String sloc = mCoverPicture != null ? mCoverPicture.sloc : "";
      QZoneAlbumService.getInstance().requestEditAlbum(getHandler(), album, sloc, mReferrer, templateId);
      toastMessage = getString(2131564192);
    }
    // The dialog and the cleared flag stay until onHandleMessage sees the reply and calls
    // dismissLoadingDialog.
    showLoadingDialog(toastMessage);
    mCanSubmit = false;
  }
  
  private void updateSubmitEnabled()
  {
    // Trimmed, so a name of only spaces keeps the button disabled.
    String albumNameText = mAlbumNameEdit.getText().toString().trim();
    boolean isAlbumNameEmpty = TextUtils.isEmpty(albumNameText);
    if (rightButton != null) {
      rightButton.setEnabled(!isAlbumNameEmpty);
    }
  }
  
  private void loadAlbumFromCache()
  {
    // With an empty albumId nothing is reloaded, not even the material cache.
    if (!TextUtils.isEmpty(albumId))
    {
      mAlbumData = QZoneAlbumService.getInstance().findAlbum(LoginData.getInstance().getUin(), albumId);
      if ((QZLog.isDebugEnabled()) && (mAlbumData != null)) {
        QZLog.debug(LogTag, 2, "loadDataFromCache sexual:" + mAlbumData.sexual);
      }
      if (mAlbumData != null)
      {
        if (mAlbumData.albumTemplate != null)
        {
          mTemplateId = mAlbumData.albumTemplate.iItemId;
          mMaterialItems.add(mAlbumData.albumTemplate);
        }
        // The album stores rights as an album code; the screen works with the UGC code derived
        // here.
        mPermissionCode = UGCPrivType.fromPermissionCode(mAlbumData.albumrights);
      }
      mMaterialCache = QZoneAlbumService.getInstance().getMaterialCate();
      // Merged as an answer is, so the album's template is not drawn a second time among them.
      mergeMaterialList();
    }
  }
  
  private void registerSkinReceiver()
  {
    // Registers at most once; the permission argument limits senders to apps holding
    // "com.qidian.permission", and onDestroy unregisters.
    if (mSkinReceiver == null)
    {
      mSkinReceiver =  new SkinReceiver(this);
      IntentFilter filter = new IntentFilter("action_album_skin_js_to_qzone");
      registerReceiver(mSkinReceiver, filter, "com.qidian.permission", null);
    }
  }
  
  /**
   * With no template the list becomes the cache's items. With a template and a non-empty list,
   * index 0 is kept as the template and cache items sharing its id are dropped: template 7 with
   * cache [5, 7, 9] gives [7, 5, 9]. With a template but an empty list the cache items are
   * appended. A null cache leaves the list unchanged.
   */
  private void mergeMaterialList()
  {
    if (mMaterialCache != null) {
      if (mTemplateId == 0)
      {
        mMaterialItems.clear();
        mMaterialItems.addAll(mMaterialCache.vecItem);
      }
      else if (!mMaterialItems.isEmpty())
      {
        MaterialItem template = mMaterialItems.get(0);
        mMaterialItems.clear();
        mMaterialItems.add(template);
        for (int i = 0; i < mMaterialCache.vecItem.size(); i++) {
          if (mMaterialCache.vecItem.get(i).iItemId != template.iItemId) {
            mMaterialItems.add(mMaterialCache.vecItem.get(i));
          }
        }
      }
      else
      {
        mMaterialItems.addAll(mMaterialCache.vecItem);
      }
    }
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The order matters: initViews reads what readIntentArgs sets, and the receiver is registered
    // only after the views exist.
    super.onCreate(bundle);
    readIntentArgs();
    initViews();
    registerSkinReceiver();
  }
  
  private void readIntentArgs()
  {
    activity = this;
    // Four tile widths plus five 6dp gaps span the screen: at 1080 px wide with 6dp = 18 px, (1080
    // - 90) / 4 = 247 px per tile.
    mMaterialSize = ((getResources().getDisplayMetrics().widthPixels - 5 * ViewUtils.dip2px(6.0F)) / 4);
    Intent intent = getIntent();
    // Without an intent mAlbumData stays null and no background task is posted.
    if (intent != null)
    {
      mSourceType = intent.getIntExtra("QZoneNewAlbumActivity.key_type_src", 0);
      mReferrer = intent.getStringExtra("refer");
      if (mSourceType == 1)
      {
        albumId = intent.getStringExtra("QZoneNewAlbumActivity.key_album_id");
        loadAlbumFromCache();
        if (mAlbumData != null)
        {
          // Captured right after the cache load, before any edit, as the baseline for
          // hasUnsavedChanges.
          mOriginalBirthName = (mAlbumData.birthNickname != null ? mAlbumData.birthNickname : "");
          mOriginalRights = mAlbumData.albumrights;
        }
        // LoadAlbumTask runs on the shared business handler thread, off the UI thread.
        QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new LoadAlbumTask(this));
      }
      else if (mSourceType == 0)
      {
        // A fresh album starts with rights 1 and type 1, and matching originals so leaving
        // untouched asks nothing.
        mAlbumData = new AlbumCacheData();
        mAlbumData.ownerUin = LoginData.getInstance().getUin(); // the owner the album list reads it under
        mAlbumData.albumrights = 1;
        mAlbumData.albumtype = 1;
        mOriginalBirthName = "";
        mOriginalRights = 1;
        // The templates kept from the last answer are the tiles until the server answers again.
        mMaterialCache = QZoneAlbumService.getInstance().getMaterialCate();
        mergeMaterialList();
      }
      QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new InitAlbumTask(this));
    }
  }
  
  /**
   * Checks only the name and description edits and stops at the first one whose keyboard it hides.
   */
  private boolean hideSoftInputFromEdits()
  {
    InputMethodManager manager = (InputMethodManager)getSystemService("input_method");
    if (manager != null)
    {
      if ((manager.isActive(mAlbumNameEdit)) && (manager.hideSoftInputFromWindow(mAlbumNameEdit.getWindowToken(), 0))) {
        return true;
      }
      if ((manager.isActive(mDescEdit)) && (manager.hideSoftInputFromWindow(mDescEdit.getWindowToken(), 0))) {
        return true;
      }
    }
    return false;
  }
  
  private boolean isTouchInEditFields(MotionEvent paramMotionEvent)
  {
    if ((mAlbumNameEdit == null) && (mDescEdit == null)) {
      return false;
    }
    int x = (int)paramMotionEvent.getX();
    // getViewRect measures in window coordinates, so the title bar and status bar heights are
    // added to the touch's y: y 100 with a 48 px bar and 25 px status bar tests 173; x is used as
    // is.
    int y = (int)(paramMotionEvent.getY() + getTitleBarHeight() + statusBarHeight);
    Rect rect = null;
    if (mAlbumNameEdit != null) {
      rect = getViewRect(mAlbumNameEdit);
    }
    if ((rect != null) && (rect.contains(x, y))) {
      return true;
    }
    if (mDescEdit != null) {
      rect = getViewRect(mDescEdit);
    }
    if ((rect != null) && (rect.contains(x, y))) {
      return true;
    }
    return false;
  }
  
  private int getTitleRes()
  {
    int res;
    // Source 1 gets the edit title; every other source gets the create title.
    switch (mSourceType)
    {
    case 1: 
      res = 2131564163;
      break;
    default: 
      res = 2131564162;
    }
    return res;
  }
  
  private int getHintRes()
  {
    switch (mSourceType)
    {
    case 0: 
      return 2131564724;
    case 1: 
      return 2131564724;
    }
    return 2131564109;
  }
  
  private int getButtonRes()
  {
    switch (mSourceType)
    {
    case 0: 
      return 2131564201;
    case 1: 
      return 2131564201;
    }
    return 2131564188;
  }
  
  /**
   * Compares only the baby name (for type 8 albums) and the rights against their loaded values;
   * name, description, type and template changes do not count. On a difference it shows the
   * discard dialog and returns true.
   */
  private boolean hasUnsavedChanges()
  {
    if (mAlbumData != null)
    {
      String birthName = mBirthNameEdit.getText().toString();
      if (((mOriginalBirthName.equals(birthName)) || (mAlbumData.albumtype != 8)) && (mOriginalRights == mAlbumData.albumrights)) {
        return false;
      }
      new QZoneDialogUtil().createDialog(this, 230, getString(2131564320), "", getString(2131564307), getString(2131564308), new DiscardConfirmListener(this), null);
      return true;
    }
    return false;
  }
  
  @Override
  public boolean shouldInterceptBack()
  {
    // True here means the discard dialog is showing and the back press is held.
    if (hasUnsavedChanges()) {
      return true;
    }
    return super.shouldInterceptBack();
  }
  
  @Override
  public void onPause()
  {
    hideSoftInputFromEdits();
    super.onPause();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // mSkinReceiver is registered in onCreate, so it is set by the time this runs.
    unregisterReceiver(mSkinReceiver);
  }
  
  @Override
  public boolean onBackClicked()
  {
    // The keyboard is hidden first; false is returned while the discard dialog is up.
    hideSoftInputFromEdits();
    if (hasUnsavedChanges())
    {
      return false;
    }
    return super.onBackClicked();
  }
  
  @Override
  protected void onHandleMessage(Message message)
  {
    // The loading dialog is dismissed for the delete, create and edit results, which also
    // re-enables submitting before the result is inspected.
    super.onHandleMessage(message);
    if ((message != null) && ((message.what == 999909) || (message.what == 999942) || (message.what == 999944))) {
      dismissLoadingDialog();
    }
    if (message == null) {
      return;
    }
    // A message that does not unpack to a result is ignored after the dialog handling above.
    QZoneResult result = QZoneResult.unpack(message);
    if (result == null) {
      return;
    }
    switch (message.what)
    {
    // A deletion returns RESULT_OK with "edit_type" set to "deleteAlbum"; on failure the server's
    // message is preferred over the fixed text.
    case 999909: 
      if (result.getSucceed())
      {
        ToastUtil.showWithIcon(2131564326, 5);
        Intent data = new Intent();
        data.putExtra("edit_type", "deleteAlbum");
        setResult(Activity.RESULT_OK, data);
        finish();
      }
      else if (!TextUtils.isEmpty(result.getMessage()))
      {
        showToast(result.getMessage());
      }
      else
      {
        showToast(2131564327);
      }
      break;
    case 999969: 
      // The album is reloaded and redrawn even after a failure, which only adds a toast.
      if (!result.getSucceed()) {
        showToast(2131564609);
      }
      loadAlbumFromCache();
      updateUi();
      refreshPrivacyLabel();
      break;
    case 1000126: 
      // Only a successful result with data replaces the material cache, then the list is merged
      // and the tiles redrawn.
      if ((result.getSucceed()) && (result.getData() != null))
      {
        mMaterialCache = ((MaterialCateCacheData)result.getData());
        mergeMaterialList();
        buildMaterialViews();
      }
      break;
    case 999942: 
      dismissLoadingDialog();
      if (result.getSucceed())
      {
        Bundle data = (Bundle)result.getData();
        Intent intent = new Intent();
        if ((data != null) && (mAlbumData != null))
        {
          // The new album id from the reply becomes the selected album in the result, with type 0,
          // the current owner and the rights and name just sent; without reply data the result
          // carries no extras.
          albumId = data.getString("albumid");
          BusinessAlbumInfo albuminfo = BusinessAlbumInfo.fromAlbumId(albumId);
          albuminfo.albumType = 0;
          albuminfo.ownerUin = LoginData.getInstance().getUin();
          albuminfo.privacy = mAlbumData.albumrights;
          albuminfo.albumName = mAlbumData.albumname;
          Bundle bundle = new Bundle();
          bundle.putParcelable("key_selected_albuminfo", albuminfo);
          intent.putExtras(bundle);
        }
        showToast(getString(2131564194), 5);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
      else if (!TextUtils.isEmpty(result.getMessage()))
      {
        showToast(result.getMessage());
      }
      else
      {
        showToast(getString(2131564195));
      }
      break;
    case 999944: 
      // A successful edit finishes with RESULT_OK and no data.
      if (result.getSucceed())
      {
        showToast(getString(2131564310), 5);
        setResult(Activity.RESULT_OK);
        finish();
      }
      else if (!TextUtils.isEmpty(result.getMessage()))
      {
        showToast(result.getMessage());
      }
      else
      {
        showToast(2131564311);
      }
      break;
    }
  }
  
  private void showLoadingDialog(String message)
  {
    // The dialog is built once and reused; while it is already showing, a new message is not
    // applied.
    if ((dialog == null) || (!dialog.isShowing()))
    {
      if (dialog == null)
      {
        dialog = new Dialog(QZoneNewAlbumActivity.this, 2131493401);
        dialog.setContentView(2130905011);
        this.message = ((TextView)dialog.findViewById(2131362493));
        dialog.findViewById(2131370452).setVisibility(View.GONE);
        dialog.findViewById(2131362492).setVisibility(View.VISIBLE);
      }
      this.message.setText(message);
      dialog.show();
    }
  }
  
  private void dismissLoadingDialog()
  {
    try
    {
      if (dialog != null) {
        dialog.dismiss();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Reset even with no dialog or when dismiss throws, so a failed dismiss cannot block further
    // submits.
    mCanSubmit = true;
  }
  
  /**
   * The first tile is the "no template" tile, marked when mTemplateId is 0; then up to three items
   * follow, the last shown being the "more" tile. Five items give none, item 0, item 1 and item 2
   * as more; two items give none, item 0 and item 1 as more; an empty list gives only the first
   * tile.
   */
  private void buildMaterialViews()
  {
    mMaterialContainer.removeAllViews();
    
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mMaterialContainer.getLayoutParams();
    // The container is one tile tall plus 50dp.
    int parentheight = mMaterialSize + ViewUtils.dip2px(50.0F);
    params.height = parentheight;
    mMaterialContainer.setLayoutParams(params);
    View addView1 = createMaterialView(null, false, true);
    mMaterialContainer.addView(addView1);
    for (int i = 0; (i < mMaterialItems.size()) && (i < 4); i++) {
      if ((i != mMaterialItems.size() - 1) && (i != 2))
      {
        View addView = createMaterialView(mMaterialItems.get(i), false, false);
        mMaterialContainer.addView(addView);
      }
      else
      {
        View addView = createMaterialView(mMaterialItems.get(i), true, false);
        mMaterialContainer.addView(addView);
        break;
      }
    }
  }
  
  /**
   * Inflates the "more" layout or the normal one, sizes it to mMaterialSize with a 6dp left
   * margin, and loads the item's thumbnail when it has one. The click listener receives the tile's
   * role flags, its image and its item.
   */
  public View createMaterialView(MaterialItem item, boolean isMore, boolean selected)
  {
    View materialView;
    if (isMore) {
      materialView = getLayoutInflater().inflate(2130904971, null);
    } else {
      materialView = getLayoutInflater().inflate(2130904972, null);
    }
    AsyncMarkImageView mImage = (AsyncMarkImageView)materialView.findViewById(2131370190);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)materialView.getLayoutParams();
    if ((params != null) && ((params instanceof LinearLayout.LayoutParams)))
    {
      params.width = mMaterialSize;
      params.height = mMaterialSize;
    }
    else
    {
      params = new LinearLayout.LayoutParams(mMaterialSize, mMaterialSize);
    }
    params.leftMargin = ViewUtils.dip2px(6.0F);
    materialView.setLayoutParams(params);
    if (isMore)
    {
      // The "more" tile gets a mask and its marker is shown at once.
      mImage.setForgroundMaskColor(1711276032);
      mImage.setMarkerVisible(true);
    }
    else
    {
      mImage.setMarker(2130842243, 4);
      mImage.setMarkerPaddingOffset(-ViewUtils.dip2px(6.0F), -ViewUtils.dip2px(6.0F));
      // A tile is marked when its item is the chosen template, or when it is the first tile and no
      // template is chosen.
      if (((item != null) && (item.iItemId == mTemplateId)) || ((selected) && (mTemplateId == 0))) {
        mImage.setMarkerVisible(true);
      }
      ExtendImageView mMaterialIcon = (ExtendImageView)materialView.findViewById(2131370192);
      if (item != null) {
        // Item types 2 and 12 get their own badge backgrounds; any item gets the rounded badge
        // view, and the first tile hides it.
        if (item.iItemType == 2) {
          mMaterialIcon.setBackgroundResource(2130842244);
        } else if (item.iItemType == 12) {
          mMaterialIcon.setBackgroundResource(2130842242);
        }
        mMaterialIcon.setCornerRadius(10.0F);
        mMaterialIcon.setVisibility(View.VISIBLE);
      } else {
        mMaterialIcon.setVisibility(View.GONE);
      }
    }
    mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    mImage.setAdjustViewBounds(false);
    mImage.setCornerRadius(10.0F);
    mImage.setDefaultImage(2130842393);
    if ((item != null) && (item.stThumb != null)) {
      mImage.setAsyncImage(item.stThumb.strUrl);
    }
    mImage.setOnClickListener(new MaterialClickListener(this, isMore, selected, mImage, item));
    return materialView;
  }
  
  /**
   * The three rows bound in initViews as publicLayout, babyLayout and shareLayout map to types 1,
   * 8 and 9; tapping the current type returns at once. Any other id reapplies the current type.
   */
  private void onAlbumTypeSelected(int id)
  {
    if (mAlbumData == null) {
      return;
    }
    switch (id)
    {
    case 2131370202: 
      if (mAlbumData.albumtype != 1) {
        mAlbumData.albumtype = 1;
      } else {
        return;
      }
      break;
    case 2131370205: 
      if (mAlbumData.albumtype != 8) {
        mAlbumData.albumtype = 8;
      } else {
        return;
      }
      break;
    case 2131370208: 
      if (mAlbumData.albumtype != 9) {
        mAlbumData.albumtype = 9;
      } else {
        return;
      }
      break;
    }
    applyAlbumTypeUi(mAlbumData.albumtype, true);
  }
  
  /**
   * Type 8 shows the baby section, 9 hides both sections and any other type shows the cover
   * section; the three icons reflect the choice.
   */
  private void applyAlbumTypeUi(int albumType, boolean animate)
  {
    if (mAlbumData == null) {
      return;
    }
    setSoftInputModeAdjust();
    switch (albumType)
    {
    default: 
      mBottomBar.setVisibility(View.VISIBLE);
      mNormalHintView.setVisibility(View.VISIBLE);
      mBirthHintView.setVisibility(View.GONE);
      // From API 12 the outgoing section fades over 100 ms and the listener finishes the swap;
      // otherwise the swap is immediate.
      if ((animate) && (Build.VERSION.SDK_INT >= 12))
      {
        birthLayout.animate().alpha(0.0F).setDuration(100L).setListener(new ShowTypeAnimListener(this));
      }
      else
      {
        birthLayout.setVisibility(View.GONE);
        coverLayout.setVisibility(View.VISIBLE);
      }
      mIconPublic.setSelected(true);
      mIconBaby.setSelected(false);
      mIconShared.setSelected(false);
      break;
    case 8: 
      mBottomBar.setVisibility(View.VISIBLE);
      mNormalHintView.setVisibility(View.GONE);
      mBirthHintView.setVisibility(View.VISIBLE);
      if ((animate) && (Build.VERSION.SDK_INT >= 12))
      {
        coverLayout.animate().alpha(0.0F).setDuration(100L).setListener(new HideTypeAnimListener(this));
      }
      else
      {
        birthLayout.setVisibility(View.VISIBLE);
        coverLayout.setVisibility(View.GONE);
      }
      mIconPublic.setSelected(false);
      mIconBaby.setSelected(true);
      mIconShared.setSelected(false);
      // A baby album without a birth date gets today's; Calendar fields 1, 2 and 5 are year,
      // zero-based month and day, hence month + 1, and formatDate's text must parse as a long.
      if (mAlbumData.birthDateTime != 0L)
      {
        birthbutton.setText(QZoneAlbumUtil.formatBirthTime(mAlbumData.birthDateTime));
      }
      else
      {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(1);
        int mMonth = c.get(2);
        int mDay = c.get(5);
        String timeStr = QZoneAlbumUtil.formatDate(mYear, mMonth + 1, mDay);
        mAlbumData.birthDateTime = Long.parseLong(timeStr);
        birthbutton.setText(QZoneAlbumUtil.formatBirthTime(mAlbumData.birthDateTime));
      }
      if (mAlbumData.sexual != 2) {
        setSexual(0);
      } else {
        setSexual(1);
      }
      break;
    case 9: 
      // INVISIBLE keeps the bar's space in the layout while hiding it.
      mBottomBar.setVisibility(View.INVISIBLE);
      coverLayout.setVisibility(View.GONE);
      birthLayout.setVisibility(View.GONE);
      
      mIconPublic.setSelected(false);
      mIconBaby.setSelected(false);
      mIconShared.setSelected(true);
    }
  }
  
  public void setSexual(int sexual)
  {
    mSexual = sexual;
    applySexual(sexual);
  }
  
  private void showExitConfirmDialog()
  {
    // Uses the same DiscardConfirmListener as the unsaved-changes dialog.
    new QZoneDialogUtil().createDialog(this, 230, getString(2131564305), getString(2131564306), getString(2131564307), getString(2131564308), new DiscardConfirmListener(this), null);
  }
  
  /**
   * Unlike submitAlbum, the pending-request flag is checked before the network, and the flag is
   * cleared before the request is sent.
   */
  private void deleteAlbum()
  {
    if (!mCanSubmit) {
      return;
    }
    if (!isNetworkAvailable())
    {
      ToastUtil.show(2131564378);
      return;
    }
    if (mAlbumData == null) {
      return;
    }
    mCanSubmit = false;
    showLoadingDialog(getString(2131564193));
    // Carries albumId and the album name to deleteDetail; the reply arrives through getHandler.
    Map<Integer, String> tempDic = new HashMap<>();
    tempDic.put(Integer.valueOf(12), albumId);
    tempDic.put(Integer.valueOf(2), mAlbumData.albumname);
    QZoneWriteOperationService.getInstance().deleteDetail(getHandler(), "", "", "", 4, LoginData.getInstance().getUin(), albumId, "1", 0, tempDic, 26);
  }
  
  /**
   * Passes the current question and answer; the result returns under REQUEST_CODE_QUESTION.
   */
  private void openQuestionActivity()
  {
    Bundle bundle = new Bundle();
    bundle.putString("key_question", mAlbumData.albumquestion);
    bundle.putString("key_answer", mAlbumData.albumanswer);
    Intent intent = new Intent(this, QZoneQuestionActivity.class);
    intent.putExtras(bundle);
    startActivityForResult(intent, REQUEST_CODE_QUESTION);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Results other than RESULT_OK go only to the superclass.
    if (resultCode != Activity.RESULT_OK)
    {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }
    switch (requestCode)
    {
    case REQUEST_CODE_BABY_BIRTH_SET: 
      if ((data != null) && (mAlbumData != null)) {
        applyBirthTime(data);
      } else {
        QZLog.error(LogTag, "REQUEST_BABY_BIRTH_SET DATA IS NULL");
      }
      break;
    case REQUEST_CODE_CHANGE_ALBUM_COVER: 
      if (data != null)
      {
        mCoverPicture = ((PictureItem)ParcelableWrapper.getDataFromIntent(data, "key_photo_new_cover_picitem"));
        if ((mCoverPicture != null) && (mCoverPicture.currentUrl != null))
        {
          if (QZLog.isDebugEnabled()) {
            QZLog.debug(LogTag, 2, "REQUEST_CODE_CHANGE_ALBUM_COVER url:" + mCoverPicture.currentUrl.url);
          }
          coverImage.setAsyncImage(mCoverPicture.currentUrl.url);
        }
        else
        {
          QZLog.error(LogTag, "mCoverPictureItem IS NULL OR mCoverPictureItem.currentUrl IS NULL ");
        }
      }
      else
      {
        QZLog.error(LogTag, "REQUEST_BABY_BIRTH_SET DATA IS NULL");
      }
      break;
    case REQUEST_CODE_QUESTION: 
      if ((data != null) && (mAlbumData != null))
      {
        mAlbumData.albumquestion = data.getStringExtra("key_question");
        mAlbumData.albumanswer = data.getStringExtra("key_answer");
      }
      // This case returns without passing the result to the superclass.
      return;
    case REQUEST_CODE_UGC_PERMISSION: 
      if ((data != null) && (mAlbumData != null))
      {
        Bundle extras = data.getExtras();
        if (extras.containsKey("permission_code"))
        {
          mPermissionCode = extras.getInt("permission_code");
          mAlbumData.albumrights = UGCPrivType.toPermissionCode(mPermissionCode);
        }
        if (extras.containsKey("uin_list"))
        {
          if (mAlbumData.album_white_list == null) {
            mAlbumData.album_white_list = new ArrayList();
          }
          mAlbumData.album_white_list.clear();
          ArrayList<String> uinlist = extras.getStringArrayList("uin_list");
          if (uinlist != null) {
            // Each entry must be a decimal number; Long.parseLong throws on anything else.
            for (String uin : uinlist) {
              mAlbumData.album_white_list.add(Long.valueOf(Long.parseLong(uin)));
            }
          }
        }
        if ((extras.containsKey("key_question")) && (extras.containsKey("key_answer")))
        {
          mAlbumData.albumquestion = extras.getString("key_question");
          mAlbumData.albumanswer = extras.getString("key_answer");
        }
        if (UGCPrivType.isPartialPriv(mPermissionCode)) {
          // The setting screen hands back the chosen tags themselves; the label reads their names.
          ArrayList<String> names = new ArrayList<String>();
          for (SimpleUGCTagInfo tag : extras.<SimpleUGCTagInfo>getParcelableArrayList("key_selected_tag")) {
            names.add(tag.name);
          }
          SelectedTag = TextUtils.join("、", names);
        }
        // RawSettings is replaced on every permission result, becoming null when the key is
        // absent.
        RawSettings = extras.getString("key_setting_raw_json");
        refreshPrivacyLabel();
      }
      else
      {
        QZLog.error(LogTag, "REQUEST_CODE_UGC_PERMISSION DATA IS NULL");
      }
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  
  /**
   * The latest date passed to the listener is one year ahead, same month, the day before: day 15
   * of month 3 in year Y gives year Y+1, month 3, day 14. A saved birth date formatted as
   * "year.month.day" is split on dots into the start values, the month made zero-based; otherwise
   * today is used.
   */
  public void showBirthDatePicker()
  {
    Calendar c = Calendar.getInstance();
    int yearDefault = c.get(1);
    int monthDefault = c.get(2);
    int dayDefault = c.get(5);
    
    int maxYear = yearDefault + 1;
    int maxMonth = monthDefault;
    int maxDay = dayDefault - 1;
    
    int mYear = yearDefault;
    int mMonth = monthDefault;
    int mDay = dayDefault;
    
    long birthDate = mAlbumData != null ? mAlbumData.birthDateTime : 0L;
    if (birthDate != 0L)
    {
      String timeStr = QZoneAlbumUtil.formatBirthTime(birthDate);
      String[] strs = timeStr.split("\\.");
      if ((strs != null) && (strs.length == 3))
      {
        mYear = Integer.valueOf(strs[0]).intValue();
        mMonth = Integer.valueOf(strs[1]).intValue() - 1;
        mDay = Integer.valueOf(strs[2]).intValue();
      }
    }
    else
    {
      String timeStr = QZoneAlbumUtil.formatDate(mYear, mMonth + 1, mDay);
    }
    DatePickerDialog pickerDialog = new DatePickerDialog(this, null, mYear, mMonth, mDay);
    DatePicker picker = findDatePicker(pickerDialog);
    picker.init(mYear, mMonth, mDay, new BirthDateChangedListener(this, maxYear, picker, maxMonth, maxDay));
    
    DialogInterface.OnClickListener clickListener = new BirthDialogButtonListener(this, picker);
    // -1 and -2 are the positive and negative buttons; both share one listener, which receives the
    // pressed button's id.
    pickerDialog.setButton(-1, "取消", clickListener);
    pickerDialog.setButton(-2, "保存", clickListener);
    try
    {
      // A failure to show the dialog is swallowed and the picker is not shown.
      pickerDialog.show();
    }
    catch (Exception localException) {}
  }
  
  public void applyBirthTime(Intent data)
  {
    long birthTime = data.getLongExtra("birth_time", 0L);
    // A zero or missing birth time leaves the current date unchanged.
    if ((birthTime != 0L) && (mAlbumData != null))
    {
      if (mAlbumData != null) {
        mAlbumData.birthDateTime = birthTime;
      }
      birthbutton.setVisibility(View.VISIBLE);
      birthbutton.setText(QZoneAlbumUtil.formatBirthTime(mAlbumData.birthDateTime));
    }
  }
  
  /**
   * Album sexual code 1 pairs with the boy button and code 2 with the girl button; the buttons
   * change even when there is no album.
   */
  protected void selectMale()
  {
    if (mAlbumData != null) {
      mAlbumData.sexual = 1;
    }
    girl.setChecked(false);
    boy.setChecked(true);
  }
  
  private void selectFemale()
  {
    if (mAlbumData != null) {
      mAlbumData.sexual = 2;
    }
    boy.setChecked(false);
    girl.setChecked(true);
  }
  
  private void setSoftInputModeAdjust()
  {
    // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard is kept hidden when the window gains focus.
    getWindow().setSoftInputMode(2);
  }
  
  private void runNormalSync()
  {
    if (mAlbumData != null)
    {
      // Posted to the normal handler thread only when an album is loaded.
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SyncRunnable(this));
      return;
    }
  }
  
  private void clearMaterialMarkers()
  {
    if ((mMaterialContainer == null) || (mMaterialContainer.getChildCount() < 2)) {
      return;
    }
    // Hides the markers on every child but the first and the last: with four children, children 1
    // and 2 are cleared.
    for (int i = 1; i < mMaterialContainer.getChildCount(); i++) {
      if (i != mMaterialContainer.getChildCount() - 1)
      {
        AsyncMarkImageView mImage = (AsyncMarkImageView)mMaterialContainer.getChildAt(i).findViewById(2131370190);
        mImage.setMarkerVisible(false);
      }
    }
  }
}
