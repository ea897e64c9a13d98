/*
 * Plays a video when its list item is tapped, reading the video data from the view's tag; any tag
 * that is not a QzoneVideoListAdapter.VideoViewTag is ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;

import mqq.app.MobileQQ;

public class VideoItemClickListener
  implements PhotoListAdapter.OnClickImageViewListener
{
  final ViewerModelController controller;

  public VideoItemClickListener(ViewerModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onImageClick(View view) {
    Object tag = view.getTag();
    if (tag == null)
      return;
    if ((tag instanceof QzoneVideoListAdapter.VideoViewTag)) {
      QzoneVideoListAdapter.VideoViewTag videoViewTag = (QzoneVideoListAdapter.VideoViewTag)tag;
      if ((videoViewTag == null) || (videoViewTag.data == null))
        return;
      // A video with a non-empty tid always plays; one without a tid plays only if it is not fake,
      // so an empty tid with isFake() true shows a tip instead.
      if (!TextUtils.isEmpty(videoViewTag.data.tid))
        AlbumEnv.getInstance().playVideo(this.controller.activity, this.controller.ownerUin, videoViewTag);
      else if (!videoViewTag.data.isFake())
        AlbumEnv.getInstance().playVideo(this.controller.activity, this.controller.ownerUin, videoViewTag);
      else
        this.controller.showTip(this.controller.activity.getString(2131564632));
    }
  }
}
