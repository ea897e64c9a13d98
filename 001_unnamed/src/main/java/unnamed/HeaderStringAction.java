/*
 * Async action that takes a String argument and, when it is non-empty, writes it into the header's
 * input text; every path returns a default result flagged false.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderStringAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;
  
  public HeaderStringAction(QZoneFeedsHeader header, Looper paramLooper)
  {
    super(paramLooper);
    this.header = header;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public HdAsyncResult execute(Object paramObject)
  {
    String str;
    // Any argument that is not a String, null included, becomes null, and TextUtils.isEmpty then
    // skips the update for null and empty text alike.
    if ((paramObject instanceof String)) {
      str = (String)paramObject;
    } else {
      str = null;
    }
    if (!TextUtils.isEmpty(str)) {
      QZoneFeedsHeader.updateInputText(this.header, str);
    }
    return makeDefaultResult(false);
  }
}
