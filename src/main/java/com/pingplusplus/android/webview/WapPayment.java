/*
 * Opens a payment page in the inherited WebView and wires up its page events. loadPayment reads
 * the channel from the arguments and pulls the page URL out of the credential object, then loads
 * it. The chrome client closes the screen when the page closes its window. It also answers
 * file-input requests by launching a system image picker.
 */
package com.pingplusplus.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.pingplusplus.android.WebPayment;
import com.pingplusplus.android.WebViewEx;

import org.json.JSONObject;

public class WapPayment extends WebPayment {

	public WapPayment(Activity activity, JSONObject args) {
		super(activity, args);
	}

	boolean firstLoad = true;
	
	@Override
	protected void initWebView() {
		// Empty anonymous subclass: the page gets the WebViewEx ViewClient behaviour unchanged.
		webView.setWebViewClient(webView.new ViewClient() {
		});
		webView.setWebChromeClient(webView.new ChromeClient() {
			@Override
			public void onCloseWindow(WebView window) {
				super.onCloseWindow(window);
				// The window is destroyed before the back press, so the closed page is torn down
				// before the activity handles leaving.
				window.destroy();
				activity.onBackPressed();
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				openImageChooser(filePathCallback);
				// Returning true tells WebView the request is handled here, so the callback must
				// later be answered with the picked URIs or null.
				return true;
			}
		});
	}

	private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
		// Kept in the inherited field so the activity result for request code 2 can hand the
		// chosen images back to the page.
		this.filePathCallback = filePathCallback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		Intent intentChooser = new Intent(Intent.ACTION_CHOOSER);
		intentChooser.putExtra(Intent.EXTRA_INTENT, intent);
		intentChooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
		activity.startActivityForResult(intentChooser, 2);
	}

	@Override
	protected void loadPayment(JSONObject args) {
		channel = args.optString("channel");
		JSONObject credential = args.optJSONObject("credential");
		String tempUrl;
		if (!"qgbc_wap".equals(channel)) {
			tempUrl = credential.optString(channel);
		} else {
			tempUrl = credential.optJSONObject(channel).optString("url");
		}
		url = tempUrl;
		loadUrl(tempUrl, null);
	}

}
