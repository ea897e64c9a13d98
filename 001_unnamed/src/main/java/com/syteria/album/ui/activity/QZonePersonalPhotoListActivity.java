/*
 * Hosts a photo-list page whose behaviour is chosen at creation by an intent extra and handed to
 * an AlbumBaseViewController built by a factory. The lifecycle callbacks it overrides,
 * pull-to-refresh and load-more actions, handler messages and event-center events are all
 * forwarded to that controller. The activity keeps the base class's list view, adapter, footer,
 * title bar and loading views, and exposes them through getters and setters so the controller can
 * drive them. Static helpers and the MessageDispatcher reach the photo controller's selection,
 * dialogs and share state, and return null or do nothing when the controller is not a
 * BasePhotoModelController. onCreate must run before the lifecycle and back handlers, which call
 * viewController without a null check; onDestroy sets it back to null.
 */
package com.syteria.album.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.controller.AlbumViewControllerFactory;
import com.syteria.proxy.albumcomponent.PhotoConst;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.reminder.service.VipReminderService;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Registered as an EventCenter Observer in onCreate; events arrive in onEventUIThread and are
 * passed to the view controller.
 */
public class QZonePersonalPhotoListActivity extends CustomListViewActivity
  implements Observer
{
  /**
   * Read from the intent in onCreate: 0, 1 and 2 each pick a controller type, and any other value,
   * including the default -1, makes onCreate throw. IIsWrapContent and isImmersive also branch on
   * it.
   */
  int enterModel = -1;
  public boolean shouldRefresh = true;
  /**
   * Created in onCreate and set to null in onDestroy, so handleMessage, onEventUIThread and the
   * refresh hooks check it before forwarding anything that may arrive late.
   */
  public AlbumBaseViewController viewController;
  /**
   * Fetched lazily from VipReminderService.getInstance, either in onCreate or on the first Vip
   * event, and reused after that.
   */
  protected VipReminderService vipReminderService;
  /**
   * Built at the end of onCreate; updatePublishBox returns early while it is still null, so title
   * changes that come earlier do nothing to it.
   */
  private PublishBoxForTitle publishBox;
  /** The page's photo controller (it holds the album and the selection); null for other pages. */
  public BasePhotoModelController getAlbumHelper()
  {
    // Both an absent controller and one of another type fail the instanceof test, which is why
    // every static helper below treats a null result as having no photo page.
    return (viewController instanceof BasePhotoModelController) ? (BasePhotoModelController) viewController : null;
  }

  /** Whether the image is among the photos marked (selected) in the page's photo controller. */
  public boolean isMarked(com.syteria.util.image.NetImageInfo info)
  {
    // instanceof is false for null, so before onCreate or after onDestroy this returns false
    // instead of throwing.
    return (viewController instanceof BasePhotoModelController) && ((BasePhotoModelController) viewController).isSelected(info);
  }

  /** The photo controller's progress dialog (its loading dialog); null when none was shown. */
  public static android.app.Dialog getProgressDialog(QZonePersonalPhotoListActivity activity)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    // Returns whatever dialog object the controller currently holds; this method neither creates
    // one nor shows it.
    return helper != null ? helper.loadingDialog : null;
  }

  /** Shows the photo controller's progress dialog with the text. */
  public static void showProgressDialog(QZonePersonalPhotoListActivity activity, String text)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    // Does nothing at all when there is no photo controller, so a caller gets no feedback that no
    // dialog appeared.
    if (helper != null)
      helper.showLoading(text);
  }

  /** Ends the picking in the photo controller: done hands the picked photos back to the caller. */
  public static void finishSelection(QZonePersonalPhotoListActivity activity, boolean done)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    if (helper != null)
      helper.finishSelection(done);
  }

  /** Takes the image out of the photo controller's selection; true when it was selected. */
  public static boolean removeSelectedImage(QZonePersonalPhotoListActivity activity, com.syteria.util.image.NetImageInfo info)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    // Short-circuits: with no photo controller the selection is never touched and the result is
    // false; otherwise the result is whatever remove reports.
    return helper != null && helper.selectedPhotos.remove(info);
  }

  /** The scroll view of the photo controller's selected-photo bar; null for other pages. */
  public static android.widget.HorizontalScrollView getSelectedScrollView(QZonePersonalPhotoListActivity activity)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    return helper != null ? helper.scrollView : null;
  }

  /** The grid of selected photos inside that bar; null for other pages. */
  public static com.tencent.widget.GridView getAlbumGrid(QZonePersonalPhotoListActivity activity)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    return helper != null ? helper.selectedGridView : null;
  }

  /** The share entry of the page's sheet: the photo controller's share dialog. */
  public static void toggleShareMenu(QZonePersonalPhotoListActivity activity)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    // The call is skipped, not queued, when the page has no photo controller.
    if (helper != null)
      helper.showShareDialog();
  }

  /** Sets the photo controller's fetch mode (0: a fresh load from the start). */
  public static void setFetchMode(QZonePersonalPhotoListActivity activity, int mode)
  {
    BasePhotoModelController helper = activity.getAlbumHelper();
    if (helper != null)
      helper.fetchMode = mode;
  }

  /** The share target last tapped in the share menu (-10000: none yet). */
  private int shareTag = -10000;
  /** Answers the page's questions (PhotoConst.SpecialThingParameters keys) for helpers such as the share menu. */
  public final MessageDispatcher messageDispatcher = new MessageDispatcher();

  /**
   * Asks the page: whether the viewer is a guest, the stored share tag, closing the waiting dialog;
   * any other key goes on to the view controller as a request.
   */
  public class MessageDispatcher
  {
    /**
     * Passes a null param, so SET_SHARE_TAG_KEY sent through this overload leaves shareTag
     * unchanged.
     */
    public Object dispatch(int sender, int receiver, String key)
    {
      return dispatchWithParam(sender, receiver, key, null);
    }

    /**
     * Keys are checked in order and the first four are answered here; the constant is the receiver
     * of equals, so a null key matches none of them and falls through to the view controller.
     */
    public Object dispatchWithParam(int sender, int receiver, String key, Object param)
    {
      // Returns a Boolean that is false both for a host guest flag of false and when there is no
      // photo controller.
      if (PhotoConst.SpecialThingParameters.IS_GUEST_KEY.equals(key))
        return Boolean.valueOf((viewController instanceof BasePhotoModelController) && ((BasePhotoModelController) viewController).isGuest());
      if (PhotoConst.SpecialThingParameters.GET_SHARE_TAG_KEY.equals(key))
        return Integer.valueOf(shareTag);
      if (PhotoConst.SpecialThingParameters.SET_SHARE_TAG_KEY.equals(key))
      {
        // A param that is not an Integer, null included, is ignored; for example, SET with 3
        // followed by GET returns 3, while SET with "3" keeps the previous value, initially
        // -10000.
        if (param instanceof Integer)
          shareTag = ((Integer) param).intValue();
        return null;
      }
      if (PhotoConst.SpecialThingParameters.CLOSE_WAITING_DIALOG_KEY.equals(key))
      {
        // Only a photo controller has a loading dialog to close; with any other controller the key
        // is consumed and nothing happens.
        if (viewController instanceof BasePhotoModelController)
          ((BasePhotoModelController) viewController).dismissLoading();
        return null;
      }
      // Any other key becomes a request carrying sender, receiver and key; param is dropped, and
      // the caller always gets null.
      if (viewController != null)
        viewController.sendRequest(sender, receiver, key);
      return null;
    }
  }

  public QZonePersonalPhotoListActivity()
  {
    // keeps a class reference when the verification hack is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * In the single- and multiple-select modes (2 and 1) this is false without asking the base
   * class; in view mode, or while enterModel is still -1, the base class decides.
   */
  @Override
  public boolean IIsWrapContent()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAf4Nul/9bd6Y+AIACyOTeKOeK8D8/jFUvQ==");
    return (this.enterModel != 2) && (this.enterModel != 1) && super.IIsWrapContent();
  }

  /**
   * Applies one fixed theme resource whatever the enter mode.
   */
  public void IOnSetTheme()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAYkxK16xB/KnHaecBMpp+Ic=");
    setTheme(2131558782);
  }

  @Override
  public boolean isTitleBarCustomized()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUjQOLv1oW5ru6obH1MZuYlDnmKKRAtoDg==");
    return false;
  }

  @Override
  public boolean isImmersive()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaASnxe9C1oODFKvrifbUKbQoFwn2/ktZ+aA==");
    // Only view mode 0 is immersive; both select modes and the unset value -1 are not.
    return this.enterModel == 0;
  }

  @Override
  public void applyOpaqueTitle()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAU1HnyVszzeYNkv4FavcnCMsriElKENXnw==");
    // The base class switches the title first; the title text is then shown again, and the publish
    // box is refreshed for the new title state.
    super.applyOpaqueTitle();
    if (this.titleTextView != null)
      this.titleTextView.setVisibility(View.VISIBLE);
    updatePublishBox();
  }

  @Override
  public void applyTransparentTitle()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAZ9KlwMbypGqUzIwLM9lM+AsdPI7o/AIUw==");
    super.applyTransparentTitle();
    if (this.titleTextView != null)
      this.titleTextView.setVisibility(View.GONE);
    // Alongside hiding the title, the controller is told the list was pulled up, using the same
    // sender and receiver pair as refresh and get-more.
    if (this.viewController != null)
      this.viewController.sendRequest(1002, 2002, "photo_list_on_pull_up");
    updatePublishBox();
  }

  /**
   * Checks run in order: a queue waiting for network shows the loading icon and stops; an empty
   * queue leaves the icon as it is; any other state shows the static icon. For example, two queued
   * tasks and no network wait give the static icon.
   */
  private void updatePublishBox()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaATp5OjqNecabJ4YxaywUAPT20SpfQwpB8y7CGq1gjpVH");
    if (this.publishBox == null)
      return;
    if (QZonePublishQueue.getInstance().isWaitingForNetwork())
    {
      this.publishBox.showLoadingIcon();
      return;
    }
    if (QZonePublishQueue.getInstance().getTaskCount() == 0)
      return;
    this.publishBox.showStaticIcon();
  }

  protected boolean canShowFooter()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaASEOsnsM5mHwt3gNT5tEBnU0qiIpoS7hky7CGq1gjpVH");
    return true;
  }

  @Override
  public void doRefresh2()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUQWG/wRAxVVJhL4m0ntPuM=");
    // The activity loads nothing itself; a pull-to-refresh becomes a request to the controller,
    // and it is dropped when there is no controller.
    if (this.viewController != null)
      this.viewController.sendRequest(1002, 2002, "photo_list_refresh");
  }

  @Override
  public void doGetMore2()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAVIpiNJFIbcI7lgKUWWWQgs=");
    // Load-more works the same way, as a request to the controller that is skipped when the
    // controller is null.
    if (this.viewController != null)
      this.viewController.sendRequest(1002, 2002, "photo_list_get_more");
  }

  @Override
  public void onLayoutSet()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAdK57G/xMFbr3C2fM6ospc3MUbHKrspFDQ==");
    // The setup runs only while leftButton is null, so a second layout callback does not look up
    // the views or create the buttons again.
    if (this.leftButton == null)
    {
      this.contentLayout = ((ViewGroup)findViewById(2131303333));
      this.titleBarBackground = ((ViewGroup)findViewById(2131303331));
      this.shadowView = ((ViewGroup)findViewById(2131303332));
      // Hardware acceleration is turned off on the content layout before the buttons are added to
      // it.
      disableHardwareAccel(this.contentLayout);
      initLeftButton(this.contentLayout);
      initRightButton(this.contentLayout);
      applyLeftText(getIntent());
      // The return value is discarded; the next line dereferences this.titleTextView, which must
      // be non-null by this point.
      super.getTitleTextView();
      // Caps the title at 150 dp, converted to pixels for the current screen density.
      this.titleTextView.setMaxWidth(ViewUtils.dpToPx(150.0F));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAdzOaG/7oLu8QxmumP6/1oOeK8D8/jFUvQ==");
    super.onCreate(savedInstanceState);
    // A missing extra gives -1, which falls to the throw below and aborts creation.
    this.enterModel = getIntent().getIntExtra("key_personal_album_enter_model", -1);
    // enter mode: 0 view, 1 multiple select, 2 single select
    AlbumViewControllerFactory.ViewControllerType localViewControllerType;
    if (this.enterModel == 0)
      localViewControllerType = AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_PHOTO_LIST_PAGE_VIEW_MODE_VIEW_CONTROLLER;
    else if (this.enterModel == 1)
      localViewControllerType = AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_PHOTO_LIST_PAGE_MULTIPLE_SELECT_MODE_VIEW_CONTROLLER;
    else if (this.enterModel == 2)
      localViewControllerType = AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_PHOTO_LIST_PAGE_SINGLE_SELECT_MODE_VIEW_CONTROLLER;
    else
      throw new RuntimeException(this.logTag + "onCreate wrong viewControllerType");
    // The factory receives this activity, and the controller's onCreate runs before the event
    // observers are registered, so no event can reach a controller that has not been created yet.
    this.viewController = AlbumViewControllerFactory.createViewController(localViewControllerType, this);
    this.viewController.onCreate(this);
    // The page's events (an upload's end among them) reach its controller until onDestroy unregisters them.
    registerEventListeners(false, false);
    // Checked for null because a Vip event handled between registration and this line may already
    // have fetched and bound the service.
    if (this.vipReminderService == null)
      this.vipReminderService = VipReminderService.getInstance();
    this.vipReminderService.bindReminderViews(this);
    // The publish box is created from the current title text and positioned against loadingView,
    // so the loading view must already exist here.
    this.publishBox = new PublishBoxForTitle(this, getTitleText());
    this.publishBox.alignToView(this.loadingView);
  }

  @Override
  public void onResume()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAadY+A0dATBEix8R45us2JM=");
    super.onResume();
    // Each lifecycle hook calls the base class first and then the controller, which must exist by
    // then.
    this.viewController.onResume(this);
  }

  @Override
  public void onPause()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAYY6h2afmap8zFGxyq7KRQ0=");
    super.onPause();
    this.viewController.onPause(this);
  }

  @Override
  public void onStop()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAdUqA6pAmsxunivA/P4xVL0=");
    super.onStop();
    this.viewController.onStop(this);
  }

  @Override
  public void onDestroy()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAfyhDWLVQnXCXkrPH4Hit0U=");
    // Teardown order: the base class, then the controller's onDestroy, then the process-wide
    // callback manager returned by getInstance is cleared, then the observers are removed, and
    // only last is the controller reference dropped.
    super.onDestroy();
    this.viewController.onDestroy(this);
    AlbumViewCallBackManager.getInstance().clear();
    unregisterEvents();
    this.viewController = null;
  }

  @Override
  public boolean onBackClicked()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAS46mJkaRzXRv7K2wV2oexw=");
    // The controller gets the first chance; when it returns true the back press counts as handled
    // and the base class is never asked.
    return (this.viewController.onBackPressed(this)) || (super.onBackClicked());
  }

  @Override
  public boolean shouldInterceptBack()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAQbjLvnmbAgmZ+zLpVUXaUU=");
    // Same rule as onBackClicked: the controller's onBackPressed decides first, and the base class
    // is asked only when it returns false.
    return (this.viewController.onBackPressed(this)) || (super.shouldInterceptBack());
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAX9YMfW42KZa4qqo/+I+e4/cohwbjBH8AhWwHOv9CRjt");
    super.onSaveInstanceState(outState);
    // The controller adds its state to the same Bundle after the base class has written its own.
    this.viewController.onSaveInstanceState(this, outState);
  }

  @Override
  public void onRestoreInstanceState(Bundle paramBundle)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAR8A6yBInJrCCdZKqgCPKP1h8Usn/BVNSyR7OP94rK3l");
    super.onRestoreInstanceState(paramBundle);
    // Restoration mirrors saving: the base class reads the Bundle first, then the controller.
    this.viewController.onRestoreInstanceState(this, paramBundle);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAYIZV0WPQaKceURTtLvjzpGmfX/UZgV+AJKjFS7WKIK3nivA/P4xVL0=");
    // Every result goes straight to the controller; the base class's onActivityResult is not
    // called here.
    this.viewController.onActivityResult(this, requestCode, resultCode, data);
  }

  /**
   * WriteOperation and Vip are registered whatever the flags are; the flags choose one of three
   * album or video sets, and the first flag wins when both are true. onCreate passes false and
   * false, which selects album codes 3, 2, 5 and 7.
   */
  public void registerEventListeners(boolean paramBoolean1, boolean paramBoolean2)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAZQGLZnlecWUOPl81MEhGfyX7BX8uM9NHYDWb5ZGwFJct7iUn6a9Zr0=");
    EventCenter.getInstance().addObserver(this, "WriteOperation", new int[] { 11, 8, 47 });
    if (paramBoolean1)
      EventCenter.getInstance().addObserver(this, "QzoneAlbum", new int[] { 3, 2, 6 });
    else if (paramBoolean2)
      EventCenter.getInstance().addObserver(this, "QzoneVideo", new int[] { 1 });
    else
      EventCenter.getInstance().addObserver(this, "QzoneAlbum", new int[] { 3, 2, 5, 7 });
    EventCenter.getInstance().addObserver(this, "Vip", new int[] { 1 });
  }

  /**
   * Adds only album codes 3 and 2, a subset of what onCreate already registers.
   */
  public void registerAlbumEvents()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAZQGLZnlecWUOPl81MEhGfzRGWdY+tuZzmUAqlDBswJQlm6VzccGiLc=");
    EventCenter.getInstance().addObserver(this, "QzoneAlbum", new int[] { 3, 2 });
  }

  public void unregisterEvents()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAfMgf3vjxGFsdQigqh0KOVtWpP0Uv0TPjS7CGq1gjpVH");
    // Called once in onDestroy with this activity as the observer to remove.
    EventCenter.getInstance().removeObserver(this);
  }

  @Override
  public void handleMessage(Message msg)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAfTbdnRa6hh3Q9x/VAsHAIzAC+DG0xARXZ4rwPz+MVS9");
    // The base class handles the message first; the result is then unpacked from it and passed to
    // the controller together with msg.what, so the controller can tell which request it answers.
    super.handleMessage(msg);
    QZoneResult localQZoneResult = QZoneResult.unpack(msg);
    if (QZLog.isLoggable())
      QZLog.log(this.logTag, 2, "Msg.what:" + msg.what);
    if (this.viewController != null)
      this.viewController.onResult(ResultWrapper.wrap(localQZoneResult), msg.what);
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAVaoefuFJiR8e+X/aAiLvCvHJ7HbAazS9A==");
    // Every event reaches the controller first; the activity itself then reacts only to code 1
    // from the Vip source.
    if (this.viewController != null)
      this.viewController.onEvent(EventWrapper.of(paramEvent));
    if ("Vip".equals(paramEvent.source.getName()))
      switch (paramEvent.what)
      {
      case 1:
        // The service may still be missing if onCreate has not reached its own fetch, so it is
        // fetched and bound here before the reminder is shown.
        if (this.vipReminderService == null)
        {
          this.vipReminderService = VipReminderService.getInstance();
          this.vipReminderService.bindReminderViews(this);
        }
        this.vipReminderService.showReminder(this);
        break;
      default:
        break;
      }
  }

  private void removeFakeItems(List<DbCacheData> paramList)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAZ3Y2VFhqIEl6GF8cEDykUo/qyxhSxlCcA==");
    if (paramList == null)
      return;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      DbCacheData localDbCacheData = (DbCacheData)localIterator.next();
      if ((localDbCacheData instanceof PhotoCacheData))
      {
        if (((PhotoCacheData)localDbCacheData).isFakePhoto())
          localIterator.remove();
      }
      else if (((localDbCacheData instanceof VideoCacheData)) && (((VideoCacheData)localDbCacheData).isFake()))
        localIterator.remove();
    }
  }

  @Override
  public void onEventBackgroundThread(Event paramEvent)
  {
    // Events delivered on the background thread are ignored; all handling takes place in
    // onEventUIThread.
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAVaoefuFJiR8sS1je/+YqHIZe9CH6gl1vnoaA12gNtfe");
  }

  public TextView getEmptyTextView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAeNhGPZOJLQQSH7G8npcHyI=");
    return this.leftButton;
  }

  public TextView getActionView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAWGoIN5PvEMnHj3/ssqVAOU=");
    return this.rightButton;
  }

  public ImageView getEmptyImageView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAWGoIN5PvEMndzzwr9wRNNe2cHf8y2+xXA==");
    return this.loadingImage;
  }

  public BaseAdapter getPhotoAdapter()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAYLvLr2xLqoiUfgYBmmhZqyeK8D8/jFUvQ==");
    return this.adapter;
  }

  /**
   * Only the field is stored; unlike setListAdapter, the adapter is not passed to the base class.
   */
  public void setPhotoAdapter(BaseAdapter adapter)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAQ6RUPr+pTRRUfgYBmmhZqzMauPn8Uz4jZi9iFTad6O1");
    this.adapter = adapter;
  }

  public boolean isPhotoListEmpty()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAWyg6UmypO3W7/nAMNs0MfTZ6NZ0g6dx820q7M7TnuY7");
    // A missing adapter counts as an empty list, as does an adapter whose isEmpty returns true.
    return (this.adapter == null) || this.adapter.isEmpty();
  }

  public void setButtonListener(int resId, View.OnClickListener listener, boolean isEnabled)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAV6wpf0GBoncWLaqIP/plARePhygonBHGdEkniATVm/lF+sPttJ5RS9Y5jT0X8RQaYBBlFFOJsWQ");
    // The listener and the enabled flag are applied through the base class's right-button setup.
    setRightButtonEnabled(resId, listener, isEnabled);
  }

  public QZonePullToRefreshListView getPullListView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXU/xI82/iBRtPt1GZaXG9w=");
    return this.listView;
  }

  public void setPullListView(QZonePullToRefreshListView listView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAWZvXj2v4unQ6ADOl9O+3d952p/xYO+yLU++hZQhVF0zVQt0v4uJkpYuwhqtYI6VRw==");
    this.listView = listView;
  }

  public void setListAdapter(BaseAdapter paramBaseAdapter)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAT+9YZN/25GzIH40Z3OdsVR+XC+kmaZWMtjgct00L8AksjdcQIKi/qI=");
    // Delegates to the base class; clearList uses it with null to detach the current adapter.
    super.setListAdapter(paramBaseAdapter);
  }

  public void resetLoadState()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAQH9B/hGvAPnS+YSamQ5Fmog2pFJTZjercxRscquykUN");
    super.resetLoadState();
  }

  public LinearLayout getContainerLayout()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXU/xI82/iBRGxpjV6p1ikVOsLDCbPS2nJ4rwPz+MVS9");
    return this.footerLayout;
  }

  public void setListPadding(int tipStringId)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAcGsRtZOlpaAoLznAd/y2o4g2pFJTZjercP+sF54ZEwg");
    setHeaderTip(tipStringId);
  }

  public void showLoading()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXmVnc/Uilc8TVGF3avifXD5Xxbf0JWoMw==");
    super.showLoading();
  }

  public void setLoadingVisibility(int state)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAUCRKBCdP80hwhWdMmgOjWxqCf3quE+24U4cAUgXzVEL");
    setFooterState(state);
  }

  public int getItemCount()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXo5pjDjVRHke3r1wPjrexpbSZYVvZor8g==");
    return this.footerState;
  }

  public void clearList()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXmVnc/Uilc8zMneupqRndkg2pFJTZjercxRscquykUN");
    setListAdapter(null);
  }

  public void hideLoading()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXh647rN/2PUzMneupqRndkg2pFJTZjercxRscquykUN");
    super.hideLoading();
  }

  public void updateTitle()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAQ9kaHMye+cFzFGxyq7KRQ0=");
    setTitle(getTitleText());
  }

  public void updateFooter()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaARHFKYTWhU9+zFGxyq7KRQ0=");
    // Applies the current footerState again, which refreshes the footer without changing its
    // state.
    setFooterState(this.footerState);
  }

  public void setListPosition(int position)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAcGsRtZOlpaA5zM8eDvkwUYg2pFJTZjercP+sF54ZEwg");
    // Both the pull-to-refresh wrapper and its inner ListView are checked, so a call made before
    // the list is built is ignored; setSelection jumps to the row without a scroll animation.
    if ((this.listView != null) && (this.listView.getListView() != null))
      this.listView.getListView().setSelection(position);
  }

  /**
   * The title getter and setter below work on the title text view, and the subtitle pair works on
   * the header text view.
   */
  public TextView getTitleTextView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXOMsqjdrcSe5zM8eDvkwUZIfsbyelwfIg==");
    // Narrows the base class's result to TextView for callers.
    return (TextView) super.getTitleTextView();
  }

  public void setTitleTextView(TextView titleTextView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAcGsRtZOlpaA5zM8eDvkwUYGCr8ocNw5jWSIv5gepiyY");
    this.titleTextView = titleTextView;
  }

  public TextView getSubtitleTextView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXOMsqjdrcSeoLznAd/y2o5IfsbyelwfIg==");
    return this.headerTextView;
  }

  public void setSubtitleTextView(TextView headerTextView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAcGsRtZOlpaAoLznAd/y2o4GCr8ocNw5jWSIv5gepiyY");
    this.headerTextView = headerTextView;
  }

  public void setProgressBar(ProgressBar loadingProgress)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAcGsRtZOlpaAfZYgOQOrBZS6YQbCqThK7f0xGjCzgbZfSLTeUzZB32MucbZCR/9JMw==");
    this.loadingProgress = loadingProgress;
  }

  public void dismissBottomBar()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXh647rN/2PUTVGF3avifXD5Xxbf0JWoMw==");
    // GONE, unlike INVISIBLE, also frees the footer layout's space in the layout.
    if (this.footerLayout != null)
      this.footerLayout.setVisibility(View.GONE);
  }

  public void hideTitleBar()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXmVnc/Uilc8bsZLCqkvCSVcwLI7kZEtCSDakUlNmN6tzFGxyq7KRQ0=");
    // getTitleBar is called twice, so a null result simply skips the change.
    if (getTitleBar() != null)
      getTitleBar().setVisibility(View.GONE);
  }

  public void showTitleBar()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAXh647rN/2PUbsZLCqkvCSVcwLI7kZEtCSDakUlNmN6tzFGxyq7KRQ0=");
    if (getTitleBar() != null)
      getTitleBar().setVisibility(View.VISIBLE);
  }

  public void setRefreshing(boolean show)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAZpn6WSkPBUTZ7Oo6LHTEJqphhadgZQHL7gB8tysrFR2");
    createFooter(show);
  }

  public void scrollToPosition(int type)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAWhqrkfFGwdklwc+wddC5DQ7XLSzCPcXRkzCVCdCC77Q3JEypr/IabIuwhqtYI6VRw==");
    updateRequestState(type);
  }

  public void refreshAllPhotos()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaATOgzt268hdg89iN2qb3DGW27cE0qvVyUGF5nL5SU8/2pfj7rZT5jUY=");
    // Called with no timestamps, so setLastUpdateTime falls back to getLastUpdateTime.
    setLastUpdateTime(new long[0]);
  }

  @Override
  public void ensureProgressBar()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAdzOaG/7oLu8khy3KuAn+T1OsLDCbPS2nJ4rwPz+MVS9");
    // Delegates to the base class without adding anything.
    super.ensureProgressBar();
  }

  public void setTipClickListener(View.OnClickListener paramOnClickListener)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAV6wpf0GBoncvaVOAbhvPUs4R7/EpoP6A0NY2Irk+LliJFGtYCOe/M+yN1xAgqL+og==");
    // The listener goes on loadingView; if that view does not exist yet, the call does nothing.
    if (this.loadingView != null)
      this.loadingView.setOnClickListener(paramOnClickListener);
  }

  public void setEmptyImageResource(int resId)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAV6wpf0GBoncdzzwr9wRNNek+6jc79lbukzrthFmOLhTLsIarWCOlUc=");
    // Applies to loadingImage only when it exists; otherwise the resource id is dropped.
    if (this.loadingImage != null)
      this.loadingImage.setImageResource(resId);
  }

  public View getHeaderView()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAWGoIN5PvEMnvaVOAbhvPUssvSWmMaqMQA==");
    return this.loadingView;
  }

  public void setBottomBarVisibility(int visibility)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAfpzJcjxJhADOU4HV2O2Zm8th3ZkhlbE9Tek9CUA2W9D");
    if (this.titleBarBackground != null)
      this.titleBarBackground.setVisibility(visibility);
  }
}
