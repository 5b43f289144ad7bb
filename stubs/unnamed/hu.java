// Stand-in for the ad SDK's ad listener: ads are not rebuilt here.
package unnamed;

public class hu {
    /** Called when the ad is closed. */
    public void c() {
    }
}
