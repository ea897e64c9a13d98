/*
 * Handles taps on photo items. It reads the DynamicPhotoViewHolder stored as the tapped view's
 * tag, then either tells the adapter's item action listener about an edit-mode click or passes the
 * tap to the adapter's container view as an item click. Nothing happens while the adapter has no
 * container view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class DynamicPhotoItemActionListener implements View.OnClickListener {
    final DynamicPhotoAdapter adapter;

    public DynamicPhotoItemActionListener(DynamicPhotoAdapter adapter) {
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The trace is written on every tap before any check, so dropped taps are logged too.
        PreciseLogCat_raven.getInstance().trace(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv8+i272LLU5CHpg/+9MjKRTJRJyVai5hzt4B541wFZQTQgkNQBgGEOqbZUtfaHS8ZQPd5ZnBsEDtIu8iDJ2+7W3UAV4FqTYb/LlI5e11AxG1pN3prMXAwNPjq8Fw5HEDMJ7aeNLFhJGQ==");
        if (DynamicPhotoAdapter.getContainerView(this.adapter) != null) {
            DynamicPhotoViewHolder holder = (DynamicPhotoViewHolder) v.getTag();
            // Taps with no tag or a photo view that is not visible are
            // dropped.
            if (holder == null || holder.photoView.getVisibility() != View.VISIBLE) {
                return;
            }
            // Edit mode with no listener set is not ignored; it falls through to an ordinary item
            // click.
            if (DynamicPhotoAdapter.isEditMode(this.adapter) && DynamicPhotoAdapter.getItemActionListener(this.adapter) != null) {
                DynamicPhotoAdapter.getItemActionListener(this.adapter).onEditModeClick();
            } else {
                // The item id and the reported position come from holder.position, so whoever
                // binds the view must keep it current or the click names the wrong item.
                DynamicPhotoAdapter.getContainerView(this.adapter).performItemClick(holder.itemView, holder.position, this.adapter.getItemId(holder.position));
            }
        }
    }
}
