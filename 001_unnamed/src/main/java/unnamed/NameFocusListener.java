package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;

/**
 * The album name field's clear button shows only while the field has the focus (it keeps its
 * space when hidden).
 */
public class NameFocusListener implements View.OnFocusChangeListener {
    final QZoneQunEditAlbumActivity activity;

    public NameFocusListener(QZoneQunEditAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        QZoneQunEditAlbumActivity.accessNameClearView(this.activity).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
