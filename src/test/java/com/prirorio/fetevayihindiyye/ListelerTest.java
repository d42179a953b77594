/*
 * Tests the two list screens opened from the main page. Sections lead to books and books lead to
 * the reader, which stamps sonokuma on the book it shows. When a list's query finds no rows, the
 * screen warns with a toast and finishes. The empty cases are made by deleting rows straight from
 * the unpacked database before the list opens.
 */
package com.prirorio.fetevayihindiyye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListelerTest
{
	private Activity anaSayfa;

	@Before
	public void uygulamayiAc() throws Exception
	{
		anaSayfa = Telefon.acilistanBasla();
	}

	@Test
	public void bolumdenKitabaKitaptanOkuyucuya() throws Exception
	{
		ListActivity bolumler = (ListActivity) bolumListesi();
		// Running the main looper for 100 ms lets the list view lay out its rows, so getChildCount
		// sees all three.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(3, bolumler.getListView().getChildCount());
		// Row 1 is the second section, whose books are Yol Kitabı and Komşu Kitabı in that order.
		assertEquals("İkinci Bölüm", Telefon.satir(bolumler, 1));

		ListActivity kitaplar = (ListActivity) Telefon.ac(Telefon.tikla(bolumler, 1));
		assertEquals(2, kitaplar.getListAdapter().getCount());
		assertEquals("Yol Kitabı", Telefon.satir(kitaplar, 0));
		assertEquals("Komşu Kitabı", Telefon.satir(kitaplar, 1));

		Activity okuyucu = Telefon.ac(Telefon.tikla(kitaplar, 1));
		assertEquals("Komşu Kitabı", ((TextView) okuyucu.findViewById(R.id.sahbaslik)).getText().toString());
		assertTrue(((TextView) okuyucu.findViewById(R.id.txtIcerik)).getText().toString().startsWith("İyi komşu zor günde"));

		// After one book is opened, exactly one row has sonokuma set, and it is kitapno 4, the one
		// Komşu Kitabı's tap showed.
		Cursor c = new DataHelper(anaSayfa).getReadableDatabase().rawQuery("SELECT kitapno FROM kitapicerik WHERE sonokuma IS NOT NULL", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(4, c.getInt(0));
		c.close();
	}

	@Test
	public void bosBolumTablosuUyarirVeKapanir() throws Exception
	{
		// Emptying kitapbolum before the list opens makes the section query return no rows.
		new DataHelper(anaSayfa).getReadableDatabase().execSQL("DELETE FROM kitapbolum");
		Activity bolumler = bolumListesi();
		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(bolumler.isFinishing());
	}

	@Test
	public void kitabiOlmayanBolumUyarirVeKapanir() throws Exception
	{
		// Only section 3 loses its books, so the section list still opens and row 2 leads to an
		// empty book list.
		new DataHelper(anaSayfa).getReadableDatabase().execSQL("DELETE FROM kitaplar WHERE bolum = 3");
		Activity kitaplar = Telefon.ac(Telefon.tikla((ListActivity) bolumListesi(), 2));
		// No adapter is set when the query finds no books.
		assertNull(((ListActivity) kitaplar).getListAdapter());
		assertEquals("Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", ShadowToast.getTextOfLatestToast());
		assertTrue(kitaplar.isFinishing());
	}

	private Activity bolumListesi() throws Exception
	{
		anaSayfa.findViewById(R.id.button2).performClick();
		return Telefon.ac(shadowOf(anaSayfa).getNextStartedActivity());
	}
}
