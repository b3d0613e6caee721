/*
 * Shows a dialog-styled screen with a header image, a close button and a copy action. After the
 * user confirms a popup, the copy action opens WeChat's launcher screen and puts a fixed account
 * name on the clipboard. onCreate settles the screen orientation before it inflates the layout and
 * wires the views in initView. On API 26, when OrientationHelper reports that a fix is needed,
 * orientation is left to the helper and the setRequestedOrientation override ignores later
 * requests. In every other case, the screenOrientation extra chooses between portrait and
 * landscape.
 */
package com.valrivel.lib_component.ui

import com.blankj.utilcode.util.StringUtils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.valrivel.lib_base.base.BaseActivity
import com.valrivel.lib_component.R
import com.valrivel.lib_widget.dialog.ConfirmPopupView
import com.blankj.utilcode.util.ToastUtils

import app.core.ConstantLookup
import app.core.OrientationHelper

import com.lxj.xpopup.XPopup

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/Component/WechatAccountDialogActivity")
class WechatAccountDialogActivity: BaseActivity() {

    private fun initView(){
        val ivWechatOfficialAccountTop = findViewById<AppCompatImageView>(R.id.ivWechatoaTop)
        val originalBitmap = BitmapFactory.decodeResource(resources,R.drawable.icon_wechat_oa_top)
        // The decoded header bitmap passes through ConstantLookup.transform, and the view shows
        // the bitmap that call returns rather than the resource itself.
        val modifiedBitmap = ConstantLookup.transform(547120,originalBitmap,40)
        ivWechatOfficialAccountTop.setImageBitmap(modifiedBitmap)

        val ivClose: ImageView = findViewById<AppCompatImageView>(R.id.ivClose)
        val tvCopyWechat = findViewById<TextView>(R.id.tvCopyWechat)

        ivClose.setOnClickListener { finish() }
        tvCopyWechat.setOnClickListener {
            val popupView=ConfirmPopupView(this)
            popupView.setTitleAndContent("提示", "${StringUtils.getString(R.string.app_name)}想要打开微信")
            popupView.setCancelText("取消")
            popupView.setConfirmText("打开")
            // Only the confirm action does any work, because the cancel action is an empty lambda.
            // Confirm launches WeChat first and copies the text second, so the clipboard write
            // runs after goWechatApi has already called finish.
            popupView.setListeners({
                goWechatApi(this)
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label","wxdemoaccount"))
            }, { })
            XPopup.Builder(
                this
            ).dismissOnTouchOutside(true).asCustom(popupView).show()
        }
    }
    /**
     * Starts WeChat's launcher activity through the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is added. If WeChat is not installed, the call throws
     * ActivityNotFoundException, which is turned into a toast asking the user to install it.
     */
    fun goWechatApi(context: Activity) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            context.application.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(
                "检查到您手机没有安装微信，请安装后使用该功能"
            )
        }
        // This line runs after both a successful launch and a failed one, so the screen always
        // closes after the attempt.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT == 26 && OrientationHelper.needsOrientationFix(this)) {
            // Android 8.0 (API 26) 下交给 OrientationHelper 处理，不设置屏幕方向
            OrientationHelper.applyOrientationFix(this)
        } else {
            val arguments = intent.extras
            // Only the exact string "0" gives portrait. A missing bundle, a missing extra or any
            // other value falls through to landscape.
            if ("0" == arguments?.getString("screenOrientation")) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖屏
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //横屏
            }
        }
        setContentView(R.layout.activity_wechat_account_dialog)
        initView()
    }

    /**
     * Repeats the API 26 check from onCreate, so while the helper handles orientation, every
     * request made through this method is dropped instead of reaching the framework.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            && OrientationHelper.needsOrientationFix(this)
        ) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
