/*
 * Masks account identifiers for logs down to their first two and last two characters in brackets.
 * Masked strings are cached in a static map that is locked on each access.
 */
package com.syteria.util;

import android.text.TextUtils;

import java.util.HashMap;

public class AccountUtil {
    private static HashMap<String, String> maskCache = new HashMap<String, String>();

    /**
	 * 帐号信息进行脱敏处理（只打印开头两个字符与后面两个字符）
	 */
	public static String maskAccount(long account) {
		String maskedAccount;
		// Numbers up to 10000 come back unmasked; larger ones go through the string overload, e.g.
		// 123456 gives "[12***56]".
		if(account <= 10000) {
			maskedAccount = account+"";
		} else {
			maskedAccount = maskAccount(String.valueOf(account));
		}
		return maskedAccount;
	}
    public static String maskAccount(String account) {
        // Null, empty or one-character input is returned as it is; with two characters the prefix
        // and suffix overlap, so "ab" gives "[ab***ab]".
        if (TextUtils.isEmpty(account) || account.length() < 2) {
            return account;
        } else {
        	String maskedAccount;
        	// The lookup and the insert take the lock separately, so two threads may both compute
        	// the mask; the result is the same either way.
        	synchronized (maskCache) {
        		maskedAccount = maskCache.get(account);
        	}
        	if(TextUtils.isEmpty(maskedAccount)) {
        		final int count = account.length();
                final String prefix = account.substring(0, 2);
                StringBuffer maskedBuilder = new StringBuffer("[");
                maskedBuilder.append(prefix).append("***").append(account.substring(count - 2)).append("]");
                maskedAccount = maskedBuilder.toString();
                synchronized (maskCache) {
                    maskCache.put(account, maskedAccount);
                }
        	}
        	return maskedAccount;
        }
    }
}
