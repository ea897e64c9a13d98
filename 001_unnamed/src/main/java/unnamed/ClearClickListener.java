/*
 * Clears and refocuses an input box when its clear icon is tapped. Each constructor binds one kind
 * of screen and leaves the other two fields null. onClick picks the box by checking which field is
 * set, in a fixed order: location screen first, then search screen, then the album editor.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;
import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.activity.contact.addcontact.SearchBaseActivity;

/**
 * The clear icon of an input box: empties the box it belongs to. On the group album editor one
 * listener serves the name and the description boxes and tells them apart by the clicked icon.
 */
public class ClearClickListener implements View.OnClickListener {
    final QZoneMoodSelectLocation locationActivity;
    final QZoneQunEditAlbumActivity albumActivity;
    final SearchBaseActivity searchActivity;

    public ClearClickListener(QZoneMoodSelectLocation activity) {
        this.locationActivity = activity;
        this.albumActivity = null;
        this.searchActivity = null;
    }

    public ClearClickListener(QZoneQunEditAlbumActivity activity) {
        this.locationActivity = null;
        this.albumActivity = activity;
        this.searchActivity = null;
    }

    public ClearClickListener(SearchBaseActivity activity) {
        this.locationActivity = null;
        this.albumActivity = null;
        this.searchActivity = activity;
    }

    @Override
    public void onClick(View v) {
        EditText box = null;
        // The location and search screens each have one box, so the tapped view is not checked.
        // The album editor compares the tapped view with its two clear icons to tell the name box
        // from the description box.
        if (locationActivity != null) {
            box = locationActivity.searchEditText;
        } else if (searchActivity != null) {
            box = searchActivity.searchInput;
        } else if (v == QZoneQunEditAlbumActivity.accessNameClearView(albumActivity)) {
            box = QZoneQunEditAlbumActivity.accessNameEditText(albumActivity);
        } else if (v == QZoneQunEditAlbumActivity.accessDescClearView(albumActivity)) {
            box = QZoneQunEditAlbumActivity.accessDescEditText(albumActivity);
        }
        // On the album editor, a tap on a view that matches neither clear icon leaves box null, so
        // nothing is cleared.
        if (box != null) {
            box.setText("");
            box.requestFocus();
        }
    }
}
