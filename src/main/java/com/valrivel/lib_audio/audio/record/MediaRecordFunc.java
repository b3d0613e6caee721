/*
 * Records audio from the microphone with one shared MediaRecorder and reports progress, loudness
 * and the finished file through an IRecordListener. The output is AMR_NB, or AAC in an MPEG-4
 * container for the MP3 setting. A start requests audio focus, prepares and starts the recorder,
 * then a Handler runnable counts elapsed seconds and samples amplitude. Pause and stop both end in
 * close(), which releases the recorder; when pausing is enabled, each segment path is added to
 * pauseFileList, and several segments are merged on a background thread at the final stop.
 * currentRecordState decides whether the next start resumes or resets, and setRecordConfig must
 * run before starting so audioManager exists.
 */
package com.valrivel.lib_audio.audio.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.audio.format.amr.AmrFormatUtils;
import com.valrivel.lib_audio.audio.format.mp3.Mp3FormatUtils;
import com.valrivel.lib_audio.listener.IRecordListener;
import com.valrivel.lib_audio.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频录制功能函数,设置音频来源，采样率等
 * 支持mp3和amr
 */
public class MediaRecordFunc {

    public static final String TAG = "MediaRecordFunc";

    /**
     * 是否录音中
     */
    public boolean                 isRecording        = false;
    /**
     * The shared instance keeps the Context given to setRecordConfig; the annotation silences the
     * lint check about a static field holding a Context.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile MediaRecordFunc INSTANCE;
    public                 Context         mContext;
    /**
     * Stays null until setRecordConfig runs, yet requestFocus dereferences it on every start.
     */
    public                 AudioManager    audioManager;
    /**
     * The constructor fills this with a default config through setRecordType; setRecordConfig
     * later replaces it.
     */
    public                 RecordConfig    recordConfig       = null;
    /**
     * 系统自带封装好的音频录制器
     */
    public                 MediaRecorder   mMediaRecorder;
    /**
     * 文件保存路径
     */
    public                 String          audioFilePath;
    /**
     * 总的录音时长
     */
    public                 long            recordTotalTime    = 0;
    /**
     * 总时间要分割的文件列表
     */
    public                 List<String>    pauseFileList;
    /**
     * 录音回调
     */
    public                 IRecordListener mRecordListener;
    /**
     * 当前状态：101 空闲/出错，102 录音中，103 暂停，104 结束
     */
    public int                currentRecordState = 101;
    /**
     * A Handler built with no Looper binds to the thread that creates the instance, so getInstance
     * must first run on a thread with a Looper, and the timer ticks run there.
     */
    public Handler            countHandler       = new Handler();
    /**
     * Built lazily by initCountTimeRunable and then reused for every later start and resume.
     */
    public Runnable           countTime          = null;

    public MediaRecordFunc() {
        // The codec settings are applied to the default config only; a config passed later to
        // setRecordConfig keeps its own output format and encoder.
        setRecordType();
        pauseFileList = new ArrayList<>();
    }

