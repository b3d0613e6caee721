/*
 * start opens an AudioRecord on the calling thread and hands reading to a worker thread, which
 * writes raw samples to the .pcm file until state leaves RECORDING and PAUSE. pause, resume and
 * stop only change the volatile state; the worker notices on its next pass. When the loop ends,
 * the worker releases the recorder and calls finish, which may turn the file into WAV, reports
 * onStop and returns the state to IDLE. Listener calls from the worker arrive on that thread, not
 * the caller's.
 */
package com.valrivel.lib_audio.audio.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;

import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.listener.IRecordListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records raw 16-bit PCM with AudioRecord on its own thread into a .pcm file, then keeps it as PCM
 * or wraps it in a WAV header. Pause stops reading and keeps the file open; the recording ends at
 * stop or at the config's max time.
 */
public class RecordHelper {

    /**
     * IDLE to RECORDING, RECORDING and PAUSE back and forth, then STOP, FINISH and back to IDLE; a
     * failed start goes straight to IDLE.
     */
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    /**
     * Written by callers and by the worker, hence volatile.
     */
    public volatile RecordState state = RecordState.IDLE;
    public RecordConfig config;
    public IRecordListener listener;
    public File pcmFile;
    /**
     * Counts PCM bytes written to the file; it sets the elapsed seconds.
     */
    public long recordedBytes;
    public volatile Thread worker;

    public RecordState getState() {
        return state;
    }

