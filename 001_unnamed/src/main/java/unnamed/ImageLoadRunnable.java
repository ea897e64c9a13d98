/*
 * Chooses which URL a picture layout should load: the original URL if the image loader already
 * holds a cached drawable for it, otherwise the regular URL. The result is recorded in
 * photoInfo.originCached, and the view is updated through a SetImageRunnable posted to the
 * viewer's message handler, so it changes on that handler's thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.FaceRelativeLayout;
import com.tencent.component.media.image.ImageLoader;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

class ImageLoadRunnable implements Runnable
{
    final PictureAdapter adapter;
    final FaceRelativeLayout layout;
    final PhotoInfo photoInfo;

    ImageLoadRunnable(PictureAdapter pictureadapter, PhotoInfo photoinfo, FaceRelativeLayout facerelativelayout)
    {
        adapter = pictureadapter;
        photoInfo = photoinfo;
        layout = facerelativelayout;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        boolean flag = ImageLoader.getInstance().getCachedDrawable(photoInfo.originUrl) != null;
        photoInfo.originCached = Boolean.valueOf(flag);
        String url = flag ? photoInfo.originUrl : photoInfo.url;
        adapter.viewer.getMessageHandler().post(new SetImageRunnable(this, url));
    }
}
