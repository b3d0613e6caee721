/*
 * Image view that keeps a fixed width-to-height ratio: it takes its width from the parent's
 * measure spec and computes its height from the two ratio fields in onMeasure.
 */
package com.valrivel.lib_component.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    /**
     * Only the quotient of these two parts matters, so 16 and 9 behave the same as 32 and 18.
     */
    public float ratioWidth;
    public float ratioHeight;

    public RatioImageView(@NonNull Context context, int width, int height) {
        super(context);
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int width, int height) {
        super(context, attrs);
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    public RatioImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int width, int height) {
        super(context, attrs, defStyleAttr);
        this.ratioWidth = width;
        this.ratioHeight = height;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Float math, then truncation: a 300px width at 16:9 gives 168.75, so the height is 168px.
        // The incoming height spec is ignored, and both dimensions are forced to EXACTLY.
        int height = (int) (width * ratioHeight / ratioWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
