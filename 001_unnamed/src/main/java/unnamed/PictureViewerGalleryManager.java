/*
 * GalleryManager subclass that supplies the gallery framework with objects tied to one picture
 * viewer. The image list model it returns is the viewer's own pictureController, so the framework
 * and the viewer work on one object. The gallery scene is a new QzoneGalleryScene over the model
 * the framework passes in, and no image list scene is provided.
 */
package unnamed;

import android.app.Activity;

import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.QzoneGalleryScene;
import com.tencent.common.galleryactivity.AbstractGalleryScene;
import com.tencent.common.galleryactivity.AbstractImageListModel;
import com.tencent.common.galleryactivity.AbstractImageListScene;
import com.tencent.common.galleryactivity.GalleryManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerGalleryManager extends GalleryManager
{
    final BasePictureViewer viewer;

    public PictureViewerGalleryManager(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    /**
     * Each call builds a new scene over the model and activity it is given.
     */
    public AbstractGalleryScene createGalleryScene(Activity activity, AbstractImageListModel abstractimagelistmodel)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1oCPEf85U/e1hB6v9G84qNtnjBfy3HIwNSS55r4TScfWXPfESVtF662l8Rt7jWSreJcIB7a8b1+1DPiXVngeOf9z82KGRu68BA==", 0);
        return new QzoneGalleryScene(activity, abstractimagelistmodel);
    }

    public AbstractImageListScene createImageListScene(Activity activity, AbstractImageListModel abstractimagelistmodel)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1oCPEf85U/e1hB6v9G84qNtnjBfy3HIwNShihRlWHcYNmnEwyEm1PNfxQnDgE7H0kCUJeoiYDPeWKGKFGVYdxg20CRHLQHu3Eg==", 0);
        // Returning null means the framework gets no image list scene from this manager.
        return null;
    }

    public AbstractImageListModel getImageListModel(Activity activity)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1oCPEf85U/e1hB6v9G84qNtnjBfy3HIwNShihRlWHcYNXeHQQVNZefBXSvJDnzEvzi7CGq1gjpVH", 0);
        // Returns the same controller object the viewer holds, so both read and change one state.
        return viewer.pictureController;
    }
}
