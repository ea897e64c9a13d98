package com.syteria.phonetail;

import NS_MOBILE_EXTRA.DeviceInfo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;

import unnamed.LabelViewHolder;

/**
 * Lists the devices of the activity's deviceList, marking the selected row with an icon and a
 * colour.
 */
public class QZonePhoneLabelSettingCustomActivity$PhoneLabelListAdapter extends BaseAdapter
{
  /**
   * Holds only the view most recently handed out by getView, not one per row.
   */
  private View convertView;
  private LabelViewHolder holder;
  final QZonePhoneLabelSettingCustomActivity activity;
  /**
   * -1 means no row is selected.
   */
  private int selectedPosition = -1;

  public QZonePhoneLabelSettingCustomActivity$PhoneLabelListAdapter(QZonePhoneLabelSettingCustomActivity paramActivity)
  {
    this.activity = paramActivity;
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
    // Only the upper bound is checked; a negative position still reaches get().
    if ((this.activity.deviceList != null) && (this.activity.deviceList.size() > paramInt))
      return this.activity.deviceList.get(paramInt);
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Every row gets id 0.
    return 0L;
  }

  public int getSelectedPosition()
  {
    return this.selectedPosition;
  }

  @Override
  @SuppressLint({"NewApi"})
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TextView localTextView;
    ImageView localImageView;
    if (paramView != null)
    {
      this.convertView = paramView;
      this.holder = ((LabelViewHolder)this.convertView.getTag());
      localTextView = this.holder.label;
      localImageView = this.holder.icon;
      this.holder.position = paramInt;
    }
    else
    {
      // Inflated without a parent, so the row's layout params are not taken from the list.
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
    // setBackground exists from API 16; older versions need the deprecated call.
    if (Build.VERSION.SDK_INT >= 16)
      this.holder.divider.setBackground(this.activity.getResources().getDrawable(2130840259));
    else
      this.holder.divider.setBackgroundDrawable(this.activity.getResources().getDrawable(2130840259));
    // Unlike getCount, this assumes deviceList is not null and the position is in range.
    DeviceInfo localDeviceInfo = (DeviceInfo)this.activity.deviceList.get(paramInt);
    if (this.selectedPosition == paramInt)
    {
      localTextView.setText(localDeviceInfo.strDeviceTail);
      localTextView.setTextColor(this.activity.selectedColor);
      localImageView.setVisibility(0);
    }
    else
    {
      localTextView.setText(localDeviceInfo.strDeviceTail);
      localTextView.setTextColor(this.activity.normalColor);
      localImageView.setVisibility(4);
    }
    // Row drawables are removed unless the device has op mask 2 and the user is privileged.
    if ((localDeviceInfo.iOpMask != 2) || (!LoginData.getInstance().isPrivilegedUser()))
      localTextView.setCompoundDrawables(null, null, null, null);
    // labels with op mask 2 are greyed out for users without the privilege
    if ((localDeviceInfo.iOpMask == 2) && (!LoginData.getInstance().isPrivilegedUser()))
      localTextView.setTextColor(this.activity.getResources().getColor(2131362179));
    // The last row hides its divider; every other row shows it, since views are reused.
    if (paramInt >= getCount() - 1)
      this.holder.divider.setVisibility(8);
    else
      this.holder.divider.setVisibility(0);
    this.convertView.setBackgroundDrawable(this.activity.getResources().getDrawable(2130840529));
    return this.convertView;
  }

  public void setCurrentView(View paramView)
  {
    this.convertView = paramView;
  }

  public void setHolder(LabelViewHolder paramLabelViewHolder)
  {
    this.holder = paramLabelViewHolder;
  }

  public void setSelectedPosition(int paramInt)
  {
    this.selectedPosition = paramInt;
  }
}
