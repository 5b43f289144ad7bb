// Stand-in for the ad SDK's interstitial: ads are not rebuilt here. It counts as loaded once a
// request was made while the device reports a connected network, and showing it reports "closed"
// to its listener from the main looper, as when the user closes it; there is no network traffic.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ia {
    private final Context context;
    private String unitId;
    private hu listener;
    private boolean loaded;

    public ia(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Loads an ad for the request. */
    public void a(hw request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        loaded = unitId != null && network != null && network.isConnected();
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Sets the listener. */
    public void a(hu listener) {
        this.listener = listener;
    }

    /** Shows the ad; it closes on the main looper's next pass. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final hu closed = listener;
        if (closed != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    closed.c();
                }
            });
        }
    }
}
