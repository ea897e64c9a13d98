/*
 * Passes every broadcast it receives to the LBS engine's broadcast handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.lbs.api.QLBSEngine;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LbsEngineReceiver extends BroadcastReceiver {
    final QLBSEngine engine;

    public LbsEngineReceiver(final QLBSEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfshakYuwL69bkar2If7lsDvwxLhTwV2xOjUGGBHqPaIu4k2JSyuq56mlsGc741Srr", 0);
        // Neither the context nor the intent is read, so every delivery leads to the same engine
        // call, whatever the action or extras.
        QLBSEngine.handleBroadcast(engine);
    }
}
