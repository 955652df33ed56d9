/*
 * Runs as a separate thread that fetches one prediction over HTTP GET and shows it on screen. It
 * reads the whole response body into a byte buffer and turns it into a String. If the text is not
 * blank, it becomes an array of lines: split on newlines for "Day Ahead", otherwise one entry.
 * That array is then handed to a new TextCanvasPersonal, which is made the current screen. A blank
 * body shows an alert instead. Any failure is reported through mas.showMsg, and the finally block
 * closes the stream and connection in every case.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

//This class downloads the prediction from a url. It is run as a separate thread.

public class DownloadPredictionPerSonal extends Thread {

    /**
     * May be null, as NumSubList passes null; the blank-response alert then returns to mas.msc_
     * instead.
     */
    PerSubList psl;
    mastro mas;
    String fileurl;
    /**
     * Held as fields rather than locals so the finally block can close whichever of them was
     * opened before an exception stopped run.
     */
    HttpConnection connection = null;
    InputStream inputstream = null;
    Display display;
    String selectedSublist;
    TextCanvasPersonal textCanvas;

    //DownloadPredictionPersonal constructor. Initialises class variable

    DownloadPredictionPerSonal(PerSubList psl, mastro mas,
            String fileurl, Display display, String selectedSublist) {
        this.psl = psl;
        this.mas = mas;
        this.fileurl = fileurl;
        this.display = display;
        this.selectedSublist = selectedSublist;
    }

    //Downloads the prediction. It creates a HttpConnection with the server and downloads.
    //Dowload prediction contains the data in the form of bytes. Received data(in terms of bytes) is converted into
    //string format for display.
    public void run() {
        try {
            mas.setWaiting();
            connection = (HttpConnection) Connector.open(fileurl);
            connection.setRequestMethod(HttpConnection.GET);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            inputstream = connection.openDataInputStream();
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            // getLength gives -1 when the server sends no length. In that case the else branch
            // reads until end of stream. Otherwise exactly len reads are made, and a read that
            // hits end of stream early is simply not written.
            long len = connection.getLength();
            if (len != -1) {System.out.print("trace2");
                for (int i = 0; i < len; i++) {
                    if ((ch = inputstream.read()) != -1) {
                        bytestream.write(ch);
                    }
                }
            } else {
                while ((ch = inputstream.read()) != -1) {
                    bytestream.write(ch);
                }
            }


            // Decoded with the platform default encoding.
            String str = new String(bytestream.toByteArray());
            // A body that is empty or only whitespace is treated as a server error rather than
            // shown.
            if (str.trim().length() != 0) {
                String listTitle = this.selectedSublist;
                String nstr = null;
                StringBuffer sb;
                Vector printString = new Vector();
                // For "Day Ahead", each newline ends a line. For example "a\nb\nc" gives "a" and
                // "b" here, and "c" is added by the check after the loop.
                if (listTitle.equals("Day Ahead")) {
                    sb = new StringBuffer();
                    char chars[] = str.toCharArray();
                    int i;
                    for (i = 0; i < chars.length; i++) {
                        if (chars[i] == '\n') {
                            if(chars[i] != ' '){
                                nstr = sb.toString();
                                printString.addElement(nstr);
                            }
                            sb = new StringBuffer();
                        } else {
                            sb.append(chars[i]);
                        }
                    }
                    if (sb.length() != 0) {
                        printString.addElement(sb.toString());
                    }
                } else {
                    // Every other list shows the whole response as a single entry.
                    printString.addElement(str);
                }
                // Copied into a String array because TextCanvasPersonal takes its lines as an
                // array.
                String[] printable = new String[printString.size()];
                for (int loop = 0; loop < printString.size(); loop++) {
                    printable[loop] = printString.elementAt(loop).toString();
                }
                textCanvas = new TextCanvasPersonal(psl, mas,printable, display,
                        listTitle);
System.out.println("trace1rrrrr");
                this.display.setCurrent(textCanvas);
            }
            else{
                Alert a = new Alert("Alert", "Server error", null, null);
                        a.setTimeout(Alert.FOREVER);
                        a.setType(AlertType.CONFIRMATION);
                        // When the alert is dismissed, the display moves to psl, or to mas.msc_
                        // when psl is null.
                        display.setCurrent(a, psl == null ? mas.msc_ : psl);
            }
            bytestream.close();
        } catch (NumberFormatException nfe) {
            mas.showMsg(nfe.toString());
            return;
        } catch (SecurityException e) {
            mas.showMsg("You will not be allowed to download during this session. Pls. exit the application and try again!");
            return;
        } catch (Exception e) {
            mas.showMsg("Network Error. Pls. try again later.");
            return;
        } finally {
            // Each close has its own try, so a failure closing the stream does not stop the
            // connection from being closed.
            if (inputstream != null) {
                try {
                    inputstream.close();
                } catch (Exception i) {
                    mas.showMsg(i.toString());
                }
            }
            if (connection != null) {
                try {
                    connection.close();
                } catch (Exception i) {
                    mas.showMsg(i.toString());
                }
            }
        }
    }
}
