/*
 * Reacts to two broadcast actions for the album page held by the controller: a skin change marks
 * the controller for reopening if it is resumed, and a comment-list update passes the new comment
 * count to the controller.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class AlbumBroadcastReceiver extends BroadcastReceiver
{
  final ViewerModelController controller;

  public AlbumBroadcastReceiver(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent == null)
      return;
    if (intent.getAction().equals("action_album_skin_js_to_qzone"))
    {
      // A skin change made while the screen was away makes its next resume reload the album.
      if (this.controller.isResumed)
        this.controller.needsReopen = true;
    }
    else if (intent.getAction().equals("broadcastActionUpdateAlbumCommentList"))
    {
      // When the broadcast carries no count extra, the value passed on is -1.
      ViewerModelController.updateCommentCount(this.controller, intent.getIntExtra("key_album_comment_list_count", -1));
    }
  }
}
