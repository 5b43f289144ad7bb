/*
 * Drives the app under Robolectric the way a user would. launch() finds the entry activity from
 * the package manager and sets it up; open() follows the intent that screen started; tap and click
 * then drain the main looper so posted work, such as ShadowInterstitialAd's closing callback, has
 * run before the next assertion. answer, grant and offline prepare the permission and network
 * state the screens branch on.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and follows it from screen to screen. */
public class App {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity launch() throws Exception {
        // The launcher intent comes from the manifest, so the entry activity is whatever the app
        // declares rather than a name fixed here.
        Intent main = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> home = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the returned activity has a laid-out
        // window.
        return Robolectric.buildActivity(home, main).setup().get();
    }

    /** Starts the screen that {@code from} asked for last, after checking that it is {@code screen}. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened only once; the assertion fails if the screen started something else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view and lets the main looper run what the tap posted, such as an interstitial's closing. */
    public static void tap(View view) {
        view.performClick();
        // idle runs everything already posted to the main looper, so callbacks queued by the click
        // are done when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a dialog's button; the dialog hands the tap on through the main looper. */
    public static void click(AlertDialog dialog, int button) {
        tap(dialog.getButton(button));
    }

    /** Answers the permission request {@code asked} as the system would; no results is a request cut short. */
    public static void answer(Activity activity, Intent asked, String permission, int[] results) {
        // The extras copy what the system's permission screen returns; a null data intent reaches
        // onRequestPermissionsResult as empty name and result arrays.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, results == null ? null : new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    public static void grant(String... permissions) {
        // Granted on the application, so activities started afterwards already hold the
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    public static void offline() {
        // A null active network is what ShadowInterstitialAd.loadAd checks, so interstitials stay
        // unloaded; AlbumTest also shows the banner hidden in this state.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
