// Stand-in for the ad SDK's ad request: ads are not rebuilt here. It carries nothing; test
// devices given to its builder are not kept.
package unnamed;

public class hw {

    /** Builder. */
    public static class a {

        /** Adds a test device. */
        public a b(String device) {
            return this;
        }

        /** Builds the request. */
        public hw a() {
            return new hw();
        }
    }
}
