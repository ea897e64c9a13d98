package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.component.media.image.ImageLoader;

/**
 * Tap on the loading percentage shown in full-screen mode while the picture viewer fetches an original picture: the fetch is given up, its
 * loader is told so, and the loading view goes away.
 */
public class ClickLoaderOne implements View.OnClickListener {
    final QzonePictureViewer viewer;
    final PictureClickLoader loader;
    final ImageLoader.Options options;

    public ClickLoaderOne(QzonePictureViewer viewer, PictureClickLoader loader, ImageLoader.Options options) {
        this.viewer = viewer;
        this.loader = loader;
        this.options = options;
    }

    @Override
    public void onClick(View v) {
        loader.cancel();
        viewer.setLoadingVisible(false);
    }
}
