package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.util.image.NetImageInfo;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

/**
 * Handles taps on list items: tapping a selectable image that is currently selected deselects it.
 */
public class MultipleModelItemClickListener implements AdapterView.OnItemClickListener {
    final MultipleModelController controller;

    public MultipleModelItemClickListener(MultipleModelController paramMultipleModelController) {
        controller = paramMultipleModelController;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object localObject = view.getTag();
        // Views whose tag is not a NetImageInfo are ignored.
        if ((localObject != null) && ((localObject instanceof NetImageInfo))) {
            NetImageInfo localNetImageInfo = (NetImageInfo) localObject;
            // The adapter is only refreshed when deselectImage returns true, so a no-op tap does
            // not redraw the list.
            if ((controller.isSelected(localNetImageInfo)) && (controller.deselectPhoto(localNetImageInfo)) && (controller.getAdapter() != null)) {
                controller.getAdapter().notifyDataSetChanged();
                return;
            }
        }
    }
}
