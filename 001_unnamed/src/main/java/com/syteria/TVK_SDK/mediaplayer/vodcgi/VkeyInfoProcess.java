/*
 * Fetches per-section playback keys for one video and turns them into a clip-list XML that is
 * stored as the video's play URL. The constructor checks the request and may fill the first
 * section from the file id. requestVkey then either finishes at once or hands a batched key
 * request to a background executor; that task and the response handler read and change this
 * object's counters through the static accessors. JSON replies reach handleJsonResponse, which
 * fills sections and, while sections are still missing in state 2, asks for the next batch. Every
 * outcome is posted to a Handler on the main looper, so the callback always runs on the main
 * thread.
 */
package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syteria.TVK_SDK.mediaplayer.config.ConfigUrl;
import com.syteria.TVK_SDK.mediaplayer.config.MediaPlayerConfig;
import com.syteria.TVK_SDK.mediaplayer.config.TencentVideo;
import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpResponseHandler;
import com.syteria.TVK_SDK.mediaplayer.http.RequestParams;
import com.syteria.TVK_SDK.mediaplayer.utils.HttpUtils;
import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.ThreadUtil;
import com.syteria.TVK_SDK.mediaplayer.utils.Utils;
import com.syteria.TVK_SDK.mediaplayer.utils.VcSystemInfo;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import unnamed.VkeyRequestTask;
import unnamed.VkeyResponseHandler;
import unnamed.VkeyRetryRequestTask;

public class VkeyInfoProcess {
	private static final String SOURCE_FILE_NAME = "VkeyInfoProcess.java";
	private static final int MAX_RETRIES = 2;
	private static final int MAX_SECTION_BATCH = 3;
	private static final int STATUS_FAILURE = 0;
	private static final int STATUS_SUCCESS = 1;
	private static final String VERSION_4_1 = "4.1";
	private static final String VERSION_5_1 = "5.1";
	private static final String LOG_TAG = "MediaPlayerMgr";

	/**
	 * Created with a reference to this object and handed to the request tasks through
	 * getResponseHandler.
	 */
	private AsyncHttpResponseHandler responseHandler;
	/**
	 * Bound to the main looper; every success or failure message goes through it.
	 */
	private MessageHandler messageHandler;
	private int requestId;
	private VKeyRequestParas requestParams;
	private VideoInfoCallBack callback;
	private int attemptCount;
	private int sectionIndex;
	private int requestCount;
	/**
	 * Grows by one for each entry in a reply's section array and is compared with the section
	 * count to decide when all keys are in.
	 */
	private int completedSections;
	/**
	 * Chooses between the two configured key URLs in getRequestUrl; changed from outside through
	 * setAltUrlEnabled.
	 */
	private boolean altUrlEnabled;
	private String vkeyCache;
	private int sectionCounter;
	private VideoInfo videoInfo;

	/**
	 * Needs a non-null vInfo, because its section list is read whether or not the request is
	 * valid.
	 */
	protected VkeyInfoProcess(int requestId, VKeyRequestParas requestParams, VideoInfoCallBack callback, VideoInfo vInfo) {
		responseHandler = new VkeyResponseHandler(this, "UTF-8");
		messageHandler = new MessageHandler(Looper.getMainLooper());
		videoInfo = vInfo;
		this.requestId = requestId;

		// An invalid request (null params, null callback or empty vid) posts a failure with query
		// state -10007, but construction still goes on and the fields are still assigned.
		if (!isValidRequest(requestParams, callback)) {
			VideoInfo v = new VideoInfo();
			v.setQueryState(-10007);
			Message msg = new Message();
			msg.what = STATUS_FAILURE;
			msg.arg1 = this.requestId;
			msg.obj = v;
			// Only posted when a callback exists, because MessageHandler calls it.
			if (callback != null) {
				messageHandler.sendMessage(msg);
			}
		}

		this.requestParams = requestParams;
		this.callback = callback;

		// The first section is served by the file id itself: title "1", URL set to the file id,
		// and it counts as done, so key requests start at section 2.
		if (videoInfo.getSectionList() != null && !TextUtils.isEmpty(videoInfo.getFileId())) {
			videoInfo.getSectionList().get(0).setTitle("1");
			videoInfo.getSectionList().get(0).setUrl(videoInfo.getFileId());
			completedSections = 1;
			sectionIndex = 1;
		}
	}

	// ---- state, for the request tasks and the response handler ----

	public static VideoInfoCallBack getCallback(VkeyInfoProcess p) {
		return p.callback;
	}

