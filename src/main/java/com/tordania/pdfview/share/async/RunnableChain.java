/*
 * Runs up to three runnables in order as one posted unit, keeping finished instances in a static
 * free list so that obtain can reuse them.
 */
package com.tordania.pdfview.share.async;

/**
 * A {@link java.lang.Runnable Runnable} that executes up to three other {@link java.lang.Runnable Runnable} objects.
 * 
 * 
 */
public class RunnableChain implements Runnable
{
	private Runnable first, second, third;
	private RunnableChain next;
	
	public static synchronized RunnableChain obtain(Runnable a, Runnable b, Runnable c)
	{
		RunnableChain item = pool;
		
		if (item == null)
		{
			item = new RunnableChain();
		}
		else
		{
			pool = pool.next;
		}
		
		item.first = a;
		item.second = b;
		item.third = c;
		item.next = null;
		
		return item;
	}
	
	public static synchronized RunnableChain obtain(Runnable a, Runnable b)
	{
		return obtain(a, b, null);
	}
	
	private static synchronized void recycle(RunnableChain item)
	{
		item.first = null;
		item.second = null;
		item.third = null;
		item.next = pool;
		pool = item;
	}
	
	private static RunnableChain pool;
	
	@Override
	public void run()
	{
		// Null slots are skipped, which is how the two-argument obtain works; an exception from
		// one runnable stops the later ones and skips recycling.
		if (first != null)
		{
			first.run();
		}
		
		if (second != null)
		{
			second.run();
		}
		
		if (third != null)
		{
			third.run();
		}
		
		// After this line the instance may be handed out again by obtain, so a chain must be
		// posted only once.
		recycle(this);
	}
}
