/*
 * Crops one face out of the generator's source bitmap as a thread pool job and reports the outcome
 * through the generator's static accessors. A request the generator no longer holds is reported as
 * failed and skipped, with no crop. Otherwise the crop result chooses between a failed delivery
 * and a loaded delivery, and afterwards the request is both skipped and removed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.face.service.QZoneFaceBitmapGenerator;
import com.tencent.component.network.utils.thread.ThreadPool;

import mqq.app.MobileQQ;

public class FaceBitmapJob
  implements ThreadPool.Job<Object>
{
  final QZoneFaceBitmapGenerator generator;
  final QZoneFaceBitmapGenerator.QZoneFaceBitmapRequest request;

  public FaceBitmapJob(QZoneFaceBitmapGenerator generator, QZoneFaceBitmapGenerator.QZoneFaceBitmapRequest request)
  {
    this.generator = generator;
    this.request = request;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public Object run(ThreadPool.JobContext paramJobContext)
  {
    if (!QZoneFaceBitmapGenerator.containsRequest(this.generator, this.request))
    {
      QZoneFaceBitmapGenerator.deliverFailed(this.generator, this.request);
      QZoneFaceBitmapGenerator.skipRequest(this.generator, this.request);
    }
    else
    {
      // The crop uses the generator's current source bitmap, width and height, all read at run
      // time rather than when the job was created.
      Bitmap localBitmap = QZoneFaceBitmapGenerator.cropFaceBitmap(this.generator, this.request.face, QZoneFaceBitmapGenerator.getSourceBitmap(this.generator), QZoneFaceBitmapGenerator.getWidth(this.generator), QZoneFaceBitmapGenerator.getHeight(this.generator));
      if (localBitmap == null)
        QZoneFaceBitmapGenerator.deliverFailed(this.generator, this.request);
      else
      {
        // The bitmap is stored on the face before deliverLoaded, so anything reading request.face
        // during delivery sees it.
        this.request.face.faceBitmap = localBitmap;
        QZoneFaceBitmapGenerator.deliverLoaded(this.generator, this.request);
      }
      // Skip and remove run after both crop outcomes; the branch above for an absent request only
      // skips.
      QZoneFaceBitmapGenerator.skipRequest(this.generator, this.request);
      QZoneFaceBitmapGenerator.removeRequest(this.generator, this.request);
    }
    // The job produces no value, so the pool always gets null back.
    return null;
  }
}
