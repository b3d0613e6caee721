/**
 * Stand-in for ShapedImageView (cn.gavinliu.android.lib.shapedimageview): an ImageView that the
 * library draws clipped to a shape. The callers only inflate it and load images into it, so it
 * stays a plain ImageView.
 */
package cn.gavinliu.android.lib.shapedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShapedImageView extends ImageView {

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
