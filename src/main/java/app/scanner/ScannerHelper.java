/*
 * Wraps the HMS Scan Kit to render QR code bitmaps and to start the scanner screens.
 * buildDefaultQrBitmap fixes a margin of 1, black on white, the QR code format and a 700 by 700
 * size, then delegates to buildQrBitmap. buildQrBitmap packs the margin and colors into an
 * HmsBuildBitmapOption and passes everything to ScanUtil.buildBitmap. The three launch methods
 * only forward the caller's Activity and result callback to each scanner activity's companion
 * start method, and the shared INSTANCE is their common entry point.
 */
package app.scanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.valrivel.lib_scanner.ui.ScannerDefaultActivity;
import com.valrivel.lib_scanner.ui.ScannerForPadActivity;
import com.valrivel.lib_scanner.ui.ScannerInputBoxActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import scan.ScanBoxCallback;
import scan.ScanResult;

public final class ScannerHelper {
  public @NotNull
  static final ScannerHelper INSTANCE = new ScannerHelper();

  /**
   * 生成二维码的方法
   *
   * @param content         生成二维码的内容
   * @param margin          二维码外边框的空白区域
   * @param color           二维码的前景色
   * @param backgroundColor 二维码的背景色
   * @param type            二维码格式的选择
   * @param width           生成的二维码的宽度
   * @param height          生成的二维码的高度
   * @return 生成的二维码图像数据
   */
  public @NotNull
  Bitmap buildQrBitmap(@Nullable String content, int margin, int color, int backgroundColor,
                       int type, int width, int height) throws WriterException {
    Bitmap bitmap = null;

    HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
            .setBitmapMargin(margin) // 设置二维码外边框的空白区域
            .setBitmapColor(color) //设置二维码的前景色
            .setBitmapBackgroundColor(backgroundColor) // 设置二维码的背景色
            .create();

    // Content, including null, is passed through unchanged. Any WriterException from
    // ScanUtil.buildBitmap reaches the caller, which is why both build methods declare it.
    bitmap = ScanUtil.buildBitmap(content, type, width, height, options);
    return bitmap;
  }

  public @NotNull
  Bitmap buildDefaultQrBitmap(@Nullable String content) throws WriterException {
    int margin = 1;
    // 设置颜色
    int color = Color.BLACK;
    int bkColor = Color.WHITE;
    // The QR code format is passed as the type argument.
    int format = HmsScan.QRCODE_SCAN_TYPE;
    // 设置尺寸
    int width = 700;
    int height = 700;

    return buildQrBitmap(content,margin,color,bkColor,format,width,height);
  }

  public void launchDefaultScanner(@NotNull Activity context, @NotNull ScanResult scanResult) {
    ScannerDefaultActivity.Companion.start(context, scanResult);
  }

  public void launchPadScanner(@NotNull Activity context, @NotNull ScanResult scanResult) {
    ScannerForPadActivity.Companion.start(context,scanResult);
  }

  /**
   * shouldDirectToPad is not interpreted here; it goes straight to the input-box activity along
   * with the callback that receives the typed or scanned result.
   */
  public void launchInputBoxScanner(@NotNull Activity context, boolean shouldDirectToPad, @NotNull ScanBoxCallback scanBoxCallback) {
    ScannerInputBoxActivity.companion.start(context,shouldDirectToPad, scanBoxCallback);
  }
}
