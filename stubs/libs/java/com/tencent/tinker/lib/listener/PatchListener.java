/**
 * Stand-in for Tinker (com.tencent.tinker.lib.listener.PatchListener, not served): a type that
 * Bugly's TinkerManager names, so that Beta.installTinker loads.
 */
package com.tencent.tinker.lib.listener;

public interface PatchListener {
}
