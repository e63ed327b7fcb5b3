package com.prinovik.guangguang.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prinovik.guangguang.R;

/**
 * Shows the page in the "url" extra: the privacy statement from the assets or a system message's
 * page. Links open in the same view.
 */
public class StatementActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statement;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        final TextView title = findViewById(R.id.statement_title);
        findViewById(R.id.statement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.statement_web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                title.setText(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
