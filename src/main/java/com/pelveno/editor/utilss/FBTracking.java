/*
 * Wraps one key/value pair, as a Bundle or as a one-entry map, and forwards it with the event name
 * to FB.logEvent or FB.logEventFlurry.
 */
package com.pelveno.editor.utilss;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import pdfs.editors.apps.FB;

public class FBTracking {
    public static void LogEventFireBase(Activity activity, String event, String keyName, String valueName){
        Bundle params = new Bundle();
        params.putString(keyName, valueName);
        FB.logEvent(activity, params, event);
    }

    public static void LogEventFlurry(Activity activity, String event, String keyName, String valueName)
    {
        Map<String,String> arrMap = new HashMap<>();
        arrMap.put(keyName, valueName);
        FB.logEventFlurry(activity, event, arrMap);
    }
}
