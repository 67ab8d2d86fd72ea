/*
 * Declares execute(), the single operation an action exposes; BaseAction leaves it abstract.
 */
package com.tordania.pdfview.share.external.actions;

public interface ExternalReceiver
{
	public void execute();
}
