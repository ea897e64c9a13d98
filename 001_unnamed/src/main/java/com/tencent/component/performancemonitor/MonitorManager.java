/*
 * Collects main-thread performance data and timing reports, and sends them off the main thread.
 * One instance is created lazily from the host's PerformanceMonitorEnv and owns a LooperPrinter
 * and a ThreadStackGetter, which share the same looper threshold; startMonitoring attaches them to
 * the main looper only when tracing is enabled. The static scene methods build one JSONObject per
 * scene id in activeScenes. endScene then moves that object to completedReports, and flush hands
 * the queue to an UploadIssueTask on the background handler. uploadFile sends one file as a
 * multipart POST and reports RESULT_SUCCESS or RESULT_FAILURE.
 */
package com.tencent.component.performancemonitor;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.cpu.CPUMonitor;
import com.tencent.component.performancemonitor.log.UploadMonitorLog;
import com.syteria.log.performance.loopermonitor.LooperPrinter;
import com.syteria.log.performance.ThreadStackGetter;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPOutputStream;

import mqq.app.MobileQQ;

import org.json.JSONObject;

import unnamed.LooperPrintCallback;
import unnamed.ManagerPostTask;
import unnamed.UploadIssueTask;
import unnamed.FileCleanupTask;

public class MonitorManager {
	public static final String RESULT_SUCCESS = "1";
	public static final String RESULT_FAILURE = "0";

	/**
	 * Five minutes (5 × 60 × 1000 = 300000 ms), used as both the connect timeout and the read
	 * timeout in uploadFile.
	 */
	private static final int TIMEOUT_MS = 5 * 60 * 1000;
	private static final String CHARSET = "utf-8"; // 设置编码

	private final static String TAG = MonitorManager.class.getSimpleName();

	/**
	 * Formats as month-day_hour_minute_second with no year, so two stamps only sort correctly
	 * within the same year.
	 */
	private final static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd_HH_mm_ss");

	private static volatile MonitorManager sInstance = null;

	private static int versionCode = 0;
	private static String versionName = "";
	/**
	 * Holds scenes finished by endScene, appended in the order they completed. getCompletedReports
	 * hands out this same list, and flush only posts an upload when the list is not empty.
	 */
	private static volatile LinkedList<JSONObject> completedReports = new LinkedList<JSONObject>();
	/**
	 * Holds open scenes keyed by scene id. Each record is created by beginScene, filled by
	 * putTiming and putValue, and removed by endScene.
	 */
	private static ConcurrentHashMap<Integer, JSONObject> activeScenes = new ConcurrentHashMap<Integer, JSONObject>();
	/**
	 * Built when the class initialises. If the environment is not set up yet, getInstance throws
	 * and createDeviceInfo catches it, so this stays null until setDeviceInfo replaces it.
	 */
	private static JSONObject deviceInfo = createDeviceInfo();

	/**
	 * Lets startMonitoring and stopMonitoring each act once per start/stop pair. It is set even
	 * when tracing is off, so a later stop still clears it.
	 */
	private boolean monitoring;

	/**
	 * Reads the given manager's private ThreadStackGetter, which that manager's constructor
	 * creates.
	 */
	public static ThreadStackGetter getThreadStackGetter(MonitorManager paramMonitorManager)
	{
		return paramMonitorManager.threadStackGetter;
	}

	public static String readStream(InputStream is)
	{
		return readStreamText(is);
	}

	public static SimpleDateFormat getDateFormat()
	{
		return dateFormat;
	}

	public static LinkedList getCompletedReports()
	{
		return completedReports;
	}

	public static JSONObject getDeviceInfo()
	{
		return deviceInfo;
	}

	/**
	 * Replaces the shared device JSON and returns the same object, so the caller can assign and
	 * use it in one expression.
	 */
	public static JSONObject setDeviceInfo(JSONObject info)
	{
		deviceInfo = info;
		return info;
	}

	public static byte[] gzip(String code)
	{
		return gzipBytes(code);
	}

	public static JSONObject newDeviceInfo()
	{
		return createDeviceInfo();
	}

