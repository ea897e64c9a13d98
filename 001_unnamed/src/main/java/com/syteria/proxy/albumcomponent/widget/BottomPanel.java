/*
 * Drives the action toolbar at the bottom of an album page: five buttons in row layouts, with
 * CommonLine dividers, all found in the activity's layout. The constructor binds every view and
 * sets which rows suit an owner or a guest and the album type. updateModeVisibility later picks
 * rows by the controller's viewMode. Clicks on the five buttons come back through onClick, which
 * forwards them by view id to an onBottomPanelClickListener, by default the one the controller
 * supplies. Each button also gets its own touch listener holding this panel.
 */
package com.syteria.proxy.albumcomponent.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.widget.CommonLine;

import mqq.app.MobileQQ;

import unnamed.PrimaryPanelTouchListener;
import unnamed.PanelPairTouchListener;
import unnamed.PanelTripleTouchListener;
import unnamed.SecondaryPanelTouchListener;
import unnamed.TertiaryPanelTouchListener;

public class BottomPanel
  implements View.OnClickListener
{
  protected Activity activity;
  protected LinearLayout toolbarLayout;
  protected RelativeLayout firstRowLayout;
  protected RelativeLayout travelRowLayout;
  protected RelativeLayout thirdRowLayout;
  protected RelativeLayout fourthRowLayout;
  protected RelativeLayout bottomRowLayout;
  protected Button firstButton;
  protected Button secondButton;
  protected Button thirdButton;
  protected Button reshipButton;
  protected Button fifthButton;
  public CommonLine firstLine;
  public CommonLine secondLine;
  public CommonLine thirdLine;
  public CommonLine fourthLine;
  public BasePhotoModelController modelController;
  protected onBottomPanelClickListener clickListener;

  public BottomPanel(Activity activity, BasePhotoModelController modelController)
  {
    // dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.activity = activity;
    this.modelController = modelController;
    // initViews runs before the listener is chosen, so an override of initViews that sets
    // clickListener keeps it; otherwise the controller's listener is used.
    initViews();
    if (this.clickListener == null)
      this.clickListener = modelController.getBottomPanelClickListener();
  }

  public void initViews()
  {
    // Every button must exist in the activity's layout before construction, because the click
    // listeners are set on them right away without null checks.
    this.toolbarLayout = ((LinearLayout)this.activity.findViewById(2131370283));
    this.firstRowLayout = ((RelativeLayout)this.activity.findViewById(2131370284));
    this.travelRowLayout = ((RelativeLayout)this.activity.findViewById(2131370287));
    this.thirdRowLayout = ((RelativeLayout)this.activity.findViewById(2131370290));
    this.fourthRowLayout = ((RelativeLayout)this.activity.findViewById(2131370293));
    this.bottomRowLayout = ((RelativeLayout)this.activity.findViewById(2131370296));

    this.firstButton = ((Button)this.activity.findViewById(2131370285));
    this.secondButton = ((Button)this.activity.findViewById(2131370288));
    this.thirdButton = ((Button)this.activity.findViewById(2131370291));
    this.reshipButton = ((Button)this.activity.findViewById(2131370294));
    this.fifthButton = ((Button)this.activity.findViewById(2131370297));

    this.firstLine = ((CommonLine)this.activity.findViewById(2131370286));
    this.secondLine = ((CommonLine)this.activity.findViewById(2131370289));
    this.thirdLine = ((CommonLine)this.activity.findViewById(2131370292));
    this.fourthLine = ((CommonLine)this.activity.findViewById(2131370295));

    this.firstButton.setOnClickListener(this);
    this.secondButton.setOnClickListener(this);
    this.thirdButton.setOnClickListener(this);
    this.reshipButton.setOnClickListener(this);
    this.fifthButton.setOnClickListener(this);

    // For the owner, the first row shows for travel and shoot-time albums, and the travel row only
    // for travel albums. Every button then starts unselected.
    if (!this.modelController.isGuest())
    {
      if (this.modelController.isTravelAlbum())
      {
        this.firstRowLayout.setVisibility(View.VISIBLE);
        this.travelRowLayout.setVisibility(View.VISIBLE);
      }
      else if (this.modelController.isShootTimeAlbum())
      {
        this.firstRowLayout.setVisibility(View.VISIBLE);
        this.travelRowLayout.setVisibility(View.GONE);
      }
      else
      {
        this.firstRowLayout.setVisibility(View.GONE);
        this.travelRowLayout.setVisibility(View.GONE);
      }
      this.firstButton.setSelected(false);
      this.secondButton.setSelected(false);
      this.thirdButton.setSelected(false);
      this.reshipButton.setSelected(false);
      this.fifthButton.setSelected(false);
    }
    else
    {
      // A guest sees none of the first, travel or third rows, and the reship button gets a label
      // and a tag that identify it as the reship action.
      this.firstRowLayout.setVisibility(View.GONE);
      this.travelRowLayout.setVisibility(View.GONE);
      this.thirdRowLayout.setVisibility(View.GONE);

      this.reshipButton.setText("转载");
      this.reshipButton.setTag("reship");
      this.reshipButton.setSelected(false);
    }

    // Each button gets its own touch listener holding this panel, alongside the shared click
    // listener.
    this.firstButton.setOnTouchListener(new PrimaryPanelTouchListener(this));
    this.secondButton.setOnTouchListener(new PanelPairTouchListener(this));
    this.thirdButton.setOnTouchListener(new PanelTripleTouchListener(this));
    this.reshipButton.setOnTouchListener(new SecondaryPanelTouchListener(this));
    this.fifthButton.setOnTouchListener(new TertiaryPanelTouchListener(this));
  }

  public void updateModeVisibility(boolean paramBoolean)
  {
    // Only view modes 0, 1 and 3 are handled; any other mode leaves every row as it was. The flag
    // decides whether the toolbar itself is shown.
    if ((this.modelController.viewMode == 0) || (this.modelController.viewMode == 1))
    {
      this.bottomRowLayout.setVisibility(View.GONE);
      if (paramBoolean)
      {
        this.toolbarLayout.setVisibility(View.VISIBLE);
        // The travel row needs all of these: an owner, a travel album, and at least one travel
        // photo. A travel album with an empty photo list keeps the row hidden.
        if ((this.modelController.isTravelAlbum()) && (!this.modelController.isGuest()) && (this.modelController.albumData != null) && (this.modelController.albumData.travelData != null) && (this.modelController.albumData.travelData.photoList != null) && (this.modelController.albumData.travelData.photoList.size() > 0))
          this.travelRowLayout.setVisibility(View.VISIBLE);
        else
          this.travelRowLayout.setVisibility(View.GONE);
        // In modes 0 and 1 the bottom row is hidden at the top of this block, but the owner gets
        // it back here; a guest sees only the fourth row.
        if (!this.modelController.isGuest())
        {
          if ((this.modelController.isTravelAlbum()) || (this.modelController.isShootTimeAlbum()))
            this.firstRowLayout.setVisibility(View.VISIBLE);
          else
            this.firstRowLayout.setVisibility(View.GONE);
          this.thirdRowLayout.setVisibility(View.VISIBLE);
          this.fourthRowLayout.setVisibility(View.VISIBLE);
          this.bottomRowLayout.setVisibility(View.VISIBLE);
        }
        else
        {
          this.firstRowLayout.setVisibility(View.GONE);
          this.thirdRowLayout.setVisibility(View.GONE);
          this.fourthRowLayout.setVisibility(View.VISIBLE);
          this.bottomRowLayout.setVisibility(View.GONE);
        }
      }
      else
      {
        this.toolbarLayout.setVisibility(View.GONE);
      }
    }
    else if (this.modelController.viewMode == 3)
    {
      // In mode 3 the bottom row is always shown. When the toolbar is shown, the four upper rows
      // are hidden; when it is hidden, they keep their last state.
      this.bottomRowLayout.setVisibility(View.VISIBLE);
      if (paramBoolean)
      {
        this.toolbarLayout.setVisibility(View.VISIBLE);
        this.firstRowLayout.setVisibility(View.GONE);
        this.travelRowLayout.setVisibility(View.GONE);
        this.thirdRowLayout.setVisibility(View.GONE);
        this.fourthRowLayout.setVisibility(View.GONE);
      }
      else
      {
        this.toolbarLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Null buttons are skipped by setButtonSelected.
   */
  public void setButtonsSelected(boolean paramBoolean)
  {
    setButtonSelected(this.firstButton, paramBoolean);
    setButtonSelected(this.secondButton, paramBoolean);
    setButtonSelected(this.thirdButton, paramBoolean);
    setButtonSelected(this.reshipButton, paramBoolean);
    setButtonSelected(this.fifthButton, paramBoolean);
  }

  /** Enables the action buttons (e.g. only while photos are selected) or greys them out. */
  public void setButtonsEnabled(boolean paramBoolean)
  {
    Button[] buttons = { this.firstButton, this.secondButton, this.thirdButton, this.reshipButton, this.fifthButton };
    for (Button button : buttons)
    {
      if (button != null)
        button.setEnabled(paramBoolean);
    }
  }

  protected void setButtonSelected(Button paramButton, boolean paramBoolean)
  {
    if (paramButton == null)
      return;
    paramButton.setSelected(paramBoolean);
  }

  /**
   * Takes a View visibility constant and does nothing if the toolbar was not found.
   */
  public void setToolbarVisibility(int paramInt)
  {
    if (this.toolbarLayout == null)
      return;
    this.toolbarLayout.setVisibility(paramInt);
  }

  @Override
  public void onClick(View view)
  {
    // Without a listener or a view, a click is dropped.
    if ((this.clickListener == null) || (view == null)) {
      return;
    }switch (view.getId())
    {
    // Dispatch is by the clicked view's id, matching the ids initViews looked up; any other id
    // falls through and is ignored.
    case 2131370285:
      this.clickListener.onFirstButtonClick(view);
      break;
    case 2131370288:
      this.clickListener.onSecondButtonClick(view);
      break;
    case 2131370291:
      this.clickListener.onThirdButtonClick(view);
      break;
    case 2131370294:
      this.clickListener.onReshipButtonClick(view);
      break;
    case 2131370297:
      this.clickListener.onFifthButtonClick(view);
    }
  }

  /**
   * Receives the five toolbar clicks, one method per button, each given the clicked view.
   */
  public static abstract interface onBottomPanelClickListener
  {
    public abstract void onFirstButtonClick(View paramView);

    public abstract void onSecondButtonClick(View paramView);

    public abstract void onThirdButtonClick(View paramView);

    public abstract void onReshipButtonClick(View paramView);

    public abstract void onFifthButtonClick(View paramView);
  }
}
