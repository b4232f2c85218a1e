/*
 * Shows a titled web page chosen by the "openfrom" extra on the launching Intent. onCreate
 * inflates the layout and binds the views, then reads the extra into the title and url fields. It
 * builds the toolbar from that title and points the WebView at the url. A nested WebViewClient
 * keeps the progress bar visible until a page finishes and sends link taps out through ACTION_VIEW
 * intents. Both the toolbar's back callback and the bound click on the left toolbar image end in
 * onBackPressed.
 */
package com.dalrarix.webcontent;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.toolbars.ToolbarOne;

public class WebContentActivity extends BaseActivity {

    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitleBackTitle;
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarTitilebackBack;
    @BindView(R.id.webView_WebContentActivity)
    WebView webViewWebContentActivity;
    @BindView(R.id.progressBar_WebContentActivity)
    ProgressBar progressBarWebContentActivity;
    /**
     * Toolbar text; it stays empty when no extras arrive or the key matches no case.
     */
    private String title = "";
    private String openas = "";
    /**
     * Page handed to loadUrl; only the ABOUT_US case assigns it.
     */
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_content);
        // setContentView must come before binding so the views exist. getIntetData must run before
        // setToolbar and setInitialization, because they read title and url.
        ButterKnife.bind(this);
        getIntetData();
        setStatusBarTranslucent(true);
        setToolbar();
        setInitialization();
    }

    private void getIntetData() {
        if (getIntent().getExtras() != null) {
            openas = getIntent().getStringExtra("openfrom");
            // Each recognised key picks a string resource for the title; an unmatched key leaves
            // title and url at their defaults.
            switch (openas) {
                case "PRIVACY_POLICY":
                    title = getString(R.string.privacy_policy);
                    break;
                case "TERMS_AND_CONDITIONS":
                    title = getString(R.string.terms_and_condition);
                    break;
                case "ABOUT_US":
                    title= getString(R.string.information);
                    url= "https://shop.example/";
                    break;
            }
        }
    }

    private void setToolbar() {
        // Builds the shared toolbar with the title from the Intent. Its back callback returns
        // through onBackPressed, and its right-button callback does nothing.
        new ToolbarOne(this,
                title,
                R.drawable.ic_nav_back_white,
                0,
                false,
                new ToolbarOne.OnClickOfToolbarButton() {
                    @Override
                    public void onBackPressedButton() {
                        onBackPressed();
                    }

                    @Override
                    public void onRightButtonClick() {

                    }
                });
    }

    private void setInitialization() {
        // The client is set before loadUrl so the bar made visible in MyBrowser's constructor is
        // hidden by onPageFinished for this load.
        webViewWebContentActivity.setWebViewClient(new MyBrowser(progressBarWebContentActivity));
        webViewWebContentActivity.getSettings().setJavaScriptEnabled(true);
        webViewWebContentActivity.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary));
        // This transparent color replaces the primary color set on the line above, so whatever
        // lies behind the WebView shows through.
        webViewWebContentActivity.setBackgroundColor(Color.TRANSPARENT);
        webViewWebContentActivity.loadUrl(url);
    }


    @OnClick(R.id.img_Toolbar_left)
    public void onClick() {
        onBackPressed();
    }

    private class MyBrowser extends WebViewClient {

        /**
         * Held so onPageFinished can hide the same bar the constructor showed.
         */
        private ProgressBar progressBar;

        public MyBrowser(ProgressBar progressBar) {
            this.progressBar=progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }

        // Links clicked inside the page are handed to an external viewer
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Returning true stops the WebView from loading the link itself.
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view,url);
            // Runs for every finished page, but nothing here shows the bar again for later loads.
            progressBar.setVisibility(View.GONE);
        }
    }
}
