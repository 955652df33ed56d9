import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs the MIDlet mastro in MicroEmulator's headless mode and drives it as the phone's keys would
abstract class MidletHarness {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static mastro app;

    // starts the MIDlet in a thread of its own and returns while its splash screen shows
    static void launch() throws Exception {
        new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "mastro"})).start();
        long end = System.currentTimeMillis() + 20000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof mastro) || MIDletBridge.getMIDletAccess().getDisplayAccess() == null
                || current() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the MIDlet did not start");
            Thread.sleep(20);
        }
        app = (mastro) MIDletBridge.getCurrentMIDlet();
    }

    // starts the MIDlet and waits for its main screen
    static mainScreenCanvas start() throws Exception {
        launch();
        return await(mainScreenCanvas.class);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            display().keyPressed(key);
            display().keyReleased(key);
            Thread.sleep(250); // let the canvas repaint, as a user's next key would
        }
    }

    // slides the main screen's menu right to the given item, one icon at a time as a user waits for each
    static void select(mainScreenCanvas main, int item) throws InterruptedException {
        while (main.menu2.returnSelectedIndex() != item) {
            slide(main, RIGHT);
        }
    }

    // presses LEFT or RIGHT on the main screen and waits until its icons have slid
    static void slide(mainScreenCanvas main, int key) throws InterruptedException {
        press(key);
        while (main.menu2.isTranslating()) Thread.sleep(20);
    }

    // presses the soft key of the current screen's command with that label
    static void command(String label) throws Exception {
        Displayable screen = current();
        java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (java.util.Vector<?>) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                display().commandAction((Command) command, screen);
                return;
            }
        }
        throw new AssertionError("no " + label + " command on " + screen);
    }

    static <T> T await(Class<T> type) throws InterruptedException {
        return type.cast(waitFor(type::isInstance, type.getName()));
    }

    static void awaitTitle(String title) throws InterruptedException {
        waitFor(screen -> screen != null && title.equals(screen.getTitle()), "a screen titled " + title);
    }

    // waits for an alert showing that text
    static Alert awaitAlert(String text) throws InterruptedException {
        return (Alert) waitFor(screen -> screen instanceof Alert && text.equals(((Alert) screen).getString()),
                "the alert " + text);
    }

    // waits until the current screen is the one expected, and returns it
    static Displayable waitFor(java.util.function.Predicate<Displayable> expected, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!expected.test(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + what + " but the screen shows " + describe(current()));
            }
            Thread.sleep(20);
        }
        return current();
    }

    static String describe(Displayable screen) {
        return screen instanceof Alert ? "the alert " + ((Alert) screen).getString() : String.valueOf(screen);
    }
}
