package com.prirorio.fetevayihindiyye;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the bundled database file on external storage; the constructor throws when external
 * storage is not mounted, so callers get no instance in that state.
 */
public class DataHelper extends Activity 
{

	private final Context myContext;

	private SQLiteDatabase database;
	
	private SQLiteDatabase.CursorFactory factory;
	
	private String DB_NAME = "feteva.dosya";
	
	private String DB_PATH = Environment.getExternalStorageDirectory()+"/Android/data/com.prirorio.fetevayihindiyye/files/"; 	
	
	private File dbFile;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	public DataHelper(Context context) {

		myContext = context;		
		dbFile          = new File(DB_PATH,DB_NAME);		
		// The directory is created here only when storage is mounted; a missing directory would
		// make the later asset copy fail with an IOException.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			throw new AndroidRuntimeException("SD Card takılı değil");
		}
		else
		{
			File appDbDir = new File(DB_PATH);
			if (!appDbDir.exists()) 
			{
				appDbDir.mkdirs();
			}
		}
	}

	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	public boolean databaseFileExists()
	{
		// A file of 300 bytes or less counts as absent, so an empty or truncated copy is treated
		// as not yet present.
		if (dbFile.exists() && dbFile.length() > 300) return true;
		return false;
	}
	public void dbSil()
	{
		if (dbFile.exists())
		{
			dbFile.delete();
		}
	}
	/**
	 * Returns true only if the file exists and opening it succeeded; the handle is closed again
	 * before returning.
	 */
	public boolean OpenAble()
	{
       boolean tf = false;		
       if (dbFile.exists())
       {
		try
		{
			database    = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), factory,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		}
		catch(SQLiteException e)
		{
			
			Log.e("SqlHelper", "database not found");
			
		}		
		// The handle is cleared after closing, so a later read opens the database again.
		if(database != null)
		{
			database.close();
			database = null;
			tf = true;
		}
       }
		return tf;
		
	}
	public void open()
	{
		// When the file is missing the field stays null, and getReadableDatabase then returns
		// null.
		if (dbFile.exists()) {
			database = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), factory,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			}
	}
	public void close()
	{
		if(database != null)
		{
			database.close();
			database = null;
				
		}
	}
	public SQLiteDatabase getReadableDatabase()
	{
		return getDatabase();
	}
	
	/**
	 * Opens lazily on first use and then reuses the same handle until close() clears it.
	 */
	private SQLiteDatabase getDatabase()
	{
		if(database == null)
		{
			open();
		}
		return database;
	}

	/** 
    Check if the database already exist to avoid re-copying the file each time you open the application.
    @return true if it exists, false if it doesn't*/
    private boolean checkDataBase()
    {
	SQLiteDatabase checkDB = null;

	try
	{
		String myPath = DB_PATH + DB_NAME;
		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

	}
	catch(SQLiteException e)
	{
		//database does't exist yet.
	}

	if(checkDB != null)
	{
		checkDB.close();
	}
	return checkDB != null ? true : false;
    }

    public void createDataBase() throws IOException 
    {
    	File MYDB_PATH = new File(DB_PATH);
		MYDB_PATH.mkdirs();
	
    }
	/**
	 * Copies the database from the assets folder to DB_PATH.
	 * This is done by transferring bytestream.
	 * */
	 public void copyDBFromResource(){

           String dbFilePath = DB_PATH + DB_NAME;

           try {
               // The asset name must match DB_NAME, since the same name is used for the source and
               // the target file.
               InputStream inputStream = myContext.getAssets().open(DB_NAME);

               OutputStream outStream = new FileOutputStream(dbFilePath);

               byte[] buffer = new byte[1024];
               int length;

               // Copies in 1024-byte chunks until read reports end of stream; any IOException is
               // rethrown as an Error, aborting the caller.
               while ((length = inputStream.read(buffer)) > 0) {
                   outStream.write(buffer, 0, length);
               }
               outStream.flush();
               outStream.close();
               inputStream.close();
           }catch(IOException e){
               throw new Error("Veri Tabanını Kopyalarken Hata oluştu.");
           }
   }

	


}
