import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

// Jobs 9, 10 and 15: no screen of this build reaches them, so the test calls mastro as a caller would
public class ProfileAndRahuKalamTest extends MidletHarness {

    @BeforeClass
    public static void startApp() throws Exception {
        start();
    }

    @Test
    public void birthDetailsAreSavedAsProfilesUpToFive() throws Exception {
        enterBirth(1990, 5, 12, 10, 30);
        saveProfile("asha");

        RecordStore saved = RecordStore.openRecordStore("asha", false);
        String[] records = new String[5];
        for (int i = 0; i < 5; i++) {
            records[i] = new String(saved.getRecord(i + 1));
        }
        saved.closeRecordStore();
        assertArrayEquals(new String[] {"12", "05", "1990", "10", "30"}, records);

        for (String name : new String[] {"bela", "chitra", "devi", "esha"}) {
            app.inputName.setString(name);
            app.checkProfileNameEntry();
        }
        app.inputName.setString("farah");
        app.checkProfileNameEntry();
        awaitAlert("You can not save more than 5 profiles, Delete and try to save.");
        assertEquals(5, RecordStore.listRecordStores().length);
        assertEquals(-1, Arrays.asList(RecordStore.listRecordStores()).indexOf("farah"));

        // job 15: the alert's Ok lists all five profiles, and Delete deletes the selected one
        command("Ok");
        ChoiceGroup profiles = (ChoiceGroup) ((Form) awaitTitle("Profile List")).get(0);
        assertEquals(new HashSet<>(Arrays.asList("asha", "bela", "chitra", "devi", "esha")), choices(profiles));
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
        press(RIGHT, FIRE);
        awaitAlert(rahuKalam(1));

        app.rahuKalam();
        await(CalendarCanvas.class);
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
