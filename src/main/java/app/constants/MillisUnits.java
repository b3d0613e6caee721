/*
 * Durations in milliseconds, each built from the one before; DAY is 1000 × 60 × 60 × 24 =
 * 86,400,000, within int range.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 以毫秒为单位的时长常量
 */
public final class MillisUnits {

    /**
     * millisecond
     */
    public static final int MILLISECOND = 1;

    /**
     * second
     */
    public static final int SECOND = MILLISECOND * 1000;

    /**
     * minute
     */
    public static final int MINUTE = SECOND * 60;

    /**
     * hour
     */
    public static final int HOUR = MINUTE * 60;

    /**
     * day
     */
    public static final int DAY = HOUR * 24;

    /**
     * Source retention only, so this marker is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DurationUnit {
    }

}
