/*
 * Draws a month grid around one selected day and moves that day with the arrow keys. FIRE passes
 * the day's date, weekday and Rahu Kalam period to mas.showRahuKalamResult. The single Calendar
 * selected is changed by moveDays and read by paint and keyPressed. Every key press ends in a
 * repaint.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Month calendar for Rahu Kalam: LEFT/RIGHT move a day, UP/DOWN a week, FIRE shows the selected day's Rahu Kalam
public class CalendarCanvas extends Canvas {

    /**
     * Milliseconds in one day; moveDays steps the selection by multiples of it.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
        "August", "September", "October", "November", "December"};
    static final String[] WEEKDAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    // Rahu Kalam of each weekday, Sunday first
    static final String[] RAHU_KALAM = {"16:30 - 18:00", "07:30 - 09:00", "15:00 - 16:30", "12:00 - 13:30",
        "13:30 - 15:00", "10:30 - 12:00", "09:00 - 10:30"};

    /**
     * Receives the text built on FIRE.
     */
    mastro mas;
    /**
     * Starts at the current time and date.
     */
    Calendar selected = Calendar.getInstance();

    public CalendarCanvas(mastro mas) {
        this.mas = mas;
        // A daylight-saving shift of one hour moves the time to 11:00 or 13:00, which is still the
        // same date.
        selected.set(Calendar.HOUR_OF_DAY, 12); // midday: a day's step never crosses two dates
        setTitle("Rahu Kalam");
    }

    public void paint(Graphics g) {
        int width = getWidth();
        Font font = Font.getDefaultFont();
        // Integer division leaves up to six pixels unused at the right edge.
        int cellWidth = width / 7;
        int cellHeight = font.getHeight() + 4;
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int month = selected.get(Calendar.MONTH);
        int year = selected.get(Calendar.YEAR);

        g.setColor(Constants.CANVASBACKGROUNDCOLOR);
        g.fillRect(0, 0, width, getHeight());
        g.setFont(font);
        g.setColor(Constants.TEXTCOLOR);
        // The month header is row 0 and the weekday initials are row 1, so day rows start at row
        // 2.
        g.drawString(MONTHS[month] + " " + year, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < 7; i++) {
            g.drawString(WEEKDAYS[i].substring(0, 2), i * cellWidth + cellWidth / 2, 2 + cellHeight, Graphics.TOP | Graphics.HCENTER);
        }

        // weekday column of the 1st of the month
        int firstColumn = (selected.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - (day - 1) % 7 + 7) % 7;
        // For firstColumn, Java's % keeps the sign, so +7 keeps it non-negative. With the 23rd on
        // a Friday (DAY_OF_WEEK 6): 6-1-22%7+7 = 11, and 11%7 = 4, so the 1st is in the Thursday
        // column.
        for (int d = 1; d <= daysInMonth(month, year); d++) {
            // With firstColumn 4, day 10 is cell 13, which is column 6 in grid row 1, drawn in
            // screen row 3.
            int cell = firstColumn + d - 1;
            int x = (cell % 7) * cellWidth;
            int y = 2 + (cell / 7 + 2) * cellHeight;
            // The selected day gets a filled cell; the other days reset the text colour left by
            // it.
            if (d == day) {
                g.setColor(Constants.SELECTEDBACKGROUNDCOLOR);
                g.fillRect(x, y, cellWidth, cellHeight);
                g.setColor(Constants.SELECTEDTEXTCOLOR);
            } else {
                g.setColor(Constants.TEXTCOLOR);
            }
            g.drawString(Integer.toString(d), x + cellWidth / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Months are Calendar's 0-based constants. February follows the Gregorian leap rule: 1900
     * gives 28 and 2000 gives 29.
     */
    static int daysInMonth(int month, int year) {
        if (month == Calendar.FEBRUARY) {
            return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        return (month == Calendar.APRIL || month == Calendar.JUNE || month == Calendar.SEPTEMBER
                || month == Calendar.NOVEMBER) ? 30 : 31;
    }

    void moveDays(int days) {
        // Works on epoch milliseconds, so crossing a month or year end is handled by the Calendar
        // itself. DAY being long keeps days * DAY from overflowing int.
        selected.setTime(new Date(selected.getTime().getTime() + days * DAY));
    }

    protected void keyPressed(int keyCode) {
        // Maps the device key code to a game action, so both arrow keys and the keypad digits
        // bound to them work.
        int k = getGameAction(keyCode);
        if (k == Canvas.LEFT) {
            moveDays(-1);
        } else if (k == Canvas.RIGHT) {
            moveDays(1);
        } else if (k == Canvas.UP) {
            moveDays(-7);
        } else if (k == Canvas.DOWN) {
            moveDays(7);
        } else if (k == Canvas.FIRE) {
            // Index 0 is Sunday, matching the order of WEEKDAYS and RAHU_KALAM.
            int weekday = selected.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            // Calendar months start at 0, hence the +1. Day and month are written without zero
            // padding.
            mas.showRahuKalamResult("Rahu Kalam on " + selected.get(Calendar.DAY_OF_MONTH) + "/"
                    + (selected.get(Calendar.MONTH) + 1) + "/" + selected.get(Calendar.YEAR) + ", "
                    + WEEKDAYS[weekday] + ": " + RAHU_KALAM[weekday]);
        }
        // Runs after every key, mapped or not, so the grid always shows the current selection.
        repaint();
    }
}