	public static int getRequestId(VkeyInfoProcess p) {
		return p.requestId;
	}

	public static Handler getMessageHandler(VkeyInfoProcess p) {
		return p.messageHandler;
	}

	public static AsyncHttpResponseHandler getResponseHandler(VkeyInfoProcess p) {
		return p.responseHandler;
	}

	/**
	 * Builds a new header array on each call, as getRequestHeaders does.
	 */
	public static Header[] getHeaders(VkeyInfoProcess p) {
		return p.buildHeaders();
	}

	public static Header[] getRequestHeaders(VkeyInfoProcess p) {
		return p.buildHeaders();
	}

	public static VideoInfo getVideoInfo(VkeyInfoProcess p) {
		return p.videoInfo;
	}

	/** Host switches made for the current request (see the response handler's onFailure). */
	public static int getRequestCount(VkeyInfoProcess p) {
		return p.requestCount;
	}

	public static void setRequestCount(VkeyInfoProcess p, int count) {
		p.requestCount = count;
	}

	public static int nextRequestCount(VkeyInfoProcess p) {
		return ++p.requestCount;
	}

	/** Retries made because the server refused the request's time (error 85). */
	public static int getAttemptCount(VkeyInfoProcess p) {
		return p.attemptCount;
	}

	public static void setAttemptCount(VkeyInfoProcess p, int count) {
		p.attemptCount = count;
	}

	public static int nextAttempt(VkeyInfoProcess p) {
		return ++p.attemptCount;
	}

	public static boolean isAltUrlEnabled(VkeyInfoProcess p) {
		return p.altUrlEnabled;
	}

	public static void setAltUrlEnabled(VkeyInfoProcess p, boolean enabled) {
		p.altUrlEnabled = enabled;
	}

	/** The index of the last section whose key was asked for. */
	public static int getSectionIndex(VkeyInfoProcess p) {
		return p.sectionIndex;
	}

	public static void setSectionIndex(VkeyInfoProcess p, int index) {
		p.sectionIndex = index;
	}

	/** The sections whose keys have arrived. */
	public static int getSectionCounter(VkeyInfoProcess p) {
		// Returns completedSections, not the sectionCounter field.
		return p.completedSections;
	}

	/** Whether a reply is the server's "wrong time" answer (and its time was kept for a retry). */
	public static boolean isPrefetchJsonValid(VkeyInfoProcess p, String response) throws Exception {
		return p.parsePrefetchJson(response);
	}

	public static void handleJsonResponse(VkeyInfoProcess p, String response) throws Exception {
		p.handleJsonResponse(response);
	}

