/*
 * Delete-icon handler made by ItemLongClickListener; it reaches the activity through that listener
 * to log the click, drop the photo at its position and refresh the grid adapter.
 */
package unnamed;

import android.view.View;

import cooperation.qzone.RDMEtraMsgCollector;

class PhotoRemoveClickListener implements View.OnClickListener {
    final ItemLongClickListener listener;
    final int position;

    PhotoRemoveClickListener(ItemLongClickListener itemLongClickListener, int i) {
        this.listener = itemLongClickListener;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        RDMEtraMsgCollector.getInstance().collectClick(this.listener.activity.logTag, view);
        // The position is the cell index captured at the long press; List.remove(int) shifts every
        // later photo down by one.
        this.listener.activity.getSelectedImages().remove(this.position);
        this.listener.activity.photoAdapter.notifyDataSetChanged();
    }
}
