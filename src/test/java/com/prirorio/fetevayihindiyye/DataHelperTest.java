/*
 * Tests DataHelper on its own with the SD card mounted: copying the database out of resources,
 * opening and querying it, deleting it, and ignoring a file too small to be a database. Each test
 * gets a fresh helper from sdKartTak.
 */
package com.prirorio.fetevayihindiyye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest
{
	private DataHelper helper;

	@Before
	public void sdKartTak()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		helper = new DataHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void kopyalaAcOkuSil()
	{
		// Before any copy there is no file at Telefon.veritabani, so the helper reports it absent
		// and not openable.
		assertFalse(helper.databaseFileExists());
		assertFalse(helper.OpenAble());

		helper.copyDBFromResource();
		assertTrue(helper.databaseFileExists());
		assertTrue(helper.OpenAble());

		Cursor c = helper.getReadableDatabase().rawQuery("SELECT bolum FROM kitapbolum ORDER BY _id", null);
		// The bundled database holds three sections, and the first by _id is Birinci Bölüm.
		assertEquals(3, c.getCount());
		c.moveToFirst();
		assertEquals("Birinci Bölüm", c.getString(0));
		c.close();
		// The helper is closed before dbSil, so the delete runs with no connection open.
		helper.close();

		helper.dbSil();
		assertFalse(helper.databaseFileExists());
		assertFalse(Telefon.veritabani().exists());
	}

	@Test
	public void kucukDosyaYokSayilir() throws Exception
	{
		try (FileOutputStream out = new FileOutputStream(Telefon.veritabani()))
		{
			// 300 zero bytes: a file this small is not counted as an existing database.
			out.write(new byte[300]);
		}
		assertFalse(helper.databaseFileExists());
	}
}
