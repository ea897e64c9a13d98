/*
 * Tells the entry-page section singleton that the tab changed, passing the controller's activity.
 * Apart from that controller, it keeps no state, so it can be run repeatedly with the same effect.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;

import mqq.app.MobileQQ;

public class AlbumListSectionRefresher implements Runnable {
    final AlbumListTabSpecViewController controller;

    public AlbumListSectionRefresher(AlbumListTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        AlbumEnvEntryPageSection.getInstance().onTabChanged(AlbumListTabSpecViewController.getActivity(this.controller));
    }
}
