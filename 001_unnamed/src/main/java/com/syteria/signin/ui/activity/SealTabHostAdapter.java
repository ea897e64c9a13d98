/*
 * Tab adapter for seal groups: each tab's data is a SealGroup, which yields a SealTab button and a
 * SealTabContent page. The page shows the group's seals, a guide when the user lacks the status
 * the group requires, or an empty state when there is no group. updateList takes new tab lists and
 * hands them to the base adapter on the main thread.
 */
package com.syteria.signin.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.ui.OnSealIconClickListener;
import com.syteria.signin.ui.component.SealGuideView;
import com.syteria.signin.ui.component.SealTab;
import com.syteria.signin.ui.component.SealTabContent;
import com.syteria.widget.TabHostAdapter;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.SetTabListRunnable;

public class SealTabHostAdapter extends TabHostAdapter
{
  private Context context;
  /** Hands tab lists set from other threads to the main thread. */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private OnSealIconClickListener iconListener;
  private SealGuideView.OnOpenQzoneVipButtonClickListener vipListener;

  // Used by SetTabListRunnable to hand the list to the base adapter on the main thread.
  public static void applyTabs(SealTabHostAdapter adapter, List list)
  {
    adapter.superSetData(list);
  }

  public SealTabHostAdapter(OnSealIconClickListener iconListener, SealGuideView.OnOpenQzoneVipButtonClickListener vipListener, Context context)
  {
    this.iconListener = iconListener;
    this.vipListener = vipListener;
    this.context = context;
  }

  /**
   * Ordinary VIP status is checked before the super VIP privilege, so a group flagged both ways
   * with a non-VIP user gets the guide with true.
   */
  private void bindContent(SealTabContent content, SealGroup group)
  {
    if (group != null)
    {
      if ((group.isQzoneVip()) && (!LoginData.getInstance().isVip()))
      {
        content.showGuide(true, group);
      }
      else if ((group.isSuperQzoneVip()) && (!LoginData.getInstance().hasPrivilege()))
      {
        content.showGuide(false, group);
      }
      else
      {
        // Seals are fetched from the shared seal service by group id on every bind.
        content.setSealGroup(group, QZoneBusinessService.getInstance().getSealService().getSealsOfGroup(group.getGroupId()));
        content.showSeals();
      }
    }
    else
    {
      content.showEmpty();
    }
  }

  @Override
  public View getContentView(int position, String tag, View convertView)
  {
    SealTabContent content;
    // Only a new page gets its grid adapter and VIP button listener. A recycled page keeps the
    // ones it was built with.
    if (convertView == null)
    {
      content = new SealTabContent(this.context);
      content.setGridViewPagerAdapter(new SealIconAdapter(this.iconListener, this.context));
      content.setOnOpenQzoneVipButtonClickListener(this.vipListener);
    }
    else
    {
      content = (SealTabContent)convertView;
    }
    bindContent(content, (SealGroup)getTabData(position));
    return content;
  }

  @Override
  public View getTabView(int position, String tag, View convertView)
  {
    Context appContext = BaseApplication.getContext();
    SealTab sealTab;
    if (convertView == null)
      sealTab = new SealTab(appContext);
    else
      sealTab = (SealTab)convertView;
    SealGroup group = (SealGroup)getTabData(position);
    if (group != null)
    {
      // A non-zero icon resource id selects bundled icons; zero falls back to loading the normal
      // and selected icon URLs.
      if (group.getIconResId() != 0)
        sealTab.setIconResId(group.getInactiveIconResId(), group.getIconResId());
      else
        sealTab.setIconUrl(group.getNormalIcon(), group.getSelectedIcon());
      if (group.isQzoneVip())
      {
        sealTab.setMarker(2130840067);
        sealTab.setMarkerVisible(true);
      }
      else if (group.isSuperQzoneVip())
      {
        sealTab.setMarker(2130840067);
        sealTab.setMarkerVisible(true);
      }
      else
      {
        sealTab.setMarkerVisible(false);
      }
    }
    return sealTab;
  }

  @Override
  public String getTabTag(int position)
  {
    SealGroup group = (SealGroup)getTabData(position);
    // The group id serves as the tab tag, and a missing group gives an empty tag.
    return group != null ? String.valueOf(group.getGroupId()) : "";
  }

  public void updateList(ArrayList list)
  {
    // On the main thread the data is set at once. From any other thread it is posted, so the
    // change arrives later, in the order it was posted.
    if (Looper.getMainLooper() == Looper.myLooper())
    {
      super.setData(list);
      return;
    }
    this.handler.post(new SetTabListRunnable(this, list));
  }

  private void superSetData(List list)
  {
    super.setData(list);
  }
}
