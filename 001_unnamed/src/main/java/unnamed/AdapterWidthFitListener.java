/*
 * Shrinks an AdapterView to the total width of its items when that is narrower than the view,
 * once, after a global layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class AdapterWidthFitListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QZoneAlbumHeaderView.FaceAdapter adapter;
    final AdapterView adapterView;

    public AdapterWidthFitListener(QZoneAlbumHeaderView.FaceAdapter adapter2, AdapterView adapterView2) {
        this.adapter = adapter2;
        this.adapterView = adapterView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGlobalLayout() {
        View itemView = this.adapter.getView(0, null, this.adapterView);
        itemView.measure(0, 0);
        // Every item is taken to be as wide as the first, so 60 px × 5 items gives 300, applied
        // only if the view is wider than 300.
        int itemWidth = itemView.getMeasuredWidth() * this.adapter.getCount();
        if (itemWidth < this.adapterView.getWidth()) {
            this.adapterView.getLayoutParams().width = itemWidth;
            this.adapterView.requestLayout();
        }
        // The listener unregisters even when the width did not change, so it runs once.
        this.adapterView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
