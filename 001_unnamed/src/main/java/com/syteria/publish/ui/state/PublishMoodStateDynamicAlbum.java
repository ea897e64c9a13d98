/*
 * Drives the mood publish screen when it is opened with dynamic album data. onIntentReceived
 * copies photo data from the intent into the activity, collects local image paths into the
 * selected-image list, and shows one square cover and an optional title. onShow hides the other
 * panels and moves one view directly under the cover container. onPublishClicked reports a click
 * and then calls showCancelSheet, which saves a draft and either closes at once or asks through an
 * action sheet. The methods that use the activity skip their work once activityRef no longer
 * returns it.
 */
package com.syteria.publish.ui.state;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.model.ShuoshuoContent;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.dynamicgridview.DynamicArrayList;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.widget.ActionSheet;

import cooperation.qzone.model.DynamicPhotoData;

import java.util.Iterator;

import mqq.app.MobileQQ;


public class PublishMoodStateDynamicAlbum
  extends BaseUIState
{
  public PublishMoodStateDynamicAlbum(QZonePublishMoodActivity paramQZonePublishMoodActivity)
  {
    super(paramQZonePublishMoodActivity);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onIntentReceived(Intent paramIntent)
  {
    QZonePublishMoodActivity localQZonePublishMoodActivity = (QZonePublishMoodActivity)this.activityRef.get();
    if (localQZonePublishMoodActivity != null)
    {
      // The login uin is fetched only while none is cached, with 0 meaning unset, so a value
      // already held is kept.
      if (this.uin == 0L) {
        this.uin = LoginData.getInstance().getUin();
      }
      localQZonePublishMoodActivity.dynamicPhotoList = paramIntent.getParcelableArrayListExtra("DYNAMIC_ALBUM_PHOTOLIST");
      // A fresh DynamicArrayList replaces any earlier one on each intent, but the selected images
      // below are added to, never cleared.
      localQZonePublishMoodActivity.dynamicImageList = new DynamicArrayList();
      Iterator localIterator = localQZonePublishMoodActivity.dynamicPhotoList.iterator();
      while (localIterator.hasNext())
      {
        DynamicPhotoData localDynamicPhotoData = (DynamicPhotoData)localIterator.next();
        // Only urls starting with the fixed prefix count as local files. Other entries stay in
        // dynamicPhotoList but add nothing to the selected images.
        if (localDynamicPhotoData.url.startsWith("http://www.dynamicalbumlocalimage.com"))
        {
          // strip the fake host to get the local file path
          String str = localDynamicPhotoData.url.replace("http://www.dynamicalbumlocalimage.com", "");
          // The contains check keeps each path once, even when an intent lists it twice or a later
          // intent repeats it.
          if (!localQZonePublishMoodActivity.getSelectedImages().contains(str)) {
            localQZonePublishMoodActivity.getSelectedImages().add(str);
          }
        }
      }
      findView(2131370394).setVisibility(View.VISIBLE);
      AsyncImageView localAsyncImageView = (AsyncImageView)findView(2131370395);
      localAsyncImageView.setVisibility(View.VISIBLE);
      localAsyncImageView.setDefaultImage(2130842393);
      // Both sides of the crop get the same pixel count converted from 152 dp, so the cover is cut
      // to a fixed square around its pivot.
      int i = ViewUtils.dpToPx(152.0F);
      localAsyncImageView.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(i, i));
      // Shows the first image path when the list holds at least one.
      if (!localQZonePublishMoodActivity.getSelectedImages().isEmpty()) {
        localAsyncImageView.setAsyncImage((String)localQZonePublishMoodActivity.getSelectedImages().get(0));
      }
      String localTitle = paramIntent.getStringExtra("key_title");
      // An empty or missing title leaves the activity's current title in place.
      if (!TextUtils.isEmpty(localTitle)) {
        localQZonePublishMoodActivity.setTitle(localTitle);
      }
      updateLayout();
    }
  }
  
  @Override
  public void onShow()
  {
    if ((QZonePublishMoodActivity)this.activityRef.get() != null)
    {
      // Seven panels are hidden by id, leaving the cover container made visible in
      // onIntentReceived as the anchor for the view below.
      findView(2131370397).setVisibility(View.GONE);
      findView(2131370408).setVisibility(View.GONE);
      findView(2131370414).setVisibility(View.GONE);
      findView(2131370418).setVisibility(View.GONE);
      findView(2131370416).setVisibility(View.GONE);
      findView(2131370420).setVisibility(View.GONE);
      findView(2131370403).setVisibility(View.GONE);
      View localView = findView(2131362526);
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Rule 3 is RelativeLayout.BELOW, placing the view under the cover container. The zero
      // margins drop any spacing it had before.
      localLayoutParams.addRule(3, 2131370394);
      localLayoutParams.setMargins(0, 0, 0, 0);
      localView.setLayoutParams(localLayoutParams);
    }
  }
  
  @Override
  public void onPublishClicked()
  {
    // The click is reported before the activity check in showCancelSheet, so it is counted even
    // when nothing else happens.
    ClickReport.report(448, 3, "10", true, new String[0]);
    showCancelSheet();
  }
  
  private void showCancelSheet()
  {
    QZonePublishMoodActivity localQZonePublishMoodActivity = (QZonePublishMoodActivity)this.activityRef.get();
    if (localQZonePublishMoodActivity == null) {
      return;
    }
    // A sheet is built only when none exists or the last one is closed, so repeated taps do not
    // stack sheets.
    if ((this.actionSheet == null) || (!this.actionSheet.isShowing()))
    {
      ShuoshuoContent localShuoshuoContent = new ShuoshuoContent();
      if (localQZonePublishMoodActivity.contentEditText != null) {
        localShuoshuoContent.setTag("");
      }
      // The draft is saved before the empty-text check, so the quick-exit path also runs
      // saveDraft.
      saveDraft();
      // With empty text, the activity closes at once with saveOnExit off and no prompt. When there
      // is no edit text at all, the sheet is shown instead.
      if ((localQZonePublishMoodActivity.contentEditText != null) && (TextUtils.isEmpty(localQZonePublishMoodActivity.contentEditText.getText().toString())))
      {
        localQZonePublishMoodActivity.saveOnExit = false;
        localQZonePublishMoodActivity.finish();
        return;
      }
      this.actionSheet = ActionSheet.create(localQZonePublishMoodActivity);
      this.actionSheet.setMainTitle(2131564153);
      this.actionSheet.addButtonRes(2131564154, 1);
      this.actionSheet.addCancelButton(2131564724);
      // These final copies let the anonymous listener reach this sheet and activity.
      final ActionSheet sheet = this.actionSheet;
      final QZonePublishMoodActivity sheetActivity = localQZonePublishMoodActivity;
      // The first button leaves without keeping a draft; the sheet closes on every button.
      this.actionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener()
      {
        @Override
        public void OnClick(View view, int which)
        {
          if (which == 0)
          {
            sheetActivity.saveOnExit = false;
            sheetActivity.finish();
          }
          sheet.dismissSheet();
        }
      });
      this.actionSheet.show();
    }
  }
  
  @Override
  public int getStateType()
  {
    return 3;
  }
}
