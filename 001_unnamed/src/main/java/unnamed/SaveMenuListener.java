package unnamed;

import android.view.View;

import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.QzonePictureViewer;

/**
 * The "save" item of the picture viewer's menu: saves the current photo to the phone's gallery.
 */
public class SaveMenuListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public SaveMenuListener(QzonePictureViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        BasePictureViewer.runSaveTask(this.viewer);
    }
}
