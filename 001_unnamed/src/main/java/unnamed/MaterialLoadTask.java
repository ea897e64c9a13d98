/*
 * Asks the album service to load materials for the activity's album data under the logged-in
 * user's uin. The task returns nothing and reads only the activity's album data.
 */
package unnamed;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MaterialLoadTask implements Runnable {
    final QZoneNewAlbumActivity activity;

    public MaterialLoadTask(QZoneNewAlbumActivity activity) {
        this.activity = activity;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0z1NfzAj74m1uNkaQTufVVW0n33zqFLFMm+SkJwtu6//FYEcRg8X0CW0n33zqFLFNfq3BbbZVQvw1j9R3GeIWa0gQlpYmsHxcpPgcH4DC7lw==");
        // The album data and uin are read when run executes, not at construction, so the load uses
        // whatever values are current at that moment.
        QZoneAlbumService.getInstance()
                .loadMaterials(QZoneNewAlbumActivity.getAlbumData(this.activity), LoginData.getInstance().getUin());
    }
}
