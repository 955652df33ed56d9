import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.junit.AfterClass;

// Runs the MIDlet mastro in MicroEmulator's headless mode and drives it as the phone's keys would
abstract class MidletHarness {

    /**
     * The codes that the emulated device maps to game actions and to the left and right soft keys.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static mastro app;
    static Process server;

    // starts the MIDlet in a thread of its own and returns while its splash screen shows
    static void launch() throws Exception {
        // The system class loader lets the tests cast to mastro and its screens. Headless.main
        // runs on its own thread so that launch can poll.
        new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "mastro"})).start();
        long end = System.currentTimeMillis() + 20000;
        // Waits up to 20 seconds for the MIDlet, its display and a first screen.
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

    // starts the prediction server stand-in of stubs/ on a free port and makes it the app's HTTP proxy
    static int startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Launches the stub as a single Java source file, with the port as its argument.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/PredictionServer.java",
                Integer.toString(port)).redirectErrorStream(true).start();
        // Error output is merged into this stream, so a failure message also ends the wait.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine(); // it prints once it listens
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
        return port;
    }

    @AfterClass
    public static void stopServer() {
        // server is null if the class never started one.
        if (server != null) server.destroy();
    }

    // fills mastro's form "Date and Time" with a birth date and time and presses Ok
    static void enterBirth(int year, int month, int day, int hour, int minute) throws Exception {
        app.personalPrediction();
        app.inputDOB();
        Calendar born = Calendar.getInstance();
        // The month is one-based here, while Calendar's is zero-based.
        born.set(year, month - 1, day, 12, 0);
        app.df.setDate(born.getTime());
        born.set(1970, 0, 1, hour, minute); // a time field's date is 1 January 1970, in the phone's time zone
        app.dt.setDate(born.getTime());
        // Ok is pressed only once the form is the current screen.
        awaitTitle("Date and Time");
        command("Ok");
        awaitAlert("Do you want to save your profile?");
    }

    // Yes on "Do you want to save your profile?": saves the birth details entered under that profile name
    static void saveProfile(String name) throws Exception {
        command("Yes");
        awaitTitle("Profile Name");
        app.inputName.setString(name);
        command("Ok");
        awaitAlert(" Your profile is successfully saved!");
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
    }

    static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            DisplayAccess display = display(); // a key that exits the MIDlet may close it before the key is released
            display.keyPressed(key);
            display.keyReleased(key);
            Thread.sleep(250); // let the canvas repaint, as a user's next key would
        }
    }

    // slides the main screen's menu right to the given item, one icon at a time as a user waits for each
    static void select(mainScreenCanvas main, int item) throws InterruptedException {
        // Always slides RIGHT, and never stops for an item that is not on the menu.
        while (main.slideMenu.returnSelectedIndex() != item) {
            slide(main, RIGHT);
        }
    }

    // presses LEFT or RIGHT on the main screen and waits until its icons have slid
    static void slide(mainScreenCanvas main, int key) throws InterruptedException {
        press(key);
        while (main.slideMenu.isTranslating()) Thread.sleep(20);
    }

    // presses the soft key of the current screen's command with that label
    static void command(String label) throws Exception {
        Displayable screen = current();
        // getCommands is not public, so it is called through reflection. The first command with a
        // matching label is used.
        java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object command : (java.util.Vector<?>) commands.invoke(screen)) {
            if (((Command) command).getLabel().equals(label)) {
                // Delivered through the display, as a soft-key press would be.
                display().commandAction((Command) command, screen);
                return;
            }
        }
        throw new AssertionError("no " + label + " command on " + screen);
    }

    static <T> T await(Class<T> type) throws InterruptedException {
        return type.cast(waitFor(type::isInstance, type.getName()));
    }

    static Displayable awaitTitle(String title) throws InterruptedException {
        return waitFor(screen -> screen != null && title.equals(screen.getTitle()), "a screen titled " + title);
    }

    // waits for an alert showing that text
    static Alert awaitAlert(String text) throws InterruptedException {
        return (Alert) waitFor(screen -> screen instanceof Alert && text.equals(((Alert) screen).getString()),
                "the alert " + text);
    }

    // waits for an alert showing that text and dismisses it, as its OK would
    static void dismissAlert(String text) throws InterruptedException {
        // DISMISS_COMMAND is the command an alert receives when it has none of its own.
        display().commandAction(Alert.DISMISS_COMMAND, awaitAlert(text));
    }

    // waits until the current screen is the one expected, and returns it
    static Displayable waitFor(java.util.function.Predicate<Displayable> expected, String what) throws InterruptedException {
        // 15 seconds, polled every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!expected.test(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + what + " but the screen shows " + describe(current()));
            }
            Thread.sleep(20);
        }
        return current();
    }

    // the strings that a choice group lists, in any order
    static Set<String> choices(ChoiceGroup group) {
        Set<String> strings = new HashSet<>();
        for (int i = 0; i < group.size(); i++) {
            strings.add(group.getString(i));
        }
        return strings;
    }

    // the threads running the run() of that class
    static long running(String type) {
        // Matches by the simple class name, which works because the app's classes are in the
        // default package.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack).anyMatch(
                frame -> frame.getClassName().equals(type) && frame.getMethodName().equals("run"))).count();
    }

    static String describe(Displayable screen) {
        // String.valueOf also covers a null screen.
        return screen instanceof Alert ? "the alert " + ((Alert) screen).getString() : String.valueOf(screen);
    }
}
