/*
 * Binds the book list item layout: a background image, a top icon, a ShapedImageView and a text
 * view inside a ConstraintLayout root. The inflate overloads share one path that inflates the
 * layout without attaching, attaches it by hand on request, and calls bind. bind looks up the four
 * ids in sequence and returns a binding only when each one resolves. Otherwise it throws with the
 * resource name of the first id that was not found.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.valrivel.lib_component.R;

public final class ComponentBookItemListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView topIcon;
    /**
     * The view with id imageView must be a ShapedImageView, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final ShapedImageView image;
    @NonNull
    public final TextView contentText;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public ComponentBookItemListBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView backgroundImage,
                                        @NonNull ImageView topIcon,
                                        @NonNull ShapedImageView image,
                                        @NonNull TextView contentText) {
        this.rootLayout = rootView;
        this.backgroundImage = backgroundImage;
        this.topIcon = topIcon;
        this.image = image;
        this.contentText = contentText;
    }

    @NonNull
    public static ComponentBookItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the item is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentBookItemListBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding the view is left to the check below.
        View root = inflater.inflate(R.layout.component_book_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentBookItemListBinding bind(@NonNull View rootView) {
        // Lookups run background, igvTopIcon, imageView, then tvText. For example, if only tvText
        // is missing, the first three succeed and the exception names tvText.
        int id = R.id.background;
        ImageView backgroundImage = rootView.findViewById(id);
        if (backgroundImage != null) {
            id = R.id.igvTopIcon;
            ImageView topIcon = rootView.findViewById(id);
            if (topIcon != null) {
                id = R.id.imageView;
                ShapedImageView image = rootView.findViewById(id);
                if (image != null) {
                    id = R.id.tvText;
                    TextView contentText = rootView.findViewById(id);
                    if (contentText != null) {
                        // The root must be a ConstraintLayout for this cast to hold.
                        return new ComponentBookItemListBinding((ConstraintLayout) rootView,
                                backgroundImage, topIcon, image, contentText);
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
