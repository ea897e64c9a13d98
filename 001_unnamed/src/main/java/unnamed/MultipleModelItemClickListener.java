/*
 * Item click listener for the multiple photo page that uses a tapped row to deselect its photo.
 * The row's view tag must be a NetImageInfo; other rows are ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.util.image.NetImageInfo;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class MultipleModelItemClickListener implements AdapterView.OnItemClickListener {
    final MultipleModelController controller;

    public MultipleModelItemClickListener(MultipleModelController modelController) {
        controller = modelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object tag = view.getTag();
        // A null tag or a tag of another type leaves the selection unchanged.
        if ((tag != null) && ((tag instanceof NetImageInfo))) {
            NetImageInfo image = (NetImageInfo) tag;
            // Short-circuit order matters: deselectPhoto runs only for a selected image, and the
            // adapter is refreshed only when it succeeded and an adapter exists.
            if ((controller.isSelected(image)) && (controller.deselectPhoto(image)) && (controller.getAdapter() != null)) {
                controller.getAdapter().notifyDataSetChanged();
                return;
            }
        }
    }
}
