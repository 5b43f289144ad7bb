/*
 * Builds the frame picker from the same array the editor reads, so a position in this grid is the
 * index Collage_Activity later takes from its "data" extra; ImageListAdapter binds the rows and
 * starts the editor.
 */
package com.galrono.collagemaker.RosePhotoFrame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galrono.collagemaker.RosePhotoFrame.R;
import com.galrono.collagemaker.RosePhotoFrame.ImageListAdapter;

import java.util.ArrayList;

/**
 * Frame list: the frames of Collage_Activity.A in two columns; a tap opens the editor with that
 * frame.
 */
public class Frame_Activity extends Activity {
    /**
     * Package-visible; EditorTest reads its adapter's count and taps its view holders.
     */
    RecyclerView frameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity);
        frameList = (RecyclerView) findViewById(R.id.frame_list);
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        frameList.setAdapter(new ImageListAdapter(this, Collage_Activity.A, new ArrayList<String>()));
    }
}
