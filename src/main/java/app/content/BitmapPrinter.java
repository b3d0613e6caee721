/*
 * Sends either a PDF file or an image to the Android print framework. Documents go through
 * PdfPrintAdapter with color mode requested. Pictures are loaded by Glide as a bitmap, stacked
 * vertically between two bitmaps decoded from the launcher icon, and printed with PrintHelper
 * scaled to fit the page. printPicture fills the two public bitmap fields before starting the
 * load, and the load callback reads them later, so they are state shared between the call and its
 * callback.
 */
package app.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.print.PrintHelper;

import app.pdfprint.PdfPrintAdapter;
import com.solrino.module_web.R;

/**
 * 打印文档和图片
 */
public class BitmapPrinter {
    /**
     * Set on every printPicture call and read later in the Glide callback as the band above the
     * picture.
     */
    public Bitmap launcherBitmap;
    public Bitmap placeholderBitmap;

    public void printDocument(Context context, String path) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = "document print";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        builder.setColorMode(PrintAttributes.COLOR_MODE_COLOR);
        PrintDocumentAdapter printAdapter = new PdfPrintAdapter(context, path);
        printManager.print(jobName, printAdapter, builder.build());
    }

    /**
     * Printing is asynchronous: this returns once the load has started, and only onResourceReady
     * starts a print job.
     */
    public void printPicture(Context context, String path) {
        // The bands above and below the picture both come from the same launcher icon resource.
        launcherBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        com.bumptech.glide.Glide.with(context).asBitmap().load(path).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                PrintHelper printHelper = new PrintHelper(context);
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                // The loaded picture goes in the middle, so the page width follows the picture's
                // width.
                Bitmap stackedBitmap = stackBitmaps(launcherBitmap, bitmap, placeholderBitmap);
                String jobName = "picture print";
                printHelper.printBitmap(jobName, stackedBitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Draws three bitmaps from top to bottom on one ARGB_8888 canvas whose width is the middle
     * bitmap's width and whose height is the sum of the three drawn heights.
     */
    public Bitmap stackBitmaps(Bitmap topBitmap, Bitmap middleBitmap, Bitmap bottomBitmap) {
        int desiredWidth = middleBitmap.getWidth();
        // If either outer bitmap has a different width, both outer bitmaps are rescaled to the
        // middle width with their aspect ratio kept; the middle bitmap is never scaled.
        if (topBitmap.getWidth() != desiredWidth || bottomBitmap.getWidth() != desiredWidth) {
            // Integer math with the multiplication done first: a 192x192 icon over a picture 1080
            // wide gets a height of 192*1080/192 = 1080.
            int scaledTopHeight = topBitmap.getHeight() * desiredWidth / topBitmap.getWidth();
            int mediumHeight = middleBitmap.getHeight();
            int scaledBottomHeight = bottomBitmap.getHeight() * desiredWidth / bottomBitmap.getWidth();

            Bitmap stackedBitmap = Bitmap.createBitmap(desiredWidth, scaledTopHeight + mediumHeight + scaledBottomHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(stackedBitmap);

            // Scaling happens after the canvas is sized, and it uses the same heights that set the
            // draw offsets below.
            topBitmap = scaleBitmap(topBitmap, desiredWidth, scaledTopHeight);
            bottomBitmap = scaleBitmap(bottomBitmap, desiredWidth, scaledBottomHeight);

            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(middleBitmap, 0, scaledTopHeight, null);
            canvas.drawBitmap(bottomBitmap, 0, scaledTopHeight + mediumHeight, null);

            return stackedBitmap;
        } else {
            // When all widths match, the heights are summed directly and each bitmap is drawn at
            // its own size.
            int width = desiredWidth;
            int height = topBitmap.getHeight() + middleBitmap.getHeight() + bottomBitmap.getHeight();

            Bitmap stackedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(stackedBitmap);

            canvas.drawBitmap(topBitmap, 0, 0, null);
            canvas.drawBitmap(middleBitmap, 0, topBitmap.getHeight(), null);
            canvas.drawBitmap(bottomBitmap, 0, topBitmap.getHeight() + middleBitmap.getHeight(), null);

            return stackedBitmap;
        }
    }

    /**
     * Resizes to exactly width by height using separate X and Y factors, so a 192-wide bitmap
     * scaled to 1080 uses a factor of 5.625; the true flag turns on filtering.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scaleX = (float) width / bitmap.getWidth();
        float scaleY = (float) height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
