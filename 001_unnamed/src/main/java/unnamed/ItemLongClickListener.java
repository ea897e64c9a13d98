/*
 * Long-press handler for the photo grid that turns on the adapter's edit mode, vibrates for 100 ms
 * and, for each visible cell except the add cell, shows its delete icon, starts the shared shake
 * animation and wires a PhotoRemoveClickListener holding that cell's index.
 */
package unnamed;

import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.widget.AdapterView;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final QZonePublishMoodActivity activity;
    final Animation shakeAnimation;

    public ItemLongClickListener(QZonePublishMoodActivity qzonePublishMoodActivity, Animation animation) {
        this.activity = qzonePublishMoodActivity;
        this.shakeAnimation = animation;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        int childCount = adapterView.getChildCount();
        ((Vibrator) this.activity.getSystemService("vibrator")).vibrate(100L);
        this.activity.photoAdapter.setEditMode(true);
        // With 3 selected photos, cells 0, 1 and 2 get a delete icon and cell 3 is left alone.
        for (int i2 = 0; i2 < childCount; i2++) {
            // the cell right after the photos is the add button
            if (i2 != this.activity.getSelectedImages().size()) {
                View childAt = adapterView.getChildAt(i2);
                ImageView imageView = (ImageView) childAt.findViewById(2131301864);
                imageView.setVisibility(View.VISIBLE);
                childAt.startAnimation(this.shakeAnimation);
                imageView.setOnClickListener(new PhotoRemoveClickListener(this, i2));
            }
        }
        // Returning false leaves the long press unconsumed for the AdapterView's own handling.
        return false;
    }
}
