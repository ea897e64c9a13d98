/*
 * Runs a five-tab navigator bar with a count view under each tab. The bar gets its activity and
 * the user's name and uin through the HeaderPanel passed to setHeaderPanel, which must be set
 * before any click. initViews inflates and wires the tabs and must run before updateCounts, which
 * writes the user's totals into the count views. A click opens the list for its tab and, for the
 * three tabs whose container ids match the feed bar's, sends the same tab broadcasts.
 */
package com.syteria.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.jump.QZoneJumpInternalManager;

public class HDNavigatorBarForMyQzone extends HDNavigatorBarBase
  implements View.OnClickListener
{
  private ViewGroup tab1Container;
  private ViewGroup tab2Container;
  private ViewGroup tab3Container;
  private ViewGroup tab4Container;
  private ViewGroup tab5Container;
  /**
   * Source of the activity that screens open from and of the user info read in onClick.
   */
  private HeaderPanel headerPanel;
  private TextView tab1Label;
  private TextView tab2Label;
  private TextView tab3Label;
  private TextView tab4Label;
  private TextView tab5Label;
  private TextView tab1Count;
  private TextView tab2Count;
  private TextView tab3Count;
  private TextView tab4Count;
  private TextView tab5Count;

  public HDNavigatorBarForMyQzone(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public HDNavigatorBarForMyQzone(Context paramContext)
  {
    super(paramContext);
  }

  public void setHeaderPanel(HeaderPanel headerPanel)
  {
    this.headerPanel = headerPanel;
  }

  private void checkHeaderParent()
  {
    if (this.headerPanel == null) return;
    if (HeaderPanel.accessActivity(this.headerPanel) == null) return;
    HeaderPanel.accessActivity(this.headerPanel).getParent();
  }

  @Override
  public void onClick(View view)
  {
    // Without businessUserInfo the name falls back to "" and the uin to 0, so the broadcasts then
    // carry "0"; a uin of 10001 gives str2 "10001".
    String str1 = HeaderPanel.accessActivity(this.headerPanel).businessUserInfo == null ? "" : HeaderPanel.accessActivity(this.headerPanel).businessUserInfo.name;
    long l = HeaderPanel.accessActivity(this.headerPanel).businessUserInfo == null ? 0L : HeaderPanel.accessActivity(this.headerPanel).businessUserInfo.uin;
    String str2 = ""+ l;
    switch (view.getId())
    {
    case 2131301353:
      // The mood, blog, album and message lists take their uin from headerPanel.getUin(), while
      // the visitor list below uses the businessUserInfo uin l.
      QZoneJumpInternalManager.openMoodList(HeaderPanel.accessActivity(this.headerPanel), this.headerPanel.getUin(), str1, "getMainPage");
      sendFirstTabBroadcast(str2);
      break;
    // This case and the message-board case send no broadcast.
    case 2131301357:
      QZoneJumpInternalManager.openBlogList(HeaderPanel.accessActivity(this.headerPanel), this.headerPanel.getUin(), str1, "getMainPage");
      break;
    case 2131301354:
      QZoneJumpInternalManager.openAlbumList(HeaderPanel.accessActivity(this.headerPanel), this.headerPanel.getUin(), "getMainPage");
      sendSecondTabBroadcast(str2);
      break;
    case 2131301358:
      QZoneUserHomeEntryLogic.openMessageBoard(HeaderPanel.accessActivity(this.headerPanel), this.headerPanel.getUin());
      break;
    case 2131301355:
      QZoneUserHomeEntryLogic.openVisitorList((Activity)HeaderPanel.accessActivity(this.headerPanel), l, (BusinessUserInfoData)null);
      sendThirdTabBroadcast(str2);
    }
  }

  public void initViews()
  {
    LayoutInflater.from(getContext()).inflate(2130904220, this);

    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)getLayoutParams();
    localLayoutParams.width = GlobalEnv.getScreenWidth();
    setLayoutParams(localLayoutParams);

    // Field order tab1 to tab5 is the order the labels, counts and updateCounts use; tab2 and tab4
    // hold the two ids the feed bar does not have.
    this.tab1Container = ((ViewGroup)findViewById(2131301353));
    this.tab2Container = ((ViewGroup)findViewById(2131301357));
    this.tab3Container = ((ViewGroup)findViewById(2131301354));
    this.tab4Container = ((ViewGroup)findViewById(2131301358));
    this.tab5Container = ((ViewGroup)findViewById(2131301355));

    this.tab1Container.setOnClickListener(this);
    this.tab2Container.setOnClickListener(this);
    this.tab3Container.setOnClickListener(this);
    this.tab4Container.setOnClickListener(this);
    this.tab5Container.setOnClickListener(this);

    this.tab1Label = ((TextView)this.tab1Container.findViewById(2131296341));
    this.tab2Label = ((TextView)this.tab2Container.findViewById(2131296341));
    this.tab3Label = ((TextView)this.tab3Container.findViewById(2131296341));
    this.tab4Label = ((TextView)this.tab4Container.findViewById(2131296341));
    this.tab5Label = ((TextView)this.tab5Container.findViewById(2131296341));

    // Every container uses the same child ids for its label and its count, so each lookup must
    // stay scoped to its container.
    this.tab1Count = ((TextView)this.tab1Container.findViewById(2131301361));
    this.tab2Count = ((TextView)this.tab2Container.findViewById(2131301361));
    this.tab3Count = ((TextView)this.tab3Container.findViewById(2131301361));
    this.tab4Count = ((TextView)this.tab4Container.findViewById(2131301361));
    this.tab5Count = ((TextView)this.tab5Container.findViewById(2131301361));

    // Count views are made visible here whatever the layout sets.
    this.tab1Count.setVisibility(View.VISIBLE);
    this.tab2Count.setVisibility(View.VISIBLE);
    this.tab3Count.setVisibility(View.VISIBLE);
    this.tab4Count.setVisibility(View.VISIBLE);
    this.tab5Count.setVisibility(View.VISIBLE);

    int[] arrayOfInt = { 2131365695, 2131365702, 2131365697, 2131365703, 2131365699 };
    TextView[] arrayOfTextView = { this.tab1Label, this.tab2Label, this.tab3Label, this.tab4Label, this.tab5Label };
    for (int i = 0; i < arrayOfInt.length; i++)
      arrayOfTextView[i].setText(arrayOfInt[i]);
  }

  public void updateCounts(BusinessUserInfoData paramBusinessUserInfoData)
  {
    // initViews must have run and the data must be non-null. Each count goes to the tab whose
    // click opens the matching list: shuoshuo to tab1 (mood list), blog to tab2, photo to tab3
    // (album), message to tab4, visitor to tab5.
    this.tab3Count.setText(formatCount(paramBusinessUserInfoData.photoCount));
    this.tab2Count.setText(formatCount(paramBusinessUserInfoData.blogCount));
    this.tab1Count.setText(formatCount(paramBusinessUserInfoData.shuoshuoCount));
    this.tab4Count.setText(formatCount(paramBusinessUserInfoData.messageCount));
    this.tab5Count.setText(formatCount(paramBusinessUserInfoData.visitorCount));
  }

  private static String formatCount(int paramInt) {
    // Negative counts show "0"; values up to 9,999,999 print in full; larger ones are divided by
    // 10000 with the suffix appended, so 12,345,678 becomes "1234万+", since integer division drops
    // the remainder.
    if (paramInt < 0)
      return String.valueOf(0);
    if (paramInt < 10000000)
      return String.valueOf(paramInt);

    return String.valueOf(paramInt / 10000) + "万+";
  }
}
