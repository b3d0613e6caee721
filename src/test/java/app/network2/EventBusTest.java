/*
 * Checks the EventBus singleton: a sticky post reaches a later subscriber, subscriptions only get
 * posts of their own type, DisposableManager.remove disposes a subscription, and removeSticky
 * returns and clears the stored event. The second test checks that ioToMainTransformer runs the
 * upstream off the main thread and delivers on the main looper's thread.
 */
package app.network2;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void stickyEventReachesALateSubscriberAndDisposedSubscriptionsStopReceiving() {
        EventBus bus = EventBus.getInstance();
        bus.postSticky("sticky");
        List<String> received = new ArrayList<>();
        // The sticky observable replays the stored String first and then passes on live String
        // posts.
        Disposable subscription = bus.toObservableSticky(String.class).subscribe(received::add);
        DisposableManager.add(subscription);

        bus.post("live");
        // An Integer post is filtered out by type, so received holds only "sticky" and "live".
        bus.post(42);
        assertEquals(Arrays.asList("sticky", "live"), received);

        // remove disposes the subscription as well as dropping it, so "after" is not received.
        DisposableManager.remove(subscription);
        assertTrue(subscription.isDisposed());
        bus.post("after");
        assertEquals(2, received.size());

        // removeSticky returns the stored value; a sticky subscriber added afterwards gets nothing
        // replayed, and getSticky returns null.
        assertEquals("sticky", bus.removeSticky(String.class));
        List<String> late = new ArrayList<>();
        bus.toObservableSticky(String.class).subscribe(late::add);
        assertTrue(late.isEmpty());
        assertNull(bus.getSticky(String.class));
    }

    @Test
    public void ioToMainRunsUpstreamOffTheMainThreadAndDeliversOnIt() throws Exception {
        AtomicReference<Thread> upstream = new AtomicReference<>();
        AtomicReference<Thread> delivered = new AtomicReference<>();
        Observable.fromCallable(() -> {
            upstream.set(Thread.currentThread());
            return 1;
        }).compose(RxTransformers.ioToMainTransformer())
                .subscribe(value -> delivered.set(Thread.currentThread()));
        // Delivery goes through the main looper, so the test waits on it before reading which
        // threads were used.
        CoreSession.awaitMain(() -> delivered.get() != null);
        assertEquals(Looper.getMainLooper().getThread(), delivered.get());
        assertNotEquals(Looper.getMainLooper().getThread(), upstream.get());
    }
}
