package com.belvarel.skinmaster;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.belvarel.skinmaster.user.User;
import com.belvarel.skinmaster.utils.IabHelper;

/**
 * The application: sets up the statics every screen reads.
 */
public class InitClass extends Application {
    /**
     * The GetTheme variant every screen applies; 0 picks the default theme.
     */
    public static int theme;
    public static SharedPreferences.Editor session;
    public static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        session = getSharedPreferences(getPackageName(), MODE_PRIVATE).edit();
        user = new User();
        user.mHelper = new IabHelper(this);
    }

    /**
     * Records a screen or action name. Analytics is a service this app does not carry, so the name
     * goes to the log.
     */
    public static void trackView(String name) {
        Log.d("trackView", name);
    }
}