	/**
	 * Must run after construction has set the counters, since both branches read completedSections
	 * and sectionIndex.
	 */
	public void requestVkey() {
		// A one-section video whose section the constructor already filled needs no network call,
		// so the XML is built here and success is posted directly.
		if (videoInfo.getSectionList().size() == 1 && completedSections == 1 && sectionIndex == 1) {
			Message msg = messageHandler.obtainMessage();
			buildClipInfoXml();
			msg.arg1 = requestId;
			msg.obj = videoInfo;
			msg.what = STATUS_SUCCESS;
			messageHandler.sendMessage(msg);
		} else {
			String requestUrl = getRequestUrl();
			RequestParams params = createRequestParams();
			int firstSection = sectionIndex + 1;
			// Asks for at most vkeyBatchSize sections after sectionIndex. Example: 10 sections,
			// batch 3, sectionIndex 1 gives 10 - 3 = 7 > 1, so sections 2 to 4; with sectionIndex
			// 8, 7 > 8 fails and the range runs to 10.
			int lastSection = ((videoInfo.getSectionList().size() - MediaPlayerConfig.PlayerConfig.vkeyBatchSize) > sectionIndex) ?
					(sectionIndex + MediaPlayerConfig.PlayerConfig.vkeyBatchSize) : videoInfo.getSectionList().size();
			// In state 8 only section 1 is asked for, whatever the batch range was.
			if (videoInfo.getState() == 8) {
				lastSection = 1;
				firstSection = 1;
			}
			// Joins the range with "|", so sections 2 to 4 become "2|3|4".
			StringBuilder idsBuilder = new StringBuilder(String.format("%d", firstSection));
			for (int i = firstSection + 1; i <= lastSection; ++i) {
				idsBuilder.append(String.format("|%d", i));
			}
			params.put("idx", idsBuilder.toString());
			LogUtil.log(SOURCE_FILE_NAME, 522, 40, LOG_TAG, "[getvbkey] getRequestUrl = " + requestUrl);
			LogUtil.log(SOURCE_FILE_NAME, 522, 40, LOG_TAG, "[getvbkey] getQueryParams = " + params.toString());
			// The HTTP call runs on ThreadUtil.executor, off the calling thread.
			Runnable requestTask = new VkeyRequestTask(this,requestUrl, params);
			ThreadUtil.executor.execute(requestTask);
		}
	}
	/**
	 * Starts from the caller's extra params, then adds the fixed query fields.
	 */
	protected RequestParams createRequestParams() {
		RequestParams requestParams2 = new RequestParams(this.requestParams.getExtraParams());
		requestParams2.put("vid", this.requestParams.getVid());
		requestParams2.put("vt", this.requestParams.getVt());
		requestParams2.put("otype", "json");
		requestParams2.put("thirdAppVer", VcSystemInfo.getAppVersionName(TencentVideo.getAppContext()));
		requestParams2.put("platform", this.requestParams.getPlatform());
		requestParams2.put("newplatform", this.requestParams.getPlatform());
		requestParams2.put("sdtfrom", this.requestParams.getSdtfrom());
		requestParams2.put("format", this.requestParams.getFormat());
		// The boolean charge flag is sent as 1 or 0.
		requestParams2.put("charge", this.requestParams.isCharge()?1:0);
		requestParams2.put("guid", TencentVideo.getGuid());
		requestParams2.put("uin", this.requestParams.getUin());
		// A new random number is put on each request.
		requestParams2.put("randnum", String.valueOf(Math.random()));
		requestParams2.put("guid", TencentVideo.getGuid());
		requestParams2.put("logo", "1");
		requestParams2.put("appVer", this.requestParams.getAppVersion());
		requestParams2.put("encryptVer", "6.5");
		// cKey is sent only when it is not empty.
		if (!TextUtils.isEmpty(this.requestParams.getCKey())) {
			requestParams2.put("cKey", this.requestParams.getCKey());
		}

		return requestParams2;
	}

	protected String getRequestUrl() {
		return altUrlEnabled ? ConfigUrl.vkeyAltUrl:ConfigUrl.vkeyUrl;
	}

	private Header[] buildHeaders() {
		Header[] container;
		// Sends the cookie only when params exist and it is not empty; User-Agent is always sent.
		if (requestParams != null && !TextUtils.isEmpty(requestParams.getCookie())) {
			LogUtil.log(SOURCE_FILE_NAME, 0, 40, LOG_TAG, "cookie is set");

			container = new Header[]{
					new BasicHeader("Cookie", requestParams.getCookie()),
					new BasicHeader("User-Agent", "qqlive")
			};
		} else {
			LogUtil.log(SOURCE_FILE_NAME, 0, 40, LOG_TAG, "cookie is empty");

			container = new Header[]{
					new BasicHeader("User-Agent", "qqlive")
			};
		}

		return container;
	}

	private boolean isValidRequest(VKeyRequestParas requestParams, VideoInfoCallBack callback) {
		return requestParams != null && callback != null && !TextUtils.isEmpty(requestParams.getVid());
	}

