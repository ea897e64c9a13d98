/*
 * Adapter that builds seal icon cells for a pager grid: each cell is an inflated marker frame
 * holding a SealIcon and a title, with a holder cached in its tag. getView copies the seal's flags
 * into an IconInfo for the icon, then picks the corner marker from the group given to setGroup.
 * All cells share one click listener.
 */
package com.syteria.signin.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.OnSealIconClickListener;
import com.syteria.signin.ui.component.SealIcon;
import com.syteria.signin.ui.component.SealIcon.IconInfo;
import com.syteria.widget.MarkFrameLayout;
import com.syteria.widget.SafeAdapter;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.SealIconAdapterClickListener;
import unnamed.SealIconViewHolder;

public class SealIconAdapter extends SafeAdapter
{
  private Context context;
  private View.OnClickListener clickListener = new SealIconAdapterClickListener(this);
  private SealGroup group;
  private int imageSize;
  private int itemSize;
  public OnSealIconClickListener listener;
  private boolean showTitle;

  public SealIconAdapter(boolean showTitle, OnSealIconClickListener listener)
  {
    this.showTitle = showTitle;
    // Cell size is 68 times the dimension unit, so a 3 px unit gives 204 px. Image height reuses
    // that value, so width and height are equal.
    this.itemSize = (BaseApplication.getContext().getResources().getDimensionPixelSize(2131427611) * 68);
    this.imageSize = this.itemSize;
    this.listener = listener;
  }

  /**
   * Only this constructor sets the context that getView uses to inflate cells, and titles start
   * out shown.
   */
  public SealIconAdapter(OnSealIconClickListener listener, Context context)
  {
    this(true, listener);
    this.context = context;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SealIconViewHolder holder;
    MarkFrameLayout layout;
    if (convertView == null)
    {
      layout = (MarkFrameLayout)LayoutInflater.from(this.context).inflate(2130903725, null);
      holder = new SealIconViewHolder();
      SealIconViewHolder.setIcon(holder, (SealIcon)layout.findViewById(2131299091));
      SealIconViewHolder.setTextView(holder, (TextView)layout.findViewById(2131299092));
      // The holder is kept in the tag so a recycled cell can be bound again without looking up its
      // children.
      layout.setTag(holder);
      layout.setOnClickListener(this.clickListener);
      layout.setMarkerPosition(3);
    }
    else
    {
      layout = (MarkFrameLayout)convertView;
      holder = (SealIconViewHolder)layout.getTag();
    }
    SealInfo sealInfo = (SealInfo)getItem(position);
    if (sealInfo != null)
    {
      SealIcon.IconInfo iconInfo = new SealIcon.IconInfo();
      iconInfo.setAvailable(sealInfo.isAvailable());
      iconInfo.setSigned(sealInfo.isSigned());
      iconInfo.setEnabled(sealInfo.isEnabled());
      iconInfo.setSelected(sealInfo.isSelected());
      PictureItem picture = sealInfo.getSmallPicture();
      // Size and URL are set only when the seal has a small picture with a URL. Otherwise the
      // IconInfo keeps zero size and a null URL.
      if (picture != null)
      {
        PictureUrl pictureUrl = picture.imageUrl;
        if (pictureUrl != null)
        {
          iconInfo.setHeight(this.imageSize);
          iconInfo.setWidth(this.itemSize);
          iconInfo.setImageUrl(pictureUrl.url);
        }
      }
      SealIconViewHolder.setSealInfo(holder, sealInfo);
      SealIconViewHolder.getIcon(holder).setSignInfo(iconInfo);
      // A group flagged for either VIP kind hides the cell marker. Otherwise selected or enabled
      // seals show the same marker drawable, and all other seals hide it.
      if ((this.group != null) && ((this.group.isSuperQzoneVip()) || (this.group.isQzoneVip())))
      {
        layout.setMarkerVisible(false);
      }
      else if (sealInfo.isSelected())
      {
        layout.setMarker(2130840070);
        layout.setMarkerVisible(true);
      }
      else if (sealInfo.isEnabled())
      {
        layout.setMarker(2130840070);
        layout.setMarkerVisible(true);
      }
      else
      {
        layout.setMarkerVisible(false);
      }
      // The title shows only when titles are on and the seal is unavailable or already signed. For
      // example, an available, unsigned seal shows no title.
      if ((this.showTitle) && ((!sealInfo.isAvailable()) || (sealInfo.isSigned())))
      {
        SealIconViewHolder.getTextView(holder).setVisibility(View.VISIBLE);
        SealIconViewHolder.getTextView(holder).setText(sealInfo.getTitle());
      }
      else
      {
        SealIconViewHolder.getTextView(holder).setVisibility(View.GONE);
      }
    }
    return layout;
  }

  public void setGroup(SealGroup group)
  {
    this.group = group;
  }

  public void setShowTitle(boolean showTitle)
  {
    this.showTitle = showTitle;
  }
}
