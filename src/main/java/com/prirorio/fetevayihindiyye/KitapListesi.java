/*
 * Lists the books of the kitaplar table, either for one section (bolum) or for those whose page
 * text contains a search term. With the ID_SONYER extra it first looks up the section of the most
 * recently opened book, lists that section, and then starts KitapIcerik with only ID_SONYER so it
 * opens the last-read page. Clicking a book stamps all its pages with the current local time in
 * sonokuma, the value both activities sort by to find the last-read book, and opens KitapIcerik
 * for it. The options menu restarts this activity in last-read mode, or starts email, store,
 * sharing intents and an about dialog.
 */
package com.prirorio.fetevayihindiyye;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class KitapListesi extends ListActivity{

	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	SimpleCursorAdapter adapter = null;
	private AdView adView;
	public static final String ID_KITAPADI =null;
	public static final String ID_KITAP =null;
	/**
	 * These statics are shared by every instance of this class and are overwritten in each
	 * onCreate.
	 */
	public static String SONYER_ID=null;
	public static String ARAMA_ID=null;
	public static String SAYFA_ID=null;
	public static Integer BOLUM_ID=null;

	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kitaplist);
		Bundle extras = getIntent().getExtras();

		// Bu sınıfta bulunan VeriTabanı işlemlerini kullanacağız
		myDbHelper = new DataHelper(this);
			// Bundle.getInt returns 0 when the key is missing, so a launch without ID_BOLUM lists
			// section 0.
			BOLUM_ID     = extras.getInt("ID_BOLUM");
			SONYER_ID      = extras.getString("ID_SONYER");
			ARAMA_ID       = extras.getString("ID_ARAMA");


		Log.d("", "ESKİ BOLUM_ID : " + BOLUM_ID);
		Log.d("", "SON YER : " + SONYER_ID);

		// Any non-null value selects the last-read path; both callers here pass "EVET".
		if(SONYER_ID != null)
		{
			Log.d("", "BOLUM_ID : BOŞ");
			
			Cursor bolumid;
			String aramaQuery  = "SELECT kitaplar.bolum as bolum FROM kitapicerik JOIN kitaplar ON (kitapicerik.kitapno = kitaplar._id) ORDER BY  sonokuma DESC LIMIT 1";
			bolumid= myDbHelper.getReadableDatabase().rawQuery(aramaQuery,null);
			startManagingCursor(bolumid);
			bolumid.moveToFirst();

			// The section of the last-read book replaces the one from the extras.
			BOLUM_ID         = bolumid.getInt(bolumid.getColumnIndex("bolum"));
											
			Log.d("", "SONYER BOLUM_ID : " + BOLUM_ID);
		}
		Log.d("", "bolum ıd : " + BOLUM_ID);
		
		SQLiteDatabase db = myDbHelper.getReadableDatabase();

		if(ARAMA_ID != null)
		{
			Log.d("", "ARAMA_ID : DOLU");

			// The term is wrapped as "%term%", e.g. "namaz" becomes "%namaz%", so LIKE matches it
			// anywhere in the page text; GROUP BY gives one row per title. Aliasing kitaplar._id
			// as _id gives SimpleCursorAdapter the _id column it needs.
			ourCursor = db.rawQuery(
					"SELECT kitaplar._id as _id, kitaplar.kitap as kitap FROM kitaplar JOIN kitapicerik ON (kitapicerik.kitapno = kitaplar._id)  WHERE kitapicerik.kitapsayfaIcerik like ? GROUP BY kitaplar.kitap", new String[] { "%" + ARAMA_ID + "%" });
		}
		else
		{
			Log.d("", "ARAMA_ID : BOŞ");

			// BOLUM_ID comes from getInt or from the cursor's getInt, so it is always an integer
			// and the SQL reads e.g. "WHERE bolum = 3".
			ourCursor = db.rawQuery("SELECT _id, kitap FROM kitaplar WHERE bolum = " + BOLUM_ID, null);
		}
		startManagingCursor(ourCursor);

		// finish does not return from onCreate, so the last-read check and ad setup below still
		// run on an empty result.
		if (ourCursor != null && ourCursor.getCount() > 0){
			Log.d("", "KAYIT SAYISI : " + String.valueOf(ourCursor.getCount()));
			ourCursor.moveToFirst();
			// Create a cursor adapter for the data and set the adapter for the listview
			String[] columns = new String[] { "_id", "kitap" };
			//List view içine verileri bağlamamızı sağlayan satırlarımız.
			//Bütün verileri almış olduğumuz Cursoru,
			//Verileri listeye bağladığımız columns adında
			//daha sonra verilerin listedeki alanlarını seçiyoruz ve alt satırda bağlıyoruz.
			adapter = new SimpleCursorAdapter(this,
					R.layout.layout_kitaplistesi, ourCursor, columns, new int[] { 1, R.id.adi } );			
			setListAdapter(adapter);
		}else{
			Toast.makeText(KitapListesi.this, "Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", Toast.LENGTH_SHORT).show();
			finish();
		}

		Log.d("", "SON YER : " + SONYER_ID);
		// KitapIcerik starts on top of the list with only ID_SONYER, so it takes its last-read
		// branch; backing out of it returns to this list.
		if(SONYER_ID !=null)
		{
			Intent i = new Intent(KitapListesi.this, KitapIcerik.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
		}
		
		// AdMob reklam alanı test isteğiyle yükleniyor.
		adView = new AdView(this, AdSize.BANNER,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.reklam);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layout.addView(adView,params);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);

		// The adapter's cursor rows line up with list positions, so moving to position reads the
		// clicked book.
		Cursor c = adapter.getCursor();
		c.moveToPosition(position);
		// In the list, _id is the book id from kitaplar; the update below stamps that book's pages.
		String selection  = c.getString(c.getColumnIndex("_id"));
		String kitapadi      = c.getString(c.getColumnIndex("kitap"));

		//KitapIçerik'de son okuduğum yeri bulmak için listeden son okuduğum yeri güncelliyorum.
		SQLiteDatabase db2 = myDbHelper.getReadableDatabase();

		// Every page of the book gets the same local time text; its fixed field layout sorts
		// chronologically as a string, which the ORDER BY sonokuma DESC queries rely on.
		SQLiteStatement statement2 = db2.compileStatement(
				"UPDATE kitapicerik SET sonokuma =  (DATETIME('now', 'localtime')) WHERE kitapno = ?");
		statement2.bindString(1, selection);
		statement2.execute();
		statement2.close();
			
		Intent i = new Intent(KitapListesi.this, KitapIcerik.class);
		Bundle bundle = new Bundle();
		// No ID_SONYER is sent here, so KitapIcerik opens the book at its first page.
		bundle.putString("ID_KITAP",           selection);
		bundle.putString("ID_KITAPADI",   kitapadi);
		i.putExtras(bundle);
		startActivity(i);
	}

	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}	
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) {
		case R.id.sonyer:
			// Restarts this activity with ID_SONYER, which runs the last-read path in onCreate.
			Intent i = new Intent(KitapListesi.this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
			return true;
		case R.id.email:
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "destek@ornek.example" }); // Eposta adresini yer
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HANEFİ FIKHI FETEVÂYI HİNDİYYE Hakkında"); // Konu kısmına yer

			intent.putExtra(android.content.Intent.EXTRA_TEXT, ""); // Metin kısmına yer verdik

			startActivity(Intent.createChooser(intent, ""));		
			break;
		case R.id.yorum:
            Intent yorumIntent = new Intent(android.content.Intent.ACTION_VIEW);
            yorumIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.prirorio.fetevayihindiyye"));
            startActivity(yorumIntent);
			break;
		case R.id.hakkinda:
			AlertDialog.Builder hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("HANEFİ FIKHI FETEVÂYI HİNDİYYE ");
			hakkinda.setMessage("Program içerisinde Hanefi Fıkıh Kaynaklarının en büyük eserlerinden olan FETEVÂYI HİNDİYYE isimli eser bulunmaktadır." +
	 	   			" On sekiz ciltlik bu dev eserde hemen hemen aklınıza gelebilecek birçok mesele izah edilmiştir. Yanlış olduğunu fark ettiğiniz, " +
	 	   			"Kur’an ve Hadise aykırı olduğunu düşündüğünüz hususları lütfen bize bildirin, Programda bulunan ileri seviye hızlı arama modülünü " +
	 	   			"kullanarak saliseler içerisinde arama yapabilirsiniz... Metin seçerek kopyalama yapmak için metine parmağınızla uzun basmanız gerekmektedir." +
	 	   			" Her türlü görüş ve önerilerinizi bize yazınız. Mailleriniz tek tek incelenip gereken maillere cevap vermekteyiz. Dua ve Selam ile ");
			// The button only closes the dialog.
			hakkinda.setNegativeButton("KAPAT",new DialogInterface.OnClickListener() {				
				public void onClick(DialogInterface dialog, int id) {
					return;
				}
			});
			hakkinda.show();
			break;	
		case R.id.uygulamalar:
            Intent uygulamalarIntent = new Intent(android.content.Intent.ACTION_VIEW);
            uygulamalarIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=OrnekGelistirici"));
            startActivity(uygulamalarIntent);
			break;	
		case R.id.arkadas:
    	    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HANEFİ FIKHI FETEVÂYI HİNDİYYE Android Versiyonu");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hanefi Fıkıh Kaynaklarının en büyük eserlerinden olan FETEVÂYI HİNDİYYE isimli eserin Android versiyonunu incelemeni tavsiye ederim. https://play.google.com/store/apps/details?id=com.prirorio.fetevayihindiyye");
            startActivity(Intent.createChooser(sharingIntent, "Programı Öner"));

				break;	
			}
			// Every item returns false here, including the ones handled above.
			return false;
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes only this activity's helper; KitapIcerik closes its own.
		myDbHelper.close();

	}
}
