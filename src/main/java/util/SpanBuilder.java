package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持链式调用的SpannableStringBuilder
 */

public final class SpanBuilder {

    /**
     * With EXCLUSIVE_EXCLUSIVE, text later inserted right at a span's start or end is not covered
     * by that span.
     */
    public static final int SPAN_FLAGS = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    public final String tag = SpanBuilder.class.getSimpleName(); // TAG
    public Context context; // App级别context
    /**
     * Used by every setSpan call made after it is set. Changing it through setFlags does not alter
     * spans already added.
     */
    public int flags = SPAN_FLAGS; // Span的Flag
    public SpannableStringBuilder builder = new SpannableStringBuilder(); // 原生的SpannableStringBuilder

    public SpanBuilder() {
        // Needs AppHolder to already hold the application; the application context is used so no
        // Activity is kept alive by a builder.
        context = AppHolder.getApp().getApplicationContext();
    }

    /**
     * 使用原生SpannableStringBuilder创建一个SpanBuilder
     *
     * @return SpanBuilder
     */
    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    /**
     * 获取SpannableStringBuilder
     *
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder getBuilder() {
        return builder == null ? null : builder;
    }

    /**
     * Append CharSequence
     *
     * @param text CharSequence
     * @return SpanBuilder
     */
    public SpanBuilder append(CharSequence text) {
        // The match-based methods search only the text present when they are called, so append all
        // text before adding spans by match.
        builder.append(text);
        return this;
    }

