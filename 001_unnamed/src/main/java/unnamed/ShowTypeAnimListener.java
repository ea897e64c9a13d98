package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;

/**
 * End of the fade-out of the new-album screen's birth date row when a type other than the baby
 * album is chosen: the birth date row goes away (its alpha restored for when it comes back) and
 * the cover row takes its place.
 */
public class ShowTypeAnimListener extends AnimatorListenerAdapter {
    /** The cover row and the birth date row of the new-album layout. */
    private static final int COVER_LAYOUT_ID = 2131370213;
    private static final int BIRTH_LAYOUT_ID = 2131370215;

    final QZoneNewAlbumActivity activity;

    public ShowTypeAnimListener(QZoneNewAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View cover = this.activity.findViewById(COVER_LAYOUT_ID);
        View birth = this.activity.findViewById(BIRTH_LAYOUT_ID);
        if (birth != null) {
            birth.setVisibility(View.GONE);
            birth.setAlpha(1.0F);
        }
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }
}
