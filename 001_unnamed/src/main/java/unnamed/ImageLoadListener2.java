/*
 * Receives the load callbacks for one picture and mirrors them into the PhotoInfo's loaded flag
 * and percentage, into the adapter's progress display for that position, and into the picture's
 * FaceRelativeLayout. The layout is held weakly, so each view step first checks that it still
 * exists. When loading finishes, the play button and the tag overlay are set up; a failure on the
 * picture currently shown raises a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.FaceRelativeLayout;
import com.syteria.util.ToastUtil;
import com.syteria.widget.AsyncImageable;

import cooperation.qzone.model.ImageTagInfo;
import cooperation.qzone.model.PhotoInfo;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;
import android.view.View;

class ImageLoadListener2 implements AsyncImageable.AsyncImageListener
{
    /**
     * Held weakly so that a pending load does not keep the page layout alive; get() may then
     * return null.
     */
    private WeakReference layoutRef;
    private PhotoInfo photoInfo;
    private int position;
    final PictureAdapter adapter;

    public ImageLoadListener2(PictureAdapter pictureadapter, FaceRelativeLayout facerelativelayout, PhotoInfo photoinfo, int i)
    {
        adapter = pictureadapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        layoutRef = new WeakReference(facerelativelayout);
        photoInfo = photoinfo;
        position = i;
    }

    @Override
    public void onImageStarted(AsyncImageable view)
    {
        if (photoInfo != null)
        {
            // Progress is shown only for a picture that is not yet marked loaded.
            if (!photoInfo.loaded)
                adapter.showProgress(position, photoInfo.progress);
            FaceRelativeLayout layout = getLayout();
            if (layout != null)
                layout.playButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onImageProgress(AsyncImageable view, float f)
    {
        // Converts the fraction to a percent capped at 99, so that 100 is set only in
        // onImageLoaded: 0.995 gives 99, and 1.0 also gives 99.
        int progress = (int)(f * 100F);
        if (progress > 99)
            progress = 99;
        photoInfo.progress = progress;
        adapter.loadItem(position, progress);
    }

    @Override
    public void onImageLoaded(AsyncImageable view)
    {
        adapter.onLoadFinished(position, true);
        if (photoInfo != null)
        {
            photoInfo.loaded = true;
            photoInfo.progress = 100;
        }
        FaceRelativeLayout layout = getLayout();
        if ((layout != null) && (layout.getVisibility() == View.VISIBLE))
        {
            layout.secondaryPictureView.setVisibility(View.INVISIBLE);
            // The play button shows only for a playable picture whose gif mode is GIF_PLAY_BUTTON.
            if (BasePictureViewer.isPlayable(photoInfo) && photoInfo.gifPlayMode == PhotoInfo.GIF_PLAY_BUTTON)
                layout.playButton.setVisibility(View.VISIBLE);
            else
                layout.playButton.setVisibility(View.INVISIBLE);
            PhotoInfo info = (PhotoInfo)adapter.getImageItem(position);
            // Tags are applied only when the item has a non-empty bigUrl and a non-empty tag list;
            // the tag state is applied only when a controller exists.
            if ((!TextUtils.isEmpty(info.bigUrl)) && (info.tagList != null) && (!info.tagList.isEmpty()))
            {
                layout.primaryPictureView.setTagData(ImageTagInfo.toTagData(info.tagList));
                if (adapter.controller != null)
                    layout.primaryPictureView.applyTagState(adapter.controller.getTagState());
            }
        }
    }

    @Override
    public void onImageFailed(AsyncImageable view)
    {
        adapter.onLoadFinished(position, false);
        // The toast appears only when the failed position is the one currently displayed.
        if (position == adapter.controller.getCurrentIndex())
            ToastUtil.show(2131366666);
    }

    private FaceRelativeLayout getLayout()
    {
        return layoutRef == null ? null : (FaceRelativeLayout)layoutRef.get();
    }
}
