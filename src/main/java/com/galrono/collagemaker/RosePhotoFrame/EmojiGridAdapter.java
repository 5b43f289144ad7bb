/*
 * Backs a grid of drawable images, typically emojis, given as resource ids. getView reuses the
 * recycled row view when one is passed in, finds its ImageView, and lets Glide load the resource
 * id into it. getItem returns the id; getItemId returns the position.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class EmojiGridAdapter extends BaseAdapter {
    ArrayList<Integer> emojiIds;
    Context context;
    private LayoutInflater inflater;
    /**
     * A single field overwritten on every getView call. It only ever refers to the row bound most
     * recently.
     */
    ImageView emojiView;

    public EmojiGridAdapter(Context context, ArrayList<Integer> emojiIds) {
        this.context = context;
        this.emojiIds = emojiIds;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return emojiIds.size();
    }

    public Object getItem(int position) {
        return emojiIds.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent only when there is no recycled view. Recycled rows skip
            // inflation.
            convertView = this.inflater.inflate(R.layout.emoji_item, null);
        }
        emojiView = (ImageView) convertView.findViewById(R.id.img_editing);
        int emojiId = emojiIds.get(position);

        // setClipToOutline exists from API 21 (Lollipop), so older devices skip the clipping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            emojiView.setClipToOutline(true);
        }
        // Integer.valueOf makes Glide treat the int as an Android resource id rather than another
        // source type.
        Glide.with(context).load(Integer.valueOf(emojiId)).into(emojiView);
        System.gc();
        return convertView;
    }
}
