/*
 * Binds the six views of the WeChat account dialog layout to final fields: a close icon, a QR code
 * image, a top icon and three text views under a LinearLayout root. Both inflate overloads inflate
 * the layout detached, add it to the parent only on request, and then hand it to bind. bind is
 * also the entry point for views inflated elsewhere. It searches the ids in a fixed order and
 * stops at the first absent one, so an instance exists only when all six views were found.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ActivityWechatAccountDialogBinding implements ViewBinding {

    /**
     * The same view that the constructor receives as rootView and that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView qrcodeImage;
    @NonNull
    public final AppCompatImageView wechatTopIcon;
    @NonNull
    public final TextView copyWechatText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView wechatAccountText;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public ActivityWechatAccountDialogBinding(@NonNull LinearLayout rootView,
                                              @NonNull ImageView closeIcon,
                                              @NonNull ImageView qrcodeImage,
                                              @NonNull AppCompatImageView wechatTopIcon,
                                              @NonNull TextView copyWechatText,
                                              @NonNull TextView tipText,
                                              @NonNull TextView wechatAccountText) {
        this.rootLayout = rootView;
        this.closeIcon = closeIcon;
        this.qrcodeImage = qrcodeImage;
        this.wechatTopIcon = wechatTopIcon;
        this.copyWechatText = copyWechatText;
        this.tipText = tipText;
        this.wechatAccountText = wechatAccountText;
    }

    @NonNull
    public static ActivityWechatAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout params declared on the layout's root element are not applied
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWechatAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand with addView rather than by the inflater. A true
        // attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wechat_account_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWechatAccountDialogBinding bind(@NonNull View rootView) {
        // Lookups run close icon, QR code, top icon, copy text, tip text, then account text. id
        // always names the view currently sought, so a failure on tvTip reports tvTip even though
        // the three views before it were found.
        int id = R.id.ivClose;
        ImageView closeIcon = rootView.findViewById(id);
        if (closeIcon != null) {
            id = R.id.ivQrcode;
            ImageView qrcodeImage = rootView.findViewById(id);
            if (qrcodeImage != null) {
                id = R.id.ivWechatoaTop;
                AppCompatImageView wechatTopIcon = rootView.findViewById(id);
                if (wechatTopIcon != null) {
                    id = R.id.tvCopyWechat;
                    TextView copyWechatText = rootView.findViewById(id);
                    if (copyWechatText != null) {
                        id = R.id.tvTip;
                        TextView tipText = rootView.findViewById(id);
                        if (tipText != null) {
                            id = R.id.tvWechatAccount;
                            TextView wechatAccountText = rootView.findViewById(id);
                            if (wechatAccountText != null) {
                                // Reached only when all six lookups returned a view. The root
                                // itself must be a LinearLayout for the cast to succeed.
                                return new ActivityWechatAccountDialogBinding((LinearLayout) rootView, closeIcon,
                                        qrcodeImage, wechatTopIcon, copyWechatText, tipText,
                                        wechatAccountText);
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the last id tried, which is the first
        // missing view, and throws NullPointerException with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
