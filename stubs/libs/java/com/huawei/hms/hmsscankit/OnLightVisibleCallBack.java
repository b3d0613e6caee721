/**
 * Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit.OnLightVisibleCallBack): whether the torch
 * button should show (the scene is dark).
 */
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
