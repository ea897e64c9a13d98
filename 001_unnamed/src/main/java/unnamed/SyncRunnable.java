/*
 * Builds a Bundle of the new album's permission settings from the activity's state and passes it
 * to PermissionBundleUiTask on the UI thread. The permission code is always included. The
 * white-listed uins with their nicknames, the question and answer, and the raw settings JSON are
 * each added only under their own condition.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.proxy.feedcomponent.adapter.FeedDataNickNameHelper;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class SyncRunnable
    implements Runnable
{

    public void run()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("permission_code", QZoneNewAlbumActivity.getPermissionCode(activity));
        // The white list is copied only when the raw settings string is empty, while the raw JSON
        // is added only when it is non-empty, so one bundle never carries both.
        if(QZoneNewAlbumActivity.getAlbumData(activity).album_white_list != null && QZoneNewAlbumActivity.getAlbumData(activity).album_white_list.size() > 0 && TextUtils.isEmpty(QZoneNewAlbumActivity.getRawSettings(activity)))
        {
            ArrayList arraylist = new ArrayList();
            ArrayList arraylist1 = new ArrayList(arraylist.size());
            Iterator iterator = QZoneNewAlbumActivity.getAlbumData(activity).album_white_list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                // Each uin adds its string to one list and its nickname to the other, keeping the
                // two index-aligned: a white list of [1001, 1002] gives uin_list ["1001","1002"]
                // and key_nicknames holding the nicknames of 1001 and 1002 in that order.
                Long long1 = (Long)iterator.next();
                arraylist.add(String.valueOf(long1));
                arraylist1.add(FeedDataNickNameHelper.getInstance().getNickName(String.valueOf(long1)));
            } while(true);
            bundle.putStringArrayList("uin_list", arraylist);
            bundle.putStringArrayList("key_nicknames", arraylist1);
        }
        // Question and answer are included only for source type 1 together with permission code
        // 9999.
        if(QZoneNewAlbumActivity.getSourceType(activity) == 1 && QZoneNewAlbumActivity.getPermissionCode(activity) == 9999)
        {
            bundle.putString("key_question", QZoneNewAlbumActivity.getAlbumData(activity).albumquestion);
            bundle.putString("key_answer", QZoneNewAlbumActivity.getAlbumData(activity).albumanswer);
        }
        if(UGCPrivType.isPartialPriv(QZoneNewAlbumActivity.getPermissionCode(activity)) && !TextUtils.isEmpty(QZoneNewAlbumActivity.getRawSettings(activity)))
            bundle.putString("key_setting_raw_json", QZoneNewAlbumActivity.getRawSettings(activity));
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts it
        // there.
        activity.runOnUiThread(new PermissionBundleUiTask(this, bundle));
    }

    final QZoneNewAlbumActivity activity;

    public SyncRunnable(QZoneNewAlbumActivity qzonenewalbumactivity)
    {
        activity = qzonenewalbumactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