    /**
     * The volatile field plus the second null check inside the lock ensure that threads racing on
     * the first call all get the same instance.
     */
    public static MediaRecordFunc getInstance() {
        if (INSTANCE == null) {
            synchronized (MediaRecordFunc.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MediaRecordFunc();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * This runs before the recording check in startRecordAndFile, so the runnable already exists
     * when the first tick is posted.
     */
    private void initCountTimeRunable() {
        //录音计时
        if (countTime == null) {
            countTime = new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    // recordTotalTime goes up by one per tick, and ticks are posted about 1000 ms
                    // apart. With a max time of 60, the 60th tick reports 60 and the next tick
                    // calls stop() instead.
                    if (recordTotalTime < recordConfig.getMaxTime()) {
                        recordTotalTime++;
                        mRecordListener.onRecordedTime(recordTotalTime);
                        // The runnable reposts itself to keep the chain going; close() breaks the
                        // chain with removeCallbacks.
                        countHandler.postDelayed(countTime, 1000);
                        // Each tick starts a thread that samples amplitude 25 times, 40 ms apart,
                        // which is 25 × 40 = 1000 ms, about the span until the next tick.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // onDb is invoked from this background thread, not from the
                                // Handler's thread.
                                for (int i = 0; i < 25; i++) {
                                    //回调当前声音大小，用于音浪图形
                                    mRecordListener.onDb(getMaxAmplitude());
                                    try {
                                        Thread.sleep(40);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }.start();

                    } else {
                        stop();
                    }
                }
            };
        }
    }

    /**
     * 设置录音的类型
     */
    public void setRecordType() {
        if (recordConfig == null) {
            recordConfig = new RecordConfig();
        }
        // AMR uses AMR_NB for both container and encoder. MP3 actually records AAC in MPEG-4 at
        // 44100 Hz, which matches the getAACFilePath default path used for that format.
        if (recordConfig.getFormat() == RecordConfig.RecordFormat.AMR) {
            recordConfig.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recordConfig.setAudioEncode(MediaRecorder.AudioEncoder.AMR_NB);
        } else if (recordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
            recordConfig.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recordConfig.setAudioEncode(MediaRecorder.AudioEncoder.AAC);
            recordConfig.setSampleRate(44100);
        }
    }

    /**
     * 创建录音对象
     */
    private void createMediaRecord() {
        //1.MediaRecorder对象
        mMediaRecorder = new MediaRecorder();
        //2.设置录音的输入源，一般为麦克风
        mMediaRecorder.setAudioSource(recordConfig.getAudioSource());
        //3.设置录音的输出格式
        mMediaRecorder.setOutputFormat(recordConfig.getOutputFormat());
        //4.设置音频的编码
        mMediaRecorder.setAudioEncoder(recordConfig.getAudioEncode());
        //4.1 设置采样率
        if (recordConfig.getSampleRate() > 0) {
            // A rate of zero or less leaves the encoder's default sampling rate in place.
            mMediaRecorder.setAudioSamplingRate(recordConfig.getSampleRate());
        }

        //5.文件已存在则删除
        File file = new File(audioFilePath);
        // audioFilePath must already be assigned here; startRecordAndFile sets it just before
        // calling this method.
        if (file.exists()) {
            file.delete();
        }
        mMediaRecorder.setOutputFile(audioFilePath);
    }

    /**
     * This must be called before any start, because requestFocus and releaseFocus use the
     * AudioManager stored here. The given config is stored as it is, without rerunning
     * setRecordType.
     */
    public void setRecordConfig(Context context, RecordConfig recordConfig) {
        mContext = context;
        this.recordConfig = recordConfig;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 申请音频焦点
     *
     * @return 是否获取了音频焦点
     */
    public boolean requestFocus() {
        int requestAudioFocus;
        // API 26 and above use an AudioFocusRequest, and older releases use the stream-based
        // request on STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_UNKNOWN)
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .build();
            AudioFocusRequest focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(playbackAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(afChangeListener, new Handler())
                            .build();

            requestAudioFocus = audioManager.requestAudioFocus(focusRequest);

        } else {
            requestAudioFocus = audioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        Log.d(TAG, "是否获取了音频焦点" + requestAudioFocus);
        // startRecordAndFile goes on recording whatever this returns.
        return requestAudioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 释放音频焦点
     */
    public void releaseFocus() {
        if (audioManager != null) {
            Log.d(TAG, "释放音频焦点");
            // close() reaches this on every pause and stop, so focus is given up even when only
            // pausing.
            audioManager.abandonAudioFocus(afChangeListener);
        }
    }

    /**
     * 听到焦点变化的回调
     */
    public AudioManager.OnAudioFocusChangeListener afChangeListener = (focusChange) -> {
        // A transient loss, such as an incoming call, ends the recording through stop(). Other
        // loss codes are only ignored here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.d(TAG, "音频焦点失去");
            stop();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Log.d(TAG, "获取到音频焦点");
        }

    };

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 开始录音,使用默认录音文件存放的路径
     */
    public void startRecordAndFile(IRecordListener listener) {
        String audioPath = "";
        if (recordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
            audioPath = RecordConfig.getAACFilePath();
        } else {
            audioPath = RecordConfig.getAMRFilePath();
        }

        startRecordAndFile(audioPath, listener);
    }

    /**
     * 开始录音
     */
    public void startRecordAndFile(String path, IRecordListener listener) {
        //获取音频焦点
        requestFocus();
        initCountTimeRunable();
        this.mRecordListener = listener;
        // A second start while recording only reports an error and leaves the current recording
        // running, but by this point focus has been requested again and the listener has been
        // replaced.
        if (isRecording()) {
            if (mRecordListener != null) {
                mRecordListener.onError("正在录音中，请先停止录音...");
            }
            return;
        }

        // State 103 means paused, so the segment list and elapsed time are kept and the counter
        // resumes from where it stopped. Any other state starts a fresh recording from zero.
        if (currentRecordState != 103) {
            pauseFileList.clear();
            recordTotalTime = 0;
        }

        String audioPath = "";
        if (recordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
            audioPath = RecordConfig.getAACFilePath();
        } else {
            audioPath = RecordConfig.getAMRFilePath();
        }
        // An empty or null path falls back to the default path for the format.
        audioFilePath = TextUtils.isEmpty(path) ? audioPath : path;

        // close() sets the recorder to null, so each start or resume builds a new recorder.
        if (mMediaRecorder == null) {
            createMediaRecord();
        }
        try {
            //6.* prepare()之前一定要确保path可用,否则会抛出异常
            mMediaRecorder.prepare();
            //7.开始录音
            mMediaRecorder.start();

            isRecording = true;
            if (mRecordListener != null) {
                mRecordListener.onStart();
            }
            // State 102 is set only after start() succeeds; any failure below leaves the state at
            // 101 through onError.
            currentRecordState = 102;
            //录音计时
            countHandler.postDelayed(countTime, 1000);
        } catch (IllegalStateException e) {
            // Each failure branch both reports through onError and closes the recorder, whichever
            // of the two comes first.
            onError(102,"录音失败：" + e.getMessage());
            stopRecordAndFile();
        } catch (RuntimeException e) {
            stopRecordAndFile();
            onError(103,"录音失败：" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            onError(104,"录音失败：" + e.getMessage());
            stopRecordAndFile();
        }
    }

    /**
     * 不支持短时间采样率，重试
     */
    private void retry() {
        // This rebuilds the recorder for the current audioFilePath. It does not set
        // currentRecordState or post the timer tick.
        recordConfig.setSupportSampleRate(false);
        createMediaRecord();
        try {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecording = true;
            if (mRecordListener != null) {
                mRecordListener.onStart();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mRecordListener != null) {
                mRecordListener.onError("录音失败：" + e.getMessage());
            }
        }
    }

    /**
     * The code passed in is not stored; the state always becomes 101, idle or error.
     */
    private void onError(int state, String msg) {
        if (mRecordListener != null) {
            mRecordListener.onError(msg);
        }
        currentRecordState = 101;
    }

    /**
     * @return 0 if not recording,
     * otherwise the max amplitude since the last call
     */
    public double getMaxAmplitude() {
        // Returns 0 when there is no recorder or it is not recording. An IllegalStateException
        // from a recorder that has not started also gives 0, and other values are MediaRecorder's
        // peak since the previous call.
        double maxAmplitude = 0.0d;
        try {
            MediaRecorder recorder = this.mMediaRecorder;
            if (recorder != null && this.isRecording) {
                maxAmplitude = (double) recorder.getMaxAmplitude();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return maxAmplitude;
    }

    /**
     * 用户手动停止录音
     */
    public void stop() {
        // Once paused, the recorder is already released, so close() would do nothing. This branch
        // only moves to state 104 and reports the merged file when there are at least two
        // segments, or else the single path.
        if (currentRecordState == 103) {
            // Paused: the recorder is already released and the last segment is already listed.
            currentRecordState = 104;
            if (mRecordListener != null) {
                new Thread(() -> mRecordListener.onStop(pauseFileList.size() > 1
                        ? mergeFile(recordConfig).getAbsolutePath() : audioFilePath, recordTotalTime)).start();
            }
            return;
        }
        currentRecordState = 104;
        // The final segment joins the list only when pausing is enabled, so the merge in close()
        // sees every segment.
        if (recordConfig.isEnablePause()) {
            pauseFileList.add(audioFilePath);
        }
        stopRecordAndFile();
    }

    /**
     * 暂停录音
     */
    public void pause() {
        //录音暂停功能，1.把每次暂停的文件记录起来，2.更改为暂停状态
        if (recordConfig.isEnablePause()) {
            // The state is set before closing, so the thread in close() sees 103 and reports only
            // the segment that just ended rather than merging.
            currentRecordState = 103;
            pauseFileList.add(audioFilePath);
            stopRecordAndFile();
        }
    }

    /**
     * 停止录音并保存文件
     */
    public void stopRecordAndFile() {
        close();
    }

    /**
     * 关闭录音
     */
    private void close() {
        //音频焦点释放
        releaseFocus();
        // With no recorder, as after a pause, only the focus release above takes effect.
        if (mMediaRecorder != null) {
            isRecording = false;
            try {
                // The tick is removed before the recorder stops, so the time passed to onStop no
                // longer changes.
                countHandler.removeCallbacks(countTime);
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured.
                // The catch then skips onStop, but release below still runs.
                mMediaRecorder.stop();
                if (mRecordListener != null) {
                    // A merge needs pausing enabled and at least two listed segments; otherwise
                    // the current file is reported directly.
                    if (recordConfig.isEnablePause() && pauseFileList.size() > 1) {
                        // 合并文件在子线程中进行，避免阻塞主线程
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                // State 104 is a final stop and gets the merged file; a pause,
                                // state 103, gets the path of the segment that just ended.
                                if (currentRecordState==104) {
                                    mRecordListener.onStop(mergeFile(recordConfig).getAbsolutePath(), recordTotalTime);
                                } else {
                                    mRecordListener.onStop(audioFilePath, recordTotalTime);
                                }
                            }
                        }.start();
                    } else {
                        mRecordListener.onStop(audioFilePath, recordTotalTime);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Release always follows the stop attempt, and nulling the field makes the next start
            // build a fresh recorder.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void setRecordListener(IRecordListener recordListener) {
        this.mRecordListener = recordListener;
    }

    public int getCurrentRecordState() {
        return currentRecordState;
    }


    public IRecordListener getRecordListener() {
        return mRecordListener;
    }

    public long getRecordFileSize() {
        // Reports 0 before any path has been set.
        return TextUtils.isEmpty(audioFilePath) ? 0 : FileUtils.getFileSize(audioFilePath);
    }

    /**
     * 文件合并
     */
    private File mergeFile(RecordConfig fileDialog) {
        // The whole pauseFileList is passed to the merger for the current format, in the order the
        // segments were added.
        File _file = null;
        //合并暂停录音文件
        if (fileDialog.getFormat() == RecordConfig.RecordFormat.AMR) {
            _file = AmrFormatUtils.mergeARMFiles(pauseFileList);
        } else if (fileDialog.getFormat() == RecordConfig.RecordFormat.MP3) {
            //合并mp3文件
            _file = Mp3FormatUtils.mergeMP3Files(pauseFileList);
        }
        return _file;
    }
}
