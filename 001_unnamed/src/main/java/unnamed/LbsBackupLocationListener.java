/*
 * Feeds fixes from a secondary location source into the LBS engine through its backup-update entry
 * point. The provider and status callbacks only write a log line and change no engine state.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.syteria.lbs.api.QLBSEngine;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LbsBackupLocationListener implements LocationListener {
    final QLBSEngine engine;

    public LbsBackupLocationListener(final QLBSEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onLocationChanged(final Location location) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfshakYuwL69aSdcQGT0O2Uou4cEJlcdPYZ8Rpv0uty/tLmxxEcS3abFWSQ/F2/+UzPImtWZ1o+sE=",
                0);
        // A null Location is dropped, so the engine's backup handler never receives null from this
        // listener.
        if (location != null) {
            // This path goes to onBackupLocationUpdate and not to onLocationUpdate, which keeps
            // backup fixes separate from primary ones.
            QLBSEngine.onBackupLocationUpdate(engine, location);
        }
    }

    @Override
    public void onProviderDisabled(final String provider) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfshakYuwL69aSdcQGT0O2Uj9B+hq2D6hJLbJSLga2rk/C18Z5Ezo6iEFweLq/hd1BQGjcOjz76Ok=",
                0);
    }

    @Override
    public void onProviderEnabled(final String provider) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfshakYuwL69aSdcQGT0O2Uj9B+hq2D6hJIGK40RoplH4kXDKTuVayTm2+/5HI+b3iLsIarWCOlUc=",
                0);
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfshakYuwL69aSdcQGT0O2UpO1I4JEXMOSeRx2oyl89lrV6o79YsWPH+KpinKKKDdVEn2gtFBJuz1AaNw6PPvo6Q==",
                0);
    }
}
