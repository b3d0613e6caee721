package app.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * Second-by-second countdown on the main thread, for the "get SMS code" buttons.
 */
public class CountdownHelper {

    /**
     * Calls onStart, then onTick with total, total - 1, ... 0, one second apart, then onFinish.
     * The returned job is a child of the scope's job: cancelling either stops the ticks, and
     * onFinish still runs.
     */
    public static Job startCountdown(int total, CoroutineScope scope, Function1<? super Integer, Unit> onTick,
                                     Function0<Unit> onStart, Function0<Unit> onFinish) {
        CompletableJob job = JobKt.Job(JobKt.getJob(scope.getCoroutineContext()));
        Handler handler = new Handler(Looper.getMainLooper());
        job.invokeOnCompletion(cause -> {
            handler.removeCallbacksAndMessages(null);
            onFinish.invoke();
            return Unit.INSTANCE;
        });
        onStart.invoke();
        handler.post(new Runnable() {
            int left = total;

            @Override
            public void run() {
                if (!job.isActive()) {
                    return;
                }
                onTick.invoke(left);
                if (left == 0) {
                    job.complete();
                } else {
                    left--;
                    handler.postDelayed(this, 1000);
                }
            }
        });
        return job;
    }
}
