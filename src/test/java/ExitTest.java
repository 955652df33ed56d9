/*
 * Slides the main menu to item 4 and presses FIRE, then checks that the MIDlet and its main screen
 * are no longer current.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletHarness {

    @Test
    public void fireOnTheLastItemEndsTheMidlet() throws Exception {
        select(start(), 4);
        press(FIRE);
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
        assertFalse(current() instanceof mainScreenCanvas);
    }
}
