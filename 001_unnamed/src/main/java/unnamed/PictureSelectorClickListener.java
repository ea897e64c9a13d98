/*
 * Click handler that records a click report and then opens a page in the viewer through the scheme
 * manager. The page address comes from config.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

public class PictureSelectorClickListener implements View.OnClickListener {
     final QzonePictureViewer viewer;

     public PictureSelectorClickListener (QzonePictureViewer viewer) {
       this.viewer = viewer;
       // Reference MobileQQ when class verification is enabled
       if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
       }
     }

     @Override
     public void onClick(View view)
     {
       ClickReport.report(4, "", new int[] { 301, 16, 2 });
       // The address is read under config keys H5Url and EasterEgg. The built-in default holds
       // {qua} and {sid} placeholders, and openScheme receives the string unchanged.
       String url = QzoneConfig.getInstance().getConfig("H5Url", "EasterEgg", 
         "http://h5.photos.example/mood/photoselector?_wv=2097155&_bid=2104&qua={qua}&sid={sid}");
       QZoneSchemeManager.openScheme(this.viewer, url, 200, null);
     }
 }
