/*
 * pcm2Amr feeds the PCM stream into a MediaCodec AMR-NB encoder and writes each encoded buffer
 * straight after the AMR file header. One loop both fills input buffers and drains output buffers,
 * waiting at most 10 ms for each, until the encoder reports end of stream. Presentation times grow
 * with the number of 16-bit samples queued. The codec is stopped and released even when reading or
 * writing fails.
 */
package com.valrivel.lib_audio.audio.format.amr;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Encodes 16-bit mono PCM at 8000 Hz to an AMR-NB file ("#!AMR\n" and the frames) with the
 * platform's AMR-NB encoder (MediaCodec "audio/3gpp").
 */
public class AmrEncoder {
    public static final int SAMPLE_RATE = 8000;
    /**
     * 12200 bit/s is AMR-NB's highest mode, 12.2 kbit/s.
     */
    public static final int BIT_RATE = 12200;

    public static void pcm2Amr(InputStream pcm, String amrPath) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AMR_NB);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // 2048 bytes of 16-bit mono is 1024 samples, 128 ms at 8000 Hz.
        byte[] chunk = new byte[2048];
        long presentationUs = 0;
        boolean inputDone = false;
        boolean outputDone = false;
        try (FileOutputStream out = new FileOutputStream(amrPath)) {
            // The header goes first; the encoder's frames are then appended with no further
            // framing.
            out.write("#!AMR\n".getBytes("US-ASCII"));
            while (!outputDone) {
                if (!inputDone) {
                    // Returns a negative index when no input buffer frees up within 10 ms; the
                    // loop then drains output and tries again.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        in.clear();
                        // The read is capped at the room in the codec's buffer, so put never
                        // overflows it.
                        int read = pcm.read(chunk, 0, Math.min(chunk.length, in.remaining()));
                        // End of input, or a read of zero bytes, queues an empty buffer flagged
                        // end of stream so the encoder flushes its last frames.
                        if (read <= 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            in.put(chunk, 0, read);
                            codec.queueInputBuffer(inIndex, 0, read, presentationUs, 0);
                            // Time advances by samples read: 2048 bytes is 1024 samples, 1000000 *
                            // 1024 / 8000 = 128000 microseconds.
                            presentationUs += 1000000L * (read / 2) / SAMPLE_RATE;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    // Codec-config buffers carry setup data, not audio frames, so they are left
                    // out of the file.
                    if (info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        ByteBuffer encoded = codec.getOutputBuffer(outIndex);
                        byte[] frame = new byte[info.size];
                        encoded.position(info.offset);
                        encoded.get(frame);
                        out.write(frame);
                    }
                    // Each dequeued output buffer goes back to the codec, whether written or not.
                    codec.releaseOutputBuffer(outIndex, false);
                    // The loop ends only once the end-of-stream flag queued on input comes out of
                    // the encoder.
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } finally {
            // Runs after normal completion and after any exception, so the encoder is always
            // freed.
            codec.stop();
            codec.release();
        }
    }
}
