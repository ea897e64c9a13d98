/*
 * Makes the picture controller load its next page, with the viewer's message handler receiving the
 * result; running it again repeats the request.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class RetryRunnable
  implements Runnable
{
  final QzonePictureViewer viewer;
  
  public RetryRunnable(QzonePictureViewer viewer)
  {
    this.viewer = viewer;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // The failed page of photos is asked for again.
    this.viewer.pictureController.loadNextPage(this.viewer.getMessageHandler());
  }
}
