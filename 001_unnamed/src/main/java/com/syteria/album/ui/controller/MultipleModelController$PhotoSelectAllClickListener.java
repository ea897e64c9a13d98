package com.syteria.album.ui.controller;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter$SameDayPhoto;
import com.syteria.util.image.NetImageInfo;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

/**
 * Toggles every photo of one day. The view's selected state decides direction: unselected means
 * select all.
 */
public class MultipleModelController$PhotoSelectAllClickListener
  implements View.OnClickListener
{
  final MultipleModelController controller;
  private PhotoListAdapter$SameDayPhoto sameDayPhoto = new PhotoListAdapter$SameDayPhoto();

  private ArrayList indexes = new ArrayList();
  private ArrayList photos = new ArrayList();

  public MultipleModelController$PhotoSelectAllClickListener(MultipleModelController controller, PhotoListAdapter$SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    this.sameDayPhoto = sameDayPhoto;
    // With a null sameDayPhoto the lists stay empty and clicks do nothing.
    if (sameDayPhoto != null) {
      this.indexes = sameDayPhoto.indexList;
      this.photos = sameDayPhoto.photoList;
    }
  }

  @Override
  public void onClick(View view) {
    boolean selectPhotos = !view.isSelected();
    int photoIndex;
    PhotoCacheData photo;

    // The loop is skipped when the first photo is null.
    if ((this.photos != null) && (this.photos.size() > 0) && (this.photos.get(0) != null))
    {
      // Iterates by indexes.size(), so photos must be at least as long as indexes.
      for (int i = 0; i < this.indexes.size(); i++) {
        if (this.photos.get(i) == null) {
          continue;
        }
        NetImageInfo photoInfo;
        photoIndex = ((Integer)this.indexes.get(i)).intValue();
        photo = (PhotoCacheData)this.photos.get(i);
        String imageUrl = photo.lloc;

        if (selectPhotos) {
          // Stops at the limit. Photos already added in this pass stay selected.
          if (!this.controller.canSelectMore()) {
            String retStr = String.format(BaseApplication.getContext().getString(2131366534), new Object[] { Integer.valueOf(this.controller.maxSelectCount) });

            this.controller.showMessage(retStr);
            return;
          }
          // selectedKeys guards against adding the same index twice.
          if (!this.controller.selectedKeys.contains(Integer.valueOf(photoIndex))) {
            this.controller.selectedKeys.add(Integer.valueOf(photoIndex));
          }
          else {
            continue;
          }

          photo.isChecked = true;
          this.controller.selectedHasChange = true;
          photoInfo = NetImageInfo.create(photo);
          // selectedKeys and isChecked are already set even when no image info can be built.
          if (photoInfo == null) continue;
          photoInfo.index = ((Integer)this.indexes.get(i)).intValue();
          if (!this.controller.selectedImages.contains(photoInfo)) {
            this.controller.selectedImages.add(photoInfo);
          }

          this.controller.updateCountText();
          this.controller.updateSelectedGrid(true);
        } else {
         if (!this.controller.selectedKeys.contains(Integer.valueOf(photoIndex))) {
            continue;
          }

          this.controller.selectedKeys.remove(Integer.valueOf(photoIndex));

          photo.isChecked = false;
          this.controller.selectedHasChange = true;
          photoInfo = NetImageInfo.create(photo);
          if (photoInfo == null) continue;
          photoInfo.index = ((Integer)this.indexes.get(i)).intValue();
          // Removal from selectedImages also requires the photo to have an lloc.
          if ((imageUrl != null) && (this.controller.selectedImages.contains(photoInfo))) {
            this.controller.selectedImages.remove(photoInfo);
          }
          this.controller.updateCountText();
          this.controller.updateSelectedGrid(false);
        }
        // The adapter is reset on each iteration to redraw the checkboxes.
        this.controller.setListAdapter(this.controller.getAdapter());
      }
    }
  }
}
