package unnamed;

import com.tencent.component.media.image.ImageManager;

/**
 * Bounds of an image file as read once by ImageManager from the file's header: its mime type
 * ("unknown" when the header could not be read) and its size in pixels.
 */
public class ImageInfo2 {

    final ImageManager manager;

    public String mimeType;

    public int width;

    public int height;

    public ImageInfo2(ImageManager manager) {
        this.manager = manager;
    }
}
