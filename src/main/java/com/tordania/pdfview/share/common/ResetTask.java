/*
 * Handler callback for DelayedRunnable; clears scheduled first so fireIfDue may post again.
 */
package com.tordania.pdfview.share.common;

class ResetTask
    implements Runnable
{
	final DelayedRunnable owner;
	
	ResetTask(DelayedRunnable delayedrunnable)
	{
		owner = delayedrunnable;
	}

	public void run()
	{
		owner.scheduled = false;
		owner.fireIfDue();
	}
}
