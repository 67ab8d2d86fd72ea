/*
 * Stores server responses, each with a function name, result code, status and key/value extras, in
 * the default CacheManager store under one fixed cache name. It reads them back only while they
 * fall within their time window. saveResponse writes a response; loadResponse reads one and
 * filters it through isValid, which uses parseDate on the expireTime and effectiveDate extras.
 * Failures in either direction are printed and turned into false or null rather than thrown.
 */
package com.tordania.pdfview.document.data.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tordania.pdfview.document.prefs.CacheManager;
import com.tordania.pdfview.share.BaseApplication;
import com.tordania.pdfview.share.helper.marker.BaseModel;
import com.tordania.pdfview.share.util.ToastUtil;
import com.tordania.pdfview.share.util.DateUtils;

import java.util.Date;
import java.util.List;

public class ServerDataHelper
{
    /**
     * Gates the toast in showToast and parseDate. It starts false and is not set anywhere in this
     * class.
     */
    private static boolean debugEnabled = false;
    
    /**
     * One key/value pair from a response's extras; the Gson annotations map it to the JSON fields
     * key and value.
     */
    public static class Extra implements BaseModel
    {
        private static final long serialVersionUID = 2990071590866599544L;
        
        @Expose
        @SerializedName("key")
        public String key;
        
        @Expose
        @SerializedName("value")
        public String value;
        
        public Extra(final String key, final String value)
        {
            this.key = key;
            this.value = value;
        }
    }
    
    public static class ServerResponse implements BaseModel
    {
        private static final long serialVersionUID = -3931044368022756006L;
        
        @Expose
        @SerializedName("funcName")
        public String funcName;
        
        @Expose
        @SerializedName("result")
        public int result;
        
        @Expose
        @SerializedName("status")
        public String status;
        
        @Expose
        @SerializedName("extras")
        public List<Extra> extras;
    }
    
    
    // A response is rejected once its expireTime has passed or while its effectiveDate is still ahead.
    public static boolean isValid(final ServerResponse res)
    {
        // A missing cache entry arrives as null and counts as invalid.
        if (res == null)
        {
            return false;
        }
        final long now = System.currentTimeMillis();
        // Every extra is checked, so if a key repeats, each copy must pass. Keys other than the
        // two time keys are ignored.
        for (final Extra e : res.extras)
        {
            if ("expireTime".equals(e.key))
            {
                // An unparseable value yields 0, so now >= 0 holds and the response is rejected.
                final long expireTime = parseDate(e.value);
                if (now >= expireTime)
                {
                    return false;
                }
            }
            if ("effectiveDate".equals(e.key))
            {
                // An unparseable value yields 0, and now < 0 never holds, so this start check
                // passes.
                final long validTime = parseDate(e.value);
                if (now < validTime)
                {
                    return false;
                }
            }
        }
        return true;
    }
    
    public static ServerResponse loadResponse(final String key)
    {
        ServerResponse res;
        // Any exception from the store, the cast or the validation ends in null, the same result
        // as an expired or absent entry.
        try
        {
            res = (ServerResponse) CacheManager.getDefaultStore().getObject(cacheName(), key);
            if (!isValid(res))
            {
                return null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return res;
    }
    
    private static void showToast(final String msg)
    {
        if (debugEnabled)
        {
            ToastUtil.showLong(BaseApplication.getInstance(), msg);
        }
    }
    
    public static boolean saveResponse(final String key, final ServerResponse response)
    {
        boolean result = false;
        try
        {
            // False unless the store reports success; an exception is printed and also leaves
            // false.
            result = CacheManager.getDefaultStore().putObject(cacheName(), key, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
    public static long parseDate(final String date)
    {
        long time = 0;
        try
        {
            // Parses with the pattern yyyy-MM-dd HH:mm through DateUtils. Any exception leaves
            // time at 0.
            final Date dt = DateUtils.parse(date, "yyyy-MM-dd HH:mm");
            time = dt.getTime();
            if (debugEnabled)
            {
                showToast("expireTime:" + DateUtils.format(new Date(time)));
            }
        }
        catch (Exception ignore)
        {
        }
        return time;
    }
    
    private static String cacheName()
    {
        final String prefix = "ServerData_";
        // The suffix is fixed, so every key lives in the same cache, ServerData_en.
        String cache_name = prefix + "en";
        return cache_name;
    }
}
