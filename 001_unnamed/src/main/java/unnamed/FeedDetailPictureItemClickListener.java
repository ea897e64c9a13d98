/*
 * Opens the picture viewer for a picture tapped in a comment. When the comment has picture data,
 * it builds a CellPictureInfo around the comment's picture list, lets FeedEnv.buildPhotoData turn
 * that and the tapped position into viewer input, and reports OPEN_PICTURE_VIEWER with the result.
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

public class FeedDetailPictureItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FeedDetailComment comment;

  public FeedDetailPictureItemClickListener(FeedDetailComment comment)
  {
    this.comment = comment;
    // class reference guarded by the NotDoVerifyClasses flag
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (FeedDetailComment.getPictureData(this.comment) != null)
    {
      CellPictureInfo pictureInfo = new CellPictureInfo();
      // Fixed values describe the pictures as one non-album upload, with album and upload counts
      // both set to 1 whatever the list size.
      pictureInfo.balbum = false;
      pictureInfo.albumNum = 1;
      pictureInfo.uploadNum = 1;
      pictureInfo.pictures = FeedDetailComment.getPictureData(this.comment).getPictures();
      Object photoData = FeedEnv.buildPhotoData(pictureInfo, position);
      FeedDetailComment.getElementClickListener(this.comment).onElementClick(null, FeedElement.OPEN_PICTURE_VIEWER, 0, photoData);
    }
  }
}
