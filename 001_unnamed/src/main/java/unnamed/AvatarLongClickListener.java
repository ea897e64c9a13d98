package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Long press on the user's own avatar in the friend feed header: opens the personalize settings,
 * where the avatar's frame and decoration are chosen.
 */
public class AvatarLongClickListener implements View.OnClickListener {
    final QZoneFeedsHeader header;

    public AvatarLongClickListener(QZoneFeedsHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(header.activity, QZonePersonalizeSettingActivity.class);
        QZoneFeedsHeader.launchActivity(header, intent);
    }
}
