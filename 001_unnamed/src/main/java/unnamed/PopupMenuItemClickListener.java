/*
 * Handles item taps in the viewer's popup menu. It dismisses the menu, reads the tapped item's
 * text and acts on that label: share, edit mode, album environment refresh, view-mode toggle,
 * batch download or album decoration. Labels are compared in turn and the first match returns, so
 * an unknown label does nothing once the menu has closed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import com.syteria.proxy.albumcomponent.ui.widget.PopupMenu;

import mqq.app.MobileQQ;

public class PopupMenuItemClickListener implements AdapterView.OnItemClickListener
{
	public PopupMenuItemClickListener(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final ViewerModelController controller;

	@Override
	public void onItemClick(AdapterView parent, View view, int paramInt, long id)
    {
        if (controller.popupMenu == null)
            return;
        // The menu is dismissed before the item checks, so it closes even when the tapped item has
        // no text.
        controller.popupMenu.dismiss();
        // paramInt is the tapped position and indexes items directly; a null list, item or text
        // ends the handler.
        if ((controller.popupMenu.items == null) || (controller.popupMenu.items.get(paramInt) == null) || (controller.popupMenu.items.get(paramInt).getText() == null))
            return;
        if (controller.popupMenu.items.get(paramInt).getText().equals("分享"))
        {
            AlbumViewCallBackManager.getInstance().showShareDialog();
            return;
        }
        if (controller.popupMenu.items.get(paramInt).getText().equals("管理照片"))
        {
            AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "5");
            controller.enterEditMode();
            return;
        }
        if (controller.popupMenu.items.get(paramInt).getText().equals("编辑相册"))
        {
            AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "3");
            ViewerModelController.refreshAlbumEnv(controller);
            return;
        }
        // After the mode switches, viewModeItem is relabelled with the other mode's label and
        // icon. If viewModeItem is null, the mode still switches but the label stays.
        if (controller.popupMenu.items.get(paramInt).getText().equals("大图浏览"))
        {
            ViewerModelController.switchViewMode(controller);
            if (controller.viewModeItem == null)
                return;
            controller.viewModeItem.setText("小图浏览");
            controller.viewModeItem.setIcon(controller.activity.getResources().getDrawable(2130841765));
            return;
        }
        if (controller.popupMenu.items.get(paramInt).getText().equals("小图浏览"))
        {
            ViewerModelController.switchViewMode(controller);
            if (controller.viewModeItem == null)
                return;
            controller.viewModeItem.setText("大图浏览");
            controller.viewModeItem.setIcon(controller.activity.getResources().getDrawable(2130841750));
            return;
        }
        if (controller.popupMenu.items.get(paramInt).getText().equals("批量转载"))
        {
            // Batch download runs only when the photo list is non-empty and its first photo has a
            // nonzero allow_share; otherwise a toast from a string resource is shown with length
            // argument 1.
            if ((!controller.photoList.isEmpty()) && (controller.photoList.get(0).allow_share != 0))
                controller.onBatchDownload();
            else
                controller.showToast(controller.getString(2131367204), 1);
            return;
        }
        if (controller.popupMenu.items.get(paramInt).getText().equals("装扮相册"))
        {
            ViewerModelController.decorateAlbum(controller);
        }
    }
}
