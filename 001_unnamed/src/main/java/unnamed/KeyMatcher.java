/*
 * Implements MultiHashMap.Matcher for CacheKey, so lookups that use it treat two keys as matching
 * when their url strings are equal. The Object overload casts both arguments, so an argument of
 * another type throws ClassCastException.
 */
package unnamed;

import com.syteria.util.MultiHashMap;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class KeyMatcher implements MultiHashMap.Matcher {
    @Override
    public boolean matches(Object key1,Object key2) {
        return matches((CacheKey)key1,(CacheKey)key2);
    }

    // Keys match by URL alone; their options are ignored.
    public boolean matches(CacheKey k1, CacheKey k2) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByHJiVeyr3/SQlbmcKBE+dKJowo23XQnJMKqFi2/tqIM2p+s7iIWUvyw==",0);
        // The same reference matches, and this includes two nulls.
        if(k1 == k2) {
            return true;
        }

        if(k1 == null || k2 == null) {
            return false;
        }

        return isEqualString(k1.url, k2.url);
    }

    private boolean isEqualString(String s1, String s2) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHJBAYWScsUByHJiVeyr3/SQlbmcKBE+dKEA3jT4R03Y7p/D21KT9fRKjSYXYfqjpoka8UMU2B3Pr",0);
        // Null-safe equality: two null urls match, and one null url never matches.
        return s1==s2? true : (s1==null?false:s1.equals(s2));
    }
}
