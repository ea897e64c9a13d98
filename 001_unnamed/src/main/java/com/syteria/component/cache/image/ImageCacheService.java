/*
 * Serves images as Drawables from an in-memory cache and, on a miss, starts one background load
 * per distinct request and fans its outcome out to every listener waiting on it. Requests are
 * identified by Entry objects that compare by url and Options. The first listener registered for
 * an entry submits a request to the thread pool, and its Future is kept in futures so cancelLoad
 * or cancelAllLoads can stop it. Static accessors give loader code in other packages the notify
 * paths and a disk blob cache, whose records are the entry's key bytes followed by the image bytes
 * and are looked up by the key's crc64. computeSampleSize picks a power-of-two decode factor
 * bounded by memory limits that the constructor derives from available memory, and getInstance
 * returns the lazily created singleton.
 */
package com.syteria.component.cache.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.image.model.Image;
import com.syteria.component.cache.image.request.BitmapImageRequest;
import com.syteria.component.cache.image.request.GifImageRequest;
import com.syteria.component.cache.image.request.GifStreamRequest;
import com.syteria.component.cache.image.request.ImageRequest;
import com.syteria.component.cache.image.request.ImageRequest.Callback;
import com.syteria.component.thread.Future;
import com.syteria.component.thread.ThreadPool;
import com.syteria.component.thread.ThreadPool.Priority;
import com.syteria.util.MultiHashMap;
import com.syteria.util.QZLog;
import com.syteria.util.image.DecodeUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.MemoryManager;

import common.config.service.QzoneConfig;
import common.qzone.component.cache.common.BlobCache;
import common.qzone.component.cache.common.BytesBufferPool;
import common.qzone.component.util.SecurityUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ImageKeyMatcher;
import unnamed.ImageFutureListener;
import unnamed.ImageCacheCallback;
import com.syteria.util.AssertUtil;
import java.io.File;

/**
 * 图片缓存服务。 
 * 
 */
public class ImageCacheService
{
	
	/**
	 * Name, capacity limits and version handed to CacheManager.getBlobCache when the blob cache is
	 * first created.
	 */
	private static final String BLOB_CACHE_FILE 		= "img";
	private static final int BLOB_CACHE_MAX_BYTES 		= 100 * 1024 * 1024;
	private static final int BLOB_CACHE_MAX_ENTRIES	 	= 2500;
	private static final int BLOB_CACHE_VERSION 		= 1;
	
	private static final int BYTESBUFFER_SIZE			= 200 * 1024;
	private static final int BYTESBUFFER_POOL_SIZE 		= 4;
	
	private static final String MIME_TYPE_GIF = "image/gif";
	
	/**
	 * Shared and public, built with BYTESBUFFER_POOL_SIZE (4) and BYTESBUFFER_SIZE (200 KB).
	 */
	public static final BytesBufferPool sBytesBufferPool = new BytesBufferPool(BYTESBUFFER_POOL_SIZE, BYTESBUFFER_SIZE);
	
	/**
	 * Used for the url-only lookups in getCachedDrawable and evictImage, where the probe Entry
	 * carries null options.
	 */
	static final ImageCache.Matcher sImageEntryMatcher = new ImageKeyMatcher();
	
	private static final int MEGABYTE = 1 * 1024 * 1024;
	private static final int DEFAULT_HEAP_SIZE = 16;
	/**
	 * Fractions of available memory for the memory cache: 0.25 in the process whose name ends in
	 * ":picture", 0.2 elsewhere; the reference size is 0 in both.
	 */
	private static final float MEMORY_FACTOR = 0.2f;
	private static final float MEMORY_PICTURE_FACTOR = 0.25f;
	private static final float MEMORY_REF_FACTOR = 0f;
	/**
	 * Per-decode byte limits used by computeSampleSize: the larger of 20% of available memory and
	 * 10 MB, and the larger of 6.25% and 2 MB.
	 */
	private static final float IMAGE_UPPER_SIZE_FACTOR = 0.2f;
	private static final int IMAGE_UPPER_SIZE_MIN = 10 * MEGABYTE;
	private static final float PREFER_QUALITY_UPPER_SIZE_FACTOR = 0.0625f;
	private static final int PREFER_QUALITY_UPPER_SIZE_MIN = 2 * MEGABYTE;
	private static final float PREFER_QUALITY_LOWER_SCALE_RATIO = 1.2f;
	/**
	 * Bytes per decoded pixel assumed by fitsMemoryLimit's size estimate.
	 */
	public static final int DEFAULT_BYTES_PER_PIXEL = 4; 
	
    
    private Context context;
    private ThreadPool threadPool;
    
