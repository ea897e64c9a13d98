/*
 * Bridges the result of a local-photo check back to the album entry page. When the check reports
 * that publishing is possible, it asks the entry-page section to show the local event guide banner
 * on the album list tab, and it hands over the list that the check produced.
 */
package unnamed;

import android.app.Activity;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSectionImp;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.util.QZLog;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AlbumListTabCheckListener implements LocalPhotoGuideManager.CheckLocalPhotoEventListener {
    final AlbumEnvEntryPageSectionImp sectionImp;
    final Activity activity;
    public AlbumListTabCheckListener(AlbumEnvEntryPageSectionImp entryPageSectionImp, Activity activity) {
        this.sectionImp = entryPageSectionImp;
        this.activity = activity;
        // dalvik verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Called when the local-photo check ends; z carries the check's can-publish result.
     */
    @Override
    public void onCheckFinished(boolean z, ArrayList arrayList) {
        QZLog.log("AlbumEnvEntryPageSectionImp", "albumListTabSpecCheckLocalEventGuiderBanner: onCheckfinish, isCanPublish=" + z);
        // Every result is logged, but only a true result leads to the banner. The activity given
        // to the constructor must be a QZonePersonalAlbumListTab, or the cast throws
        // ClassCastException.
        if (z) {
            AlbumEnvEntryPageSectionImp.showLocalEventGuiderBanner(this.sectionImp, (QZonePersonalAlbumListTab) this.activity, arrayList);
        }
    }
}
