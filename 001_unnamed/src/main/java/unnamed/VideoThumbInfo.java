package unnamed;

/**
 * A video thumbnail made on the device: where it was saved and its size in pixels.
 */
public class VideoThumbInfo {
    public String thumbPath;
    public int width;
    public int height;

    /** @param thumbPath the saved thumbnail's path, or null while it is not written yet */
    public VideoThumbInfo(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
