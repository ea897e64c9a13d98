/*
 * Connects an image request to the service's blob cache, its shared static byte-buffer pool and
 * its in-memory cache. The blob-cache switch is read once in the constructor, so reads and writes
 * through this callback follow that snapshot and not later changes to the service setting. Buffers
 * handed out by obtainBuffer come from the one static pool, and releaseBuffer gives them back to
 * that same pool.
 */
package unnamed;

import com.syteria.component.cache.image.ImageCacheService;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.cache.image.request.ImageRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.qzone.component.cache.common.BytesBufferPool;

public class ImageCacheCallback
  implements ImageRequest.Callback
{
  final ImageCacheService service;
  /**
   * Snapshot of isBlobCacheEnabled taken in the constructor; nothing here refreshes it.
   */
  boolean cacheEnabled;

  public ImageCacheCallback(ImageCacheService service)
  {
    this.service = service;
    this.cacheEnabled = this.service.isBlobCacheEnabled();
  }

  @Override
  public boolean cacheBuffer(ImageCacheService.Entry paramEntry, BytesBufferPool.BytesBuffer paramBytesBuffer)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC9g0gVqj/JRLip33CCcguK6HOW1tDi00dh6IFnDw3lvcHY2FvZxRpniQZ7RteGGEoyeK8D8/jFUvQ==", 0);
    // With the blob cache off this returns false without touching the buffer; otherwise
    // readBlobCache decides the result and fills the buffer.
    return this.cacheEnabled ? ImageCacheService.readBlobCache(this.service, paramEntry, paramBytesBuffer) : false;
  }

  @Override
  public void cacheBytes(ImageCacheService.Entry paramEntry, byte[] paramArrayOfByte)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC9g0gVqj/JRLip33CCcguK6kVlJuTAoHYh6IFnDw3lvcG49DHjSV4xOl6HorICYViA=", 0);
    // With the blob cache off, the bytes are dropped without any write.
    if (this.cacheEnabled)
      ImageCacheService.writeBlobCache(this.service, paramEntry, paramArrayOfByte);
  }

  @Override
  public BytesBufferPool.BytesBuffer obtainBuffer()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC9g0gVqj/JRLip33CCcguK65Odh8bO6PwSsWnBDXTKHOuF1W/kwi67+", 0);
    return ImageCacheService.sBytesBufferPool.get();
  }

  @Override
  public void releaseBuffer(BytesBufferPool.BytesBuffer paramBytesBuffer)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC9g0gVqj/JRLip33CCcguK6DS5CdXy5D5JFySezHlH6DySn+0+wnFNnQZ7RteGGEoyeK8D8/jFUvQ==", 0);
    ImageCacheService.sBytesBufferPool.recycle(paramBytesBuffer);
  }

  @Override
  public Image loadImage(ImageCacheService.Entry paramEntry)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBdAFNcMBDJmGBw6QPReGC9g0gVqj/JRLip33CCcguK6vtAgoh8jMBHpRyEYOooWhBrl7jkDZNKPLsIarWCOlUc=", 0);
    // Looks only in the service's memory cache and returns whatever it holds for the entry, which
    // may be null.
    return this.service.memoryCache.get(paramEntry);
  }
}
