/*
 * Builds avatar images and converts them: round text avatars drawn on a canvas, and Base64
 * data-URI strings to and from Bitmaps. createAvatar passes DEFAULT_SIZE to createAvatarBitmap,
 * which takes its label from getAvatarText, and that uses containsChinese and isChineseChar to
 * decide which end of the name to keep.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;
import android.util.TypedValue;

import com.renlavik.lib_base.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p>头像Bitmap相关工具类</p>
 */
public class AvatarBitmapUtils {

  public static final int DEFAULT_SIZE = 80;

  public static Bitmap decodeBase64Image(String base64Img) {
    // Only the first occurrence of this exact header is removed before decoding.
    String replaceData = base64Img.replaceFirst("data:image/jpeg;base64,", "");
    byte[] decode = Base64.decode(replaceData.trim(), Base64.DEFAULT);
    return BitmapFactory.decodeByteArray(decode, 0, decode.length);
  }

  public static String encodeBase64Image(Bitmap bitmap) {
    String encodedImage = "";
    ByteArrayOutputStream baos = null;
    if (bitmap != null) {
      try {
        baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        baos.flush();
        baos.close();
        byte[] bitmapBytes = baos.toByteArray();
        encodedImage = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        if (baos != null) {
          try {
            baos.flush();
            baos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    // The header that decodeBase64Image strips is prepended, so the two round-trip; a null bitmap
    // gives the header with an empty payload.
    return "data:image/jpeg;base64," + encodedImage;
  }

  /**
   * 头像上显示的字
   *
   * @param displayName 名字
   * @return 头像上显示的字
   */
  public static String getAvatarText(String displayName) {
    // A name containing a Chinese character keeps its last two characters, so "北京市" becomes "京市";
    // any other name keeps its first two, so "Alice" becomes "Al". Names of two characters or
    // fewer come back unchanged.
    if (containsChinese(displayName)) {
      if (displayName.length() > 2) {
        displayName = displayName.substring(displayName.length() - 2, displayName.length());
      }
    } else {
      if (displayName.length() > 2) {
        displayName = displayName.substring(0, 2);
      }
    }
    return displayName;
  }

  /**
   * 创建一个默认大小的文字头像
   *
   * @param displayName 名字
   * @return 默认大小的文字头像
   */
  public static Bitmap createAvatar(Context context, String displayName) {
    return createAvatarBitmap(context, displayName, DEFAULT_SIZE);
  }

  public static Bitmap createAvatarBitmap(Context context, String displayName, int size) {
    // With the default size 80, center is 40, so the circle of radius 40 touches all four bitmap
    // edges.
    int center = size / 2;
    Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setDither(true);
    Canvas canvas = new Canvas(circle);
    canvas.drawColor(Color.TRANSPARENT);
    paint.setColor(context.getResources().getColor(R.color.color_link));
    paint.setStyle(Paint.Style.FILL);
    canvas.drawCircle(center, center, center, paint);
    paint.setColor(Color.WHITE);
    // center / 5 uses integer division, so size 80 gives 8 sp, then converted to pixels for the
    // screen density.
    int textSize = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_SP, center / 5,
            context.getResources().getDisplayMetrics());
    paint.setTextSize(textSize);
    Rect rect = new Rect();
    String avatarText = getAvatarText(displayName);
    paint.getTextBounds(avatarText, 0, avatarText.length(), rect);
    // x moves left by half the measured text width and the baseline down by half its height,
    // centring the glyph box on the circle.
    canvas
        .drawText(avatarText, center - rect.width() / 2, center + rect.height() / 2, paint);
    return circle;
  }

  /**
   * 判断字符串是否包含汉字
   *
   * @param text text
   * @return boolean
   */
  public static boolean containsChinese(String text) {
    if (text == null) {
      return false;
    }
    char[] ch = text.toCharArray();
    for (char c : ch) {
      if (isChineseChar(c)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isChineseChar(char c) {
    // Only the range 0x4E00 to 0x9FA5 (CJK Unified Ideographs) counts; other CJK blocks and
    // full-width punctuation do not.
    return c >= 0x4E00 && c <= 0x9FA5;
  }
}
