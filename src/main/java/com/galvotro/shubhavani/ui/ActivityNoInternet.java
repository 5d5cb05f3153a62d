/*
 * Shown when no connection is detected. Its retry button re-checks connectivity and, once online,
 * reopens HomeActivity with the saved last URL as an extra before closing itself. While still
 * offline a tap does nothing, so the user stays here until a retry succeeds.
 */
package com.galvotro.shubhavani.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.shubhavani.R;
import com.galvotro.shubhavani.preferences.SubhavaniPreferences;
import com.galvotro.shubhavani.util.NetworkUtil;

public class ActivityNoInternet extends AppCompatActivity {

    /**
     * Extra key that HomeActivity reads in checkAndLoadWebsite.
     */
    public static final String LAST_SITE = "last_site";
    private SubhavaniPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        pref = new SubhavaniPreferences(this);

        Button retryBtn = findViewById(R.id.retry_btn);
        retryBtn.setOnClickListener(view -> {
            boolean isInternetAvailable = NetworkUtil.isInternetAvailable(ActivityNoInternet.this);
            if (isInternetAvailable) {
                String lastUrl = pref.getLastUrlVisited();
                Intent intent = new Intent(ActivityNoInternet.this, HomeActivity.class);
                intent.putExtra(LAST_SITE, lastUrl);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back in HomeActivity
                // cannot return here.
                finish();
            }
        });
    }
}
