package com.syteria.network.uploader;

import com.syteria.util.image.ImageUtil;
import com.tencent.upload.uinterface.IUploadConfig;

/**
 * The size and quality photos are uploaded at. The upload type is the quality the user chose:
 * 0 normal (long side at most 1280), 1 high (1600), 2 HD (2048), 3 original (the photo's own size
 * at quality 100). A photo is only scaled down, keeping its aspect ratio; WebP gets a lower
 * quality number for the same look.
 */
public final class QZoneImageSizeStrategy {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HIGH = 1;
    public static final int TYPE_HD = 2;
    public static final int TYPE_ORIGINAL = 3;

    private static final int[] MAX_SIDE = {1280, 1600, 2048};
    private static final int[] QUALITY = {70, 80, 85};
    private static final int WEBP_QUALITY_DROP = 10;
    private static final int UPS_MAX_SIDE = 1280;
    private static final int UPS_QUALITY = 80;
    private static final int PHOTO_WALL_MAX_SIDE = 640;

    private QZoneImageSizeStrategy() {
    }

    /** The quality number of an upload type. */
    public static int getImageQuality(int uploadType, boolean isWebp) {
        if (uploadType == TYPE_ORIGINAL) {
            return 100;
        }
        int quality = QUALITY[index(uploadType)];
        return isWebp ? quality - WEBP_QUALITY_DROP : quality;
    }

    /** The size and quality a photo of the given size is uploaded at. */
    public static IUploadConfig.UploadImageSize getImageSize(ImageUtil.Size origin, int uploadType, boolean isWebp) {
        int quality = getImageQuality(uploadType, isWebp);
        if (origin == null) {
            return null;
        }
        if (uploadType == TYPE_ORIGINAL) {
            return new IUploadConfig.UploadImageSize(origin.width, origin.height, quality);
        }
        return scaled(origin.width, origin.height, MAX_SIDE[index(uploadType)], quality);
    }

    /** The size a photo of the given size is uploaded at, in the non-WebP format. */
    public static IUploadConfig.UploadImageSize getTargetSize(ImageUtil.Size origin, int uploadType) {
        IUploadConfig.UploadImageSize size = getImageSize(origin, uploadType, false);
        return size != null ? size : new IUploadConfig.UploadImageSize(0, 0, 0);
    }

    /** The bounds of a photo sent to the picture server (UPS). */
    public static IUploadConfig.UploadImageSize getUpsImageSize() {
        return new IUploadConfig.UploadImageSize(UPS_MAX_SIDE, UPS_MAX_SIDE, UPS_QUALITY);
    }

    /** The size of a photo-wall photo: long side at most 640, at the given quality. */
    public static IUploadConfig.UploadImageSize getPhotoWallImageSize(ImageUtil.Size origin, int quality) {
        if (origin == null) {
            return new IUploadConfig.UploadImageSize(PHOTO_WALL_MAX_SIDE, PHOTO_WALL_MAX_SIDE, quality);
        }
        return scaled(origin.width, origin.height, PHOTO_WALL_MAX_SIDE, quality);
    }

    private static int index(int uploadType) {
        return uploadType >= 0 && uploadType < MAX_SIDE.length ? uploadType : TYPE_NORMAL;
    }

    private static IUploadConfig.UploadImageSize scaled(int width, int height, int maxSide, int quality) {
        int longSide = Math.max(width, height);
        if (longSide <= maxSide || longSide <= 0) {
            return new IUploadConfig.UploadImageSize(width, height, quality);
        }
        float scale = (float) maxSide / (float) longSide;
        return new IUploadConfig.UploadImageSize(Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), quality);
    }
}
