/*
 * Side drawer with two sliders, one for music-stream volume and one for window brightness, plus a
 * three-column grid of extra actions. onCreate reads the current and maximum volume, sets the
 * slider ranges and wires the slider listeners. The volume slider writes the stream volume when a
 * drag ends. The brightness slider applies its value to the host Activity's window and saves it
 * under default_video_light on every change. volume and brightness are shared between those
 * listeners and onShow, which pushes both back into the sliders each time the drawer opens.
 */
package com.solrino.module_web.share.widget;

import util.SpStore;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;
import com.lxj.xpopup.core.DrawerPopupView;
import com.solrino.module_web.R;
import com.solrino.module_web.more.adapter.MoreActionAdapter;
import com.valrivel.lib_base.bean.MoreActionItem;

import java.util.List;

import com.jaygoo.widget.OnRangeChangedListener;

/**
 * Description: 在任意位置使用Drawer，其余属性参照BasePopupView
 */
public class CustomDrawerPopupView extends DrawerPopupView {
    public DrawerListener listener;
    public RecyclerView moreRecycler;
    public List<MoreActionItem> moreItems;
    public RangeSeekBar voiceSeekBar;
    public RangeSeekBar lightSeekBar;
    public float volume;
    public float brightness;
    public Context context;
    public AudioManager audioManager;

    public CustomDrawerPopupView(@NonNull Context context, List<MoreActionItem> moreItems) {
        super(context);
        this.context=context;
        this.moreItems=moreItems;
        voiceSeekBar=(RangeSeekBar)findViewById(R.id.rsbVoice);
        lightSeekBar=(RangeSeekBar)findViewById(R.id.rsbLight);
        // The saved brightness carries over between openings. With nothing stored, it starts at
        // 200 on the 0–255 scale.
        brightness = SpStore.getDefault().getFloat("default_video_light", 200);
    }

    /**
     * 设置当前亮度
     *
     * @param brightness
     */
    private void setBrightness(float brightness) {
        // Slider values are floats, so they are rounded to the nearest whole step first; for
        // example, 127.6 becomes 128.
        int normalBrightness = Math.round(brightness);
        setScreenBrightness(normalBrightness);
    }

    /**
     * 获取屏幕的亮度
     */
    private int getBrightness() {
        // Starts at 0, so a missing system setting returns 0 instead of failing.
        int nowBrightnessValue = 0;
        ContentResolver resolover = context.getContentResolver();
        try {
            // Reads the system-wide brightness setting, which is separate from the per-window
            // value that setScreenBrightness writes.
            nowBrightnessValue = Settings.System.getInt(
                resolover, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置当前屏幕亮度值 0--255，并使之生效
     */
    private void setScreenBrightness(int paramInt) {
        // Only an Activity context has a window to change. With any other context, the call does
        // nothing.
        if(context instanceof Activity){
            Window localWindow = ((Activity) context).getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            // Window brightness is a fraction from 0 to 1, so the 0–255 value is scaled: 200
            // becomes about 0.784 and 255 becomes 1.0. This affects only this window, not the
            // system setting.
            float f = paramInt / 255.0F;
            localLayoutParams.screenBrightness = f;
            localWindow.setAttributes(localLayoutParams);
        }
    }

    public void refreshVolume(){
        // audioManager is set in onCreate, so this must not be called before the drawer has been
        // created.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        voiceSeekBar.setProgress(volume);
    }

    //返回自定义弹窗的布局
    @Override
    public int getImplLayoutId() {
        return R.layout.custom_drawer_popup2;
    }

    //执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    @Override
    public void onCreate() {
        super.onCreate();

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Volume steps are an integer count that depends on the device, so the slider range comes
        // from the stream's maximum rather than a fixed number.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.d("drawer::","系统音量值："+maxVolume+"-"+curVolume);
        voiceSeekBar.setRange(0,maxVolume);
        volume = curVolume;
        voiceSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isMin) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                Log.d("drawer::change::",min+",right："+max);
                // Only min is kept as the volume; max is logged but not used.
                volume = min;
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isMin) {
                Log.d("drawer::","设置系统音量："+volume);
                // The listener is told first, then the system volume is set. It must have been set
                // with setOnRangeChangeListener, because it is called without a null check. The
                // value is rounded because stream volume takes whole steps (6.4 becomes 6), and
                // flag 0 shows no system volume UI.
                listener.onVolumeChanged(volume);

                CustomDrawerPopupView.this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    Math.round(volume), 0);
            }
        });

        // The range matches the 0–255 scale that setScreenBrightness divides by.
        lightSeekBar.setRange(0, 255);
        Log.d("drawer::","系统亮度值："+brightness);
        lightSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isMin) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                Log.d("drawer：left:",min+",right："+max);
                // Brightness is applied and saved on every change during a drag, not only when the
                // drag ends. The screen follows the thumb, and the last value survives closing the
                // drawer.
                brightness = min;
                updateBrightness(CustomDrawerPopupView.this, min);
                SpStore.getDefault().putFloat3("default_video_light", brightness);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isMin) {
            }
        });

        // The sliders start at the current system volume and the saved brightness.
        voiceSeekBar.setProgress(volume);
        lightSeekBar.setProgress(brightness);

        moreRecycler=(RecyclerView)findViewById(R.id.rvMore);
        // With null moreItems, the grid gets no adapter and shows nothing.
        if(moreItems!=null){
            MoreActionAdapter adapter=new MoreActionAdapter(context, moreItems, new MoreActionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MoreActionItem item) {
                    // Taps are forwarded to the DrawerListener without a null check, so one must
                    // be set before an action is tapped.
                    listener.onMoreActionClick(item);
                }
            });
            // Actions are laid out three per row.
            GridLayoutManager manager=new GridLayoutManager(context, 3);
            moreRecycler.setLayoutManager(manager);
            moreRecycler.setAdapter(adapter);
        }
    }

    /**
     * Static route to the private setBrightness, called from the anonymous brightness slider
     * listener.
     */
    public static void updateBrightness(CustomDrawerPopupView view, float min) {
        view.setBrightness(min);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        Log.d("tag","CustomDrawerPopupView onDismiss");
    }

    @Override
    public void onShow() {
        super.onShow();
        // Both values are pushed back into the sliders on every show, so a reopened drawer shows
        // the last volume and brightness it recorded. A volume change made elsewhere is picked up
        // only through refreshVolume.
        voiceSeekBar.setProgress(volume);
        lightSeekBar.setProgress(brightness);
        Log.d("tag","CustomDrawerPopupView onShow");
    }

    public void setOnRangeChangeListener(DrawerListener listener){
        this.listener=listener;
    }
    public interface DrawerListener{
        void onVolumeChanged(float volume);
        void onBrightnessChanged(float brightness);
        void onMoreActionClick(MoreActionItem index);
    }
}