    /**
     * 显示Image
     *
     * @param resId DrawableRes
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param start 开始下标
     * @param end 结束下标
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageResAt(@DrawableRes int resId, int verticalAlignment, int start, int end) {
        // start and end index into the text appended so far; the image is drawn in place of the
        // characters in that range.
        ImageSpan imageSpan = new ImageSpan(context, resId, verticalAlignment);
        builder.setSpan(imageSpan, start, end, flags);
        return this;
    }

    /**
     * 显示Image
     *
     * @param resId DrawableRes
     * @param start 开始下标
     * @param end 结束下标
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageResDefaultAt(@DrawableRes int resId, int start, int end) {
        // The default variants all use ALIGN_BOTTOM.
        return imageResAt(resId, ImageSpan.ALIGN_BOTTOM, start, end);
    }

    /**
     * 显示Image
     *
     * @param bitmap Bitmap
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder bitmapAt(Bitmap bitmap, int start, int end) {
        return bitmapRangeAt(bitmap, ImageSpan.ALIGN_BOTTOM, start, end);
    }

    /**
     * 显示Image区间
     *
     * @param bitmap Bitmap
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder bitmapRangeAt(Bitmap bitmap, int verticalAlignment, int start, int end) {
        ImageSpan imageSpan = new ImageSpan(context, bitmap, verticalAlignment);
        builder.setSpan(imageSpan, start, end, flags);
        return this;
    }

    /**
     * 显示Image
     *
     * @param drawable Drawable
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder drawableAt(Drawable drawable, int start, int end) {
        return drawableRangeAt(drawable, ImageSpan.ALIGN_BOTTOM, start, end);
    }

    /**
     * 显示Image
     *
     * @param drawable Drawable
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder drawableRangeAt(Drawable drawable, int verticalAlignment, int start, int end) {
        ImageSpan imageSpan = new ImageSpan(drawable, verticalAlignment);
        builder.setSpan(imageSpan, start, end, flags);
        return this;
    }

    /**
     * 显示Image
     *
     * @param uri 图片Uri
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder uriAt(Uri uri, int start, int end) {
        return uriRangeAt(uri, ImageSpan.ALIGN_BOTTOM, start, end);
    }

    /**
     * 显示Image
     *
     * @param uri 图片Uri
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder uriRangeAt(Uri uri, int verticalAlignment, int start, int end) {
        ImageSpan imageSpan = new ImageSpan(context, uri, verticalAlignment);
        builder.setSpan(imageSpan, start, end, flags);
        return this;
    }

    /**
     * 显示Image
     *
     * @param imageSpan ImageSpan
     * @param start 开始位置
     * @param end 结束位置
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageSpanAt(ImageSpan imageSpan, int start, int end) {
        builder.setSpan(imageSpan, start, end, flags);
        return this;
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param resId DrawableRes
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageResAll(@DrawableRes int resId, int verticalAlignment, String text) {
        // Each match gets its own new ImageSpan built from the same resource; when nothing
        // matches, nothing is changed.
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            imageResAt(resId, verticalAlignment, range[0], range[1]);
        }
        return this;
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param resId DrawableRes
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageResNth(@DrawableRes int resId, int verticalAlignment, String text, int n) {
        List<int[]> ranges = findRanges(text);
        // n is zero-based and counts matches in the order found. An n below 0 or past the last
        // match adds no span and still returns this builder.
        if (n >= 0 && n < ranges.size()) {
            imageResAt(resId, verticalAlignment, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param resId DrawableRes
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageResAllDefault(@DrawableRes int resId, String text) {
        return imageResAll(resId, ImageSpan.ALIGN_BOTTOM, text);
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param resId DrawableRes
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageResNthDefault(@DrawableRes int resId, String text, int n) {
        return imageResNth(resId, ImageSpan.ALIGN_BOTTOM, text, n);
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param bitmap Bitmap
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder bitmapAll(Bitmap bitmap, int verticalAlignment, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            bitmapRangeAt(bitmap, verticalAlignment, range[0], range[1]);
        }
        return this;
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param bitmap Bitmap
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder bitmapNth(Bitmap bitmap, int verticalAlignment, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            bitmapRangeAt(bitmap, verticalAlignment, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param bitmap Bitmap
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder bitmapAllDefault(Bitmap bitmap, String text) {
        return bitmapAll(bitmap, ImageSpan.ALIGN_BOTTOM, text);
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param bitmap Bitmap
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder bitmapNthDefault(Bitmap bitmap, String text, int n) {
        return bitmapNth(bitmap, ImageSpan.ALIGN_BOTTOM, text, n);
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param drawable Drawable
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder drawableAll(Drawable drawable, int verticalAlignment, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            drawableRangeAt(drawable, verticalAlignment, range[0], range[1]);
        }
        return this;
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param drawable Drawable
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder drawableNth(Drawable drawable, int verticalAlignment, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            drawableRangeAt(drawable, verticalAlignment, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param drawable Drawable
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder drawableAllDefault(Drawable drawable, String text) {
        // Same effect as drawableAll with ALIGN_BOTTOM; every match gets a new ImageSpan that
        // shares the one Drawable.
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            drawableRangeAt(drawable, ImageSpan.ALIGN_BOTTOM, range[0], range[1]);
        }
        return this;
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param drawable Drawable
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder drawableNthDefault(Drawable drawable, String text, int n) {
        return drawableNth(drawable, ImageSpan.ALIGN_BOTTOM, text, n);
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param uri 图片Uri
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder uriAll(Uri uri, int verticalAlignment, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            uriRangeAt(uri, verticalAlignment, range[0], range[1]);
        }
        return this;
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param uri 图片Uri
     * @param verticalAlignment ALIGN_TOP（上侧顶端） ALIGN_BASELINE（文字基线） ALIGN_BOTTOM（底侧底端） ALIGN_CENTER（水平中心）
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder uriNth(Uri uri, int verticalAlignment, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            // Builds the ImageSpan directly rather than through uriRangeAt, with the same result
            // for a valid n.
            ImageSpan imageSpan = new ImageSpan(context, uri, verticalAlignment);
            builder.setSpan(imageSpan, ranges.get(n)[0], ranges.get(n)[1], flags);
        }
        return this;
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param uri 图片Uri
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder uriAllDefault(Uri uri, String text) {
        return uriAll(uri, ImageSpan.ALIGN_BOTTOM, text);
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param uri 图片Uri
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder uriNthDefault(Uri uri, String text, int n) {
        return uriNth(uri, ImageSpan.ALIGN_BOTTOM, text, n);
    }

    /**
     * 显示所有text匹配的Image
     *
     * @param imageSpan ImageSpan
     * @param text 匹配的text
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageSpanAll(ImageSpan imageSpan, String text) {
        List<int[]> ranges = findRanges(text);
        for (int i = 0; i < ranges.size(); i++) {
            ImageSpan span = i == 0 ? imageSpan
                    : new ImageSpan(imageSpan.getDrawable(), imageSpan.getSource(), imageSpan.getVerticalAlignment());
            imageSpanAt(span, ranges.get(i)[0], ranges.get(i)[1]);
        }
        return this;
    }

    /**
     * 显示第n个匹配的Image
     *
     * @param imageSpan ImageSpan
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpannableStringBuilder对象
     */
    public SpanBuilder imageSpanNth(ImageSpan imageSpan, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            imageSpanAt(imageSpan, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 设置Span flags
     *
     * @param flags flags
     * @return SpanBuilder
     */
    public SpanBuilder setFlags(int flags) {
        // Affects only spans added after this call, so call it before the span methods it should
        // apply to.
        this.flags = flags;
        return this;
    }

    /**
     * 替换的文本颜色
     *
     * @param color 颜色
     * @return SpanBuilder
     */
    public SpanBuilder foregroundColorAt(@ColorInt int color, int start, int end) {
        // Spans added later over the same range are stacked with earlier ones; earlier spans are
        // not removed.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        builder.setSpan(foregroundColorSpan, start, end, flags);
        return this;
    }

    /**
     * 替换text的颜色
     *
     * @param text 匹配的text
     * @return SpanBuilder
     */
    public SpanBuilder foregroundColorAll(@ColorInt int color, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            foregroundColorAt(color, range[0], range[1]);
        }
        return this;
    }

    /**
     * 替换text的颜色
     *
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpanBuilder
     */
    public SpanBuilder foregroundColorNth(@ColorInt int color, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            foregroundColorAt(color, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 替换的文本背景颜色
     *
     * @param color 颜色
     * @return SpanBuilder
     */
    public SpanBuilder backgroundColorAt(@ColorInt int color, int start, int end) {
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(color);
        builder.setSpan(backgroundColorSpan, start, end, flags);
        return this;
    }

    /**
     * 替换text的背景颜色
     *
     * @param text 匹配的text
     * @return SpanBuilder
     */
    public SpanBuilder backgroundColorAll(@ColorInt int color, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            backgroundColorAt(color, range[0], range[1]);
        }
        return this;
    }

    /**
     * 替换第n个匹配的text的背景颜色
     *
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpanBuilder
     */
    public SpanBuilder backgroundColorNth(@ColorInt int color, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            backgroundColorAt(color, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 绘制删除线
     *
     * @return SpanBuilder
     */
    public SpanBuilder strikethroughAt(int start, int end) {
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        builder.setSpan(strikethroughSpan, start, end, flags);
        return this;
    }

    /**
     * 替换text绘制删除线
     *
     * @param text 匹配的text
     * @return SpanBuilder
     */
    public SpanBuilder strikethroughAll(String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            strikethroughAt(range[0], range[1]);
        }
        return this;
    }

    /**
     * 替换第n个匹配的text至和使用strikethroughSpan
     *
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpanBuilder
     */
    public SpanBuilder strikethroughNth(String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            strikethroughAt(ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 替换的文本字体（粗体、斜体、加粗）
     *
     * @param style 字体风格
     * @return SpanBuilder
     */
    public SpanBuilder styleAt(int style, int start, int end) {
        // style takes Typeface style constants such as Typeface.BOLD or Typeface.ITALIC.
        StyleSpan styleSpan = new StyleSpan(style);
        builder.setSpan(styleSpan, start, end, flags);
        return this;
    }

    /**
     * 替换text的字体（粗体、斜体、加粗）
     *
     * @param text 匹配的text
     * @return SpanBuilder
     */
    public SpanBuilder styleAll(int style, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            styleAt(style, range[0], range[1]);
        }
        return this;
    }

    /**
     * 替换第n个匹配的text至和使用styleSpan
     *
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpanBuilder
     */
    public SpanBuilder styleNth(int style, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            styleAt(style, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 对文本实现超链接
     *
     * @param url 网址
     * @return SpanBuilder
     */
    public SpanBuilder urlAt(@Nullable String url, int start, int end) {
        // Clicks on this span only work once applyTo has installed LinkMovementMethod on the
        // TextView.
        URLSpan urlSpan = new URLSpan(url);
        builder.setSpan(urlSpan, start, end, flags);
        return this;
    }

    /**
     * 对text实现超链接
     *
     * @param url 网址
     * @param text 匹配的text
     * @return SpanBuilder
     */
    public SpanBuilder urlAll(@Nullable String url, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            urlAt(url, range[0], range[1]);
        }
        return this;
    }

    /**
     * 替换第n个匹配的text至和使用urlSpan
     *
     * @param url 网址
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpanBuilder
     */
    public SpanBuilder urlNth(@Nullable String url, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            urlAt(url, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 对文本实现可点击超链接
     *
     * @param start 开始位置
     * @param end 结束位置
     * @param color 显示文字颜色
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickableAt(int start, int end, @ColorInt int color,SpanClickListener spanClickListener){
        // Always underlined, and the text is drawn in color. The listener receives -1 because no
        // match index applies.
        return clickableSpanAt(start,end,true,color,spanClickListener);
    }

    /**
     * 对文本实现可点击超链接
     *
     * @param start 开始位置
     * @param end 结束位置
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickableUnderlineAt(int start, int end, SpanClickListener spanClickListener){
        // Underlined, but the text keeps the link color set by the base ClickableSpan instead of a
        // custom one.
        return clickablePlainAt(start,end,true,spanClickListener);
    }

    /**
     * 对文本实现可点击超链接
     *
     * @param start 开始位置
     * @param end 结束位置
     * @param underLine 下划线
     * @param color 显示文字颜色
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickableSpanAt(int start, int end, boolean underLine, @ColorInt int color,SpanClickListener spanClickListener){
        // A new anonymous span per call, so each range can have its own listener and style.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The base class has already set the link color and an underline; this line
                // overrides only the underline.
                ds.setUnderlineText(underLine);
                // color is applied only when underLine is true. Without an underline the span
                // keeps the default link color and the color argument is ignored.
                if (underLine) {
                    ds.setColor(color);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (spanClickListener != null) {
                    // The At variants have no match index, so -1 tells the listener the click came
                    // from a range set directly by position.
                    spanClickListener.onSpanClick(-1,widget);
                }
            }
        };
        builder.setSpan(clickableSpan, start, end, flags);
        return this;
    }

    /**
     * 对文本实现可点击超链接
     *
     * @param start 开始位置
     * @param end 结束位置
     * @param underLine 下划线
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickablePlainAt(int start, int end, boolean underLine, SpanClickListener spanClickListener){
        // Same as clickableSpanAt, but it never sets a color, so the link color from the base
        // class stays.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(underLine);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (spanClickListener != null) {
                    spanClickListener.onSpanClick(-1,widget);
                }
            }
        };
        builder.setSpan(clickableSpan, start, end, flags);
        return this;
    }

    /**
     * 替换第n个匹配的text至可点击Span
     *
     * @param text 所需替换的文本
     * @param n 第 n 个匹配到的
     * @param color 显示文字颜色
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickableNth(String text, int n, @ColorInt int color, SpanClickListener spanClickListener){
        return clickableSpanNth(text,n,true,color,spanClickListener);
    }

    /**
     * 替换所有的text至clickableSpan
     *
     * @param text 所需替换的文本
     * @param color 显示文字颜色
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickableAll(String text, @ColorInt int color, SpanClickListener spanClickListener){
        return clickableSpanAll(text,true,color,spanClickListener);
    }

    /**
     * 替换第n个匹配的text至可点击Span
     *
     * @param text 所需替换的文本
     * @param n 第 n 个匹配到的
     * @param underLine 下划线
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickableSpanNth(String text, final int n, final boolean underLine, @ColorInt int color, SpanClickListener spanClickListener){
        // Only the n-th match becomes clickable, and the listener receives that same n when it is
        // clicked.
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underLine);
                    if (underLine) {
                        ds.setColor(color);
                    }
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (spanClickListener != null){
                        spanClickListener.onSpanClick(n,widget);
                    }
                }
            };
            builder.setSpan(clickableSpan,ranges.get(n)[0],ranges.get(n)[1],flags);
        }
        return this;
    }

    /**
     * 替换第n个匹配的text至可点击Span
     *
     * @param text 所需替换的文本
     * @param n 第 n 个匹配到的
     * @param underLine 下划线
     * @param spanClickListener ClickableSpan事件
     * @return SpanBuilder
     */
    public SpanBuilder clickablePlainNth(String text, final int n, final boolean underLine, SpanClickListener spanClickListener){
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underLine);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (spanClickListener != null){
                        spanClickListener.onSpanClick(n,widget);
                    }
                }
            };
            builder.setSpan(clickableSpan,ranges.get(n)[0],ranges.get(n)[1],flags);
        }
        return this;
    }

    /**
     * 替换所有匹配text至可点击Span
     *
     * @param text 所需替换的文本
     * @param underLine 下划线
     * @param spanClickListener ClickableSpan事件
     */
    public SpanBuilder clickableSpanAll(String text, final boolean underLine, @ColorInt int color, SpanClickListener spanClickListener){
        List<int[]> ranges = findRanges(text);
        // Each match gets its own span, so one match can be clicked without triggering the others.
        for (int i=0;i<ranges.size();i++) {
            // A final copy of i is taken so each span's click reports its own zero-based match
            // position.
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underLine);
                    if (underLine) {
                        ds.setColor(color);
                    }
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (spanClickListener != null){
                        // index is the zero-based position of this match among all matches. For
                        // example, the second occurrence reports 1.
                        spanClickListener.onSpanClick(index,widget);
                    }
                }
            };
            builder.setSpan(clickableSpan,ranges.get(index)[0],ranges.get(index)[1],flags);
        }
        return this;
    }

