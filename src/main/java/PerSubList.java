/*
 * Shows a scrollable, word-wrapped list of prediction options on a canvas and turns the chosen
 * option into a request. paint walks the option list and draws an arrow and wrapped text for each
 * option until the next row would pass the usable height. Along the way it records the first and
 * last options drawn in startString and lastString. The key handlers read those two values to
 * decide when to scroll one row through subtractY and when to move index. FIRE runs selectCommand:
 * one option opens a form for two sets of birth details that checkDOBInputs validates, and every
 * other option goes straight to showPrediction, which builds a query and starts a downloader.
 */
import java.io.IOException;
import java.util.Calendar;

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

public class PerSubList extends Canvas implements CommandListener, SelectCommand{

	showPersPredList predictionList;
	mastro astro;
	TextCanvas textCanvas;
	Form dobForm;
	String listString;
	Display display;
	/**
	 * Labels are matched by exact text in selectCommand and showPrediction, so renaming one here
	 * leaves it with no request unless those comparisons change too.
	 */
	String list[]={"Day Ahead","Daily Prediction","Astro Profile","Kundali Milapak","Winning Lottery","Profession & Career","Mangalik Test"};
	Calendar calendar;
	Image arrowImage;

	boolean firstTime=true;
	boolean CHECK=false;
	boolean FirstClick=true;
	boolean stringLeft=false;
	boolean returnFromImage;
	boolean lastStringLeft;
	boolean startStringLeft;

	public int OPTION=0;
	public int CHECK_OPTION=-1;
	public int X=25;

	Font font;
	int index=0;
	int sno=0;
	int height;
	int imgArrowWidth;
	int imgUnCheckWidth;
	/**
	 * Pen position and remaining line width, shared by drawImage and drawText during one paint
	 * pass.
	 */
	int curX, curY, curLineWidth;
	int width;
	/**
	 * Option whose text landed on row zero in the latest paint; the UP handler treats it as the
	 * top visible option.
	 */
	int startString;
	/**
	 * Last option that got any text drawn in the latest paint; the DOWN handler treats it as the
	 * bottom visible option.
	 */
	int lastString;	
	int lineHeight;
	/**
	 * Vertical scroll offset in pixels, changed one row at a time by the key handlers.
	 */
	int subtractX;
	int subtractY;
	/**
	 * Height of the selection band, which is the row height without the one-pixel gap added below.
	 */
	int selectedFillHeight;
	public static Command CMD_BACK;
	TextField maleDay,maleMonth,maleYear,maleTimeHr,maleTimeMin,femaleDay,femaleMonth,femaleYear,femaleTimeHr,femaleTimeMin;
	Command CMD_OK,CMD_BACK_MORE;
	String mDay,mMonth,mYear,mHr,mMin,fDay,fMonth,fYear,fHr,fMin;

	public PerSubList(showPersPredList predictionList,mastro astro,String listString,Display display){
		this.predictionList=predictionList;
		this.astro=astro;
		this.listString=listString;
		this.display=display;

		setTitle("Personal Prediction ");

		try{
			if (arrowImage == null) {
				arrowImage = Image.createImage("/img/arrow.png");
			}

		}catch(IOException ioe){
		}

		calendar=Calendar.getInstance();
		// CMD_BACK is static, so a later instance replaces the command object that commandAction
		// compares against.
		CMD_BACK=new Command("Back", Command.BACK, 0);
		addCommand(CMD_BACK);
		setCommandListener(this);
	}

