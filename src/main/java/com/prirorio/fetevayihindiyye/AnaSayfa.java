/*
 * Main menu activity. Its three buttons open the ONSOZ and BOLUMLISTESI actions or show a managed
 * search dialog. The dialog is built once in onCreateDialog, which also assigns the EditText and
 * button fields its listeners read. A valid search term is passed to KitapListesi. The options
 * menu offers last position, email, store review, about, developer apps and share.
 */
package com.prirorio.fetevayihindiyye;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AnaSayfa extends Activity
{

	/**
	 * Shared id for showDialog, dismissDialog and onCreateDialog; all three must use the same
	 * value.
	 */
	static final int CUSTOM_DIALOG_ARAMA = 1;
	Button customDialog_btnAra;
	Button customDialog_btnKapat;
	EditText customDialog_edtArama;
	private DataHelper myDbHelper = null;
	private Cursor c = null;

	/**
	 * Trims the input and needs at least two characters. For example, "a " trims to "a" (length 1)
	 * and shows the toast. "su" opens KitapListesi with ID_ARAMA="su" and ID_SAYFA="ARAMA".
	 */
	private View.OnClickListener customDialog_btnAraOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{

			// customDialog_edtArama is assigned only in onCreateDialog, which is also where this
			// listener is attached, so the field is set whenever this runs.
			String deger = customDialog_edtArama.getText().toString().trim();

			if (deger.length() > 1)
			{

				Intent i = new Intent(AnaSayfa.this, KitapListesi.class);
				Bundle bundle = new Bundle();
				bundle.putString("ID_ARAMA", deger);
				bundle.putString("ID_SAYFA", "ARAMA");
				i.putExtras(bundle);
				startActivity(i);

			} else
			{

				Toast.makeText(getApplicationContext(), "Aradığınız kelime 1 harfden uzun olmalıdır.", Toast.LENGTH_LONG).show();

			}

		}
	};

	private View.OnClickListener customDialog_btnKapatOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v)
		{
			// dismissDialog hides the managed dialog but keeps it, so the next showDialog reuses
			// it with the earlier text still in the field.
			dismissDialog(CUSTOM_DIALOG_ARAMA);

		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Button btn = (Button) findViewById(R.id.button1);
		Button buton2 = (Button) findViewById(R.id.button2);
		Button buton3 = (Button) findViewById(R.id.button3);

		buton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				startActivity(new Intent("com.prirorio.fetevayihindiyye.BOLUMLISTESI"));

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{

				startActivity(new Intent("com.prirorio.fetevayihindiyye.ONSOZ"));

			}
		});

		buton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The first call triggers onCreateDialog; later calls show the same Dialog
				// instance.
				showDialog(CUSTOM_DIALOG_ARAMA);

			}
		});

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

		// The sonyer item returns true here. Every other handled item breaks and falls through to
		// return false.
		case R.id.sonyer:
			Intent i = new Intent(AnaSayfa.this, KitapListesi.class);
			Bundle bundle = new Bundle();
			bundle.putString("ID_SONYER", "EVET");
			i.putExtras(bundle);
			startActivity(i);
			return true;
		case R.id.email:

			// Opens a chooser for an email with a fixed recipient and subject and an empty body.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "destek@posta.example" });

			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HANEFİ FIKHI FETEVÂYI HİNDİYYE ");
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
			hakkinda.setTitle("HANEFİ FIKHI FETEVÂYI HİNDİYYE ");
			hakkinda.setMessage("Program içerisinde Hanefi Fıkıh Kaynaklarının en büyük eserlerinden olan " + "FETEVÂYI HİNDİYYE isimli eser bulunmaktadır. On sekiz ciltlik bu dev eserde hemen hemen aklınıza gelebilecek birçok mesele izah edilmiştir." + " Yanlış olduğunu fark ettiğiniz, Kur’an ve Hadise aykırı olduğunu düşündüğünüz hususları lütfen bize bildirin, "
					+ "Programda bulunan ileri seviye hızlı arama modülünü kullanarak saliseler içerisinde arama yapabilirsiniz..." + " Metin seçerek kopyalama yapmak için metine parmağınızla uzun basmanız gerekmektedir."
					+ " Her türlü görüş ve önerilerinizi bize yazınız. " + "Mailleriniz tek tek incelenip gereken maillere cevap vermekteyiz. " + "Dua ve Selam ile ");
			// The listener is empty because AlertDialog closes itself when a button is pressed.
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
			// Shares a plain-text recommendation, including the store link, through the system
			// chooser.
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
	protected Dialog onCreateDialog(int id)
	{
		// Any id other than CUSTOM_DIALOG_ARAMA yields null.
		Dialog dialog = null;

		switch (id)
		{

		case CUSTOM_DIALOG_ARAMA:
			dialog = new Dialog(AnaSayfa.this);
			dialog.setContentView(R.layout.layout_arama);
			dialog.setTitle("Aranacak Kelimeyi Yazınız");

			customDialog_edtArama = (EditText) dialog.findViewById(R.id.edtArama);
			customDialog_btnAra = (Button) dialog.findViewById(R.id.btnAra);
			customDialog_btnKapat = (Button) dialog.findViewById(R.id.btnKapat);

			customDialog_btnAra.setOnClickListener(customDialog_btnAraOnClickListener);
			customDialog_btnKapat.setOnClickListener(customDialog_btnKapatOnClickListener);

			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
	}

}
