package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.util.image.NetImageInfo;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

/**
 * Deselects a photo of the selected-photo bar whose view tag is a NetImageInfo.
 */
public class PhotoItemClickListener implements AdapterView.OnItemClickListener {
  public PhotoItemClickListener(MultipleModelController modelController) {
    controller = modelController;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Object tag = view.getTag();
    // Views with a null tag or any other kind of tag are ignored.
    if ((tag != null) && ((tag instanceof NetImageInfo))) {
      NetImageInfo image = (NetImageInfo)tag;
      // The adapter is redrawn only when deselectPhoto returns true and an adapter exists.
      if (controller.isSelected(image))
        if ((controller.deselectPhoto(image)) && (controller.getAdapter() != null))
          controller.getAdapter().notifyDataSetChanged();
    }
  }
  
  final MultipleModelController controller;
}
