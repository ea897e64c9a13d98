/*
 * Shows a title-bar icon and a count badge that reflect the shared publish queue. When the queue
 * is empty both views are hidden. While publishing, an animated icon with the task count is shown;
 * otherwise a static icon appears, with a badge background that differs when failed tasks exist.
 * Both views are inflated lazily from ViewStubs the first time refreshState or an align method
 * needs them. The constructor registers publishListener with the queue and draws the first state;
 * onPause unregisters it, and onResume re-registers and redraws, so the owning screen has to
 * forward those lifecycle calls.
 */
package com.syteria.publish.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

import unnamed.PublishBoxOpenQueueClickListener;
import unnamed.PublishBoxQueueListener;

public class PublishBoxForTitle
{
  /**
   * Current running animation; both show methods stop and drop it before setting a new image, so
   * an old animation does not keep running.
   */
  private AnimationDrawable loadingAnimation;

  private QZoneTitleBarActivity activity;

  private ImageView iconView;

  /**
   * Package-private listener registered with the queue; the same instance must be used for every
   * add and remove call.
   */
  QZonePublishQueue.IPublishQueueListener publishListener;

  private TextView countView;

  private String tag;

  public static QZoneTitleBarActivity getActivity(PublishBoxForTitle title)
  {
    return title.activity;
  }

  public static String getTag(PublishBoxForTitle title)
  {
    return title.tag;
  }

  /**
   * Lets other classes trigger the private redraw.
   */
  public static void refreshStateOf(PublishBoxForTitle title)
  {
    title.refreshState();
  }

  public PublishBoxForTitle(QZoneTitleBarActivity activity)
  {
    // touches MobileQQ so that it gets loaded when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.publishListener = new PublishBoxQueueListener(this);
    this.activity = activity;
    QZonePublishQueue.getInstance().addListener(this.publishListener);
    refreshState();
  }

  public PublishBoxForTitle(QZoneTitleBarActivity activity, String tag)
  {
    this(activity);
    // tag is assigned after this(activity) has already run refreshState, so it is null during that
    // first redraw.
    this.tag = tag;
  }

  /**
   * Inflates the views if needed, then picks one of four looks from the queue's task count,
   * publishing flag and failed-task list.
   */
  private void refreshState()
  {
    initViews();
    int count = QZonePublishQueue.getInstance().getTaskCount();
    if (count > 0)
    {
      // Visibility is compared first, so setVisibility is only called when the state actually
      // changes.
      if (this.iconView.getVisibility() != View.VISIBLE)
        this.iconView.setVisibility(View.VISIBLE);
      if (QZonePublishQueue.getInstance().isPublishing())
      {
        // A fresh animation drawable is fetched and started on each refresh while publishing.
        showLoadingIcon();
        this.countView.setBackgroundResource(2130843559);
        this.countView.setText(String.valueOf(count));
      }
      else if (!QZonePublishQueue.getInstance().getFailedTasks().isEmpty())
      {
        showStaticIcon();
        this.countView.setBackgroundResource(2130842813);
        this.countView.setText("");
      }
      else
      {
        showStaticIcon();
        this.countView.setBackgroundResource(2130842812);
        this.countView.setText("");
      }
      if (this.countView.getVisibility() != View.VISIBLE)
        this.countView.setVisibility(View.VISIBLE);
      return;
    }
    // Empty queue: INVISIBLE rather than GONE keeps the space the views take in the layout.
    if (this.iconView.getVisibility() == View.VISIBLE)
      this.iconView.setVisibility(View.INVISIBLE);
    if (this.countView.getVisibility() == View.VISIBLE)
      this.countView.setVisibility(View.INVISIBLE);
  }

  /** The screen shows again: listen to the queue again and show its current state. */
  public void onResume()
  {
    // Removing before adding keeps a listener that is still attached from being registered a
    // second time.
    QZonePublishQueue.getInstance().removeListener(this.publishListener);
    QZonePublishQueue.getInstance().addListener(this.publishListener);
    refreshState();
  }

