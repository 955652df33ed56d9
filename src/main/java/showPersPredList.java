/*
 * Shows a scrollable menu of strings on a Canvas, each entry preceded by an arrow image, with long
 * entries word-wrapped and the entry at index highlighted. paint resets the layout state and calls
 * showOption for each entry, which calls drawImage and then drawText; these advance the shared
 * cursor fields curX and curY and record startString and lastString, the first and last entries
 * drawn on screen, plus stringLeft when the list runs past the visible area. keyPressed and
 * keyRepeated read those fields from the last paint to move index and the scroll offset subtractY,
 * and FIRE hands the selected string to selectCommand. commandAction swaps the list contents and
 * soft keys between menu pages.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class showPersPredList extends Canvas implements CommandListener,SelectCommand{
	mastro mas;
	mainScreenCanvas msc_;
	Image arrowImage;
	boolean firstTime = true;
	boolean CHECK = false;
	boolean FirstClick = true;
	boolean stringLeft = false;
	boolean returnFromImage;
	boolean lastStringLeft;
	boolean startStringLeft;
	public int OPTION = 0;
	public int CHECK_OPTION = -1;
	public int X = 25;
	Font font;
	int index = 0;
	Display display;
	String list[] = null;
	int sno = 0;
	int height;
	int imgArrowWidth;
	int imgUnCheckWidth;
	int curX;
	int curY;
	int curLineWidth;
	int width;
	/**
	 * Entry whose line was drawn exactly at y 0, i.e. the topmost visible entry; UP uses it to
	 * decide between scrolling and moving the selection.
	 */
	int startString;
	/**
	 * Entry that owns the last line drawn during the most recent paint.
	 */
	int lastString;
	int lineHeight;
	int subtractX;
	/**
	 * Vertical scroll offset in pixels, changed in steps of lineHeight so rows still land exactly
	 * on y 0; showPers resets it.
	 */
	int subtractY;
	/**
	 * Row height without the one-pixel gap, so highlight bars of adjacent rows do not touch.
	 */
	int selectedFillHeight;
	
	/**
	 * Static, and recreated by initCommand on each construction; commandAction compares by
	 * identity, so the stored instances must be the ones added to the screen.
	 */
	public static Command CMD_BACK_LIST;
	public static Command CMD_NEXT;
	public static Command CMD_MORE_NEXT;
	public static Command CMD_BACK;
	public static Command CMD_MORE_BACK;
	
	
	
	/**
	 * Callers reset index themselves, since this does not, to keep it within the new array.
	 */
	public void showPers(String list[]) {
		this.list = list;	
		subtractY = 0;
	}
	
	// Constructor
	public showPersPredList(mastro mas, mainScreenCanvas msc_,Display display,String list[]) {
		this.mas = mas;
		this.msc_ = msc_;
		this.list = list;	
		this.display = display;
		setTitle("Personal Prediction");
		// Must run before the addCommand calls below, because it creates the Command objects they
		// add.
		initCommand();	
		try {
			if(arrowImage == null)
				arrowImage = Image.createImage("/img/arrow.png");
		}catch(IOException ioe){}
addCommand(CMD_NEXT);
addCommand(CMD_BACK);
			setCommandListener(this);
	}
	
	/**
	 * Each page branch replaces the list, resets index to 0, swaps soft keys so only that page's
	 * navigation is offered, and repaints.
	 */
	public void commandAction(Command c, Displayable d) {
		if(c==CMD_NEXT) {
			String list[]  = {                                                                                                                                
									"Relationship", 
									"Success", 
									"Wealth", 
									"Education", 
									"Health",   
									"Residence",
									"Childbirth",
					                };
			showPers(list);
			index = 0;
			removeCommand(CMD_NEXT);
			removeCommand(CMD_BACK);
			addCommand(CMD_BACK_LIST);
			repaint();
		} else if(c==CMD_BACK_LIST) {
			String list[]  = {                                                                                                                                
					"Astro Advice",
					"Personal",
					"Numerology",
					"Jobs",
					"Business",
					"Income",
					"Gain",
					"Loan",
					"Marriage"
	                };
			showPers(list);
			index = 0;
			removeCommand(CMD_BACK_LIST);
			removeCommand(CMD_MORE_NEXT);
			addCommand(CMD_BACK);
			addCommand(CMD_NEXT);
			repaint();
		} else if(c==CMD_MORE_NEXT) {
			
			// An empty page: paint draws nothing and DOWN cannot advance, since list.length - 1 is
			// -1; FIRE then fails inside getString and the exception is caught in selectCommand.
			String list[]= new String[0];
			showPers(list);
			index = 0;
			removeCommand(CMD_BACK_LIST);
			removeCommand(CMD_NEXT);
			removeCommand(CMD_MORE_NEXT);
			addCommand(CMD_MORE_BACK);
			repaint();
		} else if(c==CMD_MORE_BACK) {
			String list[]  = { 
            		"Loan",
			"Marriage",
            		"Relationship", 
					"Success",
					"Wealth",
					"Education",
					"Health"
                    };
			showPers(list);
			index = 0;
			addCommand(CMD_MORE_NEXT);
			removeCommand(CMD_MORE_BACK);
			addCommand(CMD_BACK_LIST);
			repaint();
		}else if(c == CMD_BACK)
		{
			// Returns to the main screen and clears the hour and minute values held statically in
			// mastro.
			display.setCurrent(msc_);
			mastro.getTimeHr = null;
			mastro.getTimeMin = null;
		}
		
	}
	
	
	public void initCommand() {
		CMD_BACK_LIST = new Command("Back", Command.EXIT, 0);
		CMD_NEXT = new Command("Next", Command.OK,1);
		CMD_BACK = new Command("Back", Command.BACK,1);
		CMD_MORE_NEXT = new Command("Next", Command.OK,2);
		CMD_MORE_BACK = new Command("Back", Command.BACK,0);
		
	}
	
	
    /**
     * Opens a sub-screen chosen by the selected string's text; "Astro Advice" and strings with no
     * branch do nothing, and any exception, such as an index outside the list, is caught and
     * ignored.
     */
    public void selectCommand() {
        try {
        	 int index   = this.getSelectedIndex();                                                                                                                                        
	     String selectedListString = this.getString(index);
	    if(selectedListString.equals("Astro Advice")) {
	    } else if(selectedListString.equals("Personal")) {                                                                                                             
	    	                                                                                                                                                                            
            PerSubList psl = new PerSubList(this,this.mas,selectedListString,this.display);                            
            this.display.setCurrent(psl);                                                                                                                                    
	    } else if(selectedListString.equals("Numerology")) {                                                                                                                        
	                                                                                                                                                                                
	    	NumSubList nsl = new NumSubList(this,this.mas,selectedListString,this.display);                                                                                                                                    
            this.display.setCurrent(nsl);                                                                                                                                        
	    } else if(selectedListString.equals("Jobs")) {                                                                                                                     
	    	String list[] = {                                                                                                                                        
										"Want to change job", 
										"Expect Promotion", 
										"Want change of duties", 
										"Problem with boss", 
										"Fear loss of job",
										"Fear of demotion",
										"Will I get job",
										"Problem with sub-ordinates"
						                };
	    	// Jobs reuses PerSubList but replaces its contents with the job questions through
	    	// changeList.
	    	PerSubList psl = new PerSubList(this,this.mas,selectedListString,this.display);
	    	psl.changeList(list);
	    	this.display.setCurrent(psl);
	    }
        } catch(Exception e) { e.getMessage(); }
    }

	
	
	
	
	/**
	 * lineHeight is the larger of the arrow and font heights plus one pixel; e.g. font 15 and
	 * arrow 12 give selectedFillHeight 15 and lineHeight 16.
	 */
	public void paint(Graphics g) {
	    // Initializing
	    font = g.getFont();
	    stringLeft = false;
	    lastStringLeft = false;
	    returnFromImage = false;
	    if (arrowImage.getHeight() > font.getHeight())
	      lineHeight = arrowImage.getHeight();
	    else
	      lineHeight = font.getHeight();
	    selectedFillHeight = lineHeight;
	    lineHeight++;
	    width = getWidth() - 6;
	    // Drawing stops at this y; on a 320-pixel canvas with lineHeight 16 this is 320 - 640/16 =
	    // 280, leaving about two rows unused at the bottom.
	    height = getHeight() - 2 * getHeight() / lineHeight;
	    imgArrowWidth = arrowImage.getWidth();
	    curX = 0;
	    curY = 0;
	    subtractX = 0;
	    lastString = 0;
	    // Painting Background
	    curX = 0 - subtractX;
	    // Starting above the top by subtractY draws scrolled-off rows at negative y, where they
	    // are clipped.
	    curY = 0 - subtractY;
	    startStringLeft = true;
	    g.setColor(Constants.CANVASBACKGROUNDCOLOR);
	    g.fillRect(-10, -10, getWidth() + 20, getHeight() + 20);
	    g.setColor(Constants.TEXTCOLOR);
	    int listLength = list.length;
	    // Stops at the first entry that found no room, so lastString names the last entry with
	    // visible text.
	    for (int ind = 0; ind < listLength; ++ind) {
	      showOption(g, list[ind], ind);
	      if (stringLeft)
	        return;
	    }
	}

