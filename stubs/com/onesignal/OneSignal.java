// Stand-in for OneSignal's push SDK, whose service can't be reached here:
// it keeps the context and app ID it is handed and sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public enum LOG_LEVEL { NONE, VERBOSE }

    public static Context appContext;
    public static String appId;

    /**
     * Does nothing here, unlike OneSignal, which sets its log levels.
     */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
        appContext = context;
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }
}