    @SuppressLint("MissingPermission")
    public void start(RecordConfig config, IRecordListener listener) {
        // A second start while recording or paused is ignored.
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            return;
        }
        // A stopped recording's thread may still be finishing; it must end before the shared
        // fields are reused.
        Thread previous = worker;
        // The worker itself may call start from its own onStop; joining itself would never return,
        // so that case is skipped.
        if (previous != null && previous != Thread.currentThread()) {
            try {
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        this.config = config;
        this.listener = listener;
        // Reads the field, not getSampleRate, so isSupportSampleRate has no effect here; 0 falls
        // back to 16000 Hz.
        int sampleRate = config.sampleRate > 0 ? config.sampleRate : 16000;
        int channel = config.getChannelConfig() != 0 ? config.getChannelConfig() : AudioFormat.CHANNEL_IN_MONO;
        int encoding = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channel, encoding);
        // A negative result means the parameters are not supported; the fallback is sampleRate / 5
        // bytes, e.g. 3200 bytes, 100 ms of 16-bit mono at 16000 Hz.
        if (bufferSize <= 0) {
            bufferSize = sampleRate / 5;
        }
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(config.getAudioSource(), sampleRate, channel, encoding, bufferSize);
            // A recorder that failed to initialize is released and reported; state stays IDLE.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                notifyError("录音初始化失败");
                return;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            notifyError("录音失败：" + e.getMessage());
            return;
        }
        // The file lands in the config's record directory, named by the current time.
        pcmFile = new File(config.getRecordDir(), "record_" + System.currentTimeMillis() + ".pcm");
        recordedBytes = 0;
        state = RecordState.RECORDING;
        if (listener != null) {
            listener.onStart();
        }
        final int channels = channel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        // Example: 16000 Hz mono 16-bit gives 32000 bytes per second.
        final int bytesPerSecond = sampleRate * channels * 2;
        final int bufSize = bufferSize;
        worker = new Thread("RecordHelper") {
            @Override
            public void run() {
                byte[] buffer = new byte[bufSize];
                long lastSecond = 0;
                try (FileOutputStream out = new FileOutputStream(pcmFile)) {
                    // Runs until stop, the max time or an error moves state out of RECORDING and
                    // PAUSE.
                    while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                        if (state == RecordState.PAUSE) {
                            // While paused nothing is read; the state is polled every 20 ms and
                            // the file stays open.
                            Thread.sleep(20);
                            continue;
                        }
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        // A read of zero or an error code writes nothing and tries again.
                        if (read <= 0) {
                            continue;
                        }
                        out.write(buffer, 0, read);
                        recordedBytes += read;
                        if (listener != null) {
                            listener.onDb(db(buffer, read));
                        }
                        // Whole seconds recorded: 96000 bytes at 32000 bytes per second is 3, so
                        // onRecordedTime fires once per new second.
                        long second = recordedBytes / bytesPerSecond;
                        if (second != lastSecond) {
                            lastSecond = second;
                            if (listener != null) {
                                listener.onRecordedTime(second);
                            }
                            // A max time of 60 ends the loop once 60 seconds are written; 0 or
                            // less means no limit.
                            if (config.getMaxTime() > 0 && second >= config.getMaxTime()) {
                                state = RecordState.STOP;
                            }
                        }
                    }
                } catch (Exception e) {
                    notifyError("录音失败：" + e.getMessage());
                } finally {
                    // The recorder is stopped and released whether the loop ended normally or by
                    // an exception.
                    audioRecord.stop();
                    audioRecord.release();
                }
                // Called after the try block whether or not it threw, with whole seconds.
                finish(sampleRate, channels, recordedBytes / bytesPerSecond);
            }
        };
        worker.start();
    }

    /**
     * Only a running recording pauses; the listener hears of it at once.
     */
    public void pause() {
        if (state == RecordState.RECORDING) {
            state = RecordState.PAUSE;
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    /**
     * Resuming needs no listener call; the worker starts reading again on its next poll.
     */
    public void resume() {
        if (state == RecordState.PAUSE) {
            state = RecordState.RECORDING;
        }
    }

    /**
     * The worker ends on its next loop check, so onStop arrives later on the worker thread.
     */
    public void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            state = RecordState.STOP;
        }
    }

    /**
     * Runs on the worker thread after the recorder is released.
     */
    private void finish(int sampleRate, int channels, long seconds) {
        String path = pcmFile.getAbsolutePath();
        if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
            // Example: record_123.pcm becomes record_123.wav beside it.
            File wavFile = new File(pcmFile.getParent(), pcmFile.getName().replace(".pcm", ".wav"));
            try {
                writeWav(pcmFile, wavFile, sampleRate, channels);
                pcmFile.delete();
                path = wavFile.getAbsolutePath();
            } catch (IOException e) {
                // If the WAV write fails, onStop still reports the .pcm path.
                notifyError("录音文件保存失败：" + e.getMessage());
            }
        }
        state = RecordState.FINISH;
        if (listener != null) {
            listener.onStop(path, seconds);
        }
        // onStop may already have started the next recording.
        if (state == RecordState.FINISH) {
            state = RecordState.IDLE;
        }
    }

    private void notifyError(String msg) {
        // Sets IDLE before the listener hears of the failure, so the listener may start again.
        state = RecordState.IDLE;
        if (listener != null) {
            listener.onError(msg);
        }
    }

    /** The level of 16-bit samples in dB (20 * log10 of the mean amplitude), 0 for silence. */
    private static double db(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        // Each sample is little-endian: the low byte is masked, the high byte keeps its sign, and
        // the short cast gives the signed value.
        for (int i = 0; i + 1 < length; i += 2) {
            sum += Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
        }
        double mean = samples == 0 ? 0 : (double) sum / samples;
        // Example: a mean amplitude of 1000 gives 20 * 3 = 60 dB; a mean of 1 or less gives 0.
        return mean > 1 ? 20 * Math.log10(mean) : 0;
    }

    /** Copies the PCM data into a WAV file: a 44-byte RIFF header, then the samples. */
    private static void writeWav(File pcm, File wav, int sampleRate, int channels) throws IOException {
        long dataLength = pcm.length();
        try (RandomAccessFile in = new RandomAccessFile(pcm, "r");
             RandomAccessFile out = new RandomAccessFile(wav, "rw")) {
            // Truncates a file left from an earlier write so no old bytes remain past the new
            // data.
            out.setLength(0);
            out.writeBytes("RIFF");
            // RandomAccessFile writes big-endian while WAV is little-endian, hence reverseBytes;
            // the RIFF size is data plus 36, e.g. 96000 gives 96036.
            out.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
            out.writeBytes("WAVEfmt ");
            // fmt chunk length 16, then format 1 for uncompressed PCM.
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) channels));
            out.writeInt(Integer.reverseBytes(sampleRate));
            // Byte rate: 16000 Hz mono gives 32000.
            out.writeInt(Integer.reverseBytes(sampleRate * channels * 2));
            // Block align is bytes per sample frame: 2 for mono, 4 for stereo.
            out.writeShort(Short.reverseBytes((short) (channels * 2)));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes((int) dataLength));
            byte[] buffer = new byte[8192];
            int read;
            // The samples follow the 44-byte header unchanged.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
