/*
 * Shows a user's cached facade in a full-screen translucent dialog over the host activity. The
 * constructor inflates the layout and attaches listener objects, which call back through the
 * static accessors. Callers set the user id, and may set the visit and block flags, before calling
 * show. show compares the id with the logged-in uin to choose self or guest mode and reads that
 * user's cache from the facade service. It then renders the first view entry and posts a delayed
 * task, or, if the data or images are missing, clears the host window's full-screen flag and
 * dismisses.
 */
package com.syteria.Facade.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.syteria.Facade.QzoneFacadeInfoDownloadService;
import com.syteria.Facade.QzoneFacadeService;
import com.syteria.Facade.Region;
import com.syteria.Facade.model.FacadeCacheData;
import com.syteria.Facade.model.FacadeViewData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.BaseHandler;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.util.QZLog;

import unnamed.FixedJumpAction;
import unnamed.CancelListener;
import unnamed.AutoCloseTask;
import unnamed.ViewClickListener;
import com.syteria.R;

public class FacadeViewDialog extends Dialog {
   private Context context;
   private FacadeView facadeView;
   private ImageButton leftButton;
   private ImageButton rightButton;
   private QzoneFacadeService facadeService;
   /**
    * Compared with the logged-in uin in show. It stays 0 until setUserId, or setUserInfo with a
    * nonzero uin, supplies an id.
    */
   private long userId;
   private int state;
   private final String tag = FacadeViewDialog.class.getSimpleName();
   private String lastMessage;
   private FacadeCacheData cacheData;
   
   // Entry points for the listener classes in the unnamed package
   public static void accessClearFlagAndDismiss(FacadeViewDialog dialog) {
      dialog.clearFlagAndDismiss();
   }
   
   public static void accessFinishActivityAndDismiss(FacadeViewDialog dialog) {
      dialog.finishActivityAndDismiss();
   }
   
   /** The context the dialog was opened on: the screen that shows it. */
   public static Context getHostActivity(FacadeViewDialog dialog) {
      return dialog.context;
   }
   
   public FacadeViewDialog(Context context, int theme) {
      super(context, theme);
      this.context = context;
      this.initViews();
   }
   
