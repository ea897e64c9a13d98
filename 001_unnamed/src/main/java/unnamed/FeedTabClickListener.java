/*
 * Click listener that calls the feed activity's launchPhotoPicker with the fixed argument 7 on
 * every click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedTabClickListener implements android.view.View.OnClickListener {
   final QzoneShareAlbumFeedActivity activity;

   public FeedTabClickListener(QzoneShareAlbumFeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJOKmB5NDN4jnwsPFxz2uKhP5OOfl3tfk5d9aPTv4wPBfXlu8go1Cio+4dBxJfLbZZwuQX5N0LtgskKfzK3TYOwMKyldOg42gnw==", 1);
      this.activity.launchPhotoPicker(7);
   }
}
