/*
 * Stateless static helpers that turn platform location, cell and Wi-Fi scan objects into LbsDataV2
 * models, and move data between those models and packed forms such as longs, parcel bytes,
 * Java-serialized bytes and a framed packet. Coordinates are kept throughout as integer degrees
 * times 1,000,000: toGpsInfo and locationToGpsInfo produce them, distance reads them, and toStPoi
 * turns them back into degree strings. Most helpers swallow exceptions and return null, an empty
 * string or a partly filled object rather than throwing.
 */
package com.syteria.lbsv2.util;

import FileUpload.stPoi;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.syteria.component.cache.CacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.GpsInfo4LocalImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

public class LbsUtils {
	public static final String TAG = LbsUtils.class.getSimpleName();

	public LbsUtils() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	/**
	 * The value is cast to long before multiplying, so 30 days gives 2,592,000,000 ms instead of
	 * overflowing the int range.
	 */
	public static long daysToMillis(int days) {
		return ((long) days * 24 * 60 * 60 * 1000);
	}

	public static long bytesToLong(byte[] b) {

		// Little-endian: b[0] is the lowest byte, and b needs at least 8 entries. Each byte is
		// masked with 0xff so a negative byte does not sign-extend across the higher bits.
		return ((((long) b[0] & 0xff) << 0) | (((long) b[1] & 0xff) << 8)
				| (((long) b[2] & 0xff) << 16)
				| (((long) b[3] & 0xff) << 24)
				| (((long) b[4] & 0xff) << 32)
				| (((long) b[5] & 0xff) << 40)
				| (((long) b[6] & 0xff) << 48)
				| (((long) b[7] & 0xff) << 56));
	}

	public static ArrayList wifiMacsToLongs(ArrayList wifiInfos) {
		// A null or empty input gives null, not an empty list.
		if (wifiInfos == null || wifiInfos.isEmpty())
			return null;
		ArrayList wifiMacs = new ArrayList();
		Iterator iter = wifiInfos.iterator();
		while (iter.hasNext()) {
			LbsDataV2.WifiInfo wifiInfo = (LbsDataV2.WifiInfo) iter.next();
			String[] bytes = wifiInfo.mac.split(":");
			byte[] addr = new byte[] {
			0, 0, 0, 0, 0, 0, 0, 0 };
			// Colon-separated groups are written in reverse from addr[5] down, so
			// "01:02:03:04:05:06" becomes 0x010203040506 and bytes 6 and 7 stay zero. It expects
			// at most six hex groups, and a non-hex group throws NumberFormatException.
			for (int i = 0; i < bytes.length; i++) {
				addr[5 - i] = (byte) Integer.parseInt(bytes[i], 16);
			}
			wifiMacs.add(bytesToLong(addr));
		}
		return wifiMacs;
	}

	public static ArrayList convertWifiInfos(List wifiInfos) {
		// A null or empty list returns null, while convertCellInfos returns an empty list in the
		// same case.
		if (wifiInfos == null || wifiInfos.size() <= 0)
			return null;
		ArrayList output = new ArrayList();
		Iterator iter = wifiInfos.iterator();
		while (iter.hasNext())
			output.add(LbsDataV2.convertWifiInfo((LbsDataV2.WifiInfo) iter.next()));
		return output;
	}

	/**
	 * The result is never null; a null input yields an empty list.
	 */
	public static ArrayList convertCellInfos(List cellInfos) {
		ArrayList output = new ArrayList();
		if (cellInfos != null) {
			Iterator iter = cellInfos.iterator();
			while (iter.hasNext())
				output.add(LbsDataV2
						.convertCellInfo((LbsDataV2.CellInfo) iter.next()));
		}
		return output;
	}

	public static byte[] parcelToBytes(Parcelable instance) {
		byte[] instanceBytes = null;
		// A null instance, or any exception while writing or marshalling, returns null.
		if (instance != null) {
			try {
				Parcel data = Parcel.obtain();
				instance.writeToParcel(data, 0);
				instanceBytes = data.marshall();
				data.recycle();
			} catch (Exception localException) {
			}
		}
		return instanceBytes;
	}

	public static Parcel bytesToParcel(byte[] bytes) {
		// The caller always gets a pooled Parcel back. Resetting the position to 0 lets reads
		// start at the first unmarshalled byte.
		Parcel parcel = Parcel.obtain();
		if (bytes != null) {
			try {
				parcel.unmarshall(bytes, 0, bytes.length);
				parcel.setDataPosition(0);
			} catch (Exception localException) {
			}
		}
		return parcel;
	}

	public static double toRadians(double paramDouble) {
		return 3.141592653589793D * paramDouble / 180.0D;
	}

