package black.videoaudio.cutter.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import black.videoaudio.cutter.R;
import black.videoaudio.cutter.model.CraeteVideoData;
import black.videoaudio.cutter.model.CreateAudioData;
import mediastub.MediaProvider;

/**
 * The start: opens the manifest's launcher activity as the device would and prints what the home
 * screen shows. Run it with `mvn -B test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is looked up by the name in the intent's component, so this follows whichever
		// activity the manifest marks as the launcher.
		Activity home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + home.getClass().getSimpleName());
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.sliding_tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText());
		}
		System.out.print("Video tab files:");
		// The adapters' lists are static fields. They are read after the looper is idled, so they
		// hold what the home screen loaded.
		for (CraeteVideoData video : VideoAdapter.videoList) {
			System.out.print(" " + video.getVideoName());
		}
		System.out.print("\nAudio tab files:");
		for (CreateAudioData audio : AudioAdapter.audioList) {
			System.out.print(" " + audio.getAudioName());
		}
		System.out.println();
	}
}
