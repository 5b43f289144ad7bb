/*
 * Shows a saved image and shares it with ACTION_SEND, either to one of four fixed app packages or
 * through the system chooser. The path comes from the "parth" intent extra and is stored in the
 * static field imagePath, which the preview and every share intent read. Each share tap first
 * shows an interstitial if one is ready and sends the intent only from onAdClosed, after which a
 * fresh ad is loaded. With no ad ready, the intent is sent at once. A banner is requested only
 * when a network is connected or connecting, and it follows the activity lifecycle.
 */
package com.galrono.collagemaker.RosePhotoFrame.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class ShareActivity extends Activity implements View.OnClickListener {

    private ImageView imagePreview;
    private ImageView instagramButton;
    private ImageView facebookButton;
    private ImageView hikeButton;
    private ImageView whatsappButton;
    private ImageView moreButton;
    Drawable imageDrawable;
    /**
     * Static, so it holds the path from the latest launch and can be read outside this instance;
     * onCreate overwrites it each time.
     */
    public static String imagePath;
    AdView adView;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        // Started before the views are built, giving the ad as long as possible to load before the
        // first tap.
        loadInterstitialAd();
        // Read before initViews, which needs it to build the preview.
        imagePath = getIntent().getStringExtra("parth");
        adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }else {

            // Offline, the banner is removed from the layout so it leaves no empty slot.
            adView.setVisibility(View.GONE);

        }

        initViews();
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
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

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void initViews() {

        imagePreview = (ImageView) findViewById(R.id.iv_Show_Image);
        // createFromPath decodes the whole file; if the file cannot be read or decoded it returns
        // null, and the preview is left empty.
        imageDrawable = Drawable.createFromPath(imagePath);
        imagePreview.setImageDrawable(imageDrawable);
        instagramButton = (ImageView) findViewById(R.id.iv_Instagram);
        facebookButton = (ImageView) findViewById(R.id.iv_Facebook);
        hikeButton = (ImageView) findViewById(R.id.iv_Hike);
        whatsappButton = (ImageView) findViewById(R.id.iv_Whatsapp);
        moreButton = (ImageView) findViewById(R.id.tv_more);

        // All five buttons share this activity's onClick, which tells them apart by view id.
        instagramButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }
    /**
     * Unlike the home screen's version, this request carries no test-device setting. Each call
     * replaces the field with a new instance, since a shown ad cannot be reused.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onClick(View v) {
        // One intent is built per tap and captured by the ad listeners below, hence final; each
        // case only adds its target package.
        final Intent share = new Intent(
                android.content.Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(android.content.Intent.EXTRA_TEXT, "");
        // The image is passed as a file URI built from imagePath, so the receiving app reads it
        // from that path.
        share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(imagePath)));
        switch (v.getId()) {
            case R.id.iv_Instagram:
                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();
                                try {
                                    // setPackage limits the intent to that one app; if the app is
                                    // not installed, startActivity throws
                                    // ActivityNotFoundException and a toast is shown. This inner
                                    // try is needed because the code runs later in the ad
                                    // callback, outside the outer try.
                                    share.setPackage("com.instagram.android");
                                    startActivity(share);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        // show() returns at once, and the share happens only when the user
                        // dismisses the ad.
                        interstitialAd.show();
                    } else {
                        share.setPackage("com.instagram.android");
                        startActivity(share);
                    }
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same ad-first flow as the case above, aimed at a different fixed package, with its
            // own toast on failure.
            case R.id.iv_Facebook:
                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();
                                try {
                                    share.setPackage("com.facebook.katana");
                                    startActivity(share);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        interstitialAd.show();
                    } else {
                        share.setPackage("com.facebook.katana");
                        startActivity(share);
                    }
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // Same pattern again for a third fixed package; only the package name and toast text
            // differ.
            case R.id.iv_Hike:

                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();
                                try {
                                    share.setPackage("com.bsb.hike");
                                    startActivity(share);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        interstitialAd.show();
                    } else {
                        share.setPackage("com.bsb.hike");
                        startActivity(share);
                    }

                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            // Same pattern for the fourth fixed package.
            case R.id.iv_Whatsapp:
                try {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();
                                try {
                                    share.setPackage("com.whatsapp");
                                    startActivity(share);
                                } catch (Exception e) {
                                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        interstitialAd.show();
                    } else {
                        share.setPackage("com.whatsapp");
                        startActivity(share);
                    }

                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.tv_more:
                // The chooser lets the user pick any app that accepts an image ACTION_SEND, behind
                // the same ad-first flow. Unlike the other cases, there is no try around
                // startActivity here.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            // A new ad is already loading at this point, so the next tap may find
                            // it ready.
                            startActivity(Intent.createChooser(share, "Share Image using"));
                        }
                    });
                    interstitialAd.show();
                } else {
                    startActivity(Intent.createChooser(share, "Share Image using"));
                }

                break;

        }
    }
}
