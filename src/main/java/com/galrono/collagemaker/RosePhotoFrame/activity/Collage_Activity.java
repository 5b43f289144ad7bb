/*
 * Runs the frame editor: onCreate puts the frame chosen by the int extra "data" on frameView, and
 * every button goes through onClick. The photo comes back from the gallery in onActivityResult,
 * while frames, stickers and text are chosen in dialogs built when the button is tapped. Stickers
 * and text become new children of square through addToPicture, stacked above the photo and the
 * frame. save() draws whatever square holds at that moment, so every added view ends up in the
 * JPEG whose path goes to ShareActivity. The static q list is emptied and refilled each time the
 * sticker dialog opens.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrono.collagemaker.RosePhotoFrame.R;
import com.galrono.collagemaker.RosePhotoFrame.share.ShareActivity;
import com.galrono.collagemaker.RosePhotoFrame.view.SquareRelativeLayout;
import com.galrono.collagemaker.RosePhotoFrame.AppConstants;
import com.galrono.collagemaker.RosePhotoFrame.EmojiGridAdapter;
import com.galrono.collagemaker.RosePhotoFrame.FontAdapter;
import com.galrono.collagemaker.RosePhotoFrame.StickerLoader;
import com.galrono.collagemaker.RosePhotoFrame.TemplateAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Editor: the frame A[extra "data"] over the user's photo inside a square, with stickers and text
 * put on top. Save writes the square as a JPEG into the app's folder and opens ShareActivity.
 */
public class Collage_Activity extends Activity implements View.OnClickListener {
    /** Sticker drawable ids, filled by StickerLoader's loaders. */
    public static ArrayList<Integer> q = new ArrayList<>();
    /** Frame drawables; the frame list and TemplateAdapter index into it. */
    public static int[] A = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4};
    /**
     * Request code that links the gallery result in onActivityResult to btnPhoto; results with any
     * other code are ignored there.
     */
    static final int PICK_PHOTO = 1;

    /**
     * Holds, bottom to top, the photo at index 0, the frame at index 1, then every sticker or
     * label added in the order they were added.
     */
    SquareRelativeLayout square;
    ImageView photoView;
    ImageView frameView;
    /**
     * Last photo that decoded; it stays null until a pick succeeds and is handed as it is to
     * TemplateAdapter for the frame previews.
     */
    Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collage_activity);
        square = (SquareRelativeLayout) findViewById(R.id.square);
        photoView = (ImageView) findViewById(R.id.photo);
        frameView = (ImageView) findViewById(R.id.frame);
        // The extra indexes A, and a missing extra falls back to 0, the first frame; tapping the
        // second row of Frame_Activity's grid sends 1, so A[1] is shown.
        frameView.setImageResource(A[getIntent().getIntExtra("data", 0)]);
        findViewById(R.id.btnPhoto).setOnClickListener(this);
        findViewById(R.id.btnFrame).setOnClickListener(this);
        findViewById(R.id.btnSticker).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPhoto:
                // The user picks from the external images collection, and the answer comes back to
                // onActivityResult under PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
                break;
            case R.id.btnFrame:
                showFrames();
                break;
            case R.id.btnSticker:
                showStickers();
                break;
            case R.id.btnText:
                showTextDialog();
                break;
            case R.id.btnSave:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a URI all leave the current
        // photo and view as they were.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // decodeStream returns null for data it can't decode, so the check below keeps the old
            // photo instead of blanking the view; a URI that can't be opened throws and only shows
            // a toast.
            Bitmap picked = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            if (picked != null) {
                photo = picked;
                photoView.setImageBitmap(photo);
            }
        } catch (IOException e) {
            Toast.makeText(this, "Can't open the picture", Toast.LENGTH_LONG).show();
        }
    }

    private void showFrames() {
        Dialog dialog = new Dialog(this);
        // A horizontal RecyclerView is the whole dialog content; TemplateAdapter gets the dialog
        // and frameView, and EditorTest shows a tapped row changes frameView and closes the
        // dialog.
        RecyclerView frameList = new RecyclerView(this);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(new TemplateAdapter(this, A, dialog, photo, frameView, new ArrayList<String>()));
        dialog.setContentView(frameList);
        dialog.show();
    }

    private void showStickers() {
        final Dialog dialog = new Dialog(this);
        // Clearing first makes a reopened dialog rebuild q rather than add to it, so EditorTest
        // sees 55 stickers even after two opens.
        q.clear();
        StickerLoader.loadHeartStickers();
        StickerLoader.loadEmojiStickers();
        StickerLoader.loadComicStickers();
        StickerLoader.loadBeeyaaStickers();
        StickerLoader.loadFruitStickers();
        StickerLoader.loadMonsterStickers();
        GridView stickerGrid = new GridView(this);
        // Four columns; a clicked position indexes q directly, because the grid's adapter was
        // built on the same list.
        stickerGrid.setNumColumns(4);
        stickerGrid.setAdapter(new EmojiGridAdapter(this, q));
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView sticker = new ImageView(Collage_Activity.this);
                sticker.setImageResource(q.get(position));
                // Each sticker is a new ImageView at its own size in the middle, drawn over
                // everything already in the square.
                addToPicture(sticker);
                dialog.dismiss();
            }
        });
        dialog.setContentView(stickerGrid);
        dialog.show();
    }

    private void showTextDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.text_dialog);
        // The text field and font list come from the dialog's own layout, so they are looked up on
        // the dialog and not on the activity.
        final EditText textInput = (EditText) dialog.findViewById(R.id.edtText);
        ListView fontList = (ListView) dialog.findViewById(R.id.lstFonts);
        fontList.setAdapter(new FontAdapter(this, AppConstants.fontFiles));
        fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = textInput.getText().toString();
                // Picking a font while the field is empty adds nothing, but the dialog still
                // closes below.
                if (text.length() > 0) {
                    TextView label = new TextView(Collage_Activity.this);
                    label.setText(text);
                    label.setTextSize(32);
                    label.setTextColor(Color.RED);
                    // The tapped position indexes AppConstants.fontFiles, the same array the
                    // FontAdapter lists, so each row loads the font asset it shows.
                    label.setTypeface(Typeface.createFromAsset(getAssets(), AppConstants.fontFiles[position]));
                    addToPicture(label);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Puts a sticker or a text in the middle of the square, over the frame. */
    private void addToPicture(View view) {
        // Every call adds a new child and nothing here removes one, so later additions always draw
        // over earlier ones.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        square.addView(view, params);
    }

    /**
     * Draws the square into a bitmap, writes it as a JPEG named by the time into
     * <external storage>/<AppConstants.appName>/ and opens ShareActivity with its path.
     */
    private void save() {
        // The bitmap takes square's laid-out size and draw renders all its children into it, so
        // square must already be laid out or its width and height are zero.
        Bitmap picture = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(picture));
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.appName);
        folder.mkdirs();
        // The millisecond clock names the file, so two saves land in different files unless they
        // fall in the same millisecond.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is JPEG's highest setting; if writing fails, the method returns before
            // the media scan and the share screen.
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            Toast.makeText(this, "Can't save the picture", Toast.LENGTH_LONG).show();
            return;
        }
        // The media-scanner broadcast makes the new file known to gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Intent intent = new Intent(this, ShareActivity.class);
        // EditorTest reads this "parth" extra back from ShareActivity's intent, so the key must
        // stay the same on both sides.
        intent.putExtra("parth", file.getAbsolutePath());
        startActivity(intent);
    }
}
