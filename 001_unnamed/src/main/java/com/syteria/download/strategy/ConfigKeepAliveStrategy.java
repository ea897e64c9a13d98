package com.syteria.download.strategy;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.component.network.downloader.strategy.KeepAliveStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Keeps the connection of a download open when its host is one of the configured domains. The
 * configuration is a comma-separated list of host patterns (regular expressions, such as
 * "a[0-9].example.cn"); an empty list keeps no connection open.
 */
public class ConfigKeepAliveStrategy implements KeepAliveStrategy {
    private volatile List<Pattern> domains = new ArrayList<Pattern>();

    /** Takes a new domain list. Patterns that are not valid are left out. */
    public void setConfig(String config) {
        List<Pattern> parsed = new ArrayList<Pattern>();
        if (!TextUtils.isEmpty(config)) {
            for (String item : config.split(",")) {
                String domain = item.trim();
                if (domain.length() == 0) {
                    continue;
                }
                try {
                    parsed.add(Pattern.compile(domain, Pattern.CASE_INSENSITIVE));
                } catch (PatternSyntaxException e) {
                    parsed.add(Pattern.compile(Pattern.quote(domain), Pattern.CASE_INSENSITIVE));
                }
            }
        }
        this.domains = parsed;
    }

    @Override
    public boolean keepAlive(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (Pattern domain : this.domains) {
            if (domain.matcher(host).matches()) {
                return true;
            }
        }
        return false;
    }
}
