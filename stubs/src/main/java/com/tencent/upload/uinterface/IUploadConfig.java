// Stand-in for the outside upload SDK's configuration interface, which the app implements; the
// service reads the upload host and how many uploads may run at once.
package com.tencent.upload.uinterface;

public interface IUploadConfig {

    /** Size and JPEG quality a picture is sent at. */
    class UploadImageSize {
        public int width;
        public int height;
        public int quality;

        public UploadImageSize(int width, int height, int quality) {
            this.width = width;
            this.height = height;
            this.quality = quality;
        }
    }

    /** Host name of the photo upload server. */
    String getPhotoUrl1();

    int getMaxConcurrentNum();
}
