/*
 * Receives broadcasts for an album viewer and passes them on to the controller given at
 * construction. Two action strings are handled, and any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

public class AlbumActionReceiver extends BroadcastReceiver
{
	public AlbumActionReceiver(ViewerModelController viewerModelController){
		controller = viewerModelController;
		// class-verification hook, inert unless the flag is set
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	final ViewerModelController controller;

	@Override
	public void onReceive(Context context, Intent paramIntent)
	{
		if (paramIntent != null)
		{
			if (paramIntent.getAction().equals("action_album_skin_js_to_qzone"))
			{
				// Only a resumed controller is flagged to reopen; otherwise this broadcast leaves
				// the controller's state untouched.
				if (controller.isResumed)
					controller.needsReopen = true;
			}
			else if (paramIntent.getAction().equals("broadcastActionUpdateAlbumCommentList"))
			{
				// When the intent lacks the count extra, -1 is passed on as the count.
				ViewerModelController.updateCommentCount(controller, paramIntent.getIntExtra("key_album_comment_list_count", -1));
			}
		}
	}
}
