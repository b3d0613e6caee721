/*
 * Binds the team-selection dialog layout: a ConstraintLayout root with a confirm button, a close
 * icon, two RecyclerViews and a title. inflate builds the view tree and passes it to bind. bind
 * resolves each child by ID in a fixed order and either returns a binding holding all five or
 * throws, naming the first one it could not find.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainStageTeamSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView gradeList;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final TextView title;

  public MainStageTeamSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView closeIcon, @NonNull RecyclerView gradeList,
      @NonNull RecyclerView teamList, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.gradeList = gradeList;
    this.teamList = teamList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStageTeamSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, so the caller must
    // set layout params if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStageTeamSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_stage_team_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStageTeamSelectDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    // id is reassigned before each lookup, so at a break it still holds the ID that failed. For
    // example, if btnConfirm is found but ivClose is not, the error names ivClose and the later
    // lookups never run.
    missingId: {
      id = R.id.btnConfirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rvGradeContent;
      RecyclerView gradeList = rootView.findViewById(id);
      if (gradeList == null) {
        break missingId;
      }

      id = R.id.rvTeamContent;
      RecyclerView teamList = rootView.findViewById(id);
      if (teamList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MainStageTeamSelectDialogBinding((ConstraintLayout) rootView, confirmButton,
          closeIcon, gradeList, teamList, title);
    }
    // getResourceName turns the int ID into its readable package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
