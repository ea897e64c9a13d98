/*
 * One-shot layout callback, registered by FaceDataAdapter.scheduleWidthFit, that sizes the face
 * list after a real layout, once the list's width is known.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class FaceAdapterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceDataAdapter adapter;
    final AdapterView parentView;

    FaceAdapterLayoutListener(FaceDataAdapter faceDataAdapter, AdapterView adapterView) {
        this.adapter = faceDataAdapter;
        this.parentView = adapterView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // Narrows the list once after layout if its items need less than its current width.
    @Override
    public void onGlobalLayout() {
        View header = this.adapter.getView(0, null, this.parentView);
        // A measure spec of 0 (unspecified) gives the item its natural width; that width times the
        // item count is what all items need, e.g. 100px × 3 = 300.
        header.measure(0, 0);
        int width = header.getMeasuredWidth() * this.adapter.getCount();
        if (width < this.parentView.getWidth()) {
            this.parentView.getLayoutParams().width = width;
            this.parentView.requestLayout();
        }
        // The listener removes itself on every call, even when it narrowed nothing, so it never
        // runs on later layouts.
        this.parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
