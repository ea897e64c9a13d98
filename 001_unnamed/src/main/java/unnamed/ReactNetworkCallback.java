/*
 * OkHttp callback that forwards the outcome of a request to a React bridge callback as (status,
 * null, text), and sends nothing once the module's mShuttingDown flag is set. Failures and
 * unreadable bodies report status 0 with the exception message; a readable body reports the HTTP
 * code and the body text.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactNetworkingModule;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import mqq.app.MobileQQ;

public class ReactNetworkCallback implements Callback {
  final QzoneReactNetworkingModule module;
  final com.facebook.react.bridge.Callback callback;

  public ReactNetworkCallback(QzoneReactNetworkingModule module, com.facebook.react.bridge.Callback callback) {
    this.module = module;
    this.callback = callback;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void onFailure(Request paramRequest, IOException paramIOException) {
    if (!this.module.mShuttingDown) {
      this.callback.invoke(new Object[] { Integer.valueOf(0), null, paramIOException.getMessage() });
    }
  }

  public void onResponse(Response paramResponse) {
    if (this.module.mShuttingDown)
      return;
    String str;
    try {
      // string() reads the whole body into memory, so a large response can raise OutOfMemoryError,
      // which is caught and reported the same way as an IOException.
      str = paramResponse.body().string();
    } catch (OutOfMemoryError localOutOfMemoryError) {
      this.callback.invoke(new Object[] { Integer.valueOf(0), null, localOutOfMemoryError.getMessage() });
      return;
    } catch (IOException localIOException) {
      this.callback.invoke(new Object[] { Integer.valueOf(0), null, localIOException.getMessage() });
      return;
    }
    this.callback.invoke(new Object[] { Integer.valueOf(paramResponse.code()), null, str });
  }
}
