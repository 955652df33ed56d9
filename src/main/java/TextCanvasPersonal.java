/*
 * Shows an array of strings as word-wrapped, vertically scrolling text, with an Ok command that
 * returns to a newly built main screen. Every paint lays all strings out again from the top,
 * shifted up by subtractY. drawText wraps each string and sets stringLeft when a line reaches the
 * bottom limit. UP and DOWN move subtractY by one line and repaint, and DOWN moves it only while
 * stringLeft is set.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class TextCanvasPersonal extends Canvas implements CommandListener {
	boolean firstTime = true;
	boolean stringLeft = false;
	boolean lastStringLeft;
	boolean startStringLeft;
	Font font;
	int height;
	int curX;
	int curY;
	int curLineWidth;
	int width;
	int startString;
	int lastString;
	int lineHeight;
	int subtractX;
	int subtractY;
	String[] textDetail;
	mastro mas;
	PerSubList psl;
	/**
	 * Static, so each new instance replaces the command that commandAction compares against.
	 */
	public static Command CMD_OK;
	Display display;
	String selectedSublist;
	
	TextCanvasPersonal(PerSubList psl,mastro mas,String[] showText,Display display,String selectedSublist){
		
		this.psl = psl;
		this.mas=mas;
		this.textDetail=showText;
		this.display=display;
		this.selectedSublist= selectedSublist;
		setTitle(selectedSublist);
		CMD_OK=new Command("Ok",Command.OK,1);
		addCommand(CMD_OK);
		setCommandListener(this);
		
	}
	
	
	/**
	 * Ok builds a fresh mainScreenCanvas with the stored mastro and Display and makes it current.
	 */
	public void commandAction(Command c, Displayable d) {
		if(c==CMD_OK){
			display.setCurrent(new mainScreenCanvas(mas,display));
			
		}
		
	}
	
	public void paint(Graphics g) {
		 if (firstTime) {
		      font = g.getFont();
		      firstTime = false;
		      stringLeft = false;
		      lastStringLeft = false;
		      lineHeight = font.getHeight();
		      width = getWidth() - 6;
		      // For a 208-pixel canvas and a 13-pixel font the limit is 208 - 16 = 192, so lines
		      // start at y 0 to 179.
		      height = getHeight() - (getHeight()/lineHeight);
		      curX = 0;
		      curY = 0;
		      subtractX=0;
	          subtractY=0;
	          lastString=0;
		 }
	     curX = 0-subtractX;
	     // Shifting the start upward by subtractY is what scrolls; lines with negative y fall
	     // above the view.
	     curY = 0-subtractY;	
	     startStringLeft = true;
	     g.setColor(Constants.CANVASBACKGROUNDCOLOR);
	     g.fillRect(-10, -10, getWidth()+20, getHeight()+20);
	     g.setColor(Constants.TEXTCOLOR);
	     for(int i=0; i < textDetail.length; i++){
	    	 if(textDetail[i].equals("\n")){
	    		 curY+=lineHeight;
	    		 continue; 
	    	 }
	    	 drawText(g,textDetail[i],i);
	    	 // Stops at the first string cut off by the limit, leaving stringLeft true.
	    	 if(stringLeft)break;
	     }
	}
	 protected void keyPressed(int keyCode) {
         int k=getGameAction(keyCode);
         if(k==Canvas.DOWN){
             // Moving down only while text remains below keeps the view from passing the end.
             if (stringLeft){ 
                 subtractY+=lineHeight;
             }
         }
         else if(k==Canvas.UP){
              if(subtractY!=0)subtractY-=lineHeight;
         }
         repaint();
    }
   protected void keyRepeated(int keyCode) {  
         int k=getGameAction(keyCode);
         if(k==Canvas.DOWN){
             if (stringLeft){ 
                 subtractY+=lineHeight;
             }
         }
         else if(k==Canvas.UP){
              // subtractY changes only in lineHeight steps, so this brings it back to zero rather
              // than below.
              if(subtractY!=0)subtractY-=lineHeight;
         }
         repaint();
    }

	/**
	 * Breaks one string into lines no wider than width and draws them downward from curY. It sets
	 * stringLeft and returns as soon as the next line would start at or below height.
	 */
	private void drawText(Graphics g, String showString, int typeOfPrinted) {
	    int curEnd = 0;
	    int curLineEnd = 0;
	    int curStringStart = 0;
	    int totalLengthDrawn = 0;
	    int start = 0;
	    char[] charsShowString = showString.toCharArray();
	    int showStringLength = showString.length();
	    int showStringWidth = font.charsWidth(charsShowString, 0, showStringLength);
	    boolean wordTooLong = false;
	    boolean lastWord = false;
	    boolean lineLeft = false;
	    boolean printed=false;
	    lastStringLeft=false;
	        while (totalLengthDrawn < showStringWidth) {
		        if (curY < height) {
		            stringLeft = false;
		            wordTooLong = false;
		            lastWord = false;
		            curEnd = 0;
		            curLineWidth = width;
		        // fill one line, stopping before a word that would overflow it; a word wider than a line is cut
		        while (curEnd < curLineWidth && start < showStringLength) {
		            // The look-ahead measures the current line plus the word after this space, up
		            // to the next space or the last character.
		            if (charsShowString[start] == ' ') {
		                int textWidth = curEnd;
	                    int j = start;
	                    while (true) {
	                        if (j >= showStringLength - 1) {
	                            lastWord = true;
	                    	break;
	                        }
	                        textWidth = textWidth + font.charWidth(charsShowString[j++]);
	                        if (charsShowString[j] == ' ') {
	                    		break;
	                        }
	                    }
	                    // An over-wide word moves to the next line, unless the line is empty; a
	                    // word with no spaces that is wider than a line is cut at the width.
	                    if (textWidth > curLineWidth && curEnd > 0) {
	                        wordTooLong = true;
	                        break;
	                    }
	                    }
	                    curEnd+= font.charWidth(charsShowString[start]);
	                    start++;
	                    curLineEnd = start;
	            	}
	            g.drawString(showString.substring(curStringStart,curLineEnd),curX,curY,(Graphics.TOP | Graphics.LEFT));
	            // Records the string whose line sits at y 0 of the scrolled view.
	            if(curY==0)startString=typeOfPrinted;
	            printed=true;
	            lastString=typeOfPrinted;
	            curY+= lineHeight;
	            curX = 0;
	            if(curY>=height){
	                stringLeft=true;
	                if(printed)lastStringLeft=true;
	                return;
	            }else{
	                stringLeft=false;
	            }
	            // All characters placed; curY is left on the next free line for the following
	            // string.
	            if(start>=showStringLength)break;
	            curStringStart = curLineEnd;
	            totalLengthDrawn += curEnd;
	        }else{
	            stringLeft=true;
	            if(printed)lastStringLeft=true;
	           break;
	        }
   }     
}}
