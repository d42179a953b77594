/*
 * Shows an HTML page packaged with the app in a WebView, with zoom controls enabled.
 */
package com.prirorio.fetevayihindiyye;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class onsoz extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onsoz);

        WebView wb=(WebView)findViewById(R.id.webview1);
        wb.loadUrl("file:///android_asset/hakkinda.html");
        wb.getSettings().setBuiltInZoomControls(true);
	}
}
