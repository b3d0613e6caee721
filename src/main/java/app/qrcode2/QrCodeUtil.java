/*
 * Encodes text as a square QR code with ZXing and renders it into an ARGB_8888 bitmap, painting
 * set modules black.
 */
package app.qrcode2;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 生成二维码图的工具类
 */
public final class QrCodeUtil {
	public final static int BLACK = 0xFF000000;
	/**
	 * 使用Google Zxing 包围Android SDK 快速生成二维码图片
	 */
	public static Bitmap createQrCode(String text, int size)
			throws WriterException {
		Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 图像数据转换 ,使用[下面]的转换方式,中文会变成空白

		// 把字符串转换成 图像的工具类
		MultiFormatWriter writer = new MultiFormatWriter();
		// Throws WriterException if the text cannot be encoded; the matrix can be larger than size
		// when the code needs more room, so width and height are read from it below.
		BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hints);

		// 把转换后的图像 保存[压缩 ] 到 数组里
		int width = bitMatrix.getWidth();// 获取图像宽度
		int height = bitMatrix.getHeight();
		// New int arrays start at 0, which in ARGB is fully transparent, so unset modules stay
		// transparent rather than white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (bitMatrix.get(x, y)) {
					// Row-major index: with width 300, the module at x 5, y 2 lands at 605.
					pixels[y * width + x] = BLACK;
				}
			}
		}
		// 把数组中的数据 转到 Bitmap 里
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
