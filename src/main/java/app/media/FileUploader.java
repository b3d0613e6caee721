/*
 * Uploads a local file either in one request or, in mode "1", as chunk files produced by
 * FileSplitter and posted in parallel on a fixed thread pool. uploadFile checks the input and
 * picks the path. ChunkSplitCallback turns each chunk into a ChunkUploadTask with its own part
 * params, and uploadPart posts it with a ChunkResponseCallback. That callback counts accepted
 * parts, resends failed or rejected chunks and, once every part has succeeded, builds one
 * UploadResult JSON for the caller. The success counters, the resend map and the executor live on
 * the uploader instance, and the response callbacks update them under a lock on
 * FileUploader.class.
 */
package app.media;

import android.text.TextUtils;

import app.log.Logger;

import okhttp3.ResponseBody;

import com.solrino.module_web.bean.UploadResult;

import com.blankj.utilcode.util.ToastUtils;

import common.AppLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import upload.UploadClient;
import upload.UploadObserver;

import util.FileUtils;
import util.JsonUtils;

public class FileUploader {
    /**
     * Result sink for uploadFile: in chunked mode onSuccess gets the serialized UploadResult, in
     * single mode the raw response body text.
     */
    public interface UploadCallback {
        void onSuccess(String json);
        void onFailure(Throwable t);
    }

    /**
     * Chunks whose response carried code "200". onSplit resets it to zero, and it is compared with
     * uploadTotalNum after each response to detect completion.
     */
    public int uploadSuccessNum = 0;
    /**
     * Number of chunks in the current chunked upload, set in onSplit from the size of the split
     * list.
     */
    public int uploadTotalNum;
    /** Resends of each part after a failed request; the failure after a part's third is reported. */
    public final Map<File, Integer> failedResends = new HashMap<>();
    /**
     * Chunk size in bytes. A positive chunkSize argument to uploadFile replaces it, and the new
     * value stays for later calls on the same instance. It is also the smallest source size
     * accepted in chunked mode.
     */
    public int chunkSize = 1024 * 1024; // 默认1MB
    /**
     * Created in onSplit and sized by getCpuCount. Chunk uploads and every resend run on it, and
     * it is shut down once all parts have succeeded.
     */
    public ExecutorService executor;

