package com.valrivel.lib_component.bean;

import kotlin.Metadata;

import java.io.Serializable;
import java.util.ArrayList;

@Metadata(
        mv = {1, 6, 0},
        k = 1,
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u0012\u0012\u0004\u0012\u00020\u00020\u0001j\b\u0012\u0004\u0012\u00020\u0002`\u00032\u00020\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005\u00a8\u0006\u0006"},
        d2 = {"Lcom/valrivel/lib_component/bean/TemplateVersionsBean;", "Ljava/util/ArrayList;", "Lcom/valrivel/lib_component/bean/TemplateVersionsBeanItem;", "Lkotlin/collections/ArrayList;", "Ljava/io/Serializable;", "()V", "lib_component_release"},
        xi = 48
)
public final class TemplateVersionsBean extends ArrayList<TemplateVersionsBeanItem> implements Serializable {
    public boolean contains(TemplateVersionsBeanItem item) {
        return super.contains(item);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(TemplateVersionsBeanItem item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(TemplateVersionsBeanItem item) {
        return super.lastIndexOf(item);
    }

    public final TemplateVersionsBeanItem removeAtIndex(int index) {
        return removeAt(index);
    }

    public TemplateVersionsBeanItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof TemplateVersionsBeanItem)) {
            return false;
        } else {
            return this.contains((TemplateVersionsBeanItem)o);
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof TemplateVersionsBeanItem)) {
            return -1;
        } else {
            return this.indexOf((TemplateVersionsBeanItem)o);
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof TemplateVersionsBeanItem)) {
            return -1;
        } else {
            return this.lastIndexOf((TemplateVersionsBeanItem)o);
        }
    }

    public boolean remove(TemplateVersionsBeanItem item) {
        return super.remove(item);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof TemplateVersionsBeanItem)) {
            return false;
        } else {
            return this.remove((TemplateVersionsBeanItem)o);
        }
    }
}
