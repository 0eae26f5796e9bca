// Starts the stub server before the first test, so every HTTPS client of the run, however early it is built, trusts its certificate.
package stub;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubRunListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }
}
