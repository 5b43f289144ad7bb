/*
 * Tests the home screen Splesh_Activity: its buttons and banner, the rate button's store link and
 * web fallback, start and album opening their screens after the interstitial closes or at once
 * offline, and the storage-permission flow behind start. answer() answers pending request 102
 * through App.answer, and deny() also checks that a denial opens an alert titled
 * permission_denied, whose buttons the tests then click. assertOpens leaves the device offline.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.galrono.collagemaker.RosePhotoFrame.App;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Store link tried first by the rate button; AlbumTest expects the same link from a row's
     * store button.
     */
    static final String STORE = "market://details?id=com.galrono.collagemaker.RosePhotoFrame";
    /**
     * Web page the rate button falls back to when nothing handles the store link.
     */
    static final String WEB = "http://play.google.com/store/apps/details?id=com.galrono.collagemaker.RosePhotoFrame";

    @Test
    public void startShowsHomeWithButtonsAndBanner() throws Exception {
        Splesh_Activity home = (Splesh_Activity) App.launch();
        for (int id : new int[]{R.id.ivstart, R.id.ivalbum, R.id.btnrate}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertTrue(home.adView.isShown());
        // Online by default, so the banner has started loading.
        assertTrue(home.adView.isLoading());
    }

    @Test
    public void rateOpensStoreOrWebPage() throws Exception {
        Splesh_Activity home = (Splesh_Activity) App.launch();
        home.rateButton.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE), store.getData());
        // The store link opens in its own task and document.
        assertEquals(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, store.getFlags());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent nothing handles fails; no handler is
        // registered for the store link, so the second tap falls back to the web page, which the
        // registered browser handles.
        shadowOf(home.getApplication()).checkActivities(true);
        home.rateButton.performClick();
        assertEquals(Uri.parse(WEB), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void startOpensFrameListFromTheInterstitialsClosingOrAtOnceOffline() throws Exception {
        App.grant(WRITE_EXTERNAL_STORAGE);
        // Runs once online and once offline for the start button.
        assertOpens(home -> home.startButton, Frame_Activity.class);
        AdView banner = ((Splesh_Activity) App.launch()).adView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Offline the banner stays visible but never starts loading.
        assertFalse(banner.isLoading());
    }

    @Test
    public void startAsksStoragePermissionAndOpensFrameListWhenGranted() throws Exception {
        Splesh_Activity home = (Splesh_Activity) App.launch();
        // Without the grant, start asks first; answering granted then opens the frame list.
        App.tap(home.startButton);
        answer(home, PackageManager.PERMISSION_GRANTED);
        App.open(home, Frame_Activity.class);
    }

    @Test
    public void deniedWithRationaleAsksAgainOnYesAndClosesOnNo() throws Exception {
        Splesh_Activity home = (Splesh_Activity) App.launch();
        // Rationale on: the denial alert explains, its positive button asks again, and its
        // negative button closes it and starts nothing.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        App.tap(home.startButton);
        AlertDialog dialog = deny(home);
        assertEquals(home.getString(R.string.permission_storage_save), shadowOf(dialog).getMessage().toString());
        App.click(dialog, DialogInterface.BUTTON_POSITIVE);
        // A second deny only finds a pending request because the positive button asked again.
        dialog = deny(home);
        App.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void deniedForGoodOffersThisAppsSettingsPage() throws Exception {
        Splesh_Activity home = (Splesh_Activity) App.launch();
        App.tap(home.startButton);
        AlertDialog dialog = deny(home);
        assertEquals(home.getString(R.string.permission_storage_save_settings), shadowOf(dialog).getMessage().toString());
        App.click(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.intent.getData());
        assertEquals(102, settings.requestCode);
    }

    @Test
    public void albumOpensFromTheInterstitialsClosingOrAtOnceOffline() throws Exception {
        assertOpens(home -> home.albumButton, My_Creaction_Activity.class);
    }

    /** Online a tap moves on from the interstitial's closing, which loads a new one; offline at once. Ends offline. */
    static void assertOpens(Function<Splesh_Activity, View> button, Class<? extends Activity> screen) throws Exception {
        // Online first: the interstitial is loaded and shown, and its closing opens the screen.
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                App.offline();
            }
            Splesh_Activity home = (Splesh_Activity) App.launch();
            InterstitialAd shown = home.interstitialAd;
            App.tap(button.apply(home));
            // Online, the closing loads a fresh ad, so the field holds a different object; offline
            // no ad was shown and the same object stays.
            assertEquals(online, shown != home.interstitialAd);
            App.open(home, screen);
        }
    }

    /** Answers the storage request, code 102, as the system would. */
    static void answer(Splesh_Activity home, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The permission request is itself a started-for-result activity; the next line also takes
        // its plain started-activity entry off the queue, so a later App.open finds the screen and
        // not this request.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(asked.getAction(), shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        App.answer(home, asked, WRITE_EXTERNAL_STORAGE, new int[]{result});
    }

    static AlertDialog deny(Splesh_Activity home) {
        answer(home, PackageManager.PERMISSION_DENIED);
        // The denial alert is the latest alert dialog, checked as showing and titled
        // permission_denied before it is returned.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.permission_denied), shadowOf(dialog).getTitle().toString());
        return dialog;
    }
}
