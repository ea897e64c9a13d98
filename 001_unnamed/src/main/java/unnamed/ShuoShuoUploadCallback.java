/*
 * Receives upload events for a QZoneUploadShuoShuoRequest and mirrors them into the request's
 * listener task and the shared QZonePublishQueue. Images upload one at a time: each image success
 * records a response, raises curNumImage and starts the next adapter. When curNumImage equals
 * maxNumImage, a success response is sent. Errors send a failure response and either surface the
 * message or just refresh the queue. Progress and state events update the listener's progress,
 * state and timestamps. All counters and the error timestamp live on the shared request.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneUploadShuoShuoRequest;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadResult;

public class ShuoShuoUploadCallback
  implements IUploadTaskCallback
{
  final QZoneUploadShuoShuoRequest request;
  
  public ShuoShuoUploadCallback(QZoneUploadShuoShuoRequest request)
  {
    this.request = request;
  }
  
  @Override
  public void onUploadError(AbstractUploadTask task, int retCode, String msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQLEONzGUS1bWKSPdihOGOL8zR2U4q5Oq+LEONzGUS1bUBGMaUHxSqMlq7bGZPlDjNqz63zzEJHMhdmII95DWk0+WJcFDE4qXHwKknurFRaaG8bwSNtHpHaAqLrhcPte54", 0);
    QZLog.info("PublicQueue", "OnUploadCallback.onUploadError shuoshuo retCode:" + retCode + " msg:" + msg);
    // A null message falls back to a string resource, so the response and the notice always carry
    // text.
    if (msg == null) {
      msg = BaseApplicationImpl.getContext().getString(2131559540);
    }
    // Progress is reset before the error response so the listener no longer shows a partial
    // upload.
    request.mUploadQueueListener.setProgress(0L, 0L);
    request.sendResponse(retCode, msg);
    if (QZonePublishQueue.getInstance() != null)
    {
      long now = System.currentTimeMillis();
      // the error message is passed on at most once every five seconds
      boolean canNotifyError = (request.startTime == 0L) || (now - request.startTime > 5000L);
      // An empty or throttled message still triggers notifyChanged, so the list refreshes either
      // way.
      if ((!TextUtils.isEmpty(msg)) && (canNotifyError))
      {
        request.startTime = now;
        QZonePublishQueue.getInstance().notifyError(msg);
      }
      else
      {
        QZonePublishQueue.getInstance().notifyChanged();
      }
    }
  }
  
  @Override
  public void onUploadProgress(AbstractUploadTask task, long totalSize, long recvDataSize)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQLEONzGUS1bWKSPdihOGOL8zR2U4q5Oq+LEONzGUS1bUBGMaUHxSqMlq7bGZPlDjN0lEU8eNZEzNfct+UIMxijMBQYqY5r7eCg6WRoqxDGxVWscvzwRnbnL4i4zTJI9sE", 0);
    if ((request.mUploadQueueListener != null) && (QZonePublishQueue.getInstance() != null))
    {
      // Sizes are divided into kilobytes with integer division, e.g. 1536 bytes becomes 1.
      request.mUploadQueueListener.setProgress(recvDataSize / 1024L, totalSize / 1024L);
      // State and its time are set only on the change to 1, so the timestamp marks when uploading
      // began rather than the latest progress.
      if (request.mUploadQueueListener.getState() != 1)
      {
        request.mUploadQueueListener.setState(1);
        request.mUploadQueueListener.setStateTime(System.currentTimeMillis());
      }
      request.mUploadQueueListener.refresh();
      // The cast requires the listener to be a QZoneUploadShuoShuoTask; any other type throws
      // here.
      QZonePublishQueue.getInstance().updateTask((QZoneUploadShuoShuoTask)request.mUploadQueueListener);
    }
    QZLog.info("PublicQueue", "OnUploadCallback.onUploadProgress shuoshuo {" + QZoneUploadShuoShuoRequest.getContent(request) + "} recvDataSize : " + recvDataSize + " totalSize : " + totalSize);
  }
  
  @Override
  public void onUploadSucceed(AbstractUploadTask task, Object result)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQLEONzGUS1bWKSPdihOGOL8zR2U4q5Oq+LEONzGUS1bUBGMaUHxSqMlq7bGZPlDjNah0HuPFewCAgaVSbtTa0pJwD2gSZDRTFmrRvP5xsB5RUNbJ/KzOnli7CGq1gjpVH", 0);
    // Other result types skip counting but still notify the queue and check completion below.
    if ((result instanceof ImageUploadResult))
    {
      request.curNumImage++;
      ImageUploadResult imageResult = (ImageUploadResult)result;
      UploadFileResponse response = new UploadFileResponse();
      response.albumId = imageResult.sAlbumID;
      response.height = imageResult.iHeight;
      response.width = imageResult.iWidth;
      response.photoId = imageResult.sPhotoID;
      response.slocId = imageResult.sSloc;
      response.url = imageResult.sBURL;
      response.picType = imageResult.iPicType;
      response.clientFakeKey = FeedDataCalculateHelper.generateClientKey(imageResult.sAdaptUrl_200);
      // The original path is looked up by the flow id as a string key, giving null if mFileMap
      // lacks it.
      response.originUploadUrl = request.mFileMap.get("" + imageResult.flowId);
      request.addUploadPhotoResponse(response, "");
      ((QZoneUploadShuoShuoTask)request.mUploadQueueListener).setCurrentImageIndex(request.curNumImage);
      request.mUploadQueueListener.setProgress(0L, 0L);
    }
    if (QZonePublishQueue.getInstance() != null) {
      QZonePublishQueue.getInstance().notifyChanged();
    }
    // Equality sends the single success response; an image result that doesn't raise the count
    // leaves it unchanged.
    if (request.curNumImage == request.maxNumImage) {
      request.sendResponse(0, "");
    } else if ((request.curNumImage < request.maxNumImage) && (!request.mImageTaskAdapterList.isEmpty())) {
      // curNumImage doubles as the zero-based index of the next image, e.g. after one success
      // index 1 is the second image.
      IUploadService.UploadServiceCreator.getInstance().upload((AbstractUploadTask)request.mImageTaskAdapterList.get(request.curNumImage));
    }
    QZLog.info("PublicQueue", "OnUploadCallback.onUploadSucceed shuoshuo curNumImage:" + request.curNumImage + " maxNumImage:" + request.maxNumImage);
  }
  
  public void onUploadStateChange(AbstractUploadTask task, int state)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQLEONzGUS1bWKSPdihOGOL8zR2U4q5Oq+LEONzGUS1bUBGMaUHxSqMlq7bGZPlDjNNY3HlIx5zZQwd/fDn+AvQBkUHq+ORcdss8rd/BA+wKdejwhazR6pHJ4rwPz+MVS9", 0);
    QZLog.info("PublicQueue", "OnUploadCallback.onUploadStateChange shuoshuo state:" + state);
    if ((request.mUploadQueueListener != null) && (QZonePublishQueue.getInstance() != null))
    {
      // State is only written when it differs, but the queue is notified on every call.
      if (request.mUploadQueueListener.getState() != state) {
        request.mUploadQueueListener.setState(state);
      }
      QZonePublishQueue.getInstance().notifyChanged();
    }
  }
}
