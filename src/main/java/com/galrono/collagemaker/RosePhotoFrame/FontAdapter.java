/*
 * Lists font samples for selection. Each row renders the word "Text" in the font loaded from the
 * asset file at that position of the given array. Rows use the view-holder pattern: the label is
 * found once when a row is inflated, then read back from the view's tag when the row is recycled.
 */
package com.galrono.collagemaker.RosePhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrono.collagemaker.RosePhotoFrame.activity.Collage_Activity;

public class FontAdapter extends BaseAdapter {

    String[] fontNames;
    Activity activity;
    LayoutInflater inflater;

    /**
     * Cached label for one row, stored as the row view's tag.
     */
    public static class FontHolder {

        public TextView label;
    }

    /**
     * Accepts only Collage_Activity but keeps it as a plain Activity, used for its assets and
     * inflater.
     */
    public FontAdapter(Collage_Activity activity, String[] fonts) {
        this.fontNames = fonts;
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.fontNames.length;
    }

    public Object getItem(int position) {
        // Returns the position itself, not the font name.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FontHolder holder=null;
        // A new row gets a holder stored in its tag. A recycled row must have been created here,
        // so getTag returns a FontHolder.
        if (convertView == null){
            convertView = this.inflater.inflate(R.layout.textitem, null);
             holder = new FontHolder();
            holder.label=(TextView)convertView.findViewById(R.id.txtFont);
            convertView.setTag(holder);
        }else{
            holder = (FontHolder)convertView.getTag();
        }

        // Resolves the name relative to the app's assets folder on every bind. A missing asset
        // makes createFromAsset throw a RuntimeException.
        Typeface myType = Typeface.createFromAsset(this.activity.getAssets(),this.fontNames[position]);
        holder.label.setTypeface(myType);
        holder.label.setText("Text");
        return convertView;
    }
}
