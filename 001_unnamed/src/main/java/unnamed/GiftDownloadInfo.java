package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftDownloadService;

import mqq.app.MobileQQ;

/**
 * Per-URL download bookkeeping: the requester's handler and code, a status (initially 0), and a
 * tag taken from the task's extra.
 */
public class GiftDownloadInfo
{
  public String giftId;
  public Handler handler;
  public int requestCode;
  public int status;
  final QzoneGiftDownloadService service;
  public String tag;

  public GiftDownloadInfo(QzoneGiftDownloadService paramQzoneGiftDownloadService)
  {
    this.service = paramQzoneGiftDownloadService;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public GiftDownloadInfo(QzoneGiftDownloadService paramQzoneGiftDownloadService, String paramString1, String paramString2, int paramInt1, Handler paramHandler, int paramInt2)
  {
    this(paramQzoneGiftDownloadService);
    this.giftId = paramString1;
    this.tag = paramString2;
    this.requestCode = paramInt1;
    this.handler = paramHandler;
    this.status = paramInt2;
  }
}
