/*
 * Moves the tab cursor and recolours the two tab labels when the view pager selects page 0 or 1.
 * It reads the previous tab index from the activity to pick the cursor's start x: 0 for tab 0, the
 * tab width for tab 1, and the cursor offset for tab 2. It then animates the cursor to the new
 * page's x over 300 ms and stores the new index.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.syteria.album.ui.activity.QZonePersonalAlbumActivity;

public class PersonalAlbumPageChangeListener implements ViewPager.OnPageChangeListener {

    final QZonePersonalAlbumActivity activity;

    public PersonalAlbumPageChangeListener(QZonePersonalAlbumActivity qZonePersonalAlbumActivity) {
        this.activity = qZonePersonalAlbumActivity;
    }

    /**
     * Scroll progress and scroll state are not tracked; only the final selection is handled.
     */
    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageSelected(int i) {
        // Page 0 sits at x 0 and page 1 at one tab width. For example, with a width of 240, going
        // from tab 1 to page 0 slides the cursor from 240 to 0.
        Animation translateAnimation = null;
        switch (i) {
            case 0:
                if (QZonePersonalAlbumActivity.getCurrentTab(this.activity) == 1) {
                    translateAnimation = new TranslateAnimation(QZonePersonalAlbumActivity.getTabWidth(this.activity), 0.0f, 0.0f, 0.0f);
                } else if (QZonePersonalAlbumActivity.getCurrentTab(this.activity) == 2) {
                    translateAnimation = new TranslateAnimation(QZonePersonalAlbumActivity.getCursorOffset(this.activity), 0.0f, 0.0f, 0.0f);
                }
                // The selected label gets the first colour resource and the other label gets the
                // second; case 1 swaps them.
                QZonePersonalAlbumActivity.findTabText(this.activity, QZonePersonalAlbumActivity.getTabContainer(this.activity).getChildAt(0)).setTextColor(this.activity.getResources().getColor(2131427838));
                QZonePersonalAlbumActivity.findTabText(this.activity, QZonePersonalAlbumActivity.getTabContainer(this.activity).getChildAt(1)).setTextColor(this.activity.getResources().getColor(2131427834));
                break;
            case 1:
                if (QZonePersonalAlbumActivity.getCurrentTab(this.activity) == 0) {
                    translateAnimation = new TranslateAnimation(0.0f, QZonePersonalAlbumActivity.getTabWidth(this.activity), 0.0f, 0.0f);
                } else if (QZonePersonalAlbumActivity.getCurrentTab(this.activity) == 2) {
                    translateAnimation = new TranslateAnimation(QZonePersonalAlbumActivity.getCursorOffset(this.activity), QZonePersonalAlbumActivity.getTabWidth(this.activity), 0.0f, 0.0f);
                }
                QZonePersonalAlbumActivity.findTabText(this.activity, QZonePersonalAlbumActivity.getTabContainer(this.activity).getChildAt(1)).setTextColor(this.activity.getResources().getColor(2131427838));
                QZonePersonalAlbumActivity.findTabText(this.activity, QZonePersonalAlbumActivity.getTabContainer(this.activity).getChildAt(0)).setTextColor(this.activity.getResources().getColor(2131427834));
                break;
        }
        // The new index is stored before the animation starts, so the next selection measures its
        // start position from this page.
        QZonePersonalAlbumActivity.setCurrentTab(this.activity, i);
        // Fill-after keeps the cursor at its end position after the animation finishes, since a
        // view animation does not move the view itself.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        QZonePersonalAlbumActivity.getCursorView(this.activity).startAnimation(translateAnimation);
    }
}
