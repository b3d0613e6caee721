/*
 * Plain holder for an upload reply: every value is a String or the nested DataBean, nothing is
 * validated, and any field never set stays null.
 */
package com.solrino.module_web.bean;

/**
 * Result of an upload as the page receives it: code, subCode, msg, subMsg and the uploaded file's
 * data (rcode, type, size, name).
 */
public class UploadResult {
    private String code;
    private String subCode;
    private String msg;
    private String subMsg;
    /**
     * Null unless setData was called, so check getData before reading the file details.
     */
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getSubCode() { return subCode; }
    public void setSubCode(String subCode) { this.subCode = subCode; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getSubMsg() { return subMsg; }
    public void setSubMsg(String subMsg) { this.subMsg = subMsg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Static, so a DataBean can be created without an enclosing UploadResult.
     */
    public static class DataBean {
        private String rcode;
        private String fileType;
        /**
         * Kept as text; any numeric use needs parsing, which fails on non-numeric content.
         */
        private String fileSize;
        private String fileName;

        public String getRcode() { return rcode; }
        public void setRcode(String rcode) { this.rcode = rcode; }
        public String getFileType() { return fileType; }
        public void setFileType(String fileType) { this.fileType = fileType; }
        public String getFileSize() { return fileSize; }
        public void setFileSize(String fileSize) { this.fileSize = fileSize; }
        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
    }
}
