package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

import java.util.List;

/**
 * A topic added to the class circle: the classes it goes to, its text and source, and the shared
 * resource (page URL, or a file reference when there is no page, poster and name).
 */
public class BjqRequest extends SerializableBase {
    public List<ShareClassInfo> classList;
    public String content;
    public int shareSource;
    public String resourceMobileUrl;
    public String resourcePosterUrl;
    public String resourceName;
    public OtherFile otherFile;

    public void setClassList(List<ShareClassInfo> classList) {
        this.classList = classList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setResourceMobileUrl(String resourceMobileUrl) {
        this.resourceMobileUrl = resourceMobileUrl;
    }

    public void setResourcePosterUrl(String resourcePosterUrl) {
        this.resourcePosterUrl = resourcePosterUrl;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setOtherFile(OtherFile otherFile) {
        this.otherFile = otherFile;
    }

    /**
     * A shared file: its resource code and its file name.
     */
    public static class OtherFile extends SerializableBase {
        public String fileCode;
        public String fileExt;

        public void setFileCode(String fileCode) {
            this.fileCode = fileCode;
        }

        public void setFileExt(String fileExt) {
            this.fileExt = fileExt;
        }
    }
}
