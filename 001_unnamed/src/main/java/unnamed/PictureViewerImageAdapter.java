/*
 * Adapter that fills each gallery page with a FaceRelativeLayout for the PhotoInfo at that
 * position, taken from getImageItem. getView reuses or inflates the layout and hands it the
 * controller. It rebinds only when the layout's Integer tag names another position. bindCover may
 * then show a cover picture in the secondary view, and bindImage starts the asynchronous load of
 * the full picture in the primary view, with a PictureImageListener attached for its callbacks.
 * Photo clicks look the photo up through the controller and show either its loading progress or
 * its state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.component.cache.image.ImageLoader;
import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.FaceRelativeLayout;
import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.service.PictureManager;
import com.tencent.common.galleryactivity.AbstractImageAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

public class PictureViewerImageAdapter extends AbstractImageAdapter
{
    /**
     * Source of PhotoInfo for clicks, and passed to every layout in getView.
     */
    BasePicureViewController controller;
    /**
     * Used here only to ask, through resolveFile, whether a URL already has a cached file.
     */
    private ImageLoader imageLoader;
    BasePictureViewer viewer;

    public PictureViewerImageAdapter(BasePictureViewer basepictureviewer, BasePicureViewController basepicureviewcontroller)
    {
        viewer = basepictureviewer;
        controller = basepicureviewcontroller;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Returns without touching the view when there is no item, the cover URL is empty, the photo
     * is already loaded, or url or originUrl resolves to a cached file. Example: coverUrl set,
     * loaded false and url cached, so nothing is changed.
     */
    private void bindCover(FaceRelativeLayout facerelativelayout, int i)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPItxLgT2gOkT1ctdWDOoz6zxEPxsvxzmllg9e3M7lXMbFaR02T8uUcJZQYGcifpDDieK8D8/jFUvQ==", 0);
        PhotoInfo photoinfo = (PhotoInfo)getImageItem(i);
        // The cover is only shown while neither picture is in the cache yet
        if (photoinfo == null || TextUtils.isEmpty(photoinfo.coverUrl) || photoinfo.loaded || !TextUtils.isEmpty(photoinfo.url) && imageLoader.resolveFile(photoinfo.url) != null || !TextUtils.isEmpty(photoinfo.originUrl) && imageLoader.resolveFile(photoinfo.originUrl) != null)
        {
            return;
        }
        // The marker value QzoneDefaultCover hides the secondary view instead of loading any
        // cover.
        if (!TextUtils.isEmpty(photoinfo.coverUrl) && photoinfo.coverUrl.equals("QzoneDefaultCover"))
        {
            // The view keeps its layout space.
            facerelativelayout.secondaryPictureView.setVisibility(View.INVISIBLE);
            return;
        } else
        {
            facerelativelayout.secondaryPictureView.setVisibility(View.VISIBLE);
            // Configures the view for cover-only, centred display before any image is set.
            facerelativelayout.secondaryPictureView.setAsyncJustCover(true);
            facerelativelayout.secondaryPictureView.setDefaultDensity(true);
            facerelativelayout.secondaryPictureView.setScaleType(ImageView.ScaleType.CENTER);
            // The cover is set only when its file is already cached; otherwise the view is left
            // visible, and no cover image is set here.
            if (!TextUtils.isEmpty(photoinfo.coverUrl) && imageLoader.resolveFile(photoinfo.coverUrl) != null)
            {
                facerelativelayout.secondaryPictureView.setAsyncImage(photoinfo.coverUrl);
            }
            return;
        }
    }

    /**
     * Returns early when there is no item or its url is empty, so a recycled primary view is not
     * reset for such a page.
     */
    private void bindImage(FaceRelativeLayout facerelativelayout, ViewGroup viewgroup, int i)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPItxLgT2gOkT/+Yuwn7ojurX47c/CJsMMDzg28QJ6NqIJg4YYRVJ6YegjhSCuURTlifvb1ukGtQGQ==", 0);
        PhotoInfo photoinfo = (PhotoInfo)getImageItem(i);
        if (photoinfo == null || TextUtils.isEmpty(photoinfo.url))
        {
            return;
        }
        // Stores the PhotoInfo on the primary view, so it can be reached from that view.
        facerelativelayout.primaryPictureView.setTag(photoinfo);
        // With the QzoneDefaultCover marker, a fixed drawable resource is shown and no load is
        // started.
        if (!TextUtils.isEmpty(photoinfo.coverUrl) && photoinfo.coverUrl.equals("QzoneDefaultCover"))
        {
            facerelativelayout.primaryPictureView.setImageResource(0x7f0206e8);
            return;
        } else
        {
            // The listener gets this adapter, the layout, the photo and its position, so load
            // callbacks can reach the page they belong to.
            PictureImageListener listener = new PictureImageListener(this, facerelativelayout, photoinfo, i);
            facerelativelayout.primaryPictureView.setAsyncJustCover(false);
            facerelativelayout.primaryPictureView.setNeedGifStream(true);
            facerelativelayout.primaryPictureView.setDefaultDensity(true);
            facerelativelayout.primaryPictureView.setAsyncImageListener(listener);
            facerelativelayout.primaryPictureView.setAsyncImage(photoinfo.url, photoinfo.originUrl);
            // The load is requested before the connectivity check; a missing connection only
            // triggers viewer.showOnceToast afterwards.
            boolean flag = PictureManager.getInstance().checkNetworkConnect();
            if (!flag)
            {
                viewer.showOnceToast();
                return;
            }
        }
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPIff4AtH6l+KaK3M3Sr3sO/CDdE6kg4TxyCOFIK5RFOWMko5Qyw2JRJ", 0);
        FaceRelativeLayout facerelativelayout;
        // With a null convertView a fresh layout is inflated; otherwise the recycled one is cast
        // and reused.
        if (view == null)
        {
            facerelativelayout = (FaceRelativeLayout)viewer.inflater.inflate(0x7f03031e, null);
        } else
        {
            facerelativelayout = (FaceRelativeLayout)view;
        }
        // These setup calls run on every getView, even when the position is unchanged and nothing
        // is rebound.
        facerelativelayout.setMinimumWidth(10);
        facerelativelayout.setMinimumHeight(10);
        facerelativelayout.initViews();
        facerelativelayout.setController(controller);
        // Rebind only when the recycled view showed another position
        if (facerelativelayout.getTag() == null || ((Integer)facerelativelayout.getTag()).intValue() != i)
        {
            bindCover(facerelativelayout, i);
            bindImage(facerelativelayout, viewgroup, i);
        }
        // Tagging after binding records the position the layout now shows for the check above.
        // Example: a layout tagged 3 asked for position 3 is returned as it is; asked for 5, it is
        // rebound and tagged 5.
        facerelativelayout.setTag(Integer.valueOf(i));
        return facerelativelayout;
    }

    /**
     * Reads the photo from the controller rather than getImageItem; a null photo means the click
     * does nothing.
     */
    public void onPhotoClicked(View view, int i)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CuUNLEgBzzPLFomuS2zL88M2WO8Mie0Vzm7cmWZg6Pnr1zOZna0F7VR+IcA4hNzqR", 0);
        PhotoInfo photoinfo = controller.getPhotoInfo(i);
        if (photoinfo != null)
        {
            // Progress is shown only when progress is between 0 and 99, the photo is not loaded
            // and the network is connected; every other case shows the state. Example: progress
            // 40, not loaded, online gives showLoadingProgress(i, 40); progress 100 gives
            // showPhotoState(i, loaded).
            if (photoinfo.progress < 0 || photoinfo.progress >= 100 || photoinfo.loaded || !PictureManager.getInstance().checkNetworkConnect())
            {
                showPhotoState(i, photoinfo.loaded);
                return;
            } else
            {
                showLoadingProgress(i, photoinfo.progress);
                return;
            }
        } else
        {
            return;
        }
    }
}
