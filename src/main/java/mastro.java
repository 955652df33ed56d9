/*
 * A MIDP MIDlet that shows a two-second splash, then a main canvas, and drives a birth date and
 * time entry flow that ends in a prediction topic list. It also keeps named record stores as saved
 * profiles. All screen changes go through one Display and one commandAction dispatcher, which maps
 * each shared static Command object to a handler method. Birth data lives in public static string
 * fields, filled either by parsing the date and time fields or by reading records 1 to 5 of a
 * chosen store. The commands are created in startApp, after the splash and before any form or
 * alert that uses them.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * Acts as the MIDlet and as the CommandListener for every form, alert and text canvas it builds,
 * so commandAction sees all their commands.
 */
public class mastro extends MIDlet implements CommandListener {

    /**
     * Obtained once in startApp; every later setCurrent call goes through this reference.
     */
    Display display_;
    String str = null;
    /**
     * Guards startApp so a resume after pauseApp does not rebuild the screens or replay the
     * splash.
     */
    private boolean firsttime;
    AppCanvas appCanvas = null;
    mainScreenCanvas msc_ = null;
    LoadingBarCanvas lbc;
    /**
     * Rebuilt on each visit by their builder methods, so handlers that read them act on the most
     * recently shown instance.
     */
    public Form wait, DOB, profileNameForm, listRecord, listOfProfile;
    CalendarCanvas cc;
    CheckProfile cp;
    DateField df, dt;
    /**
     * Set by deleteProfile only when the store count drops after deletion; it decides whether the
     * confirmation alert appears.
     */
    boolean delete;
    /**
     * Created once in startApp, so the year it reports is the one current at launch; checkDOBInput
     * uses it as the upper year limit.
     */
    Calendar cal;
    TextField day, month, year, timeHr, timeMin, inputName;
    TextCanvas textCanvas;
    aboutCanvas aboutCanvas_ = null;
    ChoiceGroup listCG, profileCG;
    /**
     * Static, so values survive between calls and are shared; they hold two-digit day, month and
     * year strings plus hour and minute as plain integers, for example "7" rather than "07".
     */
    public static String getDay = null, getMonth = null, getyear = null, profileName, getTimeHr = null, getTimeMin = null;
    /**
     * commandAction compares these by reference, so several commands with the same label, such as
     * "Ok", still reach different handlers.
     */
    public static Command CMD_EXIT, CMD_OK, HELP_OK, SAVE_PROFILE_OK, SAVE_PROFILE_NO, CMD_SAVE, CMD_BACK, CMD_SUCCSS, CMD_TODEL, CMD_DELPRL, USE_PROFILE_OK, USE_PROFILE_NO,
            OK_SELECTED_PROFILE, DELETE_SELECTED_PROFILE, BACK_SELECTED_FROM, DELETE_YES, DELETE_NO;

    /**
     * Only arms the first-start flag; all UI setup waits for startApp because Display.getDisplay
     * needs the running MIDlet.
     */
    public mastro() {
        firsttime = true;
    }