	public void paint(Graphics g) {

		font = g.getFont();
		stringLeft = false;
		lastStringLeft = false;
		returnFromImage = false;

		// Each row is as tall as the larger of the arrow image and the font, plus one pixel; a
		// 14px arrow and a 16px font give a 16px band and a 17px row.
		if(arrowImage.getHeight()>font.getHeight()){
			lineHeight = arrowImage.getHeight();
		}else{
			lineHeight = font.getHeight();
		}

		selectedFillHeight = lineHeight;
		lineHeight = lineHeight+1;
		width = getWidth()-6;

		// Usable height is the screen height minus two pixels per whole row: a 200px screen with
		// 20px rows has 200/20 = 10 rows, so height = 200 - 20 = 180.
		height = (getHeight()-(2*getHeight()/lineHeight));

		imgArrowWidth = arrowImage.getWidth();
		curX=0;
		curY=0;
		subtractX=0;
		lastString = 0;
		curX = 0 - subtractX;
		// Drawing starts above the top by the scroll offset, so rows that were scrolled away fall
		// off screen.
		curY = 0 - subtractY;	
		startStringLeft=true;

		g.setColor(Constants.CANVASBACKGROUNDCOLOR);
		// Fill past every edge so the whole canvas is cleared before redrawing.
		g.fillRect(-10,-10,getWidth()+20,getHeight()+20);
		g.setColor(Constants.TEXTCOLOR);

		int listLength=list.length;       
		for (int ind = 0; ind < listLength; ind++) {
			showOption(g,list[ind],ind);
			// Stop at the first option that no longer fits, so lastString still names the last
			// option that was drawn.
			if(stringLeft){
				return;
			}
		}
	}

	public void showOption(Graphics g,String opt,int noOfOptionPrinted) { // print an option on the display

		drawImage(g,noOfOptionPrinted) ;	   

		// When the arrow would start at or below the usable height, the option's text is skipped
		// as well.
		if(returnFromImage)
			return;

		drawText(g,opt,noOfOptionPrinted);
		curX=0;		
	}

	protected void keyPressed(int keyCode) {
		int k = getGameAction(keyCode);
		if(k == Canvas.LEFT || k == Canvas.RIGHT) {
		}
		else if(k == Canvas.DOWN) {  // move option cursor 1 pos  down
			// At the bottom visible option with content still hidden below, scroll down one row.
			if(stringLeft&&index==lastString)
				subtractY=subtractY+lineHeight;
			// The cursor only advances while a later option was drawn in the last paint, so it
			// never lands on a hidden option; after a scroll, the next repaint brings that option
			// into view.
			if(index<list.length-1&&lastString>index)
				index++;
		}
		else if(k == Canvas.UP) {
			// At the top visible option while scrolled, scroll back up one row.
			if(subtractY!=0 && index==startString)
				subtractY=subtractY-lineHeight;
			// Likewise, the cursor only moves up while it is below the top visible option.
			if(index>0&&index>startString)
				index--;
		}else if(k == Canvas.FIRE) {
			selectCommand();
		}
		repaint();
	}

	/**
	 * Held keys repeat the same navigation as keyPressed, so both handlers must change together.
	 */
	protected void keyRepeated(int keyCode) {
		int k = getGameAction(keyCode);
		if(k == Canvas.LEFT || k == Canvas.RIGHT) {
		}
		else if(k == Canvas.DOWN) {   // move option cursor 1 pos  down
			if(stringLeft&&index==lastString)
				subtractY=subtractY+lineHeight;
			if(index<list.length-1&&lastString>index)
				index++;
		}
		else if(k == Canvas.UP) {
			if(subtractY!=0 && index==startString)
				subtractY=subtractY-lineHeight;
			if(index>0&&index>startString)
				index--;
		}else if(k == Canvas.FIRE){
			selectCommand();
		}
		repaint();
	}

	public int getSelectedIndex() {
		return index;
	}

	public String getString(int position){
		return list[position];
	}

	private void drawImage(Graphics g, int optionIndex) {     
		// Only the row's starting y is tested; at or past the usable height, the flags tell
		// showOption and paint to stop.
		if(curY<height) {	  
			stringLeft=false;
			returnFromImage=false;
		}else{
			stringLeft=true;
			returnFromImage = true;
			return;
		}	

		if(optionIndex==index) {
			g.setColor(Constants.SELECTEDBACKGROUNDCOLOR);
			g.fillRect(curX, curY,getWidth(),(selectedFillHeight));
			g.setColor(Constants.TEXTCOLOR);        
		}
		curLineWidth = width;
		g.drawImage(arrowImage, curX+3, curY+5, Graphics.TOP | Graphics.LEFT);

		// Text begins after the arrow and one space, and the remaining width shrinks by the same
		// amount.
		curX = curX + imgArrowWidth;
		curLineWidth = curLineWidth- imgArrowWidth ;

		int spaceCharWidth = font.charWidth(' ');
		curX = curX + spaceCharWidth;
		curLineWidth = curLineWidth - spaceCharWidth ;

		if(curY==0 &&startStringLeft) 
			startStringLeft=false;		  
	}

