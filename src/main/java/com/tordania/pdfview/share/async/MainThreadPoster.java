/*
 * Runs a Runnable on the main looper's thread, either queued or with the caller blocked until it
 * has run. A blocking call from another thread posts a RunnableChain of the work followed by a
 * pooled BlockingTask, and that task's run marks completion and wakes the waiting caller.
 */
package com.tordania.pdfview.share.async;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster
{
	private static void dispatch(Handler handler, Runnable runnable, boolean blocking)
	{
		// On the handler's own thread a blocking wait would never end, because queued work can
		// only run after this call returns, so blocking work runs inline here instead.
		if (Thread.currentThread() == handler.getLooper().getThread())
		{
			// already on the handler's thread
			if (blocking)
			{
				runnable.run();
			}
			else
			{
				handler.post(runnable);
			}
		}
		else
		{
			if (blocking)
			{
				BlockingTask task = BlockingTask.obtain();
				task.postAndWait(handler, runnable);
			}
			else // non-blocking
			{
				handler.post(runnable);
			}
		}
	}

	public static Handler getMainHandler()
	{
		if (mainHandler == null)
		{
			mainHandler = new Handler(Looper.getMainLooper());
		}
		
		return mainHandler;
	}

	private static Handler mainHandler;

	public static void post(Runnable runnable, boolean blocking)
	{
		dispatch(getMainHandler(), runnable, blocking);
	}
	
	/**
	 * A Runnable that is capable of being awaited.
	 * 
	 * 
	 */
	private static class BlockingTask implements Runnable
	{
		/**
		 * Written in run on the handler thread and read by the waiting thread; wait() releases the
		 * monitor so run can acquire it.
		 */
		private volatile boolean done;
		private BlockingTask next;

		public static synchronized BlockingTask obtain()
		{
			BlockingTask item = pool;

			if (item == null)
			{
				item = new BlockingTask();
			}
			else
			{
				pool = pool.next;
			}

			item.next = null;
			return item;
		}
		
		@Override
		public synchronized void run()
		{
			done = true;
			notifyAll();
			recycle(this);
		}

		private static synchronized void recycle(BlockingTask item)
		{
			item.next = pool;
			pool = item;
		}
		
		private static BlockingTask pool;

		/**
		 * The chain runs message before this task, so done becomes true only after message has
		 * finished; an interrupt is caught and the loop waits again.
		 */
		public synchronized void postAndWait(Handler handler, Runnable message)
		{
			done = false;
			handler.post(RunnableChain.obtain(message, this));

			while (!done)
			{
				try
				{
					wait();
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}
}
