/*
 * Runs a personal album screen that lists photos or videos, with an optional owner-info header,
 * cover header and action header above the list. The expected order is init, then initUI, then
 * loadData; requestData starts service calls whose answers return through the handle*Result and
 * update* callbacks. Slow work (album info, cover image, owner and social info) is posted as task
 * objects to named handler threads, and a finished cover drawable is brought back with
 * runOnUiThread. The shared state is mode (0 for browsing, 1 for editing), selectedItems,
 * socialInfo and the header views, which several callbacks read and rewrite.
 */
package com.syteria.album.ui.controller;

import NS_MOBILE_PHOTO.Album;
import NS_MOBILE_PHOTO.get_faces_rsp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.QZoneVideoService;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.album.ui.activity.PhotoListHelper;
import com.syteria.album.ui.activity.QZoneAlbumVisitorsActivity;
import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.album.ui.activity.QZonePersonalPhotoListCoverFaceAdapter;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter;
import com.syteria.album.ui.adapter.QzoneVideoListAdapter;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.ActionSheetDialog;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.QZLog;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;
import com.syteria.util.ToolUtils;
import com.syteria.util.ViewUtils;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.AvatarImageView;
import com.syteria.proxy.albumcomponent.ui.widget.HorizontalListView;
import com.tencent.component.network.utils.PlatformUtil;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.widget.IconPopupWindow;
import com.tencent.widget.AbsListView;

import cooperation.qzone.QZoneVipInfoManager;
import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.DbCacheData;
import cooperation.qzone.model.PhotoParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AlbumInfoLoadTask;
import unnamed.PopupPrimaryItemListener;
import unnamed.PopupSecondaryItemListener;
import unnamed.ActionSheetClickListener;
import unnamed.AlbumCreatedClickListener;
import unnamed.ViewerFaceItemClickListener;
import unnamed.SocialInfoLoadTask;
import unnamed.VisitorsClickListener;
import unnamed.FaceRowClickListener;
import unnamed.LikeClickListener;
import unnamed.CoverImageLoadTask;
import unnamed.VideoItemClickListener;
import unnamed.CoverDrawableUiTask;
import unnamed.AlbumOwnerLoadTask;
import unnamed.ImageViewClickListener;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.OwnerInfoClickListener;
import unnamed.OwnerInfoLoadTask;
import unnamed.CoverClickListener;
import unnamed.CoverLoadTask;
import unnamed.LoadMoreClickListener;
import unnamed.ShareButtonClickListener;
import unnamed.HeaderActionListener;

/**
 * Most fields used here (mode, photos, albumId, ownerUin, albumService, the face views and so on)
 * are inherited from BasePhotoModelController. The static access* methods are bridges into private
 * members for code outside this class, such as the listener and task objects built with this
 * controller.
 */
public class ViewerModelController extends BasePhotoModelController {

   /**
    * The public action ids are this base plus 1, 2 and 3.
    */
   private static final int ACTION_ID_BASE = 200;

   public static final int ACTION_ID_VISIT = 201;

   /**
    * Same value as the literal id set on the first action sheet button in showActionSheet.
    */
   public static final int ACTION_ID_PRIMARY = 202;

   /**
    * Same value as the literal id set on the second action sheet button in showActionSheet.
    */
   public static final int ACTION_ID_SECONDARY = 203;

   /**
    * Share button that initTitleBar creates only for a non-guest with a header outside owner-info
    * mode; the edit mode methods hide it and show it again.
    */
   private TextView extraTextView;

   /** The list header that shows the album's blurred cover (built by initCoverHeader). */
   public View coverHeaderView;

   /** The last blurred cover drawable shown, reused while the cover url stays the same. */
   public Drawable blurredCover;

   /**
    * Replaced by a new dialog on every showActionSheet call, and null until the first one.
    */
   private ActionSheetDialog actionSheetDialog;

   /**
    * Returns the dialog built most recently by showActionSheet, or null if none has been built
    * yet.
    */
   public static ActionSheetDialog accessActionSheetDialog(ViewerModelController controller) {
      return controller.actionSheetDialog;
   }

   /**
    * Bridge to startEditAlbum, which starts the edit screen with request code 1.
    */
   public static void accessStartEditAlbum(ViewerModelController controller) {
      controller.startEditAlbum();
   }

   /**
    * Bridge usable from a background task, because showCoverDrawable moves the drawable to the UI
    * thread itself.
    */
   public static void accessShowCoverDrawable(ViewerModelController controller, Drawable drawable) {
      controller.showCoverDrawable(drawable);
   }

   public static void accessOpenPictureViewer(ViewerModelController controller, QZoneBasePhotoAdapter.ImageViewTag tag) {
      controller.openPictureViewer(tag);
   }

   public static void accessOpenVideoDetail(ViewerModelController controller, QzoneVideoListAdapter.VideoViewTag tag) {
      controller.openVideoDetail(tag);
   }

   /**
    * Bridge to onVideoItemSelected, which acts only while the controller is in edit mode.
    */
   public static void accessOnVideoItemSelected(ViewerModelController controller, QzoneVideoListAdapter.VideoViewTag tag, List list) {
      controller.onVideoItemSelected(tag, list);
   }

   public static void accessOpenVisitors(ViewerModelController controller) {
      controller.openVisitors();
   }

   public static void accessResetFaceViews(ViewerModelController controller) {
      controller.resetFaceViews();
   }

   public static void accessToggleFaceList(ViewerModelController controller) {
      controller.toggleFaceList();
   }

   public static void accessShowBlurredCover(ViewerModelController controller) {
      controller.showBlurredCover();
   }

   public static void accessToggleLike(ViewerModelController controller) {
      controller.toggleLike();
   }

   public static void accessDeletePhotos(ViewerModelController controller) {
      controller.deletePhotos();
   }

   public static void accessDeleteVideos(ViewerModelController controller) {
      controller.deleteVideos();
   }

   public ViewerModelController(Context context, BaseActivity baseActivity) {
      super(context, baseActivity);
   }

   @Override
   public void init(Intent intent) {
      this.parseIntent(intent);
      this.initDimensions();
      this.initParams();
   }

   @Override
   public void initUI() {
      // The content view has to be set first, because the title bar and list setup below find
      // their views in this layout.
      this.activity.setContentView(2130904259);
      this.initTitleBar();
      this.initListView();
      this.viewBinder.attach(this.activity);
   }

   @Override
   public void loadData() {
      if(this.isOwnerInfoMode()) {
         this.refreshData();
      } else {
         this.loadAlbumInfo(true);
      }

      this.updateListPadding();
      this.showLoadingView();
   }

   @Override
   public void onPause() {
      this.isPaused = true;
      ToolUtils.hideSoftInput(this.context, this.activity.getWindow().peekDecorView());
   }

