/*
 * On submit, calls saveAlbum directly unless the permission code is 5. With code 5 the album data
 * must hold a non-empty question and answer, and otherwise a toast is shown and nothing is saved.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NewAlbumSubmitClickListener
    implements View.OnClickListener
{
    final QZoneNewAlbumActivity activity;

    public NewAlbumSubmitClickListener(QZoneNewAlbumActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+0rTzLr8r7zua+lzXq9F/v09Bc8FTIsWiLjpNwgIMyNnNt4hxw68cKu", 1);
        // privacy 5 needs an answered question before the album can be created
        if (QZoneNewAlbumActivity.getPermissionCode(this.activity) == 5)
        {
            // The null check comes first so the short-circuit avoids reading fields of missing
            // album data. TextUtils.isEmpty treats null and "" alike.
            if (QZoneNewAlbumActivity.getAlbumData(this.activity) != null
                    && !android.text.TextUtils.isEmpty(QZoneNewAlbumActivity.getAlbumData(this.activity).albumquestion)
                    && !android.text.TextUtils.isEmpty(QZoneNewAlbumActivity.getAlbumData(this.activity).albumanswer))
                QZoneNewAlbumActivity.saveAlbum(this.activity);
            else
                this.activity.showToast(this.activity.getString(2131561033));
        }
        else
        {
            QZoneNewAlbumActivity.saveAlbum(this.activity);
        }
    }
}
