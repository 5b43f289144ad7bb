// Stand-in for the ad SDK's banner view: ads are not rebuilt here. It shows the word "Ad" once a
// request was loaded and does nothing else; there is no network traffic.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.hw;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Loads a banner for the request. */
    public void a(hw request) {
        setText("Ad");
    }

    /** Resume. */
    public void a() {
    }

    /** Pause. */
    public void b() {
    }

    /** Destroy. */
    public void c() {
    }
}
