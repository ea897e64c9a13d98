/*
 * Runnable that makes the viewer's bottom bar visible and then calls showPhotoInfo with the
 * PhotoInfo given at construction.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

public class ShowPhotoTask implements Runnable {
    final QzonePictureViewer viewer;
    final PhotoInfo photoInfo;
    public ShowPhotoTask(QzonePictureViewer v,PhotoInfo info) {viewer=v;photoInfo=info;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO7Tgrp1vOFecHkUbjRfdjsN288Pr1aRK6YN3kyD49pwj",0);

        // The bar is made visible first, and the photo info is applied after that.
        QzonePictureViewer.getBottomBar(viewer).setVisibility(View.VISIBLE);
        QzonePictureViewer.showPhotoInfo(viewer,photoInfo);
    }
}
