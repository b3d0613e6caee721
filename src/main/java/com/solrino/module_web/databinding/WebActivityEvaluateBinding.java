/*
 * Binds the web_activity_evaluate layout, a ConstraintLayout root holding one button, to typed
 * fields. inflate creates the tree, attaches it to a parent if asked, and passes it to bind. bind
 * finds the button or throws, naming its id.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;

public final class WebActivityEvaluateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button webButton;

    public WebActivityEvaluateBinding(@NonNull ConstraintLayout rootView, @NonNull Button webButton) {
        this.rootView = rootView;
        this.webButton = webButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params here, and the manual addView below requires it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.web_activity_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityEvaluateBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId:
        {
            id = R.id.web_button;
            Button webButton = rootView.findViewById(id);
            if (webButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
            return new WebActivityEvaluateBinding((ConstraintLayout) rootView, webButton);
        }
        // Reached only when the web_button lookup returned null. The message shows that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