    /**
     * Counts entries in the kernel CPU directory named "cpu" plus exactly one digit, so cpu0 to
     * cpu7 gives 8 and the result is at most 10. Any exception yields 1.
     */
    public int getCpuCount() {
        try {
            // Get directory containing CPU info
            File dir = new File("/sys/devices/system/cpu/");
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by a single digit number
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            });
            // listFiles returns null when the directory cannot be listed, and the
            // NullPointerException from reading its length is caught below.
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Copies each top-level key of obj into a string map with String.valueOf, so {"rcode":5} gives
     * "rcode" -> "5" and a nested object becomes its JSON text. A key whose get throws maps to
     * null.
     */
    public Map<String, String> jsonToMap(JSONObject obj) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = null;
            try {
                value = String.valueOf(obj.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Checks url, then file existence, then obj, reports the first one missing to callback and
     * returns. Mode "1" chunks the file; any other mode, null included, sends it whole with
     * uploadSingleScheduled. The params from obj go with every request.
     */
    public void uploadFile(String url, String filePath, String mode, int chunkSize, JSONObject obj, UploadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) callback.onFailure(new Exception("缺少上传地址"));
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            if (callback != null) callback.onFailure(new Exception("文件不存在"));
            return;
        }
        if (obj == null) {
            if (callback != null) callback.onFailure(new Exception("缺少参数"));
            return;
        }

        Map<String, String> params = jsonToMap(obj);
        if (TextUtils.equals("1", mode)) { // 分片上传
            long length = file.length();
            // Zero or a negative value keeps the current field value. Set before the size check.
            if (chunkSize > 0) this.chunkSize = chunkSize;
            // With the default 1 MB, a 600 KB file is refused here while a file of exactly
            // 1,048,576 bytes is split. The toast is shown as well as the callback failure.
            if (length < this.chunkSize) {
                ToastUtils.showShort("源文件大小不能小于分片大小！");
                if (callback != null) callback.onFailure(new Exception("源文件大小不能小于分片大小！"));
                return;
            }
            // The url goes into the constructor slot named fileName, which ChunkSplitCallback
            // carries down to uploadPart as the target of each chunk request.
            FileSplitter fileSplitter = new FileSplitter(file, this.chunkSize, new ChunkSplitCallback(this, params, file, url, callback));
            fileSplitter.split();
        } else {
            UploadClient.getInstance().uploadSingleScheduled(url, file, params, new UploadObserver<ResponseBody>() {
                @Override
                public void onProgress(int progress) {
                    Logger.log("upload-progress：", progress + "");
                }

                @Override
                public void onFailure(Throwable t) {
                    if (callback != null) callback.onFailure(t);
                }

                @Override
                public void onResult(ResponseBody response) {
                    // response.string() consumes the body, so it is read once and the same text is
                    // both logged and delivered. The body is not read at all when callback is
                    // null.
                    if (callback != null) {
                        try {
                            String responseBodyString = response.string();
                            AppLogger.info(responseBodyString);
                            callback.onSuccess(responseBodyString);
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onFailure(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts one chunk to the address held in fileName with that chunk's params. The new
     * ChunkResponseCallback keeps everything needed to post the same chunk again, so each resend
     * comes back through this method with a fresh callback.
     */
    private void uploadPart(File file, String fileName, File chunk, Map<String, String> params, UploadCallback callback) {
        UploadClient.getInstance().uploadSingle(fileName, chunk, params, new ChunkResponseCallback(this, callback, chunk, file, fileName, params));
    }

    /**
     * Returns the text after the last dot. It returns the input unchanged when there is no dot,
     * when the dot is the last character, or when the name is null or empty. "clip.mp4" gives
     * "mp4", while "clip" and "clip." come back as they are.
     */
    public String getFileExtension(String fullName) {
        if (fullName != null && fullName.length() > 0) {
            int dotindex = fullName.lastIndexOf('.');
            if (dotindex > -1 && dotindex < (fullName.length() - 1)) {
                return fullName.substring(dotindex + 1);
            }
        }
        return fullName;
    }

    /**
     * Receives the chunk list from FileSplitter and fans it out to the uploader's pool. Its
     * fileName field holds the upload url from uploadFile.
     */
    public static class ChunkSplitCallback implements FileSplitter.SplitListener {
        private final FileUploader uploader;
        private final Map<String, String> params;
        private final File sourceFile;
        private final String fileName;
        private final UploadCallback callback;

        public ChunkSplitCallback(FileUploader uploader, Map<String, String> params, File sourceFile, String fileName, UploadCallback callback) {
            this.uploader = uploader;
            this.params = params;
            this.sourceFile = sourceFile;
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void onSplit(List<File> chunks) {
            // A null list ends the upload here without notifying callback.
            if (chunks == null) return;
            AppLogger.info("分片上传文件数量：" + chunks.size());
            // The counters are reset and a new pool created before any chunk is queued, so no
            // response of this split can be counted before uploadTotalNum is set.
            uploader.uploadSuccessNum = 0;
            uploader.uploadTotalNum = chunks.size();
            uploader.executor = Executors.newFixedThreadPool(uploader.getCpuCount());
            for (int i = 0; i < chunks.size(); i++) {
                // Each part gets its own copy of the caller's params, so the per-part keys stay
                // separate between tasks. For 3 chunks the second gets currentpart "2" (1-based)
                // and totalpart "3", partsize is its own length and filesize is the source length.
                Map<String, String> param = new HashMap<>(params);
                param.put("filename", sourceFile.getName());
                param.put("currentpart", String.valueOf(i + 1));
                param.put("partsize", String.valueOf(FileUtils.getFileLength(chunks.get(i))));
                param.put("totalpart", String.valueOf(chunks.size()));
                param.put("filesize", String.valueOf(FileUtils.getFileLength(sourceFile)));
                File chunk = chunks.get(i);

                // Tasks are queued in order but run in parallel, so parts may finish in any order.
                uploader.executor.execute(new ChunkUploadTask(this, chunk, param)); // 继续分片上传
            }
        }

        /**
         * A split error shows a toast and is passed to the callback, if there is one.
         */
        @Override
        public void onError(Throwable t) {
            ToastUtils.showShort(t.getMessage());
            if (callback != null) callback.onFailure(t);
        }
    }

    /**
     * Pool task that uploads one chunk, with that chunk's params, through the owning uploader.
     */
    public static class ChunkUploadTask implements Runnable {
        private final ChunkSplitCallback splitCallback;
        private final File chunkFile;
        private final Map<String, String> params;

        public ChunkUploadTask(ChunkSplitCallback splitCallback, File chunkFile, Map<String, String> params) {
            this.splitCallback = splitCallback;
            this.chunkFile = chunkFile;
            this.params = params;
        }

        @Override
        public void run() {
            splitCallback.uploader.uploadPart(splitCallback.sourceFile, splitCallback.fileName, chunkFile, this.params, splitCallback.callback);
        }
    }

    /**
     * Handles the response to one chunk request. A success bumps the shared counter. A rejection
     * or an empty body resends the chunk with no count kept, while a failed request resends up to
     * the limit kept in failedResends. Whichever response brings the count to the total delivers
     * the combined result.
     */
    public static class ChunkResponseCallback extends UploadObserver<ResponseBody> {
        private final FileUploader uploader;
        private final UploadCallback callback;
        private final File chunkFile;
        private final File sourceFile;
        private final String fileName;
        private final Map<String, String> params;

        public ChunkResponseCallback(FileUploader uploader, UploadCallback callback, File chunkFile, File sourceFile, String fileName, Map<String, String> params) {
            this.uploader = uploader;
            this.callback = callback;
            this.chunkFile = chunkFile;
            this.sourceFile = sourceFile;
            this.fileName = fileName;
            this.params = params;
        }

        @Override
        public void onProgress(int progress) {

        }

        /**
         * Requeues the same chunk with identical params on the same pool, up to three times.
         */
        @Override
        public void onFailure(Throwable t) {
            AppLogger.error("分片上传失败：" + t.toString());
            // The lock is on the class, so every FileUploader instance shares it. It guards the
            // HashMap against failures arriving at once on pool threads, and the resend is queued
            // only after the lock is released.
            synchronized (FileUploader.class) {
                // The count is keyed by the chunk File rather than kept in this callback, because
                // each resend creates a new callback. Trace: the first failure stores 1, then 2,
                // then 3. The fourth failure finds 3 and goes to callback instead of resending,
                // while the other parts keep going.
                Integer resends = uploader.failedResends.get(chunkFile);
                if (resends != null && resends == 3) {
                    if (callback != null) callback.onFailure(t);
                    return;
                }
                uploader.failedResends.put(chunkFile, resends == null ? 1 : resends + 1);
            }
            uploader.executor.execute(new RetryAfterFailureTask(this)); // 失败重试
        }

        @Override
        public void onResult(ResponseBody response) {
            // Reading the body, parsing it and updating the counter all run under the class lock.
            // Responses from parallel chunks are therefore handled one at a time, and the
            // increment and the completion check see the same count.
            synchronized (FileUploader.class) {
                    try {
                        String responseBodyString = response.string();
                        AppLogger.info("分片上传：" + responseBodyString);
                        // An empty body is resent like a rejected chunk.
                        if (!TextUtils.isEmpty(responseBodyString)) {
                            JSONObject jsonObject = new JSONObject(responseBodyString);
                            // Only a "code" of "200" counts as success. Any other code is logged
                            // with subMsg and the chunk is posted again without touching
                            // failedResends.
                            if (jsonObject.getString("code").equals("200")) {
                                uploader.uploadSuccessNum++;
                                // A chunk file is deleted only after it has been accepted, so a
                                // chunk awaiting a resend stays on disk.
                                uploader.deleteFileInBackground(chunkFile); // 子线程中删除掉已经上传好的分片
                            } else {
                                AppLogger.error("分片上传错误：" + jsonObject.getString("subMsg"));
                                uploader.executor.execute(new RetryAfterRejectTask(this)); // 分片上传被拒绝，重新上传
                            }
                            AppLogger.info("分片上传uploadSuccessNum：" + "：" + uploader.uploadSuccessNum + "    uploadTotalNum：" + "：" + uploader.uploadTotalNum);
                            // With 3 parts, the third accepted response makes 3 == 3 and ends the
                            // upload. The code, subCode, msg and subMsg in the result come from
                            // that last response, whichever part it belonged to.
                            if (uploader.uploadSuccessNum == uploader.uploadTotalNum) {
                                AppLogger.info("分片上传全部成功!");
                                // shutdown refuses new submissions, but tasks already queued still
                                // run.
                                uploader.executor.shutdown();
                                UploadResult uploadResult = new UploadResult();
                                uploadResult.setCode(jsonObject.getString("code"));
                                uploadResult.setSubCode(jsonObject.getString("subCode"));
                                uploadResult.setMsg(jsonObject.getString("msg"));
                                uploadResult.setSubMsg(jsonObject.getString("subMsg"));
                                UploadResult.DataBean dataBean = new UploadResult.DataBean();
                                // rcode comes from the caller's params, not from the server
                                // response.
                                dataBean.setRcode(params.get("rcode"));
                                dataBean.setFileType(uploader.getFileExtension(sourceFile.getName()));
                                dataBean.setFileSize(String.valueOf(FileUtils.getFileLength(sourceFile)));
                                dataBean.setFileName(sourceFile.getName());
                                uploadResult.setData(dataBean);
                                if (callback != null) callback.onSuccess(JsonUtils.toJson(uploadResult));
                            }
                        } else {
                            uploader.executor.execute(new RetryAfterRejectTask(this)); // 空响应，重新上传
                        }
                    } catch (Exception e) {
                        // This is reached when the body cannot be read, is not JSON or lacks a key
                        // read above. Only the exception's message is passed on, and the chunk is
                        // not resent.
                        if (callback != null) callback.onFailure(new Throwable(e.getMessage()));
                        AppLogger.error("分片上传结果解析异常：" + e.toString());
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Resends a chunk after a failed request. It is queued from onFailure, which has already
     * counted the attempt.
     */
    public static class RetryAfterFailureTask implements Runnable {
        private final ChunkResponseCallback responseCallback;

        public RetryAfterFailureTask(ChunkResponseCallback responseCallback) {
            this.responseCallback = responseCallback;
        }

        @Override
        public void run() {
            responseCallback.uploader.uploadPart(responseCallback.sourceFile, responseCallback.fileName, responseCallback.chunkFile, responseCallback.params, responseCallback.callback);
        }
    }

    /**
     * Resends a chunk after a non-200 or empty response. It makes the same call as
     * RetryAfterFailureTask, but no attempt is counted for it.
     */
    public static class RetryAfterRejectTask implements Runnable {
        private final ChunkResponseCallback responseCallback;

        public RetryAfterRejectTask(ChunkResponseCallback responseCallback) {
            this.responseCallback = responseCallback;
        }

        @Override
        public void run() {
            responseCallback.uploader.uploadPart(responseCallback.sourceFile, responseCallback.fileName, responseCallback.chunkFile, responseCallback.params, responseCallback.callback);
        }
    }

    /**
     * Deletes on a fresh thread for each call, so the file I/O does not run inside the lock held
     * in onResult.
     */
    private void deleteFileInBackground(File file) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileUtils.deleteFile(file);
            }
        }.start();
    }
}
