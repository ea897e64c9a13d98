/*
 * Forwards list item clicks unchanged to the controller's onItemClick, passing on the adapter,
 * view, position and id exactly as received.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;
import android.widget.AdapterView;

import mqq.app.MobileQQ;

public class PersonalAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalAlbumBaseTabSpecViewController controller;
    
    public PersonalAlbumItemClickListener(PersonalAlbumBaseTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, android.view.View view, int postion, long id) {
        // Nothing is checked here, so every click, whatever its position or id, reaches the
        // controller.
        this.controller.onItemClick(adapter, view, postion, id);
    }
}
