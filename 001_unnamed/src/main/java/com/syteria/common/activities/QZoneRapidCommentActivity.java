/*
 * Hosts a quick-comment expression panel for one feed item. onCreate unwraps the feed passed in
 * the intent to keep its ugcKey, then sets up the RapidCommentEmoView with the expression click
 * listener made in the constructor, and sends a click report. onResume adjusts the window when
 * immersive mode is supported. getFeedUgcKey exposes the stored key to code outside the class.
 */
package com.syteria.common.activities;

import android.os.Bundle;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.RapidCommentEmoView;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import mqq.app.MobileQQ;

import unnamed.RapidCommentCloseListener;
import unnamed.RapidCommentExpressionClickListener;

public class QZoneRapidCommentActivity extends BasePluginActivity
{
  public static final String EXTRA_IS_RAPID_COMMENT = "isRapidComment";
  public static final String EXTRA_RAPID_COMMIT_INFO = "rapidCommentCommitInfo";
  public static final String TAG = QZoneRapidCommentActivity.class.toString();
  RapidCommentEmoView emoView;
  private String feedUgcKey;
  private SystemBarCompact systemBarCompact;
  /**
   * Read from extraIsSystemTransparentBar with a default of 1; only mode 1 creates the system bar
   * helper in onResume.
   */
  int transparentBarMode = 1;
  private View.OnClickListener commentListener;

  public QZoneRapidCommentActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.commentListener = new RapidCommentExpressionClickListener(this);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.transparentBarMode = getIntent().getIntExtra("extraIsSystemTransparentBar", 1);
    Object payload = getIntent().getParcelableExtra("extraIntentKeyParcelable");
    // The parcelable may arrive wrapped; anything that is not BusinessFeedData after unwrapping
    // leaves feedUgcKey null.
    if ((payload instanceof ParcelableWrapper))
      payload = ((ParcelableWrapper)payload).getData();
    if ((payload instanceof BusinessFeedData))
      this.feedUgcKey = ((BusinessFeedData)payload).getFeedCommInfo().ugcKey;
    setContentView(2130905015);
    findViewById(2131370474).setOnClickListener(new RapidCommentCloseListener(this));
    this.emoView = ((RapidCommentEmoView)findViewById(2131370015));
    // The bag is looked up by key_detail_epbag (default 0); when none is found, the view runs
    // without a state callback.
    EditPositionBag localEditPositionBag = EditPositionBag.getInstance(getIntent().getIntExtra("key_detail_epbag", 0));
    if (localEditPositionBag != null)
      this.emoView.setStateChangeCallback(localEditPositionBag);
    this.emoView.init(this, false, null, true, this.commentListener);
    ClickReport.report("", "", "", LoginData.getInstance().getUin(), true, new int[] { 359, 1, 1 });
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Runs on every focus change, whether focus is gained or lost, so restoreLastTab is called
    // each time.
    if (this.emoView != null)
      this.emoView.restoreLastTab();
  }

  protected void onResume()
  {
    super.onResume();
    // Both modes add the same window flag; the SystemBarCompact is created only once and kept
    // across later resumes.
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      if (this.transparentBarMode == 1)
      {
        getWindow().addFlags(67108864);
        if (this.systemBarCompact == null)
        {
          this.systemBarCompact = new SystemBarCompact(this, true, getResources().getColor(2131297401));
          this.systemBarCompact.init();
        }
      }
      else
      {
        getWindow().addFlags(67108864);
      }
    }
  }

  public boolean IIsWrapContent()
  {
    return false;
  }

  /**
   * Returns null when the launching intent carried no feed data.
   */
  public static String getFeedUgcKey(QZoneRapidCommentActivity activity)
  {
    return activity.feedUgcKey;
  }
}
