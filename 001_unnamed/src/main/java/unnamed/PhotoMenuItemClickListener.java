/*
 * Dispatches popup menu clicks by the text of the clicked item: the menu is dismissed first, then
 * the text is matched against fixed labels to choose sharing, edit mode, album editing, a
 * view-mode switch, batch forwarding or album decoration, and some of these report a click first.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;

import mqq.app.MobileQQ;

public class PhotoMenuItemClickListener implements AdapterView.OnItemClickListener
{
  final ViewerModelController controller;

  public PhotoMenuItemClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // With no popup menu the click is ignored; otherwise the menu is dismissed even when no label
    // matches.
    if (this.controller.popupMenu != null) {
      this.controller.popupMenu.dismiss();
      // The position i indexes the items directly, so the items must be in the same order as the
      // shown rows; a null item, null text or unmatched text does nothing beyond the dismiss.
      if ((this.controller.popupMenu.items != null) && (this.controller.popupMenu.items.get(i) != null) && (this.controller.popupMenu.items.get(i).getText() != null))
        if (this.controller.popupMenu.items.get(i).getText().equals("分享")) {
          AlbumViewCallBackManager.getInstance().showShareDialog();
        }
        else if (this.controller.popupMenu.items.get(i).getText().equals("管理照片")) {
          AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "5");
          this.controller.enterEditMode();
        }
        else if (this.controller.popupMenu.items.get(i).getText().equals("编辑相册")) {
          AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "3");
          ViewerModelController.refreshAlbumEnv(this.controller);
        }
        else if (this.controller.popupMenu.items.get(i).getText().equals("大图浏览")) {
          // The two view-mode entries swap: after switchViewMode, viewModeItem is relabeled to the
          // other mode's text with its matching icon, so the next click on it switches back.
          ViewerModelController.switchViewMode(this.controller);
          if (this.controller.viewModeItem != null) {
            this.controller.viewModeItem.setText("小图浏览");
            this.controller.viewModeItem.setIcon(this.controller.activity.getResources().getDrawable(2130842297));
          }
        }
        else if (this.controller.popupMenu.items.get(i).getText().equals("小图浏览")) {
          ViewerModelController.switchViewMode(this.controller);
          if (this.controller.viewModeItem != null) {
            this.controller.viewModeItem.setText("大图浏览");
            this.controller.viewModeItem.setIcon(this.controller.activity.getResources().getDrawable(2130842282));
          }
        }
        else if (this.controller.popupMenu.items.get(i).getText().equals("批量转载")) {
          // Batch forwarding needs album info with allow_share not equal to 0; otherwise only a
          // tip is shown.
          // Each photo carries its album's allow_share; an album with no photos shares nothing.
          if ((this.controller.photoList.isEmpty()) || (this.controller.photoList.get(0).allow_share == 0))
            this.controller.showTipWithCode(this.controller.getString(2131564679), 1);
          else {
            // Here the share dialog is opened on the controller itself, unlike the share entry,
            // which goes through AlbumViewCallBackManager.
            this.controller.showShareDialog();
          }
        }
        else if (this.controller.popupMenu.items.get(i).getText().equals("装扮相册")) {
          ViewerModelController.decorateAlbum(this.controller);
        }
    }
  }
}
