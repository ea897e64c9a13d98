package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.tencent.widget.ActionSheet;

/**
 * The album's action sheet has one button (index 0): leave the shared album. The request's answer
 * comes back to a result handler of the info screen, which closes the screen once the album is
 * left. Every tap closes the sheet.
 */
public class ShareAlbumActionSheetClickListener implements ActionSheet.OnButtonClickListener {
    final QZoneShareAlbumInfoActivity activity;
    final ActionSheet sheet;

    public ShareAlbumActionSheetClickListener(QZoneShareAlbumInfoActivity activity, ActionSheet sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        if (which == 0) {
            QZoneBusinessService.getInstance().getShareAlbumService()
                    .exitShareAlbum(new ShareAlbumInfoHandler(this.activity), this.activity.albumId);
        }
        this.sheet.dismissSheet();
    }
}
