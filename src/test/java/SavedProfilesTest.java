/*
 * Walks the saved-profile flow: two birth profiles are saved, a third save under either name is
 * refused, and two record stores remain. It then chooses the first profile and checks that its
 * date reached mastro's fields. Next it deletes the second profile, and answering No leads to date
 * entry.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

// Using a saved profile: mastro's public call useProfileOrNotAlert() and the profiles saved through the form "Date and Time"
public class SavedProfilesTest extends MidletHarness {

    @BeforeClass
    public static void startApp() throws Exception {
        // The test counts record stores exactly, so it relies on starting with none.
        start();
    }

    // Yes on useProfileOrNotAlert(): "Choose Profile", with the named one of the two profiles selected
    static ChoiceGroup chooseProfile(String name) throws Exception {
        app.useProfileOrNotAlert();
        awaitAlert("Do you want to use an existing profile?");
        command("Yes");
        ChoiceGroup profiles = (ChoiceGroup) ((Form) awaitTitle("Choose Profile")).get(0);
        // Picks index 0 when the first entry matches the name, otherwise 1, so it only works with
        // exactly two profiles.
        profiles.setSelectedIndex(profiles.getString(0).equals(name) ? 0 : 1, true);
        return profiles;
    }

    @Test
    public void everySavedProfileIsListedChosenAndDeleted() throws Exception {
        enterBirth(1990, 5, 12, 10, 30);
        saveProfile("leela");
        enterBirth(1985, 8, 23, 6, 15);
        saveProfile("kiran");

        enterBirth(2000, 1, 2, 3, 4);
        // Yes on the third entry leads to Profile Name, where each taken name raises an alert and
        // returns to that form.
        command("Yes");
        awaitTitle("Profile Name");
        for (String name : new String[] {"leela", "kiran"}) {
            app.inputName.setString(name);
            command("Ok");
            dismissAlert("Profile name exists! Please choose another name");
            awaitTitle("Profile Name");
        }
        // There is one record store per profile name, so the refused names added none.
        assertEquals(2, RecordStore.listRecordStores().length);

        assertEquals(new HashSet<>(Arrays.asList("leela", "kiran")), choices(chooseProfile("leela")));
        command("Select");
        await(showPersPredList.class);
        // The fields are read back as zero-padded strings, so month 5 comes back as "05".
        assertEquals(Arrays.asList("12", "05", "1990", "10", "30"),
                Arrays.asList(mastro.getDay, mastro.getMonth, mastro.getyear, mastro.getTimeHr, mastro.getTimeMin));

        chooseProfile("kiran");
        command("Delete");
        awaitAlert("Are you sure?");
        command("Yes");
        awaitAlert("Selected profile successfully deleted!");
        // The store named after the deleted profile is gone.
        assertEquals(Arrays.asList("leela"), Arrays.asList(RecordStore.listRecordStores()));

        app.useProfileOrNotAlert();
        awaitAlert("Do you want to use an existing profile?");
        command("No");
        awaitTitle("Date and Time");
    }
}
