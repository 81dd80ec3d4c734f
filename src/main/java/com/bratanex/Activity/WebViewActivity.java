package com.bratanex.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.R;

/**
 * A partner's site: loads the "url" extra, with the "title" extra as the screen's title.
 */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        // The loaded site's scripts run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links followed on the site open here, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        // The page comes from the "url" extra.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and back leave this screen. They do not step back through the site's page history.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
