/*
 * Asks the entry-page section singleton to refresh the section whose id the controller holds. The
 * id is read when the task runs, not when it is built, so a change to the controller's id before
 * then is picked up.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;

import mqq.app.MobileQQ;

public class EntryPageSectionUpdater
  implements Runnable
{
  final AlbumListTabSpecViewController controller;

  public EntryPageSectionUpdater(AlbumListTabSpecViewController paramAlbumListTabSpecViewController)
  {
    this.controller = paramAlbumListTabSpecViewController;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    AlbumEnvEntryPageSection.getInstance().refreshSection(AlbumListTabSpecViewController.sectionId(this.controller));
  }
}
