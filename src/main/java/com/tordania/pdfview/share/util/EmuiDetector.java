/*
 * Reports whether the device runs EMUI by checking that the ro.build.version.emui system property
 * is non-empty. The answer is cached after the first call.
 */
package com.tordania.pdfview.share.util;

import android.text.TextUtils;

public class EmuiDetector {
	
	/**
	 * null means not checked yet.
	 */
	private static Boolean cachedIsEmui = null;
	
	public static boolean isEmui(){
		if (cachedIsEmui == null){
			cachedIsEmui = !TextUtils.isEmpty(AccountNameUtil.getSystemProperty("ro.build.version.emui","")) ;
		}
		return cachedIsEmui;
	}

}
