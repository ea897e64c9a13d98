/*
 * Header row of a recommended feed, with a title, a description, an expand icon and at most one of
 * a close or more button. The constructor inflates the layout and wires listeners. The close
 * button gets its own listener, the more button, title and description share clickListener, and
 * the whole view has a third. setData fills the views from a CellRecommHeader and sets used once
 * there is content.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.CellRecommHeader;

import unnamed.RecommHeaderClickListener;
import unnamed.RecommHeaderCloseListener;
import unnamed.RecommHeaderButtonListener;

public class RecommFeedHeader extends BaseFeedView
{
  /**
   * These are the btnType values setData compares against, although it uses the literals 1 and 2
   * directly.
   */
  public static final int BUTTON_TYPE_NONE = 0;
  public static final int BUTTON_TYPE_COLSE = 1;
  public static final int BUTTON_TYPE_MORE = 2;
  private ImageView closeButton;
  private ImageView moreButton;
  private ImageView expandIcon;
  private TextView titleView;
  private TextView descView;
  /**
   * Field initializers run before the constructor body, so this listener exists when the three
   * views are given it below.
   */
  private View.OnClickListener clickListener = new RecommHeaderButtonListener(this);

  public RecommFeedHeader(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Inflating first is required, since the findViewById calls below look up children of the
    // inflated layout.
    LayoutInflater.from(paramContext).inflate(2130903904, this);
    this.titleView = ((TextView)findViewById(2131299738));
    this.descView = ((TextView)findViewById(2131299739));
    this.moreButton = ((ImageView)findViewById(2131299740));
    this.closeButton = ((ImageView)findViewById(2131299741));
    this.expandIcon = ((ImageView)findViewById(2131299737));
    this.closeButton.setOnClickListener(new RecommHeaderCloseListener(this));
    this.moreButton.setOnClickListener(this.clickListener);
    this.titleView.setOnClickListener(this.clickListener);
    this.descView.setOnClickListener(this.clickListener);
    setOnClickListener(new RecommHeaderClickListener(this));
  }

  public void setData(int paramInt, CellRecommHeader paramCellRecommHeader, boolean paramBoolean)
  {
    // A null header, or one with no content, changes nothing, so the views keep whatever the last
    // call showed.
    if ((paramCellRecommHeader != null) && (paramCellRecommHeader.hasContent()))
    {
      this.used = true;
      if (!TextUtils.isEmpty(paramCellRecommHeader.leftTitle))
      {
        this.titleView.setText(paramCellRecommHeader.leftTitle);
        showView(this.titleView);
      }
      else
      {
        hideView(this.titleView);
      }
      if (!TextUtils.isEmpty(paramCellRecommHeader.rightTitle))
      {
        this.descView.setText(paramCellRecommHeader.rightTitle);
        showView(this.descView);
      }
      else
      {
        hideView(this.descView);
      }
      // The flag passed in decides the expand icon on its own, apart from the header contents.
      if (paramBoolean)
        showView(this.expandIcon);
      else
        hideView(this.expandIcon);
      // btnType 1 shows only close, 2 shows only more, and any other value hides both, so the two
      // buttons never show together.
      if (paramCellRecommHeader.btnType == 1)
      {
        hideView(this.moreButton);
        showView(this.closeButton);
      }
      else if (paramCellRecommHeader.btnType == 2)
      {
        hideView(this.closeButton);
        showView(this.moreButton);
      }
      else
      {
        hideView(this.closeButton);
        hideView(this.moreButton);
      }
    }
  }
}
