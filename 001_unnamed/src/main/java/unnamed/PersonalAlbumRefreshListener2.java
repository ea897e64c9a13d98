package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Click handler that refreshes the albums and submits the selection, but only while the title text equals resource string
 * 2131564454; with no title view or any other text the click does nothing.
 */
class PersonalAlbumRefreshListener2 implements View.OnClickListener {
    final EmptyViewInflateListener inflateListener;

    PersonalAlbumRefreshListener2(EmptyViewInflateListener inflateListener) {
        this.inflateListener = inflateListener;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Any exception from the activity calls below is printed and swallowed, so a click never
        // crashes the screen.
        try {
            if (QZonePersonalAlbumSelectActivity.getTitleView(this.inflateListener.activity) != null) {
                String textToken = this.inflateListener.activity.getResources().getString(2131564454);
                String textFromUI = QZonePersonalAlbumSelectActivity.getTitleText(this.inflateListener.activity).getText().toString();
                if (textFromUI.equals(textToken)) {
                    // Albums are refreshed and the selection submitted before the selected bar is
                    // redrawn and the list's refreshing state is cleared.
                    QZonePersonalAlbumSelectActivity.refreshAlbumsAltOf(this.inflateListener.activity);
                    QZonePersonalAlbumSelectActivity.callSubmitSelection(this.inflateListener.activity);
                    QZonePersonalAlbumSelectActivity.updateSelectedBarOf(this.inflateListener.activity);
                    QZonePersonalAlbumSelectActivity.getRefreshListViewAlt(this.inflateListener.activity).setRefreshing(false);
                }
            }
        } catch (Exception e_) {
            e_.printStackTrace();
        }
    }
}
