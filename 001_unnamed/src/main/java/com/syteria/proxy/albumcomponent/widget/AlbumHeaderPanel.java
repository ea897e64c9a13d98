/*
 * Builds and refreshes the rows at the top of an album's photo list. initHeader picks one of three
 * kinds from the controller's modes: a visitor card with the owner's profile, an upload row, or a
 * full album header with cover, counts and buttons. Each kind is added to the list as a header,
 * and the list is laid out under the same anchor view. The visitor card and the album header then
 * post a load task on a named handler thread, and updateUserInfo and updateSocialInfo fill them in
 * later. Each of those two returns without change unless its own view was built. A placeholder
 * found through a ViewStub in the activity is looked up lazily and cached.
 */
package com.syteria.proxy.albumcomponent.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.ui.AlbumCacheDataUtil;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumNoShootTimeView;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.component.network.utils.PlatformUtil;

import mqq.app.MobileQQ;

import unnamed.AlbumHeaderInflateListener;
import unnamed.AlbumHeaderJumpClickListener;
import unnamed.SocialInfoLoadTask;
import unnamed.UserInfoLoadTask2;

public class AlbumHeaderPanel
{
  public Activity activity;
  public QZoneAlbumHeaderView secondHeaderView;
  public View viewStub;
  protected QZoneAlbumHeaderView headerView;
  protected QZoneAlbumNoShootTimeView noShootTimeView;
  protected View uploadView;
  protected String avatarUrl;
  protected View visitorView;
  protected TextView genderView;
  protected TextView astroView;
  protected TextView cityView;
  protected TextView signatureView;
  public BasePhotoModelController modelController;

  // Entry points for the helper classes outside this package
  public static void invokeConfigureHeader(AlbumHeaderPanel paramAlbumHeaderPanel, QZoneAlbumHeaderView paramQZoneAlbumHeaderView)
  {
    paramAlbumHeaderPanel.configureHeader(paramQZoneAlbumHeaderView);
  }

  public static void invokeUpdateAlbumCover(AlbumHeaderPanel paramAlbumHeaderPanel, QZoneAlbumHeaderView paramQZoneAlbumHeaderView)
  {
    paramAlbumHeaderPanel.updateAlbumCover(paramQZoneAlbumHeaderView);
  }

  /**
   * Only stores the activity and controller; no view exists until initHeader runs.
   */
  public AlbumHeaderPanel(Activity activity, BasePhotoModelController modelController)
  {
    // dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.activity = activity;
    this.modelController = modelController;
  }

  public QZoneAlbumHeaderView getHeaderView() {
    return this.headerView;
  }

  public QZoneAlbumHeaderView getSecondHeaderView() {
    return this.secondHeaderView;
  }

  /** The banner header shown above the album header (the second header view); null without one. */
  public QZoneAlbumHeaderView getBannerView() {
    return this.secondHeaderView;
  }

  /** What the list shows while it has no photos yet: the header stub. */
  public View getPlaceholderView() {
    return ensureViewStub();
  }

  /**
   * What the list shows in place of its header for an album without photos: the placeholder as
   * found or inflated (null without one). The upload row is a list header, never an empty view.
   */
  public View getNoDataView() {
    // Returns the cached field as is, so it stays null until ensureViewStub has run, for example
    // through getPlaceholderView or hide.
    return this.viewStub;
  }

  /** Hides the placeholder (the header stub); the headers initHeader built stay. */
  public void hide() {
    if (ensureViewStub() != null)
      this.viewStub.setVisibility(View.GONE);
  }

