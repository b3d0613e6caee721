/*
 * Centered dialog whose visible parts depend on a style number: 1 shows the image, title and
 * content; 2 adds the button; 3 shows content only. Chained setters store the style, image URL,
 * texts, button color and listeners. initPopupContent then finds the views and runs the four
 * update methods. Each update shows its part only when its text or URL is non-empty and the style
 * allows it, and otherwise hides it with GONE. Closing runs the cancel listener and always
 * dismisses, while tapping the image or the button runs the confirm listener and dismisses only
 * when autoDismiss is on.
 */
package com.valrivel.lib_widget.dialog.bizdialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivel.lib_widget.R;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 通用弹窗：支持样式分别为：（1）图片、标题、内容；（2）图片、标题、内容、按钮；（3）内容；
 */
public class BusinessPopupView extends CenterPopupView implements View.OnClickListener {

    /*标题栏，内容，按钮*/
    public TextView titleView, contentView;

    public Button confirmButton;

    public ImageView closeView,imageView;

    /**
     * The style starts at -1, which matches none of the three styles. Without setStyle, the title,
     * content and button are all hidden, and only a non-empty image is shown.
     */
    public int style = -1;

    /**
     * The style values are compared with ==, so setStyle must receive exactly 1, 2 or 3 to get
     * those arrangements.
     */
    public int styleFirst = 1;

    public int styleSecond = 2;

    public int styleThird = 3;

    /*图片地址，标题和内容文字，按钮文字，按钮样式*/
    public CharSequence imageUrl, titleText, contentText,buttonText,buttonColor;

    /*回调接口*/
    public OnConfirmListener confirmListener;

    public OnCancelListener cancelListener;

    /*分割线*/
    public View dividerView;
    public BusinessPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置自己的布局
     */
    public BusinessPopupView setLayoutId(int layoutId) {
        this.bindLayoutId = layoutId;
        return this;
    }

    /**
     * GradientDrawable.setCornerRadii takes eight values, an x and a y radius for each of the four
     * corners, so filling all eight with rad rounds every corner evenly, in pixels. The color
     * string goes through Color.parseColor, which accepts forms such as "#RRGGBB" and throws
     * IllegalArgumentException for text it cannot parse.
     */
    public static GradientDrawable createCornerDrawable(int rad, CharSequence color){
        float[] radius = new float[8];
        radius[0] = rad;
        radius[1] = rad;
        radius[2] = rad;
        radius[3] = rad;
        radius[4] = rad;
        radius[5] = rad;
        radius[6] = rad;
        radius[7] = rad;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radius);
        gradientDrawable.setColor(Color.parseColor(color.toString()));
        return gradientDrawable;
    }

    public void updateButton(){
        if(!TextUtils.isEmpty(buttonColor)){
            // A radius of 14 pixels rounds each corner. The background is applied whenever a color
            // is set, even when the next check hides the button.
            confirmButton.setBackground(createCornerDrawable(14,buttonColor));
        }

        // The button needs both style 2 and non-empty text. For example, style 1 with the text
        // "OK" still hides it.
        if(!TextUtils.isEmpty(buttonText) && (style == styleSecond)){
            confirmButton.setText(buttonText);
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    public void updateImage(){
        // Any style other than 3, including the default -1, loads the image with Glide when a URL
        // is set.
        if(!TextUtils.isEmpty(imageUrl) && style != styleThird){
            com.bumptech.glide.Glide.with(getContext()).load(imageUrl).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId == 0 ? R.layout.widget_xpopup_single_image : bindLayoutId;
    }

    public void updateContent(){
        // Content is allowed in all three styles, so non-empty text is hidden only when the style
        // is -1 or another unlisted value.
        boolean isShowContent = style == styleFirst ||  style == styleSecond || style == styleThird;
        if(!TextUtils.isEmpty(contentText) && isShowContent){
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    public void updateTitle(){
        boolean isShowTitle = style == styleFirst ||  style == styleSecond;
        if(!TextUtils.isEmpty(titleText) && isShowTitle){
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
            // The divider belongs to the title, so it disappears whenever the title does.
            dividerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void initPopupContent() {
        super.initPopupContent();
        imageView = findViewById(R.id.iv_image);
        closeView = findViewById(R.id.iv_cancel);
        confirmButton = findViewById(R.id.btn_popup);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        dividerView = findViewById(R.id.line_view);

        imageView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Each update reads only fields and its own views, so the order of these four calls does
        // not change the result.
        updateImage();
        updateButton();
        updateTitle();
        updateContent();
    }

    public BusinessPopupView setButtonColor(CharSequence color){
        this.buttonColor = color;
        return this;
    }

    public BusinessPopupView setButtonText(CharSequence text){
        this.buttonText = text;
        return this;
    }

    public BusinessPopupView setImage(CharSequence url){
        this.imageUrl = url;
        return this;
    }

    /**
     * The argument order is cancel then confirm, the reverse of ConfirmPopupView.setListeners.
     */
    public BusinessPopupView setListeners(OnCancelListener onCancelListener, OnConfirmListener onConfirmListener){
        this.cancelListener = onCancelListener;
        this.confirmListener = onConfirmListener;
        return this;
    }

    public BusinessPopupView setStyle(int style){
        this.style = style;
        return this;
    }

    public BusinessPopupView setContentText(CharSequence text){
        this.contentText = text;
        return this;
    }

    public BusinessPopupView setTitleText(CharSequence text){
        this.titleText = text;
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v == closeView) {
            if(cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == imageView) {
            if(confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        } else if(v == confirmButton){
            if(confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
