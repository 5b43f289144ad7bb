/*
 * Runs the home screen: a banner ad, a full-screen ad loaded up front and replaced after each
 * showing, and three image buttons. Start needs write access to external storage, requested under
 * code 102, and opens Frame_Activity once that access is granted. Album opens
 * My_Creaction_Activity, and rate opens this app's store page. When write access is refused,
 * onRequestPermissionsResult either offers to ask again or sends the user to the app's settings
 * page, depending on whether the system would still show the prompt.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen with start, album and rate buttons. Start and album show an interstitial first when
 * one is ready, and move on only from its onAdClosed() callback. Otherwise they move on at once.
 */
public class Splesh_Activity extends Activity {
    ImageView startButton,albumButton;
    ImageView rateButton;
    CardView cardView;
    LinearLayoutManager layoutManager;
    InterstitialAd interstitialAd;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        cardView=(CardView)findViewById(R.id.cardview);
        layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adView=(AdView) findViewById(R.id.adView12);
        // Offline, no ad request is made and the banner view keeps its place in the layout.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // Loaded in onCreate so an ad may be ready by the first tap; until it finishes loading,
        // isLoaded is false and the buttons go straight on.
        loadInterstitialAd();
        startButton=(ImageView) findViewById(R.id.ivstart);
        albumButton=(ImageView) findViewById(R.id.ivalbum);
        rateButton=(ImageView)findViewById(R.id.btnrate);

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd.isLoaded()) {
                    // The listener is set at click time, so each button decides where onAdClosed
                    // leads; the next screen waits until the user dismisses the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // A shown interstitial cannot be shown again, so loadInterstitialAd
                            // puts a fresh instance in the field; that one must finish loading
                            // before isLoaded turns true.
                            loadInterstitialAd();
                            Intent intent = new Intent(Splesh_Activity.this, My_Creaction_Activity.class);
                            startActivity(intent);

                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Splesh_Activity.this, My_Creaction_Activity.class);
                    startActivity(intent);
                }
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            // The permission check runs after the ad closes, so the system prompt
                            // does not appear while the ad is on screen.
                            startFrameWithPermission();

                        }
                    });
                    interstitialAd.show();
                } else {
                    startFrameWithPermission();
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: URI opens the installed store app. If no app handles it, the
                    // ActivityNotFoundException below switches to the web page for the same
                    // package id.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // MULTIPLE_TASK with NEW_DOCUMENT opens the store page as its own entry in
                    // recents rather than on top of this app's task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                } catch (Exception e) {

                }

            }

        });
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    private void loadInterstitialAd() {
        // Builds a new instance on each call, so a listener set on the previous one stays with
        // that old object.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("431B567FEC677E97A4CB1CFFDE912D28").build();
        interstitialAd.loadAd(adRequest);
    }

    public void startFrameWithPermission(){

        // ContextCompat and ActivityCompat also work below API 23, where the check reflects the
        // manifest and no run-time prompt is shown.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Code 102 is also used by the dialog below when it asks again.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);
        } else {
            Intent intent = new Intent(Splesh_Activity.this, Frame_Activity.class);
            startActivity(intent);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since each request made here names a single permission.
        if (grantResults.length <= 0) {
            return; // If user interaction was interrupted, the permission request is cancelled and you receive empty arrays.
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Splesh_Activity.this, Frame_Activity.class);
            startActivity(intent);
        }
        else  if (grantResults[0] == PackageManager.PERMISSION_DENIED) { //denied
            // This is true after a plain refusal, so asking again can still show the prompt. It is
            // false after "don't ask again", when only the settings screen can grant access.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission_denied));

                builder.setMessage(getString(R.string.permission_storage_save));
                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ActivityCompat.requestPermissions(
                                Splesh_Activity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                102);
                    }
                });
                // "No" only closes the dialog, and the user stays on this screen.
                builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.permission_denied));
                builder.setMessage(getString(R.string.permission_storage_save_settings));
                builder.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this app, picked by the package: URI,
                        // where storage access can be granted by hand.
                        Intent myAppSettings = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(myAppSettings, 102);

                    }
                });

                builder.setNegativeButton(getString(R.string.cancel), null);
                builder.show();

            }

        }
    }
}
