/*
 * The segments are read with MediaExtractor and written through one MediaMuxer track, created from
 * the first segment that has audio. Each segment's sample times are shifted by a running offset so
 * they follow the previous segment in the output. On success the source segments are deleted; on
 * any exception they are kept, the error is logged and null is returned. The muxer is released in
 * every case once created.
 */
package com.valrivel.lib_audio.audio.format.mp3;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.valrivel.lib_audio.audio.record.MediaRecordFunc;
import com.valrivel.lib_audio.utils.FileUtils;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import app.log.Logger;

/**
 * Joins the segments of a paused "MP3" recording (AAC in MPEG-4) into one file.
 */
public class Mp3FormatUtils {

    /**
     * Copies the audio samples of every segment, in order, into one MPEG-4 file in the record
     * directory and deletes the segments. Null for fewer than two segments or on failure.
     */
    @SuppressLint("WrongConstant")
    public static File mergeMP3Files(List<String> sourceFiles) {
        // Nothing is created or deleted for a null or single-segment list.
        if (sourceFiles == null || sourceFiles.size() < 2) {
            return null;
        }
        // The output goes into the record directory of MediaRecordFunc's config, named by the
        // current time.
        File target = FileUtils.createFile(MediaRecordFunc.getInstance().getRecordConfig().getRecordDir() + "/", "merge_" + System.currentTimeMillis() + ".m4a");
        if (target == null) {
            return null;
        }
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(target.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // trackIndex stays -1 until a segment with audio is found; offsetUs is the shift
            // applied to the current segment's times.
            int trackIndex = -1;
            long offsetUs = 0;
            // Samples are read into this buffer one at a time and written out from offset 0.
            ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (String path : sourceFiles) {
                MediaExtractor extractor = new MediaExtractor();
                try {
                extractor.setDataSource(path);
                int audioTrack = -1;
                // Only the first audio track of a segment is used.
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    if (mime != null && mime.startsWith("audio/")) {
                        audioTrack = i;
                        break;
                    }
                }
                // A segment with no audio track is skipped but is still deleted at the end.
                if (audioTrack < 0) {
                    extractor.release();
                    continue;
                }
                extractor.selectTrack(audioTrack);
                // The muxer track takes the first audio segment's format and is started once,
                // before any write; later segments go into the same track.
                if (trackIndex < 0) {
                    trackIndex = muxer.addTrack(extractor.getTrackFormat(audioTrack));
                    muxer.start();
                }
                long lastUs = 0;
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.size = size;
                    info.flags = extractor.getSampleFlags();
                    lastUs = extractor.getSampleTime();
                    // Example: if the first segment's last sample is at 5000000 µs, the offset
                    // becomes 5023220, so the second segment's sample at 0 is written at 5023220.
                    info.presentationTimeUs = offsetUs + lastUs;
                    muxer.writeSampleData(trackIndex, buffer, info);
                    extractor.advance();
                }
                // The next segment starts one AAC frame (1024 samples at 44100 Hz) after this one.
                offsetUs += lastUs + 23220;
                extractor.release();
                } catch (Exception ex) {
                    extractor.release();
                    throw ex;
                }
            }
            // The muxer was started only if some segment had audio, so stop is called only then.
            if (trackIndex >= 0) {
                muxer.stop();
            }
            // Segments are deleted only after every segment was copied without an exception.
            FileUtils.deleteAllFiles(sourceFiles);
            return target;
        } catch (Exception e) {
            Logger.print("合并文件出错：" + e.getMessage());
            return null;
        } finally {
            // Release errors are ignored so they cannot replace the result.
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