   @Override
   public void onDestroy() {
      if(this.shareMenu != null) {
         this.shareMenu.release();
      }

   }

   @Override
   public void onRelease() {
      if(this.pendingRequest != null) {
         this.pendingRequest = null;
      }

   }

   @Override
   public void loadAlbumInfo(boolean forceRefresh) {
      QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new AlbumInfoLoadTask(this, forceRefresh));
   }

   @Override
   protected void initEditBar() {
      this.editBar = (LinearLayout)this.activity.findViewById(2131301521);
      this.moveButton = (TextView)this.activity.findViewById(2131301522);
      this.moveButton.setOnClickListener(this);
      this.moveButton.setEnabled(false);
      this.deleteButton = (TextView)this.activity.findViewById(2131301524);
      this.deleteButton.setOnClickListener(this);
      this.deleteButton.setEnabled(false);
      this.extraActionButton = (TextView)this.activity.findViewById(2131301523);
      this.extraActionButton.setOnClickListener(this);
      this.extraActionButton.setEnabled(false);
      this.extraActionButton.setVisibility(View.GONE);
      super.initEditBar();
   }

   @Override
   protected void initListView() {
      super.initListView();
      this.setPhotoAdapter(QZoneAlbumUtil.createPhotoAdapter(this.albumType, (PhotoListHelper)this.activity, this.isGuestMode()));
      ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).setOnClickImageViewListener(this.imageClickListener);
      if(this.getPhotoAdapter() instanceof QzoneVideoListAdapter) {
         this.getListView().setOnItemClickListener(new VideoItemClickListener(this));
      }

      // Enables the activity's list header and, for video albums, builds the old-video hint once.
      this.setupHeaderExtras(true);
      if(this.hasHeader()) {
         if(this.isOwnerInfoMode()) {
            this.initOwnerHeader();
         } else if(this.isVideoAlbum()) {
            if(!this.isGuestMode()) {
               this.actionHeaderView = this.activity.getLayoutInflater().inflate(2130904260, null);
               this.initActionHeader(this.actionHeaderView);
               this.getListView().getRefreshableView().addHeader(this.actionHeaderView);
            }
         } else {
            this.initCoverHeader();
            if(!this.isGuestMode()) {
               this.actionHeaderView = this.activity.getLayoutInflater().inflate(2130904260, null);
               this.initActionHeader(this.actionHeaderView);
               this.getListView().getRefreshableView().addHeader(this.actionHeaderView);
            }
         }
      }

      // The list background view may be absent, and then no background is set.
      View backgroundView = this.getListBackgroundView();
      if(backgroundView != null) {
         backgroundView.setBackgroundResource(2130842250);
      }

      this.getListView().getRefreshableView().setAdapter(this.getPhotoAdapter());
      this.getListView().setSupportPullUp(true);
      this.setupListView();
   }

   /**
    * Builds a stand-alone feed item from the tapped video so the generic detail page can show it.
    * The same URL string fills the video, origin and play URLs, and play_type 1 maps to videoType
    * 3 while any other value maps to 2. An owner gets their own login nickname and a permission
    * mask of 1; a guest gets the cached owner nickname or an empty string.
    */
   private void openVideoDetail(QzoneVideoListAdapter.VideoViewTag tag) {
      BusinessFeedData feedData = new BusinessFeedData();
      VideoInfo videoInfo = new VideoInfo();
      String videoUrls = tag.video.getVideoUrls(this.activity);
      videoInfo.videoUrl = videoUrls;
      videoInfo.originUrl = videoUrls;
      videoInfo.playUrl = videoUrls;
      videoInfo.videoTime = tag.video.play_time;
      if(tag.video.play_type == 1) {
         videoInfo.videoType = 3;
      } else {
         videoInfo.videoType = 2;
      }

      videoInfo.sourceType = 3;
      // Cover request sized to 160dp on each side, converted to pixels for the current screen.
      PictureUrl coverUrl = new PictureUrl(tag.video.getCover(1), ViewUtils.dpToPx(160.0F), ViewUtils.dpToPx(160.0F));
      videoInfo.coverUrl = coverUrl;
      videoInfo.bigUrl = coverUrl;
      videoInfo.currentUrl = coverUrl;
      feedData.setVideoInfo(videoInfo);
      CellFeedCommInfo commInfo = new CellFeedCommInfo();
      // Multiplies by 1000, treating the video timestamp as seconds and giving milliseconds:
      // 1,500,000,000 becomes 1,500,000,000,000.
      commInfo.time = tag.video.timestamp * 1000L;
      feedData.setCommInfo(commInfo);
      // The returned array is read at index 0 (VIP level) and index 1 (VIP type) below, so it
      // needs at least two entries.
      int[] vipInfo = QZoneVipInfoManager.getInstance().getVipInfo(this.ownerUin.toString());
      BusinessUserInfoData userInfo = QzoneFriendService.getInstance().getCachedUserInfo(this.ownerUin.longValue());
      User user = new User();
      user.uin = this.ownerUin;
      if(!this.isGuestMode()) {
         user.nickName = LoginData.getInstance().getNickName("");
         CellPermissionInfo permissionInfo = new CellPermissionInfo();
         permissionInfo.permissionMask = 1;
         feedData.setPermissionInfo(permissionInfo);
      } else {
         String nickName;
         if(userInfo != null) {
            nickName = userInfo.nickName;
         } else {
            nickName = "";
         }

         user.nickName = nickName;
      }

      user.vipLevel = vipInfo[0];
      user.vipType = vipInfo[1];
      feedData.setUser(user);
      JumpDetailUtil.startFakeDetail(this.activity, this.ownerUin.longValue(), 311, tag.video.tid, tag.video.vid, this.albumId, feedData);
   }

   /**
    * Fills the avatar and nickname at once from fields already held. The gender, astro and city
    * views are kept in fields because updateOwnerInfo fills them later. The load task is posted
    * last, so these fields are set before it runs.
    */
   private void initOwnerHeader() {
      this.ownerHeaderView = this.activity.getLayoutInflater().inflate(2130904263, null);
      this.getListView().getRefreshableView().addHeader(this.ownerHeaderView);
      this.ownerHeaderView.setOnClickListener(new OwnerInfoClickListener(this));
      ((AvatarImageView)this.ownerHeaderView.findViewById(2131301547)).loadAvatar(this.ownerAvatar);
      ((TextView)this.ownerHeaderView.findViewById(2131301549)).setText(this.ownerNickname);
      this.genderView = (TextView)this.ownerHeaderView.findViewById(2131301550);
      this.astroView = (TextView)this.ownerHeaderView.findViewById(2131301551);
      this.cityView = (TextView)this.ownerHeaderView.findViewById(2131301552);
      this.ownerExtraView = (TextView)this.ownerHeaderView.findViewById(2131301548);
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new OwnerInfoLoadTask(this));
   }

   private void initCoverHeader() {
      this.coverHeaderView = this.activity.getLayoutInflater().inflate(2130904261, null);
      this.getListView().getRefreshableView().addHeader(this.coverHeaderView);
      // cover height follows a 16:9 ratio of the screen width
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, (int)(BaseConfig.getScreenWidth() * 9 / 16.0F));
      this.coverHeaderView.setLayoutParams(layoutParams);
      // Only the owner gets default and failure images and a click handler on the cover; a guest's
      // cover is not clickable.
      if(!this.isGuestMode()) {
         AsyncImageView coverView = (AsyncImageView)this.coverHeaderView.findViewById(2131296340);
         coverView.setDefaultImage(2130841227);
         coverView.setFailImage(2130841227);
         coverView.setOnClickListener(new CoverClickListener(this));
      }

      // CoverLoadTask runs on the normal handler thread after the header is in the list.
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new CoverLoadTask(this));
   }

   /**
    * A null header view is ignored. For video albums the button text is replaced; the button is
    * left GONE once setup finishes.
    */
   private void initActionHeader(View headerView) {
      if(headerView != null) {
         Button button = (Button)headerView.findViewById(2131301526);
         if(this.isVideoAlbum()) {
            button.setText(2131365213);
            button.setVisibility(View.GONE);
         }

         if(button != null) {
            button.setOnClickListener(new LoadMoreClickListener(this));
         }

         button.setVisibility(View.GONE);
      }
   }

   @Override
   protected void initTitleBar() {
      super.initTitleBar();
      if(this.hasHeader() && !this.isOwnerInfoMode()) {
         int buttonTextId;
         this.getRightButton().setVisibility(View.VISIBLE);
         if(this.isGuestMode()) {
            buttonTextId = 2131365504;
         } else {
            buttonTextId = 2131365532;
         }

         if(!this.isGuestMode()) {
            TextView rightButton = this.getRightButton();
            ViewGroup titleBar = this.getTitleBar();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Rule 0 is RelativeLayout.LEFT_OF, tied to the right button's id; rule 15 on the next
            // line is CENTER_VERTICAL.
            layoutParams.addRule(0, rightButton.getId());
            layoutParams.addRule(15);
            layoutParams.rightMargin = this.obtainResources().getDimensionPixelSize(2131493499);
            this.extraTextView = new TextView(this.activity);
            this.extraTextView.setBackgroundResource(2130840916);
            this.extraTextView.setOnClickListener(new ShareButtonClickListener(this));
            titleBar.addView(this.extraTextView, layoutParams);
         }

         this.addButton(buttonTextId, new HeaderActionListener(this), true);
         // The right button's text is cleared so that only the icon background shows.
         this.getRightButton().setText("");
         this.getRightButton().setBackgroundResource(2130840915);
      }

      if(this.isVideoAlbum()) {
         this.getRightButton().setVisibility(View.INVISIBLE);
      }

   }

   @Override
   public boolean onBackPressed() {
      if(this.mode == 1 && !this.directEditMode) {
         this.exitEditMode();
      } else {
         this.exit(false);
      }

      return true;
   }

   /**
    * Builds a new popup on every call. Owner-only items are the primary item for photo albums and
    * the secondary item when the adapter has rows, with text that depends on the album type. The
    * last item is added for everyone, with no listener. The share menu is prepared before the
    * popup is shown.
    */
   public void showPopupMenu(View anchor, int offset) {
      this.popupWindow = new IconPopupWindow(this.context);
      if(!this.isGuestMode()) {
         if(!this.isVideoAlbum()) {
            this.popupWindow.addItem(2131365501, new PopupPrimaryItemListener(this));
         }

         if(this.getPhotoAdapter() != null && !this.getPhotoAdapter().isEmpty()) {
            int itemTextId;
            if(this.isVideoAlbum()) {
               itemTextId = 2131365502;
            } else {
               itemTextId = 2131365503;
            }

            this.popupWindow.addItem(itemTextId, new PopupSecondaryItemListener(this));
         }
      }

      this.popupWindow.addItem(2131365736, null);
      this.initShareMenu();
      this.popupWindow.show(anchor, offset);
   }

   /**
    * Uses the same item rules as showPopupMenu, but both buttons share actionSheetClickListener,
    * so the ids 202 and 203 are what tell them apart.
    */
   public void showActionSheet() {
      this.actionSheetDialog = new ActionSheetDialog(this.activity, 2131558953);
      if(!this.isGuestMode()) {
         if(!this.isVideoAlbum()) {
            this.actionSheetDialog.addButton(2131365501, 0, this.actionSheetClickListener).setId(202);
         }

         if(this.getPhotoAdapter() != null && !this.getPhotoAdapter().isEmpty()) {
            int itemTextId;
            if(this.isVideoAlbum()) {
               itemTextId = 2131365502;
            } else {
               itemTextId = 2131365503;
            }

            this.actionSheetDialog.addButton(itemTextId, 0, this.actionSheetClickListener).setId(203);
         }
      }

      this.initShareMenu();
      this.actionSheetDialog.show();
   }

   @Override
   public void initShareMenu() {
      if(this.shareMenu == null) {
         this.shareMenu = new ShareMenu(this.context, this.activity, this.albumType, this.albumShareInfo, this.albumId, this.shareReferer);
      } else {
         this.shareMenu.refresh();
      }

      this.shareMenu.setAnchor(this.shareMenuAnchor);
   }

   @Override
   public void enterEditMode() {
      this.mode = 1;
      if(this.isVideoAlbum()) {
         ClickReport.report("", "", "", new int[]{354, 1});
         this.maxSelectCount = 3;
         this.oldVideoHintView.setVisibility(View.GONE);
      } else {
         this.maxSelectCount = 50;
      }

      ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).setEditMode(true);
      this.setHeaderVisible(this.actionHeaderView, false);
      this.setHeaderVisible(this.coverHeaderView, false);
      if(this.selectedItems == null) {
         this.selectedItems = new ArrayList<>();
      } else {
         this.selectedItems.clear();
         if(this.getPhotoAdapter() != null) {
            ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).clearSelection();
         }
      }

      this.refreshTitle();
      // In select mode the back button stays visible and the right button is hidden instead.
      if(this.getBackButton() != null && !this.isSelectMode) {
         this.getBackButton().setVisibility(View.GONE);
      }

      if(this.getRightButton() != null) {
         this.getRightButton().setText(this.getEditTitle());
         this.getRightButton().setBackgroundResource(0);
         this.extraTextView.setVisibility(View.GONE);
         if(this.isSelectMode) {
            this.getRightButton().setVisibility(View.GONE);
         }
      }

      if(this.editBar == null) {
         this.initEditBar();
      }

      // Moving between albums applies only to photos, so the move button is hidden for video
      // albums.
      if(this.moveButton != null) {
         this.moveButton.setEnabled(false);
         if(this.isVideoAlbum()) {
            this.moveButton.setVisibility(View.GONE);
         } else {
            this.moveButton.setVisibility(View.VISIBLE);
         }
      }

      if(this.deleteButton != null) {
         this.deleteButton.setEnabled(false);
      }

      if(this.extraActionButton != null) {
         this.extraActionButton.setEnabled(false);
      }

      this.editBar.setVisibility(View.VISIBLE);
      this.updateListPadding();
   }

   @Override
   public void exitEditMode() {
      this.mode = 0;
      this.directEditMode = false;
      if(this.getPhotoAdapter() != null) {
         ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).setEditMode(false);
      }

      this.setHeaderVisible(this.coverHeaderView, true);
      this.setHeaderVisible(this.actionHeaderView, true);
      this.refreshTitle();
      if(this.getBackButton() != null) {
         this.getBackButton().setVisibility(View.VISIBLE);
      }

      if(this.getRightButton() != null) {
         this.getRightButton().setText("");
         this.getRightButton().setBackgroundResource(2130840915);
         this.extraTextView.setVisibility(View.VISIBLE);
      }

      if(this.editBar != null) {
         this.editBar.setVisibility(View.GONE);
         this.updateListPadding();
      }

      if(this.selectedItems != null && this.selectedItems.size() > 0) {
         this.selectedItems.clear();
      }

      this.updateOldVideoHint();
      if(this.getPhotoAdapter() != null) {
         ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).setSelectMode(this.isSelectMode);
         QZLog.info("BasePhotoModelController", "handleLoadDataResult|mPhotos size:" + this.photos.size());
         List groups = ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).buildPhotoGroups(this.photos);
         if(groups != null) {
            this.photoGroups = groups;
         }

         this.refreshAdapter(this.getPhotoAdapter());
      }

   }

   @Override
   public void updateOldVideoHint() {
      if(this.oldVideoHintView != null) {
         if(this.isVideoAlbum() && LocalConfig.getBoolean("key_show_old_video_hint", true) && this.mode != 1) {
            this.oldVideoHintView.setVisibility(View.VISIBLE);
         } else {
            this.oldVideoHintView.setVisibility(View.GONE);
         }
      }

   }

   @Override
   public void setHeaderVisible(View headerView, boolean visible) {
      if(headerView != null) {
         // On SDK 14 and above the header is removed from the list and added back; below 14 the
         // view's visibility is toggled instead.
         if(PlatformUtil.getSdkVersion() >= 14) {
            if(!visible) {
               this.getListView().getRefreshableView().removeHeaderView(headerView);
            } else {
               this.getListView().getRefreshableView().addHeader(headerView);
            }
         } else if(!visible) {
            ViewUtils.setVisible(headerView, false);
         } else {
            ViewUtils.setVisible(headerView, true);
         }

      }
   }

   private void startEditAlbum() {
      Intent intent = IntentFactory.createEditAlbumIntent(this.activity, this.albumId, "");
      this.activity.startActivityForResult(intent, 1);
   }

   @Override
   protected void initDimensions() {
      super.initDimensions();
      Resources resources = this.obtainResources();
      if(resources != null) {
         this.photoSpacing = resources.getDimensionPixelSize(2131494054);
      }

   }

   @Override
   public boolean setupHeaderExtras(boolean enabled) {
      ((QZonePersonalPhotoListActivity)this.activity).setListHeaderEnabled(enabled);
      if(this.oldVideoHintView == null && this.isVideoAlbum()) {
         this.oldVideoHintView = new LinearLayout(this.activity);
         this.oldVideoHintView.setOrientation(1);
         this.oldVideoHintView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
         this.activity.getLayoutInflater().inflate(2130904345, this.oldVideoHintView);
         this.oldVideoHintView.setVisibility(View.GONE);
         if(((QZonePersonalPhotoListActivity)this.activity).getHeaderContainer() != null) {
            ((QZonePersonalPhotoListActivity)this.activity).getHeaderContainer().addView(this.oldVideoHintView, 0);
         }
      }

      return true;
   }

   @Override
   public void requestData() {
      if(this.albumService != null) {
         if(this.listType == 0) {
            // requestBusiParams is set only here, so outside select mode it keeps any earlier
            // value, and getPhotoList receives null parameters.
            if(this.isSelectMode && this.busiParams != null) {
               this.busiParams.put(2, "1");
               this.requestBusiParams = this.busiParams;
            }

            if(!this.isVideoAlbum()) {
               this.albumService.getPhotoList(this.ownerUin.longValue(), this.albumId, this.albumAnswer, null, this.hostUin, this.isSelectMode?this.requestBusiParams:null, this.albumType, this.getUiHandler(), this.attachInfo);
            } else {
               QZoneVideoService.getInstance().getVideoList(this.ownerUin.longValue(), this.getUiHandler());
            }

            if(this.isOwnerInfoMode()) {
               this.userInfoService.getUserInfo(this.hostUin, this.getUiHandler());
            } else {
               this.albumService.getAlbumSocialInfo(this.getUiHandler(), this.albumId, this.albumName, this.ownerUin.longValue());
            }
         } else {
            this.albumService.requestAlbumData(this.ownerUin.longValue(), this.getUiHandler());
         }
      }

   }

   @Override
   public void startSorting(HashMap busiParam) {
      Intent intent = IntentFactory.createPersonalPhotoListIntent(this.context, this.albumId, this.ownerUin, this.albumName, this.albumCoverUrl, 1, this.albumType);
      intent.putExtra("key_album_is_sorting_model", true);
      intent.putExtra("key_album_sorting_model_busi_param", busiParam);
      this.activity.startActivityForResult(intent, 3);
   }

   @Override
   public void handleLoadMoreResult(QZoneResult result) {
      this.hideLoadingView();
      if(result == null) {
         QZLog.info("QZLog", "BasePhotoModelController\t result is null");
      } else {
         this.handleCommonResult(result);
         QZLog.info("QZLog", "BasePhotoModelController\t " + result.isSuccess());
         if(result.isSuccess()) {
            this.showFooterError(this.buildVideoHasMoreKey(this.ownerUin.longValue()), result.hasMore());
         } else {
            this.getListView().showLoadError(this.getString2(2131365129), result.getMessage());
            this.setFooterState(this.getFooterStatus());
         }

         this.updateOldVideoHint();
      }

   }

   @Override
   public void handleLoadDataResult(QZoneResult result) {
      this.hideLoadingView();
      if(result == null) {
         this.showEmptyView();
         this.setEmptyText(2131365486);
         QZLog.info("QZLog", "BasePhotoModelController\t result is null");
      } else {
         this.handleCommonResult(result);
         QZLog.info("QZLog", "BasePhotoModelController\t " + result.isSuccess());
         if(result.isSuccess()) {
            if(result.getTotal() == 0L) {
               this.showEmptyView();
               if(!this.isGuestMode()) {
                  this.setEmptyText(2131365525);
                  this.setEmptyButtonText(2131365213);
                  this.getEmptyButton().setOnClickListener(new AlbumCreatedClickListener(this));
                  this.showEmptyButton();
               } else {
                  this.setEmptyText(2131365526);
               }
            }

            this.showFooterError(this.buildVideoHasMoreKey(this.ownerUin.longValue()), result.hasMore());
         } else {
            this.showEmptyView();
            this.setEmptyText(2131365486);
            this.getListView().showLoadError(this.getString2(2131365129), result.getMessage());
            this.setFooterState(this.getFooterStatus());
         }

         this.updateOldVideoHint();
      }

   }

   @Override
   public void handleAlbumFacesInfoResult(QZoneResult result) {
      QZoneResult.DataPack dataPack = (QZoneResult.DataPack)result.getData();
      if(dataPack != null) {
         get_faces_rsp response = (get_faces_rsp)dataPack.get("response");
         if(response != null && response.facelist != null) {
            Boolean getMore = (Boolean)dataPack.get("getMore");
            ArrayList faceList = new ArrayList<>();
            int size = response.facelist.size();
            QZLog.info("BasePhotoModelController", "handleAlbumFacesInfoResult: response.facelist.size() = " + size);

            ArrayList faces;
            for(int index = 0; index < size; ++index) {
               faces = (ArrayList)response.facelist.get(String.valueOf(index));
               if(faces != null) {
                  faceList.addAll(faces);
               }
            }

            QZLog.info("BasePhotoModelController", "handleAlbumFacesInfoResult: faceList.size() = " + faceList.size());
            int messageId;
            if(getMore.booleanValue()) {
               messageId = 1000071;
            } else {
               messageId = 1000044;
            }

            this.getUiHandler().removeMessages(messageId);
            if(!faceList.isEmpty() || getMore.booleanValue()) {
               QZonePersonalPhotoListCoverFaceAdapter faceAdapter;
               if(getMore.booleanValue()) {
                  faceAdapter = (QZonePersonalPhotoListCoverFaceAdapter)this.faceListView.getListAdapter();
                  faceAdapter.addData(faceList);
               } else {
                  faceAdapter = new QZonePersonalPhotoListCoverFaceAdapter(this.activity, faceList);
                  this.faceListView.setAdapter(faceAdapter);
               }

               // toggleFaceList asks for 30 faces per page, so a full page means more may follow:
               // 30 faces sets hasMore, 12 does not.
               faceAdapter.setHasMore(faceList.size() >= 30);
               this.faceCount = faceAdapter.getCount();
               faceAdapter.notifyDataSetChanged();
               this.faceListView.setOnItemClickListener(new ViewerFaceItemClickListener(this, faceAdapter));
               // Only the first page swaps the hint and description for the face strip; later
               // pages just grow the list.
               if(!getMore.booleanValue()) {
                  this.faceHintView.setVisibility(View.GONE);
                  this.albumDescView.setVisibility(View.GONE);
                  this.faceListView.setVisibility(View.VISIBLE);
               }

            } else {
               // An empty first page is passed to the UI handler as a message.
               this.getUiHandler().sendEmptyMessage(1000044);
            }
         }

      }
   }

   @Override
   public void updateOwnerInfo(BusinessUserInfoData userInfo) {
      if(userInfo != null && this.ownerHeaderView != null) {
         String gender = null;
         switch(userInfo.gender) {
         case 0:
            gender = "\u5973";
            break;
         case 1:
            gender = "\u7537";
         }

         if(gender == null) {
            this.genderView.setVisibility(View.GONE);
         } else {
            this.genderView.setVisibility(View.VISIBLE);
            this.genderView.setText(gender);
         }

         String astro = userInfo.astro;
         if(TextUtils.isEmpty(astro)) {
            this.astroView.setVisibility(View.GONE);
         } else {
            this.astroView.setVisibility(View.VISIBLE);
            this.astroView.setText(astro);
         }

         String city = userInfo.city;
         if(TextUtils.isEmpty(city)) {
            this.cityView.setVisibility(View.GONE);
         } else {
            this.cityView.setVisibility(View.VISIBLE);
            this.cityView.setText(city);
         }

      }
   }

   @Override
   public void showNoFaceHint() {
      if(this.noFaceData) {
         this.faceHintView.setText(2131365543);
         this.faceListView.setVisibility(View.GONE);
         this.faceHintView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void loadSocialInfo() {
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SocialInfoLoadTask(this));
   }

   @Override
   public void updateSocialInfo(AlbumSocialInfoCacheData socialInfo) {
      if(socialInfo != null && this.coverHeaderView != null) {
         this.socialInfo = socialInfo;
         this.hasAlbumDesc = !TextUtils.isEmpty(socialInfo.albumdesc);
         if(this.hasAlbumDesc) {
            this.showBlurredCover();
         } else {
            this.showNormalCover();
         }

         ((TextView)this.coverHeaderView.findViewById(2131301535)).setText(String.valueOf(socialInfo.albumVisitNum));
         View visitorsView = this.coverHeaderView.findViewById(2131301533);
         View.OnClickListener visitorsListener;
         if(socialInfo.albumVisitNum > 0) {
            visitorsListener = this.visitorsClickListener;
         } else {
            visitorsListener = null;
         }

         visitorsView.setOnClickListener(visitorsListener);
         this.albumDescView = (TextView)this.coverHeaderView.findViewById(2131301530);
         if(!this.hasAlbumDesc) {
            this.albumDescView.setVisibility(View.INVISIBLE);
         } else {
            this.albumDescView.setVisibility(View.VISIBLE);
            this.albumDescView.setText(socialInfo.albumdesc);
         }

         this.coverHeaderView.findViewById(2131301536).setOnClickListener(this.likeClickListener);
         ((TextView)this.coverHeaderView.findViewById(2131301538)).setText(String.valueOf(socialInfo.albumLikeNum));
         ImageView likeIconView = (ImageView)this.coverHeaderView.findViewById(2131301537);
         View faceRowView = this.coverHeaderView.findViewById(2131301539);
         this.faceListView = (HorizontalListView)this.coverHeaderView.findViewById(2131301532);
         faceRowView.setOnClickListener(this.faceClickListener);
         this.faceIconView = (ImageView)faceRowView.findViewById(2131301540);
         this.faceCountView = (TextView)faceRowView.findViewById(2131301541);
         this.faceArrowView = (ImageView)faceRowView.findViewById(2131301542);
         this.faceHintView = (TextView)this.coverHeaderView.findViewById(2131301531);
         this.resetFaceViews();
         QZLog.info("BasePhotoModelController", "socialInfo.albumFaceNum=" + socialInfo.albumFaceNum);
         if(socialInfo.albumFaceNum > 0) {
            this.noFaceData = false;
            // The count is put into a format string from resources, so an album with 7 faces shows
            // that template filled with 7.
            this.faceCountText = String.format(this.obtainResources().getString(2131365541), new Object[]{Integer.valueOf(socialInfo.albumFaceNum)});
            this.faceCountView.setText(this.faceCountText);
            faceRowView.setVisibility(View.VISIBLE);
         } else {
            faceRowView.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Opens the visitors list with request code 4. The activity is told to prepare for a result
    * before the start.
    */
   private void openVisitors() {
      Intent intent = new Intent(this.context, QZoneAlbumVisitorsActivity.class);
      intent.putExtra("key_uin", this.ownerUin);
      intent.putExtra("key_album_id", this.albumId);
      intent.putExtra("key_album_name", this.albumName);
      intent.putExtra("key_appid", 4);
      QZonePersonalPhotoListActivity photoListActivity = (QZonePersonalPhotoListActivity)this.activity;
      photoListActivity.prepareForResult();
      this.activity.startActivityForResult(intent, 4);
   }

   /**
    * The face row opens the album's face strip (its first page of 30 faces is asked for; the answer
    * comes back through handleAlbumFacesInfoResult), or folds the strip when it is open.
    */
   private void toggleFaceList() {
      if(this.faceListView.getVisibility() == View.VISIBLE) {
         this.resetFaceViews();
      } else {
         com.syteria.face.service.QZoneFaceService.getInstance().requestFaces(this.albumId, null, 0, this.albumOwnerUin.longValue(), null, 0, 30, this.getUiHandler());
      }
   }

   /**
    * Collapses the face strip and hint. Without a description the plain cover comes back, because
    * the blurred cover is only used alongside a description. showNormalCover reads socialInfo, so
    * socialInfo must already be set.
    */
   private void resetFaceViews() {
      this.faceListView.setVisibility(View.GONE);
      this.faceHintView.setVisibility(View.GONE);
      if(this.hasAlbumDesc) {
         this.albumDescView.setVisibility(View.VISIBLE);
      } else {
         this.albumDescView.setVisibility(View.INVISIBLE);
         this.showNormalCover();
      }

   }

   /**
    * The change is shown before the server replies. The request asks for the opposite of the
    * current state; then the flag flips and the count moves by one, is saved to the cache and
    * redrawn. Example: not liked with 5 likes sends a like, sets isLiked true and shows 6. Nothing
    * happens while socialInfo is null.
    */
   private void toggleLike() {
      boolean liked = true;
      if(this.socialInfo != null) {
         QZoneWriteOperationService.getInstance().like(this.getUiHandler(), this.albumId, this.socialInfo.albumLikeKey, this.socialInfo.albumLikeKey, !this.socialInfo.isLiked, 4, null, false);
         // Equivalent to negating isLiked.
         this.socialInfo.isLiked = this.socialInfo.isLiked ? false : liked;
         if(this.socialInfo.isLiked) {
            ++this.socialInfo.albumLikeNum;
         } else {
            --this.socialInfo.albumLikeNum;
         }

         this.albumService.saveSocialInfo(this.socialInfo);
         this.updateSocialInfo(this.socialInfo);
      }

   }

   /**
    * Needs socialInfo to be set. The big cover goes through loadCoverImage, and the overlay view
    * is made visible.
    */
   private void showBlurredCover() {
      QZLog.info("BasePhotoModelController", "showBlurredCover|bigcoverUrl:" + this.socialInfo.bigCoverUrl);
      this.loadCoverImage(this.socialInfo.bigCoverUrl);
      this.coverHeaderView.findViewById(2131301527).setVisibility(View.VISIBLE);
   }

   /**
    * The big cover is set straight on the image view, and the overlay that showBlurredCover shows
    * is hidden.
    */
   private void showNormalCover() {
      AsyncImageView coverView = (AsyncImageView)this.coverHeaderView.findViewById(2131296340);
      coverView.setAsyncImage(this.socialInfo.bigCoverUrl);
      QZLog.info("BasePhotoModelController", "showNormalCover|bigcoverUrl:" + this.socialInfo.bigCoverUrl);
      this.coverHeaderView.findViewById(2131301527).setVisibility(View.GONE);
   }

   /**
    * An empty URL does nothing. extraText holds the last URL requested. When that URL comes in
    * again and blurredCover is non-null, the stored drawable is shown without a new load.
    * Otherwise the URL is recorded, the progress bar is shown, and CoverImageLoadTask is posted to
    * the real-time handler thread.
    */
   private void loadCoverImage(String coverUrl) {
      if(!TextUtils.isEmpty(coverUrl)) {
         // reuse the already loaded drawable when the cover has not changed
         if(coverUrl.equals(this.extraText) && this.blurredCover != null) {
            this.showCoverDrawable(this.blurredCover);
         } else {
            this.extraText = coverUrl;
            ProgressBar progressBar = (ProgressBar)this.coverHeaderView.findViewById(2131301528);
            progressBar.setVisibility(View.VISIBLE);
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new CoverImageLoadTask(this, coverUrl));
         }
      }

   }

   /**
    * Safe to call from a background thread, because the drawable is applied from a task run on the
    * UI thread.
    */
   private void showCoverDrawable(Drawable drawable) {
      this.activity.runOnUiThread(new CoverDrawableUiTask(this, drawable));
   }

   @Override
   public void handleOperationResult(QZoneResult result, int actionType) {
      this.dismissProgressDialog();
      if(result != null) {
         if(result.isSuccess()) {
            if(actionType == 1000056) {
               this.showToast(2131365536);
            } else if(actionType == 1000057) {
               this.showToast(2131365538);
            }

            if(this.selectedItems != null) {
               this.selectedItems.clear();
               this.refreshSelection();
            }
         } else if(!TextUtils.isEmpty(result.getMessage())) {
            this.showToastText(result.getMessage());
         } else if(actionType != 1000056 && actionType != 1000082) {
            if(actionType == 1000057) {
               this.showToast(2131365539);
            }
         } else {
            this.showToast(2131365537);
         }
      }

   }

   @Override
   public void handleShareResult(QZoneResult result) {
      this.shareMenu.handleResult(result);
   }

   /**
    * Any exception from dismissing is caught and printed, so it never reaches the result callback
    * that called this method.
    */
   void dismissProgressDialog() {
      try {
         if(this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void handleSetCoverResult(QZoneResult result) {
      this.coverSetter.onResult(result);
   }

   @Override
   public void loadAlbumOwner() {
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new AlbumOwnerLoadTask(this));
   }

   @Override
   public void movePhotosToAlbum(Intent data) {
      if(!this.isNetworkAvailable()) {
         ToastUtil.show(2131365401);
      } else if(data != null) {
         BusinessAlbumInfo albumInfo = (BusinessAlbumInfo)data.getParcelableExtra("key_selected_albuminfo");
         if(albumInfo != null) {
            String targetAlbumId = albumInfo.albumId;
            if(!TextUtils.isEmpty(targetAlbumId) && this.selectedItems != null) {
               ArrayList llocList = new ArrayList<>();
               for(DbCacheData item : (List<DbCacheData>)this.selectedItems) {
                  llocList.add(((PhotoCacheData)item).lloc);
               }

               this.albumService.movePhotos(this.getUiHandler(), this.albumId, targetAlbumId, llocList);
               this.showProgressDialog(this.getString2(2131365535));
            }
         }
      }

   }

   /**
    * The dialog is built once and reused afterwards. While it is already showing, the call does
    * nothing, and the new message is not applied.
    */
   public void showProgressDialog(String message) {
      if(this.progressDialog == null || !this.progressDialog.isShowing()) {
         if(this.progressDialog == null) {
            this.progressDialog = new Dialog(this.activity, 2131558659);
            this.progressDialog.setContentView(2130904285);
            this.progressTextView = (TextView)this.progressDialog.findViewById(2131296606);
            this.progressDialog.findViewById(2131301656).setVisibility(View.GONE);
            this.progressDialog.findViewById(2131296605).setVisibility(View.VISIBLE);
         }

         this.progressTextView.setText(message);
         this.progressDialog.show();
      }

   }

   @Override
   public void updateAlbumInfo(Album album) {
      if(album != null) {
         String newAlbumId = album.albumid;
         if(!TextUtils.isEmpty(newAlbumId) && newAlbumId.equals(this.albumId)) {
            this.albumName = album.name;
            this.albumPriv = album.priv;
            boolean typeChanged;
            if(this.albumType != album.type) {
               typeChanged = true;
            } else {
               typeChanged = false;
            }

            this.albumType = album.type;
            this.albumQuestion = album.question;
            this.albumAnswer = album.answer;
            this.albumCoverUrl = album.coverurl;
            QZLog.info("BasePhotoModelController", "mAlbumCover = " + this.albumCoverUrl);
            this.refreshTitle();
            if(this.albumDescView != null) {
               if(!TextUtils.isEmpty(album.desc)) {
                  this.albumDescView.setVisibility(View.VISIBLE);
                  this.albumDescView.setText(album.desc);
               } else {
                  // An empty description hides the view; a later non-empty one shows it again.
                  this.albumDescView.setVisibility(View.GONE);
               }
            }

            if(typeChanged) {
               this.setPhotoAdapter(QZoneAlbumUtil.createPhotoAdapter(this.albumType, (PhotoListHelper)this.activity, this.isGuestMode()));
               ((QZoneBasePhotoAdapter)this.getPhotoAdapter()).setOnClickImageViewListener(this.imageClickListener);
               this.getListView().getRefreshableView().setAdapter(this.getPhotoAdapter());
               this.albumService.updateAlbumType(this.ownerUin.longValue(), this.albumType);
               this.refreshData();
            }
         }
      }

   }

   @Override
   public boolean isImageSelected(NetImageInfo imageInfo) {
      return this.selectedImages.contains(imageInfo);
   }

   /**
    * Field initializers run after the superclass constructor returns. Each of these listeners is
    * built once per controller and shared by every header, dialog and adapter that uses it later.
    */
   private View.OnClickListener actionSheetClickListener = new ActionSheetClickListener(this);
   private View.OnClickListener visitorsClickListener = new VisitorsClickListener(this);
   private View.OnClickListener faceClickListener = new FaceRowClickListener(this);
   private View.OnClickListener likeClickListener = new LikeClickListener(this);
   private QZoneBasePhotoAdapter.OnClickImageViewListener imageClickListener = new ImageViewClickListener(this);

   /**
    * Only mode 1 (editing) reacts; the selection is updated and the list redrawn so the check
    * marks show.
    */
   private void onVideoItemSelected(QzoneVideoListAdapter.VideoViewTag tag, List selection) {
      if(this.mode == 1) {
         this.updateSelection(selection);
         if(this.getPhotoAdapter() != null) {
            this.getPhotoAdapter().notifyDataSetChanged();
         }
      }
   }

   /**
    * The viewer receives only the photos on screen, which collectVisibleImageViews gathers into
    * visiblePhotos. The start index is therefore counted from the first visible image: if that
    * image has position 12 and the tapped one 15, the viewer opens at 3. When the first view is
    * not a tagged image, the tapped position is used as it stands.
    */
   private void openPictureViewer(QZoneBasePhotoAdapter.ImageViewTag tag) {
      if(tag != null) {
         List visibleViews = this.collectVisibleImageViews();
         Integer position = tag.position;
         PhotoCacheData photo = (PhotoCacheData)tag.data;
         PhotoParam param = new PhotoParam();
         param.ownerUin = this.ownerUin;
         param.albumId = this.albumId;
         param.loadedCount = this.photos.size();
         param.albumPriv = this.albumPriv;
         // A total of 0 is treated as unknown, and the number of loaded photos is used instead.
         param.totalCount = this.totalPhotoCount == 0 ? this.photos.size() : this.totalPhotoCount;
         param.albumAnswer = this.albumAnswer;
         param.busiParams = this.requestBusiParams;
         AsyncMarkImageView firstView;
         int firstPosition;
         // positions are relative to the first visible image
         if(visibleViews != null && !visibleViews.isEmpty() && visibleViews.get(0) instanceof AsyncMarkImageView
               && (firstView = (AsyncMarkImageView)visibleViews.get(0)).getTag() instanceof QZoneBasePhotoAdapter.ImageViewTag) {
            firstPosition = ((QZoneBasePhotoAdapter.ImageViewTag)firstView.getTag()).position;
         } else {
            firstPosition = 0;
         }

         Integer relativePosition = position.intValue() - firstPosition;
         PictureViewerFactory.openViewer(this.activity, this.visiblePhotos, relativePosition.intValue(), param, 20121204, this.albumType);
      }
   }

   /**
    * Empties visiblePhotos, then walks the children from 0 to last visible minus first visible;
    * list children are counted from the first visible row, so rows 10 to 13 give children 0 to 3.
    * Rows whose tag is not a PhotoViewHolder, such as headers, are skipped. Every visible image
    * view is returned, but its photo joins visiblePhotos only when its data is non-null.
    */
   private List collectVisibleImageViews() {
      List imageViews = new ArrayList<>();
      if(this.getListView() != null && this.getListView().getRefreshableView() != null) {
         if(this.visiblePhotos.size() > 0) {
            this.visiblePhotos.clear();
         }

         int firstVisible = this.getListView().getRefreshableView().getFirstVisibleIndex();
         int lastOffset = this.getListView().getRefreshableView().getLastVisibleIndex() - firstVisible;
         for(int childIndex = 0; childIndex <= lastOffset; childIndex++) {
            View childAt = this.getListView().getRefreshableView().getChildAt(childIndex);
            if(childAt != null && childAt.getTag() != null
                  && childAt.getTag() instanceof QZoneBasePhotoAdapter.PhotoViewHolder) {
               QZoneBasePhotoAdapter.PhotoViewHolder holder = (QZoneBasePhotoAdapter.PhotoViewHolder)childAt.getTag();
               for(int viewIndex = 0; viewIndex < holder.photoViews.length; viewIndex++) {
                  AsyncMarkImageView imageView = holder.photoViews[viewIndex];
                  if(imageView != null && imageView.getVisibility() == View.VISIBLE) {
                     PhotoCacheData photo = (PhotoCacheData)((QZoneBasePhotoAdapter.ImageViewTag)imageView.getTag()).data;
                     if(photo != null) {
                        this.visiblePhotos.add(photo);
                     }

                     imageViews.add(imageView);
                  }
               }
            }
         }
      }

      return imageViews;
   }

   /**
    * Opens the album picker with request code 2 and passes the current album id.
    */
   @Override
   public void openAlbumPicker() {
      String title = this.getString2(2131365540);
      Intent intent = IntentFactory.createPersonalAlbumSelectIntent(this.context, title, 0);
      intent.putExtra("key_album_id", this.albumId);
      this.activity.startActivityForResult(intent, 2);
   }

   @Override
   public void onExtraAction() {}

   @Override
   public void confirmDelete() {
      int size;
      if(this.selectedItems != null) {
         size = this.selectedItems.size();
      } else {
         size = 0;
      }

      if(size > 0) {
         String message = String.format(this.obtainResources().getString(this.isVideoAlbum() ? 2131365329 : 2131365330), new Object[]{Integer.valueOf(size)});
         DialogUtil.createDialog(this.activity, 230).setTitle(this.getString2(2131365328)).setMessage(message)
               .setPositiveButton(this.getString2(2131365331), new DeleteConfirmListener(this)).setNegativeButton(this.getString2(2131365332), new DeleteCancelListener(this))
               .show();
      }
   }

   /**
    * Without a network connection only a toast is shown. Every selected item is cast to
    * VideoCacheData for its vid, the delete request goes to the video service, and a progress
    * dialog opens.
    */
   private void deleteVideos() {
      if(!this.isNetworkAvailable()) {
         ToastUtil.show(2131365401);
      } else if(this.selectedItems != null) {
         ArrayList vidList = new ArrayList<>();
         for(DbCacheData item : (List<DbCacheData>)this.selectedItems) {
            vidList.add(((VideoCacheData)item).vid);
         }

         QZoneVideoService.getInstance().deleteVideos(this.albumId, this.ownerUin.longValue(), vidList, this.getUiHandler());
         this.showProgressDialog(this.getString2(2131365534));
      }
   }

   /**
    * The photo form of deleteVideos, collecting each selected PhotoCacheData's lloc for the album
    * service.
    */
   private void deletePhotos() {
      if(!this.isNetworkAvailable()) {
         ToastUtil.show(2131365401);
      } else if(this.selectedItems != null) {
         ArrayList llocList = new ArrayList<>();
         for(DbCacheData item : (List<DbCacheData>)this.selectedItems) {
            llocList.add(((PhotoCacheData)item).lloc);
         }

         this.albumService.deletePhotos(this.getUiHandler(), this.albumId, llocList);
         this.showProgressDialog(this.getString2(2131365533));
      }
   }

   @Override
   public void onOldVideoHintClick(View view) {
      RDMEtraMsgCollector.getInstance().addViewClick(this.activity.className, view);
      ClickReport.report("", "", "", new int[]{354, 3});
      QZoneVideoUtils.openOldVideoHelp(this.activity, new Object[0]);
   }

   /**
    * For play_type 1 the URL is first offered to any app that plays "video/mp4" through
    * ACTION_VIEW. If that fails, for example because no app handles it, the in-app
    * QzoneAdaptVideoActivity plays it instead. Any other play_type goes straight to that activity.
    */
   public void openVideo(VideoCacheData video) {
      String videoUrls = video.getVideoUrls(this.activity);
      if(video.play_type == 1) {
         try {
            Uri uri = Uri.parse(videoUrls);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "video/mp4");
            this.activity.startActivity(intent);
         } catch (Exception e) {
            QZLog.info("BasePhotoModelController", "openVideoUrl|Old Video");
            Intent intent = new Intent(this.context, QzoneAdaptVideoActivity.class);
            intent.putExtra("videoUrl", videoUrls);
            this.activity.startActivity(intent);
         }
      } else {
         QZLog.info("BasePhotoModelController", "openVideoUrl|Old Video");
         Intent intent = new Intent(this.context, QzoneAdaptVideoActivity.class);
         intent.putExtra("videoUrl", videoUrls);
         this.activity.startActivity(intent);
      }
   }

   @Override
   public void startUploadPhoto(int sourceType) {
      if(QZoneCameraService.isCacheReady(this.activity)) {
         if(sourceType == 1) {
            ClickReport.reportWithRefer(4, "getPhotoList", new int[]{307, 4, 1});
         }

         String referPrefix = QZonePersonalAlbumActivity.referPrefix;
         // A non-empty prefix gets ".getPhotoList.localphoto" appended; an empty or null prefix is
         // passed on unchanged.
         String refer = !TextUtils.isEmpty(referPrefix) ? referPrefix + ".getPhotoList.localphoto" : referPrefix;
         Intent intent = IntentFactory.createUploadPhotoIntent(this.activity, 0, null, null, this.albumId, this.albumName, this.albumCoverUrl, refer);
         // No activity is started when the factory returns no intent.
         if(intent != null) {
            intent.putExtra("IsBack", true);
            intent.putExtra("photoactivity_key_type", sourceType);
            intent.putExtra("refer", "getPhotoList");
            intent.putExtra("display_like_dialog", true);
            this.activity.startActivity(intent);
         }
      }
   }
}
