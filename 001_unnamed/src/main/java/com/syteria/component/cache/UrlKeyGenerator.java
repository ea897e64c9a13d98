/*
 * Turns URLs into cache keys. generateKey passes only non-empty network URLs to a subclass's
 * extractKey and returns anything else unchanged. One nested variant delegates to
 * ImageKey.extractUrlKey. A second keeps the path after the host and cuts it before a .mp4 query,
 * and a third keeps the path up to .zip. getImageKeyGenerator and getZipGenerator return shared
 * instances, built the first time they are found null while locked on the class.
 */
package com.syteria.component.cache;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageKey;

import mqq.app.MobileQQ;

public abstract class UrlKeyGenerator {

	public UrlKeyGenerator() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * When reached through generateKey, the url has already passed URLUtil.isNetworkUrl.
	 */
	public abstract String extractKey(final String url);

	private static final String HTTP_PREFIX = "http://";
	private static final String HTTPS_PREFIX = "https://";

	static class ImageKeyUrlKeyGenerator extends UrlKeyGenerator {
		ImageKeyUrlKeyGenerator() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public String extractKey(String url) {
			return ImageKey.extractUrlKey(url, true);
		}
	}
	
	static class Mp4UrlKeyGenerator extends UrlKeyGenerator {
        Mp4UrlKeyGenerator() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public String extractKey(final String url) {
            String path = null;
            if (url != null) {
                int read = 0;
                if (startsWithIgnoreCase(url, HTTP_PREFIX)) {
                    // Skip the host name in http://host/
                	read = url.indexOf("/", HTTP_PREFIX.length());
                } else if (startsWithIgnoreCase(url, HTTPS_PREFIX)) {
                	read = url.indexOf("/", HTTPS_PREFIX.length());
                } else {
                	read = url.indexOf("/");
                }
                int index = url.indexOf(".mp4?");
                if (index != -1) {
                    // If ".mp4?" occurs before the path start or within four characters of it,
                    // the whole path is used as the key.
                    index = index - 4;
                }
                // With no slash to start the path, path stays null.
                if (read != -1) {
                    if (index > read) {
                    	path = url.substring(read+1, index);
                    } else {
                    	path = url.substring(read+1);
                    }
                }
            }
            return path;
        }
    }
	
	static class ZipUrlKeyGenerator extends UrlKeyGenerator {
		ZipUrlKeyGenerator() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

		@Override
		public String extractKey(final String url) {
			String path = null;
			if (url != null) {
				int start = 0;
				if (startsWithIgnoreCase(url, HTTP_PREFIX)) {
					// Skip the host name in http://host/
					start = url.indexOf("/", HTTP_PREFIX.length());
				} else if (startsWithIgnoreCase(url, HTTPS_PREFIX)) {
					start = url.indexOf("/", HTTPS_PREFIX.length());
				} else {
					start = url.indexOf("/");
				}
				// Only a ".zip" after the path slash is used, so one in the host name is ignored.
				int end = url.indexOf(".zip", start);
				// When no slash is found, the key stays null; indexOf treats the start of -1 as 0,
				// but end is then unused.
				if (start != -1) {
					if (end != -1) {
						path = url.substring(start + 1, end);
					} else {
						path = url.substring(start + 1);
					}
				}
			}
			return path;
		}
	}
	
	private static UrlKeyGenerator imageKeyGenerator;
	public static UrlKeyGenerator getImageKeyGenerator() {
		if (imageKeyGenerator == null) {
			synchronized (UrlKeyGenerator.class) {
				if (imageKeyGenerator == null) {
					imageKeyGenerator = new ImageKeyUrlKeyGenerator();
				}
			}
		}
		return imageKeyGenerator;
	}
	
	private static UrlKeyGenerator zipGenerator;
	public static UrlKeyGenerator getZipGenerator() {
		if (zipGenerator == null) {
			synchronized (UrlKeyGenerator.class) {
				if (zipGenerator == null) {
					zipGenerator = new ZipUrlKeyGenerator();
				}
			}
		}
		return zipGenerator;
	}
	
	private static UrlKeyGenerator spareGenerator;
	
	/**
	 * final, so every variant shares this filter; a null, empty or non-network string such as a
	 * file path comes back as given.
	 */
	public final String generateKey(final String url) {
		if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
			return extractKey(url);
		}
		return url;
	}
	
	/**
	 * Also true when both are the same reference, including both null; a prefix longer than the
	 * string fails regionMatches.
	 */
	private static boolean startsWithIgnoreCase(final String string, final String prefix) {
        return (string == prefix) || ((string != null) && (prefix != null) &&
                string.regionMatches(true, 0, prefix, 0, prefix.length()));
    }

}
