/*
 * Lets the user write a custom label and pick one device tail for it, then returns the choice to
 * the caller as a DeviceInfo in the result intent. onCreate reads the login uin, then initViews
 * fills the views from the launching intent's extras, whose keys end in "_" plus that uin. The
 * device list lives on the activity and is read directly by the nested list adapter, which tracks
 * the selected row. On back, saveResultIntent first reads the adapter's selection and memo into
 * the result, then releaseAdapter drops the adapter.
 */
package com.syteria.phonetail;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.widget.AvatarImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.LabelItemClickListener;
import unnamed.ClearClickListener2;
import unnamed.DiyFocusChangeListener;
import unnamed.DiyTextWatcher;
import unnamed.LabelViewHolder;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.app.Activity;

public class QZonePhoneLabelSettingCustomActivity extends QZoneTitleBarActivity
  implements View.OnClickListener
{
  /**
   * Holds the adapter created in initViews; saveResultIntent and releaseAdapter treat a null field
   * or a cleared reference as "no adapter" and do nothing with it.
   */
  public WeakReference adapterRef;
  private TextView nickView;
  /**
   * Shallow copy of the device list from the intent extras, or null when none was passed; the
   * adapter reads it for its row count and row data.
   */
  ArrayList<DeviceInfo> deviceList = null;
  /**
   * Custom memo text, kept up to date from outside this class through setCustomLabel; null until
   * then.
   */
  public String diyMemo = null;
  public EditText diyEditText = null;
  private AvatarImageView avatarView = null;
  private String uinString = "";
  private ListView labelListView = null;
  private TextView timeView = null;
  private TextView tipView = null;
  public ImageView clearButton = null;
  public TextView previewView = null;
  public TextView subtitleView = null;
  int normalColor = 0;
  int selectedColor = 0;
  /**
   * Not read anywhere in this class; the label text watcher reads it through getMaxLength.
   */
  public int maxLength = 10;

  // Accessors used by the list click listener and the label text watcher of this screen.
  public static WeakReference getAdapterRef(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    return paramActivity.adapterRef;
  }

  public static TextView getPreviewView(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    return paramActivity.previewView;
  }

  /** The custom text typed so far (the memo put before the device tail). */
  public static String getCustomLabel(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    return paramActivity.diyMemo;
  }

  public static String setCustomLabel(QZonePhoneLabelSettingCustomActivity paramActivity, String paramString)
  {
    paramActivity.diyMemo = paramString;
    return paramString;
  }

  public static EditText getLabelEdit(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    return paramActivity.diyEditText;
  }

  public static ImageView getClearButton(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    return paramActivity.clearButton;
  }

  public static int getMaxLength(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    return paramActivity.maxLength;
  }

  public static DeviceInfo getDeviceInfo(QZonePhoneLabelSettingCustomActivity paramActivity, int paramInt)
  {
    return paramActivity.getDeviceInfo(paramInt);
  }

  public static String buildLabelText(QZonePhoneLabelSettingCustomActivity paramActivity, DeviceInfo paramDeviceInfo, String paramString)
  {
    return paramActivity.buildLabelText(paramDeviceInfo, paramString);
  }

  /**
   * Joins the memo and then the device tail, skipping whichever is null or empty; e.g. memo "Hi"
   * and tail "Phone" give "HiPhone", a null device gives just "Hi", and nothing at all gives "".
   * The appends of "" add nothing.
   */
  private String buildLabelText(DeviceInfo paramDeviceInfo, String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    if (paramDeviceInfo != null)
    {
      if ((paramString != null) && (paramString.length() > 0))
        localStringBuilder.append(paramString);
      else
        localStringBuilder.append("");
      if ((paramDeviceInfo.strDeviceTail != null) && (paramDeviceInfo.strDeviceTail.length() > 0))
        localStringBuilder.append(paramDeviceInfo.strDeviceTail);
      else
        localStringBuilder.append("");
      return localStringBuilder.toString();
    }
    if ((paramString != null) && (paramString.length() > 0))
      localStringBuilder.append(paramString);
    else
      localStringBuilder.append("");
    return localStringBuilder.toString();
  }

  /**
   * Icon string followed by tail string, or null when the device or either part is missing.
   */
  public static String convert2String(DeviceInfo paramDeviceInfo)
  {
    if ((paramDeviceInfo == null) || (paramDeviceInfo.strDeviceIcon == null) || (paramDeviceInfo.strDeviceTail == null))
      return null;
    return paramDeviceInfo.strDeviceIcon + paramDeviceInfo.strDeviceTail;
  }

  /**
   * Bounds-checked lookup, so an out-of-range index (such as the adapter's initial -1) gives null
   * instead of throwing.
   */
  private DeviceInfo getDeviceInfo(int paramInt)
  {
    if ((this.deviceList == null) || (paramInt < 0) || (this.deviceList.size() <= paramInt))
      return null;
    return this.deviceList.get(paramInt);
  }

  /**
   * Relies on onCreate having set uinString first, since every per-user extra key below is built
   * from it.
   */
  protected void initViews()
  {
    setTitle("自定义");
    this.selectedColor = getResources().getColor(2131362235);
    this.normalColor = getResources().getColor(2131362235);
    this.nickView = ((TextView)findViewById(2131299345));
    this.timeView = ((TextView)findViewById(2131299346));
    this.previewView = ((TextView)findViewById(2131299349));
    this.subtitleView = ((TextView)findViewById(2131299353));
    this.labelListView = ((ListView)findViewById(2131299355));
    this.avatarView = ((AvatarImageView)findViewById(2131299344));
    this.avatarView.loadAvatar(LoginData.getInstance().getUin());
    View localView = getLayoutInflater().inflate(2130903839, null);
    localView.findViewById(2131299364).setVisibility(View.GONE);
    // The footer is added before setAdapter; older Android versions only accept footers added
    // before an adapter is set.
    this.labelListView.addFooterView(localView);
    // The ListView keeps its own reference to the adapter through setAdapter, while the activity
    // keeps only this weak one.
    this.adapterRef = new WeakReference(new PhoneLabelListAdapter(this));
    this.labelListView.setAdapter((ListAdapter)this.adapterRef.get());
    this.labelListView.setOnItemClickListener(new LabelItemClickListener(this));
    this.clearButton = ((ImageView)findViewById(2131299352));
    this.clearButton.setOnClickListener(new ClearClickListener2(this));
    this.diyEditText = ((EditText)findViewById(2131299351));
    if (this.diyEditText != null)
    {
      this.diyEditText.setOnFocusChangeListener(new DiyFocusChangeListener(this));
      this.diyEditText.addTextChangedListener(new DiyTextWatcher(this));
    }
    Intent localIntent = getIntent();
    if (localIntent != null)
    {
      if (this.nickView != null)
        this.nickView.setText(localIntent.getStringExtra(QzonePhoneLabelSetting.NICK));
      if (this.timeView != null)
        this.timeView.setText(localIntent.getStringExtra(QzonePhoneLabelSetting.TIME));
      if (this.diyEditText != null)
      {
        this.diyEditText.requestFocus();
        // A missing extra leaves str1 null, and setText then shows an empty field.
        String str1 = localIntent.getStringExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + "_" + this.uinString);
        this.diyEditText.setText(str1);
        try
        {
          this.diyEditText.setSelection(str1.length());
        }
        catch (Throwable localThrowable)
        {
          // no text to place the cursor after
        }
      }
      // Tail saved for this user earlier; it drives which device starts out selected and what the
      // preview shows.
      String str1 = localIntent.getStringExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DEVICE_TEMP + "_" + this.uinString);
      Bundle localBundle = localIntent.getExtras();
      if (localBundle != null)
      {
        ArrayList localArrayList = (ArrayList)localBundle.getSerializable(QzonePhoneLabelSetting.PHONE_INFO_LIST);
        if (localArrayList != null)
        {
          // ArrayList.clone is shallow, so the iChooseTag changes below act on the same DeviceInfo
          // objects that the extras list holds.
          this.deviceList = ((ArrayList)localArrayList.clone());
          if (this.deviceList.size() > 0)
          {
            int n;
            if (!TextUtils.isEmpty(str1))
            {
              // select the device whose tail matches the saved one, else the first
              int k = this.deviceList.size();
              boolean bool = false;
              n = 0;
              // All tags are reset first and matching is case-insensitive; when several tails
              // match, the last one keeps n. E.g. saved "abc" against tails "ABC", "x", "abc"
              // marks indices 0 and 2 and selects 2.
              for (int m = 0; m < k; m++)
              {
                DeviceInfo localDeviceInfo2 = this.deviceList.get(m);
                localDeviceInfo2.iChooseTag = 0;
                if (str1.equalsIgnoreCase(localDeviceInfo2.strDeviceTail))
                {
                  localDeviceInfo2.iChooseTag = 1;
                  bool = true;
                  n = m;
                }
              }
              // Without a match the first device is selected and its tail replaces the saved one,
              // so the preview shows a tail that really is in the list.
              if (!bool)
              {
                DeviceInfo localDeviceInfo3 = this.deviceList.get(0);
                localDeviceInfo3.iChooseTag = 1;
                String str4 = localDeviceInfo3.strDeviceTail;
                str1 = str4;
                n = 0;
              }
            }
            else
            {
              int i = this.deviceList.size();
              boolean bool = false;
              n = 0;
              // A device already marked as chosen keeps its mark and is selected; the last marked
              // one wins, and the first device is picked when none is marked.
              for (int i2 = 0; i2 < i; i2++)
              {
                DeviceInfo localDeviceInfo1 = this.deviceList.get(i2);
                if (1 == localDeviceInfo1.iChooseTag)
                {
                  str1 = localDeviceInfo1.strDeviceTail;
                  n = i2;
                  bool = true;
                }
                else
                  localDeviceInfo1.iChooseTag = 0;
              }
              if (!bool)
              {
                DeviceInfo localDeviceInfo = this.deviceList.get(0);
                localDeviceInfo.iChooseTag = 1;
                String str5 = localDeviceInfo.strDeviceTail;
                str1 = str5;
                n = 0;
              }
            }
            // Returning here on a cleared reference also skips the preview text below.
            PhoneLabelListAdapter localPhoneLabelListAdapter = (PhoneLabelListAdapter)this.adapterRef.get();
            if (localPhoneLabelListAdapter == null)
              return;
            // Sets the highlighted row to the index found above, and the refresh makes the list
            // redraw with it.
            localPhoneLabelListAdapter.setSelectedPosition(n);
            localPhoneLabelListAdapter.notifyDataSetChanged();
          }
        }
      }
      if (this.previewView != null)
      {
        // str1 now holds the tail chosen by the selection logic above, not necessarily the raw
        // saved extra.
        String str2 = localIntent.getStringExtra(QzonePhoneLabelSetting.PHONE_LABEL_KEY_DIY_TEMP + "_" + this.uinString);
        // A missing extra adds nothing; e.g. a null memo and tail "X" show "X".
        String str3 = (str2 != null ? str2 : "") + (str1 != null ? str1 : "");
        this.previewView.setText(str3);
      }
    }
  }

  @Override
  public boolean onBackClicked()
  {
    // saveResultIntent must run before releaseAdapter, because it reads the selected position from
    // the adapter that releaseAdapter drops.
    saveResultIntent();
    onBackPressed();
    releaseAdapter();
    ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(this.diyEditText.getWindowToken(), 0);
    return super.onBackClicked();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returning true consumes the back key, so the base class does not handle it again after the
    // result is set.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      saveResultIntent();
      onBackPressed();
      releaseAdapter();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void saveResultIntent()
  {
    // Reuses the launching intent as the result, so the caller gets back its own extras plus the
    // chosen device.
    Intent localIntent = getIntent();
    if (localIntent == null)
      localIntent = new Intent();
    PhoneLabelListAdapter localPhoneLabelListAdapter = this.adapterRef == null ? null : (PhoneLabelListAdapter)this.adapterRef.get();
    if (localPhoneLabelListAdapter == null)
      return;
    // With no selected row the position is -1 and this yields null.
    DeviceInfo localDeviceInfo = getDeviceInfo(localPhoneLabelListAdapter.getSelectedPosition());
    if (localDeviceInfo != null)
    {
      // A selected device always gets a non-null memo, with an empty string standing in for none.
      localDeviceInfo.setStrDiyMemo(this.diyMemo != null ? this.diyMemo : "");
    }
    else if (this.diyMemo != null)
    {
      // a memo without a selected device gets the default icon
      localDeviceInfo = new DeviceInfo();
      localDeviceInfo.setStrDiyMemo(this.diyMemo);
      localDeviceInfo.setStrDeviceIcon("[em]e10005[/em]");
    }
    // When there is neither a selected device nor a memo, the extra is put with a null value.
    localIntent.putExtra(QzonePhoneLabelSetting.CUSTOME_DEVICE, localDeviceInfo);
    setResult(Activity.RESULT_OK, localIntent);
  }

  @Override
  public void onClick(View view)
  {
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903834);
    // Must run before initViews, which builds its extra keys from this string.
    this.uinString = String.valueOf(LoginData.getInstance().getUin());
    initViews();
  }

  public void releaseAdapter()
  {
    // Clears what the adapter holds from the last row it built before the reference itself is
    // dropped.
    PhoneLabelListAdapter localPhoneLabelListAdapter = this.adapterRef == null ? null : (PhoneLabelListAdapter)this.adapterRef.get();
    if (localPhoneLabelListAdapter != null)
    {
      localPhoneLabelListAdapter.setCurrentView(null);
      LabelViewHolder localLabelViewHolder = localPhoneLabelListAdapter.getHolder();
      if (localLabelViewHolder != null)
        localLabelViewHolder.clear();
    }
    // After this the field is null; a second call, or saveResultIntent afterwards, finds no
    // adapter.
    this.adapterRef = null;
    if (this.labelListView != null)
      this.labelListView = null;
  }

