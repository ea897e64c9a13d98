package unnamed;

import com.syteria.detail.ui.adapter.FeedDetailMultiImageAdapter;
import com.syteria.widget.FeedImageView;

/**
 * Posted on a feed detail picture cell once it was given its image: records, by picture index,
 * the url the cell actually shows, so opening the picture viewer starts from the same image.
 */
public class ImageBindRunnable implements Runnable {

    final FeedDetailMultiImageAdapter adapter;

    final int index;

    final FeedImageView imageView;

    public ImageBindRunnable(FeedDetailMultiImageAdapter adapter, int index, FeedImageView imageView) {
        this.adapter = adapter;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        String url = this.imageView.getAsyncImage();
        if (url != null) {
            this.adapter.urlMap.put(Integer.valueOf(this.index), url);
        }
    }
}
