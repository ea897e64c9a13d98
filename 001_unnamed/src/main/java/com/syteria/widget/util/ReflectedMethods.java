package com.syteria.widget.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

/**
 * 文件名称：ReflectedMethods.java<br>
 * 功能：通过反射调用不兼容的首选项或API<br> 
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ReflectedMethods {
	
	// Returns null for a null context or a null or empty filename.
	public static SharedPreferences loadMultiProcessSharePrefrence(Context context, String filename) {
		if (context == null || filename == null || filename.length() <= 0) {
			return null;
		} else {
			// -1 marks that the reflective lookup of MODE_MULTI_PROCESS failed.
			int multiProcess = -1;
			 try{
		        Class contextWrapper = Class.forName("android.content.Context");
		        Field multiProcessField = contextWrapper.getField("MODE_MULTI_PROCESS");
		        // The field is static, so the object passed to get is ignored.
		        multiProcess = (Integer) multiProcessField.get(contextWrapper);
			}catch(ClassNotFoundException e){
				// fall back to private mode below
			}catch(NoSuchFieldException e){
				// fall back to private mode below
			}catch(IllegalArgumentException e){
				// fall back to private mode below
			}catch(IllegalAccessException e){
				// fall back to private mode below
			} catch (Exception e) {
				// fall back to private mode below
			}
			// Falls back to MODE_PRIVATE when the multi-process flag could not be read.
			return context.getSharedPreferences(filename, multiProcess == -1 ? Context.MODE_PRIVATE : multiProcess);
		}
   }
   
   	// Mirror the values of the matching View constants so callers can use them without referring
   	// to newer API fields.
   	public static final int LAYER_TYPE_NONE = 0;
   	public static final int LAYER_TYPE_SOFTWARE = 1;
   	public static final int LAYER_TYPE_HARDWARE = 2;
   	
   	public static final int SYSTEM_UI_FLAG_VISIBLE = 0;
   	public static final int SYSTEM_UI_FLAG_LOW_PROFILE = 1;
	public static final int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
	
	public static final int OVER_SCROLL_ALWAYS = 0;
	public static final int OVER_SCROLL_IF_CONTENT_SCROLLS = 1;
	public static final int OVER_SCROLL_NEVER = 2;
}
