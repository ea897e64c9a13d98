/*
 * Runs a four-tab navigator bar that is visible only in landscape. initViews inflates the layout,
 * stretches the bar to the screen width, registers this class as the click listener on each tab
 * container, sets the labels and then applies the orientation rule, so it must run before the
 * badge can be refreshed. A click opens the matching screen from the parent activity and then
 * sends the base class broadcast for that tab with the logged-in uin. The fourth tab's badge shows
 * the wrapper activity's static unread count, while per-index counts from shared config go into an
 * array that outside helpers reach through the static accessors.
 */
package com.syteria.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.ViewUtils;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.tencent.mobileqq.activity.QzoneWrapperActivity;

import cooperation.qzone.LocalMultiProcConfig;

import unnamed.UnreadCountLoader;

public class HDNavigatorBarForFeed extends HDNavigatorBarBase
  implements View.OnClickListener
{
  private ViewGroup tab1Container;
  private ViewGroup tab2Container;
  private ViewGroup tab3Container;
  private ViewGroup tab4Container;
  private Activity parentActivity;
  private TextView tab1Label;
  private TextView tab2Label;
  private TextView tab3Label;
  private TextView tab4Label;
  private TextView badgeView;
  /**
   * Six slots, where index i holds the count stored under key uin+i; all stay 0 until
   * loadUnreadCounts runs with a logged-in uin.
   */
  private long[] unreadCounts = new long[6];

  // Static accessors for helper classes outside this class
  public static TextView getBadgeView(HDNavigatorBarForFeed paramFeed)
  {
    return paramFeed.badgeView;
  }

  public static void loadUnreadCountsFor(HDNavigatorBarForFeed paramFeed)
  {
    // The private load is reachable from outside the class only through this method.
    paramFeed.loadUnreadCounts();
  }

  public static long[] getUnreadCounts(HDNavigatorBarForFeed paramFeed)
  {
    return paramFeed.unreadCounts;
  }

  public HDNavigatorBarForFeed(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public HDNavigatorBarForFeed(Context paramContext)
  {
    super(paramContext);
  }

  public void setParentActivity(Activity parentActivity)
  {
    this.parentActivity = parentActivity;
  }

  public Activity getParentActivity() {
    return this.parentActivity;
  }

  public void initViews()
  {
    LayoutInflater.from(getContext()).inflate(2130904219, this);

    // Precondition: the bar must already have LinearLayout.LayoutParams, because the cast fails on
    // other params and a null result throws on the next line.
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)getLayoutParams();
    localLayoutParams.width = GlobalEnv.getScreenWidth();
    setLayoutParams(localLayoutParams);

    this.tab1Container = ((ViewGroup)findViewById(2131301353));
    this.tab2Container = ((ViewGroup)findViewById(2131301354));
    this.tab3Container = ((ViewGroup)findViewById(2131301355));
    this.tab4Container = ((ViewGroup)findViewById(2131301356));

    this.tab1Container.setOnClickListener(this);
    this.tab2Container.setOnClickListener(this);
    this.tab3Container.setOnClickListener(this);
    this.tab4Container.setOnClickListener(this);

    // Each label is looked up inside its own container, because every container uses the same
    // child id for its label.
    this.tab1Label = ((TextView)findViewById(2131301353).findViewById(2131296341));
    this.tab2Label = ((TextView)findViewById(2131301354).findViewById(2131296341));
    this.tab3Label = ((TextView)findViewById(2131301355).findViewById(2131296341));
    this.tab4Label = ((TextView)findViewById(2131301356).findViewById(2131296341));

    // Only the fourth container holds the badge, so refreshBadgeCount affects that tab alone.
    this.badgeView = ((TextView)this.tab4Container.findViewById(2131301360));

    // Strings and labels pair by index, so both arrays must keep the same order and length.
    int[] arrayOfInt = { 2131365694, 2131365696, 2131365698, 2131365700 };
    TextView[] arrayOfTextView = { this.tab1Label, this.tab2Label, this.tab3Label, this.tab4Label };
    for (int i = 0; i < arrayOfInt.length; i++) {
      arrayOfTextView[i].setText(arrayOfInt[i]);
    }
    // Passing null works because onConfigurationChanged reads the orientation itself; this call
    // sets the first visibility and, in landscape, the first badge value.
    onConfigurationChanged(null);
  }

  private void collapseNavigator()
  {
  }

  private void expandNavigator()
  {
    refreshBadgeCount();
  }

  private void refreshBadgeCount()
  {
    // The badge is cleared and hidden first so a stale number is not left showing; a count of 3
    // shows "3", while 0 or a negative count leaves it hidden.
    this.badgeView.setText("");
    this.badgeView.setVisibility(View.INVISIBLE);
    int i = QzoneWrapperActivity.getUnreadCount();
    if (i > 0) {
      this.badgeView.setText(String.valueOf(i));
      this.badgeView.setVisibility(View.VISIBLE);
    } else {
      this.badgeView.setVisibility(View.INVISIBLE);
    }
  }

  private void loadUnreadCounts() {
    // Reads the counts synchronously from shared config; for uin 12345 the keys are "123450" to
    // "123455". With no login (uin 0 or less) it returns early and the array keeps its earlier
    // values.
    long l = LoginData.getInstance().getUin();
    if (l <= 0L) return;
    String str = String.valueOf(l);

    for (int i = 0; i < 6; i++)
      this.unreadCounts[i] = LocalMultiProcConfig.getLong("QZONE_UNREAD", str + i, 0L);
  }

  public void startUnreadLoader()
  {
    // Each call starts a separate thread handed this bar; nothing here limits or joins those
    // threads.
    new Thread(new UnreadCountLoader(this)).start();
  }

  @Override
  public void onClick(View view)
  {
    // parentActivity must be set before a tab is clicked, since every branch passes it on and the
    // fourth calls startActivity on it. Each branch opens its screen first and broadcasts second.
    switch (view.getId())
    {
    case 2131301353:
      QZoneJumpInternalManager.openMoodList(this.parentActivity, LoginData.getInstance().getUin(), LoginData.getInstance().getNickName(""), "getActiveFeeds");
      sendFirstTabBroadcast(LoginData.getInstance().getUinString());
      break;
    case 2131301354:
      QZoneJumpInternalManager.openAlbumList(this.parentActivity, LoginData.getInstance().getUin(), "getActiveFeeds");
      sendSecondTabBroadcast(LoginData.getInstance().getUinString());
      break;
    case 2131301355:
      QZoneUserHomeEntryLogic.openVisitorList(this.parentActivity, LoginData.getInstance().getUin(), null);
      sendThirdTabBroadcast(LoginData.getInstance().getUinString());
      break;
    case 2131301356:
      // The unread messages are the feeds about the account: its own feed page.
      Intent myFeedIntent = new Intent(this.parentActivity, QZoneMyFeedActivity.class);
      myFeedIntent.putExtra("refer", "getActiveFeeds");
      this.parentActivity.startActivity(myFeedIntent);
      sendFourthTabBroadcast(LoginData.getInstance().getUinString());
    }
  }

  public void clearSelectedFeed()
  {
    clearSelectedBroadcast(LoginData.getInstance().getUinString());
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    // The given configuration is ignored; portrait uses GONE so the bar takes no space, and
    // landscape shows it and refreshes the badge through expandNavigator.
    if (ViewUtils.isPortrait()) {
      setVisibility(View.GONE);
      collapseNavigator();
    } else {
      setVisibility(View.VISIBLE);
      expandNavigator();
    }
  }
}