    /**
     * On the first call, shows the splash canvas, blocks about two seconds, then builds the
     * commands and main canvas and switches to it.
     */
    public void startApp() {

        if (firsttime) {
            display_ = Display.getDisplay(this);
            firsttime = false;
            appCanvas = new AppCanvas(this);
           appCanvas.setFullScreenMode(true); 
            display_.setCurrent(appCanvas);
            try {
                // join makes startApp itself wait for the two-second sleep, so the splash stays
                // current until the main canvas replaces it; an interrupt is ignored.
                SleepingThread sThread = new SleepingThread(this);
                sThread.start();
                sThread.join();
                sThread = null;
            } catch (Exception ex) {
            }
            // Must run before any screen that adds a command, otherwise addCommand would receive
            // null fields.
            initCommand();
            cal = Calendar.getInstance();
            // The main canvas gets both this MIDlet and the Display, so it can call back into the
            // public flow methods.
            msc_ = new mainScreenCanvas(this, display_);
            wait = new Form("Wait....");
            lbc = new LoadingBarCanvas("Downloading");
            display_.setCurrent(msc_);

        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Dispatches purely on which static Command fired, whatever screen raised it; the same Back or
     * Ok handler therefore applies on every form or alert that carries that command.
     */
    public void commandAction(Command command, Displayable displayable) {

        if (command == CMD_OK) {
            checkDOBInput();
        } else if (command == CMD_EXIT) {
            System.out.println("Command Action ---from mastro calss-kiran1-------------");
            // The next call, mainScreen, sets the same canvas again, so both lines lead to the
            // same result.
            display_.setCurrent(msc_);
            mainScreen();
        } else if (command == HELP_OK) {
            display_.setCurrent(msc_);
        } else if (command == SAVE_PROFILE_OK) {
            profileName();
        } else if (command == SAVE_PROFILE_NO) {
            moveToAstroList();
        } else if (command == CMD_BACK) {
            inputDOB();
        } else if (command == CMD_SAVE) {
            checkProfileNameEntry();
        } else if (command == CMD_SUCCSS) {
            moveToAstroList();
        } else if (command == CMD_TODEL) {
            showRecordList();
        } else if (command == CMD_DELPRL) {
            deleteProfile();
        } else if (command == USE_PROFILE_OK) {
            showSavedProfile();
        } else if (command == USE_PROFILE_NO) {
            Display_DOB_Form();
        } else if (command == BACK_SELECTED_FROM) {
            display_.setCurrent(msc_);
        } else if (command == DELETE_SELECTED_PROFILE) {
            showDeleteConformation();
        } else if (command == DELETE_YES) {
            deleteSelectedProfile();
        } else if (command == DELETE_NO) {
            display_.setCurrent(listOfProfile);
        } else if (command == OK_SELECTED_PROFILE) {
            getDataFromProfile();
        }
    }

    public void mainScreen() {
        display_.setCurrent(msc_);
    }

    /**
     * Paints a full-screen background with one image centered and another anchored bottom-center;
     * if either image fails to load, painting stops after the fill.
     */
    static class flyCanvas extends Canvas {

        private final mastro owner;
        flyCanvas(mastro owner) { this.owner = owner; }
            
        public void paint(Graphics g) {
        
            // Switching to full screen inside paint makes the canvas take the whole display from
            // its first repaint.
            this.setFullScreenMode(true);
            g.setColor(Constants.BACKGROUNDCOLOR);
            g.fillRect(0, 0, getWidth(), getHeight());
            Image img1 = null, img;
            try {
                img = Image.createImage("/img/mospay.png");
                img1 = Image.createImage("/img/flylogo.png");
            } catch (IOException ioe) { return; }
            g.drawImage(img1, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(img, getWidth() / 2, getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    /**
     * Splash canvas set current at startup: background fill plus one centered image, or just the
     * fill if the image cannot be loaded.
     */
    static class AppCanvas extends Canvas {

        private final mastro owner;
        AppCanvas(mastro owner) { this.owner = owner; }

        public void paint(Graphics g) {
        
            this.setFullScreenMode(true);
            g.setColor(Constants.BACKGROUNDCOLOR);
            g.fillRect(0, 0, getWidth(), getHeight());

            Image img = null;
            try {
                img = Image.createImage("/img/aboutImage.png");
            } catch (IOException ioe) { return; }
            g.drawImage(img, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Only sleeps two seconds; startApp joins it to time the splash screen.
     */
    static class SleepingThread extends Thread {

        private final mastro owner;
        SleepingThread(mastro owner) { this.owner = owner; }
            
        public void run() {
            try {
                sleep(2000);
            } catch (Exception e) { }
        }
    }

    /**
     * Shows the loading canvas; if setCurrent throws, the exception text is appended to the wait
     * form and that form is shown instead.
     */
    public void setWaiting() {
        try {
            display_.setCurrent(lbc);
        } catch (NullPointerException nfe) {
            wait.append(nfe.toString());
            display_.setCurrent(wait);
        } catch (Exception e) {
            wait.append(e.toString());
            display_.setCurrent(wait);
        }
    }

    /**
     * Generic message alert that stays until dismissed and then returns to the main canvas,
     * because it is passed as the next displayable.
     */
    public void showMsg(String msgstr) {
        Alert alert = new Alert("Alert", msgstr, null, null);
        alert.setTimeout(Alert.FOREVER); 
        alert.setType(AlertType.CONFIRMATION);
        display_.setCurrent(alert,msc_);
    }

    /**
     * Builds a fresh form with an empty 20-character name field; Ok (CMD_SAVE) goes to
     * checkProfileNameEntry and Back (CMD_BACK) rebuilds the date form.
     */
    public void profileName() {
        profileNameForm = new Form("Profile Name");
        inputName = new TextField("Enter Profile Name:", "", 20, TextField.ANY);
        profileNameForm.append(inputName);
        profileNameForm.addCommand(CMD_SAVE);
        profileNameForm.addCommand(CMD_BACK);
        profileNameForm.setCommandListener(this);
        display_.setCurrent(profileNameForm);
    }

    /**
     * Its Ok command (CMD_TODEL) opens showRecordList, so the user can delete a store before
     * saving again.
     */
    public void showAlertMoreProfile() {
        System.out.println("showAlertMoreProfile");
        Alert alert = new Alert("Alert", "You can not save more than 5 profiles, Delete and try to save.", null, null);
        alert.setType(AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(CMD_TODEL);
        alert.setCommandListener(this);
        display_.setCurrent(alert);
    }

    /**
     * Validates the typed name and then delegates the save to cp, showing the success alert only
     * when saveIntoRMS returns true.
     */
    public void checkProfileNameEntry() {
        profileName = inputName.getString();
        boolean matching = false;
        try {
            // listRecordStores returns null when the suite owns no stores; the resulting exception
            // is swallowed here and matching stays false, so the first save is never blocked as a
            // duplicate.
            String[] name = RecordStore.listRecordStores();
            for (int i = 0; i < name.length; i++) {
                if (i >= 0) {
                    if (name[i].equals(profileName)) {
                        matching = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        // An empty name is reported before the duplicate check result is used, and both errors
        // return to the name form through showWrongProfileAlert.
        if (profileName == null || profileName.length() == 0) {
            String msg = "Enter your profile name before you save!";
            showWrongProfileAlert(msg);
        } else {
           
            if (matching) {
                 System.out.println("inside matching");
            String msg = "Profile name exists! Please choose another name";
            showWrongProfileAlert(msg);
               
            }else{
             // cp must already exist, which personalPrediction ensures by creating it before the
             // date inputs are taken.
             boolean success = cp.saveIntoRMS();
            if (success) {
                showSuccessAlert();
            }  
            }
        }
    }

    /**
     * Turns the date and time fields into the static birth strings, checks the year range and then
     * asks whether to save a profile.
     */
    public void checkDOBInput() {
        Date date = df.getDate();
        String msg = null;      
        String Datestr = null;
        // Taken from the launch-time calendar, so it is the launch year rather than the current
        // moment's year.
        int currentYear = cal.get(Calendar.YEAR);
        int minInputYear = 1920;
        try {
            // fields are cut out of Date.toString(): "EEE MMM dd HH:mm:ss zzz yyyy"
            Datestr = date.toString();
            int length = Datestr.length();
            String trimdate = Datestr.trim();
            char[] chars = trimdate.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] == ' ') {
                    System.out.println("index of space" + i);
                }
            }
            // Example: "Mon Mar 05 14:30:00 GMT 2001" has length 28, so chars 24 to 28 give
            // "2001", chars 8 to 10 give "05" and chars 4 to 7 give "Mar".
            getyear = trimdate.substring(length - 4, length);
            getDay = trimdate.substring(8, 10);
            String month = trimdate.substring(4, 7);
            // Maps the three-letter English month name to a two-digit string; an unmatched name
            // leaves getMonth with whatever value it held before.
            if (month.equals("Jan")) {
                getMonth = "01";
            } else if (month.equals("Feb")) {
                getMonth = "02";
            } else if (month.equals("Mar")) {
                getMonth = "03";
            } else if (month.equals("Apr")) {
                getMonth = "04";
            } else if (month.equals("May")) {
                getMonth = "05";
            } else if (month.equals("Jun")) {
                getMonth = "06";
            } else if (month.equals("Jul")) {
                getMonth = "07";
            } else if (month.equals("Aug")) {
                getMonth = "08";
            } else if (month.equals("Sep")) {
                getMonth = "09";
            } else if (month.equals("Oct")) {
                getMonth = "10";
            } else if (month.equals("Nov")) {
                getMonth = "11";
            } else if (month.equals("Dec")) {
                getMonth = "12";
            }

            // Only hour and minute are used from the time field; any exception here clears both
            // values, so the null check below skips validation after the time alert.
            try {
                Calendar time = Calendar.getInstance();
                time.setTime(dt.getDate());
                getTimeHr = Integer.toString(time.get(Calendar.HOUR_OF_DAY));
                getTimeMin = Integer.toString(time.get(Calendar.MINUTE));

            } catch (Exception e) {
                System.out.println("inside exception time");
                getTimeHr = getTimeMin = null;
                msg = "Time field should not be blank!";
                showWrongDOBAlert(msg);
            }

            // All five strings must be set; after a time failure none of the later alerts are
            // shown.
            if (getDay != null && getMonth != null && getyear != null && getTimeHr != null
                    && getTimeMin != null) {
             
                // Accepts launch year down to 1920 inclusive: for example "1919" fails and "1920"
                // passes, and a valid year leads to the save-profile question.
                if (!((Integer.valueOf(getyear).intValue() <= currentYear) && (Integer.valueOf(getyear).intValue() >= minInputYear))) {   
                msg = "Year should not be more than " + currentYear + " and less than" + minInputYear + "!";
                showWrongDOBAlert(msg);
              }else{
                 showProfileConformationAlert();  
                }  
            } 
        } catch (Exception e) {
            System.out.println("inside exception date");
            // A null date field makes date.toString() throw, which lands here and is reported as a
            // blank date.
            msg = "Date field should not be blank!";
            showWrongDOBAlert(msg);
        }
    }

    /**
     * Returns to the date form after dismissal, so a delete from the store list leads back into
     * date entry.
     */
    public void showDeleteComfMsg() {
        Alert alert = new Alert("Alert", "Selected profile successfully deleted!", null, null);
        alert.setType(AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        display_.setCurrent(alert,DOB);
    }

    /**
     * Same message as the one used after a store-list delete, but it returns to the main canvas,
     * which fits the path from the profile chooser.
     */
    public void showDeleteAlertMessage() {
        Alert alert = new Alert("Alert", "Selected profile successfully deleted!", null, null);
        alert.setType(AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);   
        display_.setCurrent(alert,msc_);
    }

    /**
     * Yes (DELETE_YES) deletes the choice in profileCG; No (DELETE_NO) returns to the profile
     * chooser form.
     */
    public void showDeleteConformation() {
        Alert alert = new Alert("Alert", "Are you sure?", null, null);
        alert.setType(AlertType.CONFIRMATION);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(DELETE_YES);
        alert.addCommand(DELETE_NO);
        alert.setCommandListener(this);
        display_.setCurrent(alert);
    }

    /**
     * Builds a new topic list on each call, with this MIDlet, the main canvas and the display
     * passed in for navigation.
     */
    public void moveToAstroList() {
        String[] list = {"Astro Advice", "Personal", "Numerology", "Jobs", "Business",
            "Income", "Gain", "Loan", "Marriage", "Relationship", "Success", "Wealth", "Education", "Health", "Residence", "Childbirth"};
        showPersPredList l = new showPersPredList(this, msc_, display_, list);
        display_.setCurrent(l);
    }

    /**
     * Its Ok command (CMD_SUCCSS) goes to the topic list, so a successful save continues straight
     * into predictions.
     */
    public void showSuccessAlert() {
        String msg = " Your profile is successfully saved!";
        Alert alert = new Alert("Confirmation Alert", msg, null, null);
        alert.setType(AlertType.INFO);
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(CMD_SUCCSS);
        alert.setCommandListener(this);
        display_.setCurrent(alert);
    }

    /**
     * Yes (SAVE_PROFILE_OK) opens the name form; No (SAVE_PROFILE_NO) skips saving and opens the
     * topic list with the birth data already parsed.
     */
    public void showProfileConformationAlert() {
        String msg = "Do you want to save your profile?";
        Alert alert = new Alert("Confirmation Alert", msg, null, null);
        alert.setType(AlertType.CONFIRMATION);
        alert.addCommand(SAVE_PROFILE_OK);
        alert.addCommand(SAVE_PROFILE_NO);
        alert.setCommandListener(this);
        display_.setCurrent(alert);
    }

    /**
     * Yes (USE_PROFILE_OK) lists saved stores; No (USE_PROFILE_NO) goes to date entry.
     */
    public void useProfileOrNotAlert() {
        String msg = "Do you want to use an existing profile?";
        Alert alert = new Alert("Confirmation Alert", msg, null, null);
        System.out.println("kiran in check rms5" + RecordStore.listRecordStores().length);

        alert.setType(AlertType.CONFIRMATION);
        alert.addCommand(USE_PROFILE_OK);
        alert.addCommand(USE_PROFILE_NO);
        alert.setCommandListener(this);
        display_.setCurrent(alert);
        System.out.println("kiran in check rms6" + RecordStore.listRecordStores().length);
    }

    /**
     * Returns to the current name form after dismissal, so the typed text is kept for correction.
     */
    public void showWrongProfileAlert(String msg) {
        Alert alert = new Alert("Alert", msg, null, null);
        alert.setType(AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        display_.setCurrent(alert, profileNameForm);
    }

    /**
     * Returns to the current date form, keeping the entered date and time.
     */
    public void showWrongDOBAlert(String msg){
        Alert alert = new Alert("Alert", msg, null, null);
        alert.setType(AlertType.ERROR);
        alert.setTimeout(Alert.FOREVER);
        display_.setCurrent(alert, DOB);
    }

    /**
     * Returns true when the string has no colon: "1230" gives true and "12:30" gives false.
     */
    public boolean searchChar(String time) {
        int timeLength = time.length();
        boolean present = true;
        for (int i = 0; i < timeLength; i++) {
            if (time.charAt(i) == ':') {
                present = false;
            }
        }
        return present;
    }

    /**
     * Counts characters before the first colon and after the last one, and returns true if either
     * count exceeds 2: "12:30" gives 2 and 2, so false; "123:4" gives true.
     */
    public boolean validateHM(String time) {
        int timeLength = time.length();
        boolean valid = false;
        int charCountBefore = 0;
        int charCountAfter = 0;
        for (int i = 0; i < timeLength; i++) {
            if (time.charAt(i) == ':') {
                break;
            } else {
                charCountBefore++;
            }
        }
        try {
            for (int i = timeLength - 1; i >= 0; i--) {
                if (time.charAt(i) == ':') {
                    break;
                } else {
                    charCountAfter++;
                }
            }

        } catch (Exception e) {
            System.out.println("inside exception");
        }
        // With no colon, both counts equal the full length, so any string longer than two
        // characters returns true.
        if (charCountBefore > 2 || charCountAfter > 2) {
            valid = true;
        }
        return valid;
    }

    /**
     * Shows a result message until dismissed, then returns to the main canvas.
     */
    public void showRahuKalamResult(String msg) {
        Alert alert = new Alert("RahuKalam", msg, null, null);
        alert.setTimeout(Alert.FOREVER);
        alert.setType(AlertType.CONFIRMATION);
        display_.setCurrent(alert,msc_);
    }

    /**
     * Creates every static command; those sharing a label are still distinct objects, which
     * commandAction relies on.
     */
    public void initCommand() {
        CMD_EXIT = new Command("Back", Command.EXIT, 0);
        CMD_OK = new Command("Ok", Command.OK, 1);
        HELP_OK = new Command("Ok", Command.OK, 1);
        SAVE_PROFILE_OK = new Command("Yes", Command.OK, 1);
        SAVE_PROFILE_NO = new Command("No", Command.BACK, 0);
        CMD_SAVE = new Command("Ok", Command.OK, 1);
        CMD_BACK = new Command("Back", Command.BACK, 0);
        CMD_SUCCSS = new Command("Ok", Command.OK, 0);
        CMD_TODEL = new Command("Ok", Command.OK, 0);
        CMD_DELPRL = new Command("Delete", Command.OK, 0);
        USE_PROFILE_OK = new Command("Yes", Command.OK, 1);
        USE_PROFILE_NO = new Command("No", Command.BACK, 0);
        OK_SELECTED_PROFILE = new Command("Select", Command.OK, 0);
        DELETE_SELECTED_PROFILE = new Command("Delete", Command.OK, 1);
        BACK_SELECTED_FROM = new Command("Back", Command.BACK, 1);
        DELETE_YES = new Command("Yes", Command.OK, 1);
        DELETE_NO = new Command("No", Command.BACK, 0);
    }

    /**
     * Creates a new cp before the inputs are requested, because checkProfileNameEntry later calls
     * it to save.
     */
    public void personalPrediction() {
        cp = new CheckProfile(this, display_);
        (new PerSubList(null, this, str, display_)).takeDOBInputs();
    }

    /**
     * Reads today's day, month and year only for console output, then builds the date form.
     */
    public void Display_DOB_Form() {
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);
        System.out.println("day----" + day);
        int month = cal.get(Calendar.MONTH);
        System.out.println("montgh00----" + month);
        int year = cal.get(Calendar.YEAR);
        System.out.println("montgh00----" + year);

        inputDOB();
    }

    public void subhaKalam() {
    }

    /**
     * Shows a new calendar canvas on each call, passing this MIDlet.
     */
    public void rahuKalam() {       
        display_.setCurrent(new CalendarCanvas(this));
    }

    public void predictSunSign(int cell_event) {
    }

    /**
     * Creates new date and time fields on every visit, so checkDOBInput always reads the fields of
     * the latest form and earlier entries are discarded.
     */
    public void inputDOB() {

        System.out.println("kiran selectrftretrt 10-10-20100");
        DOB = new Form("Date and Time");
        System.out.println(" select 10-10-20100");
        df = new DateField("Date:", DateField.DATE);
        System.out.println("dfjhsduiffhisdjicvnscvusvdfgdfgdnsu"+ df.toString());
        dt = new DateField("Time:", DateField.TIME);

        DOB.append(df);
        DOB.append(dt);
        DOB.addCommand(CMD_EXIT);
        DOB.addCommand(CMD_OK);
        DOB.setCommandListener(this);
        

        display_.setCurrent(DOB);
    }

    /**
     * Lists every record store name of the suite as an exclusive choice; Delete goes to
     * deleteProfile and Back rebuilds the date form.
     */
    public void showRecordList() {
        listRecord = new Form("Profile List");
        listCG = new ChoiceGroup("Profiles", ChoiceGroup.EXCLUSIVE);
        String[] name = RecordStore.listRecordStores();
        for (int i = 0; i < name.length; i++) {
            if (i >= 0) {
                listCG.append(name[i], null);
            }
        }
        listRecord.append(listCG);
        listRecord.addCommand(CMD_DELPRL);
        listRecord.addCommand(CMD_BACK);
        listRecord.setCommandListener(this);
        display_.setCurrent(listRecord);
    }

    /**
     * Deletes the store chosen in the record list form, and treats the delete as successful only
     * if the store count falls.
     */
    public void deleteProfile() {
        int profile = listCG.getSelectedIndex();
        String namee = listCG.getString(profile);
        delete = false;
        try {
            String[] name = RecordStore.listRecordStores();
            // Comparing counts before and after, for example 5 then 4, confirms the store really
            // disappeared instead of trusting that the call returned.
            int beforeDelete = name.length;
            RecordStore.deleteRecordStore(namee);
            String[] name1 = RecordStore.listRecordStores();
            int afterDelete = name1.length;
            if (beforeDelete > afterDelete) {
                delete = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (delete) {
            showDeleteComfMsg();
        }
    }

    /**
     * Lists existing stores for reuse; if there are none, listRecordStores yields null, the
     * exception is swallowed and the choice group is shown empty.
     */
    public void showSavedProfile() {
        listOfProfile = new Form("Choose Profile");
        profileCG = new ChoiceGroup("Profiles", ChoiceGroup.EXCLUSIVE);
        System.out.println("list ChoiceGroup length" + profileCG.size());
        try {
            String[] name = RecordStore.listRecordStores();
            for (int i = 0; i < name.length; i++) {
                if (i >= 0) {
                    profileCG.append(name[i], null);
                }
            }
        } catch (Exception e) {
        }
        listOfProfile.append(profileCG);
        listOfProfile.addCommand(OK_SELECTED_PROFILE);
        listOfProfile.addCommand(DELETE_SELECTED_PROFILE);
        listOfProfile.addCommand(BACK_SELECTED_FROM);
        listOfProfile.setCommandListener(this);
        display_.setCurrent(listOfProfile);
    }

    /**
     * Counts the delete as successful whenever deleteRecordStore does not throw, then shows the
     * alert that returns to the main canvas.
     */
    public void deleteSelectedProfile() {
        int profile = profileCG.getSelectedIndex();
        String namee = profileCG.getString(profile);
        boolean del = false;
        try {
            RecordStore.deleteRecordStore(namee);
            del = true;
        } catch (Exception e) {
            System.out.println("inside exception");
        }
        if (del) {
            showDeleteAlertMessage();
        }
    }

    /**
     * Loads the five birth strings from the chosen store and opens the topic list only if all
     * reads succeed.
     */
    public void getDataFromProfile() {
        int profile = profileCG.getSelectedIndex();
        System.out.println("selected index" + profile);
        String namee = profileCG.getString(profile);
        System.out.println("name" + namee);

        boolean getSuccess = false;
        System.out.println("profile selected" + namee);

        try {
            // Passing true creates the store if the name is not found, and getRecord then fails on
            // record 1, leaving getSuccess false.
            RecordStore rs = RecordStore.openRecordStore(namee, true);
            // Records 1 to 5 are read as day, month, year, hour and minute, in that fixed order.
            byte[] d = rs.getRecord(1);
            byte[] m = rs.getRecord(2);
            byte[] y = rs.getRecord(3);
            byte[] h = rs.getRecord(4);
            byte[] min = rs.getRecord(5);
            // All five reads happen before any field is assigned, so a missing record leaves the
            // previous birth values untouched.
            getDay = new String(d);
            getMonth = new String(m);
            getyear = new String(y);
            getTimeHr = new String(h);
            getTimeMin = new String(min);
            getSuccess = true;
            rs.closeRecordStore();
            System.out.println(getDay);
            System.out.println(getMonth);
            System.out.println(getyear);
            System.out.println(getTimeHr);
            System.out.println(getTimeMin);

        } catch (Exception e) {
        }
        if (getSuccess) {
            moveToAstroList();
        }
    }

    /**
     * Calls destroyApp and then notifyDestroyed, so the platform treats the MIDlet as ended by its
     * own request.
     */
    public void exitMIDlet() {

        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Builds the help text line by line, with "\n" entries as blank lines, and shows it on a text
     * canvas whose Ok returns to the main canvas.
     */
    public void showHelp() {
        Vector printString = new Vector();

        printString.addElement(" AstroGuru:\n ");
        printString.addElement("\n");
        printString.addElement(" Kundali Milap is an application of AstroGuru using which the user can find his personalized predictions.");
        printString.addElement("\n");
        printString.addElement(" User has to input his date of birth and time for predictions.\n");
        printString.addElement("\n");
        printString.addElement(" In personalized prediction user can find prediction like Jobs, Business, " +
                "Income, Gain etc.\n");
        printString.addElement("\n");
        printString.addElement(" User can find AstroGuru advice related to Finance, Health, Love and Marriage etc.\n");
        printString.addElement("\n");

        // TextCanvas takes a String array, so the Vector is copied element by element.
        String printable[] = new String[printString.size()];
        for (int loop = 0; loop < printString.size(); loop++) {
            printable[loop] = printString.elementAt(loop).toString();
        }

        textCanvas = new TextCanvas(msc_, printable);

        textCanvas.addCommand(HELP_OK);
        textCanvas.setCommandListener(this);
        display_.setCurrent(textCanvas);
    }

    /**
     * Same pattern as showHelp, with the terms text; HELP_OK again leads back to the main canvas.
     */
    public void showDisclaimer() {
        Vector disclaimerVector = new Vector();

        disclaimerVector.addElement(" AstroGuru is a proprietary mobile software application product owned " +
                "and made available by Nimbus Softworks Co. As a potential user or registered user of " +
                "AstroGuru, you are required to read and consent to these terms and conditions");
        disclaimerVector.addElement(" (Terms). However, your use of AstroGuru constitutes your unconditional acceptance of these Terms.");
        disclaimerVector.addElement(" Upon completion of the procedure for downloading you shall be given " +
                "a personal, limited, non-exclusive, non-transferable, non-sublicensable and revocable license to use " +
                "the AstroGuru application on your mobile phone.");
        disclaimerVector.addElement(" The AstroGuru applicationis not sold to you but merely licensed.");
        disclaimerVector.addElement(" You acknowledge that");
        disclaimerVector.addElement(" (a) AstroGuru contains proprietary and confidential information that is protected" +
                " by applicable intellectual property and other laws and NIMBUS owns all rights title, Intellectual Property Rights " +
                "and interest in and to software content, features, information and every other aspect of AstroGuru.");
        disclaimerVector.addElement(" You agree to comply with all local laws and regulations regarding the download," +
                " installation and/or use of the AstroGuru.");
        disclaimerVector.addElement(" You may terminate these Terms and Conditions at any time, by permanently " +
                "deleting the AstroGuru entirety.");
        disclaimerVector.addElement(" You agree to hold harmless and indemnify NIMBUS and its subsidiaries," +
                " affiliates, directors, officers, employees and consultants from and against any claim, " +
                "suit or action arising from or in any way related to your use of AstroGuru or your " +
                "violation of these Terms and Conditions.");
        disclaimerVector.addElement("\n");
        disclaimerVector.addElement(" YOU EXPRESSLY UNDERSTAND AND AGREE THAT: " +
                "YOUR USE OF AstroGuru IS AT YOUR SOLE RISK.");
        disclaimerVector.addElement(" A)AstroGuru IS PROVIDED ON AN \"AS IS\" BASIS AND WITHOUT WARRANTY OF ANY " +
                "KIND");
        disclaimerVector.addElement(" B)NIMBUS & HARBOR LABS DO NOT MAKE ANY WARRANTY");
        disclaimerVector.addElement(" (I)THAT THE AstroGuru WILL MEET YOUR REQUIREMENTS OR " +
                "IS MERCHANTABLE OR FIT FOR A PARTICULAR PURPOSE,");
        disclaimerVector.addElement(" (II) THAT AstroGuru WILL BE ERROR-FREE OR BUG-FREE");
        disclaimerVector.addElement(" (III) REGARDING THE  SECURITY, RELIABILITY, " +
                "TIMELINESS,OR PERFORMANCE OF AstroGuru AND");
        disclaimerVector.addElement(" (IV) THAT ANY ERRORS IN AstroGuru WILL BE CORRECTED.");
        disclaimerVector.addElement(" C)ANY CONTENT OR MATERIAL DOWNLOADED OR OTHERWISE " +
                "OBTAINED THROUGH THE USE OF AstroGuru IS DONE AT YOUR OWN DISCRETION AND RISK.");
        disclaimerVector.addElement(" YOU WILL BE SOLELY RESPONSIBLE FOR ANY " +
                "DAMAGE TO YOUR COMPUTER SYSTEM OR OTHER DEVICE OR " +
                "LOSS OF DATA THAT RESULTS FROM THE DOWNLOAD OF ANY SUCH CONTENT OR MATERIAL " +
                "YOU EXPRESSLY UNDERSTAND AND AGREE THAT NIMBUS HAS NO LIABILITY FOR DIRECT, " +
                "INDIRECT, INCIDENTAL SPECIAL, CONSEQUENTIAL OR EXEMPLARY DAMAGES.");
        disclaimerVector.addElement("\n");
        disclaimerVector.addElement(" NIMBUS reserves the right to suspend or terminate this license " +
                "without assigning any reasons or without prior notice notwithstanding " +
                "the foregoing, if you are in breach of these Terms the license shall be " +
                "terminated forthwith and your ability to access and use the AstroGuru application may be disabled.");
        disclaimerVector.addElement(" Disputes shall be referred to binding arbitration at New Delhi by a " +
                "sole arbitrator appointed by you and NIMBUS jointly; if we arbitrator each shall appoint " +
                "an arbitrator and the two arbitrators shall appoint the third.");
        disclaimerVector.addElement(" These Terms " +
                "may be changed without notice from time to time and shall be " +
                "binding on you therefore you are solely responsible for regularly " +
                "reviewing the prevalent Terms on our website http://www.nimbus.example.");

        // Casts each element directly, since only Strings are added above.
        String[] disclaimerString = new String[disclaimerVector.size()];
        for (int vectorToString = 0; vectorToString < disclaimerVector.size(); vectorToString++) {
            disclaimerString[vectorToString] = (String) disclaimerVector.elementAt(vectorToString);
        }

        TextCanvas disclaimerCanvas = new TextCanvas(msc_, disclaimerString);

        disclaimerCanvas.addCommand(HELP_OK);
        disclaimerCanvas.setCommandListener(this);
        display_.setCurrent(disclaimerCanvas);
    }

    public void showAbout() {
        aboutCanvas_ = new aboutCanvas(this);
        display_.setCurrent(aboutCanvas_);
    }

    /**
     * Draws one image from the resource root at the top-left corner; the fire key returns to the
     * main canvas.
     */
    static class aboutCanvas extends Canvas {

        private final mastro owner;
        aboutCanvas(mastro owner) { this.owner = owner; }

        public void paint(Graphics g) {
            System.out.println("inside show about");
            this.setFullScreenMode(true);
          
            Image img = null;

            try {
                // Uses a different path from the splash image, which is under /img/.
                img = Image.createImage("/aboutImage.png");
            } catch (IOException ioe) {
                System.out.println("insdie exception");
            }
            g.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        /**
         * Only the FIRE game action is handled; all other keys leave the about screen showing.
         */
        protected void keyPressed(int keyCode) {
            int k = getGameAction(keyCode);
            if (k == Canvas.FIRE) {
                owner.display_.setCurrent(owner.msc_);  
            }
        }
    }
}
