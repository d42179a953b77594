/*
 * Checks the launcher screen under Robolectric in four cases. On a first start it unpacks the
 * database and reaches the main page. On a later start the existing file is left alone and only
 * the main page opens. When the database path is blocked, it ends with a warning and opens no next
 * screen. With the SD card unmounted, building a DataHelper throws. The tests go through Telefon,
 * which mounts the card, starts the launcher from the manifest and runs the main looper until a
 * next screen starts; veritabani gives the file path the assertions check.
 */
package com.prirorio.fetevayihindiyye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcilisTest
{
	/**
	 * The first start, and the README's start command: the launcher unpacks the database from its
	 * zip and opens the main page, which is saved as target/anasayfa.png.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ilkAcilis() throws Exception
	{
		// This is the screen the launcher opens, not the launcher itself, so the instanceof check
		// tests where the launcher leads.
		Activity ekran = Telefon.acilistanBasla();

		assertTrue(ekran instanceof AnaSayfa);
		// DataHelperTest shows that a 300-byte file does not count as a database, so a real
		// unpacked copy must be larger than that.
		assertTrue(Telefon.veritabani().length() > 300);
		assertTrue(new DataHelper(ekran).OpenAble());

		View kok = ekran.getWindow().getDecorView();
		// The NATIVE graphics mode on this test lets draw paint real pixels into the bitmap, which
		// takes the decor view's laid-out size.
		Bitmap resim = Bitmap.createBitmap(kok.getWidth(), kok.getHeight(), Bitmap.Config.ARGB_8888);
		kok.draw(new Canvas(resim));
		// The relative path resolves against the test run's working directory, so target must
		// already exist or the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/anasayfa.png"))
		{
			resim.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Açık ekran: " + ekran.getClass().getSimpleName() + " [" + ((Button) ekran.findViewById(R.id.button1)).getText() + ", "
				+ ((Button) ekran.findViewById(R.id.button2)).getText() + ", " + ((Button) ekran.findViewById(R.id.button3)).getText() + "] -> target/anasayfa.png");
	}

	@Test
	public void sonrakiAcilisAnaSayfayiAcarVeKapanir() throws Exception
	{
		Telefon.acilistanBasla();
		File db = Telefon.veritabani();
		// A known timestamp lets the last assertion tell whether the second start rewrote the
		// database: an untouched file keeps 1000000000 ms.
		assertTrue(db.setLastModified(1000000000L));

		// A second launcher instance, started while the database is already in place.
		Activity acilis = Robolectric.buildActivity(Acilis.class).setup().get();
		Intent sonraki = Telefon.sonrakiEkran(acilis);

		assertEquals("com.prirorio.fetevayihindiyye.ANASAYFA", sonraki.getAction());
		// Finishing can come after the intent is sent, so this polls up to 40 times at 50 ms,
		// about two seconds.
		for (int i = 0; i < 40 && !acilis.isFinishing(); i++) Thread.sleep(50);
		assertTrue(acilis.isFinishing());
		assertEquals(1000000000L, db.lastModified());
	}

	@Test
	public void veritabaniTasinamazsaAnaSayfaAcilmaz() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File klasor = Telefon.veritabani().getParentFile();
		// The files folder is made as a plain file, so nothing can be created under it and moving
		// the database must fail.
		assertTrue(klasor.getParentFile().mkdirs() && klasor.createNewFile());

		Activity acilis = Robolectric.buildActivity(Acilis.class).setup().get();
		// Up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds, give
		// background work time to post its toast and finish.
		for (int i = 0; i < 200 && !acilis.isFinishing(); i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(acilis.isFinishing());
		assertNull(shadowOf(acilis).getNextStartedActivity());
		assertEquals("Veritabanı taşınamadı!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sdKartYoksaDataHelperReddeder()
	{
		// The constructor checks the storage state at once, so building the helper is enough to
		// get the exception; fail runs only if it returns.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		try
		{
			new DataHelper(RuntimeEnvironment.getApplication());
			fail();
		} catch (AndroidRuntimeException e)
		{
			assertEquals("SD Card takılı değil", e.getMessage());
		}
	}
}
