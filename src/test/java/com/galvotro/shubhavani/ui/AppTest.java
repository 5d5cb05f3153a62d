/*
 * Drives HomeActivity and ActivityNoInternet under Robolectric. Each test builds fresh activities
 * through home(), then fires the WebView's chrome or view client, the back key or the retry button
 * by hand. It checks the loaded URL, the started intent, the remembered URL and dialog state.
 * Connectivity is switched by clearing or restoring the ConnectivityManager's active network info.
 * The preferences share the application context, so a URL saved by a test is what the activities
 * read.
 */
package com.galvotro.shubhavani.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.example.shubhavani.R;
import com.galvotro.shubhavani.preferences.SubhavaniPreferences;
import com.galvotro.shubhavani.util.Const;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same application context as the activities, which the retry and last-site tests
     * rely on to hand them a remembered URL.
     */
    private final SubhavaniPreferences pref = new SubhavaniPreferences(app);
    private final ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
    private final String page = Const.BASE_URL + "episode/1";

    /**
     * With a null intent the activity starts as a plain launch with no extras.
     */
    private HomeActivity home(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /**
     * Removes the intent it returns from the queue, so a second call sees the next one or null.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensSiteAndSetsUpPush() {
        HomeActivity activity = home(null);
        assertEquals(Const.BASE_URL, shadowOf(web(activity)).getLastLoadedUrl());
        assertTrue(web(activity).getSettings().getJavaScriptEnabled());
        // OneSignal must hold what HomeActivity passed: the activity itself as context, and the
        // app id string.
        assertSame(activity, OneSignal.appContext);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
    }

    @Test
    public void showsLoadingUntilPageIsDone() {
        HomeActivity activity = home(null);
        WebView webView = web(activity);
        // Progress 40 shows the loading title and dialog; progress 100 below restores the page
        // title and dismisses the same dialog.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Loading...", activity.getTitle());
        assertEquals("Loading Podcasts, Please Wait...", shadowOf(dialog).getMessage());
        assertTrue(dialog.isShowing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(webView.getTitle(), activity.getTitle());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void followsLinkAndRemembersItElseOpensNoInternetScreen() {
        HomeActivity activity = home(null);
        WebView webView = web(activity);
        // Calling the client directly acts like a tap on a link while online. The activity loads
        // the page itself and saves it as the last visited URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertEquals(page, pref.getLastUrlVisited());

        // With the active network info cleared, the next link is handled as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Const.BASE_URL);
        assertEquals(ActivityNoInternet.class.getName(), started(activity).getComponent().getClassName());
        // After sending the user to the no-internet screen, the home activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOfflineThenRetryOpensRememberedPageOnlyWhenConnected() {
        // Kept so the default connected network can be restored later in the test.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Intent noInternet = started(home(null));
        assertEquals(ActivityNoInternet.class.getName(), noInternet.getComponent().getClassName());
        ActivityNoInternet screen = Robolectric.buildActivity(ActivityNoInternet.class, noInternet).setup().get();
        screen.findViewById(R.id.retry_btn).performClick();
        // Retrying while still offline starts nothing, so nothing is queued.
        assertNull(started(screen));

        shadowOf(network).setActiveNetworkInfo(online);
        // Saved before the second retry, so the remembered URL is what ends up in the LAST_SITE
        // extra.
        pref.saveLastUrlVisited(page);
        screen.findViewById(R.id.retry_btn).performClick();
        Intent intent = started(screen);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page, intent.getStringExtra(ActivityNoInternet.LAST_SITE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lastSiteLoadsOnlyWhenItIsTheRememberedPage() {
        Intent intent = new Intent(app, HomeActivity.class).putExtra(ActivityNoInternet.LAST_SITE, page);
        // The remembered URL starts as the site root, so the first launch ignores the extra. Only
        // after the same page is saved does the second launch load it.
        assertEquals(Const.BASE_URL, pref.getLastUrlVisited());
        assertEquals(Const.BASE_URL, shadowOf(web(home(intent))).getLastLoadedUrl());
        pref.saveLastUrlVisited(page);
        assertEquals(page, shadowOf(web(home(intent))).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackElseAsksToExit() {
        HomeActivity activity = home(null);
        // With history present, back goes back once in the WebView and opens no dialog.
        shadowOf(web(activity)).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        // Robolectric resets its shadows between tests, so null means no dialog was shown in this
        // test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(web(activity)).setCanGoBack(false);
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to exit?", shadowOf(dialog).getMessage());
        // The negative button declines to exit. The main looper is idled so the dismissal the
        // click posts has run before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
