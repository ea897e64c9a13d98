/*
 * Wraps a title bar view that holds five FadeIconImageView icons, finding them once in the
 * constructor, and lets callers set each icon's click listener, enabled state and visibility by
 * its item number 1 to 5. The fourth icon starts with an internal click listener built around this
 * instance. That listener reads the context, handler and highlight flag through the static
 * accessors. isHighlighted(boolean) stores that flag and swaps the fourth icon's drawable to match
 * it.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.tencent.widget.FadeIconImageView;

import unnamed.TitleMainActionClickListener;

public class FeedDetailTitleMainAction
{
  public static final int ITEM_1 = 1;
  public static final int ITEM_2 = 2;
  public static final int ITEM_3 = 3;
  public static final int ITEM_4 = 4;
  public static final int ITEM_5 = 5;
  private boolean actionEnabled = true;
  /**
   * Built with this instance so the listener can reach its state through the static accessors
   * below; bindListeners attaches it to the fourth icon only.
   */
  private View.OnClickListener clickListener = new TitleMainActionClickListener(this);
  private Context context;
  private FadeIconImageView fifthIcon;
  private FadeIconImageView firstIcon;
  private FadeIconImageView fourthIcon;
  private Handler handler;
  private boolean highlighted;
  private View rootView;
  private FadeIconImageView secondIcon;
  private FadeIconImageView thirdIcon;

  // Accessors used by the click listener
  public static Context getContext(FeedDetailTitleMainAction paramAction)
  {
    return paramAction.context;
  }

  public static Handler getHandler(FeedDetailTitleMainAction paramAction)
  {
    return paramAction.handler;
  }

  /**
   * Reports the flag last stored by isHighlighted(boolean); false until that setter runs.
   */
  public static boolean isHighlighted(FeedDetailTitleMainAction paramAction)
  {
    return paramAction.highlighted;
  }

  /**
   * rootView must already contain all five icons, because the lookups run here and bindListeners
   * then calls a method on fourthIcon, which throws NullPointerException if that lookup found
   * nothing.
   */
  public FeedDetailTitleMainAction(Context context, Handler handler, View rootView)
  {
    this.context = context;
    this.handler = handler;
    this.rootView = rootView;
    this.fifthIcon = ((FadeIconImageView)findView(2131300431));
    this.firstIcon = ((FadeIconImageView)findView(2131300428));
    this.fourthIcon = ((FadeIconImageView)findView(2131300429));
    this.secondIcon = ((FadeIconImageView)findView(2131300430));
    this.thirdIcon = ((FadeIconImageView)findView(2131298616));
    // Must come after the lookups above, since it uses fourthIcon.
    bindListeners();
  }

  private void bindListeners()
  {
    this.fourthIcon.setOnClickListener(this.clickListener);
  }

  public View findView(int id)
  {
    return this.rootView.findViewById(id);
  }

  public View getView()
  {
    return this.rootView;
  }

  /**
   * Despite its name, this overload is the setter; it only stores the flag for isActionEnabled()
   * to return.
   */
  public void isActionEnabled(boolean actionEnabled)
  {
    this.actionEnabled = actionEnabled;
  }

  public boolean isActionEnabled()
  {
    return this.actionEnabled;
  }

  /**
   * This overload is the setter: it stores the flag for the static accessor and shows one drawable
   * on the fourth icon for true and another for false.
   */
  public void isHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
    if (highlighted)
    {
      this.fourthIcon.setImageDrawable(this.context.getResources().getDrawable(2130841277));
      return;
    }
    this.fourthIcon.setImageDrawable(this.context.getResources().getDrawable(2130841275));
  }

  /**
   * item takes the ITEM_ constants; any value outside 1 to 5 is ignored. Passing 4 replaces the
   * internal listener set in the constructor.
   */
  public void setItemClickListener(int item, View.OnClickListener listener)
  {
    switch (item)
    {
    case 1:
      this.firstIcon.setOnClickListener(listener);
      break;
    case 2:
      this.secondIcon.setOnClickListener(listener);
      break;
    case 3:
      this.thirdIcon.setOnClickListener(listener);
      break;
    case 4:
      this.fourthIcon.setOnClickListener(listener);
      break;
    case 5:
      this.fifthIcon.setOnClickListener(listener);
      break;
    default:
      break;
    }
  }

  /**
   * Values outside 1 to 5 leave every icon unchanged.
   */
  public void setItemEnabled(int item, boolean enabled)
  {
    switch (item)
    {
    case 1:
      this.firstIcon.setEnabled(enabled);
      break;
    case 2:
      this.secondIcon.setEnabled(enabled);
      break;
    case 3:
      this.thirdIcon.setEnabled(enabled);
      break;
    case 4:
      this.fourthIcon.setEnabled(enabled);
      break;
    case 5:
      this.fifthIcon.setEnabled(enabled);
      break;
    default:
      break;
    }
  }

  /**
   * visibility is passed straight to View.setVisibility.
   */
  public void setItemVisibility(int item, int visibility)
  {
    // Values outside 1 to 5 leave every icon unchanged.
    switch (item)
    {
    case 1:
      this.firstIcon.setVisibility(visibility);
      break;
    case 2:
      this.secondIcon.setVisibility(visibility);
      break;
    case 3:
      this.thirdIcon.setVisibility(visibility);
      break;
    case 4:
      this.fourthIcon.setVisibility(visibility);
      break;
    case 5:
      this.fifthIcon.setVisibility(visibility);
      break;
    default:
      break;
    }
  }
}
