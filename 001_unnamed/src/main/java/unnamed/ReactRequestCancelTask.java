/*
 * GuardedAsyncTask that cancels the module's request with the given id in the background:
 * doInBackgroundGuarded only delegates to cancelRequest, which passes the id, boxed as an Integer,
 * to the module's client.
 */
package unnamed;

import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.ReactContext;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactNetworkingModule;

import mqq.app.MobileQQ;

public class ReactRequestCancelTask extends GuardedAsyncTask<Void, Void> {
  final QzoneReactNetworkingModule module;
  final int requestId;

  public ReactRequestCancelTask(QzoneReactNetworkingModule module, ReactContext reactContext, int requestId) {
    super(reactContext);
    this.module = module;
    this.requestId = requestId;
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
  }

  /**
   * The params array goes to cancelRequest, which ignores it.
   */
  protected void doInBackgroundGuarded(Void[] params) {
    cancelRequest(params);
  }

  protected void cancelRequest(Void[] params) {
    this.module.mClient.cancel(Integer.valueOf(this.requestId));
  }
}
