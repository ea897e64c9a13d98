/*
 * Click handler that has the picture controller handle the menu action for the viewer, then closes
 * the action sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;

import mqq.app.MobileQQ;

public class PictureDismissClickListener implements View.OnClickListener {
     final QzonePictureViewer viewer;

     public PictureDismissClickListener (QzonePictureViewer viewer) {
       this.viewer = viewer;
       // Reference MobileQQ when class verification is enabled
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
       }
     }

     @Override
     public void onClick(View view)
     {
       // The menu action runs while the sheet is still showing; the sheet is dismissed after it.
       this.viewer.pictureController.handleMenuClick(this.viewer);
       this.viewer.dismissActionSheet();
     }
 }
