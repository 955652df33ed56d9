/*
 * Starts the MIDlet once and waits for its main screen before each test. It checks that LEFT and
 * RIGHT slide the menu and wrap at both ends. It also checks that items 1 to 3 open help, about
 * and the disclaimer, and that each returns to the same main screen instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainScreenTest extends MidletHarness {

    static mainScreenCanvas main;

    @BeforeClass
    public static void startApp() throws Exception {
        main = start();
    }

    @Before
    public void onMainScreen() throws Exception {
        await(mainScreenCanvas.class);
    }

    @Test
    public void leftAndRightSlideTheIconsRoundTheMenu() throws Exception {
        select(main, 0);
        slide(main, RIGHT);
        assertEquals(1, main.slideMenu.returnSelectedIndex());
        slide(main, LEFT);
        assertEquals(0, main.slideMenu.returnSelectedIndex());
        // LEFT from item 0 wraps to item 4, the last one, and the next RIGHT wraps back to 0.
        slide(main, LEFT);
        assertEquals(4, main.slideMenu.returnSelectedIndex());
        slide(main, RIGHT);
        assertEquals(0, main.slideMenu.returnSelectedIndex());
    }

    @Test
    public void helpOpensAndItsOkReturns() throws Exception {
        select(main, 1);
        press(FIRE);
        TextCanvas help = await(TextCanvas.class);
        assertEquals(" AstroGuru:\n ", help.textDetail[0]);
        command("Ok");
        assertEquals(main, await(mainScreenCanvas.class));
    }

    @Test
    public void aboutOpensAndFireReturns() throws Exception {
        select(main, 2);
        press(FIRE);
        await(mastro.aboutCanvas.class);
        // The about screen closes on FIRE rather than on a command.
        press(FIRE);
        assertEquals(main, await(mainScreenCanvas.class));
    }

    @Test
    public void disclaimerOpensScrollsAndItsOkReturns() throws Exception {
        select(main, 3);
        press(FIRE);
        TextCanvas terms = await(TextCanvas.class);
        assertTrue(terms.textDetail[0].startsWith(" AstroGuru is a proprietary"));
        press(DOWN, DOWN);
        // Each DOWN scrolls by one lineHeight, and UP takes one back.
        assertEquals(2 * terms.lineHeight, terms.subtractY);
        press(UP);
        assertEquals(terms.lineHeight, terms.subtractY);
        command("Ok");
        assertEquals(main, await(mainScreenCanvas.class));
    }
}
