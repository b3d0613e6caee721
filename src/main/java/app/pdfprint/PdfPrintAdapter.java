/*
 * Prints an existing PDF through Android's print framework by turning its pages into images.
 * onLayout converts the chosen paper size to points, opens the file with PdfRenderer, and renders
 * every page into a bitmap at twice its point size, keeping the list and the page count. onWrite
 * then adds a new page for each requested index, draws the matching bitmap scaled to the page
 * width, and writes the document to the destination. onLayout must run first, since onWrite uses
 * the sizes, bitmaps and count it sets.
 */
package app.pdfprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfPrintAdapter extends PrintDocumentAdapter {

    public PdfDocument pdfDocument;
    public Context context;
    public String filePath;
    public List<Bitmap> bitmaps;//创建Bitmap的列表
    public int pageHeight;
    public int pageWidth;
    public int pageCount = 1;  //pdf页数

    public PdfPrintAdapter(Context context1, String pdfPath) {
        context = context1;
        filePath = pdfPath;
    }

    /**
     * The scale fits the bitmap to the page width and keeps its aspect: a 595-point page with a
     * 1190-pixel bitmap gives 0.5. Without bitmaps the page stays blank.
     */
    private void drawPage(PdfDocument.Page mPage, int i) {
        Canvas page = mPage.getCanvas();
        if (bitmaps != null) {
            Paint p = new Paint();
            Bitmap bm = bitmaps.get(i);
            int bitmapWidth = bm.getWidth();
            int bitmapHeight = bm.getHeight();
            float scale = pageWidth / (float) bitmapWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            page.drawBitmap(bm, matrix, p);
        }
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,PrintAttributes newAttributes,CancellationSignal cancellationSignal,
            LayoutResultCallback callback, Bundle extras) {

        pdfDocument = new PrintedPdfDocument(context, newAttributes);
        //获取 PrintAttributes 的尺寸属性对象
        PrintAttributes.MediaSize pageSize = newAttributes.getMediaSize();
        //宽度、高度
        pageHeight = pageSize.getHeightMils()*72/1000;
        pageSize = newAttributes.getMediaSize();
        // Mils are thousandths of an inch and a point is 1/72 inch, so A4's 8270 by 11690 mils
        // become 595 by 841 points after integer division.
        pageWidth = pageSize.getWidthMils()*72/1000;


        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        try {
            //以只读方式打开PDF文件
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(
                    new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            //用于将PDF内容渲染成位图的PdfRenderer
            PdfRenderer renderer = null;
            PdfRenderer.Page page = null;
            try {
            if (null != fileDescriptor) {
                renderer = new PdfRenderer(fileDescriptor);
            }
            //填充到list--->Bitmap
            this.bitmaps = new ArrayList<Bitmap>();

            // If the file has no pages, pageCount keeps its earlier value (1
            // at first), and layout still reports that many pages.
            if (renderer.getPageCount() > 0) {
                pageCount = renderer.getPageCount();
                for (int i = 0; i < renderer.getPageCount(); i++) {
                    // PdfRenderer allows only one open page at a time, so the previous page is
                    // closed before the next one is opened.
                    if (page != null) {
                        page.close();//关闭当前页面
                    }
                    // Rendering at twice the point size keeps print output sharp: an A4 page
                    // becomes 1190 by 1684 ARGB_8888 pixels, about 8 MB. Every page's bitmap is
                    // held until the next layout.
                    page = renderer.openPage(i);//打开第i页
                    //创建一个ARGB_8888的Bitmap位图，尺寸为page.getWidth()*2，page.getHeight()*2
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2,
                            Bitmap.Config.ARGB_8888);

                    //将PDF页面内容渲染到位图
                    //destClip-指定要呈现的PDF页面区域，如果为null，则呈现整个PDF页
                    //transform--应用于将PDF点映射到位图点的变换矩阵。 可以为null;应该是一个矩阵
                    //renderMode-确定如何为屏幕呈现内容 或 打印,上面MODE_FOR_DISPLAY表示呈现内容以供显示
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                }
            }

            } finally {
            //最终需要close()掉
            if (page != null) {
                page.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
            if (renderer != null) {
                renderer.close();
            }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The bitmaps list may hold only some pages when layout fails partway.
            callback.onLayoutFailed(e.toString());
            return;
        } catch (IOException e) {
            e.printStackTrace();
            callback.onLayoutFailed(e.toString());
            return;
        }

        if (pageCount > 0) {
            PrintDocumentInfo info = new PrintDocumentInfo.Builder("Document.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(pageCount).build();
            callback.onLayoutFinished(info, true);//true，当布局发生变化，说明要打印的内容可能发生变化了
        } else {
            callback.onLayoutFailed("Page count is zero.");
        }
    }


    /**
     * Bounds are zero-based and inclusive, so a range of 0 to 2 covers indices 0, 1 and 2, and
     * PageRange.ALL_PAGES matches every index.
     */
    private boolean isPageInRange(PageRange[] pages, int page) {
        for (int i = 0; i < pages.length; i++) {
            if ((page >= pages[i].getStart()) && (page <= pages[i].getEnd()))
                return true;
        }
        return false;
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        // After an earlier write or cancel has closed and cleared the document, a plain
        // PdfDocument is made here instead of the PrintedPdfDocument from onLayout.
        if (pdfDocument == null) {
            pdfDocument = new PdfDocument();
        }
        // Only indices inside the requested ranges become pages, so the output holds just those
        // pages in order.
        for (int i = 0; i < pageCount; i++) {
            if (isPageInRange(pages, i)) {
                PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(
                        pageWidth, pageHeight, i).create();
                PdfDocument.Page page = pdfDocument.startPage(newPage);
                // On cancel the document is closed and cleared, so a later onWrite starts a new
                // document.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    pdfDocument.close();
                    pdfDocument = null;
                    return;
                }
                drawPage(page, i);
                pdfDocument.finishPage(page);
            }
        }
        try {
            //写入到destination
            pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            // Closing and clearing the document on both success and failure makes the next onWrite
            // start a fresh one.
            pdfDocument.close();
            pdfDocument = null;
        }
        callback.onWriteFinished(pages);
    }


}