	/**
	 * Draws the text word-wrapped over as many rows as it needs, one row per line, and stops early
	 * with stringLeft set when the next row would begin at or below the usable height.
	 */
	private void drawText(Graphics g, String text, int typeOfPrinted) {
		int totalLengthDrawn = 0;
		int countCharWidth = 0;
		int substrStart = 0;
		int substrEnd = 0;
		int x = 0;

		int currentChar = 0;

		char []charArray = text.toCharArray();
		int showStringLength = text.length();

		int totalStringWidth = font.charsWidth(charArray, 0, showStringLength);
		boolean endOfStr = false;
		boolean widthOfWord = false;
		boolean incrementCurString = false;
		boolean drawTextExecuted = false;

		lastStringLeft = false;
		// totalLengthDrawn grows by each line's pixel width, so the loop ends when the string's
		// full width is drawn or when its last character is reached.
		while(totalLengthDrawn < totalStringWidth) { 
			if(curY<height){
				stringLeft=false;
				endOfStr = false;
				widthOfWord = false;
				countCharWidth = 0; 
				// draw text and manage the text which require to draw on next time 
				OUTER:while(countCharWidth < curLineWidth && currentChar < showStringLength) {
					if(charArray[currentChar] == ' ') {
						// measure up to the next space to see whether the word still fits on this line
						int widthSpaces = countCharWidth;
						int currentSpaceChar = currentChar;
						while(true) {
							if(currentSpaceChar >= (showStringLength-1)) {
								endOfStr = true;
							} else {
								widthSpaces += font.charWidth(charArray[currentSpaceChar]);
								currentSpaceChar++;
								if(charArray[currentSpaceChar] != ' ')
									continue;
							}
							// If the space plus the next word would pass the line width, the line
							// ends before this space; with 40px left, 30px used, a 3px space and a
							// 12px word make 45px, so the line breaks here.
							if(widthSpaces > curLineWidth ) {
								widthOfWord = true;
								break OUTER;
							}
							break;
						}
					}
					// A word with no space in it is still split mid-word by the outer width test.
					int charWidth = font.charWidth(charArray[currentChar]);
					countCharWidth = countCharWidth + charWidth;
					currentChar = currentChar + 1;  // one char is drawn from the string so increment its size
					substrEnd = currentChar;										 
				}

				if(index == typeOfPrinted) { //line is selected
					g.setColor(Constants.SELECTEDTEXTCOLOR);    //Colour of Letters
				}
				g.drawString(text.substring(substrStart, substrEnd), curX+3, curY+3, Graphics.TOP | Graphics.LEFT);
				g.setColor(Constants.TEXTCOLOR);

				// The option whose line lands exactly on row zero becomes the top visible option.
				if(curY==0)
					startString=typeOfPrinted;
				drawTextExecuted = true;
				lastString=typeOfPrinted;
				curY = curY + lineHeight;	 
				// Continuation lines start one space-width from the left edge and get the full
				// width, without the arrow's offset.
				curX = 0 + font.charWidth(' ');
				curLineWidth = width;
				if(currentChar >= showStringLength) {
					break;
				}    
				substrStart = substrEnd;
				totalLengthDrawn += countCharWidth;
			}else{
				// lastStringLeft marks an option that was cut off after at least one of its lines
				// was drawn.
				stringLeft=true;
				if(drawTextExecuted)
					lastStringLeft = true;
				break;
			}
		}
	}

	/**
	 * The new labels should be ones that showPrediction recognises; any other label leads to the
	 * "Url not found" alert when it is selected.
	 */
	public void changeList(String list[]) {
		this.list=list;
	}

	public void commandAction(Command command,Displayable displayable) {
		if(command == CMD_BACK){
			display.setCurrent(predictionList);
		}else if(command == CMD_BACK_MORE){
			display.setCurrent(new mainScreenCanvas(astro,display));
		}else if(command == CMD_OK){
			checkDOBInputs();
		}
	}

