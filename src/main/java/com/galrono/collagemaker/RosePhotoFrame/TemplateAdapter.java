/*
 * Shows frame thumbnails in a RecyclerView dialog and applies the chosen one to a target
 * ImageView. Every row also shows the same preview bitmap. An interstitial ad is loaded as soon as
 * the adapter is created. When a thumbnail is tapped and the ad is ready, the ad is shown and the
 * frame is applied only after it closes. Otherwise the frame is applied at once. In both cases the
 * dialog is dismissed and the position indexes Collage_Activity.A.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.collagemaker.RosePhotoFrame.activity.Collage_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter {

    Context context;
    int[] imageIds;
    ArrayList<String> paths;
    Dialog dialog;
    Bitmap bitmap;
    ImageView target;
    InterstitialAd interstitialAd;

    /**
     * The dialog, bitmap and target come from the caller and are shared, not copied. The ad starts
     * loading before any row is bound.
     */
    public TemplateAdapter(Context context, int[] ids, Dialog dialog, Bitmap bitmap, ImageView target, ArrayList<String> frames) {

        this.context = context;
        this.imageIds = ids;
        this.paths = frames;
        this.target = target;
        this.bitmap = bitmap;
        this.dialog = dialog;
        loadInterstitialAd();
    }

    /**
     * Replaces the interstitialAd field with a new instance each time. The ad unit id is read from
     * a string resource.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateHolder h = (TemplateHolder) holder;
        bindHolder(h, position);
    }

    public TemplateHolder createHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listadater1, parent, false);
        TemplateHolder holder = new TemplateHolder(v);

        return holder;
    }

    public void bindHolder(TemplateHolder holder, final int position) {
        holder.thumbnail.setImageResource(imageIds[position]);
        // Every row shows the same bitmap, with the row's frame thumbnail drawn over it.
        holder.demoImage.setImageBitmap(bitmap);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

                // Show a loaded interstitial first, apply the frame once it is closed
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // The listener is set at click time so that onAdClosed applies the frame for
                    // this position.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // A shown interstitial cannot be shown again, so a fresh one is
                            // requested for the next click.
                            loadInterstitialAd();

                            // Uses the same position as imageIds, so Collage_Activity.A needs at
                            // least as many entries as imageIds.
                            target.setImageResource(Collage_Activity.A[position]);
                            dialog.dismiss();
                        }
                    });
                    interstitialAd.show();
                } else {
                    // When the ad has not loaded yet, the frame is applied with no wait.
                    target.setImageResource(Collage_Activity.A[position]);
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public class TemplateHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        ImageView demoImage;

        public TemplateHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.item);
            demoImage = (ImageView) itemView.findViewById(R.id.imagedemo);
        }
    }
}
