package com.prirorio.fetevayihindiyye;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Drives the app on Robolectric's phone the way Android does: intents resolved from the manifest. */
final class Telefon
{
	private Telefon()
	{
	}

	/** Starts the activity the manifest gives for the intent. */
	static Activity ac(Intent intent) throws Exception
	{
		// Flags 0; a null result means no activity in the manifest answers the intent, and the
		// message names it.
		ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity answers " + intent, ri);
		// The class is the one the manifest names, so the test runs what Android would.
		Class<? extends Activity> c = Class.forName(ri.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Waits, running the main thread, until the activity opens another screen. */
	static Intent sonrakiEkran(Activity activity) throws InterruptedException
	{
		// Up to 200 × 50 ms = 10 s: idle() runs the main thread's queued work, and the sleep lets
		// other threads go on.
		for (int i = 0; i < 200; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			// This removes the intent it returns.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) return next;
			Thread.sleep(50);
		}
		throw new AssertionError("no screen opened");
	}

	/** Mounts the SD card and starts the launcher activity; returns the screen it opens. */
	static Activity acilistanBasla() throws Exception
	{
		// Mounted first, since DataHelper throws when storage is not mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher screen opens, starts the next screen itself, and that screen is opened in
		// turn.
		return ac(sonrakiEkran(ac(launcher)));
	}

	/** The database file the app unpacks onto the SD card. */
	static File veritabani()
	{
		// Must match where the app writes its database.
		return new File(Environment.getExternalStorageDirectory(), "Android/data/com.prirorio.fetevayihindiyye/files/feteva.dosya");
	}

	/** The text of a list row as its adapter binds it. */
	static String satir(ListActivity liste, int sira)
	{
		// The row is bound fresh, with no old view to reuse.
		return ((TextView) liste.getListAdapter().getView(sira, null, liste.getListView()).findViewById(R.id.adi)).getText().toString();
	}

	/** Taps a row and returns the intent that the tap sends. */
	static Intent tikla(ListActivity liste, int sira)
	{
		ListView list = liste.getListView();
		// The row view passed is null, so the click listener gets only the position and id.
		list.performItemClick(null, sira, list.getItemIdAtPosition(sira));
		Intent next = shadowOf(liste).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}
}
