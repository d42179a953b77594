/*
 * Shows one page of a book's text, read from the SQLite file managed by DataHelper. The book id,
 * title and a last-read flag arrive as intent extras. When no book id is given, the page row with
 * the newest sonokuma stamp picks the book, its title and its saved page. All pages of that book
 * are then queried, the cursor is moved to the chosen row, and KayitGoster decodes that row's blob
 * into the text views. The options menu shares or copies that text, or steps the font size, which
 * is stored in the "ayar" preferences under "tefsiryaziboyut".
 */
package com.prirorio.fetevayihindiyye;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.UnsupportedEncodingException;

public class KitapIcerik extends Activity {

	private DataHelper myDbHelper = null;
	/**
	 * Static, so this view reference is shared by every instance of the activity; onCreate and
	 * KayitGoster both reassign it.
	 */
	private static TextView txtIcerik = null;
	private Cursor ourCursor = null;
	private static TextView kitapbasligi;
	private static TextView baslik;
	private AdView adView;
	/**
	 * Holds the same decoded page text as txtIcerik; the share and copy items read it back, so
	 * they depend on KayitGoster having run.
	 */
	private static TextView textshare;
	SharedPreferences ayarlar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The size is stored as a string; the default "18" parses to 18.0f, which becomes sayi,
        // the current size the menu steps change.
        SharedPreferences settings = getSharedPreferences("ayar", MODE_PRIVATE);
                   yaziBoyut   = settings.getString("tefsiryaziboyut","18");

                   sayi = Float.valueOf(yaziBoyut).floatValue();
		
		setContentView(R.layout.kitapicerik);
		Bundle extras = getIntent().getExtras();
		
		// The DataHelper constructor throws if external storage is not mounted and creates the
		// database folder if it is absent.
		myDbHelper = new DataHelper(this);
		// getString is called on extras directly, so the activity must be started with a bundle;
		// KitapListesi sends either ID_KITAP with ID_KITAPADI, or only ID_SONYER.
		KITAP_ID     = extras.getString("ID_KITAP");
		KITAPADI_ID = extras.getString("ID_KITAPADI");
		SONYER_ID      = extras.getString("ID_SONYER");

		Log.d("", "KITAP_ID : " + KITAP_ID);
		Log.d("", "KITAPADI_ID : " + KITAPADI_ID);
		Log.d("", "SONYER_ID : BOŞ"+ SONYER_ID );

		txtIcerik = (TextView) findViewById(R.id.txtIcerik);
		txtIcerik.setTextSize(Float.valueOf(yaziBoyut).floatValue());
		
		// AdMob reklam alanı test isteğiyle yükleniyor.
		adView = new AdView(this, AdSize.BANNER,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.reklam);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layout.addView(adView,params);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);
		