	/**
	 * Inputs are micro-degrees, and the haversine formula with a 6378.137 km radius is scaled by
	 * 1000 to give metres. For example, latitudes 0 and 1,000,000 at the same longitude are one
	 * degree apart, which gives about 111,319 m.
	 */
	public static double distance(double lat1, double lon1, double lat2,
			double lon2) {
		double EARTH_RADIUS = 6378.137D;
		return Math.asin(Math.sqrt(Math.cos(toRadians(lat1 / 1000000.0D))
						* Math.cos(toRadians(lat2 / 1000000.0D))
						* Math.pow(
								Math.sin((toRadians(lon1 / 1000000.0D) - toRadians(lon2 / 1000000.0D)) / 2.0D),
								2.0D)
						+ Math.pow(
								Math.sin((toRadians(lat1 / 1000000.0D) - toRadians(lat2 / 1000000.0D)) / 2.0D),
								2.0D)))
				* 2.0D
				* EARTH_RADIUS
				* 1000.0D;
	}

	public static int getPoiCacheTime() {
		// Reads the POICacheTime setting and falls back to 7 when it is not configured.
		return QzoneConfig.getInstance().getConfig("QZoneSetting",
				"POICacheTime", 7);
	}

	public static boolean isValidGpsInfo(LbsDataV2.GpsInfo info) {
		// A null info counts as invalid and never reaches isValid.
		return (info != null) && (info.isValid());
	}

	public static byte[] encodePacket(byte[] body) {

		byte[] data = null;

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(os);

		try {
			// DataOutputStream writes each short high byte first, so the output is a four-byte
			// header of two big-endian shorts followed by body. A null body throws inside the try,
			// so null is returned.
			dos.writeShort(65535);
			dos.writeShort(1);
			dos.write(body);
			data = os.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				os.close();
				dos.close();
			} catch (Exception e) {
			}
		}

