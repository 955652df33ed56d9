/*
 * Launches the app and checks that a splash canvas shows first, then the main screen, the same
 * instance held in app.msc_.
 */
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends MidletHarness {

    @Test
    public void splashThenMainScreen() throws Exception {
        launch();
        assertTrue(current() instanceof mastro.AppCanvas);
        mainScreenCanvas main = await(mainScreenCanvas.class);
        assertSame(app.msc_, main);
    }
}
