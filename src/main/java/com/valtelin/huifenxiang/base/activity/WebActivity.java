/*
 * Shows a WebFragment under a toolbar, and is opened through two static start helpers that do
 * nothing when the URL is empty. The "url" and "title" intent extras are read in onCreate.
 * onCreate builds the fragment on first launch and finds the restored one after recreation. Of the
 * fragment's host callbacks, only the title callback does any work, and the back key goes to the
 * fragment first.
 */
package com.valtelin.huifenxiang.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.fragment.WebFragment;

public class WebActivity extends ToolBarActivity
    implements WebFragment.WebViewHost {

  protected WebFragment webFragment;
  private String title;

  public static void start(Context context, String url, String title) {
    if (!TextUtils.isEmpty(url)) {
      Intent intent = new Intent(context, WebActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("title", title);
      // A plain Context may not be an Activity, and Android needs NEW_TASK to start an activity
      // from outside one.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public static void start(Activity activity, String url, String title) {
    if (!TextUtils.isEmpty(url)) {
      Intent intent = new Intent(activity, WebActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("title", title);
      activity.startActivity(intent);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);

    String webUrl = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
    if (!TextUtils.isEmpty(title)) {
      setToolbarTitle(title);
    }
    getToolbar().setNavigationIcon(R.drawable.ic_close_black);

    // After recreation the fragment manager has already restored the fragment, so it is looked up
    // instead of adding a second one.
    if (null == savedInstanceState) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, webFragment = WebFragment.newInstance(webUrl))
          .commit();
    } else {
      webFragment = (WebFragment) getSupportFragmentManager()
          .findFragmentById(R.id.fragment_container);
    }
  }

  @Override public void onTitleReceived(String title) {
    // A title passed in the intent wins over the first page title
    if (TextUtils.isEmpty(this.title)) {
      setToolbarTitle(title);
    } else {
      // Clearing the intent title means only the first page title is skipped, and titles from
      // later pages update the toolbar.
      this.title = null;
    }
  }

  @Override public void onRetry() {
  }

  @Override public boolean shouldOverrideUrl(String url) {
    return false;
  }

  @Override public void onPageLoaded() {
  }

  @Override public void onLoadFailed() {
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back walks the web history first and falls through to the default handling when there is
      // no fragment or goBack returns false.
      return null != webFragment && webFragment.goBack() || super.onKeyDown(keyCode,
                                                                            event);
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
