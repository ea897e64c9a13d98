/*
 * Handles taps in a travel photo timeline. A tapped timeline entry becomes the selected item in
 * the timeline's adapter, and its point-of-interest area is passed to the timeline listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.TravelPhotoTimeLineView;
import com.syteria.proxy.albumcomponent.ui.widget.TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class TravelTimeLineItemClickListener implements AdapterView.OnItemClickListener {
    final TravelPhotoTimeLineView travelTimeLineView;

    private TravelTimeLineItemClickListener(TravelPhotoTimeLineView travelTimeLineView2) {
        this.travelTimeLineView = travelTimeLineView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public TravelTimeLineItemClickListener(TravelPhotoTimeLineView travelTimeLineView2, TravelTimeLineOwner owner) {
        // The owner argument is not stored; only the timeline view is kept.
        this(travelTimeLineView2);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData data;
        Object itemObject = adapterView.getItemAtPosition(position);
        // instanceof is false for null and for rows of any other type, so such taps are ignored.
        if (itemObject != null && (itemObject instanceof TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData) && (data = (TravelPhotoTimeLineView.TravelTimeLineAdapter.TravelTimeLineItemData) itemObject) != null) {
            TravelPhotoTimeLineView.getAdapter(this.travelTimeLineView).selectItem(data);
            // The adapter is updated before the listener is told, so it already holds the new
            // selection when onPoiAreaSelected runs.
            TravelPhotoTimeLineView.getTimeLineListener(this.travelTimeLineView).onPoiAreaSelected(TravelPhotoTimeLineView.getPoiArea(data));
        }
    }
}
