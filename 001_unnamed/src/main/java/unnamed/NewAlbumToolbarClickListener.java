/*
 * Dispatches clicks by view id. Two ids clear the name or description field, four set a privacy
 * code (5 also opens the question step), and three pass their id to callSelectTheme. The privacy
 * icon is hidden for the current code before the switch and shown for the resulting code after it,
 * so a privacy change swaps the icon.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NewAlbumToolbarClickListener
    implements View.OnClickListener
{
    final QZoneNewAlbumActivity activity;

    public NewAlbumToolbarClickListener(QZoneNewAlbumActivity paramQZoneNewAlbumActivity)
    {
        this.activity = paramQZoneNewAlbumActivity;
    }

    public void onClick(View paramView)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+1BYpSH706qaBwmt7W7Wam520tcIVj3rpciUH8f6AH8iw==", 1);
        // This must run before setPrivacy so it hides the old code's icon. Ids that leave privacy
        // alone hide and reshow the same icon.
        QZoneNewAlbumActivity.callHideTypeIcon(this.activity, QZoneNewAlbumActivity.getPrivacy(this.activity));
        switch (paramView.getId())
        {
        case 2131233997:
            QZoneNewAlbumActivity.getAlbumNameEdit(this.activity).setText("");
            break;
        case 2131234002:
            QZoneNewAlbumActivity.getAlbumDescEdit(this.activity).setText("");
            break;
        case 2131233958:
            QZoneNewAlbumActivity.setPrivacy(this.activity, 1);
            break;
        case 2131233961:
            QZoneNewAlbumActivity.setPrivacy(this.activity, 4);
            break;
        case 2131233967:
            QZoneNewAlbumActivity.setPrivacy(this.activity, 3);
            break;
        case 2131234011:
            // Code 5 is stored before callOpenQuestion runs, so the question step starts with the
            // new privacy already set.
            QZoneNewAlbumActivity.setPrivacy(this.activity, 5);
            QZoneNewAlbumActivity.callOpenQuestion(this.activity);
            break;
        case 2131234009:
            QZoneNewAlbumActivity.callSelectTheme(this.activity, paramView.getId());
            break;
        case 2131234006:
            QZoneNewAlbumActivity.callSelectTheme(this.activity, paramView.getId());
            break;
        case 2131234004:
            QZoneNewAlbumActivity.callSelectTheme(this.activity, paramView.getId());
            break;
        default:
            break;
        }
        QZoneNewAlbumActivity.callShowTypeIcon(this.activity, QZoneNewAlbumActivity.getPrivacy(this.activity));
    }
}
