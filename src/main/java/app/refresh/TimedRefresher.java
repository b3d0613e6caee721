/*
 * Sends a frame over a WebSocket again and again, using a java.util.Timer whose one-shot tasks
 * reschedule themselves. setDelay starts the cycle: it creates the timer on first use and
 * schedules a RefreshTask unless one is already pending. Each run passes generator bytes to the
 * subclass's parse, sends the result and schedules the next run. The chain stops once delay is 0
 * or the socket is closed, and cancel() drops the timer. Shared state is guarded by the instance
 * lock.
 */
package app.refresh;

import java.util.Timer;
import java.util.TimerTask;
import com.neovisionaries.ws.client.PayloadGenerator;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFrame;

public abstract class TimedRefresher{
	public final WebSocket cacheStore;
	public final String threadName;
	public Timer timer;
	public long delay;
	/**
	 * True while a RefreshTask is pending, which keeps setDelay from queueing a second chain.
	 */
	public boolean scheduled;
	public PayloadGenerator generator;
	
	public abstract WebSocketFrame parse(byte[] gen);
	
	public TimedRefresher(final WebSocket cacheStore, final String threadName, final PayloadGenerator generator){
		this.cacheStore = cacheStore;
		this.threadName = threadName;
		this.generator = generator;
	}
	
	public static void executeTask(final TimedRefresher timedRefresher){
		timedRefresher.execute();
	}
	
	private WebSocketFrame buildResult(){
		return parse(generateBytes());
	}
	
	public void cancel(){
		synchronized(this){
			if(timer == null){return;}
			scheduled = false;
			timer.cancel();
			timer = null;
		}
	}
	
	// Hands a fresh result to the store and schedules the next run while a delay is set and the store is available
	private void execute(){
		synchronized(this){
			if((delay == 0L) || !cacheStore.isOpen()){
				scheduled = false;
				return;
			}
			cacheStore.sendFrame(buildResult());
			scheduled = scheduleTask(timer, new RefreshTask(), delay);
		}
	}
	
	/**
	 * parse receives null when no generator is set or generate() throws.
	 */
	private byte[] generateBytes(){
		byte[] _b = null;
		if(generator == null){return null;}
		try{
			_b = generator.generate();
		}catch(Throwable t){
			_b = null;
		}
		return _b;
	}

	/**
	 * Returns false instead of throwing when the timer is cancelled or null, so callers record
	 * that nothing is pending.
	 */
	public static boolean scheduleTask(final Timer timer, final RefreshTask refreshTask, final long delay){
		try{
			timer.schedule(refreshTask, delay);
			return true;
		}catch(RuntimeException e){
			return false;
		}
	}
	
	public long getDelay(){
		synchronized(this){
			return delay;
		}
	}

	public PayloadGenerator getGenerator(){
		synchronized(this){
			return generator;
		}
	}
	
	public void setDelay(long delay){
		// Negative delays become 0. For example, setDelay(-5) stores 0 and returns before
		// scheduling, so any pending run ends the chain.
		if(delay < 0L){delay = 0L;}
		synchronized(this){
			this.delay = delay;
		}
		if(delay == 0L){return;}
		if(!cacheStore.isOpen()){return;}
		synchronized(this){
			if(timer == null){
				timer = new Timer(threadName);
			}
			if(!scheduled){
				scheduled = scheduleTask(timer, new RefreshTask(), delay);
			}
		}
	}
	
	public void setGenerator(PayloadGenerator generator){
		synchronized(this){
			this.generator = generator;
		}
	}
	
	public void restart(){
		setDelay(getDelay());
	}

	public final class RefreshTask extends TimerTask{

		@Override
		public void run(){
			executeTask(TimedRefresher.this);
		}
	}
}
