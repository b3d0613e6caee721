/**
 * Stand-in for Tinker (com.tencent.tinker.lib.patch.UpgradePatch, not served): the patch processor
 * that Bugly's TinkerManager would hand to Tinker; named so that Beta.installTinker loads.
 */
package com.tencent.tinker.lib.patch;

public class UpgradePatch extends AbstractPatch {
}
