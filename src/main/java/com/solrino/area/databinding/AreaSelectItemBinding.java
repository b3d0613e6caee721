/*
 * View binding for one area row. It inflates or wraps the row layout, finds the area-name text
 * view by id and keeps both in final fields. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the missing id when the text view is absent.
 */
package com.solrino.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.area.R;

/**
 * Use the static factory methods to create, inflate and bind a binding.
 */
public final class AreaSelectItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvAreaName;

    public AreaSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAreaName
    ) {
        this.rootView = rootView;
        this.tvAreaName = tvAreaName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AreaSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AreaSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards only on request, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.area_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AreaSelectItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup skip the constructor and fall through to the
        // shared error path, with id still holding the id that was not found.
        missingId: {
            id = R.id.tv_area_name;
            TextView tvAreaName = rootView.findViewById(id);
            if (tvAreaName == null) {
                break missingId;
            }

            // rootView is cast, so it must be the RelativeLayout at the root of this row layout.
            return new AreaSelectItemBinding((RelativeLayout) rootView, tvAreaName
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
