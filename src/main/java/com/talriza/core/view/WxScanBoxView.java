/*
 * Three threads meet here: the main thread opens and closes the camera, the camera delivers frames
 * through onPreviewFrame, and a single decode thread runs ZXing. The volatile flags scanning and
 * decoding are shared among them: scanning gates whether frames are read at all, and decoding lets
 * one frame through at a time. The preview starts only when both the camera is open and the
 * surface exists, so openCamera and surfaceCreated each start it if the other has already
 * happened. A decoded code is posted back to the main thread before the callback sees it.
 */
package com.talriza.core.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A camera preview that reads bar and QR codes from its frames with ZXing. openCamera starts the
 * camera and the reading; the first code read goes to the callback on the main thread and the
 * reading stops until openCamera is called again. synchLifeStart makes the camera follow a
 * lifecycle (open on resume, closed on pause).
 */
public class WxScanBoxView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback, LifecycleObserver {

    /** Told the text of each code read. */
    public interface a {
        void a(String info);
    }

    public final SurfaceView surfaceView;
    /**
     * Posts the decoded text to the main thread, so the callback always runs there and not on the
     * decode thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so frames decode one after another and the shared reader is used from
     * this thread alone.
     */
    public final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    public final MultiFormatReader reader = new MultiFormatReader();
    public Camera camera;
    public a callBack;
    public boolean surfaceReady = false;
    /**
     * Cleared by the decode thread after the first code and by closeCamera; read on the camera and
     * decode threads, hence volatile.
     */
    public volatile boolean scanning = false;
    /**
     * Set on the thread delivering frames, cleared by the decode thread in its finally block.
     */
    public volatile boolean decoding = false;

    public WxScanBoxView(Context context) {
        this(context, null);
    }

    public WxScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registers this view for surface events, which set surfaceReady and may start the
        // preview.
        surfaceView.getHolder().addCallback(this);
    }

    public void setResultCallBack(a callBack) {
        this.callBack = callBack;
    }

    public void synchLifeStart(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /**
     * If the surface is not yet created, the preview waits for surfaceCreated; if Camera.open
     * throws, nothing starts and camera stays null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void openCamera() {
        scanning = true;
        if (camera == null) {
            try {
                // Camera.open() throws a RuntimeException when the camera is busy or missing.
                camera = Camera.open();
            } catch (RuntimeException e) {
                camera = null;
                return;
            }
        }
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * The preview callback is removed first so no further frames reach onPreviewFrame; nulling
     * camera makes the next openCamera open a fresh one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void closeCamera() {
        scanning = false;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * shutdownNow stops the decode thread and interrupts a running decode.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        closeCamera();
        decodeExecutor.shutdownNow();
    }

    /**
     * Called only with camera set and the surface created; the fixed 90 degree rotation suits a
     * portrait screen, and any failure closes the camera and clears scanning.
     */
    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where openCamera ran before the surface existed.
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes; the camera stays open until closeCamera.
        surfaceReady = false;
    }

    /** Decodes one frame at a time; frames arriving meanwhile are skipped. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Drops the frame while reading is off or a decode is still running.
        if (!scanning || decoding || data == null || cam == null) {
            return;
        }
        // The preview size is read per frame so the luminance source knows the frame's width and
        // height.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decoding = true;
        decodeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the whole frame as the crop area, not mirrored; ZXing reads the
                    // luminance plane at the start of data.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
                    // decodeWithState throws when the frame holds no code; the catch below then
                    // skips that frame.
                    final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    // Checked again because closeCamera or an earlier result may have cleared
                    // scanning during the decode; only the first result reaches the callback.
                    if (scanning) {
                        scanning = false;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.a(result.getText());
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // No code in this frame.
                } finally {
                    // reset clears the reader's state for the next frame, and clearing decoding
                    // lets that frame through.
                    reader.reset();
                    decoding = false;
                }
            }
        });
    }
}
