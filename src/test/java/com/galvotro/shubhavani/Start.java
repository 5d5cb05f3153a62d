/*
 * A smoke test that asserts nothing. It passes unless the launch throws, and it finds the launcher
 * class at run time from the package's launch intent instead of naming it.
 */
package com.galvotro.shubhavani;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.example.shubhavani.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the manifest's launcher activity under Robolectric and prints the URL it loads.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and then the next line
        // throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, so any page load started during startup has
        // happened before the WebView is read.
        Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
        // This prints null if nothing was loaded, and the cast fails if the webview id is not a
        // WebView.
        System.out.println(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
