package com.valrivel.lib_component.bean.base;

import java.io.Serializable;

/**
 * One entry of a component's "imageList". The components read these keys back from the
 * component's JSON (src or iconPic, text, desc, type, url, id, linktype, count), so every key is
 * kept here; numbers stay 0 when absent.
 */
public class Image implements Serializable {
    public String id;
    public String src;
    public String iconPic;
    public String text;
    public String desc;
    public String type;
    public String url;
    public int linktype;
    public int count;

    public String getId() {
        return id;
    }
}
