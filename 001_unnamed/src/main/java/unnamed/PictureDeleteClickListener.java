/*
 * Click handler for deleting a picture. It shows a confirm dialog with a hard-coded title and
 * message, closes the action sheet, and sends a click report.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.utils.DialogUtil;

import mqq.app.MobileQQ;

public class PictureDeleteClickListener implements View.OnClickListener {
     final QzonePictureViewer viewer;

     public PictureDeleteClickListener (QzonePictureViewer viewer) {
       this.viewer = viewer;
       // Reference MobileQQ when class verification is enabled
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
       }
     }

     @Override
     public void onClick(View view)
     {
       // Both button listeners get this listener. The positive button dismisses and refreshes, the
       // negative one only dismisses, and both labels come from the viewer's string resources.
       DialogUtil.createCustomDialog(this.viewer, 230)
         .setTitle("删除提示").setMessage("确认要删除该照片么？")
         .setPositiveButton(this.viewer.getString(2131565783), 
         new DismissAndRefreshListener(this)).setNegativeButton(this.viewer.getString(2131565443), 
         new DismissListener(this)).show();
       this.viewer.dismissActionSheet();
       ClickReport.report("301", "5", "5", true);
     }
 }
