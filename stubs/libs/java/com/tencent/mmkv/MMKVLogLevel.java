/**
 * Stand-in for MMKV (com.tencent.mmkv.MMKVLogLevel; the served MMKV is native only): the log
 * levels the code sets.
 */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelNone
}
