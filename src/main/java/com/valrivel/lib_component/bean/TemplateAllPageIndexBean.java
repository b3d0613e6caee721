package com.valrivel.lib_component.bean;

import kotlin.Metadata;

import java.io.Serializable;
import java.util.ArrayList;

@Metadata(
        mv = {1, 6, 0},
        k = 1,
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00032\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005\u00a8\u0006\u0006"},
        d2 = {"Lcom/valrivel/lib_component/bean/TemplateAllPageIndexBean;", "Ljava/util/ArrayList;", "Lcom/valrivel/lib_component/bean/TemplatePageDataBean;", "Lkotlin/collections/ArrayList;", "Ljava/io/Serializable;", "()V", "lib_component_release"},
        xi = 48
)
public final class TemplateAllPageIndexBean extends ArrayList<TemplatePageDataBean> implements Serializable {
    public boolean contains(TemplatePageDataBean bean) {
        return super.contains(bean);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TemplatePageDataBean bean) {
        return super.indexOf(bean);
    }

    public int lastIndexOf(TemplatePageDataBean bean) {
        return super.lastIndexOf(bean);
    }

    public final TemplatePageDataBean removeAtIndex(int index) {
        return removeAt(index);
    }

    public TemplatePageDataBean removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof TemplatePageDataBean)) {
            return false;
        } else {
            return this.contains((TemplatePageDataBean)o);
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TemplatePageDataBean)) {
            return -1;
        } else {
            return this.indexOf((TemplatePageDataBean)o);
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TemplatePageDataBean)) {
            return -1;
        } else {
            return this.lastIndexOf((TemplatePageDataBean)o);
        }
    }

    public boolean remove(TemplatePageDataBean bean) {
        return super.remove(bean);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TemplatePageDataBean)) {
            return false;
        } else {
            return this.remove((TemplatePageDataBean)o);
        }
    }
}