	/**
	 * Unwraps the reply and parses it as JSON; status "o" means success and anything else is
	 * treated as an error reply.
	 */
	private void handleJsonResponse(String responseStr) throws Exception {
		String realStr = HttpUtils.unwrapJson(responseStr);
		JSONObject root = new JSONObject(realStr);
		String s_status = (root.has("s")) ? root.getString("s") : "";
		Message msg = new Message();
		if ("o".equals(s_status)) {
			JSONArray array = null;
			// Reads vl.vi[0].cl.ci; org.json getters throw when a key is missing, and the
			// exception propagates to the caller.
			if (root.getJSONObject("vl").getJSONArray("vi") != null) {
				array = root.getJSONObject("vl").getJSONArray("vi").getJSONObject(0).getJSONObject("cl").getJSONArray("ci");
			}
			if (array != null) {
				for (int i = 0; i < array.length(); ++i) {
					if (array.getJSONObject(i).has("idx")) {
						// idx is 1-based: an entry with idx 3 updates list element 2, and that
						// element's length is set to 3, the idx value itself.
						videoInfo.getSectionList().get(array.getJSONObject(i).getInt("idx") - 1).setLength(array.getJSONObject(i).getInt("idx"));
					}
					if (array.getJSONObject(i).has("key")) {
						// The section's URL field holds the returned key, which buildClipInfoXml
						// later writes out as vkey.
						videoInfo.getSectionList().get(array.getJSONObject(i).getInt("idx") - 1).setUrl(array.getJSONObject(i).getString("key"));
					}
					// Counted for every entry, with or without a key.
					++completedSections;
				}
			}
			// In state 2 with sections still missing, the next batch is requested and nothing is
			// posted yet; a later reply decides the outcome.
			if ((completedSections != videoInfo.getSectionList().size()) && (videoInfo.getState() == 2)) {
				requestRemainingSections();
				return;
			}
			buildClipInfoXml();
			msg.arg1 = requestId;
			msg.obj = videoInfo;
			msg.what = STATUS_SUCCESS;
		} else {
			// The error code em is required here; msg, exinfo and exmsg are copied only when
			// present.
			videoInfo.setQueryState(root.getInt("em"));
			if (root.has("msg")) {
				videoInfo.setCoverUrl(root.optString("msg"));
			}
			if (root.has("exinfo")) {
				videoInfo.setPicUrl(root.optString("exinfo"));
			}
			if (root.has("exmsg")) {
				videoInfo.setExtraInfo(root.optString("exmsg"));
			}
			msg.arg1 = requestId;
			msg.obj = videoInfo;
			msg.what = STATUS_FAILURE;
		}
		// In state 8 with no segments, neither success nor failure is posted.
		if ((videoInfo.getState() == 8) && (videoInfo.getSegmentCount() == 0)) {
			return;
		}
		messageHandler.sendMessage(msg);
	}

	/**
	 * Works out the same range as requestVkey but runs VkeyRetryRequestTask. It reads sectionIndex
	 * without changing it, so the batch only moves on if sectionIndex was updated through
	 * setSectionIndex first.
	 */
	private void requestRemainingSections() {
		String requestUrl = getRequestUrl();
		RequestParams params = createRequestParams();
		int firstSection = sectionIndex + 1;
		int lastSection = (videoInfo.getSectionList().size() - MediaPlayerConfig.PlayerConfig.vkeyBatchSize > sectionIndex) ?
				(sectionIndex + MediaPlayerConfig.PlayerConfig.vkeyBatchSize) : videoInfo.getSectionList().size();
		if (videoInfo.getState() == 8) {
			lastSection = 1;
			firstSection = 1;
		}
		StringBuilder idsBuilder = new StringBuilder(String.format("%d", firstSection));
		for (int i = firstSection + 1; i <= lastSection; ++i) {
			idsBuilder.append(String.format("|%d", i));
		}
		params.put("idx", idsBuilder.toString());
		LogUtil.log(SOURCE_FILE_NAME, 522, 40, LOG_TAG, "[getvbkey] getRequestUrl = " + requestUrl);
		LogUtil.log(SOURCE_FILE_NAME, 522, 40, LOG_TAG, "[getvbkey] getQueryParams = " + params.toString());
		Runnable task = new VkeyRetryRequestTask(this,requestUrl, params);
		ThreadUtil.executor.execute(task);
	}

