/**
 * Stand-in for ihsanbal LoggingInterceptor (com.ihsanbal.logging.Level, not served): how much of
 * each call is logged.
 */
package com.ihsanbal.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
