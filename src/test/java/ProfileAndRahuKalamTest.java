import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.TimeZone;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

// Saving a profile, deleting one at the limit of five, and Rahu Kalam: no screen of this build reaches them, so the test calls mastro as a caller would
public class ProfileAndRahuKalamTest extends MidletHarness {

    // a phone set to a zone other than UTC: the birth time is read in it
    @BeforeClass
    public static void startApp() throws Exception {
        // Set before start so that the app and the test read times in the same zone, one with a
        // half-hour offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        start();
    }

    // a time field left blank is refused, even after an earlier entry held a time
    @Test
    public void blankTimeIsRefusedAfterAnEarlierEntry() throws Exception {
        enterBirth(1990, 5, 12, 10, 30);
        command("No");
        await(showPersPredList.class);
        // Only the date is set this time. The time field is left blank.
        app.inputDOB();
        app.df.setDate(new Date());
        awaitTitle("Date and Time");
        command("Ok");
        awaitAlert("Time field should not be blank!");
        Thread.sleep(250); // a save prompt, were one to follow, would stand in its place by now
        dismissAlert("Time field should not be blank!");
        awaitTitle("Date and Time");
        command("Back"); // it sets the main screen current twice, and the screen goes on repainting
        await(mainScreenCanvas.class);
        Thread.sleep(300);
        assertEquals(1, running("mainScreenCanvas"));
    }

    @Test
    public void birthDetailsAreSavedAsProfilesUpToFive() throws Exception {
        enterBirth(1990, 5, 12, 10, 30);
        saveProfile("asha");

        RecordStore saved = RecordStore.openRecordStore("asha", false);
        // Record IDs start at 1.
        String[] records = new String[5];
        for (int i = 0; i < 5; i++) {
            records[i] = new String(saved.getRecord(i + 1));
        }
        saved.closeRecordStore();
        // The month is stored with two digits.
        assertArrayEquals(new String[] {"12", "05", "1990", "10", "30"}, records);

        // Saves straight under inputName's text, without going through the prompt, until there are
        // five stores.
        for (String name : new String[] {"bela", "chitra", "devi", "esha"}) {
            app.inputName.setString(name);
            app.checkProfileNameEntry();
        }
        app.inputName.setString("farah");
        app.checkProfileNameEntry();
        awaitAlert("You can not save more than 5 profiles, Delete and try to save.");
        assertEquals(5, RecordStore.listRecordStores().length);
        assertEquals(-1, Arrays.asList(RecordStore.listRecordStores()).indexOf("farah"));

        // at the limit, the alert's Ok lists all five profiles, and Delete deletes the selected one
        command("Ok");
        ChoiceGroup profiles = (ChoiceGroup) ((Form) awaitTitle("Profile List")).get(0);
        assertEquals(new HashSet<>(Arrays.asList("asha", "bela", "chitra", "devi", "esha")), choices(profiles));
        // The list's order is not fixed, so the deleted name is read from it.
        String deleted = profiles.getString(2);
        profiles.setSelectedIndex(2, true);
        command("Delete");
        awaitAlert("Selected profile successfully deleted!");
        assertEquals(4, RecordStore.listRecordStores().length);
        assertEquals(-1, Arrays.asList(RecordStore.listRecordStores()).indexOf(deleted));
    }

    @Test
    public void calendarShowsTheRahuKalamOfTheSelectedDay() throws Exception {
        app.rahuKalam();
        await(CalendarCanvas.class);
        // Tomorrow.
        press(RIGHT, FIRE);
        // Each call to rahuKalam opens a new calendar set to today.
        awaitAlert(rahuKalam(1));

        app.rahuKalam();
        await(CalendarCanvas.class);
        // +7 - 1 - 7 - 7 = -8 days.
        press(DOWN, LEFT, UP, UP, FIRE);
        awaitAlert(rahuKalam(-8));
    }

    // the usual weekday table, Sunday first
    static String rahuKalam(int daysFromToday) {
        String[] weekdays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        String[] periods = {"16:30 - 18:00", "07:30 - 09:00", "15:00 - 16:30", "12:00 - 13:30", "13:30 - 15:00",
            "10:30 - 12:00", "09:00 - 10:30"};
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        int weekday = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        return "Rahu Kalam on " + day.get(Calendar.DAY_OF_MONTH) + "/" + (day.get(Calendar.MONTH) + 1) + "/"
                + day.get(Calendar.YEAR) + ", " + weekdays[weekday] + ": " + periods[weekday];
    }
}