/**
 * List rows for the activity's device list, one per device, showing the tail and an icon on the
 * selected row. It reads deviceList and the two colours straight from the activity.
 */
public static class PhoneLabelListAdapter extends BaseAdapter
{
  /**
   * Last row view returned by getView; it is overwritten on every call, so getCurrentView and
   * getHolder refer to the most recently bound row only.
   */
  private View convertView;
  private LabelViewHolder holder;
  final QZonePhoneLabelSettingCustomActivity activity;
  /**
   * -1 means no row is highlighted until the activity sets one.
   */
  private int selectedPosition = -1;

  public PhoneLabelListAdapter(QZonePhoneLabelSettingCustomActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    if (this.activity.deviceList != null)
      return this.activity.deviceList.size();
    return 0;
  }

  public View getCurrentView()
  {
    return this.convertView;
  }

  public LabelViewHolder getHolder()
  {
    return this.holder;
  }

  @Override
  public Object getItem(int paramInt)
  {
    // Returns null past the end of the list or when there is no list.
    if ((this.activity.deviceList != null) && (this.activity.deviceList.size() > paramInt))
      return this.activity.deviceList.get(paramInt);
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }

  public int getSelectedPosition()
  {
    return this.selectedPosition;
  }

  @Override
  @SuppressLint({"NewApi"})
  public View getView(int paramInt, View convertView, ViewGroup paramViewGroup)
  {
    TextView localTextView;
    ImageView localImageView;
    // A recycled row already carries its holder as a tag; only its position needs updating.
    if (convertView != null)
    {
      this.convertView = convertView;
      this.holder = ((LabelViewHolder)this.convertView.getTag());
      localTextView = this.holder.label;
      localImageView = this.holder.icon;
      this.holder.position = paramInt;
    }
    else
    {
      this.convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(2130903924, null);
      this.holder = new LabelViewHolder(this.activity);
      localImageView = (ImageView)this.convertView.findViewById(2131299814);
      localTextView = (TextView)this.convertView.findViewById(2131299815);
      this.holder.divider = this.convertView.findViewById(2131299818);
      this.holder.label = localTextView;
      this.holder.icon = localImageView;
      this.holder.position = paramInt;
      this.convertView.setTag(this.holder);
    }
    // View.setBackground exists only from API 16, so older versions use the deprecated
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16)
      this.holder.divider.setBackground(this.activity.getResources().getDrawable(2130840259));
    else
      this.holder.divider.setBackgroundDrawable(this.activity.getResources().getDrawable(2130840259));
    DeviceInfo localDeviceInfo = this.activity.deviceList.get(paramInt);
    if (this.selectedPosition == paramInt)
    {
      localTextView.setText(localDeviceInfo.strDeviceTail);
      localTextView.setTextColor(this.activity.selectedColor);
      // Unselected rows use INVISIBLE rather than GONE, so the icon's space stays and the text
      // does not shift between rows.
      localImageView.setVisibility(View.VISIBLE);
    }
    else
    {
      localTextView.setText(localDeviceInfo.strDeviceTail);
      localTextView.setTextColor(this.activity.normalColor);
      localImageView.setVisibility(View.INVISIBLE);
    }
    // Compound drawables stay only on rows with op mask 2 for a user for whom isQzoneVip is true;
    // every other row has them cleared.
    if ((localDeviceInfo.iOpMask != 2) || (!LoginData.getInstance().isQzoneVip()))
      localTextView.setCompoundDrawables(null, null, null, null);
    // labels with op mask 2 are greyed out for users without the privilege
    if ((localDeviceInfo.iOpMask == 2) && (!LoginData.getInstance().isQzoneVip()))
      localTextView.setTextColor(this.activity.getResources().getColor(2131362179));
    // The last row hides its divider; with 3 devices, rows 0 and 1 show it and row 2 does not.
    if (paramInt >= getCount() - 1)
      this.holder.divider.setVisibility(View.GONE);
    else
      this.holder.divider.setVisibility(View.VISIBLE);
    this.convertView.setBackgroundDrawable(this.activity.getResources().getDrawable(2130840529));
    return this.convertView;
  }

  public void setCurrentView(View convertView)
  {
    this.convertView = convertView;
  }

  public void setHolder(LabelViewHolder holder)
  {
    this.holder = holder;
  }

  public void setSelectedPosition(int selectedPosition)
  {
    this.selectedPosition = selectedPosition;
  }
}
}
