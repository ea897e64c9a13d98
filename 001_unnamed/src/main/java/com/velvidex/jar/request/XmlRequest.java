/*
 * Builds a flat run of XML elements in one StringBuffer, one element per accepted parameter in
 * call order, with no root element or header. Values go in as given, or as Base64 text when the
 * flag is set; reset drops the buffer, and toXmlString returns what has been built, or null when
 * nothing has.
 */
package com.velvidex.jar.request;

import android.util.Base64;

public class XmlRequest {

	protected static final String KEY_CID = "cid";
	protected static final String KEY_INFO1 = "info1";
	protected static final String KEY_INFO2 = "info2";
	protected static final String KEY_INFO3 = "info3";
	protected static final String KEY_GL = "gl";
	protected static final String KEY_GT = "gt";
	protected static final String KEY_SIN = "sin";
	protected static final String KEY_EIN = "ein";
	protected static final String KEY_ENO = "eno";
	protected static final String KEY_MT = "mt";
	protected static final String KEY_OS = "os";
	protected static final String KEY_ITEM = "item";
	protected static final String KEY_FAVOR = "favor";
	protected static final String KEY_CHANNEL = "channel";
	protected static final String KEY_RAND = "rand";
	protected static final String KEY_IMEI = "imei";
	protected static final String KEY_MCC = "mcc";
	protected static final String KEY_MNC = "mnc";
	
	/**
	 * Null until the first accepted addParam, and again after reset.
	 */
	protected StringBuffer xmlBuffer;
	
	public XmlRequest() {
		super();
	}
	
	/**
	 * The value is written as is, never Base64-encoded.
	 */
	public void setCid(String val) {
		addParam(KEY_CID, val, false);
	}
	
	public void setCidInt(int val) {
		addInt(KEY_CID, val);
	}
	
	public final void addInt(String key, int val) {
		addParam(key, String.valueOf(val), false);
	}
	
	public final void addLong(String key, long val) {
		addParam(key, String.valueOf(val), false);
	}
	
	/**
	 * A null value yields an empty element, so name "a" gives "<a></a>"; an empty value is never
	 * encoded.
	 */
	protected static void appendElement(StringBuffer buffer, String elemName,
			String elemVal, boolean b) {
		if (buffer == null) {
			return;
		}
		buffer.append("<").append(elemName).append(">");
		if (elemVal != null) {
			String val;
			if (elemVal.length() > 0 && b) {
				// Non-empty values are Base64-encoded when requested
				try {
					// With b true, "ab" is encoded from its UTF-8 bytes without line breaks and
					// appended as "YWI="; the catch falls back to the platform charset.
					val = new String(Base64.encode(
							elemVal.getBytes("UTF-8"), Base64.NO_WRAP), "UTF-8");
				} catch (Exception e) {
					val = new String(Base64.encode(
							elemVal.getBytes(), Base64.NO_WRAP));
				}
				
				buffer.append(val);
			} else {
				buffer.append(elemVal);
			}
		}
		buffer.append("</").append(elemName).append(">");
	}

	public final void addParam(String paramKey, String paramVal, boolean b) {
		// Null or empty keys are dropped without creating the buffer.
		if ((paramKey == null) || (paramKey.length() == 0)) {
			return;
		}

		if (xmlBuffer == null) {
			xmlBuffer = new StringBuffer();
		}
		
		appendElement(xmlBuffer, paramKey, paramVal, b);
	}
	
	public void reset() {
		xmlBuffer = null;
	}
	
	public String toXmlString() {
		return xmlBuffer == null ? null : xmlBuffer.toString();
	}
}
