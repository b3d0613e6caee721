/*
 * Pairs two Robolectric codecs through a surface. createInputSurface files the encoder in a static
 * map under a new Surface, and configuring another codec with that Surface takes the encoder out
 * again. From then on, each output buffer that codec renders is copied into the encoder's input
 * with the same timestamp. The surface must be created before the decoder is configured with it.
 */
package testsupport;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.view.Surface;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands for a phone's hardware codec pair joined by a surface, which Robolectric's MediaCodec
 * lacks: an encoder's input surface (createInputSurface) takes each frame a decoder configured
 * with it renders (releaseOutputBuffer(i, true)), and signalEndOfInputStream ends its input.
 */
@Implements(MediaCodec.class)
public class SurfaceCodecs extends ShadowMediaCodec {
    private static final Map<Surface, MediaCodec> ENCODERS = new ConcurrentHashMap<>();
    @RealObject
    private MediaCodec codec;
    private MediaCodec encoder;

    @Implementation
    protected Surface createInputSurface() {
        Surface surface = new Surface(new SurfaceTexture(0));
        ENCODERS.put(surface, codec);
        return surface;
    }

    @Override
    @Implementation(minSdk = 27)
    protected void native_configure(String[] keys, Object[] values, Surface surface, MediaCrypto crypto,
                                    @ClassName("android.os.IHwBinder") Object descrambler, int flags) {
        // Removing the entry ties each surface to one decoder; a surface not made by
        // createInputSurface leaves encoder null, so nothing is forwarded.
        encoder = surface == null ? null : ENCODERS.remove(surface);
        super.native_configure(keys, values, surface, crypto, descrambler, flags);
    }

    @Override
    @Implementation
    protected void releaseOutputBuffer(int index, boolean render) {
        if (render && encoder != null) {
            ByteBuffer frame = codec.getOutputBuffer(index);
            // The decoder's presentation time comes from the shadow's private outputBufferInfos,
            // so the encoder keeps the frame's timestamp.
            long time = ReflectionHelpers.<MediaCodec.BufferInfo[]>getField(this, "outputBufferInfos")[index].presentationTimeUs;
            // A timeout of -1 waits until an input buffer is free.
            int in = encoder.dequeueInputBuffer(-1);
            // The size is read before put, because put moves the frame's position to its limit.
            int size = frame.remaining();
            encoder.getInputBuffer(in).put(frame);
            encoder.queueInputBuffer(in, 0, size, time, 0);
        }
        // The frame is copied before super releases the buffer index.
        super.releaseOutputBuffer(index, render);
    }

    @Implementation
    protected void signalEndOfInputStream() {
        // End of input is an empty buffer flagged END_OF_STREAM, queued on this encoder.
        codec.queueInputBuffer(codec.dequeueInputBuffer(-1), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
