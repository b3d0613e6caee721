package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Image step for the header pictures of the VIP and WeChat dialogs. The first argument is a
 * constant of the original build; it is kept as passed and not decoded or looked at.
 */
public final class ConstantLookup {

    /**
     * Returns a copy of bitmap whose top corners are rounded with the given radius in pixels, to
     * sit in the rounded top of a dialog card. A null bitmap is returned as is.
     */
    public static Bitmap transform(int key, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float r = Math.min(radius, Math.min(width, height) / 2f);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawPath(path, paint);
        return output;
    }
}
