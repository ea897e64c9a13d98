package com.tencent.component.animation.rebound;

/**
 * Value helpers for spring animations.
 */
public final class SpringUtil {
    private SpringUtil() {
    }

    /**
     * Maps value from [fromLow, fromHigh] to [toLow, toHigh] linearly; values outside the first
     * range map outside the second.
     */
    public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh, double toLow, double toHigh) {
        double fromRange = fromHigh - fromLow;
        double toRange = toHigh - toLow;
        if (fromRange == 0.0D) {
            return toLow;
        }
        return toLow + (value - fromLow) / fromRange * toRange;
    }

    public static double clamp(double value, double low, double high) {
        return Math.max(low, Math.min(high, value));
    }
}
