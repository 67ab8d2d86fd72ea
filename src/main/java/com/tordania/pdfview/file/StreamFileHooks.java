package com.tordania.pdfview.file;

/**
 * Static initialize and release entry points whose bodies are both empty.
 */
public class StreamFileHooks {
	
	/**
	 * initalize
	 * */
	public static void initialize() {
		
	}
	/**
	 * release
	 * */
	public static void release() {
		
	}
}
