/*
 * Shows a list of drawable thumbnails in a RecyclerView. Tapping one starts Collage_Activity with
 * the tapped position in the "data" extra and a custom transition animation. The item count and
 * images come only from the id array. Each bind sets the image and a click listener that captures
 * its position.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrono.collagemaker.RosePhotoFrame.activity.Collage_Activity;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {

    Context context;
    int[] imageIds;
    ArrayList<String> names;

    public ImageListAdapter(Context context, int[] ids, ArrayList<String> names) {

        this.context = context;
        this.imageIds = ids;
        this.names = names;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder h = (ImageHolder) holder;
        bindHolder(h, position);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listadater, parent, false);
        ImageHolder holder = new ImageHolder(v);

        return holder;
    }

    public void bindHolder(ImageHolder holder, final int position) {
        // Each entry of imageIds is a drawable resource id. Position n shows imageIds[n].
        holder.image.setImageResource(imageIds[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            // Launching with an options Bundle and ActivityOptions.makeCustomAnimation both need
            // API 16 (Jelly Bean).
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Collage_Activity.class);
                // The receiving activity gets only the index. It must map that index to the same
                // order as imageIds.
                intent.putExtra("data", position);
                // animation1 and animation2 are the enter and exit animations for the transition.
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context.getApplicationContext(), R.anim.animation1, R.anim.animation2).toBundle();
                context.startActivity(intent, bndlanimation);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item);
        }
    }
}
