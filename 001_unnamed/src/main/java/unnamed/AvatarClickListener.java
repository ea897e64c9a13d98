package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.widget.QZoneFeedsHeader;

/**
 * Tap on the user's own avatar in the friend feed header: opens the user's own space.
 */
public class AvatarClickListener implements View.OnClickListener {
    final QZoneFeedsHeader header;

    public AvatarClickListener(QZoneFeedsHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        QZoneJumpExternalManager.jumpToUserHome(header.activity, LoginData.getInstance().getUin(), 0);
    }
}