    /**
     * Maps each in-flight Entry to its Future; every access synchronizes on the map itself.
     */
    public final HashMap futures;
    /**
     * Groups the listeners waiting on each Entry; guarded by synchronizing on it, and an entry
     * with no listeners left is what lets cancelLoad cancel its Future.
     */
    private final MultiHashMap listeners;
    
    public final ImageCache memoryCache;
    private final int imageUpperSize;
    private final int preferQualityUpperSize;
    
    /**
     * Created lazily by initBlobCache on the first read or write; if creation yields null, reads
     * report a miss and writes are dropped.
     */
    private BlobCache blobCache;
    /**
     * Serializes lookups and inserts on blobCache.
     */
    private final Object blobLock = new Object();
    
    /**
     * One callback instance shared by every request that createRequest builds.
     */
    private final ImageRequest.Callback loadCallback = new ImageCacheCallback(this);
    
    /**
     * Entry.shouldRecycle tests whether an entry's localPath starts with this directory.
     */
    String cacheDir;
    
    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully built instance.
     */
    private static volatile ImageCacheService sInstance;
    
    public void dumpStats()
    {
    	QZLog.d("ImageCache", memoryCache.toString());
    }

    /**
     * Sizes the caches from MemoryManager.getAvailClassSize(). For 67,108,864 in a non-picture
     * process: memory cache 13,421,772, imageUpperSize max(13,421,772, 10,485,760) = 13,421,772,
     * preferQualityUpperSize max(4,194,304, 2,097,152) = 4,194,304.
     */
    private ImageCacheService()
    {
    	futures = new HashMap();
        listeners = new MultiHashMap();
    	
        context = BaseApplicationImpl.getContext();
        threadPool = ThreadPool.getInstance();
        
        final long availMemory = MemoryManager.getAvailClassSize();
        int memoryCacheSize;
        int memoryRefSize;
        // A null process name falls through to the general factors.
        if ((MobileQQ.processName != null) && MobileQQ.processName.equals(context.getPackageName() + ":picture"))
        {
            memoryCacheSize = (int) (availMemory * MEMORY_PICTURE_FACTOR);
            memoryRefSize = (int) (availMemory * MEMORY_REF_FACTOR);
        }
        else
        {
            memoryCacheSize = (int) (availMemory * MEMORY_FACTOR);
            memoryRefSize = (int) (availMemory * MEMORY_REF_FACTOR);
        }
        
        memoryCache = new ImageCache(memoryCacheSize, memoryRefSize);
        imageUpperSize = (int) Math.max(availMemory * IMAGE_UPPER_SIZE_FACTOR, IMAGE_UPPER_SIZE_MIN);
        preferQualityUpperSize = (int) Math.max(availMemory * PREFER_QUALITY_UPPER_SIZE_FACTOR, PREFER_QUALITY_UPPER_SIZE_MIN);
        
        // The directory depends on whether external storage is mounted at construction time.
        cacheDir = CacheManager.getFileCacheService().getDirectory(CacheManager.isSdCardMounted());
    }
    
    public final boolean isBlobCacheEnabled()
    {
    	// Enabled when the config value is 1, which is also the default when nothing is set.
    	return QzoneConfig.getInstance().getConfig("QZoneSetting", "BlobCacheEnable", 1) == 1;
    }
    
    /**
     * With no listener this only checks the memory cache and never starts a load.
     */
    public Drawable getDrawable(String url, ImageCacheService.Options options) 
    {
        return loadDrawable(url, null, null, options);
    }
    
