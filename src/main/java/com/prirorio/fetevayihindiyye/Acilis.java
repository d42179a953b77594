/*
 * Splash screen that makes sure the database file exists before the main page opens. If DataHelper
 * reports the file present, a background thread waits 2.5 seconds, starts the ANASAYFA action and
 * finishes this activity. Otherwise UnzipFileAsync extracts the zipped raw resource into DB_PATH
 * under a spinner dialog, then starts the same action. On failure it deletes the partial file,
 * shows a toast and finishes.
 */
package com.prirorio.fetevayihindiyye;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Acilis extends Activity
{

	private DataHelper myDbHelper = null;
	private String DB_NAME = "feteva.dosya";
	/**
	 * Directory on external storage that receives the extracted database; doInBackground creates
	 * it with mkdirs before writing.
	 */
	private String DB_PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.prirorio.fetevayihindiyye/files/";

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acilis);
		myDbHelper = new DataHelper(this);

		if (myDbHelper.databaseFileExists())
		{
			Thread acilisekrani = new Thread()
			{

				public void run()
				{
					try
					{
						// The sleep runs on this worker thread, so the splash layout stays visible
						// for 2.5 seconds without blocking the UI thread.
						sleep(2500);
						startActivity(new Intent("com.prirorio.fetevayihindiyye.ANASAYFA"));
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					} finally
					{
						// Running finish in finally removes the splash even when the sleep is
						// interrupted, so Back from the main page does not return here.
						finish();
					}

				}

			};

			acilisekrani.start();
		} else
		{
			// The database is not there yet; extract it from the bundled zip
			new UnzipFileAsync().execute();
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Writes each zip entry to DB_PATH under the entry's own name, 1 KB at a time; unlike
	 * doInBackground it does not create the directory first.
	 */
	private void copyFromZipFile() throws IOException
	{

		InputStream is = this.getResources().openRawResource(R.raw.feteva);
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
		ZipEntry ze;
		int count;
		byte[] buffer = new byte[1024];
		String filename;
		while ((ze = zis.getNextEntry()) != null)
		{
			filename = ze.getName();
			FileOutputStream fout = new FileOutputStream(DB_PATH + File.separator + filename);
			while ((count = zis.read(buffer)) != -1)
			{
				fout.write(buffer, 0, count);
			}
			fout.close();

			zis.closeEntry();
		}

		zis.close();
		Log.d("", "unzip bitti");

	}

	class UnzipFileAsync extends AsyncTask<String, String, String>
	{
		/**
		 * The dialog is built with the activity as context when the task object is created, before
		 * onPreExecute shows it.
		 */
		ProgressDialog mProgressDialog = new ProgressDialog(Acilis.this);

		@Override
		protected void onPreExecute()
		{

			super.onPreExecute();
			mProgressDialog.setMessage("Veritabanı Taşınıyor..");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setMax(100);
			// Not cancelable, so the user cannot dismiss the spinner while the file is still being
			// written.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl)
		{
			try
			{

				InputStream is = getResources().openRawResource(R.raw.feteva);
				ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));

				byte[] buffer = new byte[4096];
				BufferedOutputStream br;
				File MYDB_PATH = new File(DB_PATH);
				MYDB_PATH.mkdirs();
				// Entry contents go to the fixed DB_NAME file, not to the name stored in the zip
				// entry.
				FileOutputStream fout = new FileOutputStream(DB_PATH + File.separator + DB_NAME);

				while (zis.getNextEntry() != null)
				{

					br = new BufferedOutputStream(fout);

					int count;

					while ((count = zis.read(buffer)) != -1)
					{

						br.write(buffer, 0, count);
						Log.i("kopyalama", Integer.toString(count));

					}
					br.flush();
					br.close();
					fout.close();

					zis.closeEntry();
				}
				zis.close();
				Log.d("", "unzip bitti");

			} catch (Exception e)
			{
				Log.d("unziphata", String.valueOf(e));
				// A partly written file would count as installed at the next start.
				myDbHelper.dbSil();
				// Cancelling here makes AsyncTask call onCancelled instead of onPostExecute once
				// doInBackground returns.
				cancel(false);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress)
		{
		}

		@Override
		protected void onPostExecute(String result)
		{
			mProgressDialog.dismiss();
			startActivity(new Intent("com.prirorio.fetevayihindiyye.ANASAYFA"));
		}

		@Override
		protected void onCancelled()
		{
			mProgressDialog.dismiss();
			Toast.makeText(Acilis.this, "Veritabanı taşınamadı!", Toast.LENGTH_LONG).show();
			finish();
			super.onCancelled();
		}
	}
}
