package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AvatarImageView;

import cooperation.qzone.model.FaceData;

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

    /** A row of the mark-face list: its check box, the face picture, the name, and the face shown. */
    final FaceListAdapter adapter;
    public CheckBox checkBox;
    public ImageView faceImage;
    public TextView nameText;
    public FaceData faceData;

    public FaceViewHolder() {
        this(null);
    }

    public FaceViewHolder(FaceListAdapter adapter) {
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
