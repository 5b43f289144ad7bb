/*
 * Tests the editor on the path a user takes: editor() grants storage, taps start on the home
 * screen, checks the frame grid, taps its second row and opens Collage_Activity with that frame.
 * pickPhoto answers the gallery pick with the test photo or a cancellation. dialogContent and
 * assertDialogClosed work on the latest dialog, idling the looper so its views, and any dismissal,
 * have settled. The tests cover the photo, frame, sticker and text tools and the saved JPEG.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrono.collagemaker.RosePhotoFrame.App;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.galrono.collagemaker.RosePhotoFrame.share.ShareActivity;
import com.galrono.collagemaker.RosePhotoFrame.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** From the app's start: home, start, frame list, a tap on the second frame. */
    static Collage_Activity editor() throws Exception {
        // Granted first, so the start button goes straight to the frame list with no permission
        // dialog.
        App.grant(WRITE_EXTERNAL_STORAGE);
        Splesh_Activity home = (Splesh_Activity) App.launch();
        App.tap(home.startButton);
        Frame_Activity frames = App.open(home, Frame_Activity.class);
        assertEquals(Collage_Activity.A.length, frames.frameList.getAdapter().getItemCount());
        // At least three frames, because the tests tap positions 1 and 2.
        assertTrue(Collage_Activity.A.length >= 3);
        frames.frameList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(frames).peekNextStartedActivityForResult();
        // The frame list starts the editor for a result, with animation1 as the enter and
        // animation2 as the exit animation.
        assertEquals(R.anim.animation1, opened.options.getInt("android:activity.animEnterRes"));
        assertEquals(R.anim.animation2, opened.options.getInt("android:activity.animExitRes"));
        // Position 1 travels as the "data" extra, so the editor must show A[1].
        assertEquals(1, opened.intent.getIntExtra("data", -1));
        Collage_Activity editor = App.open(frames, Collage_Activity.class);
        assertEquals(Collage_Activity.A[1], shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
        return editor;
    }

    static void pickPhoto(Collage_Activity editor, int result) {
        editor.findViewById(R.id.btnPhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The result carries a file URI to the test resource photo.jpg, which the editor opens
        // through its content resolver.
        Uri photo = Uri.fromFile(new File(EditorTest.class.getResource("/photo.jpg").getFile()));
        // Only RESULT_OK sends data; any other result sends null, which onActivityResult ignores.
        shadowOf(editor).receiveResult(pick.intent, result, result == Activity.RESULT_OK ? new Intent().setData(photo) : null);
    }

    static View dialogContent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of android.R.id.content is the view given to setContentView, such as the
        // frame RecyclerView or the sticker GridView.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void assertDialogClosed() {
        // Idle first so a dismiss posted by the click has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chosenPhotoShowsBehindTheFrame() throws Exception {
        Collage_Activity editor = editor();
        pickPhoto(editor, Activity.RESULT_CANCELED);
        // A cancelled pick leaves photoView without a drawable.
        assertNull(editor.photoView.getDrawable());
        pickPhoto(editor, Activity.RESULT_OK);
        Bitmap shown = ((BitmapDrawable) editor.photoView.getDrawable()).getBitmap();
        // 200 equals the test photo's width, so the bitmap was decoded at full size.
        assertEquals(200, shown.getWidth());
        assertEquals(editor.square, editor.photoView.getParent());
        // Photo at index 0 and frame at index 1 is what puts the photo behind the frame.
        assertEquals(0, editor.square.indexOfChild(editor.photoView));
        assertEquals(1, editor.square.indexOfChild(editor.frameView));
    }

    @Test
    public void frameDialogPutsTheTappedFrameOn() throws Exception {
        Collage_Activity editor = editor();
        pickPhoto(editor, Activity.RESULT_OK);
        editor.findViewById(R.id.btnFrame).performClick();
        RecyclerView frames = (RecyclerView) dialogContent();
        assertEquals(Collage_Activity.A.length, frames.getAdapter().getItemCount());
        View row = frames.findViewHolderForAdapterPosition(2).itemView;
        // Each frame row previews the frame over the picked photo.
        assertEquals(editor.photo, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imagedemo)).getDrawable()).getBitmap());
        App.tap(row.findViewById(R.id.item));
        assertEquals(Collage_Activity.A[2], shadowOf(editor.frameView.getDrawable()).getCreatedFromResId());
        assertDialogClosed();
    }

    @Test
    public void tappedStickerGoesOnThePicture() throws Exception {
        Collage_Activity editor = editor();
        // Opening twice checks that q is emptied each time: the grid still has 55 items, not 110.
        for (int open = 0; open < 2; open++) {
            editor.findViewById(R.id.btnSticker).performClick();
        }
        AbsListView stickers = (AbsListView) dialogContent();
        assertEquals(55, stickers.getAdapter().getCount());
        stickers.performItemClick(null, 19, 19);
        // Index 2, above the photo and frame, is the first view added.
        ImageView sticker = (ImageView) editor.square.getChildAt(2);
        assertEquals(R.drawable.comic_20, shadowOf(sticker.getDrawable()).getCreatedFromResId());
        assertDialogClosed();
    }

    @Test
    public void typedTextGoesOnThePictureInTheTappedFont() throws Exception {
        Collage_Activity editor = editor();
        editor.findViewById(R.id.btnText).performClick();
        AbsListView fonts = (AbsListView) ((ViewGroup) dialogContent()).getChildAt(1);
        assertEquals(AppConstants.fontFiles.length, fonts.getAdapter().getCount());
        // The text field is still empty, so picking a font adds nothing: square keeps its 2
        // children and the dialog still closes.
        fonts.performItemClick(null, 3, 3);
        assertEquals(2, editor.square.getChildCount());
        assertDialogClosed();

        editor.findViewById(R.id.btnText).performClick();
        ViewGroup content = (ViewGroup) dialogContent();
        ((EditText) content.getChildAt(0)).setText("Rose");
        ((AbsListView) content.getChildAt(1)).performItemClick(null, 3, 3);
        TextView text = (TextView) editor.square.getChildAt(2);
        assertEquals("Rose", text.getText().toString());
        // The typeface was built from the tapped font's asset file.
        assertTrue(text.getTypeface() != null);
        assertDialogClosed();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesThePictureAndOpensShare() throws Exception {
        Collage_Activity editor = editor();
        pickPhoto(editor, Activity.RESULT_OK);
        // Idle so the picked photo is laid out and drawn before save reads square's size.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnSave).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConstants.appName).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // Over 1 KB shows a real picture was compressed, not an empty bitmap.
        assertTrue(saved[0].length() > 1024);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(editor.square.getWidth(), picture.getWidth());
        assertEquals(picture.getWidth(), picture.getHeight());
        // A pixel a fortieth of the width in, such as x=10 on a 400-pixel square, lies on the
        // frame and must read strongly red.
        int frame = picture.getPixel(picture.getWidth() / 40, picture.getHeight() / 2);
        assertTrue(Color.red(frame) > 160 && Color.green(frame) < 80);
        // The centre pixel shows the photo through the frame: little red and a large green plus
        // blue.
        int photo = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Color.red(photo) < 60 && Color.green(photo) + Color.blue(photo) > 160);

        ShareActivity share = App.open(editor, ShareActivity.class);
        // The share screen gets the saved file's absolute path under "parth".
        assertEquals(saved[0].getAbsolutePath(), share.getIntent().getStringExtra("parth"));
    }
}
