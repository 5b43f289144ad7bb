/*
 * Tests the album of saved pictures reached from the home screen's album button. savedPictures
 * fills the app's folder with copies of a test JPEG plus an empty .jpg and an image with a .txt
 * name, and album() goes home, taps album and idles until the screen has settled. The tests cover
 * the two-column list, the empty and offline state, the read-permission cycle, the preview dialog,
 * deleting with confirmation, and a row's share and store buttons.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.galrono.collagemaker.RosePhotoFrame.App;
import com.galrono.collagemaker.RosePhotoFrame.R;
import com.galrono.collagemaker.RosePhotoFrame.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /** Puts pictures in the app's folder, with files that are no pictures beside them. */
    static File[] savedPictures(int count) throws Exception {
        // The same folder Collage_Activity.save writes to, so the album treats these files as
        // saved pictures.
        File folder = new File(Environment.getExternalStorageDirectory(), AppConstants.appName);
        folder.mkdirs();
        File[] pictures = new File[count];
        for (int i = 0; i < count; i++) {
            // Files named 0.jpg, 1.jpg and so on, each a copy of the test resource photo.jpg.
            pictures[i] = new File(folder, i + ".jpg");
            Files.copy(AlbumTest.class.getResourceAsStream("/photo.jpg"), pictures[i].toPath());
        }
        // A zero-byte .jpg and a real image named .txt sit beside them; with 3 pictures
        // albumListsSavedPicturesInTwoColumns expects exactly 3 rows, so the album leaves both
        // out.
        new FileOutputStream(new File(folder, "tiny.jpg")).close();
        Files.copy(AlbumTest.class.getResourceAsStream("/photo.jpg"), new File(folder, "notes.txt").toPath());
        return pictures;
    }

    /** From the app's start: home, album. */
    static My_Creaction_Activity album() throws Exception {
        // The cast holds because the manifest's entry activity is the home screen.
        Splesh_Activity home = (Splesh_Activity) App.launch();
        App.tap(home.albumButton);
        My_Creaction_Activity album = App.open(home, My_Creaction_Activity.class);
        // Idle again after open so whatever the album posted while starting has run before any
        // test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    static View row(My_Creaction_Activity album, int position, int view) {
        // Works only for rows the RecyclerView has bound; for a position not laid out the view
        // holder is null.
        return album.imageList.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    @Test
    public void albumListsSavedPicturesInTwoColumns() throws Exception {
        // With the permission held up front, the album lists the pictures without asking first.
        App.grant(READ_EXTERNAL_STORAGE);
        File[] pictures = savedPictures(3);
        My_Creaction_Activity album = album();
        assertEquals(View.VISIBLE, album.imageList.getVisibility());
        assertEquals(View.GONE, album.emptyView.getVisibility());
        assertEquals(View.VISIBLE, album.adView.getVisibility());
        assertEquals(2, ((GridLayoutManager) album.imageList.getLayoutManager()).getSpanCount());
        assertEquals(3, album.imageAdapter.getItemCount());
        // Paths are compared in File.getPath form, the same form savedPictures built them in.
        assertTrue(album.imageAdapter.photoPaths.contains(pictures[2].getPath()));

        ImageView thumbnail = (ImageView) row(album, 0, R.id.frame);
        // The thumbnail appears asynchronously, so the loop sleeps 50 ms and idles, up to 100
        // times, about five seconds in all.
        for (int wait = 0; wait < 100 && thumbnail.getDrawable() == null; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(thumbnail.getDrawable() != null);
    }

    @Test
    public void emptyFolderShowsEmptyTextAndOfflineHidesBanner() throws Exception {
        App.grant(READ_EXTERNAL_STORAGE);
        // No pictures and no network: the list is gone, the empty text shows and the banner is
        // GONE, not just invisible.
        App.offline();
        My_Creaction_Activity album = album();
        assertEquals(View.GONE, album.imageList.getVisibility());
        assertTrue(album.emptyView.isShown());
        assertEquals(View.GONE, album.adView.getVisibility());
    }

    /** Answers the pending read request, code 1, as the system would; no data is a request that was cut short. */
    static void answer(My_Creaction_Activity album, int[] results) {
        // Skips every other started-for-result intent until the one with request code 1; if none
        // is pending, asked becomes null and the loop throws.
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(album).getNextStartedActivityForResult();
        } while (asked.requestCode != 1);
        App.answer(album, asked.intent, READ_EXTERNAL_STORAGE, results);
    }

    @Test
    public void readPermissionIsAskedWhenNotHeldAndAgainOnlyWhileTheSystemWouldShowIt() throws Exception {
        // No grant here, so the album has to ask.
        savedPictures(1);
        My_Creaction_Activity album = album();
        assertEquals(1, shadowOf(album).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, shadowOf(album).getLastRequestedPermission().requestedPermissions);
        // Trace: with the rationale shown, a denial makes the album ask again, which the next
        // answer needs; that null answer also leads to a new request, since a pending one is found
        // after the rationale is turned off.
        shadowOf(album.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        answer(album, new int[]{PackageManager.PERMISSION_DENIED});
        answer(album, null);
        shadowOf(album.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, false);
        ShadowActivity.PermissionsRequest last = shadowOf(album).getLastRequestedPermission();
        answer(album, new int[]{PackageManager.PERMISSION_DENIED});
        // The same request object proves no new request followed the last denial, once the system
        // would no longer show the dialog.
        assertSame(last, shadowOf(album).getLastRequestedPermission());
        // Permission never held, so the album never built its adapter.
        assertNull(album.imageAdapter);
    }

    @Test
    public void rowOpensPreviewThatBackCloses() throws Exception {
        App.grant(READ_EXTERNAL_STORAGE);
        savedPictures(1);
        My_Creaction_Activity album = album();
        // A tap on the row's itemofframe view opens the preview, which is the latest dialog; its
        // headerimageback view closes it.
        row(album, 0, R.id.itemofframe).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        preview.findViewById(R.id.headerimageback).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void deleteRemovesFileAndRowAfterConfirming() throws Exception {
        App.grant(READ_EXTERNAL_STORAGE);
        File[] pictures = savedPictures(2);
        My_Creaction_Activity album = album();
        String first = album.imageAdapter.photoPaths.get(0);
        row(album, 0, R.id.imgDelete).performClick();
        // The negative button keeps both the file and the row: still 2 rows.
        App.click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());
        assertEquals(2, album.imageAdapter.getItemCount());

        row(album, 0, R.id.imgDelete).performClick();
        // The positive button deletes the file and its row, so 2 rows become 1.
        App.click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(first).exists());
        assertEquals(1, album.imageAdapter.getItemCount());
        // Exactly one seeded file is left; which one depends on the list's order, so the test
        // doesn't name it.
        assertTrue(pictures[0].exists() != pictures[1].exists());
        // The empty-album toast must not appear while a row remains.
        assertFalse("No Image Found..".equals(ShadowToast.getTextOfLatestToast()));

        // Idle so the list has rebound after the removal before the next row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        row(album, 0, R.id.imgDelete).performClick();
        App.click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, album.imageAdapter.getItemCount());
        // Deleting the last row leaves 0 rows and shows the "No Image Found.." toast.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAndStoreButtonsOfARow() throws Exception {
        App.grant(READ_EXTERNAL_STORAGE);
        File[] pictures = savedPictures(1);
        My_Creaction_Activity album = album();
        row(album, 0, R.id.imgShare).performClick();
        // Share wraps an ACTION_SEND in a chooser; the inner intent carries the credit text and
        // the picture's file URI as the stream.
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(AppConstants.appName + " Created By : "));
        assertEquals(Uri.fromFile(pictures[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

        row(album, 0, R.id.imgSetAs).performClick();
        // The store button opens HomeTest.STORE, the same link the home screen's rate button tries
        // first.
        assertEquals(Uri.parse(HomeTest.STORE), shadowOf(album).getNextStartedActivity().getData());
    }
}
