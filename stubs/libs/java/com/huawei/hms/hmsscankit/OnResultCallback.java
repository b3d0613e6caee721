/**
 * Stand-in for HMS ScanKit (com.huawei.hms.hmsscankit.OnResultCallback): the codes read by a
 * RemoteView.
 */
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
