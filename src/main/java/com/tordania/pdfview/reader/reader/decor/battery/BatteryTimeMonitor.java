/*
 * Tracks the battery charge and the formatted clock time for an on-page status display, and asks
 * the render view to redraw when either changes. The constructor only builds the two receivers and
 * their filters, so register() must be called before any broadcasts arrive. register() also fills
 * in the time text at once, because ACTION_TIME_TICK is only delivered once a minute. Registering
 * and unregistering both use the overlay's context and are guarded by the registered flag, so
 * repeated calls do nothing. The drawing code reads the two values through the getters on each
 * frame.
 */
package com.tordania.pdfview.reader.reader.decor.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.format.DateFormat;

import com.tordania.pdfview.reader.overlay.OverlayManager;
import com.tordania.pdfview.reader.reader.PDFRenderView_Logic;

import java.util.Date;

public class BatteryTimeMonitor {

	private BatteryLevelReceiver batteryReceiver;
	private IntentFilter batteryFilter;

	private TimeTickReceiver timeReceiver;
	private IntentFilter timeFilter;
	
	/**
	 * Charge in tenths, 0 to 10. It stays 0 until the first battery broadcast arrives;
	 * ACTION_BATTERY_CHANGED is sticky, so registering normally delivers the current value
	 * straight away.
	 */
	private int batteryLevel = 0;
	private String timeText = "";
	/**
	 * Keeps register and unregister paired, so a second call to either one does not register twice
	 * or unregister a receiver that is not registered.
	 */
	private boolean registered;
	
	private PDFRenderView_Logic renderView;
	
	public BatteryTimeMonitor(PDFRenderView_Logic renderView){
		this.renderView = renderView;
		registerFilters();
	}
	
	private void registerFilters() {
		batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		batteryReceiver = new BatteryLevelReceiver();
		timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
		timeReceiver = new TimeTickReceiver();
	}
	
	public void register() {
		if (registered) {
			return;
		}
		registered = true;
		// DateFormat.getTimeFormat follows the device's 12/24-hour setting.
		java.text.DateFormat format = DateFormat.getTimeFormat(OverlayManager.getInstance().getOverlay().getContext().getApplicationContext());
		timeText = format.format(new Date(System.currentTimeMillis()));
		OverlayManager.getInstance().getOverlay().getContext().registerReceiver(batteryReceiver, batteryFilter);
		OverlayManager.getInstance().getOverlay().getContext().registerReceiver(timeReceiver, timeFilter);
	}
	
	public void unregister() {
		if (!registered) {
			return;
		}
		// The flag is cleared before the receivers are removed, so a later register() can add them
		// again.
		registered = false;
		OverlayManager.getInstance().getOverlay().getContext().unregisterReceiver(batteryReceiver);
		OverlayManager.getInstance().getOverlay().getContext().unregisterReceiver(timeReceiver);
	}
	
	public String getTimeText() {
		return timeText;
	}
	
	public int getBatteryLevel() {
		return batteryLevel;
	}
	
    private class BatteryLevelReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // If an extra is missing, scale falls back to 100 and level to 0.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            // percentage reduced to tenths
            int battery = (level *100 / scale) / 10;
            // Example: level 57 with scale 100 gives 57, then 5. A move from 57 to 58 percent
            // leaves the value at 5, so no redraw is requested.
            if (battery != batteryLevel) {
            	batteryLevel = battery;
            	renderView.refreshRect();
            }
        }
    }
    
    private class TimeTickReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
        	// The format is fetched again on every tick, so a change to the 12/24-hour setting
        	// shows at the next minute.
        	java.text.DateFormat format = DateFormat.getTimeFormat(OverlayManager.getInstance().getOverlay().getContext().getApplicationContext());
            Date myDate = new Date(System.currentTimeMillis());
            timeText = format.format(myDate);
            renderView.refreshRect();
        }
    }
}
