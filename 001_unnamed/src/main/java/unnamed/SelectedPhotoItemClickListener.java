package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.syteria.album.ui.controller.MultipleModelController;
import com.syteria.util.image.NetImageInfo;

/**
 * A tap on a photo in the strip of selected photos takes it out of the selection; the photo list
 * is redrawn so its check mark goes too.
 */
public class SelectedPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final MultipleModelController controller;

    public SelectedPhotoItemClickListener(MultipleModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position < 0 || position >= this.controller.selectedImages.size()) {
            return;
        }
        Object item = this.controller.selectedImages.get(position);
        if (item instanceof NetImageInfo && this.controller.removeSelectedImage((NetImageInfo) item)) {
            if (this.controller.getPhotoAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) this.controller.getPhotoAdapter()).notifyDataSetChanged();
            }
        }
    }
}
