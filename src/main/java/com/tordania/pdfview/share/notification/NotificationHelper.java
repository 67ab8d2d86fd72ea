/*
 * Keeps one process-wide registry of notification settings keyed by integer id and posts
 * notifications through the system NotificationManager. configFor creates or returns the mutable
 * settings for an id. show builds a NotificationCompat builder from those settings, posts it and
 * remembers the builder so the same notification can later be re-posted through it. Nothing here
 * removes entries from either map.
 */
package com.tordania.pdfview.share.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import com.tordania.pdfview.share.BaseApplication;

import java.util.HashMap;

/**
 * Builds and updates notifications from per-id configurations.
 */
public class NotificationHelper
{
	/**
	 * Holder idiom: INSTANCE is created the first time getInstance runs, which needs
	 * BaseApplication to exist for the system service lookup.
	 */
	private static class InstanceHolder
	{
		private static NotificationHelper INSTANCE = new NotificationHelper();
	}

	public static NotificationHelper getInstance()
	{
		return InstanceHolder.INSTANCE;
	}

	private SparseArray<NotificationConfig> builders;
	/**
	 * Keyed by the config object; NotificationConfig does not override equals or hashCode, so
	 * lookups match by identity.
	 */
	private HashMap<NotificationConfig, NotificationCompat.Builder> compatBuilders;

	private NotificationManager notificationManager;

	/**
	 * Repeated calls with the same key return the same instance, so values set earlier persist.
	 */
	public NotificationConfig configFor(int notificationKey)
	{
		NotificationConfig notificationConfig = builders.get(notificationKey);
		if (notificationConfig == null)
		{
			notificationConfig = new NotificationConfig();
			notificationConfig.notificationId = notificationKey;
			builders.put(notificationKey, notificationConfig);
		}

		return notificationConfig;
	}

	public boolean hasConfig(int notificationKey)
	{
		NotificationConfig notificationConfig = builders.get(notificationKey);
		return notificationConfig !=null;
	}
	
	public void cancel(int notificationKey)
	{
		NotificationConfig notificationConfig = builders.get(notificationKey);
		if (notificationConfig != null)
		{
			NotificationCompat.Builder compatBuilder = compatBuilders.get(notificationConfig);
			if (compatBuilder != null)
			{
				render(compatBuilder, notificationConfig);
			}
			else
			{
				show(notificationConfig);
			}
		}
	}

	private NotificationHelper()
	{
		builders = new SparseArray<>();
		compatBuilders = new HashMap<>();

		notificationManager = (NotificationManager) BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void show(NotificationConfig notificationConfig)
	{
		BaseApplication context = BaseApplication.getInstance();
		NotificationCompat.Builder builder = null;
		// Android 8.0 (API 26) and later need a channel for every notification; the builder is
		// tied to the low-importance channel created here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String name = "PDF Editor";
			String id = name;
			int importance = NotificationManager.IMPORTANCE_LOW;
			NotificationChannel mChannel = new NotificationChannel(id, name, importance);

			notificationManager.createNotificationChannel(mChannel);
			builder = new NotificationCompat.Builder(context, id);
		}else {
			builder = new NotificationCompat.Builder(context);
		}

		render(builder, notificationConfig);
		// Stored after the first post so later re-posts for this config reuse the builder.
		compatBuilders.put(notificationConfig, builder);
	}

	private void render(NotificationCompat.Builder builder, NotificationConfig notificationConfig)
	{
		builder.setSmallIcon(notificationConfig.icon);
		builder.setOngoing(notificationConfig.ongoing);
		builder.setAutoCancel(notificationConfig.autoCancel);
		// The timestamp is refreshed on every render, while setOnlyAlertOnce keeps repeated
		// updates from alerting again.
		builder.setWhen(System.currentTimeMillis());
		builder.setOnlyAlertOnce(true);


		builder.setContentTitle(notificationConfig.title);
		builder.setContentText(notificationConfig.text);

		// A bar is drawn only when the flag is set, and it spins only when max and progress are
		// both zero; e.g. setProgress(true, 40, 100) shows 40 of 100.
		if (notificationConfig.indeterminate)
		{
			boolean isEmpty = notificationConfig.progressMax == 0 && notificationConfig.progress == 0;
			builder.setProgress(notificationConfig.progressMax, notificationConfig.progress, isEmpty);
		}

		if (notificationConfig.contentIntent != null)
		{
			builder.setContentIntent(notificationConfig.contentIntent);
		}

		// Posting with the same id replaces the earlier notification instead of adding another
		// one.
		notificationManager.notify(notificationConfig.notificationId, builder.build());
	}

	/**
	 * Configuration settings for a notification
	 */
	public class NotificationConfig
	{
		private String text;
		private String title;
		private int icon;

		private boolean autoCancel;
		private boolean indeterminate;
		private int progress;
		private int progressMax;
		private boolean ongoing;

		/**
		 * Set only by configFor and passed to notify as the id.
		 */
		private int notificationId;

		private PendingIntent contentIntent;

		public NotificationConfig setText(String text)
		{
			this.text = text;
			return this;
		}

		public NotificationConfig setIcon(int icon)
		{
			this.icon = icon;
			return this;
		}

		public NotificationConfig setAutoCancel(boolean autoCancel)
		{
			this.autoCancel = autoCancel;
			return this;
		}

		public NotificationConfig setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public NotificationConfig setOngoing(boolean ongoing)
		{
			this.ongoing = ongoing;
			return this;
		}

		public NotificationConfig setProgress(boolean indeterminate, int progress, int max)
		{
			this.indeterminate = indeterminate;
			this.progress = progress;
			this.progressMax = max;
			return this;
		}
	}
}
