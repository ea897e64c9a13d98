/*
 * On click, starts the personal album screen for the current login's uin and waits for its result,
 * which comes back to the preview activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class CoverPreviewAlbumClickListener
    implements android.view.View.OnClickListener
{

    final QZoneCoverPreviewActivity activity;

    public CoverPreviewAlbumClickListener(QZoneCoverPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVDmrC3WYMBQmOOolQfIftkjipgeTQzeI53Ddwa5pK7jgXwsGZmWOOY/NAdYpfnmeIA==", 1);
        // The albums of the logged-in account open to pick a picture, with mode 4.
        Intent intent = IntentFactory.createPersonalAlbumIntent(activity, Long.valueOf(LoginData.getInstance().getUin()), 4);
        // The album's reply reaches the preview activity's onActivityResult with request code 24,
        // so that handler must match this value.
        activity.startActivityForResult(intent, 24);
    }
}
