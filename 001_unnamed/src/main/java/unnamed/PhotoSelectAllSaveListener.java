package unnamed;

import android.content.DialogInterface;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Dialog button handler that collects photos from the controller's list and sends them to
 * updatePhotoTimes.
 */
public class PhotoSelectAllSaveListener implements DialogInterface.OnClickListener {
  public PhotoSelectAllSaveListener(BasePhotoModelController.PhotoSelectAllClickListener paramPhotoSelectAllClickListener) {
    listener = paramPhotoSelectAllClickListener;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	paramDialogInterface.dismiss();
    listener.this$0.showTip("保存时间中...");
    ArrayList localArrayList = new ArrayList();
    Object localObject = listener.this$0.photoList;
    Iterator localIterator = ((List) localObject).iterator();
    while (localIterator.hasNext()) {
      localObject = (PhotoCacheData)localIterator.next();
      // Photos with a positive shoottime are skipped, so only photos whose shoottime is zero or
      // negative are gathered.
      if (((PhotoCacheData) localObject).shoottime > 0)
        continue;
      localArrayList.add(localObject);
      // selectedCount is increased once per gathered photo and is never reset here.
      listener.this$0.selectedCount = listener.this$0.selectedCount + 1;
      // The size is checked after the add, so the photo that crosses the limit is already in the
      // list when the loop stops.
      if (localArrayList.size() > BasePhotoModelController.getMaxSelectCount(listener.this$0)) {
      	localObject = "一次最多修改100张";
        BasePhotoModelController.showLimitTip(listener.this$0, (String)localObject);
        break;
      }
    }
    // This runs even when no photo was gathered, so the list passed on may be empty.
    BasePhotoModelController.updatePhotoTimes(listener.this$0, localArrayList);
  }
  
  final BasePhotoModelController.PhotoSelectAllClickListener listener;
}
