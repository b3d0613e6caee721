/*
 * Passes each candidate point that ZXing reports during decoding to the ViewfinderView given at
 * construction, through addPossibleResultPoint.
 */
package app.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.uuzuche.lib_zxing.view.ViewfinderView;

/**
 * ViewfinderView 扫描结果点回调
 */
public final class ViewfinderResultCallback implements ResultPointCallback {
    public final ViewfinderView viewfinderView;

    public ViewfinderResultCallback(ViewfinderView viewfinderView){
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}
