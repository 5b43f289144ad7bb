/*
 * Shows saved photos, given as file paths, in a RecyclerView of cards. The list of paths is held
 * by reference and shared with the caller. Each card offers four actions: tap for a full-screen
 * preview, delete the file, share it, or open this app's store page. createHolder inflates and
 * caches the row views. bindHolder loads the thumbnail and attaches listeners that capture the row
 * position at bind time. Deleting removes the path from the shared list and forces a full rebind,
 * so the captured positions stay in step with the list.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list. Removals made here are
     * therefore seen by whoever owns that list.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();


    public CreationAdapter(Context context, ArrayList<String> photoPaths) {

        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever makes CreationHolder instances.
        CreationHolder h = (CreationHolder) holder;
        bindHolder(h, position);
    }

    public CreationHolder createHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_dialog, parent, false);
        CreationHolder holder = new CreationHolder(v);

        return holder;
    }

    /**
     * position is final so the anonymous listeners can capture it. It stays correct only until the
     * list changes, which is why delete calls notifyDataSetChanged.
     */
    public void bindHolder(CreationHolder holder, final int position) {
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A translucent, title-less dialog that cancel can close. Tapping the header image
                // also dismisses it.
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_image);
                ImageView iv;
                TextView tv;
                iv = (ImageView) dialog.findViewById(R.id.headerimageback);
                tv = (TextView) dialog.findViewById(R.id.lblTitle);
                ImageView im = (ImageView) dialog.findViewById(R.id.fullimage);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Glide loads the file path into the full-size view asynchronously. The dialog can
                // show before the image arrives.
                Glide.with(context).load(photoPaths.get(position)).into(im);
                dialog.show();
            }
        });
        // Loads the same file path into the card's thumbnail.
        Glide.with(this.context).load(photoPaths.get(position)).into(holder.frameImage);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this photo?");
                builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The File object is built before the path is removed from the list. It is
                        // still needed for the media-scan broadcast below.
                        File file = new File(photoPaths.get(position));
                        if (file.exists())
                            file.delete();
                        // Example: with three paths, deleting position 1 removes it, and the
                        // former position 2 becomes 1 at the next bind.
                        photoPaths.remove(position);
                        // Asks the media scanner to rescan the now-missing file so the system's
                        // media index drops it.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        // A full refresh rebinds every row, so each listener captures its new
                        // index after the list shrinks.
                        notifyDataSetChanged();
                        // Shown only when the last photo has been deleted.
                        if (photoPaths.size() == 0)
                            Toast.makeText(context, "No Image Found..", Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                Toast.makeText(context, "b  " + position, Toast.LENGTH_SHORT).show();

                shareIntent.putExtra(Intent.EXTRA_TEXT, (AppConstants.appName + " Created By : http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoPaths.get(position))));
                context.startActivity(Intent.createChooser(shareIntent, "Share Image using"));
            }
        });
        holder.setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this package's page in a store app through the market scheme. If no
                // activity handles that scheme, ActivityNotFoundException is caught and the same
                // page opens as a web URL.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack. MULTIPLE_TASK together
                // with CLEAR_WHEN_TASK_RESET launches it apart from this app's task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return photoPaths.size();
    }


    /**
     * Looks up the card and its action views once per inflated row, so binding only sets content
     * and listeners.
     */
    public class CreationHolder extends RecyclerView.ViewHolder {

        ImageView frameImage;
        LinearLayout deleteButton;
        LinearLayout shareButton;
        LinearLayout setAsButton;
        CardView card;

        public CreationHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.itemofframe);
            frameImage = (ImageView) itemView.findViewById(R.id.frame);
            deleteButton = (LinearLayout) itemView.findViewById(R.id.imgDelete);
            shareButton = (LinearLayout) itemView.findViewById(R.id.imgShare);
            setAsButton = (LinearLayout) itemView.findViewById(R.id.imgSetAs);
        }
    }


}
