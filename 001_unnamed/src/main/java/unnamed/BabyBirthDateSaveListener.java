/*
 * On the save click, packs the date held in the activity's year, month and day fields into the
 * activity's own intent as birth_time and finishes with RESULT_OK.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.ui.activity.QZoneBabyThemeAlbumDateSetActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.app.Activity;

public class BabyBirthDateSaveListener
    implements View.OnClickListener
{
    final QZoneBabyThemeAlbumDateSetActivity activity;

    public BabyBirthDateSaveListener(QZoneBabyThemeAlbumDateSetActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtxf4Q7xMQ0OCdi05GIiCqa5eQRhPhALyvtUYmIxDaPXI/bPVnG3Ob+Avs0Sbmdavv4bqEu9XSzqD46vBcORxAzCe2njSxYSRk=", 1);
        QZLog.log("QZoneBabyThemeAlbumDateSetActivity", "start save birth time");
        Bundle localBundle = new Bundle();
        // month holds the picker's 0-based value, hence the + 1. Long.valueOf throws
        // NumberFormatException if formatDate's string is not numeric.
        localBundle.putLong("birth_time", Long.valueOf(QZoneAlbumUtil.formatDate(this.activity.year, this.activity.month + 1, this.activity.day)));
        this.activity.intent.putExtras(localBundle);
        // The caller gets its own launch intent back with birth_time
        // added.
        this.activity.setResult(Activity.RESULT_OK, this.activity.intent);
        this.activity.finish();
    }
}
