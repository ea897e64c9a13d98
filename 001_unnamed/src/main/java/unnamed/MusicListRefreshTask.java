/*
 * Refreshes the music player panel's display from the activity's user info when run;
 * BackgroundMusicListener posts it one second after a music list arrives.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

  class MusicListRefreshTask implements Runnable {
    final BackgroundMusicListener owner;
    
    MusicListRefreshTask(BackgroundMusicListener owner) {
      this.owner = owner;
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    @Override
    public void run() {
      // The panel is looked up again at run time rather than kept from when the task was posted.
      this.owner.activity.headerPanel.getMusicPlayerPanel().updateDisplayMode(owner.activity.businessUserInfo, 4);
    }
  }
