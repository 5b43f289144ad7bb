/*
 * Robolectric tests that open the share screen with a saved photo path and check what each share
 * button starts. The helpers chain together: share builds and sets up the activity, tap clicks a
 * button and returns the intent it started, and assertSendsPhoto checks that the intent sends the
 * photo's file Uri to a given package. The tests cover the online path with its ads, the toast
 * shown when a target app cannot be resolved, and the offline path without the banner.
 */
package com.galrono.collagemaker.RosePhotoFrame.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.galrono.collagemaker.RosePhotoFrame.App;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Resolves the test resource photo.jpg to an absolute path; if the resource is absent,
     * getResource returns null and class setup fails.
     */
    static final String PHOTO = new File(ShareTest.class.getResource("/photo.jpg").getFile()).getAbsolutePath();

    /** Opens the share screen as the editor does after saving. */
    static ShareActivity share() {
        // The extra key is spelled "parth" and must match the key ShareActivity reads.
        Intent intent = new Intent(App.context(), ShareActivity.class).putExtra("parth", PHOTO);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    static Intent tap(ShareActivity share, int button) {
        App.tap(share.findViewById(button));
        // Returns null when the tap started nothing, which missingAppIsToldByName relies on.
        return shadowOf(share).getNextStartedActivity();
    }

    static void assertSendsPhoto(Intent send, String app) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(app, send.getPackage());
        assertEquals(Uri.fromFile(new File(PHOTO)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void buttonsSendThePreviewedPictureToEachApp() {
        ShareActivity share = share();
        assertNotNull(((ImageView) share.findViewById(R.id.iv_Show_Image)).getDrawable());
        assertEquals(View.VISIBLE, share.findViewById(R.id.adView).getVisibility());
        InterstitialAd shown = share.interstitialAd;
        assertSendsPhoto(tap(share, R.id.iv_Instagram), "com.instagram.android");
        // When online, a tap replaces the interstitialAd field with a new instance.
        assertNotSame(shown, share.interstitialAd);
        assertSendsPhoto(tap(share, R.id.iv_Facebook), "com.facebook.katana");
        assertSendsPhoto(tap(share, R.id.iv_Hike), "com.bsb.hike");
        assertSendsPhoto(tap(share, R.id.iv_Whatsapp), "com.whatsapp");
        Intent chooser = tap(share, R.id.tv_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent names no package, so null is expected.
        assertSendsPhoto((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);
    }

    @Test
    public void missingAppIsToldByName() {
        // Makes startActivity throw for intents that no activity resolves, so every target app
        // counts as not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShareActivity share = share();
        String[] apps = {"Instagram", "Facebook", "Hike", "WhatsApp"};
        int[] buttons = {R.id.iv_Instagram, R.id.iv_Facebook, R.id.iv_Hike, R.id.iv_Whatsapp};
        for (int i = 0; i < buttons.length; i++) {
            assertNull(tap(share, buttons[i]));
            assertEquals(apps[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineHidesBannerAndSendsAtOnce() {
        // Called before the activity is built, so the state is set when the screen sets up.
        App.offline();
        ShareActivity share = share();
        assertEquals(View.GONE, share.findViewById(R.id.adView).getVisibility());
        InterstitialAd shown = share.interstitialAd;
        assertSendsPhoto(tap(share, R.id.iv_Whatsapp), "com.whatsapp");
        // When offline, the ad is left as it was and the photo is sent at once.
        assertSame(shown, share.interstitialAd);
    }
}
