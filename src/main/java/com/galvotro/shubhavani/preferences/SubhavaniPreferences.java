/*
 * Persists the single most recently visited page URL in a private SharedPreferences file and reads
 * it back, falling back to the start URL when nothing has been saved yet.
 */
package com.galvotro.shubhavani.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvotro.shubhavani.util.Const;

public class SubhavaniPreferences {
    private final SharedPreferences preferences;

    private static final String PREFERENCE = "com.example.shubhavani";
    private static final String LAST_SITE_VISITED = PREFERENCE + ".LAST_SITE_VISITED";


    public SubhavaniPreferences(Context mContext) {
        preferences = mContext.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public void saveLastUrlVisited(String lastVisitedUrl) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LAST_SITE_VISITED, lastVisitedUrl);
        editor.apply();
    }

    public String getLastUrlVisited() {
        // Before any save this returns Const.BASE_URL rather than null.
        return preferences.getString(LAST_SITE_VISITED, Const.BASE_URL);
    }

}