public void showOption(Graphics g, String opt, int noOfOptionPrinted) {
    drawImage(g, noOfOptionPrinted);
    // drawImage found no room, so the text is skipped.
    if (returnFromImage)
      return;
    drawText(g, opt, noOfOptionPrinted);
    // Next entry starts back at the left edge.
    curX = 0;
  }

	 /**
	  * DOWN scrolls one row only when the selected entry is the last one drawn and the list
	  * overflowed; the selection moves only onto an entry already drawn (lastString > index), so
	  * after a scroll the next press moves it. UP mirrors this with startString and stops
	  * scrolling at offset 0.
	  */
	 protected void keyPressed(int keyCode) {
		    int k = getGameAction(keyCode);
		    if ((k != Canvas.LEFT) && (k != Canvas.RIGHT)) {
		      if (k == Canvas.DOWN) {
		        if (stringLeft && (index == lastString))
		          subtractY += lineHeight;
		        if ((index < list.length - 1) && (lastString > index))
		          index++;
		      } else if (k == Canvas.UP) {
		        if (subtractY != 0 && index == startString)
		          subtractY -= lineHeight;
		        if (index > 0 && index > startString)
		          index--;
		      } else if (k == Canvas.FIRE) {
		        selectCommand();
		      }
		    }
		    repaint();
		  }

		  /**
		   * Same handling as keyPressed, so holding a key keeps moving the selection or scroll.
		   */
		  protected void keyRepeated(int keyCode) {
		    int k = getGameAction(keyCode);
		    if ((k != Canvas.LEFT) && (k != Canvas.RIGHT)) {
		      if (k == Canvas.DOWN) {
		        if (stringLeft && (index == lastString))
		          subtractY += lineHeight;
		        if ((index < list.length - 1) && (lastString > index))
		          index++;
		      } else if (k == Canvas.UP) {
		        if ((subtractY != 0) && (index == startString))
		          subtractY -= lineHeight;
		        if (index > 0 && index > startString)
		          index--;
		      } else if (k == Canvas.FIRE) {
		        selectCommand();
		      }
		    }
		    repaint();
		  }

		  

  
    public int getSelectedIndex(){
        return index;
    }
 
    public String getString(int i){
        return list[i];
    }
   
    /**
     * Flags overflow when the cursor has reached the drawing limit; otherwise fills the highlight
     * across the full canvas width for the selected entry (one row high even if the text wraps),
     * draws the arrow, and leaves curLineWidth as the width remaining after the arrow and one
     * space.
     */
    private void drawImage(Graphics g,int i){
        if(curY>=height){
            stringLeft=true;
            returnFromImage=true;
            return;
        }else{
            stringLeft=false;
            returnFromImage=false;
        }
        if(i==index){
            g.setColor(Constants.SELECTEDBACKGROUNDCOLOR);
            g.fillRect(curX,curY,getWidth(),selectedFillHeight);
            g.setColor(Constants.TEXTCOLOR);
        }
        curLineWidth=width;
        g.drawImage(arrowImage,curX,curY,Graphics.TOP|Graphics.LEFT);
        curX+=imgArrowWidth;
        curLineWidth-=imgArrowWidth;
       
        int spaceCharWidth=font.charWidth(' ');
        curX+=spaceCharWidth;
        curLineWidth-=spaceCharWidth;
       
        if(curY==0 && startStringLeft){
            startStringLeft=false;
        }
    }
   
    /**
     * Draws one entry row by row: characters are measured until the row width is used up or the
     * next word would not fit, that substring is drawn, and the cursor moves down one row. Wrapped
     * rows start one space width in from the left.
     */
    private void drawText(Graphics g,String str,int typeOfPrinted){
        int totalLengthDrawn=0,countCharWidth=0,spaceCharWidth=0,substrStart=0,substrEnd=0,widthSpaces=0,word=0;
        char charArray[]=str.toCharArray();
        int showStringLength=str.length();
        int totalStringWidth=font.charsWidth(charArray, 0, showStringLength);
        boolean endOfStr=false,widthOfWord=false,incrementCurString=false,drawTextExecuted=false;
        lastStringLeft=false;
       
       
        while(totalLengthDrawn<totalStringWidth){
            if(curY>=height){ // if y point is outside height
                stringLeft=true;
                if(drawTextExecuted)
                    lastStringLeft=true;
                break;
            }else{
                stringLeft=false;
                int currentSpaceChar;
                endOfStr=false;widthOfWord=false;countCharWidth=0;
             
                    // here countCharWidth is increased by width of each char.
                    // if encounter word
                    for(;countCharWidth<curLineWidth && word<showStringLength;word++){
                        // At a space, widthSpaces measures the row so far plus the space and the
                        // following word, up to the next space; e.g. at the space in "Want to
                        // change job" it covers "Want to".
                        if(charArray[word]==' '){
                            widthSpaces=countCharWidth;
                            currentSpaceChar=word;
                            while(true){
                                if(currentSpaceChar<showStringLength-1){
                                    widthSpaces+=font.charWidth(charArray[currentSpaceChar]);
                                    currentSpaceChar++;
                                    if(charArray[currentSpaceChar]==' ')
                                        break;
                                }else{
                                    endOfStr=true;
                                    break;
                                }
                            }
                            // Ends the row before this space; word is not advanced, so the next
                            // row begins with the same space.
                            if(widthSpaces>curLineWidth){// next word does not fit, continue on a new line
                                widthOfWord=true;
                                break;
                            }
                        }
                        countCharWidth+=font.charWidth(charArray[word]);
                        substrEnd=word+1;
                    }
                    // draw the part of the string that fits on this line
                    if(index==typeOfPrinted){
                        g.setColor(Constants.SELECTEDTEXTCOLOR);
                    }
                    // Drawn one pixel down, inside the gap added to lineHeight.
                    g.drawString(str.substring(substrStart,substrEnd),curX,curY+1,Graphics.TOP|Graphics.LEFT);
                    g.setColor(Constants.TEXTCOLOR);
                    if(curY==0){
                        startString=typeOfPrinted;
                    }
                    drawTextExecuted=true;
                    // Updated for every row drawn, so after paint it holds the owner of the last
                    // visible row.
                    lastString=typeOfPrinted;
                    curY+=lineHeight;
                    curX=0;
                    // when line completes, draw the next sub string from the same typeOfPrinted where it ends
                    curX+=font.charWidth(' ');
                    curLineWidth=width;
                    // The scan reached the end of the string, so nothing is left for another row.
                    if(word>=showStringLength)
                        break;
                    substrStart=substrEnd;
           
                totalLengthDrawn+=countCharWidth;
            }
        }
    }
}
