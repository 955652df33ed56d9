import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

// Saves the birth details held in mastro as a profile: one record store named after the profile
public class CheckProfile {

    static final int MAX_PROFILES = 5;

    mastro mas;
    Display display;

    public CheckProfile(mastro mas, Display display) {
        this.mas = mas;
        this.display = display;
    }

    // records 1 to 5: day, month, year, hour, minute, as mastro.getDataFromProfile() reads them
    public boolean saveIntoRMS() {
        String[] names = RecordStore.listRecordStores();
        // Every record store of the suite counts toward the limit, not only profiles.
        // listRecordStores returns null when there are none.
        if (names != null && names.length >= MAX_PROFILES) {
            mas.showAlertMoreProfile();
            return false;
        }
        String[] details = {mastro.getDay, mastro.getMonth, mastro.getyear, mastro.getTimeHr, mastro.getTimeMin};
        try {
            // true creates the store if needed. An existing profile name gets five more records
            // appended after its old ones.
            RecordStore rs = RecordStore.openRecordStore(mastro.profileName, true);
            for (int i = 0; i < details.length; i++) {
                // Encoded with the platform's default character encoding.
                byte[] data = details[i].getBytes();
                rs.addRecord(data, 0, data.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            System.out.println("inside exception " + e);
            return false;
        }
        return true;
    }
}
