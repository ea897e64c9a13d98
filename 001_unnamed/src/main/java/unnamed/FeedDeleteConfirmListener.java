/*
 * Listener for a feed delete dialog. Whichever button index arrives, it deletes the feed of the
 * activity held by the enclosing ShareMenuClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class FeedDeleteConfirmListener
  implements DialogInterface.OnClickListener
{
  final ShareMenuClickListener listener;

  FeedDeleteConfirmListener(ShareMenuClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZMiaG29FYJhIdSCGLR69oQM2ipfg9UFluqU9Ck/bdu/ICpEjnHhQ6Bjs7w2Bktjy0KobgZB8TtoVuOlN5ylx2aLdgFLSSADfcpwrf6QDwmIgwhtLOr5jiJhxoZmIVmd4jNIh3r5Tn8umkWGK/MiU33Ja8SBkMTJFVJsGp67IpLQ4=", 1);
    // The activity is reached through the listener's activity field, so that listener must hold it
    // when the dialog is clicked, and the which argument is never checked.
    QzoneDetailActivity.deleteFeed(this.listener.activity);
  }
}
