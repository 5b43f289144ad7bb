/*
 * Lists saved images in a two-column grid once read access to external storage is available, and
 * shows a placeholder text when there are none. onCreate requests a banner ad only when a network
 * is connected or connecting, sets up the grid, and then checks the permission. loadImages runs
 * either right away or from the permission callback under request code 1. It refills the static
 * list StickerLoader.imagePaths and hands that same list to the adapter.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.galrono.collagemaker.RosePhotoFrame.AppConstants;
import com.galrono.collagemaker.RosePhotoFrame.StickerLoader;
import com.galrono.collagemaker.RosePhotoFrame.CreationAdapter;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.Collections;

public class My_Creaction_Activity extends AppCompatActivity {
    RecyclerView imageList;
    TextView emptyView;
    CreationAdapter imageAdapter;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation_activity);

        adView= (AdView) findViewById(R.id.adView);
        // Offline, the banner is set to GONE rather than INVISIBLE, so it takes no space instead
        // of leaving an empty slot.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }else {

            adView.setVisibility(View.GONE);

        }

        imageList = (RecyclerView) findViewById(R.id.Image_list);
        emptyView = (TextView) findViewById(R.id.no_Image_list);
        // The RecyclerView's own size comes from the layout, not from its items, so it can skip
        // measuring itself again when the adapter content changes.
        imageList.setHasFixedSize(true);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        imageList.setLayoutManager(mLayoutManager);

        // Must run after imageList and emptyView are bound, because loadImages may be called
        // synchronously from here and it touches both.
        checkStoragePermission();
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
    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) or when that
     * network is neither connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    private void checkStoragePermission() {
        // Below API 23 the permission is granted at install time, so images load at once. From 23
        // on it is checked at run time and, if missing, requested with code 1, which
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else if(this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            loadImages();
        }
    }
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 1, sent by checkStoragePermission, is handled; any other code falls
        // through and does nothing.
        switch (requestCode) {
            case 1: {
                // If the user refuses, the prompt is raised again as long as the permission is
                // still not granted and the system would still show it (not after "never ask again").
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            }
        }

    }

    private void loadImages() {

        // The list is static and shared, so it is emptied first; otherwise each call would append
        // the same files again.
        StickerLoader.imagePaths.clear();
        // Scans the folder named by AppConstants.appName at the root of external storage.
        StickerLoader.scanImages(new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.appName));
        // Reversed in place, so the grid shows the paths in the opposite order to the one in which
        // the scan added them.
        Collections.reverse(StickerLoader.imagePaths);
        // Example: three files found shows the grid and hides the placeholder; none found hides
        // the grid and shows the placeholder.
        if (StickerLoader.imagePaths != null && StickerLoader.imagePaths.size() > 0) {
            imageList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            imageAdapter = new CreationAdapter(My_Creaction_Activity.this, StickerLoader.imagePaths);
            imageList.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        } else {
            imageList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
