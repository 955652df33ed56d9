import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Calendar;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Kundali Milapak: the app's requests reach the prediction server stand-in of stubs/ through the JVM's proxy settings
public class KundaliMilapakTest extends MidletHarness {

    static mainScreenCanvas main;
    /**
     * Tests that change the proxy port put it back to this value.
     */
    static int serverPort;

    @BeforeClass
    public static void startServerAndApp() throws Exception {
        serverPort = startServer();
        main = start();
    }

    // from the main screen, item 0 opens the form; the boy's then the girl's day, month, year, hour, minute
    @Before
    public void openFormAndType() throws Exception {
        await(mainScreenCanvas.class);
        select(main, 0);
        press(FIRE);
        Form form = await(Form.class);
        assertEquals("Enter DOB Details", form.getTitle());
        // Fields 0 to 4 are the boy's, 5 to 9 the girl's.
        String[] typed = {"12", "5", "1990", "10", "30", "3", "8", "1992", "6", "15"};
        for (int i = 0; i < typed.length; i++) {
            ((TextField) form.get(i)).setString(typed[i]);
        }
    }

    @Test
    public void validDatesShowTheServersAnswer() throws Exception {
        // JUnit does not fix test order, and the no-server test may have left the proxy pointing
        // at a closed port.
        System.setProperty("http.proxyPort", Integer.toString(serverPort));
        // CONT in the finally block means a failed await never leaves the server stopped for later
        // tests.
        signal("STOP"); // the server holds its answer while the loading screen is looked at
        try {
            command("Ok");
            await(LoadingBarCanvas.class);
        } finally {
            signal("CONT");
        }
        TextCanvasPersonal result = await(TextCanvasPersonal.class);
        assertEquals("Kundali Milapak", result.getTitle());
        assertEquals("showKunMilapak: boy born 12/5/1990 at 10:30, girl born 3/8/1992 at 6:15\n", result.textDetail[0]);
        command("Ok");
        await(mainScreenCanvas.class);
    }

    @Test
    public void emptyDayOrYearIsRefusedOverTheFormAndBackLeavesIt() throws Exception {
        Form form = (Form) current();
        ((TextField) form.get(5)).setString("");
        command("Ok");
        dismissAlert("Date field should not be empty or more than two numeric value!");
        assertEquals(form, await(Form.class));
        ((TextField) form.get(5)).setString("3");
        ((TextField) form.get(2)).setString("");
        command("Ok");
        // Read when the test runs, so the expected text matches the app's.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        dismissAlert("Year should not be more than " + year + " and less than1920!");
        assertEquals(form, await(Form.class));
        command("Back");
        await(mainScreenCanvas.class);

        // the main screens left behind stop their repaint loop and scrolling text
        Thread.sleep(300);
        // Only the current main screen's thread is still inside run().
        assertEquals(1, running("mainScreenCanvas"));
        assertEquals(1, running("TextExample"));
    }

    // MicroEmulator queues setCurrent(Displayable) but shows an Alert at once: a refusal faster than the
    // queued loading screen would be hidden by it, so the port is held until the loading screen shows
    @Test
    public void noServerGivesTheNetworkErrorAlert() throws Exception {
        // Closing the socket on leaving the try leaves the port with no listener.
        try (ServerSocket port = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", Integer.toString(port.getLocalPort()));
            command("Ok");
            await(LoadingBarCanvas.class);
        }
        dismissAlert("Network Error. Pls. try again later.");
    }

    static void signal(String name) throws Exception {
        // Needs a kill command, as on Unix-like systems.
        new ProcessBuilder("kill", "-" + name, Long.toString(server.pid())).start().waitFor();
    }
}
