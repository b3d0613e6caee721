/*
 * Wraps the views of the help_fragment_network_info layout in typed fields, so callers don't need
 * repeated lookups. The inflate methods build the view tree and hand it to bind, or bind can be
 * given an existing tree. bind looks up the three required children in order. If one is missing,
 * it throws a NullPointerException that names the first missing view.
 */
package com.valrivel.tools.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.tools.help.R;

public final class HelpFragmentNetworkInfoBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout root;

	@NonNull
	public final View helpMoreTitle;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final TextView tvContent;

	public HelpFragmentNetworkInfoBinding(@NonNull RelativeLayout root,
													   @NonNull View helpMoreTitle, @NonNull ScrollView scrollView,
													   @NonNull TextView tvContent) {
		this.root = root;
		this.helpMoreTitle = helpMoreTitle;
		this.scrollView = scrollView;
		this.tvContent = tvContent;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static HelpFragmentNetworkInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HelpFragmentNetworkInfoBinding inflate(@NonNull LayoutInflater inflater,
														 @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates with attachToRoot false, so the layout params still come from parent. The view
		// is then added by hand only when attachToParent asks for it.
		View root = inflater.inflate(R.layout.help_fragment_network_info, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HelpFragmentNetworkInfoBinding bind(@NonNull View view) {
		// Set just before each lookup, so after a break it still holds the id of the exact view
		// that was not found.
		int id;
		missingId: {
			id = R.id.help_more_title;
			View helpMoreTitle = view.findViewById(id);
			if (helpMoreTitle == null) {
				break missingId;
			}

			id = R.id.scrollView;
			ScrollView scrollView = view.findViewById(id);
			if (scrollView == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = view.findViewById(id);
			if (tvContent == null) {
				break missingId;
			}

			// The passed view is cast as the root, so a tree whose root is not a RelativeLayout
			// fails here with a ClassCastException.
			return new HelpFragmentNetworkInfoBinding((RelativeLayout) view, helpMoreTitle, scrollView,
					tvContent);
		}
		// Reached only by breaking out of the labeled block. The message carries the full resource
		// name, such as package:id/tv_content.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
