/*
 * Initialises the shared ImageLoader with default settings when the process starts, and holds
 * static values the screens share.
 */
package black.videoaudio.cutter;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the values the screens share and starts Universal Image Loader, which every adapter uses.
 */
public class MyApplication extends Application {

	/** Side of a Video tab thumbnail: a third of the screen width, set by HomeAct. */
	public static int grid_width;
	/** The home page shown when the FAB menu opened. */
	public static int Selected_Page;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity, so adapters can call ImageLoader.getInstance() without an init
		// of their own.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
