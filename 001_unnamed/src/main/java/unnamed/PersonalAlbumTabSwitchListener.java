/*
 * Switches the view pager according to the clicked view's tag. A tag whose text equals the
 * activity's first tab name selects page 0, and any other non-null tag selects page 1. A view
 * without a tag is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;

public class PersonalAlbumTabSwitchListener implements View.OnClickListener {

    final QZonePersonalAlbumActivity activity;

    private PersonalAlbumTabSwitchListener(QZonePersonalAlbumActivity qZonePersonalAlbumActivity) {
        this.activity = qZonePersonalAlbumActivity;
    }

    /**
     * The close-listener argument is not used; this constructor only forwards the activity to the
     * private one.
     */
    public PersonalAlbumTabSwitchListener(QZonePersonalAlbumActivity qZonePersonalAlbumActivity, PersonalAlbumCloseListener personalAlbumCloseListener) {
        this(qZonePersonalAlbumActivity);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            if (QZonePersonalAlbumActivity.getTabNames(this.activity)[0].equals(tag.toString())) {
                QZonePersonalAlbumActivity.getViewPager(this.activity).setCurrentItem(0);
            } else {
                QZonePersonalAlbumActivity.getViewPager(this.activity).setCurrentItem(1);
            }
        }
    }
}
