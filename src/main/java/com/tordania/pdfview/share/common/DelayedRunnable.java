/*
 * Delays a wrapped Runnable on a Handler, by default the main looper. Calling run() never runs the
 * target directly: it posts ResetTask after the interval. ResetTask then calls fireIfDue, which
 * runs the target if a full interval has passed since lastRunTime, or posts again for the
 * remaining time. The volatile scheduled flag keeps at most one post pending; cancel removes it.
 */
package com.tordania.pdfview.share.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// Runs the target no more often than once per interval; early calls are postponed on the handler.
public class DelayedRunnable
    implements Runnable
{
	private Runnable resetTask = new ResetTask(this);
	
	private Runnable target;
	private Handler handler;
	private boolean resetOnRun;
	private long lastRunTime;
	private int intervalMs;
	volatile boolean scheduled;
	
	public DelayedRunnable(Runnable runnable, int delayMillis, boolean resetOnRun)
	{
		this(runnable, delayMillis, resetOnRun, Looper.getMainLooper());
	}
	
	public DelayedRunnable(Runnable target, int delayMillis, boolean _resetOnRun, Looper looper)
	{
		this.target = target;
		this.intervalMs = delayMillis;
		this.resetOnRun = _resetOnRun;
		this.lastRunTime = SystemClock.uptimeMillis();
		this.handler = new Handler(looper);
	}
	
	public void cancel()
	{
		cancelPending();
	}
	
	private void cancelPending()
	{
		if(scheduled)
		{
			handler.removeCallbacks(resetTask);
			scheduled = false;
		}
	}
	
	void fireIfDue()
	{
		long now = SystemClock.uptimeMillis();
		long elapsed = Math.abs(now - lastRunTime);
		if(elapsed < intervalMs)
		{
			schedule(intervalMs - elapsed);
		} else
		{
			target.run();
			lastRunTime = now;
		}
	}
	
	private void schedule(long delayMillis)
	{
		if(!scheduled)
		{
			scheduled = true;
			handler.postDelayed(resetTask, delayMillis);
		}
	}
	
	/**
	 * With resetOnRun each call restarts the wait, so a burst of calls fires once after the last
	 * one. Example: interval 500, calls at t=0 and t=300. The post lands at 500, where elapsed is
	 * 200, so it reposts for 300 and the target runs at 800. A call made while a post is pending
	 * only updates lastRunTime.
	 */
	public void run()
	{
		if(resetOnRun)
		{
			lastRunTime = SystemClock.uptimeMillis();
		}
		schedule(intervalMs);
	}
}
