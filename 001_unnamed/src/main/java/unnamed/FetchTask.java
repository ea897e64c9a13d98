/*
 * Builds a Bundle of album privacy settings on whatever thread runs this task, then posts it to
 * the UI thread in an OpenSettingSchemeRunnable, which opens the settings page. The permission
 * code is always written. White-list uins and their nicknames are added only when the white list
 * is non-empty and raw settings are empty. Question and answer are added only for source type 1
 * with code 9999, and the raw JSON only for a partial-privacy code with non-empty raw settings.
 * All activity state is read through the activity's static accessors, and nothing is written back.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.proxy.feedcomponent.adapter.FeedDataNickNameHelper;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class FetchTask implements Runnable {
    final QZoneNewAlbumActivity activity;

    public FetchTask(QZoneNewAlbumActivity activity) {
        this.activity = activity;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+3xc97UukVsNRmnBtEaIyOj5vB9UzhS8QrlDwPm12iQ8KkgA9Tn7XR6cJUeTccxwFBWOLjblLWHlKkgA9Tn7XR6cwM4+ARu+Kd3Q5Q8UvbTJAZHCZIjz8EX");
        Bundle params = new Bundle();
        // The permission code is written unconditionally, so the receiver always gets it even when
        // every other key is absent.
        params.putInt("permission_code", QZoneNewAlbumActivity.getPermissionCode(this.activity));
        ArrayList<String> uinList;
        // Example: a white list of two uins with empty raw settings produces uin_list and
        // key_nicknames with two entries each. If raw settings are present, this branch is
        // skipped.
        if (QZoneNewAlbumActivity.getAlbumData(this.activity).album_white_list != null
                && QZoneNewAlbumActivity.getAlbumData(this.activity).album_white_list.size() > 0
                && TextUtils.isEmpty(QZoneNewAlbumActivity.getRawSettings(this.activity))) {
            uinList = new ArrayList();
            // uinList is still empty at this point, so the capacity hint is 0 and the list grows
            // as names are added.
            ArrayList<String> nickNameList = new ArrayList(uinList.size());
            Iterator iterator = QZoneNewAlbumActivity.getAlbumData(this.activity).album_white_list.iterator();
            while (iterator.hasNext()) {
                // Each element is cast to Long. The two lists are filled in step, so entry i of
                // the nicknames belongs to entry i of the uins.
                Long uin = (Long) iterator.next();
                uinList.add(String.valueOf(uin));
                String nickName = FeedDataNickNameHelper.getInstance().getNickName(String.valueOf(uin));
                nickNameList.add(nickName);
            }
            params.putStringArrayList("uin_list", uinList);
            params.putStringArrayList("key_nicknames", nickNameList);
        }
        // Both conditions must hold. For example, source type 0 with code 9999 sends neither the
        // question nor the answer.
        if (QZoneNewAlbumActivity.getSourceType(this.activity) == 1 && QZoneNewAlbumActivity.getPermissionCode(this.activity) == 9999) {
            params.putString("key_question", QZoneNewAlbumActivity.getAlbumData(this.activity).albumquestion);
            params.putString("key_answer", QZoneNewAlbumActivity.getAlbumData(this.activity).albumanswer);
        }
        if (UGCPrivType.isPartialPriv(QZoneNewAlbumActivity.getPermissionCode(this.activity))
                && !TextUtils.isEmpty(QZoneNewAlbumActivity.getRawSettings(this.activity))) {
            params.putString("key_setting_raw_json", QZoneNewAlbumActivity.getRawSettings(this.activity));
        }
        // The finished Bundle is handed to the runnable together with this task, which it uses
        // only to reach the activity.
        this.activity.runOnUiThread(new OpenSettingSchemeRunnable(this, params));
    }
}
