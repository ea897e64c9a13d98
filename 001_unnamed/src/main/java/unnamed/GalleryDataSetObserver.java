/*
 * Rebuilds a GalleryEx's child views from its adapter whenever the adapter reports a change, and
 * empties the gallery when the data is invalidated; both paths end with a layout request so the
 * new set of children is measured and placed.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.GalleryEx;

import mqq.app.MobileQQ;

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
            GalleryEx.accessSetCount(gallery, gallery.getAdapter().getCount());
            GalleryEx.accessContainer(gallery).removeAllViewsInLayout();
            // Every child is recreated from scratch with a null convert view, so no old view is
            // reused; for an adapter count of 3 this calls getView for positions 0, 1 and 2 and
            // adds them in that order.
            for (int i = 0; i < GalleryEx.accessCount(gallery); i++) {
                  View v = gallery.getAdapter().getView(i, null, gallery);
                  GalleryEx.accessContainer(gallery).addView(v);
            }
            gallery.requestLayout();
      }

      @Override
      public void onInvalidated() {
            GalleryEx.accessSetCount(gallery, 0);
            GalleryEx.accessContainer(gallery).removeAllViewsInLayout();
            gallery.requestLayout();
      }

      final GalleryEx gallery;
}
