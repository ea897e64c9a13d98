/*
 * Sends one share to the feed. It reads the logged-in account and skey, converts the image list
 * with them and parses the app id to a number. It then hands these values, the content string and
 * the share data's fields to QZoneWriteOperationService.shareToQzone.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.share.QZoneShareActionActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.QZoneShareData;
import cooperation.qzone.QZoneShareManager;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class ShareFeedTask
  implements Runnable
{
  final QZoneShareActionActivity activity;
  final String content;
  final ArrayList imageList;
  final QZoneShareData shareData;

  public ShareFeedTask(QZoneShareActionActivity activity, ArrayList imageList, QZoneShareData shareData, String content)
  {
    this.activity = activity;
    this.imageList = imageList;
    this.shareData = shareData;
    this.content = content;
    // Reference MobileQQ for the dalvik verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUzdGoNXk8Mme0LK5Yr/8yC3CPYfAXzWYjkEvr6GlFS0Q3urkTw6wcALeaRJ+nUJ8Uc5rQxOcHhADWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjFwjChxnhoqTtIEJaWJrB8Xx/9ETe3c8ug=");
    String str1 = LoginData.getInstance().getSkey();
    String str2 = LoginData.getInstance().getAccount();
    // A copy of the input list is kept before conversion, so the converted result can be compared
    // with what came in.
    ArrayList localArrayList1 = new ArrayList(this.imageList);
    ArrayList localArrayList2 = QZoneShareManager.convertImageList(this.imageList, str2, str1, "1");
    // An equal list means the conversion changed nothing; the error is only logged, and the share
    // still goes ahead with that list.
    if (localArrayList1.equals(localArrayList2))
      QZLog.error("QZoneShareActionActivity", "imageChangeError!");
    long l = 0L;
    // A null appId also throws here and leaves 0; for example "101" becomes 101L, while "abc"
    // stays 0.
    try
    {
      l = Long.parseLong(this.shareData.appId);
    }
    catch (Exception localException)
    {
      // a non-numeric app id is sent as 0
    }
    QZoneWriteOperationService.getInstance().shareToQzone(this.shareData.title, this.shareData.summary, 2020014, l, this.shareData.targetUrl, this.shareData.appName, this.content, localArrayList2, null, this.shareData.shareSource, this.shareData.openId, this.shareData.extraInfo, null);
  }
}
