/*
 * Builds the app's shared services once per process and publishes them through public static
 * fields that other classes read directly. These include the Volley wrapper, preference stores,
 * toast and snackbar helpers, the connectivity checker, the parsing helper, the FCM helper and
 * eight asset typefaces. The system calls attachBaseContext first, so MultiDex is installed before
 * onCreate creates anything. onCreate then sets up Crashlytics, these services, Universal Image
 * Loader and the "default" notification channel. Each static field stays null until onCreate has
 * run, except gson, which is created lazily by getGson.
 */
package com.dalrarix.classes;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.dalrarix.api.VolleySingleton;
import com.dalrarix.config.Parsing;
import com.dalrarix.fcm.DeviceUtils;
import com.dalrarix.fcm.FCMProcessClass;
import com.dalrarix.utils.AppPreferance;
import com.dalrarix.utils.NetworkConnectivity;
import com.dalrarix.utils.PermissionUtils;
import com.dalrarix.utils.Preferences;
import com.dalrarix.utils.SnackBarView;
import com.dalrarix.utils.ToastView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import io.fabric.sdk.android.Fabric;

import java.io.File;

/**
 * Registered as the process's Application, so onCreate runs before any activity or service of the
 * app, and the static fields below are filled there.
 */
public class AppClass  extends Application
{

	/**
	 * These static fields hold objects built with the application context, which lives as long as
	 * the process, and the lint annotations silence the static-Context warning.
	 */
	@SuppressLint("StaticFieldLeak")
	public static Preferences preferences;
	public static SnackBarView snackBarView;
	@SuppressLint("StaticFieldLeak")
	public static ToastView toastView;
	@SuppressLint("StaticFieldLeak")
	public static NetworkConnectivity networkConnectivity;
	@SuppressLint("StaticFieldLeak")
	public static AppPreferance appPreferance;
	public static Parsing parsing;
	/**
	 * Built in setOptions and also installed as the ImageLoader's default display options, so
	 * callers may pass this or omit options.
	 */
	public static DisplayImageOptions options;

	/**
	 * Not assigned in onCreate; read it through getGson so the first use creates it.
	 */
	public static Gson gson;
	@SuppressLint("StaticFieldLeak")
	public static FCMProcessClass FcmClass;

	/**
	 * Assigned through getVolleyInstance so at most one instance is kept.
	 */
	@SuppressLint("StaticFieldLeak")
	public static VolleySingleton mVolleyInstance;

	//Fonts Related
	public static Typeface typeface_roboto_regular;
	/**
	 * Each typeface is loaded once from the assets/font folder in onCreate and shared, rather than
	 * created again per view.
	 */
	public static Typeface typeface_roboto_light;
	public static Typeface typeface_roboto_medium;
	public static Typeface typeface_roboto_bold;

	public static Typeface typeface_firasansmedium;
	public static Typeface typeface_firasans_light;
	public static Typeface typeface_firasans_regular;
	public static Typeface typeface_firasans_bold;


	@Override
	public void onCreate()
	{
		super.onCreate();
		// Crashlytics is started first, so failures in the rest of onCreate can be reported.
		Fabric.with(this, new Crashlytics());
		//Volley Instancce
		mVolleyInstance = getVolleyInstance(getApplicationContext());
		//SharedPreference
		preferences = new Preferences(getApplicationContext());
		//Snackbar
		snackBarView = new SnackBarView();
		//Toast
		toastView = new ToastView(getApplicationContext());
		//Netwowrk Connectivity
		networkConnectivity = new NetworkConnectivity(getApplicationContext());
		//AppPrefernce Like JSONObject
		appPreferance = new AppPreferance(getApplicationContext());
		//Parsing Like API Parameter name and URL
		parsing = new Parsing();

		typeface_roboto_regular = Typeface.createFromAsset(getAssets(), "font/Roboto_Regular.ttf");
		typeface_roboto_light = Typeface.createFromAsset(getAssets(), "font/Roboto_Light.ttf");
		typeface_roboto_medium = Typeface.createFromAsset(getAssets(), "font/Roboto_Medium.ttf");
		typeface_roboto_bold = Typeface.createFromAsset(getAssets(), "font/Roboto_Bold.ttf");

		typeface_firasansmedium = Typeface.createFromAsset(getAssets(), "font/fira-sans.medium.ttf");
		typeface_firasans_light = Typeface.createFromAsset(getAssets(), "font/fira-sans.light.ttf");
		typeface_firasans_regular = Typeface.createFromAsset(getAssets(), "font/fira-sans.regular.ttf");
		typeface_firasans_bold = Typeface.createFromAsset(getAssets(), "font/fira-sans.bold.ttf");


		// Created before any RegisterFCMToken can run, because that class calls
		// AppClass.FcmClass.getFCMTokenFromServer().
		FcmClass = new FCMProcessClass(getApplicationContext());
		// The device id is read only when PermissionUtils.isMNC() returns false; the returned
		// string is discarded here, but DeviceUtils keeps it in its static field.
		if(!PermissionUtils.isMNC())
		{
			DeviceUtils.DeviceId(this);
		}
		setOptions();
		// The channel id "default" is the one MyFirebaseMessagingService passes to
		// NotificationCompat.Builder, so the two must stay equal.
		initChannels(getApplicationContext());

	}

	/**
	 * Sets up the global ImageLoader, which must be initialised before any image is displayed. It
	 * queues loads first-in first-out, keeps decoded bitmaps in a weak-reference memory cache and
	 * stores files without a size limit in the app cache directory. RGB_565 uses 2 bytes per pixel
	 * instead of 4 for ARGB_8888.
	 */
	private void setOptions()
	{
		File file = StorageUtils.getCacheDirectory(getApplicationContext());
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.memoryCache(new WeakMemoryCache())
				.discCache(new UnlimitedDiscCache(file))
				.imageDownloader(new BaseImageDownloader(getApplicationContext()))
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(configuration);
	}

	/**
	 * Lazily creates the single VolleySingleton; synchronized so two first calls cannot both see
	 * null and build two instances.
	 */
	private static synchronized VolleySingleton getVolleyInstance(Context context){
		if (mVolleyInstance == null)
			mVolleyInstance = new VolleySingleton(context);
		return mVolleyInstance;
	}

	/**
	 * Returns the same Gson after the first call, which creates it.
	 */
	public static Gson getGson()
	{
		if(gson == null)
		{
			gson = new Gson();
			return gson;
		}
		else
		{
			return gson;
		}
	}


	/**
	 * Notification channels exist only from API 26 (O); on older versions notifications post
	 * without one, so the method returns early.
	 */
	public void initChannels(Context context){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
		NotificationChannel channel = new NotificationChannel("default", "shopapp",  NotificationManager.IMPORTANCE_DEFAULT);
		channel.setDescription("Channel description");
		notificationManager.createNotificationChannel(channel);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}



}