   public FacadeViewDialog(Context context) {
      this(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
   }
   
   public void setUserId(long id) {
      this.userId = id;
   }
   
   /** Set once the viewer's visit record of this space was deleted: the facade no longer leads into it. */
   private boolean visitDeleted;
   /** Set when the host blocked the viewer: the facade no longer leads into the space either. */
   private boolean hostBlocked;
   
   /**
    * The combined flag is pushed at once, so a change made while the dialog is visible reaches the
    * view. renderFacade pushes it again when data is applied.
    */
   public void setVisitDeleted(boolean deleted) {
      this.visitDeleted = deleted;
      this.facadeView.setCanVisit(canVisit());
   }
   
   /** The host's latest user info: the facade shows that user (its uin when known). */
   public void setUserInfo(BusinessUserInfoData info) {
      if (info == null) {
         return;
      }
      // A uin of 0 counts as unknown. For example, with userId 123 and info.uin 0, the id stays
      // 123, but the block flag is still taken from info.
      if (info.uin != 0) {
         this.userId = info.uin;
      }
      this.hostBlocked = info.isReverseBlack;
      this.facadeView.setCanVisit(canVisit());
   }
   
   private boolean canVisit() {
      return !this.visitDeleted && !this.hostBlocked;
   }
   
   /** The page is going away: the dialog is closed so its window does not outlive the activity. */
   public void recycle() {
      if (this.isShowing()) {
         this.dismiss();
      }
      this.cacheData = null;
   }
   
   @Override
   public void show() {
      // The window is shown first and dismissed again right away when the cache cannot be used.
      super.show();
      // Equal ids select self mode. Any other id, including the default 0, takes the guest path
      // with that id's cache.
      if (this.userId == LoginData.getInstance().getUinLong())
         this.loadSelfFacade();
      else
         this.applyCacheData(this.facadeService.getCacheData(this.userId));
   }
   
   private View.OnClickListener clickListener = new ViewClickListener(this);
   
   /**
    * Runs from the constructor, so every view field is set before any setter or show uses it.
    */
   private void initViews() {
      facadeService = QzoneFacadeService.getInstance();
      this.setContentView(R.layout.qz_layout_facade_view_dialog);
      this.facadeView = (FacadeView) this.findViewById(R.id.facade_view_dialog);
      this.leftButton = (ImageButton) this.findViewById(R.id.skip_pic_button);
      this.rightButton = (ImageButton) this.findViewById(R.id.to_facade_home_button);
      
      this.facadeView.setJumpBySchemeAllow(true);
      this.facadeView.setFixedJump(new FixedJumpAction(this));
      
      this.facadeView.setOnClickListener(clickListener);
      this.leftButton.setOnClickListener(clickListener);
      this.rightButton.setOnClickListener(clickListener);
      
      this.setOnCancelListener(new CancelListener(this));
   }
   
   /**
    * Unlike the guest path, this does not check mFacadeViewDatas. A null list passes through to
    * renderFacade, which then sets no region or image.
    */
   private void loadSelfFacade() {
      this.cacheData = facadeService.getCacheData(userId);
      
      if (cacheData == null) {
         QZLog.d(tag, "get facadecachedata failed finish splash activity");
         clearFlagAndDismiss();
      } else if (QzoneFacadeInfoDownloadService.areImagesReady(cacheData.getImageWithoutAvatarUrls(),
            QzoneFacadeService.getInstance().getImageCache())) {
         this.showIfCacheReady(true);
      } else {
         clearFlagAndDismiss();
      }
   }
   
   /**
    * The parameter shadows the field. It is stored only after passing the null checks, so a failed
    * guest show leaves the previous cacheData in place.
    */
   private void applyCacheData(FacadeCacheData cacheData) {
      if (cacheData == null || cacheData.mFacadeViewDatas == null)
         this.clearFlagAndDismiss();
      else {
         this.cacheData = cacheData;
         if (QzoneFacadeInfoDownloadService.areImagesReady(
               this.cacheData.getImageWithoutAvatarUrls(),
               QzoneFacadeService.getInstance().getImageCache())) {
            this.showIfCacheReady(false);
         } else {
            this.clearFlagAndDismiss();
         }
      }
   }
   
   private void updateStyleImages() {
      // Styles 1 and 2 pick their button drawables. Any other value keeps the layout's images, but
      // the buttons are still made visible.
      if (this.cacheData.mFacadeStyle == 1) {
         this.leftButton.setImageResource(R.drawable.popup_skin_lastpo_left);
         this.rightButton.setImageResource(R.drawable.popup_skin_lastpo_right);
      } else if (this.cacheData.mFacadeStyle == 2) {
         this.leftButton.setImageResource(R.drawable.popup_skin_lastpo_left_style2);
         this.rightButton.setImageResource(R.drawable.popup_skin_lastpo_right_style2);
      }
      this.leftButton.setVisibility(View.VISIBLE);
      this.rightButton.setVisibility(View.VISIBLE);
   }
   
   private void renderFacade(boolean viewingSelf) {
      // The flag reaches the view here only when the list has a non-null first entry.
      this.applyVisitFlag(this.cacheData, canVisit());
      this.facadeView.setFacadeStyle(this.cacheData.mFacadeStyle);
      if (viewingSelf)
         this.facadeView.setModeAsViewSelf();
      else
         this.facadeView.setModeAsViewGuest();
      
      // Only entry 0 supplies the region and the image; later entries are not used.
      if (this.cacheData.mFacadeViewDatas != null
            && this.cacheData.mFacadeViewDatas.size() > 0) {
         this.facadeView.setRegion(Region.create(this.cacheData.mFacadeViewDatas.get(0).getRegionInfo(), this.context));
         String url = this.cacheData.mFacadeViewDatas.get(0).getImageInfo().url;
         int width = this.cacheData.mFacadeViewDatas.get(0).getImageInfo().width;
         int height = this.cacheData.mFacadeViewDatas.get(0).getImageInfo().height;
         this.facadeView.setFacadeImage(url, width, height);
      }
      
      // Each render creates its own handler and posts an AutoCloseTask 3000 ms later.
      BaseHandler handler = new BaseHandler();
      handler.postDelayed(new AutoCloseTask(this), 3000);
   }
   
   private void applyVisitFlag(FacadeCacheData cacheData, boolean can) {
      if (cacheData != null && cacheData.mFacadeViewDatas != null
            && cacheData.mFacadeViewDatas.size() != 0
            && cacheData.mFacadeViewDatas.get(0) != null) {
         this.facadeView.setCanVisit(can);
      }
   }
   
   /**
    * The facade view is made visible only after its data and the button images are set.
    */
   private void showIfCacheReady(boolean viewingSelf) {
      if (this.cacheData != null) {
         this.renderFacade(viewingSelf);
         this.updateStyleImages();
         this.facadeView.setVisibility(View.VISIBLE);
      }
   }
   
   private static final int DISPLAY_DELAY_MS = 3 * 1000;
   
   /**
    * The host is finished only when it is a QZoneUserHomeActivity. Any other host stays open and
    * only the dialog closes.
    */
   private void finishActivityAndDismiss() {
      if (this.context instanceof QZoneUserHomeActivity)
         ((QZoneUserHomeActivity) this.context).finish();
      if (this.isShowing())
         this.dismiss();
   }
   
   /**
    * The context is cast to Activity, so it must be one whenever this runs. The flag is cleared on
    * the host's window, not on the dialog's.
    */
   private void clearFlagAndDismiss() {
      ((android.app.Activity) this.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      if (this.isShowing())
         this.dismiss();
   }
}
