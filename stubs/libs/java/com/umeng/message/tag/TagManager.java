/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.tag.TagManager): keeps the device's tags in
 * memory (there is no push server here) and answers each call at once, with the push service's
 * limit of 1024 tags per device.
 */
package com.umeng.message.tag;

import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TagManager implements ITagManager {
    private static final int MAX_TAGS = 1024;

    private final Set<String> tags = new LinkedHashSet<>();

    @Override
    public void addTags(UPushTagCallback<Result> callback, String... tags) {
        boolean success;
        int remain;
        synchronized (this.tags) {
            Set<String> added = new LinkedHashSet<>(this.tags);
            added.addAll(Arrays.asList(tags));
            success = added.size() <= MAX_TAGS;
            if (success) {
                this.tags.addAll(added);
            }
            remain = MAX_TAGS - this.tags.size();
        }
        callback.onMessage(success, new Result(success ? "ok" : "fail", remain));
    }

    @Override
    public void deleteTags(UPushTagCallback<Result> callback, String... tags) {
        int remain;
        synchronized (this.tags) {
            this.tags.removeAll(Arrays.asList(tags));
            remain = MAX_TAGS - this.tags.size();
        }
        callback.onMessage(true, new Result("ok", remain));
    }

    /** The device's tags, as the push service lists them. */
    public void getTags(UPushTagCallback<List<String>> callback) {
        List<String> list;
        synchronized (this.tags) {
            list = new ArrayList<>(this.tags);
        }
        callback.onMessage(true, list);
    }
}
