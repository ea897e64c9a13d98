package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Selects or deselects every photo of one day group; indexes and photos are parallel lists with
 * the same positions.
 */
public class MultipleModelController$PhotoSelectAllClickListener
  implements View.OnClickListener
{
  final MultipleModelController controller;
  private SameDayPhoto sameDayPhoto;
  private ArrayList indexes;
  private ArrayList photos;

  public MultipleModelController$PhotoSelectAllClickListener(MultipleModelController controller, SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    // Class-verification workaround: only references MobileQQ.
    if (NotDoVerifyClasses.enabled)
      MobileQQ.class.getName();
    // The empty defaults are kept only when sameDayPhoto is null; otherwise the group's own lists
    // are shared, not copied.
    this.sameDayPhoto = new SameDayPhoto();
    this.indexes = new ArrayList();
    this.photos = new ArrayList();
    this.sameDayPhoto = sameDayPhoto;
    if (sameDayPhoto != null)
    {
      this.indexes = sameDayPhoto.indexes;
      this.photos = sameDayPhoto.photos;
    }
  }

  @Override
  public void onClick(View v)
  {
    // Direction comes from the view's current selected state: an unselected header means select
    // all.
    boolean select = !v.isSelected();
    // The group is skipped when empty or its first photo is null; later nulls are skipped one by
    // one.
    if ((this.photos != null) && (this.photos.size() > 0) && (this.photos.get(0) != null))
    {
      for (int i = 0; i < this.indexes.size(); i++)
      {
        NetImageInfo imageInfo;
        if (this.photos.get(i) == null)
          continue;
        int index = ((Integer)this.indexes.get(i)).intValue();
        PhotoCacheData photo = (PhotoCacheData)this.photos.get(i);
        String lloc = photo.lloc;
        if (select)
        {
          // Stops at the first photo over the limit, so a group may end up partly selected, with
          // one toast showing maxCount.
          if (!this.controller.canSelect())
          {
            String msg = String.format(AlbumEnv.getInstance().getContext().getString(2131366631), new Object[] { Integer.valueOf(this.controller.maxCount) });
            this.controller.showToast(msg);
            break;
          }
          if (this.controller.selectedIndexes.contains(Integer.valueOf(index)))
            continue;
          this.controller.selectedIndexes.add(Integer.valueOf(index));
          photo.isChecked = true;
          PhotoCacheData tempData = photo;
          this.controller.selectionChanged = true;
          imageInfo = NetImageInfo.create(tempData);
          if (imageInfo == null)
            continue;
          imageInfo.index = ((Integer)this.indexes.get(i)).intValue();
          if (!this.controller.selectedItems.contains(imageInfo))
            this.controller.selectedItems.add(imageInfo);
          this.controller.updateSelectedCount();
          this.controller.updateSelectionBar(true);
        }
        else
        {
          if (this.controller.selectedIndexes.contains(Integer.valueOf(index)))
            this.controller.selectedIndexes.remove(Integer.valueOf(index));
          photo.isChecked = false;
          PhotoCacheData tempData = photo;
          this.controller.selectionChanged = true;
          imageInfo = NetImageInfo.create(tempData);
          if (imageInfo == null)
            continue;
          imageInfo.index = ((Integer)this.indexes.get(i)).intValue();
          // Removal needs a non-null lloc; photos without one stay in selectedItems although
          // isChecked is cleared.
          if ((lloc != null) && (this.controller.selectedItems.contains(imageInfo)))
            this.controller.selectedItems.remove(imageInfo);
          this.controller.updateSelectedCount();
          this.controller.updateSelectionBar(false);
        }
        this.controller.refreshAdapter(this.controller.getAdapter());
      }
    }
  }
}
