/*
 * Loads and keeps MediaStore thumbnails for image views in an app-wide, memory-bounded bitmap
 * cache. getInstance hands out one shared Cache kept in a RetainCache. loadBitmap answers from the
 * LruCache when it can; otherwise it queues a BitmapLoaderRun on an eight-thread pool. That
 * runnable looks the image up by path, fetches its micro thumbnail, caches it and sets it on the
 * view on the UI thread. The context and ContentResolver stored by the latest loadBitmap call are
 * used by every later background load.
 */
package com.priverex.square.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Cache {

	/**
	 * Budget for the LruCache, counted in the units sizeOf returns, i.e. bytes at four per pixel.
	 */
	int size = 12320768;
	public Bitmap defaultImage;
	ContentResolver cr;
	int which;
	static Cache cache;
	public static int TYPE_THUMB = 1;
	int lastType = GalleryAdapter.TYPE_FOLDER;
	Folder folder;
	int imageType;
	public Context context;
	private LruCache<String, Bitmap> mBitmapCache;
	private List<String> mCurrentTasks;

	/**
	 * Reuses the Cache stored in the RetainCache for this context if there is one, otherwise makes
	 * a new one, and writes it back so the static field and the RetainCache hold the same
	 * instance.
	 */
	public static Cache getInstance(Context context) {

		if (cache == null) {
			RetainCache c = RetainCache.getOrCreateRetainableCache(context);
			cache = c.mRetainedCache != null ? c.mRetainedCache : new Cache();
			c.mRetainedCache = cache;
		}

		return cache;

	}

	private static final int CORE_POOL_SIZE = 8;
	private static final int MAXIMUM_POOL_SIZE = 8;
	private static final int KEEP_ALIVE_TIME = 1;
	private static TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

	// A queue of Runnables for downloading an image
	private final BlockingQueue<Runnable> mDownloadWorkQueue;

	// Thread pool to download images
	private final ThreadPoolExecutor mDownloadThreadPool;

	/**
	 * With core and maximum pool size both 8 and an unbounded queue, at most eight loads run at
	 * once and the rest wait in arrival order.
	 */
	public Cache() {
		Log.d("mcache", "mcache size " + size);

		mDownloadWorkQueue = new LinkedBlockingQueue<Runnable>();

		// download image pool
		mDownloadThreadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
				MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT,
				mDownloadWorkQueue);

		mBitmapCache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap b) {
				// Cost of an entry as four bytes per pixel: a 96 x 96 thumbnail counts 36,864
				// against the budget.
				return (b.getHeight()) * (b.getWidth()) * 4;
			}

			@Override
			protected void entryRemoved(boolean evicted, String key,
					Bitmap oldValue, Bitmap newValue) {
				Log.i("lrucache", "evicted " + evicted + " key " + key
						+ " oldvalue " + oldValue + " newvalue " + newValue);

				super.entryRemoved(evicted, key, oldValue, newValue);
			}

		};
		// The pool threads add and remove keys at once, so the list is synchronized.
		mCurrentTasks = Collections.synchronizedList(new ArrayList<String>());

	}

	/**
	 * Puts only when the key is absent, so if two loads for the same key finish, the first bitmap
	 * stays cached.
	 */
	private void addBitmapToCache(String key, Bitmap bitmap) {
		Log.i("add", "add calling " + getBitmapFromCache(key));
		if (getBitmapFromCache(key) == null) {
			mBitmapCache.put(key, bitmap);
			Log.i("add",
					"addBitmapToCache called isavail "
							+ getBitmapFromCache(key));
		}
	}

	/**
	 * A null key returns a freshly decoded default drawable, which is never cached; any other key
	 * is a plain LruCache lookup and gives null on a miss.
	 */
	private Bitmap getBitmapFromCache(String key) {
		Log.d("temp","key "+key);
		if(key == null)
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.def);
		else
		return mBitmapCache.get(key);
	}

	public void loadBitmap(String imageKey, ImageView imageView,
			Context context, BaseAdapter adapter, int reqwidth, int reqheight,
			boolean isScrolling, int imageType, Folder folder, int type) {

		// These fields are shared by all callers; the last call's context and ContentResolver are
		// the ones the pool threads use.
		this.imageType = imageType;

		Log.i("bitmap", "path in loading" + imageKey);

		this.context = context;
		cr = context.getContentResolver();
		this.folder = folder;
		Bitmap bitmap = getBitmapFromCache(imageKey);

		if (bitmap != null) {
			Log.i("bitmap", "bitmap foud " + bitmap + " " + imageKey);
			imageView.setImageBitmap(bitmap);
		} else {
			Log.i("bitmap", "bitmap not foud ,now loading it " + isScrolling);

			// While the list is scrolling, a miss starts no load, so the view keeps whatever
			// bitmap it already shows until a later call.
			if (!isScrolling) {
				// load image.
				Runnable runable = new BitmapLoaderRun(imageKey, adapter,
						imageView, reqwidth, reqheight);

				// runnable added to queue

				mDownloadWorkQueue.add(runable);
				mDownloadThreadPool.execute(runable);

			}
		}

	}

	public void clear() {
		mBitmapCache.evictAll();
	}

	Bitmap getPhoto(Uri selectedImage,int width,int height) {

		InputStream inputStream = null;
		Log.i("thumb", "in getphoto file exists " + selectedImage);
		try {
			inputStream = context.getContentResolver().openInputStream(
					selectedImage);
		} catch (FileNotFoundException e) {
			Log.i("thumb", "in getphoto path is file not found 1");
			e.printStackTrace();
		}
		// reading original dimension of image
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		bitmapOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
		try {
			if (inputStream != null)
				inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int imageWidth = bitmapOptions.outWidth;
		int imageHeight = bitmapOptions.outHeight;
		
		Log.d("test","File image without load "+imageWidth+" , "+imageHeight);
		
		// Scales the longer side down to width, keeping aspect: an 800 x 600 image with width 200
		// gives scale 0.25 and a 200 x 150 decode target; a 600 x 1200 image gives 200/1200, about
		// 0.167, and 100 x 200. Images already within width keep scale 1.
		float scale = 1.0f;

		try {

			context.getContentResolver().openInputStream(selectedImage).close();

		} catch (IOException e) {
			Log.i("thumb", "in getphoto path is file not found 2");
		}

		if (imageWidth < imageHeight) { // scaling if image width is less than
										// image height
			if (imageHeight > width * 1.0f) {
				scale = ((width * 1.0f) / (imageHeight * 1.0f));
				Log.d("test", " if width " + width + " imageHeight "
						+ imageHeight + " scale " + scale);

			}
		} else {
			if (imageWidth > width * 1.0f) {
				scale = ((width * 1.0f) / (imageWidth * 1.0f));
				Log.d("test", " else width " + width + " imageWidth "
						+ (int) (imageWidth * scale) + " scale " + scale);
			}

		}
		Bitmap phoBitmap = LoadImage.decodeSampledBitmapFromResource(context,
				selectedImage, (int) (imageWidth * scale), (int) (imageHeight * scale));

		// Falls back to defaultImage when decoding gives nothing.
		if (phoBitmap == null)
			phoBitmap = defaultImage;

		return phoBitmap;

	}

	Bitmap getThumbPhoto(Uri selectedImage,int width,int height) {
		Log.d("test"," calling thumb ");
		Bitmap d = null;
		// Finds the MediaStore row whose DATA column equals the key string, so keys must be file
		// paths as MediaStore stores them; no match yields null.
		Cursor ca = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, },
				MediaStore.Images.Media.DATA + "=?",
				new String[] { "" + selectedImage }, null);

		if (ca != null && ca.moveToFirst()) {
			int imageID = ca.getColumnIndex(MediaStore.Images.Media._ID);
			long id = ca.getLong(imageID);
			ca.close();
			// The cursor is closed first; the result is the MICRO_KIND thumbnail for that row id.
			d = MediaStore.Images.Thumbnails.getThumbnail(cr, id,
					MediaStore.Images.Thumbnails.MICRO_KIND, null);

		} else if (ca != null) {
			ca.close();
		}
		return d;

	}

	/**
	 * AsyncTask form of the same load: the key is registered on the UI thread before the
	 * background work and removed after it, then the bitmap is set if one was found.
	 */
	private class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {
		private int reqWidth;
		private int reqHeight;
		private GalleryAdapter adapter;
		private ImageView imageView;
		private String mImageKey;

		public BitmapLoaderTask(String imageKey, GalleryAdapter adapter,
				ImageView imageView, int reqwidth, int reqheight) {
			this.adapter = adapter;
			this.imageView = imageView;
			mImageKey = imageKey;
			reqHeight = reqheight;
			reqWidth = reqwidth;

		}
		
		@Override
		protected void onPreExecute() {

			mCurrentTasks.add(mImageKey);
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap b = null;
			
			
			try {
				b = getThumbPhoto(Uri.parse(mImageKey), reqWidth, reqHeight);
				Log.i("bitmap", "bitmap foud in loading " + b);
				if (b != null)
					addBitmapToCache(mImageKey, b);
			} catch (Exception e) {
				e.printStackTrace();
				b = null;
			}
			return b;

		}

		@Override
		protected void onPostExecute(Bitmap param) {

			mCurrentTasks.remove(mImageKey);

			if (param != null) {

				imageView.setImageBitmap(param);
				Log.i("bitmap","onpost bitmap " + param+" "+mImageKey);

			}

		}

	}

	private class BitmapLoaderRun implements Runnable {
		private int reqWidth;
		private int reqHeight;
		private BaseAdapter adapter;
		private ImageView imageView;
		private String mImageKey;

		public BitmapLoaderRun(String imageKey, BaseAdapter adapter,
				ImageView imageView, int reqwidth, int reqheight) {
			this.adapter = adapter;
			this.imageView = imageView;
			mImageKey = imageKey;
			reqHeight = reqheight;
			reqWidth = reqwidth;

		}

		@Override
		public void run() {
			// Runs on a pool thread; the finally block takes the key off mCurrentTasks even when
			// the load throws.
			mCurrentTasks.add(mImageKey);

			try {

				final Bitmap b = getThumbPhoto(Uri.parse(mImageKey), reqWidth, reqHeight);
				if (b != null) {
					addBitmapToCache(mImageKey, b);
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Runs on the UI thread, posted through the context, which must be an
							// Activity or the cast above throws and is caught below.
							imageView.setImageBitmap(b);

							
						}
					});

				}

			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				mCurrentTasks.remove(mImageKey);
			}

		}
	}

	/**
	 * Averages each channel over every pixel with integer division, ignoring alpha: a red
	 * (255,0,0) and a blue (0,0,255) pixel give (127,0,127).
	 */
	int getColor(Bitmap bitmap) {
		long redBucket = 0;
		long greenBucket = 0;
		long blueBucket = 0;

		long pixelCount = 0;

		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {

				int c = bitmap.getPixel(x, y);

				pixelCount++;
				redBucket += Color.red(c);
				greenBucket += Color.green(c);
				blueBucket += Color.blue(c);
			}
		}

		return Color.rgb((int) (redBucket / pixelCount),
				(int) (greenBucket / pixelCount),
				(int) (blueBucket / pixelCount));

	}

	/**
	 * Drops loads that have not started by removing each queued runnable from the pool; loads
	 * already running go on and still set their views.
	 */
	void removeAll() {

		while (!mDownloadWorkQueue.isEmpty()) {
			mDownloadThreadPool.remove(mDownloadWorkQueue.poll());
		}
		mDownloadWorkQueue.clear();

	}

}
