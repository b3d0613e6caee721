/*
 * Frame that inflates a marquee layout, starts hidden, and shows a tip text with a close button.
 * setMarqueTip shows or hides the frame depending on whether the tip is blank. Tapping close saves
 * the cached user name and the current time as JSON under a preference key, then hides the frame.
 */
package com.valrivel.lib_component.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.valrivel.lib_component.R;

import util.SpUtils;

import app.common.UserInfoUtils;

import com.blankj.utilcode.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告跑马灯，不点击×不取消
 */
public final class WidgetMarquee extends FrameLayout {
    public WidgetMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with a null parent and then added, so the XML root's layout
        // params are not applied and the frame's defaults are used instead.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.component_widget_marquee, null));
        setVisibility(GONE);
    }

    public final void setMarqueVisible(boolean isVisible) {
        if (isVisible) setVisibility(VISIBLE);
        else setVisibility(GONE);
    }

    public final void setMarqueTip(Activity context, String tip) {
        // The tip view is a CustomMarqueeView, handled here through its TextView type.
        TextView tv = (CustomMarqueeView) findViewById(R.id.tvTip);
        // isSpace treats null, empty and whitespace-only text alike, so any of them hides the
        // marquee.
        if (StringUtils.isSpace(tip)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            tv.setText(tip);
            ((AppCompatImageView) findViewById(R.id.ivClose)).setOnClickListener(v -> {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("userName", UserInfoUtils.getCacheUserInfo().getUserName());
                    obj.put("lastTime", System.currentTimeMillis());
                    // The saved value has the form {"userName":..., "lastTime":millis}; this class
                    // writes it but never reads it.
                    SpUtils.putString("sp_today_marquee_time", obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setVisibility(GONE);
            });
        }
    }
}
