/*
 * Opens the left soft-key menu and picks its second and third options with DOWN and FIRE,
 * expecting the about screen and then the disclaimer. With the menu open, the right soft key only
 * closes it. With the menu closed, the right soft key ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class OptionsMenuTest extends MidletHarness {

    @Test
    public void softKeyMenuOpensWhatItNamesClosesAndExits() throws Exception {
        mainScreenCanvas main = start();

        press(LEFT_SOFT);
        assertTrue(main.menuIsActive);
        press(DOWN, FIRE);
        await(mastro.aboutCanvas.class);
        press(FIRE);
        await(mainScreenCanvas.class);

        press(LEFT_SOFT, DOWN, DOWN, FIRE);
        TextCanvas terms = await(TextCanvas.class);
        assertTrue(terms.textDetail[0].startsWith(" AstroGuru is a proprietary"));
        command("Ok");
        await(mainScreenCanvas.class);

        // The menu closes, while the same canvas and MIDlet stay current.
        press(LEFT_SOFT, RIGHT_SOFT);
        assertFalse(main.menuIsActive);
        assertSame(main, current());
        assertSame(app, MIDletBridge.getCurrentMIDlet());

        press(RIGHT_SOFT);
        assertNotSame(app, MIDletBridge.getCurrentMIDlet());
    }
}
