/*
 * Forwards every click to the video list adapter's image click listener, read from the adapter at
 * click time; the click is dropped when that field is null.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;

import mqq.app.MobileQQ;

public class VideoListClickListener
  implements View.OnClickListener
{
  final QzoneVideoListAdapter adapter;

  public VideoListClickListener(QzoneVideoListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (this.adapter.imageClickListener != null)
      this.adapter.imageClickListener.onImageClick(view);
  }
}
