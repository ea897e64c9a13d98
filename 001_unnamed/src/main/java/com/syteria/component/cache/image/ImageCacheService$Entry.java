package com.syteria.component.cache.image;

import android.text.TextUtils;

import com.syteria.util.AssertUtil;

import common.qzone.component.util.SecurityUtil;

import java.io.File;

/**
 * Identity is url plus options. localPath, sampleSize and key are excluded, so entries for the
 * same url and options share futures, listeners and cached images.
 */
public final class ImageCacheService$Entry
{
	public final String url;
	public final ImageCacheService$Options options;
	
	public String localPath;
	public int clipWidth;
	public int clipHeight;
	public boolean justCover;
	public boolean needGifStream;
	
	public int sampleSize;
	
	String key;
	
	final ImageCacheService owner;
	
	public ImageCacheService$Entry(ImageCacheService owner, String url, ImageCacheService$Options options)
	{
		this.owner = owner;
		
		AssertUtil.assertTrue(!TextUtils.isEmpty(url));
		
		this.url = url;
		this.options = options;
		
		// Null options fall back to the Options defaults, so justCover starts true.
		this.clipWidth = options == null ? ImageCacheService$Options.DEFAULT_CLIP_WIDTH : options.clipWidth;
		this.clipHeight = options == null ? ImageCacheService$Options.DEFAULT_CLIP_HEIGHT : options.clipHeight;
		this.justCover = options == null ? ImageCacheService$Options.DEFAULT_JUST_COVER : options.justCover;
		this.needGifStream = options == null ? ImageCacheService$Options.DEFAULT_NEED_GIF_STREAM : options.needGifStream;
	}

	/**
	 * Requires localPath to be set. justCover stays on only for GIFs. Key example:
	 * "/x/a.jpg_2048_1234_2_0", which is path, length, mtime, sample size and cover flag. A
	 * changed file or a different sample size yields a new blob key.
	 */
	public void prepare()
	{
		AssertUtil.assertTrue(!TextUtils.isEmpty(this.localPath));
		
		String localPath = this.localPath;
        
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
    
	public byte[] getKeyBytes()
    {
    	return SecurityUtil.getBytes(this.key);
    }

	/**
	 * True when options use the blob cache, when the path is null, or when the file lies outside
	 * the image cache directory.
	 */
	public boolean shouldRecycle()
	{
		return (this.options != null && this.options.useBlobCache) || this.localPath == null || 
				!this.localPath.startsWith(this.owner.cacheDir);
	}
    
    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof ImageCacheService$Entry))
        {
            return false;
        }

        ImageCacheService$Entry other = (ImageCacheService$Entry) o;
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
