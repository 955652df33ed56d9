import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

// The astro list after the form "Date and Time", its Personal, Numerology and Jobs lists
public class AstroListTest extends MidletHarness {

    static int serverPort;
    /**
     * Static so the server's handler reads whatever value is set at the moment of the request.
     */
    static String answer;

    @BeforeClass
    public static void startServerAndApp() throws Exception {
        serverPort = startServer();
        start();
    }

    // a birth date of 23/08/1985 at 6:15, not saved
    @Before
    public void openAstroList() throws Exception {
        // The month is 1-based here; enterBirth subtracts one for Calendar.
        enterBirth(1985, 8, 23, 6, 15);
        // Declines the save prompt so no profile is written.
        command("No");
        awaitList(showPersPredList.class);
    }

    // waits for a list and its first paint: it moves only over the items it has painted
    static <T> T awaitList(Class<T> type) throws InterruptedException {
        T list = await(type);
        Thread.sleep(250);
        return list;
    }

    @Test
    public void pagesJobsQuestionsAndBack() throws Exception {
        showPersPredList list = (showPersPredList) current();
        for (int i = 0; i < 20; i++) {
            press(DOWN); // past the items the screen has no room for, each a press to scroll and one to select
        }
        // Twenty presses end on the last item of the first page.
        assertEquals("Childbirth", list.getString(list.getSelectedIndex()));
        // Next shows the next page of items, and Back returns to the first.
        command("Next");
        assertEquals("Relationship", list.getString(0));
        command("Back");
        assertEquals("Astro Advice", list.getString(0));

        // Three presses stay within the painted items, so startString remains 0 and the list has
        // not scrolled.
        press(DOWN, DOWN, DOWN);
        assertEquals(0, list.startString);
        press(FIRE);
        PerSubList jobs = awaitList(PerSubList.class);
        assertEquals(8, jobs.list.length);
        assertEquals("Want to change job", jobs.list[0]);
        // The first job item has no URL, so the app alerts and returns to the same list instance.
        press(FIRE);
        dismissAlert("Url not found");
        assertEquals(list, await(showPersPredList.class));
        command("Back");
        await(mainScreenCanvas.class);
    }

    @Test
    public void personalDayAheadIsFetchedForTheBirthDate() throws Exception {
        press(DOWN, FIRE);
        awaitList(PerSubList.class);
        press(FIRE);
        TextCanvasPersonal result = await(TextCanvasPersonal.class);
        assertEquals("Day Ahead", result.getTitle());
        assertArrayEquals(new String[] {"showData: born 23/08/1985 at 6:15"}, result.textDetail);
        command("Ok");
        await(mainScreenCanvas.class);
    }

    @Test
    public void naturalNumberIsFetchedForTheBirthDate() throws Exception {
        press(DOWN, DOWN, FIRE);
        awaitList(NumSubList.class);
        press(FIRE);
        TextCanvasPersonal result = await(TextCanvasPersonal.class);
        assertEquals("Know your Natural Number", result.getTitle());
        assertEquals("showNaturalNumber: born 23/08/1985 at 6:15\n", result.textDetail[0]);
        command("Ok");
        await(mainScreenCanvas.class);
    }

    @Test
    public void compatibilityHasNoUrlAndNameNumberNeedsBothNames() throws Exception {
        press(DOWN, DOWN, FIRE);
        awaitList(NumSubList.class);
        press(DOWN, DOWN, DOWN, FIRE);
        // The form's title is matched exactly as the app spells it.
        Form days = (Form) awaitTitle("Enetr Day of DOB");
        ((TextField) days.get(0)).setString("12");
        ((TextField) days.get(1)).setString("3");
        command("Ok");
        dismissAlert("Url not found");
        await(showPersPredList.class);

        press(FIRE);
        awaitList(NumSubList.class);
        press(DOWN, DOWN, FIRE);
        Form names = (Form) awaitTitle("Enter Name");
        command("Ok");
        // Empty names are refused with an alert, and the same form is shown again.
        dismissAlert("Name fields should not be empty!");
        assertEquals(names, awaitTitle("Enter Name"));
        ((TextField) names.get(0)).setString("Ravi");
        ((TextField) names.get(1)).setString("Kumar");
        command("Ok");
        TextCanvasPersonal result = await(TextCanvasPersonal.class);
        assertEquals("Know your Name Number", result.getTitle());
        assertEquals("showNameNumber: name Ravi Kumar\n", result.textDetail[0]);
    }

    // a server that answers in chunks, with no length and no newline after its last line, or with nothing
    @Test
    public void chunkedDayAheadShowsEveryLineAndAnEmptyAnswerIsAServerError() throws Exception {
        // Port 0 picks a free port on the loopback address.
        HttpServer chunks = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunks.createContext("/", exchange -> {
            try {
                // The answer is held until the app shows its loading screen.
                await(LoadingBarCanvas.class);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = answer.getBytes();
            // For HttpServer, a length of 0 sends a chunked body and -1 sends no body, so an empty
            // answer gives a response with no content.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        chunks.start();
        System.setProperty("http.proxyPort", Integer.toString(chunks.getAddress().getPort()));
        try {
            // An empty answer gives "Server error". From Personal the app returns to its sub-list,
            // and from Numerology it returns to the main screen.
            answer = "";
            press(DOWN, FIRE);
            PerSubList personal = awaitList(PerSubList.class);
            press(FIRE);
            dismissAlert("Server error");
            assertEquals(personal, await(PerSubList.class));
            command("Back");
            awaitList(showPersPredList.class);
            press(DOWN, FIRE);
            awaitList(NumSubList.class);
            press(FIRE);
            dismissAlert("Server error");
            await(mainScreenCanvas.class);

            // Called directly because the main screen is current at this point.
            openAstroList();
            press(DOWN, FIRE);
            awaitList(PerSubList.class);
            // The last line has no trailing newline, so it is only complete when the chunked body
            // ends.
            answer = "Lucky colour: red\nLucky site: http://www.predictions.example/fly/astro/lucky.jsp\nLucky day: Friday";
            press(FIRE);
            TextCanvasPersonal result = await(TextCanvasPersonal.class);
            assertArrayEquals(answer.split("\n"), result.textDetail);
            Thread.sleep(250);
            // Waits for a paint, then checks that all three lines were drawn.
            assertEquals(2, result.lastString); // all drawn: the site's address is cut at the screen's edge
        } finally {
            chunks.stop(0);
            System.setProperty("http.proxyPort", Integer.toString(serverPort));
        }
    }
}
