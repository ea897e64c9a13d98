/*
 * Cancels every request handle the client has listed under one context, passing the interrupt flag
 * to each, then removes that context's entry from the client's request map. If the map has no list
 * for the context, nothing is canceled or removed.
 */
package unnamed;

import android.content.Context;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpClient;
import com.syteria.TVK_SDK.mediaplayer.http.RequestHandle;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.List;

import mqq.app.MobileQQ;

/**
 * This class is used to cancel request
 */
public class RequestCancelTask implements Runnable {
    final AsyncHttpClient client;
    final boolean mayInterrupt;
    final Context context;

    public RequestCancelTask(AsyncHttpClient asyncHttpClient, Context context, boolean mayInterruptIfRunning) {
        client = asyncHttpClient;
        this.context = context;
        mayInterrupt = mayInterruptIfRunning;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        final List<RequestHandle> requestList = AsyncHttpClient.getRequestMap(client).get(context);
        if (requestList != null) {
            for (RequestHandle request : requestList) {
                request.cancel(mayInterrupt);
            }
            // Removal comes after the loop, so each handle in the list is canceled before the
            // entry goes.
            AsyncHttpClient.getRequestMap(client).remove(context);
        }
    }
}
