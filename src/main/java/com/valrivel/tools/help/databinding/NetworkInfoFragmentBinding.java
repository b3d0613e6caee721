/*
 * Typed wrapper for the network_info_fragment layout, whose root is a FrameLayout with no child
 * views bound. inflate builds the tree and passes it to bind, which rejects null and casts the
 * root.
 */
package com.valrivel.tools.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.tools.help.R;

public final class NetworkInfoFragmentBinding implements ViewBinding {
	@NonNull
	public final FrameLayout root;

	public NetworkInfoFragmentBinding(@NonNull FrameLayout root) {
		this.root = root;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static NetworkInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NetworkInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
													 @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated unattached, then added to parent only when attachToParent is true.
		View root = inflater.inflate(R.layout.network_info_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NetworkInfoFragmentBinding bind(@NonNull View rootView) {
		// Explicit guard, because a null would pass the cast and be stored as root instead of
		// failing.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new NetworkInfoFragmentBinding((FrameLayout) rootView);
	}
}