// KITAP ID EĞER BOŞ İSE SON KİTAP OKUNANLA İLGİLİ GEREKLİ ALANLAR DOLDURUDU

		if(KITAP_ID  == null && myDbHelper.databaseFileExists())
		{
			Log.d("", "KITAP_ID : BOŞ");
			
			Cursor sonyer;
			// KitapListesi stamps every page of a clicked book with the same sonokuma value, so
			// this single row is one page of the book opened most recently.
			String selectQuery  = "SELECT kitapicerik.kitapno as kitapid, kitapicerik.kitapsayfa as kitapsayfa , kitaplar.kitap as kitapadi FROM kitapicerik JOIN kitaplar ON (kitapicerik.kitapno = kitaplar._id) ORDER BY  sonokuma DESC LIMIT 1";
			sonyer = myDbHelper.getReadableDatabase().rawQuery(selectQuery,null);
			startManagingCursor(sonyer);
			sonyer.moveToFirst();

									
			// kitapid is the book's number, which the page query below matches against kitapno.
			KITAP_ID         = String.valueOf (sonyer.getInt(sonyer.getColumnIndex("kitapid")));
			KITAPADI_ID  = sonyer.getString(sonyer.getColumnIndex("kitapadi"));
			kitapsayfa         = sonyer.getInt(sonyer.getColumnIndex("kitapsayfa"));
	
			Log.d("", "SONYER KITAP_ID : " + KITAP_ID);
			

		}
		
		kitapbasligi= (TextView) findViewById(R.id.sahbaslik);							
		kitapbasligi.setText(KITAPADI_ID);
		
		myDbHelper = new DataHelper(KitapIcerik.this);
		
        /* Check if the database file exists */

		if(myDbHelper.databaseFileExists() )
        {
 			SQLiteDatabase db = myDbHelper.getReadableDatabase();
 			// kitapsayfa is set only by the last-read branch above, which opens that saved page.
 			ourCursor = db.rawQuery("SELECT _id,kitapno,kitapsayfa,kitapsayfaicerik FROM kitapicerik WHERE kitapno == ?", new String[] { KITAP_ID });
 			startManagingCursor(ourCursor);
 			if(ourCursor!=null && ourCursor.getCount()>0){
 				if(kitapsayfa != null){
 				 	// moveToPosition takes a zero-based row index, so a saved kitapsayfa of 3
 				 	// lands on the fourth row of this book's pages.
 				 	ourCursor.moveToPosition(kitapsayfa);
 				}else{
 					ourCursor.moveToFirst();
 				}
 				KayitGoster(ourCursor);
 			}else{
 			  // A book with no page rows closes the activity without any message.
 			  finish();
 			} 			
 		}else{
 			Toast.makeText(KitapIcerik.this, "Veritabanına ulaşılamdı!", Toast.LENGTH_LONG).show();
 			finish();
 		}
    }
	public boolean onCreateOptionsMenu(Menu menu) {
		new MenuInflater(getApplicationContext()).inflate(R.menu.activity_icerik, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onOptionsItemSelected(final MenuItem item) {
		final SharedPreferences ayarlar = getSharedPreferences("ayar", MODE_PRIVATE);
		switch (item.getItemId()) {
			case R.id.share:
				String al =(String)textshare.getText();
				String baslik = (String)kitapbasligi.getText();

				// Two spaces are put before the page text in the shared message.
				al = "  " + al;
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
			    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, baslik);

			    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, al);
			    startActivity(Intent.createChooser(sharingIntent, "Paylaş"));
	             				
				break;
			case R.id.yazi_buyult:
				// The size changes by 2 sp per step, between the limits 14 and 46 sp.
                if(sayi < 46){
					sayi = sayi + 2;
                	txtIcerik.setTextSize(sayi);
					// The float is stored as its string, e.g. 20.0f becomes "20.0", which
					// Float.valueOf reads back in the next onCreate.
					ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
				}
				break;
			case R.id.yazi_kucult:
                if(sayi > 14){
					sayi = sayi - 2;
                	txtIcerik.setTextSize(sayi);
					ayarlar.edit().putString("tefsiryaziboyut", String.valueOf(sayi)).commit();
                }
				break;
			case R.id.copy:
	
				String al2= (String) textshare.getText();
				String text = (String) kitapbasligi.getText();
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) 
				{
				}
				// setText places the whole page text on the clipboard.
				final ClipboardManager ClipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipBoard.setText(al2);
				Toast.makeText(KitapIcerik.this," Metin kopyalandı", Toast.LENGTH_LONG).show(); 
	             	
				break;
		default:
		break;	
		}
		// The base class result is returned for every item, whether handled here or not.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// close releases the handle that getReadableDatabase opened and clears it, so a later call
		// would reopen the file.
		myDbHelper.close();
	}
	/**
	 * Any exception in here is caught and ignored, so a failed read leaves the views with whatever
	 * text they had before.
	 */
	private void KayitGoster(Cursor c)
	{
		try
		{
			byte[] sayfaIcerik = c.getBlob(c.getColumnIndex("kitapsayfaIcerik"));
			String syf = null;
			try {
				  syf = new String(sayfaIcerik,"UTF-8");
					} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			txtIcerik=(TextView) findViewById(R.id.txtIcerik);
			txtIcerik.setText(syf);

			textshare=(TextView) findViewById(R.id.share);
			textshare.setText(syf);


			// Keeps the page number of the shown row as a string.
			kitapsno =c.getString(c.getColumnIndex("kitapsayfa"));

		}catch (Exception e){
		
		}
	}
    /**
     * Null until the last-read branch sets it to the saved page's position.
     */
    Integer kitapsayfa=null;
    String kitapsno;
    String kitapbaslik;
    String KITAP_ID;
    String KITAPADI_ID;
    String SONYER_ID;
    String yaziBoyut;
    /**
     * Current text size in sp, read in onCreate and changed by 2 per menu step.
     */
    Float sayi;
    TextView kitapadi;
    private Integer pos;
	
}
