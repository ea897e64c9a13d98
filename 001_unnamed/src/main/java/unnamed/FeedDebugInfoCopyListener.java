/*
 * Dialog button handler that copies a stored debug text to the system clipboard and then closes
 * the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public final class FeedDebugInfoCopyListener
  implements DialogInterface.OnClickListener
{
  final Context context;
  final String debugInfo;

  FeedDebugInfoCopyListener(Context context, String debugInfo)
  {
    this.context = context;
    this.debugInfo = debugInfo;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  @SuppressLint({"NewApi"})
  public void onClick(DialogInterface dialog, int which)
  {
    // Below API level 11 only the older text clipboard exists, so the text is set directly. From
    // level 11 on, the text is wrapped in a plain-text ClipData labeled for the feed debug info.
    if (Build.VERSION.SDK_INT < 11)
      ((android.text.ClipboardManager)this.context.getSystemService("clipboard")).setText(this.debugInfo);
    else
      ((android.content.ClipboardManager)this.context.getSystemService("clipboard")).setPrimaryClip(android.content.ClipData.newPlainText("Feed Debug Info", this.debugInfo));
    // The dialog is dismissed after either branch has copied the text.
    dialog.dismiss();
  }
}
