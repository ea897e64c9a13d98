/*
 * Record for one gift download request. It holds a gift id, a tag, a request code, a status and a
 * Handler, plus the QzoneGiftDownloadService passed to the constructor.
 */
package unnamed;

import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.gift.business.service.QzoneGiftDownloadService;

import mqq.app.MobileQQ;

public class GiftDownloadInfo
{
  public String giftId;
  public Handler handler;
  public int requestCode;
  public int status;
  final QzoneGiftDownloadService service;
  public String tag;

  public GiftDownloadInfo(QzoneGiftDownloadService service)
  {
    this.service = service;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public GiftDownloadInfo(QzoneGiftDownloadService paramQzoneGiftDownloadService, String giftId, String tag, int requestCode, Handler handler, int status)
  {
    // Chaining to the one-argument constructor sets the final service field before the remaining
    // fields are filled.
    this(paramQzoneGiftDownloadService);
    this.giftId = giftId;
    this.tag = tag;
    this.requestCode = requestCode;
    this.handler = handler;
    this.status = status;
  }
}
