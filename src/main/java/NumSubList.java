/*
 * Draws four numerology options on a canvas, each as an arrow image followed by word-wrapped text,
 * and highlights the option at index. The UP and DOWN game keys move index, and FIRE runs
 * selectCommand. Selecting an option either opens a Form that asks for two names or two day
 * values, or directly builds a query URL from the date and time held by mas and starts a
 * DownloadPredictionPerSonal thread. Each paint recomputes the layout. drawImage and drawText
 * share the cursor fields curX, curY and curLineWidth, and they record startString, lastString and
 * stringLeft, which the key handlers then read. The Back commands return to sppl or to this list.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

//This is a class for showing the Numerology sub lists

public class NumSubList extends Canvas implements CommandListener, SelectCommand{

    /**
     * Screen shown after Back from the list or the name form, and after the "Url not found" alert.
     */
    showPersPredList sppl;
    mastro mas;
    String listString;
    Display display;
    /**
     * selectCommand and showPrediction compare against these exact strings, so changing a label
     * changes which branch it takes.
     */
    String list[] = {

            "Know your Natural Number",
            "Know your Destiny Number",
            "Know your Name Number",
            "Check Compatibility"
    };
    /**
     * These stay null until takeUserEntry or takeDayOfDOB creates them, and each call replaces
     * them with new instances.
     */
    public Command CMD_OK;
    public Command CMD_BACK_FORM;
    public Command CMD_OK_CC;
    public Command CMD_BACK_CC;

    Image arrowImage;
    boolean firstTime = true;
    boolean CHECK =  false;
    boolean FirstClick = true;
    boolean stringLeft = false;
    boolean returnFromImage,lastStringLeft,startStringLeft;
    public int OPTION = 0;
    public int CHECK_OPTION = -1;
    public int X = 25;
    Font font;
    int index = 0;

    /**
     * Created by takeUserEntry and takeDayOfDOB; checkName and checkInputDay read them after Ok.
     */
    TextField firstName,lastName,dayDOB1,dayDOB2;
    Form name,day;
    /**
     * getFirstName and getLastName are filled by checkName and later placed into the name-number
     * URL by showPrediction.
     */
    String getFirstName =  null,getLastName = null,day1 = null,day2 = null;
    /**
     * Layout and cursor state rewritten on every paint. startString and lastString are the first
     * and last option indices that got a text row, and the key handlers use them to bound index.
     */
    int sno = 0,height,imgArrowWidth,imgUnCheckWidth,curX,curY,curLineWidth,width,startString,lastString,lineHeight,subtractX,subtractY,selectedFillHeight;

    
    /**
     * Static, so each new NumSubList replaces the shared command; commandAction compares against
     * the most recently created one.
     */
    public static Command CMD_BACK ;

    //class constuctor. Cerates the list of NumSubList.
    public NumSubList(showPersPredList sppl, mastro mas, String listString,Display display){
        this.sppl = sppl;
        this.mas = mas;
        this.listString = listString;
        this.display = display;
        setTitle("Numerology");
        try{
            // A failed image load is silently ignored here.
            if(arrowImage == null)
                arrowImage = Image.createImage ("/img/arrow.png");
        }
        catch(IOException ioe){}


        CMD_BACK = new Command("Back",Command.BACK,0);
        addCommand(CMD_BACK);
        setCommandListener(this);
    }

    //paints the list. Display a canvas containing the options of this list.
    public void paint(Graphics g){

        // The text metrics used by drawImage and drawText come from the Graphics font, so they are
        // read at the start of each paint.
        font = g.getFont();
        stringLeft = false;
        lastStringLeft = false;
        returnFromImage = false;
        // The row height is the taller of the arrow and the font. For example, a 12 px arrow and a
        // 15 px font give a highlight of 15 and a row step of 16.
        if(arrowImage.getHeight() > font.getHeight())
            lineHeight = arrowImage.getHeight();
        else
            lineHeight = font.getHeight();
        selectedFillHeight = lineHeight;
        lineHeight = lineHeight +1;
        // The usable width leaves 3 px on each side.
        width = getWidth() - 3*2;
        // The usable height drops getHeight()*2/lineHeight pixels from the bottom. For example,
        // 160 and 16 give 160 - 20 = 140.
        height = getHeight() - 2*getHeight()/lineHeight ;
        imgArrowWidth = arrowImage.getWidth();
        curX = 0;
        curY = 0;
        // The scroll offsets and lastString are reset at the start of each paint, before the
        // cursor is placed.
        subtractX = 0;
        subtractY = 0;
        lastString = 0;

        curX = 0-subtractX;
        curY = 0-subtractY;
        startStringLeft = true;
        g.setColor(Constants.CANVASBACKGROUNDCOLOR); // sets the canvas background color
        // The fill overshoots each edge by 10 px, so the whole canvas is covered.
        g.fillRect(-10, -10, getWidth()+20, getHeight()+20);
        g.setColor(Constants.TEXTCOLOR); // sets the color for the text

        // Stops as soon as an option finds no room, since drawImage or drawText then sets
        // stringLeft.
        for(int ind = 0;ind<list.length ;ind++){

            showOption(g,list[ind],ind);
            if(stringLeft)
                return;
        }
    }

    //Function to show image and text at current cursor position for the given option
    public void showOption(Graphics g,String opt,int noOfOptionPrinted){

        // When the cursor is already past the usable height, drawImage sets returnFromImage and
        // the text is skipped. Otherwise the next option starts again at the left edge.
        drawImage(g,noOfOptionPrinted);
        if(returnFromImage){
            return;
        }
        drawText(g,opt,noOfOptionPrinted);
        curX = 0;
    }

    //Moves the selection up or down and selects the current option on fire
       protected void keyPressed(int keyCode)  {
        // DOWN advances only while lastString, the last option that got a row, is past index. UP
        // never goes below startString. Both therefore keep the selection on options that were
        // drawn.
        int k = getGameAction(keyCode);
        switch (k)  {
            case LEFT :
            case RIGHT : break;
            case DOWN:
                if((stringLeft)&&(index==lastString)){

                    subtractY += lineHeight;
                }
                if((index < list.length-1)&&(lastString > index)){
                    index ++;
                }
                break;
            case UP:
                if((subtractY != 0)&&(index==startString)){

                    subtractY -= lineHeight;
                }

                if((index > 0)&&(index > startString)){
                    index--;

                }
                break;
            case FIRE:
                selectCommand();
                break;
                default:
                break;

        }
        // Every key repaints, and that repaint recomputes the whole layout.
        repaint();
    }


       //handles a key held down the same way as a single key press
    protected void keyRepeated(int keyCode)  {
        // Repeats the logic of keyPressed, so any change to one must be made to the other.
        int k = getGameAction(keyCode);
        switch (k)  {
            case LEFT :
            case RIGHT : break;
            case DOWN:
                if((stringLeft)&&(index==lastString)){

                    subtractY += lineHeight;
                }
                if((index < list.length-1)&&(lastString > index)){
                    index ++;
                }
                break;
            case UP:
                if((subtractY != 0)&&(index==startString)){

                    subtractY -= lineHeight;
                }

                if((index > 0)&&(index > startString)){
                    index--;

                }
                break;
            case FIRE:
                selectCommand();
                break;
                default:
                break;

        }
        repaint();
    }
    //returns the current index selected by the user
       public int getSelectedIndex(){
        return index;
    }

       //returns the string from the given list at the given index
   public String getString(int i){
       return list[i];
   }

   //draws image from the current cursor postion for the given index and moves cursor X past the image.
   //sets the start point of the line being shown
   private void drawImage(Graphics g,int optionIndex){
       // Once curY reaches the usable height, this option and all later ones are not drawn, and
       // paint stops.
       if(curY >= height){
           stringLeft = true;
           returnFromImage = true;
           return;
       }
       stringLeft = false;
       returnFromImage = false;


       // The highlight bar spans the full canvas width and is selectedFillHeight tall, one pixel
       // less than the row step.
       if(optionIndex == index){
            g.setColor(Constants.SELECTEDBACKGROUNDCOLOR);
            g.fillRect(curX, curY, getWidth(), selectedFillHeight);
            g.setColor(Constants.TEXTCOLOR);

    }
       // curLineWidth holds the room left on the current row. Here the arrow width and one space
       // width are taken out of it, and drawText wraps against what remains.
       curLineWidth = width;
       g.drawImage(this.arrowImage, curX + 3, curY + 5, Graphics.TOP|Graphics.LEFT);
       curX = curX + imgArrowWidth;
       curLineWidth = curLineWidth - imgArrowWidth;
       //image separated from text by 1 space
       int spaceCharWidth = font.charWidth(' ');
       curX = curX + spaceCharWidth;
       curLineWidth = curLineWidth - spaceCharWidth;
       // Marks that the option on the first row has been started.
       if(curY == 0 && startStringLeft)
           startStringLeft = false;

   }

    //draws text at current cursor position for the given string and index
        private void drawText(Graphics g,String str, int typeOfPrinted){

        // Wraps str into rows of at most curLineWidth pixels, breaking before a space whenever the
        // word that follows would not fit. It advances curY by lineHeight per row.
        int totalLengthDrawn = 0,countCharWidth = 0,substrStart = 0,substrEnd = 0,x = 0,currentChar = 0;

        char charArray[] = str.toCharArray();
        int showStringLength = str.length();
        int totalStringWidth = font.charsWidth(charArray, 0, showStringLength);
        boolean endOfStr = false,widthOfWord = false,incrementCurString = false;
        boolean drawTextExecuted = false;
        lastStringLeft = false;

        // Runs until the measured width of all the text is drawn, or returns early once every
        // character has been consumed.
        while(totalLengthDrawn < totalStringWidth){

            // Rows are drawn only while curY is above the usable height.
            if(curY < height){
            stringLeft = false;
            endOfStr = false;
            widthOfWord = false;
            countCharWidth = 0;

            //this while loop calculates the length to the last word to be fitted in the current line
            while((countCharWidth < curLineWidth)&&(currentChar < showStringLength)){

                // At a space, the loop looks ahead to the next space, summing the widths from the
                // current row width. If the row would overflow, it breaks so the row ends before
                // this space.
                if(charArray[currentChar] == ' '){

                    int widthSpaces = countCharWidth;
                    for(int currentSpaceChar = currentChar;;){

                        // If the string ends before another space is found, the last word is
                        // checked the same way.
                        if((currentSpaceChar >= showStringLength-1)){
                            endOfStr = true;
                            if(widthSpaces > curLineWidth)
                                widthOfWord = true;

                            break;
                        }
                        widthSpaces += font.charWidth(charArray[currentSpaceChar]);
                        currentSpaceChar++;
                        if(charArray[currentSpaceChar] == ' '){
                            if(widthSpaces > curLineWidth)
                                widthOfWord = true;
                            break;
                        }
                    }
                    if(widthOfWord)
                        break;
                }
                countCharWidth += font.charWidth(charArray[currentChar]);
                currentChar++;
                substrEnd = currentChar;
            }
            // Text of the selected option uses the selected color; the color is restored right
            // after drawing.
            if(index == typeOfPrinted)
                g.setColor(Constants.SELECTEDTEXTCOLOR);

            //draw substring from the calculated start postion and end position for that substing.
            g.drawString(str.substring(substrStart, substrEnd), curX + 3, curY + 2, Graphics.TOP|Graphics.LEFT);

            g.setColor(Constants.TEXTCOLOR);

            // The option that draws a row at the very top becomes startString, the lowest index UP
            // may reach.
            if(curY == 0){
                startString = typeOfPrinted;
            }
            drawTextExecuted = true;
            lastString = typeOfPrinted;
            curY = curY + lineHeight;
            //the next line starts one space in from the left edge
            curX = 0 + (font.charWidth(' '));
            curLineWidth = width;
            // With characters left, the next row begins where this one ended. Otherwise the option
            // is complete and the method returns.
            if(currentChar < showStringLength){
                substrStart = substrEnd;
                totalLengthDrawn += countCharWidth;
            }   else   return;
        }
            else{
                // There is no room for another row. lastStringLeft marks that this option was cut
                // after at least one row was drawn.
                stringLeft = true;
                if(drawTextExecuted)
                    lastStringLeft = true;
                break;
            }
        }
    }



       //replaces the options shown by this list
      public void changeList (String[] list) {
            // selectCommand still matches options by their exact labels, so new labels reach
            // showPrediction unchanged.
            this.list = list;
        }

        //this component has to provide functions for command pressed
    public void commandAction(Command c, Displayable d) {
        // A single listener serves this canvas and both forms, and it tells them apart by the
        // command object.
        if (c == CMD_BACK) {
            display.setCurrent(sppl);
        }
        else if(c == CMD_OK){
           checkName();
        }
        else if(c == CMD_BACK_FORM){
            display.setCurrent(sppl);
         }
         else if(c == CMD_OK_CC){
           checkInputDay();
         }
        else if(c == CMD_BACK_CC){
            // Back from the day form returns to this list, while Back from the name form returns
            // to sppl.
            display.setCurrent(this);
         }

    }

    //select command for list
    //on the basis of selected option asks to user to provide the relavent information or calls
    //showPrediction function for the selected option
     public void selectCommand() {
        // This local index hides the field but has the same value, since getSelectedIndex returns
        // the field.
        int index = this.getSelectedIndex();
        String selectedListString = this.getString(index);
        // The name-number and compatibility options first gather input through a form; the other
        // options go straight to showPrediction.
        if(selectedListString.equals("Know your Name Number")){
            takeUserEntry();
        }
        else if(selectedListString.equals("Check Compatibility")){
            takeDayOfDOB();
        }
        else
           showPrediction(selectedListString);

    }

     //take day of DOB for checking compatibility
     public void takeDayOfDOB(){

         day = new Form("Enetr Day of DOB");
         CMD_OK_CC = new Command("Ok",Command.SCREEN,1);
         CMD_BACK_CC = new Command("Back",Command.BACK,0);
         // Numeric fields, each limited to 10 characters.
         dayDOB1 = new TextField("Enter Day of DOB for 1st person:","",10,TextField.NUMERIC);
         dayDOB2 = new TextField("Enter Day of DOB for 2nd person:","",10,TextField.NUMERIC);

         day.append(dayDOB1);
         day.append(dayDOB2);
         day.addCommand(CMD_OK_CC);
         day.addCommand(CMD_BACK_CC);
         day.setCommandListener(this);
         display.setCurrent(day);
     }

     //warns if either input Day field is empty
     public void checkInputDay(){
         String day1 = dayDOB1.getString();
         String day2 =  dayDOB2.getString();
         String msg;
         // When both day fields are empty, one combined message is shown instead of two.
         if((day1 == null || day1.length()==0) && (day2 == null || day2.length()==0)){
             msg = "Day fields should not be empty!";
             showWrongEntryAlert(msg);
         }
         else if(day1 == null || day1.length()==0) {
             msg = "Day1 field should not be empty!";
             showWrongEntryAlert(msg);
         }
         else if(day2 == null || day2.length()==0) {
              msg = "Day2 field should not be empty!";
              showWrongEntryAlert(msg);
          }
         else
            showPrediction("Check Compatibility");
     }

    //on Ok pressed, checks that both name fields are filled in and then shows the prediction.
     public void checkName(){
         
         // Stored in fields because showPrediction reads them later to build the name-number URL.
         getFirstName = firstName.getString();
         getLastName =  lastName.getString();
         String msg;
         if(getFirstName == null || (getFirstName.length()==0 && (getLastName == null || getLastName.length()==0))){
             msg = "Name fields should not be empty!";
             showWrongDOBAlert(msg);
         }
         else  if(getFirstName == null || getFirstName.length()==0){
             msg = "First name should not be empty!";
             showWrongDOBAlert(msg);
         }
         else  if(getLastName == null || getLastName.length()==0){
             msg = "Last name should not be empty!";
             showWrongDOBAlert(msg);
         }
         else
            showPrediction("Know your Name Number");
     }

     /**
      * After the alert is dismissed, the display returns to the name form so the user can correct
      * the entry.
      */
     public void showWrongDOBAlert(String msg){
             Alert alert=new Alert("Alert",msg,null,null);
             alert.setType(AlertType.ERROR);
             alert.setTimeout(Alert.FOREVER);
             display.setCurrent(alert,name);

     }

     /**
      * After the alert is dismissed, the display returns to the day form.
      */
     public void showWrongEntryAlert(String msg){
             Alert alert=new Alert("Alert",msg,null,null);
             alert.setType(AlertType.ERROR);
             alert.setTimeout(Alert.FOREVER);
             display.setCurrent(alert,day);

     }
     //User information for checking name no.
     //asks the user for the first and last name.
    public void takeUserEntry(){
        // Each call builds new commands and a new form, replacing the ones from any earlier call.
        CMD_OK = new Command("Ok",Command.SCREEN,1);
        CMD_BACK_FORM = new Command("Back",Command.BACK,0);

        name = new Form("Enter Name");
        firstName = new TextField("Enter First Name:","",10,TextField.ANY);
        lastName = new TextField("Enter Last Name:","",10,TextField.ANY);

        name.append(firstName);
        name.append(lastName);
        name.addCommand(CMD_OK);
        name.addCommand(CMD_BACK_FORM);
        name.setCommandListener(this);
        display.setCurrent(name);
    }


    //builds the prediction url for the list selected by the user; alerts if no url exists for it

    public void showPrediction(String selectedSublist){

        StringBuffer sb = new StringBuffer();
        String fileurl = null;
        // The hour and minute, like the day, month and year below, are read from fields of mas.
        String hh = mas.getTimeHr;    //get the hour for which prediction is required
        String mm = mas.getTimeMin;   //get the minute for which prediction is required



        // Each known label picks its own path, and the values are appended as query parameters.
        if(selectedSublist.equals("Know your Natural Number"))
            fileurl=sb.append("http://www.predictions.example/fly/astro/showNaturalNumber.jsp?day=")
                                          .append(mas.getDay).append("&month=")
                                          .append(mas.getMonth).append("&year=")
                                          .append(mas.getyear).append("&hr=")
                                          .append(hh).append("&min=")
                                          .append(mm)
                                          .toString();

        else if(selectedSublist.equals("Know your Destiny Number")){
            fileurl=sb.append("http://www.predictions.example/fly/astro/showDestinyNumber.jsp?day=")
                                          .append(mas.getDay).append("&month=")
                                          .append(mas.getMonth).append("&year=")
                                          .append(mas.getyear).append("&hr=")
                                          .append(hh).append("&min=")
                                          .append(mm)
                                          .toString();

        }
        else if(selectedSublist.equals("Know your Name Number")){
            fileurl=sb.append("http://www.predictions.example/fly/astro/showNameNumber.jsp?fName=")
                                          .append(getFirstName).append("&lName=")
                                          .append(getLastName)
                                          .toString();
        }
       
        // fileurl is still null when no branch matched the label. That case shows an alert that
        // returns to sppl; every other case starts a download thread with no PerSubList.
        if(fileurl == null){
                    Alert a = new Alert("Alert", "Url not found", null, null);
                    a.setTimeout(Alert.FOREVER);
                    a.setType(AlertType.CONFIRMATION);
                    display.setCurrent(a, sppl);
                }
        else
            new DownloadPredictionPerSonal(null, mas, fileurl, display, selectedSublist).start();
    }
}
