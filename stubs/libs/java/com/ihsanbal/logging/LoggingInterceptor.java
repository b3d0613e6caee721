/**
 * Stand-in for ihsanbal LoggingInterceptor (com.ihsanbal.logging.LoggingInterceptor, not served):
 * hands the work on to okhttp's HttpLoggingInterceptor, writing request lines under the request tag
 * and response lines under the response tag, at the log priority given to log(int).
 */
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor delegate;

    private LoggingInterceptor(final Builder builder) {
        delegate = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // okhttp logs a call's lines on the thread that runs it: "-->" opens the request,
            // "<--" the response.
            private final ThreadLocal<String> tag = new ThreadLocal<>();

            @Override
            public void log(String message) {
                if (message.startsWith("-->")) {
                    tag.set(builder.requestTag);
                } else if (message.startsWith("<--")) {
                    tag.set(builder.responseTag);
                }
                Log.println(builder.type, tag.get() != null ? tag.get() : builder.requestTag, message);
            }
        });
        delegate.setLevel(builder.isDebug ? HttpLoggingInterceptor.Level.valueOf(builder.level.name())
                : HttpLoggingInterceptor.Level.NONE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }

    public static class Builder {
        private boolean isDebug;
        private Level level = Level.BASIC;
        private int type = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder loggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param type an android.util.Log priority, for example Log.INFO (4)
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
