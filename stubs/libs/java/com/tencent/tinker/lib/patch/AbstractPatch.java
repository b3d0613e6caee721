/**
 * Stand-in for Tinker (com.tencent.tinker.lib.patch.AbstractPatch, not served): a type that the
 * served Bugly upgrade SDK's TinkerManager names, so that Beta.installTinker loads. Without a
 * Tinker application no patch is ever applied.
 */
package com.tencent.tinker.lib.patch;

public abstract class AbstractPatch {
}
