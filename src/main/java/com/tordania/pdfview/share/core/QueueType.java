/*
 * Selects the queue order; ImageLoader passes only whether it is FIFO to the pool factory.
 */
package com.tordania.pdfview.share.core;

/**
 * 队列的形式
 */
public enum QueueType {
	FIFO, LIFO;
}
