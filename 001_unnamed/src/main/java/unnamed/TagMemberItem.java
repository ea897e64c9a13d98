package unnamed;

import android.text.TextUtils;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * One member of the tag being edited: the friend's uin and, once known, the nickname shown for
 * it.
 */
public class TagMemberItem {
    final QZoneUGCEditTagActivity activity;
    public final long uin;
    public String nickName;

    public TagMemberItem(QZoneUGCEditTagActivity activity, long uin) {
        this.activity = activity;
        this.uin = uin;
    }

    /** A uin in its text form, as the member picker returns it; text that is no number gives 0. */
    public TagMemberItem(QZoneUGCEditTagActivity activity, String uin) {
        this(activity, parseUin(uin));
    }

    private static long parseUin(String uin) {
        try {
            return Long.parseLong(uin.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /** The nickname when known, otherwise the uin. */
    public String getDisplayName() {
        return TextUtils.isEmpty(nickName) ? String.valueOf(uin) : nickName;
    }
}
