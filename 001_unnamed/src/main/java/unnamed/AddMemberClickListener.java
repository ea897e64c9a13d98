package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;

/**
 * The "add member" button of the new shared album screen: opens the host's friend picker with the
 * members already chosen preselected (request 2). One place of the album's limit is kept for the
 * owner; when it is full a toast says so instead.
 */
public class AddMemberClickListener implements View.OnClickListener {
    final QZoneNewShareAlbumActivity activity;

    public AddMemberClickListener(QZoneNewShareAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int max = QZoneNewShareAlbumActivity.SHARE_ALBUM_MAX_MEMBER - activity.selectedMembers.size() - 1;
        if (max <= 0) {
            Toast.makeText(activity, "共享人数已达到最大上限", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putExtra("param_entrance", 8);
        if (activity.selectedMembers.size() > 0) {
            intent.putStringArrayListExtra("param_uins_selected_default",
                    QZoneNewShareAlbumActivity.getUserStrUinList(activity.selectedMembers));
            intent.putExtra("param_uins_selected_default_unselectable", true);
        }
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", max);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 2);
    }
}