    /**
     * Returns a Drawable at once on a memory hit; otherwise returns null and, given a listener,
     * delivers the result later through it. Entries compare by url and options only, so callers
     * with the same url and equal options share one load even if their localPath differs.
     */
    public Drawable loadDrawable(String url, String localPath, ImageCacheService.ImageCacheListener listener, ImageCacheService.Options options) 
    {
    	if (TextUtils.isEmpty(url)) {
            return null;
        }

        ImageCacheService.Entry entry = createEntry(url, localPath, options);
        
        Image image = memoryCache.get(entry);
        // A recycled image counts as a miss.
        if (image != null && !image.isRecycled()) {
            return createDrawable(image);
        }
        
        if (listener == null)
        {
            return null;
        }

        // Null options mean high priority, matching Options.DEFAULT_PRIORITY.
        boolean useHighPriority = (options == null ? true : options.priority);
        // Only a listener added to an empty group submits work; later listeners for an equal entry
        // join the load already running.
        if (addListener(entry, listener))
        {
            Future future = threadPool.submit(createRequest(entry), new ImageFutureListener(this, entry), (useHighPriority ? ThreadPool.Priority.HIGH : ThreadPool.Priority.NORMAL));
            // Recorded so a later cancel can find and stop the running request.
            synchronized (futures)
            {
                futures.put(entry, future);
            }
        }

        return null;
    }
    
    /**
     * Memory-only lookup by url; it never starts a load and ignores options.
     */
    public Drawable getCachedDrawable(String url) 
    {
        if(!TextUtils.isEmpty(url))
        {
        	Image image = memoryCache.getMatching(new ImageCacheService.Entry(this, url, null), sImageEntryMatcher);
        	if(image != null && !image.isRecycled())
        	{
        		return createDrawable(image); 
        	}
        }

        return null;
    }
    
    /**
     * A null listener removes every listener for the entry; a given one removes only itself. The
     * Future is cancelled only once no listeners remain, so a load others still wait on keeps
     * running. The options must be equal to those used when loading, or no entry matches.
     */
    public void cancelLoad(String url, ImageCacheService.ImageCacheListener listener, ImageCacheService.Options options)
    {
    	if (!TextUtils.isEmpty(url))
        {
            ImageCacheService.Entry Entry = createEntry(url, (String) null, options);
            
            final List removedListeners = new ArrayList();
            if (removeListener(Entry, listener, removedListeners))
            {
                Future future;
                synchronized (futures)
                {
                    future = (Future) futures.remove(Entry);
                }
                
                if (future != null) {
                    future.cancel();
                }
            }
            
            // Only listeners actually removed receive onCancelled; an empty list produces no
            // callbacks.
            notifyCancelled(Entry, removedListeners);
        }
    }
    
    /**
     * Futures are copied and the map cleared under the lock, then cancelled after it is released,
     * so Future.cancel never runs while futures is held.
     */
    public void cancelAllLoads()
    {
    	List removedFutures = null;
    	synchronized (futures)
    	{
    		int size = futures.size();
    		if(size > 0)
    		{
    			removedFutures = new ArrayList(size);
    			removedFutures.addAll(futures.values());
    			futures.clear();
    		}
    	}
    	
    	if(removedFutures != null)
    	{
    		Iterator itr = removedFutures.iterator();
    		while(itr.hasNext())
    		{
    			Future future = (Future)itr.next();
    			if(future != null) future.cancel();
    		}
    	}
    }
    
