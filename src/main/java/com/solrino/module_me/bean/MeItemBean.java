/*
 * Plain mutable holder that pairs a title with a list of child view data beans. The fields are
 * public, so callers can bypass the accessors, and the setter stores the given list reference as
 * it is.
 */
package com.solrino.module_me.bean;

import com.valrivel.lib_base.bean.ViewChildDataBean;

import java.util.List;

public class MeItemBean {

    public String title;
    public List<ViewChildDataBean> childDataBeans;

    public List<ViewChildDataBean> getChildDataBeans() {
        return childDataBeans;
    }

    public String getTitle() {
        return title;
    }

    public void setChildDataBeans(List<ViewChildDataBean> childDataBeans) {
        this.childDataBeans = childDataBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
