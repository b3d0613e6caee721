/*
 * Demo screen whose three buttons each show the same view through the DialogHelper singleton: a
 * dialog with a button listener, a bottom dialog and a top dialog. The view is inflated once in
 * onCreate and handed to every show call. In the first dialog, a click on button1 is logged and
 * dismisses through the helper, and any other click is only logged, leaving the dialog open.
 */
package com.valrivel.lib_widget.demo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valrivel.lib_widget.R;
import com.valrivel.lib_widget.databinding.ActivityAlertDilaogBinding;

import li.DialogHelper;

import debug.DebugLogger;

import dialog.holder.ButtonClickListener;
import dialog.holder.DialogHolder;

public class AlertDilaogActivity extends AppCompatActivity {

    public Context context;
    public View dialogView;
    public ActivityAlertDilaogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_dilaog);
        context = this;
        // The buttons below are reached through this binding, so it must be assigned before any
        // listener is attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_dilaog);

        // Inflated without a parent, so there are no root layout params, and this one instance is
        // reused by all three dialogs.
        dialogView = LayoutInflater.from(this).inflate(R.layout.widget_test_dialog_layout, null);
        binding.btnShowDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.getInstance().showDialog(context, dialogView, false, new ButtonClickListener() {
                    @Override
                    public void onClick(DialogHolder holder, View view) {
                        if (view.getId() == R.id.button1) {
                            DebugLogger.log("click button1");
                            // Dismissal goes through the singleton helper, not the holder, so only
                            // button1 closes the dialog.
                            DialogHelper.getInstance().dismiss();
                        } else {
                            DebugLogger.log("click button2");
                        }
                    }
                });
            }
        });

        binding.btnShowBottomDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bottom and top variants pass null, so no click callback is registered for
                // their buttons.
                DialogHelper.getInstance().showBottomDialog(context, dialogView, null);
            }
        });

        binding.btnShowTopDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelper.getInstance().showTopDialog(context, dialogView, null);
            }
        });
    }
}
