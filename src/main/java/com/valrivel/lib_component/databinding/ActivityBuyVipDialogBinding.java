/*
 * Holds typed references to the buy-VIP dialog layout's views: a button, a top image and a close
 * image under a LinearLayout root. Callers reach an instance either through the inflate overloads,
 * which all end in bind, or by calling bind on a view already inflated from this layout. bind
 * looks up each view by id and builds an instance only when all three are found, so every field is
 * non-null once construction succeeds.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ActivityBuyVipDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button btnAddNow;
    @NonNull
    public final AppCompatImageView buyVipTopIcon;
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public ActivityBuyVipDialogBinding(@NonNull LinearLayout rootView,
                                       @NonNull Button btnAddNow,
                                       @NonNull AppCompatImageView buyVipTopIcon,
                                       @NonNull ImageView closeIcon) {
        this.rootLayout = rootView;
        this.btnAddNow = btnAddNow;
        this.buyVipTopIcon = buyVipTopIcon;
        this.closeIcon = closeIcon;
    }

    @NonNull
    public static ActivityBuyVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBuyVipDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so a non-null parent only supplies layout
        // params. The view is added below only when attachToParent is true, and in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_buy_vip_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBuyVipDialogBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so on failure it still names the view that was
        // not found. For example, if ivBuyVipTop is absent the chain stops there, ivClose is never
        // searched, and the message reports ivBuyVipTop.
        int id = R.id.btnAddNow;
        Button btnAddNow = rootView.findViewById(id);
        if (btnAddNow != null) {
            id = R.id.ivBuyVipTop;
            AppCompatImageView buyVipTopIcon = rootView.findViewById(id);
            if (buyVipTopIcon != null) {
                id = R.id.ivClose;
                ImageView closeIcon = rootView.findViewById(id);
                if (closeIcon != null) {
                    // The root is cast to LinearLayout, so a view with another root type fails
                    // with ClassCastException rather than the missing-view error.
                    return new ActivityBuyVipDialogBinding((LinearLayout) rootView, btnAddNow,
                            buyVipTopIcon, closeIcon);
                }
            }
        }
        // getResourceName returns the id in package:type/entry form, which is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
