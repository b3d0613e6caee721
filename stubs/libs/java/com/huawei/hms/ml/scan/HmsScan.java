/**
 * Stand-in for HMS ScanKit (com.huawei.hms.ml.scan.HmsScan): one decoded code; only its text is
 * kept.
 */
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;

    public String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
