package unnamed;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.cache.image.processor.FeedThumbnailProcessor;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.feed.ui.component.FeedViewBuilder.PhotoMode;
import com.syteria.feed.ui.component.MyFeedContentHelper;
import com.syteria.feed.ui.component.PictureInfo;

/**
 * How the pictures of the user's own feed are cut to their cells: a single picture is cropped to
 * its area around the picture's centre, grid thumbnails are cut as feed thumbnails of the cell
 * size.
 */
public class ContentImageProcessorSupplier implements MyFeedContentHelper.ImageProcessorSupplier {
    final MyFeedContentHelper helper;

    public ContentImageProcessorSupplier(MyFeedContentHelper helper) {
        this.helper = helper;
    }

    @Override
    public ImageProcessor getProcessor(int photoMode, PictureInfo pictureInfo, int width, int height) {
        return new SpecifiedSizeCropByPivotProcessor(Math.max(1, width), Math.max(1, height));
    }

    @Override
    public ImageProcessor getThumbnailProcessor(int photoMode, PictureInfo pictureInfo, int thumbWidth, int thumbHeight) {
        return new FeedThumbnailProcessor(Math.max(1, thumbWidth), Math.max(1, thumbHeight));
    }
}
