/*
 * Forwards a request's outcome to a React bridge callback in the same way as ReactNetworkCallback,
 * logging each step through QZLog: failures send (0, null, message), a body that can be read sends
 * (code, null, body), and nothing is sent while the module's mShuttingDown flag is set.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactNetworkingModule;
import com.syteria.util.QZLog;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import mqq.app.MobileQQ;

public class ReactNetworkLoggingCallback implements Callback {
  final QzoneReactNetworkingModule module;
  final com.facebook.react.bridge.Callback callback;

  public ReactNetworkLoggingCallback(QzoneReactNetworkingModule module, com.facebook.react.bridge.Callback callback) {
    this.module = module;
    this.callback = callback;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onFailure(Request paramRequest, IOException paramIOException) {
    QZLog.e("QzoneReactNetworkingModule", " sendRequestWithExtraHeader : onFailure, ", paramIOException);
    // The failure is logged before the shutdown check, so it is recorded even when the callback is
    // skipped.
    if (!this.module.mShuttingDown) {
      this.callback.invoke(new Object[] { Integer.valueOf(0), null, paramIOException.getMessage() });
    }
  }

  public void onResponse(Response paramResponse) {
    QZLog.log("QzoneReactNetworkingModule", 1, " sendRequestWithExtraHeader : onResponse OK--");
    // A null response returns without invoking the callback, so the bridge caller gets no answer
    // in that case.
    if ((this.module.mShuttingDown) || (paramResponse == null))
      return;
    String str1;
    try {
      String str2 = paramResponse.body().string();
      // Only the length is logged, with 0 for a null or empty body; for example, a 120-character
      // body logs "response length : 120".
      QZLog.log("QzoneReactNetworkingModule", 1, " response length : " + (TextUtils.isEmpty(str2) ? 0 : str2.length()));
      str1 = str2;
    } catch (IOException localIOException) {
      QZLog.e("QzoneReactNetworkingModule", " sendRequestWithExtraHeader : IOException ", localIOException);
      // These error paths do not recheck mShuttingDown; the check at the top of onResponse has
      // already passed.
      this.callback.invoke(new Object[] { Integer.valueOf(0), null, localIOException.getMessage() });
      return;
    } catch (OutOfMemoryError localOutOfMemoryError) {
      QZLog.e("QzoneReactNetworkingModule", " sendRequestWithExtraHeader : OOM ", localOutOfMemoryError);
      this.callback.invoke(new Object[] { Integer.valueOf(0), null, localOutOfMemoryError.getMessage() });
      return;
    }
    this.callback.invoke(new Object[] { Integer.valueOf(paramResponse.code()), null, str1 });
  }
}
