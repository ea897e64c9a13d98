package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;

/**
 * The new shared album's name field shows its clear button only while it has the focus and holds
 * text.
 */
public class NameFocusChangeListener implements View.OnFocusChangeListener {
    final QZoneNewShareAlbumActivity activity;

    public NameFocusChangeListener(QZoneNewShareAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && !TextUtils.isEmpty(this.activity.albumNameEdit.getText());
        this.activity.clearButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
