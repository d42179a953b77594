/*
 * Tests the reader screen reached from the main page through the section and book lists. It covers
 * the text size kept in the ayar preferences, sharing and copying the text, and the last-read menu
 * item. okuyucuyuAc walks the lists through Telefon, and sec builds a fresh options menu for each
 * selection. Reading a book marks it in the database, and the last-read test then edits that mark
 * with SQL to change which book comes back.
 */
package com.prirorio.fetevayihindiyye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KitapIcerikTest
{
	private Activity anaSayfa;

	@Before
	public void uygulamayiAc() throws Exception
	{
		anaSayfa = Telefon.acilistanBasla();
	}

	@Test
	public void yaziBoyutuKayitliDegerdenBaslarVeIkiserDegisir() throws Exception
	{
		// The reader takes its starting size from tefsiryaziboyut, which is stored as a string.
		SharedPreferences ayar = anaSayfa.getSharedPreferences("ayar", Context.MODE_PRIVATE);
		ayar.edit().putString("tefsiryaziboyut", "24").commit();
		Activity okuyucu = okuyucuyuAc(0, 0);
		TextView icerik = okuyucu.findViewById(R.id.txtIcerik);
		// A stored 24 gives a 24 px text size here because the default test density is 1.
		assertEquals(24f, icerik.getTextSize(), 0.01f);

		// Each grow or shrink step moves the size by 2 and saves it back as a float string: 24
		// becomes 26, stored as 26.0.
		sec(okuyucu, R.id.yazi_buyult);
		assertEquals(26f, icerik.getTextSize(), 0.01f);
		assertEquals("26.0", ayar.getString("tefsiryaziboyut", null));

		// Two shrink steps from 26 give 22, stored as 22.0.
		sec(okuyucu, R.id.yazi_kucult);
		sec(okuyucu, R.id.yazi_kucult);
		assertEquals(22f, icerik.getTextSize(), 0.01f);
		assertEquals("22.0", ayar.getString("tefsiryaziboyut", null));

		// 46 is the upper limit: growing from it leaves the size at 46 and the stored string
		// untouched as "46", while shrinking still steps down to 44.
		ayar.edit().putString("tefsiryaziboyut", "46").commit();
		Activity sinirda = okuyucuyuAc(0, 0);
		sec(sinirda, R.id.yazi_buyult);
		assertEquals(46f, ((TextView) sinirda.findViewById(R.id.txtIcerik)).getTextSize(), 0.01f);
		assertEquals("46", ayar.getString("tefsiryaziboyut", null));
		sec(sinirda, R.id.yazi_kucult);
		assertEquals(44f, ((TextView) sinirda.findViewById(R.id.txtIcerik)).getTextSize(), 0.01f);

		// After that shrink, 44.0 is stored. At xhdpi the density is 2, so it shows as 88 px, and
		// one grow step gives 46, shown as 92 px and stored as 46.0. The steps and the limit
		// therefore count in density-free units.
		RuntimeEnvironment.setQualifiers("+xhdpi");
		Activity yogunEkran = okuyucuyuAc(0, 0);
		sec(yogunEkran, R.id.yazi_buyult);
		assertEquals(92f, ((TextView) yogunEkran.findViewById(R.id.txtIcerik)).getTextSize(), 0.01f);
		assertEquals("46.0", ayar.getString("tefsiryaziboyut", null));
	}

	@Test
	public void paylasVeKopyala() throws Exception
	{
		// Section row 2, book row 1 is the book whose text starts with Bahçıvan and whose title is
		// Bahçe Kitabı.
		Activity okuyucu = okuyucuyuAc(2, 1);
		String metin = ((TextView) okuyucu.findViewById(R.id.txtIcerik)).getText().toString();
		assertTrue(metin.startsWith("Bahçıvan"));

		sec(okuyucu, R.id.share);
		Intent paylas = shadowOf(okuyucu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, paylas.getAction());
		Intent icindeki = paylas.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Bahçe Kitabı", icindeki.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text is the shown text with two leading spaces, and the subject is the book
		// title.
		assertEquals("  " + metin, icindeki.getStringExtra(Intent.EXTRA_TEXT));

		sec(okuyucu, R.id.copy);
		ClipboardManager pano = (ClipboardManager) okuyucu.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying puts the text as shown on the clipboard, without the share's leading spaces.
		assertEquals(metin, pano.getText().toString());
		assertEquals(" Metin kopyalandı", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sonOkunanBolumuVeKitabiAcar() throws Exception
	{
		// Opening section row 1, book row 0 makes Yol Kitabı the last book read.
		okuyucuyuAc(1, 0);

		RoboMenu menu = new RoboMenu(anaSayfa);
		anaSayfa.onCreateOptionsMenu(menu);
		anaSayfa.onOptionsItemSelected(menu.findItem(R.id.sonyer));
		// sonyer opens a book list whose first row is the last-read book; the next started intent
		// is that list's tap into the reader.
		ListActivity kitaplar = (ListActivity) Telefon.ac(shadowOf(anaSayfa).getNextStartedActivity());
		assertEquals("Yol Kitabı", Telefon.satir(kitaplar, 0));

		Activity okuyucu = Telefon.ac(shadowOf(kitaplar).getNextStartedActivity());
		assertEquals("Yol Kitabı", ((TextView) okuyucu.findViewById(R.id.sahbaslik)).getText().toString());
		assertTrue(((TextView) okuyucu.findViewById(R.id.txtIcerik)).getText().toString().contains("köprü"));

		// Moving the sonokuma of kitapno 1, page 1 an hour ahead makes it the latest, so the next
		// sonyer leads to Su Kitabı instead.
		new DataHelper(anaSayfa).getReadableDatabase().execSQL(
				"UPDATE kitapicerik SET sonokuma = DATETIME('now', 'localtime', '+1 hour') WHERE kitapno = 1 AND kitapsayfa = 1");
		anaSayfa.onOptionsItemSelected(menu.findItem(R.id.sonyer));
		kitaplar = (ListActivity) Telefon.ac(shadowOf(anaSayfa).getNextStartedActivity());
		okuyucu = Telefon.ac(shadowOf(kitaplar).getNextStartedActivity());
		assertEquals("Su Kitabı", ((TextView) okuyucu.findViewById(R.id.sahbaslik)).getText().toString());
		assertTrue(((TextView) okuyucu.findViewById(R.id.txtIcerik)).getText().toString().startsWith("Yazın dereler"));

		// With the database file deleted, opening the reader with ID_SONYER shows a toast and
		// finishes instead of showing a book.
		assertTrue(Telefon.veritabani().delete());
		Activity veritabanisiz = Telefon.ac(new Intent(anaSayfa, KitapIcerik.class).putExtra("ID_SONYER", "EVET"));
		assertEquals("Veritabanına ulaşılamdı!", ShadowToast.getTextOfLatestToast());
		assertTrue(veritabanisiz.isFinishing());
	}

	/** Opens the reader through the section list and the book list, as a user does. */
	private Activity okuyucuyuAc(int bolum, int kitap) throws Exception
	{
		anaSayfa.findViewById(R.id.button2).performClick();
		ListActivity bolumler = (ListActivity) Telefon.ac(shadowOf(anaSayfa).getNextStartedActivity());
		// Rows are zero-based positions; tikla asserts that the tap started something, so a bad
		// position fails there.
		ListActivity kitaplar = (ListActivity) Telefon.ac(Telefon.tikla(bolumler, bolum));
		return Telefon.ac(Telefon.tikla(kitaplar, kitap));
	}

	private static void sec(Activity okuyucu, int id)
	{
		// A new menu is inflated for each selection so the item is found on this activity's own
		// menu.
		RoboMenu menu = new RoboMenu(okuyucu);
		okuyucu.onCreateOptionsMenu(menu);
		okuyucu.onOptionsItemSelected(menu.findItem(id));
	}
}
