/*
 * Async action that copies a non-empty String argument into the header's input text; whether or
 * not text was set, it returns a default result flagged false.
 */
package unnamed;

import android.os.Looper;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderTextAction
  extends HdAsyncAction
{
  final QZoneFeedsHeader header;
  
  public HeaderTextAction(QZoneFeedsHeader header, Looper paramLooper)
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
    // A non-String or null argument is turned into null here, and TextUtils.isEmpty then treats it
    // the same as an empty string, so no update is made.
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