  /** The screen is hidden: queue changes are not drawn until it shows again. */
  public void onPause()
  {
    QZonePublishQueue.getInstance().removeListener(this.publishListener);
  }

  /** Places the box's icon and count beside the given title view. */
  public void bindTitleView(View titleView)
  {
    alignToView(titleView);
  }

  public void alignIconToRight()
  {
    // The align methods can run before any refresh, so the views are inflated here if they are
    // missing.
    if ((this.iconView == null) || (this.countView == null))
      initViews();
    RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)this.iconView.getLayoutParams();
    // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT; the count also gets a 2dp top margin and a
    // 12dp right margin.
    iconParams.addRule(11);
    this.iconView.setLayoutParams(iconParams);
    RelativeLayout.LayoutParams countParams = (RelativeLayout.LayoutParams)this.countView.getLayoutParams();
    countParams.addRule(11);
    countParams.setMargins(0, ViewUtils.dpToPx(2.0F), ViewUtils.dpToPx(12.0F), 0);
    this.countView.setLayoutParams(countParams);
  }

  public void alignToView(View view)
  {
    if ((this.iconView == null) || (this.countView == null))
      initViews();
    // A null or non-visible anchor falls back to parent-right alignment.
    if ((view != null) && (view.getVisibility() == View.VISIBLE))
    {
      RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)this.iconView.getLayoutParams();
      // Rule 0 is LEFT_OF, placing the icon to the left of the anchor; rule 5 below is ALIGN_LEFT,
      // lining the count up with the anchor's left edge.
      iconParams.addRule(0, view.getId());
      this.iconView.setLayoutParams(iconParams);
      RelativeLayout.LayoutParams countParams = (RelativeLayout.LayoutParams)this.countView.getLayoutParams();
      countParams.addRule(5, view.getId());
      this.countView.setLayoutParams(countParams);
      return;
    }
    alignIconToRight();
  }

  private void initViews()
  {
    ViewStub viewStub;
    // A ViewStub inflates only once and then leaves the layout, so these null checks keep a second
    // lookup from finding nothing.
    if (this.iconView == null)
    {
      viewStub = (ViewStub)this.activity.getTitleBarBackground().findViewById(2131365595);
      this.iconView = ((ImageView)viewStub.inflate());
      this.iconView.setMaxHeight((int)this.activity.getResources().getDimension(2131232274));
      this.iconView.setImageResource(2130843492);
      this.iconView.setOnClickListener(new PublishBoxOpenQueueClickListener(this));
      QZoneTitleBarActivity.disableHardwareAccel(this.iconView);
      // Starts hidden; refreshState decides when to show it.
      this.iconView.setVisibility(View.INVISIBLE);
    }
    if (this.countView == null)
    {
      viewStub = (ViewStub)this.activity.getTitleBarBackground().findViewById(2131365596);
      this.countView = ((TextView)viewStub.inflate());
      this.countView.setVisibility(View.INVISIBLE);
    }
  }

  public void showLoadingIcon()
  {
    if (this.loadingAnimation != null)
    {
      this.loadingAnimation.stop();
      this.loadingAnimation = null;
    }
    // The faded title and the normal title use different loading animations.
    if (this.activity.isTitleFaded())
    {
      this.loadingAnimation = ((AnimationDrawable)this.activity.getResources().getDrawable(2130842809));
      this.iconView.setImageDrawable(this.loadingAnimation);
      this.loadingAnimation.start();
      return;
    }
    this.loadingAnimation = ((AnimationDrawable)this.activity.getResources().getDrawable(2130842810));
    this.iconView.setImageDrawable(this.loadingAnimation);
    this.loadingAnimation.start();
  }

  public void showStaticIcon()
  {
    if (this.loadingAnimation != null)
    {
      this.loadingAnimation.stop();
      this.loadingAnimation = null;
    }
    if (this.activity.isTitleFaded())
    {
      // Same split for the static icon: one image for a faded title, another otherwise.
      this.iconView.setImageResource(2130843492);
      return;
    }
    this.iconView.setImageResource(2130843498);
  }
}
