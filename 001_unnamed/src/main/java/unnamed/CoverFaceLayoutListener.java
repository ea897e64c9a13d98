/*
 * One-shot layout listener that shrinks a grid to the combined width of its items when they fit.
 * It measures one item and scales by the adapter's count, then unregisters itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.syteria.album.ui.activity.QZonePersonalPhotoListCoverFaceAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class CoverFaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QZonePersonalPhotoListCoverFaceAdapter adapter;
    final AdapterView gridView;

    public CoverFaceLayoutListener(QZonePersonalPhotoListCoverFaceAdapter coverFaceAdapter, AdapterView gridView) {
        this.adapter = coverFaceAdapter;
        this.gridView = gridView;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onGlobalLayout() {
        View view = this.adapter.getView(0, null, (android.view.ViewGroup) this.gridView);
        // Measure specs of 0 mean UNSPECIFIED, so the item reports its natural width. Every item
        // is taken to be that wide.
        view.measure(0, 0);
        int totalWidth = view.getMeasuredWidth() * this.adapter.getCount();
        // For example, items 120 px wide with 4 items give 480. In a 720 px grid the width becomes
        // 480, while a total of 720 or more leaves the grid unchanged.
        if (totalWidth < this.gridView.getWidth()) {
            (this.gridView.getLayoutParams()).width = totalWidth;
            this.gridView.requestLayout();
        }
        // Removing the listener here makes the resize happen once, after the first global layout.
        this.gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
