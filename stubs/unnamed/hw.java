// Stand-in for the ad SDK's ad request: ads are not rebuilt here. It only holds the test devices
// that its builder was given.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class hw {
    final List<String> testDevices;

    hw(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Builder. */
    public static class a {
        private final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public a b(String device) {
            testDevices.add(device);
            return this;
        }

        /** Builds the request. */
        public hw a() {
            return new hw(testDevices);
        }
    }
}
