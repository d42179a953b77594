/*
 * Activity that only shows the layout_arama layout, with nothing wired to it.
 */
package com.prirorio.fetevayihindiyye;

import android.app.Activity;
import android.os.Bundle;

public class Arama extends Activity
{

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_arama);
		
		
	}

}
