/*
 * Shows a barcode scanning screen that fills an editable card-number field and hands the confirmed
 * text to a ScanCallback supplied by the caller. Callers go through launch, which stores the
 * callback and two flags in companion state before starting the activity, so every instance shares
 * that state and the last launch wins. When finishOnScan is set, a scan confirms and closes the
 * screen at once. Otherwise mHandler reopens the camera after a delay, so the user can scan again
 * or edit the field before pressing confirm.
 */
package com.talriza.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.talriza.core.view.WxScanBoxView
import com.valrivel.lib_scanner.R

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import scan.ScanCallback

class WxScanBoxActivity : AppCompatActivity() {

    private val zxingScanBoxView by lazy { findViewById<WxScanBoxView>(R.id.zxingScanBoxView) }
    private val vLeftImage by lazy { findViewById<ImageView>(R.id.vLeftImage) }
    private val vTitle by lazy { findViewById<TextView>(R.id.vTitle) }
    private val vRightImage by lazy { findViewById<ImageView>(R.id.vRightImage) }
    private val edtInputCardNum by lazy { findViewById<EditText>(R.id.edtInputCardNum) }
    private val btnConfirm by lazy { findViewById<Button>(R.id.btnConfirm) }

    companion object {
        /**
         * Must be set by launch before the activity is created, because reading a lateinit
         * property before it is assigned throws.
         */
        lateinit var callBack: ScanCallback
        var finishOnScan: Boolean = false
        var showInquiry = false

        @JvmStatic
        fun launch(context: Context, finishOnScan: Boolean,showInquiry:Boolean, callBack: ScanCallback) {
            // The static fields are written before startActivity, so onCreate reads this call's
            // values; a second launch overwrites the first caller's callback and flags.
            WxScanBoxActivity.callBack = callBack
            WxScanBoxActivity.finishOnScan = finishOnScan
            WxScanBoxActivity.showInquiry = showInquiry
            context.startActivity(Intent(context, WxScanBoxActivity::class.java))
        }
    }

    /**
     * Message 0 is the only message handled, and it reopens the camera. It is posted two seconds
     * after a scan when finishOnScan is false.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                if (zxingScanBoxView != null)
                    zxingScanBoxView.openCamera()
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_scan_box)

        vLeftImage.setImageDrawable(resources.getDrawable(R.drawable.icon_scan_back))
        vLeftImage.setOnClickListener { finish() }
        vTitle.setText("扫描条形码")

        if(showInquiry){
            vRightImage.visibility = View.VISIBLE
            vRightImage.setImageDrawable(resources.getDrawable(R.drawable.icon_scan_inquiry))
            // An inquiry click goes straight to the stored callback and leaves the screen open.
            vRightImage.setOnClickListener { callBack?.onInquiryClick() }

        }else{
            vRightImage.visibility = View.GONE
        }

        zxingScanBoxView.setResultCallBack(object : WxScanBoxView.a {
            override fun a(info: String?) {
                // Each result overwrites the input field, so the latest scan replaces anything the
                // user typed by hand.
                edtInputCardNum?.let {
                    it.setText(info)
                }
                if (!finishOnScan) {
                    // For example, with finishOnScan false, a scan at t=0 fills the field and the
                    // camera opens again at t=2000 ms, unless onStop clears the message first.
                    mHandler.sendEmptyMessageDelayed(0, 2000)
                }
                if (finishOnScan) {
                    // A null result still finishes the screen, but onConfirm is skipped.
                    info?.let { callBack?.onConfirm(it) }
                    finish()
                }

            }
        })
        zxingScanBoxView.synchLifeStart(this)

        btnConfirm.setOnClickListener {
            // Surrounding whitespace is trimmed, so input made only of spaces counts as blank and
            // shows the prompt toast instead of confirming.
            val result = edtInputCardNum.text.trim().toString()
            if (result.isBlank()) {
                Toast.makeText(this, "请扫描或输入卡号", Toast.LENGTH_LONG).show()
            } else {
                callBack?.onConfirm(result)
                finish()
            }
        }
    }

    override fun onStop() {
        // Drops any pending reopen, so the camera is not opened after the screen has stopped.
        mHandler.removeMessages(0)
        super.onStop()
    }
}
