/*
 * Shows local photos in a picture viewer with a bottom bar whose delete and select buttons depend
 * on the "type" launch argument. In mode 7 it also adds a footer that submits the selected photos
 * for upload. readArguments must run before initContentView, because the bar layout and the
 * select-state refresh read pictureType and mode. Delete and select clicks go to PictureManager's
 * sender with ViewerRefreshHandler or SelectPhotoHandler callbacks, and the footer builds an
 * upload intent from the selected paths. Back handling deletes every photo held in
 * selectedPictures before the viewer leaves.
 */
package com.syteria.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;
import com.tencent.component.network.utils.PlatformUtil;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.SelectPhotoHandler;
import unnamed.ViewerRefreshHandler;
import android.app.Activity;

public class LocalPictureViewer extends BasePictureViewer
  implements View.OnClickListener
{
  private View footerView;
  private View rootView;
  private View selectButton;
  private TextView selectCountButton;
  public int selectPictureNum;
  private ArrayList<PhotoInfo> selectedPictures;
  private int pictureType;
  /** Cleared when the viewer leaves without the list behind it needing a reload. */
  public boolean isNeedRefresh = true;
  /** Set once the launch arguments are read. */
  private boolean isInitialized;

  public LocalPictureViewer()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Starts empty, so back handling deletes nothing until photos are added through
    // getSelectedPictures.
    this.selectedPictures = new ArrayList();
  }

  @Override
  protected void readArguments(Bundle bundle) {
    super.readArguments(bundle);
    // Mode 7 is the same mode that gets the submit footer in initContentView; here it also turns
    // off the refresh and the back animation.
    if (this.mode == 7) {
      this.isNeedRefresh = false;
      this.needBackAnimation = false;
    }
    this.pictureType = bundle.getInt("type", 0);
    // A missing key gives 0, which makes updateSelectCount show the disabled label.
    selectPictureNum = bundle.getInt("select_picture_num");
    this.isInitialized = true;
  }

  // Static forwarders for SelectPhotoHandler, which applies a select or unselect result.
  public static View getSelectButton(LocalPictureViewer viewer) {
    return viewer.selectButton;
  }

  public static ArrayList<PhotoInfo> getSelectedPictures(LocalPictureViewer viewer) {
    return viewer.selectedPictures;
  }

  public static void refreshSelectCount(LocalPictureViewer viewer) {
    viewer.updateSelectCount();
  }

  protected void createBottomBar() {
    // rootView is kept so that initContentView inflates the bar only once.
    this.rootView = inflater.inflate(2130904991, null);
    View deleteView = rootView.findViewById(2131362453);
    deleteView.setOnClickListener(this);
    selectButton = rootView.findViewById(2131367696);
    selectButton.setOnClickListener(this);
    // Type 0 hides both buttons, 1 shows delete only and 2 shows select only. Any other value
    // leaves the layout's own visibility in place.
    switch (pictureType)
    {
    case 0:
      deleteView.setVisibility(View.GONE);
      selectButton.setVisibility(View.GONE);
      break;
    case 1:
      deleteView.setVisibility(View.VISIBLE);
      selectButton.setVisibility(View.GONE);
      break;
    case 2:
      deleteView.setVisibility(View.GONE);
      selectButton.setVisibility(View.VISIBLE);
    }

    addBottomView(rootView);
  }

  @Override
  protected void initState() {
    super.initState();
  }

  protected void createFooter() {
    footerView = inflater.inflate(2130904992, null);
    // The count label is also the submit button: its click runs submitSelection.
    selectCountButton = ((TextView)footerView.findViewById(2131370280));
    selectCountButton.setOnClickListener(this);
    footerView.setVisibility(View.VISIBLE);
    addBottomView(footerView);
  }

  private void setPhotoSelected(boolean selected)
  {
    // The flag change is asynchronous: SelectPhotoHandler receives the result. A null current
    // photo is ignored.
    PhotoInfo photo = pictureController.getCurrentPhoto();
    if (photo != null)
      PictureManager.getInstance().getSender().modifySelectFlagPhoto(new SelectPhotoHandler(this, selected, photo), photo.path, selected);
  }

  private void submitSelection()
  {
    ArrayList paths = new ArrayList();
    PhotoInfo[] selectedPhotos = pictureController.getSelectedPhotos();
    // With no selected photos nothing happens and the viewer stays open.
    if ((selectedPhotos != null) && (selectedPhotos.length > 0))
    {
      // the gps info of the photo with the largest timestamp is sent along
      PhotoInfo latestPhoto = selectedPhotos[0];
      PhotoInfo[] photos = selectedPhotos;
      int i = photos.length;
      for (int j = 0; j < i; j++)
      {
        PhotoInfo photo = photos[j];
        // The comparison is strict, so on equal timestamps the earlier photo wins. For example,
        // timestamps 5, 9, 7 pick the second photo, and the paths keep the order 5, 9, 7.
        if (latestPhoto.timestamp < photo.timestamp)
          latestPhoto = photo;
        paths.add(photo.path);
      }
      Intent intent = IntentFactory.createUploadPhotoIntent(this, 0, null, null, 14);
      intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", paths);
      intent.putExtra("QZoneUploadPhotoActivity.key_gps_info", latestPhoto.gpsInfo);
      intent.putExtra("IsBack", false);
      intent.putExtra("photoactivity_key_type", 6);
      startActivity(intent);
      // RESULT_OK is set after the upload screen starts and before this viewer finishes.
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  private void deleteLocalPhoto(PhotoInfo photo)
  {
    if (photo != null)
      PictureManager.getInstance().getSender().delLocalPhoto(new ViewerRefreshHandler(this), photo.path);
  }

  private void updateSelectState()
  {
    PhotoInfo photo = pictureController.getCurrentPhoto();
    // Mirrors the current photo's isSelected flag on the select button.
    if ((photo != null) && (selectButton != null))
      selectButton.setSelected(photo.isSelected);
  }

  private void updateSelectCount()
  {
    if (selectCountButton != null)
      if (selectPictureNum > 0)
      {
        String str = String.format(getResources().getString(2131564105), new Object[] { Integer.valueOf(selectPictureNum) });
        selectCountButton.setEnabled(true);
        selectCountButton.setText(str);
      }
      else
      {
        selectCountButton.setEnabled(false);
        selectCountButton.setText(2131564108);
      }
  }

  public void onClick(View view)
  {
    boolean select = false;
    switch (view.getId())
    {
    case 2131362453:
      deleteLocalPhoto(pictureController.getCurrentPhoto());
      // The refresh is cleared before leaving. With nothing selected in the controller the viewer
      // leaves through handleBackPressed, which also deletes the selectedPictures entries;
      // otherwise it only finishes.
      isNeedRefresh = false;
      if (pictureController.getSelectedCount() == 0)
        handleBackPressed();
      else
        finish();
      break;
    case 2131367696:
      // The new flag is the opposite of the button's current selected state.
      if (!selectButton.isSelected())
        select = true;
      setPhotoSelected(select);
      break;
    case 2131370280:
      submitSelection();
    }
  }

  @Override
  protected void initContentView()
  {
    // These null checks make repeated calls reuse the views already built. The footer exists only
    // in mode 7.
    if (rootView == null)
      createBottomBar();
    if ((footerView == null) && (mode == 7))
      createFooter();
    if (pictureType == 2)
    {
      updateSelectState();
      updateSelectCount();
    }
  }

  @Override
  protected boolean handleBackPressed() {
    if ((selectedPictures != null) && (selectedPictures.size() > 0))
    {
      PhotoInfo currentPhoto = pictureController.getCurrentPhoto();
      // If the current photo is not selected, no reload is needed. Every photo held in the list is
      // then deleted through deleteLocalPhoto.
      if ((currentPhoto != null) && (!currentPhoto.isSelected) && (selectedPictures.size() > 0))
        isNeedRefresh = false;
      Iterator iterator = selectedPictures.iterator();
      while (iterator.hasNext())
      {
        PhotoInfo photo = (PhotoInfo)iterator.next();
        deleteLocalPhoto(photo);
      }
    }
    boolean handled;
    // Mode 7 finishes directly and reports the back press as handled.
    if (mode == 7)
    {
      finish();
      handled = true;
    }
    else
    {
      handled = super.handleBackPressed();
    }
    return handled;
  }

  protected boolean handleCancel()
  {
    boolean deleted = false;
    if ((selectedPictures != null) && (selectedPictures.size() > 0))
    {
      PhotoInfo currentPhoto = pictureController.getCurrentPhoto();
      if ((currentPhoto != null) && (!currentPhoto.isSelected) && (selectedPictures.size() > 0))
        isNeedRefresh = false;
      Iterator iterator = selectedPictures.iterator();
      while (iterator.hasNext())
      {
        PhotoInfo photo = (PhotoInfo)iterator.next();
        deleteLocalPhoto(photo);
      }
      deleted = true;
    }
    return deleted;
  }

  private void cancelWithResult() {
    setResult(1, getIntent());
    finish();
  }

  public void finish()
  {
    super.finish();
    // The transition pair is chosen by mode, and only when PlatformUtil.version() is at least 7.
    if (PlatformUtil.version() >= 7)
      if (mode == 7)
        overridePendingTransition(2130968587, 2130968588);
      else
        overridePendingTransition(2130968773, 2130968772);
  }
}
