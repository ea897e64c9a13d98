/*
 * When run, starts a batch download of the given photo list through AlbumEnv, with a
 * BatchDownloadCallback that finishes the controller's page on success.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BatchDownloadTask implements Runnable  {
  public BatchDownloadTask(MultipleModelController paramMultipleModelController, ArrayList paramArrayList) {
    controller = paramMultipleModelController;
    photoList = paramArrayList;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    // The current time in milliseconds, turned into a string, is passed as the batch key.
    AlbumEnv.getInstance().batchDownload(System.currentTimeMillis() + "", photoList, new BatchDownloadCallback(this));
  }
  
  final ArrayList photoList;
  final MultipleModelController controller;
}
