package com.syteria.util.image;

/** A picture file that cannot be used (missing, a folder, unreadable). */
public class InvalidImageException extends Exception {

    private final transient ImageInfo image;

    public InvalidImageException(ImageInfo image, String message) {
        super(message);
        this.image = image;
    }

    /** The picture concerned. */
    public ImageInfo getImage() {
        return image;
    }
}
