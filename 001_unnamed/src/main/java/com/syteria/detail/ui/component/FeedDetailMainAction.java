/*
 * Acts as the detail operation bar by wrapping four TextViews found under a given root view,
 * without being a view itself. The constructor looks up the texts and gives all four the same
 * click listener. Two selected flags, named first and second, restyle the first and fourth texts,
 * and static accessors expose the context, handler and flags to code outside the class. Slot
 * numbers choose the text a slot setter touches, and only slot 2 (the third text) and, for
 * visibility, slot 4 (the fourth text) have any effect. The visible flag is only stored and read
 * back.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import unnamed.MainActionClickListener;

public class FeedDetailMainAction
{
  /**
   * Action codes that this class itself never sends; the BEFORE_ constants below alias four of
   * them.
   */
  public static final int ACTION_CODE_4096 = 4096;
  public static final int ACTION_CODE_4097 = 4097;
  public static final int ACTION_CODE_4098 = 4098;
  public static final int ACTION_CODE_4100 = 4100;
  public static final int ACTION_CODE_4101 = 4101;
  public static final int ACTION_CODE_4102 = 4102;
  public static final int ACTION_CODE_4103 = 4103;
  /**
   * Slot numbers accepted by the slot setters; only 2 and 4 are acted on.
   */
  public static final int SLOT_0 = 0;
  public static final int SLOT_1 = 1;
  public static final int SLOT_2 = 2;
  public static final int SLOT_3 = 3;
  public static final int SLOT_4 = 4;
  public static final int ACTION_CODE_25 = 25;
  public static final int ACTION_CODE_26 = 26;
  /**
   * Messages the detail operation bar sends its handler: like (the same code the first text's
   * like toggle sends), comment, delete the feed, and open the forward source (obj the refer tag).
   */
  public static final int BEFORE_LIKE = ACTION_CODE_4096;
  public static final int BEFORE_COMMENT = ACTION_CODE_4097;
  public static final int BEFORE_DELFEED = ACTION_CODE_4100;
  public static final int BEFORE_JUMPREFER = ACTION_CODE_4103;
  private View.OnClickListener clickListener = new MainActionClickListener(this);
  private Context context;
  private Handler handler;
  private TextView firstText;
  private TextView secondText;
  private TextView thirdText;
  private TextView fourthText;
  private boolean firstSelected;
  private boolean secondSelected;
  private boolean visible = true;
  private View rootView;

  public static Context contextOf(FeedDetailMainAction paramFeedDetailMainAction)
  {
    return paramFeedDetailMainAction.context;
  }

  public static Handler handlerOf(FeedDetailMainAction paramFeedDetailMainAction)
  {
    return paramFeedDetailMainAction.handler;
  }

  public static boolean isFirstSelected(FeedDetailMainAction paramFeedDetailMainAction)
  {
    return paramFeedDetailMainAction.firstSelected;
  }

  public static boolean isSecondSelected(FeedDetailMainAction paramFeedDetailMainAction)
  {
    return paramFeedDetailMainAction.secondSelected;
  }

  public View getRootView()
  {
    return this.rootView;
  }

  public FeedDetailMainAction(Context context, Handler handler, View paramView)
  {
    this.context = context;
    this.handler = handler;
    this.rootView = paramView;
    // findView searches rootView, so rootView must be assigned before these lookups; an id missing
    // from it yields null, and bindClickListeners would then fail.
    this.firstText = ((TextView)findView(2131301319));
    this.secondText = ((TextView)findView(2131301320));
    this.thirdText = ((TextView)findView(2131301318));
    this.fourthText = ((TextView)findView(2131301321));
    bindClickListeners();
  }

  private View findView(int id)
  {
    return this.rootView.findViewById(id);
  }

  /**
   * Despite the flag's name, this setter restyles fourthText, choosing its own top drawable and
   * label for the selected and unselected states.
   */
  public void setSecondSelected(boolean secondSelected)
  {
    this.secondSelected = secondSelected;
    if (secondSelected)
    {
      this.fourthText.setCompoundDrawablesWithIntrinsicBounds(0, 2130841103, 0, 0);
      this.fourthText.setText(2131365364);
      return;
    }
    this.fourthText.setCompoundDrawablesWithIntrinsicBounds(0, 2130841102, 0, 0);
    this.fourthText.setText(2131365363);
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }

  public boolean isVisible()
  {
    return this.visible;
  }

  public void setThirdText(int slot, String text)
  {
    // Only slot 2 reaches the assignment; every other slot returns without touching a view.
    switch (slot)
    {
    default:
      return;
    case 2:
    }
    this.thirdText.setText(text);
  }

  public void setThirdEnabled(int slot, boolean enabled)
  {
    switch (slot)
    {
    default:
      return;
    case 2:
    }
    TextView localTextView = this.thirdText;
    // enabled picks one of two top drawables and also sets the view's enabled state, so the icon
    // and clickability change together.
    int i = enabled ? 2130841111 : 2130841110;
    localTextView.setCompoundDrawablesWithIntrinsicBounds(0, i, 0, 0);
    this.thirdText.setEnabled(enabled);
  }

  /**
   * Slot 2 maps to the third text and slot 4 to the fourth. visibility is a View visibility value
   * such as 0 (VISIBLE) or 8 (GONE).
   */
  public void setSlotVisibility(int slot, int visibility)
  {
    switch (slot)
    {
    default:
      return;
    case 2:
      this.thirdText.setVisibility(visibility);
      return;
    case 4:
    }
    this.fourthText.setVisibility(visibility);
  }

  public void setSlotClickListener(int slot, View.OnClickListener listener)
  {
  }

  /**
   * Stores the flag read by isFirstSelected and swaps firstText's label and top drawable to match;
   * passing the current value still reapplies both.
   */
  public void setFirstSelected(boolean firstSelected)
  {
    this.firstSelected = firstSelected;
    if (firstSelected)
    {
      this.firstText.setText(2131365366);
      this.firstText.setCompoundDrawablesWithIntrinsicBounds(0, 2130841450, 0, 0);
      return;
    }
    this.firstText.setText(2131365365);
    this.firstText.setCompoundDrawablesWithIntrinsicBounds(0, 2130841108, 0, 0);
  }

  /**
   * One listener serves all four texts; onClick receives the clicked view, which is how they can
   * be told apart.
   */
  private void bindClickListeners()
  {
    this.firstText.setOnClickListener(this.clickListener);
    this.secondText.setOnClickListener(this.clickListener);
    this.thirdText.setOnClickListener(this.clickListener);
    this.fourthText.setOnClickListener(this.clickListener);
  }
}