  /**
   * Places the given view (in a RelativeLayout) right below the album header when below is set,
   * else takes that rule away so the view starts at the top.
   */
  public void setHeaderAnchor(View view, boolean below) {
    // Does nothing without a view, without a built album header, or when the view is not laid out
    // by a RelativeLayout.
    if ((view == null) || (this.headerView == null) || (!(view.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams)))
      return;
    android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) view.getLayoutParams();
    if (below) {
      // A BELOW rule needs an id to point at, so the header gets a generated one the first time; a
      // header that already has an id keeps it.
      if (this.headerView.getId() == View.NO_ID)
        this.headerView.setId(View.generateViewId());
      params.addRule(android.widget.RelativeLayout.BELOW, this.headerView.getId());
    } else {
      params.removeRule(android.widget.RelativeLayout.BELOW);
    }
    view.setLayoutParams(params);
  }

  public QZoneAlbumNoShootTimeView getNoShootTimeView() {
    return this.noShootTimeView;
  }

  /**
   * The modes are checked in order, so visitor mode wins over upload mode; when the controller
   * reports no album header, no header is built at all.
   */
  public void initHeader() {
    if (this.modelController.hasAlbumHeader())
      if (this.modelController.isVisitorHeaderMode()) {
        createVisitorHeader();
      } else if (this.modelController.isUploadHeaderMode()) {
        createUploadHeader();
      } else {
        createHeaderView();
      }
  }

  /**
   * The upload row, built while my album seemed to have no photos, gives way to the album's header
   * once its photos came; the list stays below the title bar.
   */
  public void updateUploadHeader() {
    // Runs only once per upload row: the row is hidden in the list and the field is cleared, so a
    // second call finds it null and builds nothing.
    if ((this.uploadView != null) && (!this.modelController.isUploadHeaderMode())) {
      setHeaderViewVisible(this.modelController.getPhotoListHolder().getListView(), this.uploadView, false);
      this.uploadView = null;
      createHeaderView();
    }
  }

  private void createHeaderView()
  {
    // The header is configured before it joins the list. The no-shoot-time view is added after it,
    // and cover mode is turned on. The list then starts below the title bar, as with the upload and
    // visitor headers: a plain album's header has no cover to fill the top behind the bar.
    this.headerView = new QZoneAlbumHeaderView(this.activity, this.modelController.headerData, this.modelController.isGuest());
    // headerView is assigned before configureHeader posts its load task, so updateSocialInfo later
    // finds a header to fill and does not return early.
    configureHeader(this.headerView);
    this.modelController.getPhotoListHolder().getListView().addHeader(this.headerView);
    createNoShootTimeView();
    QZonePullToRefreshListView localQZonePullToRefreshListView = this.modelController.getPhotoListHolder().getListView();
    BasePhotoModelController localBasePhotoModelController = this.modelController;
    // Cover mode is turned on with the controller's shared COVER_MODE constant after both headers
    // are in the list.
    localQZonePullToRefreshListView.setCoverMode(true, BasePhotoModelController.COVER_MODE);
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localQZonePullToRefreshListView.getLayoutParams();
    localLayoutParams.addRule(3, 2131369715);
    localQZonePullToRefreshListView.setLayoutParams(localLayoutParams);
  }

  public void createNoShootTimeView()
  {
    // Only shoot-time and travel albums get this extra header, and the controller's flag records
    // that it was added.
    if ((this.modelController.isShootTimeAlbum()) || (this.modelController.isTravelAlbum())) {
      this.noShootTimeView = new QZoneAlbumNoShootTimeView(this.activity.getApplicationContext(), this.modelController, this.modelController.getNoShootTimeData());
      this.modelController.getPhotoListHolder().getListView().addHeader(this.noShootTimeView);
      this.modelController.hasNoShootTimeView = true;
    }
  }

  private void configureHeader(QZoneAlbumHeaderView paramQZoneAlbumHeaderView) {
    // A static call, so the bitmap size is reset for every header view, not only this one.
    QZoneAlbumHeaderView.setBitmapSize(0);
    // With no album data yet, the cover text starts empty and updateSocialInfo may set it later.
    paramQZoneAlbumHeaderView.setCoverText(this.modelController.albumData != null ? this.modelController.albumData.albumdesc : "");
    paramQZoneAlbumHeaderView.setOnUploadPhotoButtonClickListener(this.modelController.getUploadPhotoClickListener());
    // Guests get neither the edit listener nor a visible upload button; the visitor and
    // people-head listeners are set for everyone.
    if (!this.modelController.isGuest()) {
      paramQZoneAlbumHeaderView.setEditButtonClickListener(this.modelController.getEditClickListener());
    }
    paramQZoneAlbumHeaderView.setUploadPhotoButtonVisible(!this.modelController.isGuest());
    paramQZoneAlbumHeaderView.setOnVisitorButtonClickListener(this.modelController.getVisitorClickListener());
    paramQZoneAlbumHeaderView.setOnPeopleHeadClickListener(this.modelController.getPeopleHeadClickListener());
    // Queues a SocialInfoLoadTask holding this panel on the handler thread named
    // Normal_HandlerThread.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SocialInfoLoadTask(this));
  }

  public void updateSocialInfo(AlbumSocialInfoCacheData paramAlbumSocialInfoCacheData)
  {
    // Returns quietly for null data or when no album header was built, as happens in visitor or
    // upload mode.
    if ((paramAlbumSocialInfoCacheData == null) || (this.headerView == null)) {
      return;
    }
    // The controller keeps the latest social info even when the cover below comes from the
    // template banner.
    this.modelController.socialInfo = paramAlbumSocialInfoCacheData;
    if (QZLog.isLogEnabled())
    {
      StringBuilder localStringBuilder = new StringBuilder().append("bigCoverUrl:").append(paramAlbumSocialInfoCacheData.bigCoverUrl).append(" socialInfo.albumdesc:").append(paramAlbumSocialInfoCacheData.albumdesc);
      QZLog.log("AlbumHeaderPanel", 2, localStringBuilder.toString());
    }
    AlbumCacheData localAlbumCacheData = this.modelController.getAlbumCacheData();
    this.headerView.setAlbumCacheData(localAlbumCacheData);
    this.headerView.setCircledPeopleCount(paramAlbumSocialInfoCacheData.albumFaceNum);
    // A template album, or the controller's useTemplateCover flag, shows the banner URL and leaves
    // the cover text from configureHeader; otherwise the social info's big cover and description
    // are used.
    if ((this.modelController.useTemplateCover) || (AlbumCacheDataUtil.isTemplateAlbum(localAlbumCacheData))) {
      this.headerView.setCoverImageUrl(AlbumCacheDataUtil.getBannerUrl(localAlbumCacheData));
    } else {
      this.headerView.setCoverImageUrl(paramAlbumSocialInfoCacheData.bigCoverUrl);
      this.headerView.setCoverText(paramAlbumSocialInfoCacheData.albumdesc);
    }
    this.headerView.setVisitorsCount(paramAlbumSocialInfoCacheData.albumVisitNum, localAlbumCacheData);
    this.headerView.setUploadPhotoButtonVisible(!this.modelController.isGuest());
    // Stricter than the branch above: the second header is updated only when useTemplateCover is
    // set, it exists, and the album is a template album. With the flag off and a template album,
    // only the main header gets the banner.
    if ((this.modelController.useTemplateCover) && (this.secondHeaderView != null) && (AlbumCacheDataUtil.isTemplateAlbum(localAlbumCacheData))) {
      this.secondHeaderView.setAlbumCacheData(localAlbumCacheData);
      this.secondHeaderView.setCircledPeopleCount(paramAlbumSocialInfoCacheData.albumFaceNum);
      this.secondHeaderView.setCoverImageUrl(AlbumCacheDataUtil.getBannerUrl(localAlbumCacheData));
      this.secondHeaderView.setVisitorsCount(paramAlbumSocialInfoCacheData.albumVisitNum, localAlbumCacheData);
      this.secondHeaderView.setUploadPhotoButtonVisible(!this.modelController.isGuest());
    }
  }

  private void updateAlbumCover(QZoneAlbumHeaderView paramQZoneAlbumHeaderView) {
    // Used through invokeUpdateAlbumCover; returns without change when either the album data or
    // the given header is null.
    if ((this.modelController.albumData == null) || (paramQZoneAlbumHeaderView == null)) {
      return;
    }
    if (QZLog.isLogEnabled()) {
      StringBuilder localStringBuilder = new StringBuilder().append("updateAlbumCover albumname:").append(this.modelController.albumData.albumname);
      QZLog.log("AlbumHeaderPanel", 2, localStringBuilder.toString());
    }
    paramQZoneAlbumHeaderView.setAlbumCacheData(this.modelController.albumData);
    paramQZoneAlbumHeaderView.setUploadPhotoButtonVisible(!this.modelController.isGuest());
  }

  private void createUploadHeader() {
    // Guests get no upload row, yet the list below still takes the same layout rule as the other
    // header kinds.
    if (!this.modelController.isGuest()) {
      this.uploadView = this.activity.getLayoutInflater().inflate(2130904981, null);
      bindUploadButton(this.uploadView);
      this.modelController.getPhotoListHolder().getListView().addHeader(this.uploadView);
    }
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.modelController.getPhotoListHolder().getListView().getLayoutParams();
    localLayoutParams.addRule(3, 2131369715);
    this.modelController.getPhotoListHolder().getListView().setLayoutParams(localLayoutParams);
  }

  /**
   * Tolerates a null row and a layout without the button; either case leaves the row untouched.
   */
  private void bindUploadButton(View paramView) {
    if (paramView == null) {
      return;
    }
    Button localButton = (Button)paramView.findViewById(2131370311);
    if (localButton != null) {
      localButton.setText(2131564209);
      localButton.setOnClickListener(this.modelController.getUploadClickListener());
    }
  }
  private void createVisitorHeader() {
    // Inflated with no parent, so its own root layout params are not applied until the list adds
    // it.
    this.visitorView = this.activity.getLayoutInflater().inflate(2130904983, null);
    this.modelController.getPhotoListHolder().getListView().addHeader(this.visitorView);
    this.visitorView.setOnClickListener(new AlbumHeaderJumpClickListener(this));
    AvatarImageView localAvatarImageView = (AvatarImageView)this.visitorView.findViewById(2131370314);
    localAvatarImageView.setAsyncClipSize(ViewUtils.dpToPx(60.0F), ViewUtils.dpToPx(60.0F));
    // Reads avatarUrl once, when the card is built; changing the field afterwards does not update
    // the avatar.
    localAvatarImageView.setAvatarUrl(this.avatarUrl);
    ((TextView)this.visitorView.findViewById(2131370316)).setText(this.modelController.ownerNickname);
    this.genderView = ((TextView)this.visitorView.findViewById(2131370317));
    this.astroView = ((TextView)this.visitorView.findViewById(2131370318));
    this.cityView = ((TextView)this.visitorView.findViewById(2131370319));
    this.signatureView = ((TextView)this.visitorView.findViewById(2131370315));
    // The text views are cached in fields before the load task is posted, since updateUserInfo
    // writes into them.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UserInfoLoadTask2(this));
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.modelController.getPhotoListHolder().getListView().getLayoutParams();
    localLayoutParams.addRule(3, 2131369715);
    this.modelController.getPhotoListHolder().getListView().setLayoutParams(localLayoutParams);
  }

  public void updateUserInfo(BusinessUserInfoData paramBusinessUserInfoData)
  {
    // Returns quietly unless the visitor card was built.
    if ((paramBusinessUserInfoData == null) || (this.visitorView == null)) {
      return;
    }String str2 = null;
    // Gender 0 maps to the female label and 1 to the male label; any other value leaves the label
    // null, so the gender view is hidden.
    switch (paramBusinessUserInfoData.gender)
    {
    case 0:
      str2 = "女";
      break;
    case 1:
      str2 = "男";
    }
    if (str2 == null)
    {
      this.genderView.setVisibility(View.GONE);
    } else {
      this.genderView.setVisibility(View.VISIBLE);
      this.genderView.setText(str2);
    }
    String str1 = paramBusinessUserInfoData.astro;
    // TextUtils.isEmpty treats null as empty, so a missing sign or city hides its view instead of
    // showing blank text.
    if (TextUtils.isEmpty(str1)) {
      this.astroView.setVisibility(View.GONE);
    } else {
      this.astroView.setVisibility(View.VISIBLE);
      this.astroView.setText(str1);
    }
    str1 = paramBusinessUserInfoData.city;
    if (TextUtils.isEmpty(str1)) {
      this.cityView.setVisibility(View.GONE);
    } else {
      this.cityView.setVisibility(View.VISIBLE);
      this.cityView.setText(str1);
    }
  }

  public View getViewStub()
  {
    return this.viewStub;
  }
  public View ensureViewStub() {
    // The lookup happens once and is cached. If the activity has no such view, the field stays
    // null and the lookup repeats on the next call.
    if (this.viewStub != null) {
      return this.viewStub;
    }
    ViewStub localViewStub = (ViewStub)this.activity.findViewById(2131370299);
    this.viewStub = localViewStub;
    if (localViewStub != null) {
      // The listener holds this panel, so it can react when the stub is inflated.
      localViewStub.setOnInflateListener(new AlbumHeaderInflateListener(this));
    }
    return this.viewStub;
  }

  public void updateHeaderVisibility(QZonePullToRefreshListView paramQZonePullToRefreshListView, boolean paramBoolean)
  {
    // Null views are skipped by setHeaderViewVisible, so this works in any header mode.
    setHeaderViewVisible(paramQZonePullToRefreshListView, this.uploadView, paramBoolean);
    setHeaderViewVisible(paramQZonePullToRefreshListView, this.headerView, paramBoolean);
  }

  public void setHeaderViewVisible(QZonePullToRefreshListView paramQZonePullToRefreshListView, View paramView, boolean paramBoolean)
  {
    if (paramView == null)
      return;
    // From platform version 14 the list hides a header itself, and showing one adds it back with
    // addHeader; older versions only switch the view between GONE and VISIBLE.
    if (PlatformUtil.version() >= 14)
    {
      if (!paramBoolean)
        paramQZonePullToRefreshListView.setHeaderViewShown(paramView, false);
      else
        paramQZonePullToRefreshListView.addHeader(paramView);
    }
    else if (!paramBoolean)
      paramView.setVisibility(View.GONE);
    else
      paramView.setVisibility(View.VISIBLE);
  }
}
