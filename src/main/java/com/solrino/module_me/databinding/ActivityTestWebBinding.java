/*
 * Typed view binding for a LinearLayout screen with six buttons and one text field. inflate builds
 * R.layout.activity_test_web and passes the root to bind. bind looks up each child by id and
 * constructs the binding only when all seven are found; otherwise it throws a NullPointerException
 * that names the first missing id. The constructor only stores the references, so code that calls
 * it directly must pass views taken from the same root.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_me.R;

public final class ActivityTestWebBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button btnFullWindow;

    @NonNull
    public final Button btnGo;

    @NonNull
    public final Button btnH5Window;

    @NonNull
    public final Button btnTestComponent;

    @NonNull
    public final Button btnTestHelp;

    @NonNull
    public final Button btnTestSkin;

    @NonNull
    public final EditText etText;

    public ActivityTestWebBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull Button btnFullWindow, @NonNull Button btnGo, @NonNull Button btnH5Window,
                                   @NonNull Button btnTestComponent, @NonNull Button btnTestHelp,
                                   @NonNull Button btnTestSkin, @NonNull EditText etText) {
        this.rootLayout = rootLayout;
        this.btnFullWindow = btnFullWindow;
        this.btnGo = btnGo;
        this.btnH5Window = btnH5Window;
        this.btnTestComponent = btnTestComponent;
        this.btnTestHelp = btnTestHelp;
        this.btnTestSkin = btnTestSkin;
        this.etText = etText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTestWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root's layout params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTestWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than the parent; attaching is
        // then done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_test_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTestWebBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup skip the constructor, with id still holding the
        // resource that was not found, for the message built below.
        missingId: {
            id = R.id.btnFullWindow;
            Button btnFullWindow = rootView.findViewById(id);
            if (btnFullWindow == null) {
                break missingId;
            }

            id = R.id.btnGo;
            Button btnGo = rootView.findViewById(id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.btnH5Window;
            Button btnH5Window = rootView.findViewById(id);
            if (btnH5Window == null) {
                break missingId;
            }

            id = R.id.btnTestComponent;
            Button btnTestComponent = rootView.findViewById(id);
            if (btnTestComponent == null) {
                break missingId;
            }

            id = R.id.btnTestHelp;
            Button btnTestHelp = rootView.findViewById(id);
            if (btnTestHelp == null) {
                break missingId;
            }

            id = R.id.btnTestSkin;
            Button btnTestSkin = rootView.findViewById(id);
            if (btnTestSkin == null) {
                break missingId;
            }

            id = R.id.etText;
            EditText etText = rootView.findViewById(id);
            if (etText == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityTestWebBinding((LinearLayout) rootView, btnFullWindow, btnGo,
                    btnH5Window, btnTestComponent, btnTestHelp, btnTestSkin, etText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, which makes the
        // exception readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
