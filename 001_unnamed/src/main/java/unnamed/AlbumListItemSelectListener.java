/*
 * Toggles a String item id in the controller's selected-items collection on each tap. An id
 * already present is removed and onItemDeselected fires; otherwise it is added and onItemSelected
 * fires. The selection adapter, if there is one, is then redrawn. Taps on views without a String
 * tag, or made while the collection is null, are ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class AlbumListItemSelectListener implements AdapterView.OnItemClickListener {
    final AlbumListTabSpecViewController controller;

    public AlbumListItemSelectListener(AlbumListTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // com.tencent.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Object tag = itemView.getTag();
        if (tag != null && (tag instanceof String)) {
            String itemId = (String) tag;
            if (AlbumListTabSpecViewController.getSelectedItems(this.controller) == null) {
                return;
            }
            if (AlbumListTabSpecViewController.getSelectedItems(this.controller).contains(itemId)) {
                // The callbacks fire only when remove or add returns true, so a call that leaves
                // the collection unchanged triggers neither.
                if (AlbumListTabSpecViewController.getSelectedItems(this.controller).remove(itemId)) {
                    AlbumListTabSpecViewController.onItemDeselected(this.controller);
                }
            } else if (AlbumListTabSpecViewController.getSelectedItems(this.controller).add(itemId)) {
                AlbumListTabSpecViewController.onItemSelected(this.controller);
            }
            // This runs after either toggle; a null adapter just skips the redraw.
            if (AlbumListTabSpecViewController.getSelectionAdapter(this.controller) != null) {
                AlbumListTabSpecViewController.getSelectionAdapter(this.controller).notifyDataSetChanged();
            }
        }
    }
}
