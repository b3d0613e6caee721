/*
 * Durations in whole seconds, so DAY is 86,400, unlike MillisUnits.
 */
package app.constants;

/**
 * 以秒为单位的时间常量
 */
public interface TimeUnits {

    int SECOND = 1;

    int MINUTE = 60;

    int HOUR = 60 * 60;

    int DAY = 60 * 60 * 24;

}
