/*
 * Decodes, samples, scales, rotates, rounds and encodes Android bitmaps from files and resources,
 * and estimates upload sizes for lists of pictures. Most decode paths first run a bounds-only pass
 * (inJustDecodeBounds) to read the size and pick an inSampleSize, then decode for real, catching
 * OutOfMemoryError and either retrying or returning null. EXIF orientation is used in two ways: to
 * rotate decoded bitmaps, or to swap the reported width and height. The size estimates combine
 * file length, decoded dimensions and a target size from the upload strategy. The only shared
 * state is a soft-reference cache of rounded resource bitmaps keyed by resource id.
 */
package com.syteria.util.image;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.syteria.network.NetworkState;
import com.syteria.network.uploader.QZoneImageSizeStrategy;
import com.syteria.util.PlatformUtil;
import com.syteria.util.QZLog;
import com.syteria.util.FileUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.upload.uinterface.IUploadConfig;

import common.config.service.QzoneConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageUtil {
	private static final String TAG = "ImageUtil";

	public static final int MSG_OK = 0;
	public static final int MSG_FAIL = 1;
	public static final int MSG_TOFILE_EXISTS = 2;
	
	/**
	 * Values for the type argument of getImageFakeSize and getFakeCompressedSize; TYPE_CHECKIN
	 * skips estimation and reports the raw file length.
	 */
	public static final int TYPE_BLOG = 0;
	public static final int TYPE_MOOD = 1;
	public static final int TYPE_PHOTO = 2;
	public static final int TYPE_CHECKIN = 3;
	public static final int TYPE_GIF = 4;

	/**
	 * Used by compressToBytes(Bitmap).
	 */
	private static final int DEFAULT_JPEG_QUALITY = 90;

	/**
	 * The image's format name from its header ("gif", "jpeg", "png", "webp", ...), the part of its
	 * mime type after "image/"; null when the file is missing or cannot be decoded.
	 */
	public static String getImageType(String filePath) {
		String mimeType = getMimeType(filePath);
		if (mimeType == null) {
			return null;
		}
		// For example, "image/png" has its slash at index 5 and yields "png"; a mime type without
		// a slash is returned whole.
		int slash = mimeType.indexOf('/');
		return slash >= 0 ? mimeType.substring(slash + 1) : mimeType;
	}

	public static String getMimeType(String filePath) {
		String mimeType = null;
		if (filePath == null || !new File(filePath).exists())
			return mimeType;
		// A bounds-only decode reads just the header and allocates no pixels; outMimeType stays
		// null when the decoder cannot read the header.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opt);
		mimeType = opt.outMimeType;

		return mimeType;
	}

	/**
	 * 根据二次采样获取bitmap
	 * 
	 * @param filePath
	 * @param desWidth
	 * @param desHeight
	 * @return 采样不足时，即图片小于指定大小返回原图
	 */
	public static Bitmap getBitmapWithSize(String filePath, int desWidth, int desHeight) {
		File file = new File(filePath);
		if (!file.exists()) {
			return null;
		}
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opt);
		opt.inJustDecodeBounds = false;
		int orgWidth = opt.outWidth;
		int orgHeight = opt.outHeight;

		// get sample size
		int sampleSize = Math.min(orgWidth / desWidth, orgHeight / desHeight);
		// A picture smaller than the target gives a ratio of 0, which is clamped to 1 (no
		// subsampling).
		opt.inSampleSize = sampleSize < 1 ? 1 : sampleSize;

		// The first attempt retries once at the same sample size; only if both attempts fail does
		// the looping decoder below take over with coarser samples.
		Bitmap bitmap = retryOptionBitmap(opt, filePath, true);
		if (bitmap == null) {
			// try to save memory
			opt.inSampleSize++;
			bitmap = retryOptionBitmap(opt, filePath);
		}
		if (bitmap == null) {
			return null;
		}

		// scale
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidth = ((float) desWidth) / width;
		float scaleHeight = ((float) desHeight) / height;
		// The bitmap is returned unscaled only when it is smaller than the target in both
		// dimensions; otherwise the two scale factors are applied independently, so the result is
		// exactly desWidth x desHeight and may change the aspect ratio.
		if (scaleWidth > 1 && scaleHeight > 1)
			return bitmap;
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap result = retryMatrixBitmap(bitmap, width, height, matrix, true);
		// createBitmap can hand back the same instance, so the source is recycled only when it
		// differs from the result; if both scale attempts fail, result is null, the source is
		// still recycled and null is returned.
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * Builds the transformed bitmap, retrying exactly once when isRetry is true; returns null
	 * after a second OutOfMemoryError.
	 */
	public static Bitmap retryMatrixBitmap(Bitmap org, int width, int height, Matrix matrix, boolean isRetry) {
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(org, 0, 0, width, height, matrix, true);
		} catch (OutOfMemoryError e) {
			QZLog.e(TAG, "catch out of mem Matrix " + isRetry, e);
			// retry
			if (isRetry) {
				result = retryMatrixBitmap(org, width, height, matrix, false);
			}
		}
		return result;
	}

	/**
	 * Decodes with the given options, retrying once at the same settings when isRetry is true;
	 * null after a second failure.
	 */
	private static Bitmap retryOptionBitmap(BitmapFactory.Options options, String filePath, boolean isRetry) {
		Bitmap bm = null;
		try {
			bm = BitmapFactory.decodeFile(filePath, options);
		} catch (OutOfMemoryError e) {
			QZLog.e(TAG, "catch out of mem Option " + isRetry, e);
			// retry
			if (isRetry) {
				bm = retryOptionBitmap(options, filePath, false);
			}
		}
		return bm;
	}

	private static Bitmap retryOptionBitmap(BitmapFactory.Options options, String filePath) {
		int i = 0;
		Bitmap bm = null;
		// The i <= 0 test guarantees one attempt even if the sample size is already above 7; after
		// that, each OutOfMemoryError raises inSampleSize by one, so a start of 3 tries 3 through
		// 7 and gives up (null) once it reaches 8. The caller's options object is left with the
		// last sample size tried.
		while (i <= 0 || options.inSampleSize <= 7) {
			try {
				bm = BitmapFactory.decodeFile(filePath, options);
				QZLog.i("QZoneUpload", "options.inSampleSize ： " + options.inSampleSize);
				break;
			} catch (OutOfMemoryError e) {
				QZLog.e(TAG, "catch out of mem Option small options", e);

				options.inSampleSize++;
				i++;
				continue;
			}
		}
		return bm;
	}

	/** The sample size that brings a picture of this size down to about the size asked for. */
	private static int sampleSizeFor(int width, int height, int reqWidth, int reqHeight) {
		// Powers of two only: the sample doubles while the halved picture still covers the request
		// in both dimensions. For example, 4000x3000 toward 150x150 stops at 16 (250x187), since
		// 32 would give 125 wide. A non-positive request leaves the sample at 1.
		int sample = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
				sample *= 2;
			}
		}
		return sample;
	}

	/** A resource picture as it is; null when it cannot be decoded. */
	public static Bitmap decodeResource(Resources res, int resId) {
		try {
			return BitmapFactory.decodeResource(res, resId);
		} catch (OutOfMemoryError e) {
			QZLog.e("ImageUtil", "out of memory decoding resource " + resId);
			return null;
		}
	}

	public static Bitmap decodeBitmap(Resources res, int resId) {
		return decodeResource(res, resId);
	}

	/** A resource picture decoded at about the size asked for (never below it). */
	public static Bitmap decodeBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// A bounds-only pass that fills outWidth and outHeight for sampleSizeFor without decoding
		// pixels.
		BitmapFactory.decodeResource(res, resId, opts);
		opts.inSampleSize = sampleSizeFor(opts.outWidth, opts.outHeight, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeResource(res, resId, opts);
		} catch (OutOfMemoryError e) {
			QZLog.e("ImageUtil", "out of memory decoding resource " + resId);
			return null;
		}
	}

	public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight) {
		return decodeBitmap(res, resId, reqWidth, reqHeight);
	}

	/** A resource picture at exactly the size asked for. */
	public static Bitmap decodeScaledBitmap(Resources res, int resId, int width, int height) {
		Bitmap b = decodeBitmap(res, resId, width, height);
		// Returns the sampled bitmap as it is when the request is non-positive or already matched
		// exactly.
		if (b == null || width <= 0 || height <= 0 || (b.getWidth() == width && b.getHeight() == height)) {
			return b;
		}
		// createScaledBitmap stretches to the exact size, ignoring aspect ratio.
		return Bitmap.createScaledBitmap(b, width, height, true);
	}

	/** A picture file decoded at about the size asked for. */
	public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = sampleSizeFor(opts.outWidth, opts.outHeight, reqWidth, reqHeight);
		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			QZLog.e("ImageUtil", "out of memory decoding " + path);
			return null;
		}
	}

	/** A picture file at exactly the size asked for. */
	public static Bitmap decodeScaledBitmap(String path, int width, int height) {
		Bitmap b = decodeBitmap(path, width, height);
		if (b == null || width <= 0 || height <= 0 || (b.getWidth() == width && b.getHeight() == height)) {
			return b;
		}
		return Bitmap.createScaledBitmap(b, width, height, true);
	}

	/**
	 * A small JPEG thumbnail of a picture file for a share card: decoded at about 150x150 and
	 * compressed until it is under 32 KB (lowering the quality step by step). Null when the file
	 * cannot be decoded.
	 */
	public static byte[] getThumbBytes(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		Bitmap thumb = decodeBitmap(path, 150, 150);
		if (thumb == null) {
			return null;
		}
		byte[] bytes;
		int quality = 90;
		// Qualities tried are 90, 75, 60, 45, 30 and 15; after the pass at 15 the quality reaches
		// 0 and the loop ends, so there are at most six passes and the last result can still
		// exceed 32 KB.
		do {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
			bytes = out.toByteArray();
			quality -= 15;
		} while (bytes.length > 32 * 1024 && quality > 0);
		thumb.recycle();
		return bytes;
	}

	/** The size of a picture file without decoding it. */
	public static BitmapFactory.Options decodeImageBounds(String path) {
		return DecodeUtils.decodeBounds(path);
	}

	/** Saves the bitmap in the format (recycling it after, when asked). */
	public static boolean saveBitmap(Bitmap bmp, String path, Bitmap.CompressFormat format, int quality,
			boolean recycle) {
		return saveBitmapToFile(bmp, path, format, quality, recycle);
	}

	/** A picture's width and height in pixels. */
	public static class Size {
		public int width;
		public int height;

		public Size(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	public static Size getImageSize(String filePath) {
		return getBitmapSize(filePath);
	}

	/**
	 * The dimensions come from a header-only decode; when the header cannot be read, the Size
	 * holds whatever the failed pass left in outWidth and outHeight (BitmapFactory reports -1).
	 */
	public static Size getBitmapSize(String filePath) {
		Size size = null;
		File file = new File(filePath);
		if (!file.exists()) {
			return size;
		}
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opt);
		opt.inJustDecodeBounds = false;
		size = new Size(opt.outWidth, opt.outHeight);
		return size;
	}

	/**
	 * Always writes JPEG and creates or truncates the file before compressing; any exception gives
	 * false, and the stream is closed in every case.
	 */
	public static boolean bitmapToFile(Bitmap bmp, String path, int quality) {
		File toFile = new File(path);
		boolean rst = false;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(toFile);
			rst = bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			if (rst) {
				fos.flush();
			}
		} catch (Exception e) {
			QZLog.e("UP", "SAVE TO FILE FAILED : ", e);
			rst = false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {}
			}
		}
		return rst;
	}

	public static boolean saveBitmapToFile(Bitmap src, String path, Bitmap.CompressFormat compFormat, int quality, boolean needRecycled) {
		boolean result = false;
		File imgFile = new File(path);
		FileOutputStream fos = null;
		try {
			// If compress or flush throws IOException, the stream is still closed in finally. The
			// source is still recycled when requested.
			fos = new FileOutputStream(imgFile);
			result = src.compress(compFormat, quality, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			QLog.d("ImageUtil", 2, e.getMessage());
		} catch (IOException e) {
			QLog.d("ImageUtil", 2, e.getMessage());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {}
			}
		}
		// Recycling happens whatever the write outcome, so a caller passing true must not touch
		// src afterwards.
		if (needRecycled) {
			src.recycle();
		}

		return result;
	}

	/**
	 * Broadcasts a media-scanner request so the saved file gets indexed and thumbnailed by the
	 * system.
	 */
	public static void notifyCreateThumbnail(Context ctx, String path) {
		if (ctx == null || path == null || TextUtils.isEmpty(path))
			return;
		Uri uri = Uri.fromFile(new File(path));
		ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
	}

	public static Bitmap processExif(Bitmap bitmap, String path) {
		if (bitmap == null)
			return bitmap;
		if (path == null)
			return bitmap;
		// ExifInterface first appeared at ECLAIR (API 5), so older platforms get the bitmap back
		// unrotated.
		if (PlatformUtil.version() < android.os.Build.VERSION_CODES.ECLAIR) {
			return bitmap;
		}

		ExifInterface exif = null;
		try {
			exif = new ExifInterface(path);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (exif == null) {
			return bitmap;
		}
		// Flipped or transposed orientations and missing tags all fall to the default case and map
		// to 0 degrees.
		int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
		int desgree = 0;
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				desgree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				desgree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				desgree = 270;
				break;
			default:
				desgree = 0;
				break;
		}
		// Any rotation other than 0 produces a new bitmap; the input bitmap is not recycled here.
		return rotate(bitmap, desgree);
	}

	/**
	 * Rotates about the centre; for 90 or 270 degrees createBitmap grows the output box, so width
	 * and height swap. The original is returned when the degree is 0, b is null, memory runs out
	 * or createBitmap returns the same instance.
	 */
	public static Bitmap rotate(Bitmap b, int desgree) {
		if (desgree == 0) {
			return b;
		}
		if (b == null)
			return b;
		Matrix m = new Matrix();
		m.setRotate(desgree, (float) b.getWidth() / 2, (float) b.getHeight() / 2);
		try {
			Bitmap bit = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			if (b != bit) {
				return bit;
			}
		} catch (OutOfMemoryError oe) {
			oe.printStackTrace();
		}

		return b;
	}

	/**
	 * 获取路径
	 * 
	 * @param context
	 * @param contentURI
	 * @return
	 */
	public static String getRealPathFromContentURI(Context context, Uri contentURI) {
		// Results by scheme: "file" gives the URI path; "content" gives the DATA column of the
		// first row; any other scheme, including none, gives the whole URI string.
		String result = null;
		String scheme = contentURI.getScheme();
		if ("file".equals(scheme)) {
			result = contentURI.getPath();
		} else if ("content".equals(scheme)) {
			String[] filePathColumn = {MediaStore.Images.Media.DATA};
			Cursor cursor = context.getContentResolver().query(contentURI, filePathColumn, null, null, null);
			if (cursor != null) {
				// Only the first row is read. An empty cursor leaves moveToFirst false, and the
				// result stays null.
				int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
				if (cursor.moveToFirst()) {
					result = cursor.getString(column_index);
				}
				cursor.close();
			}
		} else {
			result = contentURI.toString();
		}
		return result;
	}

	public static boolean IsSupportImgType(String mimeType) {
		boolean ret = false;
		if (mimeType != null) {
			// A case-insensitive match against exactly JPEG, PNG and GIF; null gives false.
			ret = (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/gif")) ? true : false;
		}

		return ret;
	}

	/**
	 * 此方法 来读取图片的旋转的角度
	 * 
	 * @param path
	 *            图片绝对路径
	 * @return 图片的旋转角度
	 */
	public static int readPictureDegree(String path) {
		// Returns 0, 90, 180 or 270; an empty path, an unreadable file (IOException) or an
		// orientation with no plain rotation all give 0.
		int degree = 0;
		if (TextUtils.isEmpty(path))
			return degree;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					degree = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Draws an opaque rounded rectangle as a mask, then paints the source over it. The corner
	 * radius is 3 * min(width, height) / 50, e.g. 200x100 gives 100 / 50 * 3 = 6 px. A new bitmap
	 * is returned and the source is not recycled.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap result = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);

			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, width, height);

			final RectF rectF = new RectF(rect);

			float roudRatio = Math.min(width, height);
			float r = roudRatio / 50.0f;
			float roundPx;
			if (r > 0) {
				roundPx = r * 3;
			} else {
				roundPx = 3;
			}

			paint.setAntiAlias(true);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			// SRC_IN keeps source pixels only where the mask was drawn, so the mask must be
			// painted first; reversing the order would leave square corners.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
		}

		return result;

	}

	/**
	 * Maps a boxed resource id to a SoftReference of its rounded bitmap; it is created on first
	 * use.
	 */
	private static HashMap resIdToRoundedBitmap = null;

	public static Bitmap getRoundedCornerBitmap(Context context, int resId) {
		if (resIdToRoundedBitmap == null)
			resIdToRoundedBitmap = new HashMap();
		// Soft references can be cleared under memory pressure; a cleared or null entry falls
		// through to a fresh decode, which replaces it.
		if (resIdToRoundedBitmap.containsKey(resId)) {
			SoftReference softBitmap = (SoftReference) resIdToRoundedBitmap.get(resId);
			if (softBitmap != null && softBitmap.get() != null)
				return (Bitmap) softBitmap.get();
		}
		// If decoding fails, the null result is cached too and the next call decodes again.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		bitmap = getRoundedCornerBitmap(bitmap);
		resIdToRoundedBitmap.put(resId, new SoftReference(bitmap));
		return bitmap;
	}

	/**
	 * 以JPEG格式压缩并转换为Bytes
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] compressToBytes(Bitmap bitmap) {
		return compressToBytes(bitmap, DEFAULT_JPEG_QUALITY);
	}

	/**
	 * 以JPEG格式压缩并转换为Bytes
	 * 
	 * @param bitmap
	 * @param quality
	 * @return
	 */
	public static byte[] compressToBytes(Bitmap bitmap, int quality) {
		// 64 KB is only the starting buffer capacity; the stream grows as needed.
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(64 * 1024);
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
		byte[] bytes = byteArrayOutputStream.toByteArray();
		return bytes;
	}

	public static Bitmap scale(Bitmap srcBitmap, float targeWidth, float targetHeight) {
		int srcWidth = srcBitmap.getWidth();
		int srcHeight = srcBitmap.getHeight();
		Matrix matrix = new Matrix();
		// The factors are independent, so 400x300 scaled to 200x200 uses 0.5 and about 0.667 and
		// changes the aspect ratio.
		float scaleW = targeWidth / srcWidth;
		float scaleH = targetHeight / srcHeight;
		matrix.postScale(scaleW, scaleH);
		Bitmap result = Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
		return result;
	}

	/**
	 * The drawable at width x height: a bitmap drawable gets a bitmap scaled to that size, any
	 * other drawable is given those bounds and returned as it is.
	 */
	public static android.graphics.drawable.Drawable scaleDrawable(android.graphics.drawable.Drawable drawable,
			int width, int height) {
		if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
			Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
			if (bitmap != null && width > 0 && height > 0
					&& (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
				// The new drawable uses the application's resources so it takes the display
				// density.
				return new android.graphics.drawable.BitmapDrawable(
						com.tencent.qphone.base.util.BaseApplication.getContext().getResources(),
						scale(bitmap, width, height));
			}
		}
		// Reached for non-bitmap drawables, and also for bitmap drawables with no bitmap, a
		// non-positive size or a bitmap already at the size.
		if (drawable != null) {
			drawable.setBounds(0, 0, width, height);
		}
		return drawable;
	}

	/** 上传大小提醒的默认阈值（KB） */
	protected static final int SIZE_UPLOAD_3G = 5 * 1024;



	/**
	 * Header-only size of a picture, with width and height swapped when EXIF says 90 or 270
	 * degrees, so they match how the picture is displayed; inSampleSize is left at its default and
	 * any exception leaves whatever was filled so far.
	 */
	public static BitmapFactory.Options getSizeOpt(String path) {
		BitmapFactory.Options result = new BitmapFactory.Options();
		try {
			result.inJustDecodeBounds = true; // 确保只是到图片的原矩形
			BitmapFactory.decodeFile(path, result);
			result.inJustDecodeBounds = false;

			int degree = 0;
			// SDK 5 is where ExifInterface became available.
			if (Build.VERSION.SDK_INT >= 5) {
				degree = readPictureDegree(path);
			}
			if (degree % 180 != 0) {// 非常规
				int temp = result.outHeight;
				result.outHeight = result.outWidth;
				result.outWidth = temp;
			}
		} catch (Exception e) {
		}

		return result;
	}


	/**
	 * Strictly greater: a size equal to the threshold gives no warning.
	 */
	public static boolean needWarning(long size) {
		return size > getUploadWarningSize();
	}

	public static String getUpdateWarning(long size) {
		long uploadWarnningSize = getUploadWarningSize();
		long l = 0;
		// Rounds size down to the largest multiple of the threshold not above it, e.g. a 5 MB
		// threshold and a 12 MB file give 10 MB; a file under the threshold gives 0.
		while (l + uploadWarnningSize <= size) {
			l = l + uploadWarnningSize;
		}


		// The message shows the rounded-down multiple l, not the exact file size.
		String warningText = "此文件大于" + FileUtil.filesizeToString(l) + "，从该移动网络上传可能要向运营商支付额外的费用。确认立即上传？";
		return warningText;
	}

	public static long getUploadWarningSize() {
		// The config value is in KB, with SIZE_UPLOAD_3G as the default, and is multiplied by 1024
		// to give bytes.
		return QzoneConfig.getInstance().getConfig("QZoneSetting", "RemindUploadSizeIsLargeThreshold", SIZE_UPLOAD_3G) * 1024;
	}

	/**
	 * Sums the estimates for entries whose files exist; each entry is cast to String, and every
	 * float estimate is truncated when added to the long total.
	 */
	public static long getImageFakeSize(ArrayList imageUrlList, int type) {
		long size = 0;
		if (imageUrlList != null && imageUrlList.size() > 0)
			for (int i = 0; i < imageUrlList.size(); i++) {
				File file = new File((String) imageUrlList.get(i));
				if (file.exists()) {
					size += getFakeCompressedSize((String) imageUrlList.get(i), type);
				}
			}
		return size;
	}
	
	public static float getFakeCompressedSize(String filePath, int type) {
		File file = new File(filePath);
		if (file.exists() == false) {
			return 0;
		}
		else {
			// 300 KB, the value returned for estimates above 1 MB.
			float result = 300 * 1024;
			/**
			 * 上传设置压缩比例
			 */
			float thisFileRealSize = file.length();
			float compressRatio = 1;
			if(type == TYPE_CHECKIN){
				return thisFileRealSize;
			}
			if("image/gif".equalsIgnoreCase(ImageUtil.getMimeType(file.getAbsolutePath()))){
				// GIFs under a size limit that depends on the network type code (5 MB for 1, 2 MB
				// for 2, 800 KB for 3) are counted at their full length; larger ones go on to the
				// area estimate.
				int type_3D = NetworkState.getInstance().getNetworkType();
				if((type_3D == 1 && file.length() < 5 * 1024 * 1024) || (type_3D == 3 && file.length() < 800 * 1024) || (type_3D == 2 && file.length() < 2 * 1024 * 1024)){
					return thisFileRealSize;
				}
				
			}
			Size originSize = ImageUtil.getBitmapSize(filePath);
			// The int product is formed before it is widened to long.
			long originArea = originSize.height * originSize.width;
			IUploadConfig.UploadImageSize targetSize = QZoneImageSizeStrategy.getTargetSize(originSize, type);
			long targetArea = targetSize.width * targetSize.height;
			// Estimate = file length * targetArea / originArea * quality / 100. For example, a 3
			// MB (3,145,728 byte) 4000x3000 file with a 1600x1200 target at quality 80 gives
			// 3,145,728 * 0.16 * 0.8, about 402,653 bytes.
			compressRatio = (((float)targetArea) / ((float)originArea));
			compressRatio = thisFileRealSize * compressRatio;
			compressRatio = compressRatio * (float)targetSize.quality / 100;
			// Above 1 MB the estimate becomes 300 KB; between 300 KB and 1 MB it becomes 200 KB
			// (as in the example above); at or below 300 KB it is returned as computed.
			if(compressRatio > 1 * 1024 * 1024){
				return result;
			}
			if(compressRatio > result){
				compressRatio = 200 * 1024;
			}
			return compressRatio;
		}
	}
}
