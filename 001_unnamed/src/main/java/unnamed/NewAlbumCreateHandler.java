/*
 * Handles the reply to an album-creation request. It dismisses the progress indicator and converts
 * the message into a QZoneResult. On success it stores the new album id, updates the album cache,
 * and finishes with RESULT_OK carrying the new album's info. On failure it shows a toast and
 * leaves the activity open.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.business.result.QZoneResult;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.app.Activity;

public class NewAlbumCreateHandler extends Handler
{
    final QZoneNewAlbumActivity activity;

    public NewAlbumCreateHandler(QZoneNewAlbumActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+092YuiAV1qbtldd+c4VP3Ahp1ATAAIBZBQSZScBYIdey7CGq1gjpVH", 1);
        // Dismissed before the result is read, so it also closes when fromMessage returns null and
        // nothing else happens.
        QZoneNewAlbumActivity.callDismissProgress(this.activity);
        QZoneResult localQZoneResult = QZoneResult.fromMessage(msg);
        if (localQZoneResult != null)
        {
            if (localQZoneResult.isSuccess())
            {
                Bundle localBundle = (Bundle)localQZoneResult.getData();
                Intent localIntent = new Intent();
                // With no data bundle the activity still finishes with RESULT_OK, but the intent
                // carries no album info.
                if (localBundle != null)
                {
                    this.activity.albumId = localBundle.getString("albumid");
                    QZoneNewAlbumActivity.callUpdateAlbumCache(this.activity);
                    // albumId is set before callUpdateAlbumCache runs. The returned info starts at
                    // 0 photos and takes its privacy and name from the activity's album data.
                    BusinessAlbumInfo localBusinessAlbumInfo = BusinessAlbumInfo.fromAlbumId(this.activity.albumId);
                    localBusinessAlbumInfo.photoCount = 0;
                    localBusinessAlbumInfo.privacy = QZoneNewAlbumActivity.getAlbumData(this.activity).albumrights;
                    localBusinessAlbumInfo.albumName = QZoneNewAlbumActivity.getAlbumData(this.activity).albumname;
                    Bundle localBundle1 = new Bundle();
                    localBundle1.putParcelable("key_selected_albuminfo", localBusinessAlbumInfo);
                    localIntent.putExtras(localBundle1);
                }
                this.activity.showToast(this.activity.getString(2131561035));
                this.activity.setResult(Activity.RESULT_OK, localIntent);
                this.activity.finish();
            }
            else if (!TextUtils.isEmpty(localQZoneResult.getErrorMessage()))
            {
                this.activity.showToast(localQZoneResult.getErrorMessage());
            }
            else
            {
                this.activity.showToast(this.activity.getString(2131561036));
            }
        }
    }
}
