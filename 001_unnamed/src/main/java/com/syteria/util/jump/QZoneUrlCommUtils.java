package com.syteria.util.jump;

/**
 * The url helpers of {@link com.syteria.util.scheme.QZoneUrlCommUtils}, under the jump package
 * where part of the code looks for them.
 */
public class QZoneUrlCommUtils extends com.syteria.util.scheme.QZoneUrlCommUtils {

    private QZoneUrlCommUtils() {
    }
}