	/**
	 * Rebuilds the whole clip list from the current sections and stores it as the play URL; if
	 * videoInfo is null, nothing is stored.
	 */
	private void buildClipInfoXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		if (videoInfo != null) {
			String data = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CLIPMP4><VERSION>2</VERSION><CLIPSINFO>";
			for (int i = 0; i < videoInfo.getSectionList().size(); ++i) {
				data = data + "<CLIPINFO>";
				data = data + "<DURATION>";
				// Seconds become microseconds, truncated: a duration of 2.5 gives 2500000.
				data = data + String.valueOf((long) (videoInfo.getSectionList().get(i).getDuration() * 1000.0 * 1000.0));
				data = data + "</DURATION>";
				data = data + "<CLIPSIZE>";
				data = data + String.valueOf(videoInfo.getSectionList().get(i).getIndex());
				data = data + "</CLIPSIZE>";
				data = data + "<URL>";
				// The clip URL is the first play URL plus the section's format name, ending in "?"
				// so the URLPARAM entries can follow.
				data = data + videoInfo.getFirstPlayUrl();
				data = data + videoInfo.getSectionList().get(i).getFormatName();
				data = data + "?";
				data = data + "</URL>";
				data = data + "<URLPARAM>";
				data = data + MediaPlayerConfig.PlayerConfig.clipUrlParam;
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				// Carries the key, or for a section filled by the constructor the file id.
				data = data + "vkey=" + videoInfo.getSectionList().get(i).getUrl();
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				data = data + "platform=" + requestParams.getPlatform();
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				data = data + "fmt=" + videoInfo.getSelectedFormatName();
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				data = data + "br=" + videoInfo.getGuid();
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				data = data + "sdtfrom=" + requestParams.getSdtfrom();
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				data = data + "guid=" + TencentVideo.getGuid();
				data = data + "</URLPARAM>";
				data = data + "<URLPARAM>";
				// Uses the section title as keyid; the constructor sets "1" for the first section.
				data = data + "keyid=" + videoInfo.getSectionList().get(i).getTitle();
				data = data + "</URLPARAM>";
				data = data + "</CLIPINFO>";
			}
			data = data + "</CLIPSINFO></CLIPMP4>";
			xml = data;
		}
		if (videoInfo != null)
			videoInfo.setPlayUrl(xml);
	}

	/**
	 * Handles an XML reply: only status "f" with em 85 and type -3 returns true, after the
	 * server's time and rand have been stored for a retry.
	 */
	private boolean parseXmlResponse(String xmlString) throws Exception {
		xmlString = HttpUtils.unwrapJson(xmlString);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A parser that does not support this feature throws, and parsing then goes on without it.
		try {
			// reject DOCTYPE declarations so external entities cannot be resolved
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		InputSource src = new InputSource(new StringReader(xmlString));
		Document root = builder.parse(src);
		// Takes the text of the first "s" element as the status.
		String s_status = root.getElementsByTagName("s").item(0).getFirstChild().getNodeValue();
		if ("f".equals(s_status)) {
			NodeList em = root.getElementsByTagName("em");
			NodeList type = root.getElementsByTagName("type");
			// Text that cannot be parsed as a number becomes 0, which never matches the retry
			// case.
			int emInt = Utils.parseIntOrDefault(em.item(0).getFirstChild().getNodeValue(), 0);
			int typeInt = Utils.parseIntOrDefault(type.item(0).getFirstChild().getNodeValue(), 0);
			if ((emInt == 85) && (typeInt == -3)) {
				NodeList curTime = root.getElementsByTagName("curTime");
				if (curTime != null) {
					MediaPlayerConfig.PreFetchedParams.serverTime = Utils.parseIntOrDefault(curTime.item(0).getFirstChild().getNodeValue(),0);
				}
				NodeList rand = root.getElementsByTagName("rand");
				if (rand != null) {
					MediaPlayerConfig.PreFetchedParams.rand = rand.item(0).getFirstChild().getNodeValue();
				}
				// Records the local elapsed time next to the server time so the two can later be
				// compared.
				MediaPlayerConfig.PreFetchedParams.elapsedRealtime = SystemClock.elapsedRealtime();
				return true;
			}
		}
		return false;
	}

	/**
	 * Status "o" returns false. An error reply with em 85 and type -3 stores rand and svrtime when
	 * they are present and returns true.
	 */
	private boolean parsePrefetchJson(String responseStr) throws Exception {
		boolean ret = false;
		String realStr = HttpUtils.unwrapJson(responseStr);
		JSONObject root = new JSONObject(realStr);
		String s_status = (root.has("s")) ? root.getString("s") : "";
		Message msg = new Message();
		if ("o".equals(s_status)) {
		} else if (root.has("em") && root.has("type")
				&& (root.getInt("em") == 85) && (root.getInt("type") == -3)) {
			if (root.has("rand")) {
				MediaPlayerConfig.PreFetchedParams.rand = root.getString("rand");
			}
			if (root.has("svrtime")) {
				MediaPlayerConfig.PreFetchedParams.serverTime = root.getLong("svrtime");
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Runs on the main looper and sends each message to the callback by its what code; arg1 holds
	 * the request id.
	 */
	public class MessageHandler extends Handler {
		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case STATUS_SUCCESS:
					VideoInfo v = (VideoInfo) msg.obj;
					// arg2 is never set on the messages built here, so it arrives as 0.
					VkeyInfoProcess.this.callback.onVideoInfoLoaded(msg.arg1, msg.arg2, v);
					break;
				case STATUS_FAILURE:
					v = (VideoInfo) msg.obj;
					// the query state carries the server's or the transport's error code
					if (v != null && v.getErrorCode() == 0) {
						v.setErrorCode(v.getQueryState());
					}
					VkeyInfoProcess.this.callback.onVideoInfoFailed(msg.arg1, v);
					break;
				default:
					// Any other code is reported as loaded, with no video info.
					callback.onVideoInfoLoaded(msg.arg1, msg.arg2, null);
			}
		}
	}
}
