/*
 * Vertical panel that presents a seal group as a guide, with the group's cover, name, a title and
 * subtitle, and its seal icons in a pager with a page indicator. bindGroup fills all of this from
 * the group and the seal service. Page changes from the pager keep the indicator current, and a
 * tap on the VIP banner goes to the listener set through setOnOpenQzoneVipButtonClickListener.
 */
package com.syteria.signin.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.preview.view.DotNumberView;
import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.ui.activity.SealGuideIconAdapter;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.GridViewPager.OnPageChangeListener;

import com.syteria.widget.GridViewPager;
import java.util.ArrayList;

import com.syteria.common.business.QZoneBusinessService;

public class SealGuideView extends LinearLayout
  implements View.OnClickListener, GridViewPager.OnPageChangeListener
{
  private SealGuideIconAdapter iconAdapter;
  private ImageView iconImage;
  private AsyncImageView coverImage;
  private DotNumberView dotView;
  private Button pageCountButton;
  private SealGuideGridViewPager pager;
  private TextView titleText;
  private TextView subtitleText;
  private TextView groupNameText;
  private OnOpenQzoneVipButtonClickListener vipClickListener;
  private View vipBannerView;

  public SealGuideView(Context context)
  {
    super(context);
    init(context);
  }

  public SealGuideView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    // Orientation 1 is vertical for LinearLayout. Child views are looked up right after inflating
    // into this view.
    setOrientation(1);
    LayoutInflater.from(context).inflate(2130903831, this);
    this.pager = ((SealGuideGridViewPager)findViewById(2131299415));
    this.groupNameText = ((TextView)findViewById(2131299267));
    this.titleText = ((TextView)findViewById(2131299268));
    this.iconImage = ((ImageView)findViewById(2131299270));
    this.subtitleText = ((TextView)findViewById(2131299271));
    this.coverImage = ((AsyncImageView)findViewById(2131299266));
    this.coverImage.setDefaultImage(2130840063);
    this.coverImage.setFailImage(2130840063);
    // The view listens for page changes itself, so swiping refreshes the indicator.
    this.pager.setOnPageChangeListener(this);
    this.vipBannerView = findViewById(2131299269);
    this.vipBannerView.setOnClickListener(this);
    this.dotView = ((DotNumberView)findViewById(2131299416));
    this.dotView.setSelectedImageDrawable(2130840164);
    this.pageCountButton = ((Button)findViewById(2131299412));
    this.iconAdapter = new SealGuideIconAdapter();
  }

  // Dots for up to 9 pages, a "current / total" label beyond that.
  private void updateIndicator()
  {
    // For example, on page index 0 of 12 pages the label reads "1 / 12", because 1 + currentPage
    // is added as ints before the string is joined.
    int currentPage = this.pager.getCurrentPage();
    int pageCount = this.pager.getPageCount();
    if (pageCount <= 1)
    {
      this.pageCountButton.setVisibility(View.GONE);
      this.dotView.setVisibility(View.GONE);
    }
    else if ((pageCount > 1) && (pageCount <= 9))
    {
      this.pageCountButton.setVisibility(View.GONE);
      this.dotView.setVisibility(View.VISIBLE);
      this.dotView.setDotImage(currentPage, pageCount);
    }
    else
    {
      this.dotView.setVisibility(View.GONE);
      this.pageCountButton.setVisibility(View.VISIBLE);
      this.pageCountButton.setText(1 + currentPage + " / " + pageCount);
    }
  }

  @Override
  public void onPageSelected(int page)
  {
    updateIndicator();
  }

  /**
   * vipGuide chooses between two title and subtitle pairs and is stored on the banner's tag. A
   * null group leaves the view untouched.
   */
  public void bindGroup(boolean vipGuide, SealGroup group)
  {
    if (group != null)
    {
      if (vipGuide)
      {
        this.titleText.setText(2131494715);
        this.subtitleText.setText(2131494717);
        this.iconImage.setImageResource(2130840071);
      }
      else
      {
        this.titleText.setText(2131494714);
        this.subtitleText.setText(2131494716);
        this.iconImage.setImageResource(2130840071);
      }
      this.vipBannerView.setTag(Boolean.valueOf(vipGuide));
      ArrayList sealList = QZoneBusinessService.getInstance().getSealService().getSealsOfGroup(group.getGroupId());
      String coverUrl = group.getCoverUrl();
      this.coverImage.setAsyncImage(coverUrl);
      this.groupNameText.setText(group.getGroupName());
      // The pager is filled by hand from the guide adapter, not through an observer, so later
      // changes to that adapter's items appear only after the next bindGroup.
      this.iconAdapter.setItems(sealList);
      this.pager.removeAllViews();
      int count = this.iconAdapter.getCount();
      for (int i = 0; i < count; i++)
      {
        View itemView = this.iconAdapter.getView(i, null, this.pager);
        this.pager.addView(itemView);
      }
      // The indicator is refreshed after filling because the page count depends on how many icons
      // were added.
      updateIndicator();
    }
  }

  @Override
  public void onClick(View view)
  {
    // Only the banner's id is handled, and a click with no listener set does nothing.
    if (view.getId() == 2131299269)
      if (this.vipClickListener != null)
        this.vipClickListener.onOpenQzoneVipButtonClick(view, false);
  }

  public void setOnOpenQzoneVipButtonClickListener(OnOpenQzoneVipButtonClickListener listener)
  {
    this.vipClickListener = listener;
  }

/**
 * Receives banner taps along with the tapped view and a boolean flag.
 */
public abstract interface OnOpenQzoneVipButtonClickListener
{
  public abstract void onOpenQzoneVipButtonClick(View view, boolean flag);
}
}
