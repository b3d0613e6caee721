/*
 * Plays sound effects through one static SoundPool shared by all instances, with up to 16 streams
 * at once. Lollipop and later build the pool with media/music AudioAttributes; older versions use
 * the stream-type constructor. initWithContext must run first: it creates the singleton, which
 * builds the pool, stores the context and loads R.raw.gold under key 1 in soundIds. playSound acts
 * only on R.raw.gold and ignores other ids.
 */
package util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.valrivel.utils.R;

import java.util.HashMap;

/**
 **********************************************************
 *  desc:       SoundPool播放声音工具类
 **********************************************************
 */

public class SoundPlayer {

    public static SoundPool soundPool;
    public static Context context;
    public static HashMap<Integer, Integer> soundIds = new HashMap<>();
    public static SoundPlayer instance;

    public SoundPlayer() {
        initSoundPool();
    }

    /**
     * 创建SoundPool（Android5.0后使用AudioAttributes）
     */
    public static void initSoundPool(){
        // Keeps an existing pool, so repeated calls from the constructor or playSound never create
        // a second one.
        if (soundPool == null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                AudioAttributes attr = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)//媒体用途
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)//音乐类型
                        .build();
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(16)//同一时间播放的多个音效个数
                        .setAudioAttributes(attr)
                        .build();
            }else {
                soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC,0);
            }
        }
    }

    /**
     * 调用前必须先调用该方法
     * @param appContext    全局context
     */
    public static SoundPlayer initWithContext(Context appContext){
        if (instance == null){
            instance = new SoundPlayer();
        }
        // Each call replaces the stored context, even when the singleton already exists.
        context = appContext;
        // Runs on every call, so key 1 is overwritten with the id from a fresh load.
        soundIds.put(1,soundPool.load(context, R.raw.gold,1));
        return instance;
    }

    /**
     * 播放声音
     * @param raw   R.raw
     */
    public static void playSound(int raw){
        if (soundPool == null){
            initSoundPool();
        }
        // Without a stored context nothing plays, even after the pool was just rebuilt.
        if (context != null && soundPool != null){
            if (raw == R.raw.gold){
                //金币音效,固定id:1
                if (!soundIds.containsKey(1) || soundIds.get(1) == null){
                    soundIds.put(1,soundPool.load(context, R.raw.gold, 1));
                }
                // Plays at 0.6 volume on both channels, priority 0, no looping and normal rate 1.
                soundPool.play(soundIds.get(1),0.6F, 0.6F, 0,0, 1);
            }
        }
    }

}
