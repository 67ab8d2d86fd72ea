package com.tordania.pdfview.share.external.actions;

/**
 * Leaves execute() abstract; each concrete action supplies its own behaviour.
 */
public abstract class BaseAction implements ExternalReceiver
{
	// This method is up to the concrete implementation.
}
