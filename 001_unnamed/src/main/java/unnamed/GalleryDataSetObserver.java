package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.GalleryEx;

import mqq.app.MobileQQ;

/**
 * Rebuilds every child view of the gallery whenever its adapter data changes.
 */
public class GalleryDataSetObserver extends DataSetObserver
{

      public GalleryDataSetObserver(GalleryEx galleryexobj) {
            gallery = galleryexobj;
            // Class reference used by the dalvik verification hack.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                  MobileQQ.class.getName();
            }
      }

      @Override
      public void onChanged() {
            // The item count comes from the adapter's current count before any views are rebuilt.
            gallery.itemCount = gallery.getAdapter().getCount();
            gallery.container.removeAllViewsInLayout();
            for (int i = 0; i < gallery.itemCount; i++) {
                  // A null convertView is passed, so no old view is reused and each item is
                  // inflated fresh.
                  View v = gallery.adapter.getView(i, null, gallery);
                  gallery.container.addView(v);
            }
            gallery.requestLayout();
      }

      @Override
      public void onInvalidated() {
            // An invalidated data set shows nothing: the count drops to zero and every child view
            // is removed.
            gallery.itemCount = 0;
            gallery.container.removeAllViewsInLayout();
            gallery.requestLayout();
      }

      final GalleryEx gallery;
}
