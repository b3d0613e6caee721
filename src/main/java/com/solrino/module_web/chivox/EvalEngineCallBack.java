package com.solrino.module_web.chivox;

import androidx.annotation.NonNull;

/**
 * State of the speech evaluation engine: status "0" when it is ready, "-1" when it cannot run,
 * with a message.
 */
public interface EvalEngineCallBack {
    void engineResult(@NonNull String status, @NonNull String msg);
}
