package unnamed;

import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AvatarImageView;

import mqq.app.MobileQQ;

/**
 * 头像与名称的 ViewHolder
 */
public class FaceViewHolder {
    /**
     * Both views start null; nothing in this class assigns them.
     */
    public AvatarImageView avatarView;   // 头像
    public TextView titleView;           // 名称

    public FaceViewHolder() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
