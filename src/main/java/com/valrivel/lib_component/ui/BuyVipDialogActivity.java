/*
 * Shows a dialog that offers a paid upgrade. Its screen orientation comes from an intent extra,
 * except on API 26, where OrientationHelper can take over. The top image is decoded and passed
 * through ConstantLookup.transform before it is shown. The close button only finishes the
 * activity; the add-now button finishes it and then opens a full-screen web page through
 * UrlNavigator.
 */
package com.valrivel.lib_component.ui;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.navigation.UrlNavigator;

import com.valrivel.lib_base.base.BaseActivity;
import com.valrivel.lib_component.R;

import app.core.ConstantLookup;
import app.core.OrientationHelper;

import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Component/BuyVipDialogActivity")
public  final class BuyVipDialogActivity extends BaseActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On exactly API 26, when the helper reports that a fix is needed, the helper's fix
        // replaces the extra-driven choice below.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O && OrientationHelper.needsOrientationFix(this)){
            OrientationHelper.applyOrientationFix(this);
        }else {
            // Only the string "0" selects portrait. Missing extras, a missing key or any other
            // value, such as "1", fall through to landscape.
            if ("0".equals(getIntent().getExtras() ==null? null:getIntent().getExtras().getString("screenOrientation"))){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }


        setContentView(R.layout.activity_buy_vip_dialog);
        initView();
    }



    private void initView() {
        AppCompatImageView ivBuyVipTop = (AppCompatImageView) findViewById(R.id.ivBuyVipTop);
        // The drawable is decoded to a Bitmap first because transform takes and returns a Bitmap;
        // its result replaces the decoded one before display.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_buy_vip_top);
        bitmap = ConstantLookup.transform(0x85930,bitmap,40);
        ivBuyVipTop.setImageBitmap(bitmap);

        ImageView ivClose = (AppCompatImageView) findViewById(R.id.ivClose);
        Button btnAddNow = (Button) findViewById(R.id.btnAddNow);
        ivClose.setOnClickListener((View v)->{
            finish();
        });
        btnAddNow.setOnClickListener(v -> {
            // finish is called before navigating, so this dialog is already closing when the web
            // page opens.
            finish();
            UrlNavigator.getInstance().openFullScreenWeb("vcom-area://portal_url/mobparty/vipList");
        });

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // This override swallows every orientation request on API 26 when the helper reports a fix
        // is needed, including the calls made in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (OrientationHelper.needsOrientationFix(this)) {
                return;
            }
        }

        super.setRequestedOrientation(requestedOrientation);
    }
}
