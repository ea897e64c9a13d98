/*
 * Connects the recommendation list's callbacks to the hosting QzoneVideoRecommendActivity. List
 * and gesture queries are answered from the activity's state through its static accessors, and
 * touch events are passed on to its drag handling. Click callbacks on a VideoRecommendInfo item
 * turn the item's action-type fields into one of a few outcomes: a jump URL handed to
 * BusinessRequestController, a jump to a user's space, an app-client launch, or a follow toggle.
 * Many branches first send an ad-click report through QZoneWriteOperationService, tagged with the
 * item's recommend cookie, an installed flag and position - 1. The only state held is the activity
 * reference; everything else lives in the activity.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.network.ttt.TTTReportManager;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.SystemTools;
import com.syteria.util.ToastUtil;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfoHolder;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 * Holds no state of its own beyond the activity; each callback reaches the activity's members
 * through static accessors that take the activity as their first argument.
 */
public class VideoRecommendListHelperImpl implements QzoneVideoRecommendListHelper {
   /**
    * The host screen that every callback works on; it is set once in the constructor and never
    * reassigned.
    */
   final QzoneVideoRecommendActivity activity;


   public VideoRecommendListHelperImpl(QzoneVideoRecommendActivity activity) {
      this.activity = activity;
      // When the flag is set, referencing MobileQQ here makes the runtime load that class; the
      // name itself is discarded and has no other effect.
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }
   }

   @Override
   public QZonePullToRefreshListView getRefreshListView() {
      return QzoneVideoRecommendActivity.getRefreshListView(this.activity);
   }

   @Override
   public void setCanFlingOut(boolean canFlingOut) {
      QzoneVideoRecommendActivity.setCanFlingOut(this.activity, canFlingOut);
   }

   @Override
   public void setDraggingDown(boolean draggingDown) {
      QzoneVideoRecommendActivity.setDraggingDown(this.activity, draggingDown);
   }

   @Override
   public boolean isLoading() {
      return QzoneVideoRecommendActivity.isLoading(this.activity);
   }

   @Override
   public boolean isGestureIdle() {
      // The screen itself drives the drag of the page; it is idle while it is not transforming.
      return !this.activity.isTransforming();
   }

   @Override
   public void setFooterText(String text) {
      // A null text leaves the footer's current text in place rather than clearing it.
      if(text != null) {
         QzoneVideoRecommendActivity.getFooterTextView(this.activity).setText(text);
      }

   }

   @Override
   public Rect getWindowVisibleFrame() {
      return QzoneVideoRecommendActivity.getWindowVisibleFrame(this.activity);
   }

   @Override
   public int getMode() {
      return QzoneVideoRecommendActivity.getMode(this.activity);
   }

   @Override
   public void setTitleBarVisible(boolean visible) {
      // When the title bar layout is absent nothing changes, including the window flags.
      if(QzoneVideoRecommendActivity.getTitleBarLayout(this.activity) != null) {
         // 0 and 8 are View.VISIBLE and View.GONE, so the title bar, back button and footer are
         // shown or removed together.
         int visibility = visible ? 0 : 8;
         QzoneVideoRecommendActivity.getTitleBarLayout(this.activity).setVisibility(visibility);
         QzoneVideoRecommendActivity.getBackButton(this.activity).setVisibility(visibility);
         QzoneVideoRecommendActivity.getFooterTextView(this.activity).setVisibility(visibility);
         // The window-play layout shows only when the bar is shown and getWindowPlaySupport()
         // returns 1; for example, visible true with support 0 gives GONE.
         QzoneVideoRecommendActivity.getWindowPlayLayout(this.activity).setVisibility(!visible || QzoneVideoRecommendActivity.getWindowPlaySupport() != 1 ? View.GONE : View.VISIBLE);
         // 1024 is the fullscreen window flag
         if(visible && this.activity.isImmersiveSupported()) {
            // Fullscreen is left only when the bar is shown on a screen that supports immersive
            // mode; hiding the bar, or showing it without immersive support, sets fullscreen.
            this.activity.getWindow().clearFlags(1024);
         } else {
            this.activity.getWindow().setFlags(1024, 1024);
         }
      }

   }

   @Override
   public void setWindowShrink(boolean shrink) {
      // true shrinks the activity's window and false expands it; how that is done is left to the
      // activity.
      if(shrink) {
         this.activity.shrinkWindow();
      } else {
         this.activity.expandWindow();
      }

   }

   @Override
   public VideoPlayInfoHolder getVideoPlayInfoHolder() {
      return QzoneVideoRecommendActivity.getVideoPlayInfoHolder(this.activity);
   }

   @Override
   public void onBottomBarMoreClick(View view, VideoRecommendInfo info) {
      // Only a toast is shown; the item and the view are not used.
      ToastUtil.show("点更多");
   }

   @Override
   public void onBottomBarCommentClick(View view, VideoRecommendInfo info) {
      // Bottom-bar actions always pass position 0, while the row-level handlers further down pass
      // the row's own position.
      QzoneVideoRecommendActivity.startComment(this.activity, info, 0);
   }

   @Override
   public void onBottomBarRedBonusClick(View view, VideoRecommendInfo info) {
      QzoneVideoRecommendActivity.startRedBonus(this.activity, info, 0);
   }

   @Override
   public void onBottomBarLikeClick(View view, VideoRecommendInfo info) {
      QzoneVideoRecommendActivity.handleLikeClick(this.activity, view, info, 0);
   }

   @Override
   public void onBottomBarShareClick(View view, VideoRecommendInfo info) {
      // The last argument chooses forwarding (true) over plain sharing (false); otherwise sharing
      // and forwarding take the same path.
      QzoneVideoRecommendActivity.startShare(this.activity, info, 0, false);
   }

   @Override
   public void onBottomBarForwardClick(View view, VideoRecommendInfo info) {
      QzoneVideoRecommendActivity.startShare(this.activity, info, 0, true);
   }

   @Override
   public void stopWaveAnimation() {
      QzoneVideoRecommendActivity.stopWaveAnimation(this.activity);
   }

   @Override
   public void startWaveAnimation() {
      QzoneVideoRecommendActivity.startWaveAnimation(this.activity);
   }

   @Override
   public void onFlingTouch(MotionEvent event) {
      // When a fling-out listener is set it sees the event first, with a null view; the activity
      // then records the event as a touch-down whether or not a listener exists.
      if(QzoneVideoRecommendActivity.getFlingOutTouchListener(this.activity) != null) {
         QzoneVideoRecommendActivity.getFlingOutTouchListener(this.activity).onTouch(null, event);
      }

      this.activity.onTouchDown(event);

   }

   @Override
   public void onGestureTouch(MotionEvent event) {
      // The screen's drag gesture takes the move, or finishes on the up.
      if(event.getAction() == MotionEvent.ACTION_UP) {
         // Up ends the drag: onTouchUp handles the last event before handleTouchRelease settles
         // the page. Every other action, including down and cancel, goes to onTouchMove.
         this.activity.onTouchUp(event);
         this.activity.handleTouchRelease();
      } else {
         this.activity.onTouchMove(event);
      }

   }

   @Override
   public void onFollowClick(View view, VideoRecommendInfo info, int position) {
      // Views that are not a Button are ignored, so no state change, report or request happens.
      if(view instanceof Button) {
         Button button = (Button)view;
         // The selected state before the toggle decides the direction. Selected means the user is
         // already followed, so the click unfollows; for example, selected true becomes false, the
         // narrower label returns, and follow(..., false, ...) is sent.
         boolean selected = button.isSelected();
         button.setSelected(!selected);
         if(selected) {
            button.setText("关注");
            // A narrow 60 x 28 dp button, aligned to the parent's right (rule 11) and centred
            // vertically (rule 15 with -1 as true), 12 dp from the right edge.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(60.0F), ViewUtils.dpToPx(28.0F));
            params.addRule(11);
            params.addRule(15, -1);
            params.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
            button.setLayoutParams(params);
            // The following flag must be set before applyItemState, because that call reads the
            // flag back through isFollowing to update the items for this user's uin.
            QzoneVideoRecommendActivity.setFollowing(this.activity, false);
            QzoneVideoRecommendActivity.applyItemState(this.activity, info.mCellUserInfo.getUser().uin, QzoneVideoRecommendActivity.isFollowing(this.activity));
            // Event 202 is reported on this branch and 201 on the other, each with the click time,
            // the feed data and the row position.
            TTTReportManager.getInstance().report(5, 202, 1, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(info), position, 0);
         } else {
            button.setText("已关注");
            // The wider 77 dp width fits the longer selected label; the layout rules and margin
            // are the same as in the unselected branch.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(77.0F), ViewUtils.dpToPx(28.0F));
            params.addRule(11);
            params.addRule(15, -1);
            params.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
            button.setLayoutParams(params);
            QzoneVideoRecommendActivity.setFollowing(this.activity, true);
            QzoneVideoRecommendActivity.applyItemState(this.activity, info.mCellUserInfo.getUser().uin, QzoneVideoRecommendActivity.isFollowing(this.activity));
            // The popup is built and shown below the button only when consumeShownFlag returns
            // true for a key made of the fixed prefix plus the current account, so the decision is
            // kept per account.
            if(PopupText.consumeShownFlag("show_concern_in_float" + LoginData.getInstance().getAccount())) {
               QzoneVideoRecommendActivity.setPopupText(this.activity, new PopupText(this.activity));
               QzoneVideoRecommendActivity.getPopupText(this.activity).showBelow(button, 0, 0);
            }

            TTTReportManager.getInstance().report(5, 201, 1, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(info), position, 0);
         }

         button.invalidate();
         // The request carries the new state, !selected, so it matches the toggled button; the
         // activity's service callback receives the result.
         QZoneWriteOperationService.getInstance().follow(info.mCellUserInfo.getUser().uin, !selected, 2, this.activity.getServiceCallback(), info.mFeedCommInfo.feedKey, 0, info.mFeedCommInfo.needAdvReport(), info.mCellOperationInfo.recommCookie, info.mFeedCommInfo.isInstalled, BusinessFeedData.createBusinessFeedData(info), false);
      }

   }

   @Override
   public void onAvatarClick(View view, VideoRecommendInfo info) {
      // Jumps with the user's own action type and URL, unlike the summary and detail paths, which
      // pass other cells' values.
      this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellUserInfo.getUser().actiontype, info.mCellUserInfo.getUser().actionurl);
   }

   @Override
   public void openDetail(VideoRecommendInfo info) {
      BusinessFeedData feedData = BusinessFeedData.createBusinessFeedData(info);
      // The enter_refer intent extra is passed on as a string, so when the extra is absent it
      // becomes "-1".
      JumpDetailUtil.jumpByFeedType(this.activity, feedData, String.valueOf(this.activity.getIntent().getIntExtra("enter_refer", -1)), 11, 0L);
   }

   @Override
   public void onLikeClick(View view, VideoRecommendInfo info, int position) {
      // Row-level handlers reuse the bottom-bar paths but pass the row position on.
      QzoneVideoRecommendActivity.handleLikeClick(this.activity, view, info, position);
   }

   @Override
   public void onCommentClick(View view, VideoRecommendInfo info, int position) {
      QzoneVideoRecommendActivity.startComment(this.activity, info, position);
   }

   @Override
   public void onShareClick(View view, VideoRecommendInfo info, int position) {
      QzoneVideoRecommendActivity.startShare(this.activity, info, position, false);
   }

   @Override
   public void onForwardClick(View view, VideoRecommendInfo info, int position) {
      QzoneVideoRecommendActivity.startShare(this.activity, info, position, true);
   }

   @Override
   public void onActionButtonClick(View view, VideoRecommendInfo info, int position) {
      // Only action types 20, which hands off to the operation cell, and 21, the follow toggle, do
      // anything; any other value leaves the switch with no effect.
      switch(info.mCellRecommAction.actionType) {
      case 20:
         int operationType = info.mCellOperationInfo.actionType;
         String feedType = info.getFeedTypeStr();
         // Operation type 2 opens the download URL, 5 jumps to a space and 22 launches an app
         // client; any other type does nothing.
         switch(operationType) {
         case 2:
            String downloadUrl = info.mCellOperationInfo.downloadUrl;
            // Outlink and page-outlink feeds get their own acttype appended, 33 and 30 on this
            // path; the suffix begins with &, so it extends an existing query string.
            if("outlink".equalsIgnoreCase(feedType)) {
               downloadUrl = downloadUrl + "&acttype=33";
            } else if("page_outlink".equalsIgnoreCase(feedType)) {
               downloadUrl = downloadUrl + "&acttype=30";
            } else if("app".equalsIgnoreCase(feedType)) {
               // App feeds keep the URL unchanged but first report the click with installed set to
               // 1 or 0 from the package check on appId, and with position - 1 as the index; for
               // example, row 3 is reported as 2.
               int installed = 0;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 13, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            BusinessRequestController.handleJumpUrl(this.activity, BusinessFeedData.createBusinessFeedData(info), downloadUrl, null);
            break;
         case 5:
            // Uses the action button's own action type and URL rather than the user cell's.
            this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellRecommAction.buttonActionType, info.mCellRecommAction.buttonUrl);
            break;
         case 22:
            if("app".equalsIgnoreCase(feedType)) {
               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 13, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            // auto_download=1 is appended to the operation's action URL before launching. The
            // launch happens for every feed type, but only app feeds send a report first.
            String launchUrl = info.mCellOperationInfo.actionUrl + "&auto_download=1";
            QzoneVideoRecommendActivity.launchAppClient(this.activity, launchUrl, 0, 0);
         }
         break;
      case 21:
         // The same toggle as onFollowClick, except that the request goes through
         // QZonePermissionService.requestConcern with position - 1, and an extra ad-click report
         // follows.
         if(view instanceof Button) {
            Button button = (Button)view;
            boolean selected = button.isSelected();
            button.setSelected(!selected);
            if(selected) {
               button.setText("关注");
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(60.0F), ViewUtils.dpToPx(28.0F));
               params.addRule(11);
               params.addRule(15, -1);
               params.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
               button.setLayoutParams(params);
               QzoneVideoRecommendActivity.setFollowing(this.activity, false);
               QzoneVideoRecommendActivity.applyItemState(this.activity, info.mCellUserInfo.getUser().uin, QzoneVideoRecommendActivity.isFollowing(this.activity));
               TTTReportManager.getInstance().report(5, 202, 1, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(info), position, 0);
            } else {
               button.setText("已关注");
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(77.0F), ViewUtils.dpToPx(28.0F));
               params.addRule(11);
               params.addRule(15, -1);
               params.setMargins(0, 0, ViewUtils.dpToPx(12.0F), 0);
               button.setLayoutParams(params);
               QzoneVideoRecommendActivity.setFollowing(this.activity, true);
               QzoneVideoRecommendActivity.applyItemState(this.activity, info.mCellUserInfo.getUser().uin, QzoneVideoRecommendActivity.isFollowing(this.activity));
               if(PopupText.consumeShownFlag("show_concern_in_float" + LoginData.getInstance().getAccount())) {
                  QzoneVideoRecommendActivity.setPopupText(this.activity, new PopupText(this.activity));
                  QzoneVideoRecommendActivity.getPopupText(this.activity).showBelow(button, 0, 0);
               }

               TTTReportManager.getInstance().report(5, 201, 1, System.currentTimeMillis(), null, BusinessFeedData.createBusinessFeedData(info), position, 0);
            }

            button.invalidate();
            QZonePermissionService.getInstance().requestConcern(info.mCellUserInfo.getUser().uin, !selected, 2, this.activity.getServiceCallback(), info.mFeedCommInfo.feedKey, position - 1);
            // The report's value is 1 when the click follows (selected was false) and 0 when it
            // unfollows.
            QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 13, 0, position - 1, null, 21, selected?0:1, false, false, null, null, 0L, false);
         }
      }

   }

   @Override
   public void onUserInfoClick(View view, VideoRecommendInfo info, int position) {
      // Three inputs pick the outcome: the user cell's action type, the feed type string, and
      // which of two view ids was clicked.
      int userActionType = info.mCellUserInfo.actionType;
      int id = view.getId();
      String feedType = info.getFeedTypeStr();
      switch(userActionType) {
      case 5:
         if("page_outlink".equalsIgnoreCase(feedType) || "page".equalsIgnoreCase(feedType)) {
            // For page and page-outlink feeds the two known view ids report operations 1 and 2;
            // any other id skips the report but still jumps.
            if(id == 2131369900) {
               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 1, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
            } else if(id == 2131366610) {
               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 2, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
            }
         }

         this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellUserInfo.getUser().actiontype, info.mCellUserInfo.getUser().actionurl);
         return;
      case 20:
         switch(info.mCellOperationInfo.actionType) {
         case 2:
            String downloadUrl = info.mCellOperationInfo.downloadUrl;
            if("outlink".equalsIgnoreCase(feedType)) {
               // Outlink feeds mark which view was clicked with acttype 31 or 32; any other id
               // leaves the URL unchanged.
               if(id == 2131369900) {
                  downloadUrl = downloadUrl + "&acttype=31";
               } else if(id == 2131366610) {
                  downloadUrl = downloadUrl + "&acttype=32";
               }
            } else if("app".equalsIgnoreCase(feedType)) {
               // the clicked view decides the reported operation
               int operation = 0;
               // If the id matches neither view, the operation stays 0 and the report is still
               // sent.
               if(id == 2131369900) {
                  operation = 1;
               } else if(id == 2131366610) {
                  operation = 2;
               }

               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, operation, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            BusinessRequestController.handleJumpUrl(this.activity, BusinessFeedData.createBusinessFeedData(info), downloadUrl, null);
            return;
         case 5:
            if("page_outlink".equalsIgnoreCase(feedType) || "page".equalsIgnoreCase(feedType)) {
               if(id == 2131369900) {
                  QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 1, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
               } else if(id == 2131366610) {
                  QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 2, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
               }
            }

            // The same as the outer case 5, reached here when the user cell's type is 20 and the
            // operation type is 5.
            this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellUserInfo.getUser().actiontype, info.mCellUserInfo.getUser().actionurl);
            return;
         case 22:
            if("app".equalsIgnoreCase(feedType)) {
               int operation = 0;
               if(id == 2131369900) {
                  operation = 1;
               } else if(id == 2131366610) {
                  operation = 2;
               }

               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, operation, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            // The launch happens for any feed type; only app feeds report first.
            String launchUrl = info.mCellOperationInfo.actionUrl + "&auto_download=1";
            QzoneVideoRecommendActivity.launchAppClient(this.activity, launchUrl, 0, 0);
         }
      }

   }

   @Override
   public void onSummaryClick(View view, VideoRecommendInfo info, int position) {
      // Every report on this path uses operation 9, whichever branch is taken.
      int summaryActionType = info.mCellSummary.actionType;
      String feedType = info.getFeedTypeStr();
      switch(summaryActionType) {
      case 5:
         QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
         // Jumps with the operation cell's action type and URL instead of the user's.
         this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellOperationInfo.actionType, info.mCellOperationInfo.actionUrl);
         return;
      case 20:
         switch(info.mCellOperationInfo.actionType) {
         case 2:
            String downloadUrl = info.mCellOperationInfo.downloadUrl;
            String url;
            // Unlike the action-button path, page-outlink gets acttype 29 here, while app and
            // other feeds keep the plain download URL. The app report is a separate check made
            // after the URL is chosen.
            if("outlink".equalsIgnoreCase(feedType)) {
               url = downloadUrl + "&acttype=33";
            } else if("page_outlink".equalsIgnoreCase(feedType)) {
               url = downloadUrl + "&acttype=29";
            } else {
               url = downloadUrl;
            }

            if("app".equalsIgnoreCase(feedType)) {
               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            BusinessRequestController.handleJumpUrl(this.activity, BusinessFeedData.createBusinessFeedData(info), url, null);
            return;
         case 5:
            QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
            this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellOperationInfo.actionType, info.mCellOperationInfo.actionUrl);
            return;
         case 22:
            if("app".equalsIgnoreCase(feedType)) {
               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            String launchUrl = info.mCellOperationInfo.actionUrl + "&auto_download=1";
            QzoneVideoRecommendActivity.launchAppClient(this.activity, launchUrl, 0, 0);
         }
      }

   }

   @Override
   public void onDetailClick(VideoRecommendInfo info, int position) {
      // Four detail action types are handled: 2 opens detailUrl, 5 jumps with the detail values,
      // 20 hands off to the operation cell, and 22 reports and launches directly; other values do
      // nothing.
      int detailActionType = info.mCellRecommAction.detailActionType;
      String feedType = info.getFeedTypeStr();
      switch(detailActionType) {
      case 2:
         String detailUrl = info.mCellRecommAction.detailUrl;
         // The suffixes match the summary path: 33 for outlink and 29 for page-outlink.
         if("outlink".equalsIgnoreCase(feedType)) {
            detailUrl = detailUrl + "&acttype=33";
         } else if("page_outlink".equalsIgnoreCase(feedType)) {
            detailUrl = detailUrl + "&acttype=29";
         } else if("app".equalsIgnoreCase(feedType)) {
            int installed = 0;
            if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
               installed = 1;
            }

            // Download-style detail clicks report operation 13, while jumps report 9.
            QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 13, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
         }

         BusinessRequestController.handleJumpUrl(this.activity, BusinessFeedData.createBusinessFeedData(info), detailUrl, null);
         return;
      case 5:
         QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
         // detailActionType is always 5 here, since only that value reaches this branch.
         this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellRecommAction.detailActionType, info.mCellRecommAction.detailUrl);
         return;
      case 20:
         switch(info.mCellOperationInfo.actionType) {
         case 2:
            String downloadUrl = info.mCellOperationInfo.downloadUrl;
            if("outlink".equalsIgnoreCase(feedType)) {
               downloadUrl = downloadUrl + "&acttype=33";
            } else if("page_outlink".equalsIgnoreCase(feedType)) {
               downloadUrl = downloadUrl + "&acttype=29";
            } else if("app".equalsIgnoreCase(feedType)) {
               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 13, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            BusinessRequestController.handleJumpUrl(this.activity, BusinessFeedData.createBusinessFeedData(info), downloadUrl, null);
            return;
         case 5:
            QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 0, 0, false, false, null, null, 0L, false);
            // Here detailActionType is 20, the value that chose this branch, and it is passed on
            // together with detailUrl.
            this.activity.jumpToSpace(info.mCellUserInfo.getUser().uin, info.mFeedCommInfo.feedKey, info.mCellRecommAction.detailActionType, info.mCellRecommAction.detailUrl);
            return;
         case 22:
            if("app".equalsIgnoreCase(feedType)) {
               int installed;
               if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
                  installed = 1;
               } else {
                  installed = 0;
               }

               // This nested launch reports operation 9, while the top-level case 22 below reports
               // 13.
               QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 9, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
            }

            String launchUrl = info.mCellOperationInfo.actionUrl + "&auto_download=1";
            QzoneVideoRecommendActivity.launchAppClient(this.activity, launchUrl, 0, 0);
         }
         break;
      case 22:
         int installed;
         if(SystemTools.isAppInstalled(BaseApplicationImpl.getContext(), info.mCellOperationInfo.appId)) {
            installed = 1;
         } else {
            installed = 0;
         }

         // Unlike the nested case, this report is sent for every feed type, not only app feeds,
         // and the launch always follows.
         QZoneWriteOperationService.getInstance().reportAdvClick(info.mCellOperationInfo.recommCookie, 13, 0, position - 1, null, 22, installed, false, false, null, null, 0L, false);
         String appLaunchUrl = info.mCellOperationInfo.actionUrl + "&auto_download=1";
         QzoneVideoRecommendActivity.launchAppClient(this.activity, appLaunchUrl, 0, 0);
      }

   }
}
