/**
 * Stand-in for Tinker (com.tencent.tinker.lib.reporter.LoadReporter, not served): a type that
 * Bugly's TinkerManager names, so that Beta.installTinker loads.
 */
package com.tencent.tinker.lib.reporter;

public interface LoadReporter {
}