	/**
	 * Checks both sets of birth details in a fixed order and shows the first failure in an alert
	 * that returns to the form; only when every check passes are the stored mDay..fMin values sent
	 * through showPrediction.
	 */
	public void checkDOBInputs(){

		mDay = maleDay.getString();
		mMonth = maleMonth.getString();
		mYear = maleYear.getString();
		mHr = maleTimeHr.getString();
		mMin = maleTimeMin.getString();
		fDay = femaleDay.getString();
		fMonth = femaleMonth.getString();
		fYear = femaleYear.getString();
		fHr = femaleTimeHr.getString();
		fMin = femaleTimeMin.getString();

		int currentYear=calendar.get(Calendar.YEAR);
		int minInputYear=1920;
		String msg="";

		// Lengths are tested before any Integer.valueOf below, so an empty field gets a message
		// instead of being parsed.
		if((mDay==null||mDay.length()==0||mDay.length()>2)||(fDay==null||fDay.length()==0||fDay.length()>2)){
			msg = "Date field should not be empty or more than two numeric value!";
			showWrongEntryAlert(msg);

			return;
		}
		if((mMonth==null||mMonth.length()==0||mMonth.length()>2)||(fMonth==null||fMonth.length()==0||fMonth.length()>2)){
			msg = "Month field should not be empty or more than two numeric value!";
			showWrongEntryAlert(msg);

			return;
		}
		if((Integer.valueOf(mDay).intValue()<0||Integer.valueOf(mDay).intValue()>31)||(Integer.valueOf(fDay).intValue()<0||Integer.valueOf(fDay).intValue()>31)){
			msg = "Date should be within 1 and 31!";
			showWrongEntryAlert(msg);

			return;
		}
		if((Integer.valueOf(mMonth).intValue()<0||Integer.valueOf(mMonth).intValue()>12)||(Integer.valueOf(fMonth).intValue()<0||Integer.valueOf(fMonth).intValue()>12)){
			msg = "Month should be within 1 and 12!";
			showWrongEntryAlert(msg);

			return;
		}
		// The || short-circuits, so an empty year is caught before parsing; years from 1920 up to
		// the calendar's current year pass, and 1919 does not.
		if((mYear.length()==0||fYear.length()==0)||(Integer.valueOf(mYear).intValue()>currentYear||Integer.valueOf(mYear).intValue()<minInputYear)||(Integer.valueOf(fYear).intValue()>currentYear||Integer.valueOf(fYear).intValue()<minInputYear)){
			msg = "Year should not be more than "+currentYear+" and less than"+minInputYear+"!";
			showWrongEntryAlert(msg);

			return;
		}
		// Hours and minutes are only checked for being present, not for their range.
		if((mHr==null||mHr.length()==0)||(mMin==null||mMin.length()==0)||(fHr==null||fHr.length()==0)||(fMin==null||fMin.length()==0)){
			msg = "Time should not be blank!";
			showWrongEntryAlert(msg);

			return;
		}
		showPrediction("Kundali Milapak");
	}

