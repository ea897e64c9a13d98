/*
 * Click handler for the pages of the photo event pager: it reads the position stored on the
 * clicked PhotoEventLinearLayout and asks the adapter to open the upload page for that position.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.PhotoEventLinearLayout;

import mqq.app.MobileQQ;

public class ItemClickListener implements View.OnClickListener {

    final LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter;

    public ItemClickListener(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter) {
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // A null view, or a click on any other kind of view, does nothing.
        if (view != null && view instanceof PhotoEventLinearLayout) {
            int position = ((PhotoEventLinearLayout) view).getPosition();
            LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.openUploadPage(adapter, position);
        }
    }
}
