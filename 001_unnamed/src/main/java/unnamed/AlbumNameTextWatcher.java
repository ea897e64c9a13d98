/*
 * Caps the album name at 30 characters (mode 0) or the description at a configured maximum (mode
 * 1). beforeTextChanged records where an over-cap edit starts and how many characters it inserts.
 * afterTextChanged then rebuilds the text without those characters, restores the cursor and shows
 * the cap in a message. In name mode it also refreshes the activity's name counter on each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.config.preference.QZoneConfigHelper;

public class AlbumNameTextWatcher implements TextWatcher {

    final QZoneNewAlbumActivity activity;

    /**
     * Offset where the over-cap edit began, which later becomes the cursor position.
     */
    private int start;

    private int count;

    // 0 watches the album name, 1 watches the album description
    private int mode;

    /**
     * Nothing in this class clears this flag once it is set, so afterTextChanged also tests the
     * length.
     */
    private boolean overLimit;

    public AlbumNameTextWatcher(QZoneNewAlbumActivity qZoneNewAlbumActivity, int i) {
        this.activity = qZoneNewAlbumActivity;
        this.mode = i;
        this.overLimit = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (this.mode == 0) {
            // The length after the edit is the old length minus the replaced characters plus the
            // inserted ones. For example, 28 - 0 + 5 = 33, which is over 30.
            if (((charSequence.length() - i2) + i3) - 30 > 0) {
                this.overLimit = true;
                this.start = i;
                this.count = i3;
            }
        } else if (((charSequence.length() - i2) + i3) - QZoneConfigHelper.getMaxAlbumDescLength() > 0) {
            this.overLimit = true;
            this.start = i;
            this.count = i3;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.mode == 0) {
            QZoneNewAlbumActivity.updateNameCounter(this.activity);
        }
        int i = this.start;
        // Drop the inserted text and keep what surrounded it, then tell the user about the limit
        if (this.mode == 0 && this.overLimit && editable.length() > 30) {
            char[] cArr = new char[30];
            editable.getChars(0, this.start, cArr, 0);
            try {
                if (this.start + this.count != editable.length()) {
                    editable.getChars(this.start + this.count, editable.length(), cArr, this.start);
                }
                editable.replace(0, editable.length(), String.valueOf(cArr).trim());
                // trim() may also drop real spaces at the ends, so the cursor is clamped to the
                // new length.
                if (editable.toString().trim().length() < i) {
                    i = editable.toString().trim().length();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            QZoneNewAlbumActivity.getNameEdit(this.activity).setSelection(i);
            this.activity.showToast(String.format(this.activity.getString(2131365201), new Object[]{Integer.valueOf(30)}));
        }
        // This is the same cut for the description, with the cap read from configuration on each
        // use.
        if (this.mode == 1 && this.overLimit && editable.length() > QZoneConfigHelper.getMaxAlbumDescLength()) {
            char[] cArr2 = new char[QZoneConfigHelper.getMaxAlbumDescLength()];
            editable.getChars(0, this.start, cArr2, 0);
            try {
                if (this.start + this.count != editable.length()) {
                    editable.getChars(this.start + this.count, editable.length(), cArr2, this.start);
                }
                editable.replace(0, editable.length(), String.valueOf(cArr2).trim());
                if (editable.toString().trim().length() < i) {
                    i = editable.toString().trim().length();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            QZoneNewAlbumActivity.getDescEdit(this.activity).setSelection(i);
            this.activity.showToast(String.format(this.activity.getString(2131365202), new Object[]{Integer.valueOf(QZoneConfigHelper.getMaxAlbumDescLength())}));
        }
    }
}
