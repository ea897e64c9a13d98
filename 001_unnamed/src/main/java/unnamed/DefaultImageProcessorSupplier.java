package unnamed;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.cache.image.processor.FeedThumbnailProcessor;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.feed.ui.component.FeedViewBuilder.PhotoMode;
import com.syteria.feed.ui.component.MyFeedSourceContentHelper;
import com.syteria.feed.ui.component.PictureInfo;

/**
 * How the pictures of a forwarded feed's source are cut to their cells: a single picture is
 * cropped to its area around the picture's centre, grid pictures are cut as feed thumbnails of
 * the cell size.
 */
public class DefaultImageProcessorSupplier implements MyFeedSourceContentHelper.ImageProcessorSupplier {
    final MyFeedSourceContentHelper helper;

    public DefaultImageProcessorSupplier(MyFeedSourceContentHelper helper) {
        this.helper = helper;
    }

    @Override
    public ImageProcessor getSingleProcessor(int mode, PictureInfo pic, int photoW, int photoH) {
        return new SpecifiedSizeCropByPivotProcessor(Math.max(1, photoW), Math.max(1, photoH));
    }

    @Override
    public ImageProcessor getMultiProcessor(int mode, PictureInfo pic, int photoW, int photoH) {
        return new FeedThumbnailProcessor(Math.max(1, photoW), Math.max(1, photoH));
    }
}
