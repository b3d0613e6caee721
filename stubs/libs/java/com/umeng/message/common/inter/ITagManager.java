/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.common.inter.ITagManager): tag operations and
 * their result.
 */
package com.umeng.message.common.inter;

import com.umeng.message.api.UPushTagCallback;

public interface ITagManager {

    void addTags(UPushTagCallback<Result> callback, String... tags);

    void deleteTags(UPushTagCallback<Result> callback, String... tags);

    class Result {
        public String status;
        /** How many more tags the device may carry. */
        public int remain;

        public Result(String status, int remain) {
            this.status = status;
            this.remain = remain;
        }

        @Override
        public String toString() {
            return "status:" + status + ", remain:" + remain;
        }
    }
}
