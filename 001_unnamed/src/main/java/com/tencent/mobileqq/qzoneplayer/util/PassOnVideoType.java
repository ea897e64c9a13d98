package com.tencent.mobileqq.qzoneplayer.util;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource;

import java.util.List;
import java.util.Locale;

/**
 * Lets video answers pass: video and audio types, plain binary streams, and the extra content
 * types PlayerConfig lists. Text answers (an html error page of a portal or an expired url) do
 * not pass.
 */
public class PassOnVideoType implements HttpDataSource.ContentTypePredicate {

    public PassOnVideoType() {
    }

    @Override
    public boolean evaluate(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return true;
        }
        String type = contentType.toLowerCase(Locale.US).trim();
        int semicolon = type.indexOf(';');
        if (semicolon >= 0) {
            type = type.substring(0, semicolon).trim();
        }
        if (type.startsWith("video/") || type.startsWith("audio/") || type.equals("application/octet-stream")
                || type.equals("application/mp4") || type.equals("binary/octet-stream")) {
            return true;
        }
        List<String> extra = PlayerConfig.getInstance().getContentTypes();
        if (extra != null) {
            for (String allowed : extra) {
                if (allowed != null && type.equals(allowed.toLowerCase(Locale.US).trim())) {
                    return true;
                }
            }
        }
        return false;
    }
}
