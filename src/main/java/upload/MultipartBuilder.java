/*
 * Builds multipart/form-data request bodies for the upload client. buildMultipart adds the text
 * fields first and then one file part whose body the caller supplies. buildMultipartList wraps
 * each file in a ProgressRequestBody reporting to the shared observer and adds the text fields
 * after the files. Each file goes under the same uploadfile field name with its own file name.
 */
package upload;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MultipartBuilder {

    /**
     * Field name under which the server receives files, repeated once per file in a multi-file
     * body.
     */
    public static final String FILE_FIELD = "uploadfile";
    public static MultipartBody buildMultipart(File file,
                                               Map<String, String> maps,
                                               RequestBody fileBody) {
        //表单提交
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //map里面存入的表单
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        //添加文件多媒体表单
        builder.addFormDataPart(FILE_FIELD, file.getName(), fileBody);
        // FORM sets the body's type to multipart/form-data; without it OkHttp uses
        // multipart/mixed.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public static MultipartBody buildMultipartList(List<File> fileList,
                                                   Map<String, String> maps,
                                                   UploadObserver<ResponseBody> observer) {
        //上传表单
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //上传文件多媒体表单
        for (File file : fileList) {
            // All parts report to the same observer, and each part counts only its own bytes, so
            // progress goes from 0 to 100 once per file rather than once for the whole body.
            ProgressRequestBody requestBody = new ProgressRequestBody(file, observer);
            //每个文件都封装成requestBody  添加到builder中
            builder.addFormDataPart(FILE_FIELD, file.getName(), requestBody);
        }
        //普通表单
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }
}
