/*
 * Button handler for an action sheet on the album info screen. The first button asks the share
 * album service to leave the current album, and a new ShareAlbumInfoHandler bound to the activity
 * receives the response. The sheet is dismissed after every press.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class AlbumInfoSheetListener implements ActionSheet.OnButtonClickListener
{
    final QZoneShareAlbumInfoActivity activity;
    final ActionSheet sheet;

    public AlbumInfoSheetListener(QZoneShareAlbumInfoActivity activity, ActionSheet sheet)
    {
        this.activity = activity;
        this.sheet = sheet;
    }

    public void OnClick(View view, int which)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/7jb5UzpBgMF3N+H6+hhSabk9zWDHFsvE8nO0L4gaIPjWLS2HKJ8tzX5ALoN4KEr8ec/3rJOpX5oXMMLNZbY/2I+wRH5nMtak+G6hLvV0s6jaKyM2goy5r2hOW4ny7mj/ThwBSBfNUQs=", 1);
        switch (which)
        {
            // Index 0 is the only button handled; any other index just closes the sheet.
            case 0:
                com.syteria.common.business.QZoneBusinessService.getInstance().getShareAlbumService().exitShareAlbum(new ShareAlbumInfoHandler(activity), activity.albumId);
                break;
            default:
                break;
        }
        // Dismissal sits outside the switch, so the sheet closes whether or not a request was
        // sent.
        sheet.dismiss();
    }
}
