/*
 * Runnable that calls the viewer's refresh when run, so that a refresh can be posted to a handler
 * or queue and happen later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

 public class PictureViewerRefreshTask
   implements Runnable
 {
   final QzonePictureViewer viewer;

   public PictureViewerRefreshTask(QzonePictureViewer viewer)
   {
     this.viewer = viewer;
     // Reference MobileQQ when class verification is enabled
     if (NotDoVerifyClasses.sForceLoadMobileQQ) {
       MobileQQ.class.getName();
     }
   }
   
   @Override
   public void run()
   {
    this.viewer.refresh();
   }
 }
