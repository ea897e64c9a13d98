/*
 * Builds and drives an action sheet of operations on the feed shown by a QzoneDetailActivity. The
 * constructor creates the ActionSheetDialog, and initButtons adds nine buttons, each tagged with
 * an action id from 201 to 209. Before showing, updateButtonVisibility picks which buttons appear,
 * based on whether the current feed is an ad, the user's own or another user's, its operate-mask
 * bits and the activity's source. handleAction, reached through callHandleAction, dispatches on
 * the clicked id. Most paths read the current feed from the activity's detail service, so those
 * must be present.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.business.service.QZoneDetailService;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.feed.utils.AdsFeedbackReporter;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellIdInfo;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

import unnamed.FeedDetailPlusActionConfirmListener;
import unnamed.FeedDetailPlusActionItemClickListener;
import unnamed.FeedDetailTopFeedConfirmListener;
import unnamed.FeedDetailUnfollowConfirmListener;

public class FeedDetailPlusActionDialog
{
  /**
   * The action ids are 200 plus an offset. handleAction and setButtonVisibility compare against
   * the literal numbers, not these constants, so a changed constant alone would not change
   * behaviour.
   */
  public static final int BASE_ID = 200;
  public static final int ID_AD_FEEDBACK = 208;
  public static final int ID_EDIT = 201;
  public static final int ID_DELETE = 202;
  public static final int ID_PERMISSION = 203;
  public static final int ID_FORWARD = 204;
  public static final int ID_REPORT = 205;
  public static final int ID_UNFOLLOW = 206;
  public static final int ID_TOP = 207;
  public static final int ID_VISIBILITY = 209;
  public static final String TAG = "FeedDetailPlusActionDialog";
  private QzoneDetailActivity activity;
  private TextView adFeedbackView;
  private TextView deleteView;
  private TextView editView;
  private TextView topView;
  private TextView forwardView;
  private Handler handler;
  /**
   * Built during field initialisation with this, so it is ready when initButtons attaches it to
   * every button.
   */
  private View.OnClickListener itemClickListener = new FeedDetailPlusActionItemClickListener(this);
  private TextView permissionView;
  public ActionSheetDialog sheetDialog;
  private TextView reportView;
  private TextView unfollowView;
  private TextView visibilityView;

  // Accessors used by the listener classes.
  public static Handler handlerOf(FeedDetailPlusActionDialog paramFeedDetailPlusActionDialog)
  {
    return paramFeedDetailPlusActionDialog.handler;
  }

  public static QzoneDetailActivity activityOf(FeedDetailPlusActionDialog paramFeedDetailPlusActionDialog)
  {
    return paramFeedDetailPlusActionDialog.activity;
  }

  /**
   * Static bridge that lets code outside the class trigger the private applyFeedOwnerPermission.
   */
  public static void callApplyFeedOwnerPermission(FeedDetailPlusActionDialog paramFeedDetailPlusActionDialog)
  {
    paramFeedDetailPlusActionDialog.applyFeedOwnerPermission();
  }

  /**
   * Static bridge into the private handleAction.
   */
  public static void callHandleAction(FeedDetailPlusActionDialog dialog, int viewId)
  {
    dialog.handleAction(viewId);
  }

  /**
   * The sheet must exist before initButtons, which returns early without it. activity must be set
   * first because initButtons reads it for the visibility and top labels.
   */
  public FeedDetailPlusActionDialog(Context context, Handler handler, int style, QzoneDetailActivity activity)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.sheetDialog = new ActionSheetDialog(context, style);
    this.handler = handler;
    this.activity = activity;
    initButtons();
  }

  /**
   * Each branch handles one action id and returns. Ids outside 201 to 209, and 209 without an
   * activity, do nothing.
   */
  private void handleAction(int viewId)
  {
    if (201 == viewId)
    {
      // Editing needs app id 311 or 6100, and bit 9 set in the current feed's operate mask as
      // judged by FeedDataCalculateHelper.isBitSet. Otherwise a toast is shown and no editor
      // opens.
      if (((this.activity.getAppId() != 311) && (this.activity.getAppId() != 6100))
          || (!FeedDataCalculateHelper.isBitSet(this.activity.getDetailServiceInstance().getCurrentFeed().getFeedCommInfo().operateMask, 9)))
      {
        ToastUtil.show("该说说内容暂时不支持编辑");
        return;
      }
      openMoodEditor();
      return;
    }
    if (202 == viewId)
    {
      // Delete only asks for confirmation here; the confirm button's action lives in
      // FeedDetailPlusActionConfirmListener.
      if (!NetworkState.isNetworkAvailable())
      {
        ToastUtil.show(2131366197);
        return;
      }
      if ((this.activity != null) && (this.activity.getDetailServiceInstance() != null))
      {
        this.activity.getDetailServiceInstance().getCurrentFeed();
        String title = BaseApplication.getContext().getString(2131366394);
        String negativeText = this.activity.getString(2131367330);
        String str = this.activity.getString(2131367332);
        new QZoneDialogUtil().createDialog(this.activity, 230, title, "", str, negativeText, new FeedDetailPlusActionConfirmListener(this), null);
      }
      return;
    }
    if (203 == viewId)
    {
      if (!NetworkState.isNetworkAvailable())
      {
        ToastUtil.show(2131366197);
        return;
      }
      long l1;
      // Uses the activity's target uin, or the logged-in uin when there is no activity. The name
      // falls back to an empty string when the friend service or its cache has no entry.
      if (this.activity != null)
        l1 = this.activity.getTargetUin();
      else
        l1 = LoginData.getInstance().getUin();
      BusinessUserInfoData userInfo = null;
      QzoneFriendService friendService = QzoneFriendService.getInstance();
      if (friendService != null)
        userInfo = friendService.getCachedUserInfo(l1);
      BusinessSimpleUserData simpleUserData = new BusinessSimpleUserData(l1, userInfo == null ? "" : userInfo.name);
      // The permission setting of this one user is the single-user permission screen, which
      // makes the exclude/block requests of QZonePermissionService for the logged-in uin.
      if (this.activity != null)
      {
        android.content.Intent intent = new android.content.Intent(this.activity, com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity.class);
        // The single-user permission screen receives the uin under the "qqid" extra.
        intent.putExtra("qqid", simpleUserData.uin);
        this.activity.startActivity(intent);
      }
      return;
    }
    if (204 == viewId)
    {
      if (this.activity != null)
      {
        // Forwarding only acts for app id 2 with a detail service; every other app id falls
        // through and does nothing.
        switch (this.activity.getAppId())
        {
        case 2:
          if (this.activity.getDetailServiceInstance() != null)
            QZoneFeedUtil.operateFeed(this.activity.getDetailServiceInstance().getCurrentFeed(), "", 7, null, null, this.handler, false);
          break;
        default:
          break;
        }
      }
      return;
    }
    if (205 == viewId)
    {
      // For ad feeds, Report becomes an ad feedback call with code "2101" instead of the normal
      // feed report.
      if (isAdFeed())
      {
        reportAdFeedback("2101");
        return;
      }
      QZoneFeedUtil.reportFeed(this.activity.getDetailServiceInstance().getCurrentFeed(), this.activity);
      return;
    }
    if (206 == viewId)
    {
      showUnfollowDialog();
      return;
    }
    if (207 == viewId)
    {
      toggleTopFeed();
      return;
    }
    if (208 == viewId)
    {
      // The ad feedback button sends code "2001" through the same path as the ad report.
      reportAdFeedback("2001");
      return;
    }
    if ((209 == viewId) && (this.activity != null))
    {
      // The label and the action share one flag: when sharing is enabled, the unfavorite operation
      // is sent, otherwise the favorite one.
      if (this.activity.isShareEnabled())
        this.activity.onOperationClick(QZoneFeedUtil.MENU_UNFAVORITE);
      else
        this.activity.onOperationClick(QZoneFeedUtil.MENU_FAVORITE);
    }
  }

  /**
   * Requires activity and its detail service to be non-null; returns false when there is no
   * current feed.
   */
  private boolean isAdFeed()
  {
    boolean isAd = false;
    BusinessFeedData feed = this.activity.getDetailServiceInstance().getCurrentFeed();
    if (feed != null)
      isAd = feed.isAdFeeds();
    return isAd;
  }

  /**
   * True only for the host user on app id 311, 4 or 2; updateButtonVisibility uses it to decide
   * whether the top button appears.
   */
  private boolean isEditableFeed()
  {
    return this.activity.isHostUser()
        && ((this.activity.getAppId() == 311) || (this.activity.getAppId() == 4) || (this.activity.getAppId() == 2));
  }

  /**
   * True only when the feed has a user whose uin differs from the logged-in uin. A feed with no
   * user therefore counts as the user's own, which matters to updateButtonVisibility.
   */
  private boolean isOtherUserFeed()
  {
    boolean isOther = false;
    if ((this.activity != null) && (this.activity.getDetailServiceInstance() != null) && (this.activity.getDetailServiceInstance().getCurrentFeed() != null))
    {
      BusinessFeedData feed = this.activity.getDetailServiceInstance().getCurrentFeed();
      if ((feed.getUser() != null) && (feed.getUser().uin != LoginData.getInstance().getUin()))
        isOther = true;
    }
    return isOther;
  }

  private void openMoodEditor()
  {
    CellIdInfo idInfo = this.activity.getDetailServiceInstance().getCurrentFeed().getIdInfo();
    // Takes the editor address template from config, with a built-in default. It replaces {tid}
    // with the feed's cell id, and both {uin} and {hostuin} with the logged-in uin string.
    String url = QzoneConfig.getInstance().getConfig("H5Url", "MoodEdit", "http://h5.example/mood/editor?tid={tid}&uin={uin}&hostuin={hostuin}&_wv=3").replace("{tid}", idInfo.cellId).replace("{uin}", LoginData.getInstance().getUinString()).replace("{hostuin}", LoginData.getInstance().getUinString());
    QZoneSchemeManager.openUrl(this.activity, url, 21, "");
  }

  private void applyFeedOwnerPermission()
  {
    // Does nothing for the user's own feeds. For others it calls requestConcern on the owner's uin
    // with the false flag and the dialog's handler.
    if (isOtherUserFeed())
      QZonePermissionService.getInstance().requestConcern(getFeedOwnerUin(this.activity.getDetailServiceInstance()), false, this.handler, null, 0);
  }

  /**
   * Returns 0 when the service or current feed is missing; the feed's user is read without a
   * check.
   */
  private long getFeedOwnerUin(QZoneDetailService paramQZoneDetailService)
  {
    if ((paramQZoneDetailService != null) && (paramQZoneDetailService.getCurrentFeed() != null))
      return paramQZoneDetailService.getCurrentFeed().getUser().uin;
    return 0L;
  }

  /**
   * When both sources carry a report url, the active-ad one wins because it is assigned last. The
   * code is appended as plain text, so url "R" with code "2001" posts "R2001". An empty url sends
   * nothing and shows no toast.
   */
  private void reportAdFeedback(String code)
  {
    if ((this.activity != null) && (this.activity.getDetailServiceInstance() != null) && (this.activity.getDetailServiceInstance().getCurrentFeed() != null))
    {
      BusinessFeedData feedData = this.activity.getDetailServiceInstance().getCurrentFeed();
      if (feedData != null)
      {
        String reportUrl = "";
        if ((feedData.getRecommAction() != null) && (feedData.getRecommAction().reportUrl != null))
          reportUrl = feedData.getRecommAction().reportUrl;
        if ((feedData.getActiveAdv() != null) && (feedData.getActiveAdv().reportUrl != null))
          reportUrl = feedData.getActiveAdv().reportUrl;
        if (!TextUtils.isEmpty(reportUrl))
        {
          AdsFeedbackReporter.postBackgroundTask(reportUrl + code);
          ToastUtil.show(this.activity.getResources().getString(2131366104));
        }
      }
    }
  }

  /**
   * Buttons appear in the order added, with visibility first and top second. Every button is given
   * its action id here, the ad feedback one through addButtonWithId. findButtonById and the click
   * dispatch depend on those ids.
   */
  public void initButtons()
  {
    if (this.sheetDialog == null)
      return;
    this.visibilityView = this.sheetDialog.addButtonRes(getVisibilityTextRes(), 0, this.itemClickListener);
    this.visibilityView.setId(209);
    this.topView = this.sheetDialog.addButton(getTopText(), 2, this.itemClickListener);
    this.topView.setId(207);
    this.editView = this.sheetDialog.addButtonRes(2131366328, 0, this.itemClickListener);
    this.editView.setId(201);
    this.deleteView = this.sheetDialog.addButtonRes(2131366598, 0, this.itemClickListener);
    this.deleteView.setId(202);
    this.permissionView = this.sheetDialog.addButtonRes(2131366599, 0, this.itemClickListener);
    this.permissionView.setId(203);
    this.forwardView = this.sheetDialog.addButtonRes(2131366329, 0, this.itemClickListener);
    this.forwardView.setId(204);
    this.adFeedbackView = this.sheetDialog.addButtonWithId(208, 2131366530, 0, this.itemClickListener);
    this.reportView = this.sheetDialog.addButtonRes(2131366531, 0, this.itemClickListener);
    this.reportView.setId(205);
    this.unfollowView = this.sheetDialog.addButtonRes(2131366219, 0, this.itemClickListener);
    this.unfollowView.setId(206);
  }

  public boolean isShowing()
  {
    if (this.sheetDialog != null)
      return this.sheetDialog.isShowing();
    return false;
  }

  public void prepareSheet()
  {
    if (this.sheetDialog != null)
      QZoneFeedUtil.prepareActionSheet(this.sheetDialog);
  }

  /**
   * Three cases: ad feeds show only ad feedback and report. The user's own feeds show at most edit
   * and top. Other users' feeds show report plus whatever their mask bits allow.
   */
  public void updateButtonVisibility()
  {
    if (isAdFeed())
    {
      setButtonVisibility(201, 8);
      setButtonVisibility(202, 8);
      setButtonVisibility(203, 8);
      setButtonVisibility(204, 8);
      setButtonVisibility(208, 0);
      setButtonVisibility(205, 0);
      setButtonVisibility(206, 8);
      setButtonVisibility(207, 8);
    }
    else if (!isOtherUserFeed())
    {
      // On the user's own feed, edit appears only for app id 311 with mask bit 9, which is
      // narrower than the ids handleAction accepts for editing.
      if ((this.activity.getAppId() == 311) && (hasOperateMask(9)))
        setButtonVisibility(201, 0);
      else
        setButtonVisibility(201, 8);
      setButtonVisibility(202, 8);
      setButtonVisibility(203, 8);
      setButtonVisibility(204, 8);
      setButtonVisibility(208, 8);
      setButtonVisibility(205, 8);
      setButtonVisibility(206, 8);
      // The top button needs an editable feed opened from source 2 or 0.
      if ((isEditableFeed()) && ((this.activity.getFromSource() == 2) || (this.activity.getFromSource() == 0)))
        setButtonVisibility(207, 0);
      else
        setButtonVisibility(207, 8);
    }
    else
    {
      setButtonVisibility(201, 8);
      // Example: another user's feed opened from source 8 with mask bits 24 and 7 set and bits 25
      // and 20 clear shows delete, forward and report, and hides permission and unfollow.
      boolean canDelete = ((this.activity.getFromSource() == 0) || (8 == this.activity.getFromSource()) || (9 == this.activity.getFromSource())) && (hasOperateMask(24));
      setButtonVisibility(202, canDelete ? 0 : 8);
      setButtonVisibility(203, hasOperateMask(25) ? 0 : 8);
      setButtonVisibility(208, 8);
      setButtonVisibility(205, 0);
      setButtonVisibility(204, hasOperateMask(7) ? 0 : 8);
      setButtonVisibility(206, hasOperateMask(20) ? 0 : 8);
      setButtonVisibility(207, 8);
    }
    setButtonVisibility(209, 0);
  }

  /**
   * Scans the sheet's buttons in order and stops at the first visible one; sheetDialog must be
   * non-null here.
   */
  public boolean hasVisibleButton()
  {
    boolean found = false;
    int i = 0;
    while (i < this.sheetDialog.getButtonCount())
    {
      Button localButton = this.sheetDialog.getButton(i);
      if ((localButton != null) && (localButton.getVisibility() == View.VISIBLE))
      {
        found = true;
        break;
      }
      i++;
    }
    return found;
  }

  /**
   * Call after the top state changes; refreshButtons is needed for the sheet to show the new
   * label.
   */
  public void refreshTopText()
  {
    this.topView.setText(getTopText());
    this.sheetDialog.refreshButtons();
  }

  /**
   * Id 206 falls through the empty case to the unfollow button. 209 and unknown ids hit default
   * and return without changing anything.
   */
  public void setButtonVisibility(int viewId, int visibility)
  {
    switch (viewId)
    {
    default:
      return;
    case 201:
      this.editView.setVisibility(visibility);
      return;
    case 202:
      this.deleteView.setVisibility(visibility);
      return;
    case 203:
      this.permissionView.setVisibility(visibility);
      return;
    case 207:
      this.topView.setVisibility(visibility);
      return;
    case 204:
      this.forwardView.setVisibility(visibility);
      return;
    case 208:
      this.adFeedbackView.setVisibility(visibility);
      return;
    case 205:
      this.reportView.setVisibility(visibility);
      return;
    case 206:
    }
    this.unfollowView.setVisibility(visibility);
  }

  // Checks the given bit of the current feed's operate mask.
  public boolean hasOperateMask(int bit)
  {
    // Returns false when any link from activity to the feed's common info is missing. Shift binds
    // tighter than &, so bit 7 tests mask & 128: a mask of 130 gives true, 2 gives false.
    if ((this.activity != null) && (this.activity.getDetailServiceInstance() != null) && (this.activity.getDetailServiceInstance().getCurrentFeed() != null)
        && (this.activity.getDetailServiceInstance().getCurrentFeed().getFeedCommInfo() != null))
      return (this.activity.getDetailServiceInstance().getCurrentFeed().getFeedCommInfo().operateMask & 1 << bit) != 0;
    return false;
  }

  public String getTopText()
  {
    // The label follows the activity's isTopFeed2 state, so after the top state changes it needs
    // refreshTopText.
    return StringUtil.getString(this.activity.isTopFeed2() ? 2131366232 : 2131366231);
  }

  public int getVisibilityTextRes()
  {
    return this.activity.isShareEnabled() ? 2131366533 : 2131366529;
  }

  /** The sheet's button carrying this view id (initButtons gives each its action id); null if none. */
  private Button findButtonById(int id)
  {
    for (int i = 0; i < this.sheetDialog.getButtonCount(); i++)
    {
      Button button = this.sheetDialog.getButton(i);
      if ((button != null) && (button.getId() == id))
        return button;
    }
    return null;
  }

  public void refreshVisibilityText()
  {
    // Finds the button by its 209 id rather than the visibilityView field, then resets its label
    // from the current share state.
    Button localButton = findButtonById(209);
    if (localButton != null)
      localButton.setText(getVisibilityTextRes());
  }

  public void showUnfollowDialog()
  {
    // Needs a current feed with a user, since the confirm text embeds that user's nickname;
    // otherwise no dialog appears.
    if ((this.activity != null) && (this.activity.getDetailServiceInstance() != null) && (this.activity.getDetailServiceInstance().getCurrentFeed() != null)
        && (this.activity.getDetailServiceInstance().getCurrentFeed().getUser() != null))
    {
      String nickName = this.activity.getDetailServiceInstance().getCurrentFeed().getUser().nickName;
      QZoneDialogUtil dialogUtil = new QZoneDialogUtil();
      if (dialogUtil != null)
        dialogUtil.showConfirmDialog(this.activity, null, "确认取消关注" + nickName + "吗？", new FeedDetailUnfollowConfirmListener(this), null);
    }
  }

  public void toggleTopFeed()
  {
    int topType = 2;
    if (!NetworkState.isNetworkAvailable())
      this.activity.showToast(this.activity.getString(2131368368));
    // A feed that is not yet on top, viewed by a non-VIP user, gets a prompt handled by
    // FeedDetailTopFeedConfirmListener instead of a request.
    if ((!this.activity.getDetailServiceInstance().getCurrentFeed().getFeedCommInfo().isTopFeed()) && (!LoginData.getInstance().isVip()))
    {
      new QZoneDialogUtil().createDialog(this.activity.getBaseContext(), 230, null, this.activity.getString(2131366591), this.activity.getString(2131366646), this.activity.getString(2131366592), new FeedDetailTopFeedConfirmListener(this), null);
    }
    else
    {
      // From source 2 the request uses feedsId with type 2; from any other source it uses feedsKey
      // with type 0. The current isTopFeed2 state and the activity's handler are passed along.
      QZoneDetailService.getInstance().changeTopFeed(this.activity.getFromSource() == 2 ? this.activity.feedsId : this.activity.feedsKey, this.activity.isTopFeed2(),
          this.activity.getFromSource() != 2 ? 0 : topType, this.activity.getHandler());
    }
  }

  public void show()
  {
    if (this.sheetDialog != null)
      this.sheetDialog.show();
  }
}
