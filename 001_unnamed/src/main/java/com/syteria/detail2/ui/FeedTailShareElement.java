/*
 * Shows one line at the foot of a feed: the visibility permission, a referring app's link, or a
 * phone-tag referral. Only one of them is shown, and they are checked in that order. The first two
 * share a lazily created TextView, and the phone-tag case uses a separate CellTextView. Both views
 * live in a container built in the constructor. Each branch hides the view it does not use, so a
 * reused element switches cleanly between cases.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.feed.utils.UGCPrivType;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.MyFeedViewBuilder;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.util.ViewUtils;

import unnamed.PermissionClickListener;
import unnamed.ReferLinkClickListener;
import unnamed.ReferPhoneClickListener;

public class FeedTailShareElement extends AbstractFeedElement
{
  private LinearLayout container;
  private TextView label;
  private CellTextView cellTextView;

  public FeedTailShareElement(Context context)
  {
    super(context);
    createContainer();
  }

  private void createContainer() {
    this.container = ((LinearLayout)MyFeedViewBuilder.build(this.context));
  }

  @Override
  public boolean hasContent()
  {
    if (this.feedData == null) {
      return false;
    }
    // The helpers read feedData without a null check, so this guard must come first. getView has
    // no such guard and expects a caller to check hasContent before calling it.
    return (hasPermission()) || (hasReferLink()) || (hasPhoneTagRefer());
  }

  private boolean hasPermission()
  {
    CellPermissionInfo localCellPermissionInfo = this.feedData.getPermissionInfo();
    return (localCellPermissionInfo != null) && (!TextUtils.isEmpty(localCellPermissionInfo.permission_info));
  }

  private boolean hasReferLink()
  {
    CellReferInfo localCellReferInfo = this.feedData.getReferInfo();
    // A refer link needs an app name and an action URL that does not contain "setphonetag". That
    // substring is the exact split with hasPhoneTagRefer, so at most one of the two is true for
    // any feed.
    return (localCellReferInfo != null) && (!TextUtils.isEmpty(localCellReferInfo.appName)) && (!TextUtils.isEmpty(localCellReferInfo.appName)) && (!TextUtils.isEmpty(localCellReferInfo.actionUrl)) && (!localCellReferInfo.actionUrl.contains("setphonetag"));
  }

  private boolean hasPhoneTagRefer() {
    CellReferInfo localCellReferInfo = this.feedData.getReferInfo();
    // This is the phone-tag case: the same name and URL checks as a refer link, but the URL
    // contains "setphonetag".
    return (localCellReferInfo != null) && (!TextUtils.isEmpty(localCellReferInfo.appName)) && (!TextUtils.isEmpty(localCellReferInfo.actionUrl)) && (localCellReferInfo.actionUrl.contains("setphonetag"));
  }

  @Override
  public View getView() {
    // layout stays null when none of the three cases holds. The method then returns null, which
    // matches hasContent being false.
    LinearLayout layout = null;
    if (hasPermission()) {
      if (this.label == null) {
        this.label = new TextView(this.context);
        this.label.setSingleLine(true);
        this.label.setTextSize(12.0F);
        this.container.addView(this.label);
      }
      this.label.setTextColor(this.context.getResources().getColor(2131427788));
      this.label.setBackgroundResource(0);
      CellPermissionInfo localCellPermissionInfo = this.feedData.getPermissionInfo();
      this.label.setText(localCellPermissionInfo.permission_info);
      // A privilege value with no icon resource gives 0, and then no icon is attached.
      int i = UGCPrivType.getPrivIconRes(localCellPermissionInfo.permission_visit);
      if (i != 0) {
        Drawable localDrawable = this.context.getResources().getDrawable(i);
        localDrawable.setBounds(0, 0, this.label.getMeasuredHeight(), this.label.getMeasuredHeight());
        this.label.setCompoundDrawablesWithIntrinsicBounds(localDrawable, null, null, null);
        this.label.setCompoundDrawablePadding(ViewUtils.dipToPx(4.0F));
      }
      this.label.setOnClickListener(new PermissionClickListener(this, localCellPermissionInfo));
      this.label.setVisibility(View.VISIBLE);
      if (this.cellTextView != null) {
        this.cellTextView.setVisibility(View.GONE);
      }
      layout = this.container;
    }
    else if (hasReferLink()) {
      if (this.label == null) {
        this.label = new TextView(this.context);
        this.label.setSingleLine(true);
        this.label.setTextSize(12.0F);
        this.container.addView(this.label);
      }
      this.label.setTextColor(this.context.getResources().getColor(2131427728));
      this.label.setBackgroundResource(2130841072);
      this.label.setText(this.feedData.getReferInfo().appName);
      // The permission branch may have left an icon on the shared label, so this branch clears it.
      this.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      this.label.setOnClickListener(new ReferLinkClickListener(this));
      this.label.setVisibility(View.VISIBLE);
      if (this.cellTextView != null) {
        this.cellTextView.setVisibility(View.GONE);
      }
      layout = this.container;
    }
    else if (hasPhoneTagRefer()) {
      // The phone-tag case shows its text in the CellTextView, so the shared label is hidden if it
      // was ever created.
      if (this.label != null) {
        this.label.setVisibility(View.GONE);
      }
      if (this.cellTextView == null) {
        this.cellTextView = new CellTextView(this.context);
        this.container.addView(this.cellTextView);
      }
      this.cellTextView.setVisibility(View.VISIBLE);
      CellReferInfo localCellReferInfo = this.feedData.getReferInfo();
      this.cellTextView.setText((CharSequence) localCellReferInfo.appName);
      this.cellTextView.setMaxLine(1);
      this.cellTextView.setTextColor(this.context.getResources().getColor(2131427728));
      this.cellTextView.setBackgroundResource(2130841072);
      this.cellTextView.setTextSize(ViewUtils.dipToPx(12.0F));
      this.cellTextView.setOnClickListener(new ReferPhoneClickListener(this));
      layout = this.container;
    }
    // Whenever a case matched, this is the same container built in the constructor.
    return layout;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    // The params are full screen width, wrap-content height (-2), centered (17 is Gravity.CENTER),
    // with small left and right margins.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(ViewUtils.getScreenWidth(), -2);
    localLayoutParams.gravity = 17;
    localLayoutParams.rightMargin = AreaManager.MARGIN_SMALL;
    localLayoutParams.leftMargin = AreaManager.MARGIN_SMALL;
    return localLayoutParams;
  }
}
