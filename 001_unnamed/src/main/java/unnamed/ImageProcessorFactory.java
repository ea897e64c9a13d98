/*
 * Builds image processors for pictures shown in a feed content view, choosing the processor from
 * the picture's type flags and the requested type. Pictures flagged type three or four get a
 * fixed-size processor built from the offsets alone. Other pictures get either a feed image
 * processor from the offsets and picture size, or a thumbnail processor sized from the content
 * view's last recorded dimensions. Pivot cropping is built separately and does not check the type
 * argument.
 */
package unnamed;

import com.syteria.component.cache.image.ImageProcessor;
import com.syteria.component.cache.image.processor.FeedImageProcessor;
import com.syteria.component.cache.image.processor.FeedThumbnailProcessor;
import com.syteria.component.cache.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.feed.ui.component.FeedContentView;
import com.syteria.feed.ui.component.PictureInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 用来生成不同类型的image processor
 */
public class ImageProcessorFactory
{
    final FeedContentView view;

    private ImageProcessorFactory(FeedContentView commentView){
        view = commentView;
    }

    public ImageProcessorFactory(FeedContentView commentView, FeedAreaClickListener areaClickListener){
        this(commentView);
    }

    public ImageProcessor createFeedImageProcessor(int type, PictureInfo pictureInfo, int xOffset, int yOffset)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3K9ogGc8iav8J7zfbHVUTKOODvtJkxHb5iCoVw8nx1w/bZ/bhirjIg/4wE3y+5NGCXvZScrzkNowz6ax1P0Y7AYU4cAUgXzVEL", 0);
        ImageProcessor imageprocessor;
        if(pictureInfo.isTypeThree() || pictureInfo.isTypeFour())
        {
            imageprocessor = new SpecifiedSizeProcessor(xOffset, yOffset);
        } else
        {
            float width = pictureInfo.getWidth();
            float height = pictureInfo.getHeight();
            // Only type 1 uses the offsets here. Any other value builds a thumbnail from lastWidth
            // and lastHeight, which are static on FeedContentView and shared by every view.
            if(type == 1){
                imageprocessor = new FeedImageProcessor(xOffset, yOffset, width, height);
            }else{
                imageprocessor = new FeedThumbnailProcessor(FeedContentView.lastWidth, FeedContentView.lastHeight, width, height);
                ((FeedThumbnailProcessor)imageprocessor).setMaxScale(2F);
            }
        }
        return imageprocessor;
    }

    public ImageProcessor createCropByPivotProcessor(int type, PictureInfo pictureInfo, int xOffSet, int yOffset)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM7amrP8ipSemnHQMyxErj3K9ogGc8iav8J7zfbHVUTKOODvtJkxHb5iCoVw8nx1w/bduwwfgx0ZMuwjeo8ChhiNeAil7O2UKFK7+FAsFBiWuDek9CUA2W9D", 0);
        float width = pictureInfo.getWidth();
        float height = pictureInfo.getHeight();
        
        // Width and height come from the picture info, and the offsets are passed through
        // unchanged.
        return new SpecifiedSizeCropByPivotProcessor(xOffSet, yOffset, width, height);
    }
}