	public void showWrongEntryAlert(String msg){
		Alert alert = new Alert("Alert", msg, null,null);
		alert.setType(AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		// When the alert is dismissed, the display returns to dobForm.
		display.setCurrent(alert,dobForm);
	}

	public void takeDOBInputs(){
		// Each call builds a new form and new Ok and Back commands, and replaces the fields that
		// commandAction and checkDOBInputs read.
		dobForm = new Form("Enter DOB Details");
		CMD_OK=new Command("Ok", Command.OK, 1);
		CMD_BACK_MORE=new Command("Back", Command.BACK, 0);

		maleDay=new TextField("Day(Male)","",10,TextField.NUMERIC);
		maleMonth=new TextField("Month(Male)","",10,TextField.NUMERIC);
		maleYear=new TextField("Year(Male)","",10,TextField.NUMERIC);
		maleTimeHr=new TextField("Time Hr.(Male)","",10,TextField.NUMERIC);
		maleTimeMin=new TextField("Time Min.(Male)","",10,TextField.NUMERIC);
		femaleDay=new TextField("Day Female)","",10,TextField.NUMERIC);
		femaleMonth=new TextField("Month(Female)","",10,TextField.NUMERIC);
		femaleYear=new TextField("Year(Female)","",10,TextField.NUMERIC);
		femaleTimeHr=new TextField("Time Hr.(Female)","",10,TextField.NUMERIC);
		femaleTimeMin=new TextField("Time Min.(Female)","",10,TextField.NUMERIC);

		dobForm.append(maleDay);
		dobForm.append(maleMonth);
		dobForm.append(maleYear);
		dobForm.append(maleTimeHr);
		dobForm.append(maleTimeMin);
		dobForm.append(femaleDay);
		dobForm.append(femaleMonth);
		dobForm.append(femaleYear);
		dobForm.append(femaleTimeHr);
		dobForm.append(femaleTimeMin);

		dobForm.addCommand(CMD_OK);
		dobForm.addCommand(CMD_BACK_MORE);
		dobForm.setCommandListener(this);
		display.setCurrent(dobForm);
	}

	public void selectCommand(){

		int index = getSelectedIndex();
		String selectedListString=getString(index);
		// This option needs birth details for two people, so it goes through the form; every other
		// option uses the date and time already held by astro.
		if(selectedListString.equals("Kundali Milapak"))
			takeDOBInputs();
		else{
			showPrediction(selectedListString);
		}

	}

	public void showPrediction(String selectedSublist){

		StringBuffer fileurl=new StringBuffer();
		String fileURL = null;
		String hr = astro.getTimeHr;
		String min = astro.getTimeMin;

		// Each label maps to its own page, with day, month, year, hour and minute from astro as
		// query parameters.
		if(selectedSublist.equals("Day Ahead")){
			fileURL = "http://www.predictions.example/fly/astro/showData.jsp?day=" + astro.getDay + "&month=" + astro.getMonth+ "&year=" + astro.getyear+"&hr=" + hr+"&min=" + min;
		}else if(selectedSublist.equals("Daily Prediction")){	 
			fileURL = "http://www.predictions.example/fly/astro/showDailyPr.jsp?day=" + astro.getDay + "&month=" + astro.getMonth+ "&year=" + astro.getyear+"&hr=" + hr+"&min=" + min;
		}else if(selectedSublist.equals("Astro Profile")){	 
			fileURL = "http://www.predictions.example/fly/astro/showAstroProfile.jsp?day=" + astro.getDay + "&month=" + astro.getMonth+ "&year=" + astro.getyear+"&hr=" + hr+"&min=" + min;
		}else if(selectedSublist.equals("Kundali Milapak")){
			// This request instead sends the ten values stored by checkDOBInputs, male first and
			// then female.
			fileURL = "http://www.predictions.example/fly/astro/showKunMilapak.jsp?m_day=" + mDay+"&m_month="+mMonth+"&m_year="+mYear+"&m_hh="+mHr+"&m_mm="+mMin+"&f_day="+fDay+"&f_month="+fMonth+"&f_year="+fYear+"&f_hh="+fHr+"&f_mm="+fMin;
		}else if(selectedSublist.equals("Winning Lottery")){	 
			fileURL = "http://www.predictions.example/fly/astro/showMoney.jsp?day=" + astro.getDay + "&month=" + astro.getMonth+ "&year=" + astro.getyear+"&hr=" + hr+"&min=" + min;
		}else if(selectedSublist.equals("Profession & Career")){	 
			fileURL = "http://www.predictions.example/fly/astro/showProfessionProfile.jsp?day=" + astro.getDay + "&month=" + astro.getMonth+ "&year=" + astro.getyear+"&hr=" + hr+"&min=" + min;
		}else if(selectedSublist.equals("Mangalik Test")){	 
			fileURL = "http://www.predictions.example/fly/astro/showMangalikProfile.jsp?day=" + astro.getDay + "&month=" + astro.getMonth+ "&year=" + astro.getyear+"&hr=" + hr+"&min=" + min;
		}

		System.out.println("debug1111ggg");
		// A label with no match leaves fileURL null and shows an alert that returns to
		// predictionList.
		if(fileURL!=null){
			System.out.println("debug1");
			// The downloader gets this canvas, the display and the label, and start() hands the
			// request to it.
			DownloadPredictionPerSonal downloader = new DownloadPredictionPerSonal(this,astro,fileURL,display,selectedSublist);
			downloader.start();
		}else {
			Alert urlAlert = new Alert("Alert",  "Url not found", null, null);
			urlAlert.setTimeout(Alert.FOREVER);
			urlAlert.setType(AlertType.CONFIRMATION);
			display.setCurrent(urlAlert,predictionList);
		}

	}
}
