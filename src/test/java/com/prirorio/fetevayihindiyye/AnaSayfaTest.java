/*
 * Exercises the main page after a full launch through Telefon. Its three buttons open the preface
 * web page, the section list and a search dialog, and the options menu is checked on the main page
 * and on both list screens. Started intents are read back from each activity's shadow and, where a
 * test needs the next screen, resolved and started through Telefon.ac. The search test expects the
 * bundled database to hold exactly one matching book.
 */
package com.prirorio.fetevayihindiyye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnaSayfaTest
{
	/**
	 * Set before each test from a full launch, so every test starts on the main page the launcher
	 * opened.
	 */
	private Activity anaSayfa;

	@Before
	public void uygulamayiAc() throws Exception
	{
		anaSayfa = Telefon.acilistanBasla();
	}

	@Test
	public void onsozButonuSayfayiYukler() throws Exception
	{
		anaSayfa.findViewById(R.id.button1).performClick();
		Activity onsoz = Telefon.ac(shadowOf(anaSayfa).getNextStartedActivity());

		WebView web = onsoz.findViewById(R.id.webview1);
		// The web view is checked by the last URL it was asked to load, and the asset is read
		// directly to check the file that URL names.
		assertEquals("file:///android_asset/hakkinda.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = onsoz.getAssets().open("hakkinda.html"))
		{
			// The \A delimiter makes next return the whole stream as one token.
			assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Dua ve Selam ile"));
		}
	}

	@Test
	public void bolumlerButonuListeyiAcar() throws Exception
	{
		anaSayfa.findViewById(R.id.button2).performClick();
		assertTrue(Telefon.ac(shadowOf(anaSayfa).getNextStartedActivity()) instanceof BolumListesi);
	}

	@Test
	public void aramaBulunanKitaplariListeler() throws Exception
	{
		Dialog dialog = aramaDialogu();
		((EditText) dialog.findViewById(R.id.edtArama)).setText(" pınar ");
		dialog.findViewById(R.id.btnAra).performClick();

		Intent arama = shadowOf(anaSayfa).getNextStartedActivity();
		// The ID_SAYFA extra tells the list screen that it is showing search results.
		assertEquals("ARAMA", arama.getStringExtra("ID_SAYFA"));
		ListAdapter sonuc = ((KitapListesi) Telefon.ac(arama)).getListAdapter();
		assertEquals(1, sonuc.getCount());
		assertEquals("Su Kitabı", ((TextView) sonuc.getView(0, null, null)).getText().toString());
	}

	@Test
	public void kisaKelimeUyarirKapatDialoguKapatir()
	{
		Dialog dialog = aramaDialogu();
		((EditText) dialog.findViewById(R.id.edtArama)).setText("a ");
		dialog.findViewById(R.id.btnAra).performClick();
		assertEquals("Aradığınız kelime 1 harfden uzun olmalıdır.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(anaSayfa).getNextStartedActivity());

		// The close button dismisses the dialog without starting a screen.
		dialog.findViewById(R.id.btnKapat).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void secenekMenusuHerEkrandaCalisir() throws Exception
	{
		// KitapListesi needs a section number in its intent, so section 1 is passed in order to
		// build it directly.
		Bundle bolum = new Bundle();
		bolum.putInt("ID_BOLUM", 1);
		// Each of these three screens gets the same menu checks below.
		Activity[] ekranlar = { anaSayfa, Robolectric.buildActivity(BolumListesi.class).setup().get(),
				Robolectric.buildActivity(KitapListesi.class, new Intent().putExtras(bolum)).setup().get() };
		// Both the rate item's URL and the end of the recommend text must be the store page for
		// this package.
		String magaza = "https://play.google.com/store/apps/details?id=" + anaSayfa.getPackageName();
		for (Activity ekran : ekranlar)
		{
			RoboMenu menu = new RoboMenu(ekran);
			assertTrue(ekran.onCreateOptionsMenu(menu));
			assertEquals(ekran.getString(R.string.sonyer), menu.findItem(R.id.sonyer).getTitle());

			// sonyer opens KitapListesi with ID_SONYER set to EVET, the flag KitapIcerikTest shows
			// leading back to the book read last.
			Intent sonyer = sec(ekran, menu, R.id.sonyer);
			assertEquals(KitapListesi.class.getName(), sonyer.getComponent().getClassName());
			assertEquals("EVET", sonyer.getStringExtra("ID_SONYER"));

			// The e-mail item starts a wrapping intent, and the send intent checked here is the
			// one it carries under EXTRA_INTENT.
			Intent eposta = sec(ekran, menu, R.id.email).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, eposta.getAction());
			assertTrue(eposta.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("@"));
			assertNotNull(eposta.getStringExtra(Intent.EXTRA_SUBJECT));

			Intent yorum = sec(ekran, menu, R.id.yorum);
			assertEquals(Intent.ACTION_VIEW, yorum.getAction());
			assertEquals(magaza, yorum.getDataString());

			Intent uygulamalar = sec(ekran, menu, R.id.uygulamalar);
			assertEquals(Intent.ACTION_VIEW, uygulamalar.getAction());
			assertTrue(uygulamalar.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

			Intent oner = sec(ekran, menu, R.id.arkadas);
			assertEquals(Intent.ACTION_CHOOSER, oner.getAction());
			assertTrue(((Intent) oner.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(magaza));

			// About opens a dialog rather than an activity, so it is checked through the latest
			// alert dialog and not through sec.
			ekran.onOptionsItemSelected(menu.findItem(R.id.hakkinda));
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		}
	}

	@Test
	public void aramaEkraniAramaAlaniniGosterir()
	{
		// Arama is built directly, without going through the main page, to check that its own
		// layout has the search field and button.
		Activity arama = Robolectric.buildActivity(Arama.class).setup().get();
		assertNotNull(arama.findViewById(R.id.edtArama));
		assertNotNull(arama.findViewById(R.id.btnAra));
	}

	private Dialog aramaDialogu()
	{
		// Button 3 opens the search as a dialog on the main page, which ShadowDialog then reports
		// as the latest one.
		anaSayfa.findViewById(R.id.button3).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Selects one item and returns the intent it started, or null if none; each call takes that
	 * intent off the shadow's queue, so results do not carry over between items.
	 */
	private static Intent sec(Activity ekran, RoboMenu menu, int id)
	{
		MenuItem item = menu.findItem(id);
		ekran.onOptionsItemSelected(item);
		return shadowOf(ekran).getNextStartedActivity();
	}
}
