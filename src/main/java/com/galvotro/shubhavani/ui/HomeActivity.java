/*
 * Hosts the podcast site in a WebView with a progress dialog. It sends the user to
 * ActivityNoInternet whenever connectivity is missing at launch or on a link tap, and records each
 * tapped link so a later retry can resume there. initialiseViews must run before
 * checkAndLoadWebsite, because loading uses the WebView, dialog and preferences it creates. Back
 * steps through WebView history before offering to exit.
 */
package com.galvotro.shubhavani.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shubhavani.R;
import com.galvotro.shubhavani.preferences.SubhavaniPreferences;
import com.galvotro.shubhavani.util.Const;
import com.galvotro.shubhavani.util.NetworkUtil;
import com.onesignal.OneSignal;

public class HomeActivity extends AppCompatActivity {

    private final Context mContext = this;
    private WebView mywebView;
    private ProgressDialog progressDialog;
    private SubhavaniPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initialiseViews();

        checkAndLoadWebsite();

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

    private void initialiseViews() {
        pref = new SubhavaniPreferences(mContext);
        mywebView = findViewById(R.id.webview);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading Podcasts, Please Wait...");
    }

    private void checkAndLoadWebsite() {
        Intent intent = getIntent();
        String lastUrl = intent.getStringExtra(ActivityNoInternet.LAST_SITE);
        boolean isInternetAvailable = NetworkUtil.isInternetAvailable(mContext);
        if (isInternetAvailable) {
            // The extra is used only if it still matches the stored value. A normal launch has no
            // extra (null) and opens Const.BASE_URL, while a return from ActivityNoInternet passes
            // the stored URL and resumes that page.
            if (lastUrl != null && lastUrl.equals(pref.getLastUrlVisited())) {
                initialiseAndLoadWebsite(lastUrl);
            } else {
                initialiseAndLoadWebsite(Const.BASE_URL);
            }
        } else {
            Intent noInternet = new Intent(mContext, ActivityNoInternet.class);
            startActivity(noInternet);
            // Finishing here leaves the offline screen as the one that relaunches this activity
            // once a retry succeeds.
            finish();
        }
    }

    private void initialiseAndLoadWebsite(String urlToLoad) {
        mywebView.setWebViewClient(new WebViewClient());
        mywebView.loadUrl(urlToLoad);
        mywebView.getSettings().setJavaScriptEnabled(true);
        mywebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                //Show the loading dialog while the page is loading
                setTitle("Loading...");
                // Every progress step calls show, so the dialog stays up until the final update at
                // 100 closes it.
                progressDialog.show();

                if (progress == 100) {
                    setTitle(view.getTitle());
                    progressDialog.dismiss();
                }
                super.onProgressChanged(view, progress);
            }
        });
        // This replaces the plain WebViewClient set above, so link navigation goes through
        // MyWebClient's connectivity check.
        mywebView.setWebViewClient(new MyWebClient());
    }


    //Checking if the back button is pressed and the webpage history exists

    @Override
    public void onBackPressed() {
        if (mywebView.canGoBack()) {
            mywebView.goBack();
        } else {
            // With no history left, Yes ends the whole process rather than only finishing this
            // activity.
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure to exit?")
                    .setNegativeButton("No", null)
                    .setPositiveButton("Yes", (dialogInterface, i) -> System.exit(0))
                    .show();
        }
    }

    /**
     * Intercepts link taps so connectivity is checked before each navigation.
     */
    private class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isInternetAvailable = NetworkUtil.isInternetAvailable(mContext);
            if (isInternetAvailable) {
                //Remember the page so it can be reopened after a connection loss
                view.loadUrl(url);
                pref.saveLastUrlVisited(url);
            } else {
                Intent noInternet = new Intent(mContext, ActivityNoInternet.class);
                startActivity(noInternet);
                finish();
            }
            // Returning true stops the WebView from loading the URL itself; the page is either
            // loaded explicitly above or dropped in favour of the offline screen.
            return true;
        }
    }
}
