/*
 * Shows the country's wiki page in a WebView and reports the screen to FlurryAgent. onCreate loads
 * Config.countryWikiUrl through a WebViewClient whose onPageFinished hides the spinner and the
 * loading shield, which stay as the layout sets them until that callback runs. onStart opens a
 * FlurryAgent session and onStop ends it. Each onResume in between records a page view and the web
 * tracking page.
 */
package com.jalmevik.countryfacts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.flurry.android.FlurryAgent;

/**
 * The country's wiki page, with the spinner and loading shield over it until the page has loaded.
 */
public class FactsViewWebActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fact_webview);

    WebView webView = (WebView) findViewById(R.id.fact_webview);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        findViewById(R.id.spinner).setVisibility(View.GONE);
        findViewById(R.id.loading_shield).setVisibility(View.GONE);
      }
    });
    webView.loadUrl(Config.countryWikiUrl);
  }

  @Override
  protected void onStart() {
    super.onStart();
    FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
  }

  @Override
  protected void onResume() {
    super.onResume();
    FlurryAgent.onPageView();
    TrackingManager.track(TrackingManager.TRACKING_PAGE_WEB);
  }

  @Override
  protected void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }

  public void closeButtonTapped(View view) {
    finish();
  }
}