		return data;
	}

	public static void deleteCacheFile(String fileName) {
		// The file is resolved under the internal cache directory, and the result of delete is
		// ignored.
		File imgFile = new File(CacheManager.getInternalCacheDir() + "//" + fileName);
		if (imgFile.exists()) {
			imgFile.delete();
		}
	}

	/**
	 * Java-serializes instance into a buffer that starts at 4096 bytes. Any IOException, including
	 * a NotSerializableException for an unserializable object, is printed and null is returned.
	 */
	public static byte[] serialize(Object instance) {
		byte[] bytes = null;
		ByteArrayOutputStream os = new ByteArrayOutputStream(4096);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(os);
			oos.writeObject(instance);
			bytes = os.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException e) {
				}
			}
		}
		return bytes;
	}

	/**
	 * Inverse of serialize. Any read or class-resolution exception gives null, and the caller must
	 * cast the result.
	 */
	public static Object deserialize(byte[] bytes) {
		Object object = null;
		ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(bis);
			object = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
		}
		return object;
	}

	public static String md5(String value) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		String s = "";
		try {
			// Uses the platform default charset, and a null value throws inside the try, so "" is
			// returned.
			byte[] bytes = value.getBytes();

			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(bytes);
			bytes = messagedigest.digest();
			char[] chars = new char[32];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = bytes[i];
				// The byte is sign-extended to int before the shift, so the 0xf mask is needed:
				// for 0xF0 (-16) it yields 15, giving 'F', and the low nibble gives '0'. This
				// produces 32 uppercase hex characters, high nibble first.
				chars[k++] = hexDigits[byte0 >>> 4 & 0xf];
				chars[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(chars);
		} catch (Exception exception) {
		}
		return s;
	}

	public static long getTimestampSeconds() {
		Calendar calendar2 = Calendar.getInstance();
		// The reference moment is 1970-01-01 08:00:00 in the device's default time zone. In a
		// UTC+8 zone that is the Unix epoch, so the result matches Unix seconds there.
		calendar2.set(1970, 0, 1, 8, 0, 0);
		Calendar calendar = Calendar.getInstance();
		return (calendar.getTimeInMillis() - calendar2.getTimeInMillis()) / 1000;
	}

	public static ArrayList convertGpsInfos(List in) {
		ArrayList out = null;
		// A null list gives null, and null elements become null entries because toGpsInfo returns
		// null for them.
		if (in == null) {
			return out;
		}

		out = new ArrayList(in.size());
		Iterator localIterator = in.iterator();
		while (localIterator.hasNext()) {
			GpsInfo4LocalImage itemIn = (GpsInfo4LocalImage) localIterator
					.next();
			out.add(toGpsInfo(itemIn));
		}

		return out;
	}

	public static LbsDataV2.GpsInfo toGpsInfo(GpsInfo4LocalImage srcInfo) {
		LbsDataV2.GpsInfo info = null;
		if (srcInfo == null) {
			return info;
		}

		info = new LbsDataV2.GpsInfo();
		// The type is fixed at 1 and the altitude at 0. Degrees are scaled by a float 1e6 and
		// truncated toward zero, so 39.5 becomes 39,500,000.
		info.gpsType = 1;
		info.altitude = 0;
		info.latitude = (int) (srcInfo.latitude * 1e6f);
		info.longitude = (int) (srcInfo.longitude * 1e6f);
		return info;
	}

	public static LbsDataV2.CellInfo cdmaToCellInfo(
			CdmaCellLocation cdmaCellLocation, String networkOperator) {
		if (cdmaCellLocation == null) {
			return null;
		}
		LbsDataV2.CellInfo cellInfo = new LbsDataV2.CellInfo();
		// The CDMA system id is stored as mnc, the network id as lac, and the base station id as
		// cellId.
		cellInfo.mnc = cdmaCellLocation.getSystemId();
		cellInfo.lac = cdmaCellLocation.getNetworkId();
		cellInfo.cellId = cdmaCellLocation.getBaseStationId();
		cellInfo.stationLat = cdmaCellLocation.getBaseStationLatitude();
		cellInfo.stationLon = cdmaCellLocation.getBaseStationLongitude();
		// mcc is taken from the first three characters of the operator string. If parsing fails,
		// mcc keeps its default.
		if ((!TextUtils.isEmpty(networkOperator))
				&& (networkOperator.length() >= 3)) {
			try {
				String mcc = networkOperator.substring(0, 3);
				cellInfo.mcc = Integer.parseInt(mcc);
			} catch (Exception localException) {
			}
		}
		return cellInfo;
	}

	public static LbsDataV2.CellInfo gsmToCellInfo(
			GsmCellLocation paramGsmCellLocation, String networkOperator) {
		if (paramGsmCellLocation == null) {
			return null;
		}
		LbsDataV2.CellInfo cellInfo = new LbsDataV2.CellInfo();
		cellInfo.lac = paramGsmCellLocation.getLac();
		cellInfo.cellId = paramGsmCellLocation.getCid();
		// mcc and mnc are filled only when lac or cid is positive and the operator string has at
		// least three characters.
		if ((!(cellInfo.lac > 0 || cellInfo.cellId > 0))
				|| ((TextUtils.isEmpty(networkOperator))
						|| (networkOperator.length() < 3)))
			return cellInfo;
		try {
			// Only the first comma-separated operator is used; "12345" gives mcc 123 and mnc 45.
			// If mnc fails to parse, the already parsed mcc is kept.
			networkOperator = networkOperator.split(",")[0];
			String mcc = networkOperator.substring(0, 3);
			String mnc = networkOperator.substring(3);
			cellInfo.mcc = Integer.parseInt(mcc);
			cellInfo.mnc = Integer.parseInt(mnc);
		} catch (Exception localException) {
		}
		return cellInfo;
	}

	public static LbsDataV2.GpsInfo locationToGpsInfo(Location paramLocation) {
		if (paramLocation == null) {
			return null;
		}
		LbsDataV2.GpsInfo gpsInfo = new LbsDataV2.GpsInfo();
		// Degrees are scaled to micro-degrees and truncated. Altitude and accuracy are set only
		// when the location reports them, and are cut to whole units.
		gpsInfo.longitude = (int) (paramLocation.getLongitude() * 1e6);
		gpsInfo.latitude = (int) (paramLocation.getLatitude() * 1e6);
		if (paramLocation.hasAltitude()) {
			gpsInfo.altitude = (int) paramLocation.getAltitude();
		}
		if (paramLocation.hasAccuracy()) {
			gpsInfo.accuracy = (int) paramLocation.getAccuracy();
		}
		return gpsInfo;
	}

	public static void addWifiScanResults(List result,
			ArrayList wifiInfos) {
		// A null or empty result is a no-op. Otherwise wifiInfos must be non-null, and one entry
		// holding the BSSID and level is appended per scan result.
		if ((result == null) || (result.size() == 0)) {
			return;
		}
		Iterator iterator = result.iterator();
		while (iterator.hasNext()) {
			ScanResult info = (ScanResult) iterator.next();
			LbsDataV2.WifiInfo wifiInfo = new LbsDataV2.WifiInfo(info.BSSID, info.level);
			wifiInfos.add(wifiInfo);
		}
	}

	public static stPoi toStPoi(LbsDataV2.PoiInfo poiInfo) {
		if (poiInfo == null) {
			return null;
		}
		stPoi poi = new stPoi();
		if (poiInfo.gpsInfo != null) {
			// Micro-degrees are turned back into degree strings, with longitude as poi_x and
			// latitude as poi_y; 113,943,000 becomes "113.943". Without gpsInfo, both keep their
			// stPoi defaults.
			poi.poi_x = String.valueOf(poiInfo.gpsInfo.longitude / 1e6);
			poi.poi_y = String.valueOf(poiInfo.gpsInfo.latitude / 1e6);
		}
		poi.poi_name = poiInfo.poiName;
		poi.poi_address = poiInfo.address;
		poi.poi_id = poiInfo.poiId;
		poi.show_poi = poiInfo.showPoi;

		//空值替换为空字符串
		if (poi.poi_name == null) {
			poi.poi_name = "";
		}
		if (poi.poi_address == null) {
			poi.poi_address = "";
		}
		if (poi.poi_id == null) {
			poi.poi_id = "";
		}
		return poi;
	}
}
