/*
 * Opens the picture viewer from a tap in a comment's picture list. onItemClick wraps the adapter's
 * pictures in a CellPictureInfo and builds photo data for the tapped position with
 * FeedEnv.buildPhotoData. It then hands that data to the comment's element click listener as
 * OPEN_PICTURE_VIEWER.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.detail.FeedDetailComment;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class CommentImageClickListener implements AdapterView.OnItemClickListener
{

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // With no picture adapter the tap does nothing; only the adapter is checked here, not the
        // element click listener.
        if (FeedDetailComment.getPictureAdapter(comment) != null)
        {
            CellPictureInfo pictureInfo = new CellPictureInfo();
            // Marks the set as one non-album upload, with albumNum and uploadNum both 1.
            pictureInfo.balbum = false;
            pictureInfo.albumNum = 1;
            pictureInfo.uploadNum = 1;
            pictureInfo.pictures = FeedDetailComment.getPictureAdapter(comment).getPictures();
            Object data = FeedEnv.buildPhotoData(pictureInfo, position);
            FeedDetailComment.getElementClickListener(comment).onClick(null, FeedElement.OPEN_PICTURE_VIEWER, 0, data);
        }
    }

    final FeedDetailComment comment;

    public CommentImageClickListener(FeedDetailComment comment)
    {
        this.comment = comment;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }
}
