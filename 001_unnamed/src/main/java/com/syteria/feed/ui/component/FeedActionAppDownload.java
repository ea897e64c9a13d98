/*
 * A feed block that recommends an app, with a title, a row of rating icons and an action button.
 * setData fills it from the recommendation action, but only when isAttrBit2 is true and btnType is
 * not 2. It also records in schemaInfo.enabled whether the app is installed. The button listener
 * reads that flag and the stored position and reports either an open or a download element click.
 * Icons are created on demand and are never removed, only hidden.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.model.SchemaInfo;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;
import com.syteria.util.JumpDetailUtil;

import java.util.ArrayList;


public class FeedActionAppDownload extends BaseFeedContent implements View.OnClickListener
{
  private View actionView;
  private TextView actionTextView;
  private Context context;
  private String downloadText;
  private int iconMargin = 0;
  private LinearLayout iconContainer;
  /**
   * Mirrors the icon container's children in order. It only grows, through addIcons.
   */
  private ArrayList<View> iconViews = new ArrayList();
  private int iconSize = 0;
  private String openText;
  private int position;
  private TextView titleView;
  private SchemaInfo schemaInfo;

  /**
   * The action button: opens the app when setData found it installed, else asks for its download;
   * the feed position goes to the element click listener.
   */
  static class AppDownloadClickListener implements View.OnClickListener
  {
    final FeedActionAppDownload owner;

    AppDownloadClickListener(FeedActionAppDownload owner)
    {
      this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
      // With no element listener set, the click is dropped.
      if (owner.feedElementClickListener == null)
        return;
      // The flag set by setData decides the element: open when the app was found installed,
      // download otherwise, including when schemaInfo is null.
      FeedElement element = (owner.schemaInfo != null && owner.schemaInfo.enabled) ? FeedElement.RECOMM_APP_OPEN : FeedElement.RECOMM_APP_DOWNLOAD;
      owner.feedElementClickListener.onElementClick(element, Integer.valueOf(owner.position), view, owner.schemaInfo);
    }
  }

  /**
   * The layout must be inflated into this view before the findViewById calls, which look up its
   * children.
   */
  public FeedActionAppDownload(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
    this.downloadText = this.context.getResources().getString(2131495249);
    this.openText = this.context.getResources().getString(2131495250);
    LayoutInflater.from(context).inflate(2130903885, this);
    this.iconContainer = ((LinearLayout)findViewById(2131299648));
    this.titleView = ((TextView)findViewById(2131299649));
    this.actionView = findViewById(2131299650);
    this.actionTextView = ((TextView)findViewById(2131299651));
    this.iconMargin = context.getResources().getDimensionPixelSize(2131427710);
    this.iconSize = context.getResources().getDimensionPixelSize(2131427722);
    this.actionView.setOnClickListener(new AppDownloadClickListener(this));
  }

  /**
   * Creates icons only from the current count up to paramInt. For example, 3 existing icons and
   * paramInt 5 adds 2; a smaller paramInt adds none.
   */
  private void addIcons(int paramInt)
  {
    for (int i = this.iconViews.size(); i < paramInt; i++)
    {
      ImageView localImageView = new ImageView(this.context);
      localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
      localLayoutParams.setMargins(0, 0, this.iconMargin, 0);
      localImageView.setLayoutParams(localLayoutParams);
      this.iconContainer.addView(localImageView);
      this.iconViews.add(localImageView);
    }
  }

  // paramInt1 counts halves: paramInt1 / 2 icons of the first kind, one of the second kind if odd,
  // then icons of the third kind up to paramInt2; the remaining icons are hidden
  private void updateIcons(int paramInt1, int paramInt2)
  {
    // Example with 5 icons, halfStarNum 7 and rankMax 5: j = 3 and k = 1, so icons 0 to 2 get the
    // first image, icon 3 the second, and icon 4 the third. Every loop is bounded by n, so counts
    // above the number of icons are clipped.
    int j = paramInt1 / 2;
    int k = paramInt1 % 2;
    int m = 0;
    int n = this.iconViews.size();
    for (; (m < j) && (m < n); m++)
    {
      ImageView localImageView3 = (ImageView)this.iconViews.get(m);
      localImageView3.setImageResource(2130840281);
      showView(localImageView3);
    }
    int i;
    if ((k == 1) && (m < n))
    {
      i = m + 1;
      ImageView localImageView2 = (ImageView)this.iconViews.get(m);
      localImageView2.setImageResource(2130840283);
      showView(localImageView2);
    }
    else
    {
      i = m;
    }
    for (; (i < paramInt2) && (i < n); i++)
    {
      ImageView localImageView1 = (ImageView)this.iconViews.get(i);
      localImageView1.setImageResource(2130840282);
      showView(localImageView1);
    }
    // Hides icons left over from an earlier binding with a larger rankMax.
    for (; i < n; i++)
      hideView((ImageView)this.iconViews.get(i));
  }

  @Override
  protected int getDisplayMode()
  {
    return 0;
  }

  @Override
  protected int getPhotoCount()
  {
    return 0;
  }

  @Override
  public void onClick(View view)
  {
  }

  public void setData(int position, CellRecommAction paramCellRecommAction, CellFeedCommInfo paramCellFeedCommInfo, SchemaInfo schemaInfo)
  {
    if ((!paramCellFeedCommInfo.isAttrBit2()) || (paramCellRecommAction.btnType == 2))
      return;
    this.used = true;
    this.position = position;
    if (!TextUtils.isEmpty(paramCellRecommAction.remark))
      this.titleView.setText(paramCellRecommAction.remark);
    else
      this.titleView.setText("");
    // Icons are touched only when one of the counts is non-zero. When both are zero, icons from an
    // earlier binding keep their state.
    if (paramCellRecommAction.rankMax != 0 || paramCellRecommAction.halfStarNum != 0)
    {
      addIcons(paramCellRecommAction.rankMax);
      updateIcons(paramCellRecommAction.halfStarNum, paramCellRecommAction.rankMax);
    }
    this.schemaInfo = schemaInfo;
    // The caller's schemaInfo is reset first, so a true value from an earlier binding cannot make
    // the button open an app that is no longer found.
    if (schemaInfo != null)
      schemaInfo.enabled = false;
    if (paramCellRecommAction.btnType == 0)
    {
      if ((schemaInfo != null) && (!TextUtils.isEmpty(schemaInfo.appId)))
      {
        // Only when checkAppInstalled reports the app for this appId does the label switch to the
        // open text and the flag become true.
        if (JumpDetailUtil.checkAppInstalled(this.context, schemaInfo.appId))
        {
          this.actionTextView.setText(2131495250);
          schemaInfo.enabled = true;
        }
        else
        {
          this.actionTextView.setText(2131495249);
        }
      }
      else
      {
        this.actionTextView.setText(2131495249);
      }
    }
    else if (paramCellRecommAction.btnType == 2)
    {
      this.actionTextView.setText(2131495253);
    }
  }
}