    public void evictImage(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            ImageCacheService.Entry bke = createEntry(url, (String) null, (ImageCacheService.Options) null);
            // Removes every cached image the matcher pairs with this url.
            memoryCache.removeMatching(bke, sImageEntryMatcher);
        }
    }
    
    public void clearAll()
    {
    	QZLog.e("ImageCache", "clear the whole image cache");
        // Only the memory cache is emptied; the blob cache on disk is left as is.
        memoryCache.clear();
    }
    
    /**
     * Returns true only for OutOfMemoryError, after emptying the memory cache and asking for
     * garbage collection.
     */
    // Accessors for the load callbacks in package unnamed (ImageFutureListener, ImageCacheCallback).
    public static boolean handleException(ImageCacheService service, Throwable e)
    {
        return service.handleException(e);
    }

    public static void dispatchSuccess(ImageCacheService service, ImageCacheService.Entry entry, Collection listeners, Drawable drawable)
    {
        service.notifySuccess(entry, listeners, drawable);
    }

    public static void dispatchFailure(ImageCacheService service, ImageCacheService.Entry entry, boolean isNetError, Throwable error, Collection listeners)
    {
        service.notifyFailure(entry, isNetError, error, listeners);
    }

    public static void dispatchCancel(ImageCacheService service, ImageCacheService.Entry entry, Collection listeners)
    {
        service.notifyCancelled(entry, listeners);
    }

    public static boolean readBlobCache(ImageCacheService service, ImageCacheService.Entry entry, BytesBufferPool.BytesBuffer buffer)
    {
        return service.readBlobCache(entry, buffer);
    }

    public static void writeBlobCache(ImageCacheService service, ImageCacheService.Entry entry, byte[] data)
    {
        service.writeBlobCache(entry, data);
    }

    // Decode limits for ImageEntry's sample size: the round-down step must fit
    // preferQualityUpperSize, the final size must fit imageUpperSize.
    static int getPreferQualityUpperSize(ImageCacheService service)
    {
        return service.preferQualityUpperSize;
    }

    static int getImageUpperSize(ImageCacheService service)
    {
        return service.imageUpperSize;
    }

    /**
     * Every non-null throwable is logged; false is returned for anything that is not an
     * OutOfMemoryError.
     */
    private boolean handleException(Throwable e)
    {
        boolean isHandled = false;
        if (e != null)
        {
        	QZLog.e("ImageCache", "ImageCacheService, handle exception", e);
            if (e instanceof OutOfMemoryError)
            {
               memoryCache.clear();
               System.gc();
               System.gc();
               
               isHandled = true;
            }
        }
        
        return isHandled;
    }
    
    /*
     notifyCallbacks
     */
    private void notifySuccess(ImageCacheService.Entry Entry, Collection cbls, Drawable drawable)
    {
        if (Entry != null && cbls != null)
        {    
            String key = Entry.localPath;
            Iterator iterator = cbls.iterator();
            while (iterator.hasNext())
            {
                ImageCacheService.ImageCacheListener cbl = (ImageCacheService.ImageCacheListener)iterator.next();
                if (cbl != null) cbl.onSuccess(key, drawable);
            }
        }
    }
    
    private void notifyFailure(ImageCacheService.Entry Entry, boolean isNetError, Throwable error, Collection cbls)
    {
        if (Entry != null && cbls != null)
        {    
            String key = Entry.localPath;
            Iterator iterator = cbls.iterator();
            while (iterator.hasNext())
            {
                ImageCacheService.ImageCacheListener cbl = (ImageCacheService.ImageCacheListener)iterator.next();
                if (cbl != null) cbl.onFailure(key, isNetError, error);
            }
        }
    }
    
    private void notifyCancelled(ImageCacheService.Entry Entry, Collection cbls)
    {
        if (Entry != null && cbls != null)
        {    
            String key = Entry.localPath;
            Iterator iterator = cbls.iterator();
            while (iterator.hasNext())
            {
                ImageCacheService.ImageCacheListener cbl = (ImageCacheService.ImageCacheListener)iterator.next();
                if (cbl != null) cbl.onCancelled(key);
            }
        }
    }
    
    /*
	addListener
	*/
    private boolean addListener(ImageCacheService.Entry Entry, ImageCacheService.ImageCacheListener callbackListener)
    {
        boolean needDownload = false;
        if (callbackListener != null)
        {
            synchronized (listeners)
            {
                int indx = listeners.sizeOf(Entry);
                listeners.add(Entry, callbackListener);
                if (indx == 0)
                {
                    needDownload = true;
                }
            }
        }

        return needDownload;
    }

    /**
     * Clears outListeners, fills it with what was removed, and reports whether the entry is now
     * without listeners. The call into removeListeners re-enters the same monitor, which Java
     * allows.
     */
    private boolean removeListener(ImageCacheService.Entry Entry, ImageCacheService.ImageCacheListener callbackListener,
            Collection outListeners)
    {
        synchronized (listeners)
        {
        	if(outListeners != null) outListeners.clear();
        	
        	if(callbackListener == null)
        	{
        		removeListeners(Entry, outListeners);
        	}
        	else
        	{
        		if(listeners.remove(Entry, callbackListener) && (outListeners != null))
        		{
        			outListeners.add(callbackListener);
        		}
        	}
        	
        	int count = listeners.sizeOf(Entry);
            return count == 0;
        }
    }
    
    /**
     * With outListeners given, it is cleared, filled with the removed listeners and returned;
     * without it, the removed collection itself is returned.
     */
    public final Collection removeListeners(ImageCacheService.Entry Entry, Collection outListeners)
    {
    	Collection removedListeners;
    	
    	synchronized (listeners)
        {
            removedListeners = (Collection) listeners.remove(Entry);
        }
    	
    	if(outListeners != null)
    	{
    		outListeners.clear();
    		if(removedListeners != null)
    		{
    			outListeners.addAll(removedListeners);
    		}
    	}
    	
    	return outListeners != null ? outListeners : removedListeners;
    }

    /**
     *  处理sampleSize
     */
    final int computeSampleSize(String localPath, ImageCacheService.Options options)
    {
    	int maxWidth = (options == null) ? -1 : options.clipWidth;
    	int maxHeight = (options == null) ? -1 : options.clipHeight;
    	boolean preferQuality = (options == null) ? false : options.preferQuality;
    	
    	// A clip size of 0 or less means no bound on that side, so only the memory limits can
    	// raise the factor.
    	maxWidth = maxWidth <= 0 ? Integer.MAX_VALUE : maxWidth;
    	maxHeight = maxHeight <= 0 ? Integer.MAX_VALUE : maxHeight;
    	
    	int sampleSize;
    	BitmapFactory.Options bmpOpts = DecodeUtils.decodeBounds(localPath);
    	// If the bounds cannot be read, the image is decoded at full size.
    	if(bmpOpts == null)
    	{
    		sampleSize = 1;
    	}
    	else
    	{
    		int w = bmpOpts.outWidth;
    		int h = bmpOpts.outHeight;
    		
    		int size;
    		float scale;
    		
    		// An image already inside the clip box keeps scale 1, though the memory loop can still
    		// raise the factor.
    		if(maxWidth >= w && maxHeight >= h)
    		{
    			scale = 1.0F;
    		}
    		else
    		{
    			float max_scale, min_scale;
    			
    			// Compares aspect ratios by cross-multiplying. max_scale always receives the
    			// smaller of w/maxWidth and h/maxHeight. For 4000x3000 into 1000x1000, 3,000,000
    			// is not greater than 4,000,000, so max_scale = 3000/1000 = 3 and min_scale =
    			// 4000/1000 = 4.
    			if(maxWidth * h > maxHeight * w)
    			{	
    				max_scale = (float) w / maxWidth;
    				min_scale = (float) h / maxHeight;	
    			}
    			else
    			{	
    				max_scale = (float) h / maxHeight;
    				min_scale = (float) w / maxWidth;	
    			}
    			
    			// preferQuality takes the smaller ratio, so the image still covers the clip box;
    			// otherwise the geometric mean of both ratios is used. Either result is clamped to
    			// at least 1.
    			scale = preferQuality ? max_scale : (float) Math.sqrt(max_scale * min_scale);
    			if(scale < 1.0F) scale = 1.0F;
    		}
    		
    		// smallest power-of-two exponent whose value covers the scale
    		size = 0;
            while(scale > (1 << size))
            {
            	++size;
            }
            
            // If rounding up to a power of two overshoots the scale by more than 1.2x, use one
            // power lower. For scale 2.5, 4/2.5 = 1.6, so 4 drops to 2. This happens only when the
            // image fits under preferQualityUpperSize at the lower size.
            if(size > 0 && (1 << size) / scale > PREFER_QUALITY_LOWER_SCALE_RATIO &&
    				fitsMemoryLimit(w, h, 1 << (size - 1), preferQualityUpperSize))
            {
    			--size;
            }
            
            // This runs after the quality step, so a lowered size grows back until the decode fits
            // imageUpperSize. For 4000x3000 at 4 the estimate is 4000*3000/(4*4)*4 = 3,000,000 bytes.
            while(!fitsMemoryLimit(w, h, 1 << size, imageUpperSize))
            {
            	++size;
            }
            
            sampleSize = 1 << size;
    	}
    	
        return sampleSize;
    }
    
    /**
     * Estimates the decoded size as width*height/scale²*4 bytes and compares it with the smaller
     * of memoryCache.size() and upperSize. An upperSize of 0 or less always passes, and a scale
     * under 1 is treated as 1. At scale 2, 4000x3000 needs 12,000,000 bytes.
     */
    private boolean fitsMemoryLimit(int sampleWidth, int sampleHeight, float scale, int upperSize)
    {
        if(upperSize > 0)
        {
            scale = (scale < 1 ? 1 : scale);
            int memorySize = (int) (sampleWidth * sampleHeight / (scale * scale)) * DEFAULT_BYTES_PER_PIXEL;
            int maxSize = Math.min(memoryCache.size(), upperSize);
            return memorySize <= maxSize;
        }
        return true;
    }
    
    private ImageCacheService.Entry createEntry(String url, String localPath, ImageCacheService.Options options)
    {
        ImageCacheService.Entry entry = new ImageCacheService.Entry(this, url, options);
        entry.localPath = localPath;
        return entry;
    }
    
    /**
     * A justCover entry always gets a bitmap request without probing the file; otherwise a GIF,
     * detected by its MIME type, gets a stream or image GIF request depending on needGifStream.
     */
    private ImageRequest createRequest(ImageCacheService.Entry Entry)
    {
        boolean isGif = !Entry.justCover && isGif(Entry.localPath);
        if (isGif)
        {
        	return Entry.needGifStream ? new GifStreamRequest(Entry, loadCallback) : new GifImageRequest(Entry, loadCallback);
        }
        
        return new BitmapImageRequest(Entry, loadCallback);
    }
    
    public static Drawable createDrawable(Image image)
    {
    	if(image == null || image.isRecycled()) return null;
    	return image.createDrawable();
    }
    
    /**
     * Only GIF files have a separate cover, so anything else has none to load.
     */
    static boolean supportCover(String localPath)
    {
    	return isGif(localPath);
    }
    
    private static boolean isGif(String localPath)
    {
    	BitmapFactory.Options bmpOpts = DecodeUtils.decodeBounds(localPath);
    	// Reads only the header through decodeBounds; unreadable bounds count as not a GIF.
    	return bmpOpts != null ? MIME_TYPE_GIF.equalsIgnoreCase(bmpOpts.outMimeType) : false;
    }
    
    public static void recycleImage(Image image)
    {
    	if(image == null || image.isRecycled()) return;
    	image.recycle();
    }

    
    /**
     * Synchronized on the service so concurrent first uses create the blob cache once; callers
     * recheck the field afterwards.
     */
    private synchronized void initBlobCache(Context context)
    {
    	if(this.blobCache == null)
    	{
    		this.blobCache = CacheManager.getBlobCache(context, BLOB_CACHE_FILE, 
    					BLOB_CACHE_MAX_ENTRIES, BLOB_CACHE_MAX_BYTES, BLOB_CACHE_VERSION);
    	}
    }
    
    /**
     * Stored records are the entry's key bytes followed by the image data, found by the key's
     * crc64. After a hit the leading bytes are compared with the key, so a record from another key
     * with the same hash is rejected. With a 40-byte key and a 1040-byte record, the buffer gets
     * offset 40 and length 1000. IOException reads as a miss.
     */
    private boolean readBlobCache(ImageCacheService.Entry entry, BytesBufferPool.BytesBuffer buffer)
    {
    	boolean succeeded = false;
    	
		if(entry != null)
		{
	    	if(blobCache == null)
	    	{
	    		initBlobCache(context);
				if(blobCache == null) return succeeded;
	    	}
	    	
	    	// The key comes from Entry.prepare, so prepare must run before any read or write.
	    	byte[] key = entry.getKeyBytes();
	    	long hash = SecurityUtil.crc64Long(key);
	    	try
			{
	    		BlobCache.LookupRequest request = new BlobCache.LookupRequest();
	    		request.key = hash;
	    		request.buffer = buffer.data;
	    		synchronized (blobLock)
				{
	    			if(!blobCache.lookup(request)) 
	    			{
	    				return succeeded;
	    			}
				}
	    		
	    		if(isSameKey(key, request.buffer))
	    		{
	    			buffer.data = request.buffer;
	    			buffer.offset = key.length;
	    			buffer.length = request.length - buffer.offset;
	    			succeeded = true;
	    		}
			}
			catch (IOException e)
			{
	    		// ignored.
			}
		}
		
		return succeeded;
    }
    
    /**
     * Builds one array of key bytes followed by data, the layout readBlobCache expects; null
     * arguments, a missing cache and IOException all make it write nothing.
     */
    private void writeBlobCache(ImageCacheService.Entry entry, byte[] data)
    {
    	if(entry == null || data == null) return;
    	
    	if(blobCache == null)
    	{
    		initBlobCache(context);
			if(blobCache == null) return;
    	}
    	
    	byte[] key = entry.getKeyBytes();
    	long hash = SecurityUtil.crc64Long(key);
    	
    	ByteBuffer buffer = ByteBuffer.allocate(key.length + data.length); 
    	buffer.put(key); 
    	buffer.put(data);
    	
    	synchronized (blobLock)
    	{
			try
			{
				blobCache.insert(hash, buffer.array());
			}
			catch (IOException e)
			{
				// ignored.
			}
    	}
    }
    
    /**
     * True when longKey begins with every byte of shortKey, so {1,2} matches {1,2,9}; a longKey
     * shorter than shortKey gives false.
     */
    private static boolean isSameKey(byte[] shortKey, byte[] longKey)
    {
    	boolean result = false;
    	
    	int len = shortKey.length;
    	if(longKey.length >= len)
    	{
    		for(int i = 0; i < len; i++)
    		{
    			if(shortKey[i] != longKey[i])
    			{
    				return result;
    			}
    		}
    		
    		result = true;
    	}
    	
    	return result;
    }
    
    /**
     * Double-checked locking: the common path reads the volatile field without locking, and the
     * class monitor ensures only one instance is built.
     */
    public static ImageCacheService getInstance()
    {
    	if (sInstance != null)
    	{
            return sInstance;
        }
    	
        synchronized (ImageCacheService.class)
        {
            if (sInstance != null)
            {
                return sInstance;
            }

            sInstance = new ImageCacheService();
            return sInstance;
        }
    }

    /**
     * Identifies one image request. equals and hashCode use only url and options, so it can key
     * futures and listeners before localPath is known; prepare later fills sampleSize and the
     * blob-cache key from the local file.
     */
    public final static class Entry
    {
    	public final String url;
    	public final ImageCacheService.Options options;

    	public String localPath;
    	public int clipWidth;
    	public int clipHeight;
    	public boolean justCover;
    	public boolean needGifStream;

    	public int sampleSize;

    	String key;

    	final ImageCacheService owner;

    	/**
    	 * Asserts a non-empty url and copies the clip sizes and GIF flags from options, or from
    	 * the Options defaults when options is null.
    	 */
    	public Entry(ImageCacheService owner, String url, ImageCacheService.Options options)
    	{
    		this.owner = owner;

    		AssertUtil.assertTrue(!TextUtils.isEmpty(url));

    		this.url = url;
    		this.options = options;

    		this.clipWidth = options == null ? ImageCacheService.Options.DEFAULT_CLIP_WIDTH : options.clipWidth;
    		this.clipHeight = options == null ? ImageCacheService.Options.DEFAULT_CLIP_HEIGHT : options.clipHeight;
    		this.justCover = options == null ? ImageCacheService.Options.DEFAULT_JUST_COVER : options.justCover;
    		this.needGifStream = options == null ? ImageCacheService.Options.DEFAULT_NEED_GIF_STREAM : options.needGifStream;
    	}

    	/**
    	 * Builds the blob-cache key from the local path, file size, modification time, sample size
    	 * and cover flag. For /x/a.jpg of 2048 bytes modified at 1000, sampled at 2, not a cover,
    	 * the key is "/x/a.jpg_2048_1000_2_0"; a missing file gives "/x/a.jpg_2_0". A change in
    	 * the file or the factor therefore yields a different key.
    	 */
    	public void prepare()
    	{
    		AssertUtil.assertTrue(!TextUtils.isEmpty(this.localPath));

    		String localPath = this.localPath;

    		// The cover flag survives only for GIFs; other images are loaded whole.
    		if(this.justCover) this.justCover = ImageCacheService.supportCover(this.localPath);

    		int sampleSize = this.owner.computeSampleSize(this.localPath, this.options);
    		if(sampleSize < 1) sampleSize = 1;
    		this.sampleSize = sampleSize;

            File file = new File(this.localPath);
            if (file.exists()) {
                localPath += "_" + file.length() + "_" + file.lastModified();
            }

            localPath = localPath + "_" + sampleSize;
            localPath = localPath + "_" + (this.justCover ? 1 : 0);
            this.key = localPath;
    	}

    	/** Whether the image comes from the network (its url is an http or https address). */
    	public boolean isRemote()
    	{
    		return android.webkit.URLUtil.isNetworkUrl(this.url);
    	}

    	public byte[] getKeyBytes()
        {
        	return SecurityUtil.getBytes(this.key);
        }

    	/**
    	 * True when options ask for the blob cache, when localPath is null, or when the file lies
    	 * outside cacheDir; a null-options entry with a path under cacheDir gives false.
    	 */
    	public boolean shouldRecycle()
    	{
    		return (this.options != null && this.options.useBlobCache) || this.localPath == null || 
    				!this.localPath.startsWith(this.owner.cacheDir);
    	}

        @Override
        public boolean equals(Object o)
        {
            if (o == null || !(o instanceof ImageCacheService.Entry))
            {
                return false;
            }

            ImageCacheService.Entry other = (ImageCacheService.Entry) o;
            // Two entries with the same url and equal or both-null options are equal whatever
            // their localPath, sampleSize or key.
            return url.equals(other.url) && (options == other.options || (options != null && options.equals(other.options)));
        }

        @Override
        public int hashCode()
        {
        	int hashCode = 17;
            hashCode = 31 * hashCode + url.hashCode();
            hashCode = 31 * hashCode + (options == null ? 0 : options.hashCode());
            return hashCode;
        }
    }

    public interface ImageCacheListener
    {
    	void onSuccess(String url, Drawable drawable);
    	void onFailure(String url, boolean isNetError, Throwable error);
    	void onCancelled(String url);
    }

    /**
     * Equality and hashing cover only clipWidth, clipHeight, preferQuality and justCover, so
     * options differing only in priority, GIF stream, EXIF, blob-cache or density flags compare
     * equal.
     */
    public static class Options implements Cloneable {
        /**
         * The clip width, if it's less than or equal to 0, the image won't be clipped.
         */
        public int clipWidth;
        /**
         * The clip height, if it's less than or equal to 0, the image won't be clipped.
         */
        public int clipHeight;
        /**
         * Decide to achieve the best quality image when sample the image.
         */
        public boolean preferQuality;
        /**
         * Decide that if its work is in high priority or not.
         */
        public boolean priority;
        /**
         * Whether only the cover of a GIF image is loaded as a static bitmap.
         */
        public boolean justCover;
        /**
         * Whether need to use the data stream to get the GifDrawable
         */
        public boolean needGifStream;
        /**
         * Whether the need of processing the EXIF information from jpg picture
         */
        public boolean needProcessExif;

        /**
         * Also makes Entry.shouldRecycle return true.
         */
        public boolean useBlobCache;
        /**
         * Whether the stored bytes stay the original ones; otherwise a sampled decode is written
         * back so later reads get the smaller image.
         */
        public boolean keepOriginal;
        /**
         * Whether the image is decoded at 160 dpi and not scaled for the screen's density.
         */
        public boolean fixedDensity;

        /**
         * When options are null, Entry uses the clip and GIF defaults and loadDrawable treats
         * priority as high.
         */
        public static final int DEFAULT_CLIP_WIDTH = -1;
        public static final int DEFAULT_CLIP_HEIGHT = -1;
        public static final boolean DEFAULT_PREFER_QUALITY = false;
        public static final boolean DEFAULT_PRIORITY = true;
        public static final boolean DEFAULT_JUST_COVER = true;
        public static final boolean DEFAULT_NEED_GIF_STREAM = false;
        public static final boolean DEFAULT_NEED_PROCESS_EXIF = true;
        public static final boolean DEFAULT_USE_BLOB_CACHE = true;

        public Options() {
            this.clipWidth = DEFAULT_CLIP_WIDTH;
            this.clipHeight = DEFAULT_CLIP_HEIGHT;
            this.priority = DEFAULT_PRIORITY;
            this.preferQuality = DEFAULT_PREFER_QUALITY;
            this.justCover = DEFAULT_JUST_COVER;
            this.needGifStream = DEFAULT_NEED_GIF_STREAM;
            this.needProcessExif = DEFAULT_NEED_PROCESS_EXIF;
            this.useBlobCache = DEFAULT_USE_BLOB_CACHE;
            this.keepOriginal = false;
        }

        /**
         * Uses the same four fields as equals, so equal options hash alike.
         */
        @Override
        public int hashCode() {
            int result = 17;
            result = 31 * result + clipWidth;
            result = 31 * result + clipHeight;
            result = 31 * result + (preferQuality ? 1 : 0);
            result = 31 * result + (justCover ? 1 : 0);
            return result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object == null || (!(object instanceof ImageCacheService.Options))) {
                return false;
            }

            ImageCacheService.Options another = (ImageCacheService.Options) object;
            return (clipWidth == another.clipWidth) && (clipHeight == another.clipHeight)
                    && (preferQuality == another.preferQuality) && (justCover == another.justCover);
        }

        /**
         * Field-by-field copy via Object.clone; the class implements Cloneable, so the catch is
         * not reached and null is not returned.
         */
        public ImageCacheService.Options copy() {
            ImageCacheService.Options options = null;
            try {
                options = (ImageCacheService.Options) this.clone();
            }
            catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            return options;
        }
    }
}
