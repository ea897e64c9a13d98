/*
 * Small static helpers for parsing integers, reading a source file name from the current stack,
 * and cleaning strings.
 */
package com.syteria.TVK_SDK.mediaplayer.utils;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 常用的工具实用类
 */
public class Utils {

  private static final String TAG = Utils.class.getSimpleName();
  private static final String FILE_NAME = "Utils.java";

  
  public Utils() 
  {
	  		if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  
  
  /**
   * Null or empty input returns the default without logging. Text that is not a valid int,
   * including out-of-range values such as "2147483648", logs a warning and returns the default.
   * "42" returns 42.
   */
  public static int parseIntOrDefault(String strValue, int defaultVal){
    int parseResult = defaultVal;
    try {
      if(!TextUtils.isEmpty(strValue)){
        parseResult = Integer.parseInt(strValue);
      }
    } catch (NumberFormatException e) {
      LogUtil.warn(TAG, e);
    }
    return parseResult;
  }

  
  
  public static String getCallerFileName()
  {
      // Returns the file name of the stack element at index 2. It is null when that frame carries
      // no file information.
      return Thread.currentThread().getStackTrace()[2].getFileName();
  }

  
  /**
   * Null or empty input gives "", never null. ";(" becomes two spaces first, then every ")" is
   * removed, so "cb;({x})" becomes "cb  {x}".
   */
  public static String sanitize(String value){
    String sanitizedValue = "";
    if (!TextUtils.isEmpty(value)){
    	  sanitizedValue = value.replace(";(", "  ").replace(")", "");
    }
    return sanitizedValue;
  }
}
