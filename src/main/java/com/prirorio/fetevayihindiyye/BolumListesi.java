/*
 * Lists the rows of the kitapbolum table and, on tap, opens KitapListesi with the row's _id as
 * ID_BOLUM. onCreate queries through DataHelper only when the database file exists. An empty
 * result shows a toast and finishes, and a banner ad is added to the reklam layout in every case.
 * The options menu repeats AnaSayfa's items and behaviour, differing only in the email and about
 * titles.
 */
package com.prirorio.fetevayihindiyye;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BolumListesi extends ListActivity
{
	private com.google.ads.AdView adView;
	private DataHelper myDbHelper = null;
	private Cursor ourCursor = null;
	SimpleCursorAdapter adapter = null;
	public static final Integer ID_BOLUM = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.bolumlist);

		myDbHelper = new DataHelper(this);

		if (myDbHelper.databaseFileExists())
		{

			Log.d("", "VT VAR");

			// The _id column is selected because SimpleCursorAdapter requires a column with that
			// name. Only bolum is displayed.
			ourCursor = myDbHelper.getReadableDatabase().rawQuery("SELECT _id, bolum FROM kitapbolum", null);
			// Hands the cursor to the activity lifecycle, which deactivates, requeries and closes
			// it along with the activity.
			startManagingCursor(ourCursor);

			// A null or zero-row cursor takes the else branch, so the adapter is only set up when
			// there is data.
			if (ourCursor != null && ourCursor.getCount() > 0)
			{

				Log.d("", "VT BOŞ DEĞİL");

				ourCursor.moveToFirst();

				// the desired columns to be bound
				String[] columns = new String[] { "bolum" };
				// the XML defined views which the data will be bound to
				int[] to = new int[] { R.id.adi };

				// create the adapter using the cursor pointing to the desired
				// data
				// as well as the layout information
				adapter = new SimpleCursorAdapter(this, R.layout.layout_bolum, ourCursor, columns, to);
				// Returning false for every column makes the adapter fall back to its default
				// binding, which puts the bolum text into R.id.adi.
				adapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {

					@Override
					public boolean setViewValue(View view, Cursor cursor, int columnIndex)
					{
						return false;
					}

				});
				setListAdapter(adapter);

			} else
			{
				Toast.makeText(BolumListesi.this, "Kayıt bulunamadı! Lütfen tekrar seçim yapınız. ", Toast.LENGTH_SHORT).show();

				// finish only schedules the close. onCreate continues and the ad setup below still
				// runs.
				finish();

			}
		}

			
		    // Create the adView
		    adView = new AdView(this, AdSize.BANNER, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		    // The view with id reklam must be a RelativeLayout for this cast and for the layout
		    // rules below.
		    RelativeLayout layout = (RelativeLayout)findViewById(R.id.reklam);

		    // Add the adView to it
		    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		    // Centres the wrap-content banner horizontally in the reklam container.
		    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		    layout.addView(adView,params);

		    // Initiate a generic request to load it with an ad
		    AdRequest request = new AdRequest();
		    request.setTesting(true);
		    
		    adView.loadAd(request);
		
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		super.onCreateOptionsMenu(menu);
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{

		// Opens KitapListesi with ID_SONYER="EVET" and returns true. The other items break and end
		// at return false.
		case R.id.sonyer:

			Intent i = new Intent(BolumListesi.this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);

			return true;

		case R.id.email:

			// Email chooser with a fixed recipient and a subject that differs from AnaSayfa's only
			// by the trailing "Hakkında".
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "destek@posta.example" });

			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HANEFİ FIKHI FETEVÂYI HİNDİYYE Hakkında");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(intent, ""));

			break;
		case R.id.yorum:

			Intent yorumIntent = new Intent(android.content.Intent.ACTION_VIEW);
			yorumIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.prirorio.fetevayihindiyye"));
			startActivity(yorumIntent);

			break;
		case R.id.hakkinda:

			AlertDialog.Builder hakkinda = new AlertDialog.Builder(this);
			hakkinda.setTitle("HANEFİ FIKHI FETEVÂYI HİNDİYYE Hakkında");
			hakkinda.setMessage("Program içerisinde Hanefi Fıkıh Kaynaklarının en büyük eserlerinden olan " + "FETEVÂYI HİNDİYYE isimli eser bulunmaktadır. On sekiz ciltlik bu dev eserde hemen hemen aklınıza gelebilecek birçok mesele izah edilmiştir." + " Yanlış olduğunu fark ettiğiniz, Kur’an ve Hadise aykırı olduğunu düşündüğünüz hususları lütfen bize bildirin, "
					+ "Programda bulunan ileri seviye hızlı arama modülünü kullanarak saliseler içerisinde arama yapabilirsiniz..." + " Metin seçerek kopyalama yapmak için metine parmağınızla uzun basmanız gerekmektedir."
					+ " Her türlü görüş ve önerilerinizi bize yazınız. " + "Mailleriniz tek tek incelenip gereken maillere cevap vermekteyiz. " + "Dua ve Selam ile ");
			// Empty listener; the AlertDialog dismisses itself when the button is pressed.
			hakkinda.setNegativeButton("KAPAT", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{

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
			// Same share intent as in AnaSayfa, sent through the system chooser.
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");

			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HANEFİ FIKHI FETEVÂYI HİNDİYYE Android Versiyonu");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hanefi Fıkıh Kaynaklarının en büyük eserlerinden olan " + "FETEVÂYI HİNDİYYE isimli eserin Android versiyonunu incelemeni tavsiye ederim. https://play.google.com/store/apps/details?id=com.prirorio.fetevayihindiyye");
			
			startActivity(Intent.createChooser(sharingIntent, "Programı Öner"));

			break;
		}

		return false;

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{

		super.onListItemClick(l, v, position, id);

		// The list is backed by this cursor, so the row position maps directly to a cursor row.
		// For example, tapping the third row (position 2) reads that row's _id, whatever its value
		// is.
		Cursor cursor = adapter.getCursor();
		cursor.moveToPosition(position);

		Integer idsayi = cursor.getInt(cursor.getColumnIndex("_id"));

		Intent i = new Intent(BolumListesi.this, KitapListesi.class);
		Bundle bundle = new Bundle();

		// KitapListesi receives the section through the ID_BOLUM extra as an int.
		bundle.putInt("ID_BOLUM", idsayi);

		i.putExtras(bundle);
		startActivity(i);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closes the helper's database after the activity ends; the managed cursor is closed by
		// the activity itself.
		myDbHelper.close();

	}

}