    /**
     * 替换所有匹配text至可点击Span
     *
     * @param text 所需替换的文本
     * @param underLine 下划线
     * @param spanClickListener ClickableSpan事件
     */
    public SpanBuilder clickablePlainAll(String text, final boolean underLine, SpanClickListener spanClickListener){
        List<int[]> ranges = findRanges(text);
        for (int i=0;i<ranges.size();i++) {
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underLine);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (spanClickListener != null){
                        spanClickListener.onSpanClick(index,widget);
                    }
                }
            };
            builder.setSpan(clickableSpan,ranges.get(index)[0],ranges.get(index)[1],flags);
        }
        return this;
    }

    /**
     * 改变文本的大小
     *
     * @param size 字体大小
     * @return SpanBuilder
     */
    public SpanBuilder absoluteSizeAt(int size, int start, int end) {
        // The single-argument AbsoluteSizeSpan treats size as pixels, not sp or dp.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(size);
        builder.setSpan(absoluteSizeSpan, start, end, flags);
        return this;
    }

    /**
     * 替换所有text中的文本字体大小
     *
     * @param size 文本大小
     * @param text 匹配的text
     * @return SpanBuilder
     */
    public SpanBuilder absoluteSizeAll(int size, String text) {
        List<int[]> ranges = findRanges(text);
        for (int[] range : ranges) {
            absoluteSizeAt(size, range[0], range[1]);
        }
        return this;
    }

    /**
     * 替换第n个匹配的text中的文本字体大小
     *
     * @param text 匹配的text
     * @param n 第 n 个匹配到的
     * @return SpanBuilder
     */
    public SpanBuilder absoluteSizeNth(int size, String text, int n) {
        List<int[]> ranges = findRanges(text);
        if (n >= 0 && n < ranges.size()) {
            absoluteSizeAt(size, ranges.get(n)[0], ranges.get(n)[1]);
        }
        return this;
    }

    /**
     * 在spanbuiler中查找所有匹配text的位置
     *
     * @return 返回一个区间List
     */
    public List<int[]> findRanges(String text) {
        List<int[]> ranges = new ArrayList<>();

        // Takes a snapshot of the current text; spans and text added afterwards are not searched.
        String charSequence = builder.toString() + "";
        // 空的匹配文本会无限匹配，直接返回
        if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(text)) {
            return ranges;
        }
        // Returns [start, end) pairs in increasing order of start; an empty list means no match or
        // empty input.
        int index = charSequence.indexOf(text);
        while (index != -1) {
            ranges.add(new int[]{index, index + text.length()});
            // Searching resumes one character after the previous start, so overlapping matches are
            // all found. For example, "aa" in "aaa" yields [0,2] and [1,3].
            index = charSequence.indexOf(text, index + 1);
        }
        return ranges;
    }

    /**
     * util.SpanBuilder点击回调接口
     */
    public interface SpanClickListener {

        /**
         *  util.SpanBuilder点击回调
         *
         * @param n 第n个Widget
         * @param widget 点击View
         */
        void onSpanClick(int n, View widget);

    }

    /**
     * 在给定的TextView上应用SpannableStringBuilder，并设置LinkMovementMethod使其可以点击
     *
     * @param view TextView
     */
    public void applyTo(TextView view) {
        // A null view is ignored. The builder itself is passed to setText, so the view shows the
        // spans added up to this call.
        if (view != null) {
            view.setText(builder);
            // 如果用到了URLSpan一定要设置
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