	@TargetApi(3)
	private MonitorManager() {
		if(NotDoVerifyClasses.sForceLoadMobileQQ){MobileQQ.class.getName();}
		
		this.looperPrinter = null;
		this.threadStackGetter = null;
		this.monitoring = false;

		// Requires PerformanceMonitorEnv.init to have run first; otherwise getInstance throws and
		// no manager is created.
		Context context = PerformanceMonitorEnv.getInstance().getContext();

		int i = PerformanceMonitorEnv.getInstance().getLooperThreshold();
		// Clamps the threshold to at least 300, so a configured 100 becomes 300 while 500 stays
		// 500. Both the printer and the stack getter below receive this clamped value.
		if (i < 300) {
			i = 300;
		}
		// If the package lookup fails, versionCode and versionName keep their previous values (0
		// and empty at first) and construction continues.
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
		} catch (Exception e) {
		}
		this.looperPrinter = new LooperPrinter(new LooperPrintCallback(this), i);
		// Samples the main looper's thread, the same thread whose message dispatches looperPrinter
		// observes.
		this.threadStackGetter = new ThreadStackGetter(Looper.getMainLooper().getThread(), i);
	}

	/**
	 * Double-checked locking with volatile on sInstance, so other threads observe a fully
	 * constructed instance.
	 */
	public static MonitorManager getInstance() {
		if (sInstance == null) {
			synchronized (MonitorManager.class) {
				if (sInstance == null) {
					sInstance = new MonitorManager();
				}
			}
		}
		return sInstance;
	}

	private LooperPrinter looperPrinter;
	private ThreadStackGetter threadStackGetter;

	public void startMonitoring() {
		// The env contract treats level 0 as monitoring off, and the monitoring flag makes
		// repeated start calls do nothing.
		if (PerformanceMonitorEnv.getInstance().getMonitorLevel() == 0 || monitoring || !PerformanceMonitorEnv.getInstance().isMonitorEnabled()) {
			return;
		}

		monitoring = true;
		
		// stopMonitoring tests this same flag to undo these hooks, so isTraceEnabled must return
		// the same value for both calls.
		if(PerformanceMonitorEnv.getInstance().isTraceEnabled()) {
			// Installing the printer makes the main looper log every message dispatch through it,
			// which lets LooperPrinter see when each message starts and finishes.
			Looper.getMainLooper().setMessageLogging(looperPrinter);
			threadStackGetter.start();
			CPUMonitor.startMonitor();
		}
	}

	public void stopMonitoring() {
		if (!monitoring) {
			return;
		}

		monitoring = false;

		if(PerformanceMonitorEnv.getInstance().isTraceEnabled()) {
			// Passing null removes whatever printer the main looper currently has, not only this
			// one.
			Looper.getMainLooper().setMessageLogging(null);
			threadStackGetter.stop();
			CPUMonitor.stopMonitor();
		}
	}

	/**
	 * Runs a ManagerPostTask for this manager on the background handler instead of on the caller's
	 * thread.
	 */
	public void postTask() {
		PerformanceMonitorEnv.getInstance().getBackgroundHandler().post(new ManagerPostTask(this));
	}

	public void uploadLog() {
		UploadMonitorLog.uploadIfConnected();
	}

	public void flushLog() {
		UploadMonitorLog.postUploadTask();
	}

	/** 上报逻辑 **/
	public static void beginScene(int scene) {
		try {
			JSONObject data = activeScenes.get(scene);
			if (data == null) {
				data = new JSONObject();
				activeScenes.put(scene, data);
				data.put("scene", scene);
				data.put("time", System.currentTimeMillis());
			}
		} catch (Exception e) {
			activeScenes.remove(scene);
		}
	}

	/**
	 * Works like beginScene but takes the start time from the caller, for a scene that began
	 * before it could be recorded.
	 */
	public static void beginSceneAt(int scene, long time) {
		try {
			JSONObject data = activeScenes.get(scene);
			if (data == null) {
				data = new JSONObject();
				activeScenes.put(scene, data);
				data.put("scene", scene);
				data.put("time", time);
			}
		} catch (Exception e) {
			activeScenes.remove(scene);
		}
	}

	/**
	 * Stores the cost under the category name and the time under the category name plus an
	 * underscore; for example, category load gives keys load and load_. Calls for a scene that was
	 * never begun are ignored.
	 */
	public static void putTiming(int scene, String category, long cost, long time) {
		try {
			JSONObject data = activeScenes.get(scene);
			if (data != null) {
				data.put(category, cost);
				data.put(category + "_", time);
			}
		} catch (Exception e) {
			activeScenes.remove(scene);
		}
	}

	/**
	 * Overwrites any earlier value under the same key. Calls for a scene that is not open do
	 * nothing.
	 */
	public static void putValue(int scene, String key, long value) {
		try {
			JSONObject data = activeScenes.get(scene);
			if (data != null) {
				data.put(key, value);
			}
		} catch (Exception e) {
			activeScenes.remove(scene);
		}
	}

	/**
	 * Moves a finished scene from the open map to the report queue, and does nothing for an
	 * unknown id. The removal runs even if queuing fails, which frees the id for a new beginScene.
	 */
	public static void endScene(int scene) {
		try {
			JSONObject data = activeScenes.get(scene);
			if (data == null) {
				return;
			}
			completedReports.addLast(data);
		} catch (Exception e) {
		}
		activeScenes.remove(scene);
	}

	/**
	 * Sends the completed reports now (on the monitor's background thread). Nothing happens when
	 * none is queued or the host has not set the monitor's environment up.
	 */
	public static void flush() {
		if (completedReports.isEmpty() || !PerformanceMonitorEnv.isInitialized()) {
			return;
		}
		postReport();
	}

	/**
	 * Unlike flush, this performs neither check, so it throws from getInstance if the environment
	 * has not been set up.
	 */
	public static void postReport() {
		PerformanceMonitorEnv.getInstance().getBackgroundHandler().post(new UploadIssueTask());
	}

	/**
	 * Returns the GZIP bytes of the UTF-8 text. close must run before toByteArray because closing
	 * writes the GZIP trailer; on an error, the method returns whatever was written so far.
	 */
	private static byte[] gzipBytes(String code) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gos = null;
		try {
			gos = new GZIPOutputStream(bos);
			gos.write(code.getBytes(CHARSET));
			gos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	// 读取流
	private static String readStreamText(InputStream is) {
		String resultQQ = "";
		try {
			ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				outSteam.write(buffer, 0, len);
			}
			outSteam.close();
			is.close();
			return new String(outSteam.toByteArray(), CHARSET);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultQQ;
	}

	/**
	 * Marks the device record with scene 0, as the note on that line reserves it for user info.
	 * Any failure, including an uninitialised environment or a missing phone service, returns null
	 * instead of a partial object.
	 */
	private final static JSONObject createDeviceInfo() {
		JSONObject deviceInfo = null;
		try {
			Context context = PerformanceMonitorEnv.getInstance().getContext();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

			deviceInfo = new JSONObject();
			deviceInfo.put("scene", 0); // 用户信息特殊处理
			deviceInfo.put("uin", String.valueOf(PerformanceMonitorEnv.getInstance().getUin()));
			deviceInfo.put("model", android.os.Build.MODEL);
			deviceInfo.put("imei", imei);
			deviceInfo.put("versionname", version);
			deviceInfo.put("os", android.os.Build.VERSION.SDK_INT + " " + android.os.Build.VERSION.RELEASE);
		} catch (Exception e) {
			deviceInfo = null;
			e.printStackTrace();
		}
		return deviceInfo;
	}

	/**
	 * Posts three multipart/form-data parts separated by a random UUID boundary: the file bytes,
	 * the uin as field qq, and the process name as field p_id. A null file returns RESULT_FAILURE
	 * before any body is written. Otherwise only an HTTP 200 reply gives RESULT_SUCCESS, and any
	 * thrown error also ends in RESULT_FAILURE.
	 */
	public static String uploadFile(File dumpFile, long uin, String processName) {
		String end = "\r\n";
		String twoHyphens = "--";
		String boundary = UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		DataOutputStream ds = null;
		try {
			URL url = new URL("https://perf-upload.example/upload.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setDoInput(true); // 允许输入
			conn.setDoOutput(true); // 允许输出
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", CHARSET);
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

			if (dumpFile != null) {
				ds = new DataOutputStream(conn.getOutputStream());
				StringBuffer sb2 = new StringBuffer();
				sb2.append(twoHyphens + boundary + end);
				sb2.append("Content-Disposition: form-data; name=\"file\"" + "; filename=\"" + dumpFile.getName() + "\"" + end);
				sb2.append("Content-Type: " + "application/octet-stream; charset=" + "utf-8" + end);
				sb2.append(end);
				ds.write(sb2.toString().getBytes());
				InputStream is = null;
				try {
					is = new FileInputStream(dumpFile);
					byte[] buffer = new byte[1024 * 8];
					int len = -1;
					// Copies the file in 8 KB chunks, and the finally block closes the file even
					// if writing to the connection fails.
					while ((len = is.read(buffer)) != -1) {
						ds.write(buffer, 0, len);
					}
				} finally {
					if (is != null)
						is.close();
				}

				// This CRLF ends the file part's data before the next boundary line.
				ds.write(end.getBytes());
				ds.write((twoHyphens + boundary + end).getBytes());

				StringBuffer sBuffer1 = new StringBuffer();// 自定义参数qq
			  sBuffer1.append("Content-Disposition: form-data; name=\"qq\"");
			  sBuffer1.append(end);
			  sBuffer1.append(end);
			  sBuffer1.append(uin);
			  sBuffer1.append(end);
			  // The body ends with the closing "--boundary--"
			  // delimiter.
			  sBuffer1.append(twoHyphens + boundary + end);

				sBuffer1.append("Content-Disposition: form-data; name=\"p_id\"");
				sBuffer1.append(end);
				sBuffer1.append(end);
				sBuffer1.append(processName);
				sBuffer1.append(end);
				// The two hyphens after the boundary mark the end of the whole multipart body.
				sBuffer1.append(twoHyphens + boundary + twoHyphens + end);
				ds.write(sBuffer1.toString().getBytes());

				ds.flush();
				ds.close();
				// Setting ds to null stops the finally block from closing it a second time.
				ds = null;
			} else {
				return RESULT_FAILURE;
			}

			// 得到响应码
			int res = conn.getResponseCode();
			if (res == 200) {
				return RESULT_SUCCESS;
			} else {
				return RESULT_FAILURE;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			if (ds != null) {
				try {
					ds.close();
				} catch (Exception e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return RESULT_FAILURE;
	}

	/**
	 * Hands the file to a FileCleanupTask, which runs on the background handler.
	 */
	public static void postUpload(File file) {
		PerformanceMonitorEnv.getInstance().getBackgroundHandler().post(new FileCleanupTask(file));
	}
}
