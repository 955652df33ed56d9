/*
 * Paints either the fixed string given to the one-argument constructor near the bottom centre, or
 * a string whose x position a background thread moves left one pixel every 25 ms.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Line of text that scrolls leftwards, or a fixed string when one is given.
 */
public class TextExample implements Runnable 
{
    String string = "";    
    Thread thread;
    int x, y;
    String rahukal;
    /**
     * string is still empty here, so len is 0 and x cycles from 240 down to 0 before jumping back
     * to 240.
     */
    int len = string.length()*4;
    
    public TextExample() 
    {
       // Scrolling starts at once; the one-argument constructor starts no thread.
       thread = new Thread (this);
       thread.start();
    }
    
    public TextExample(String rahukal) 
    {
    	 this.rahukal=rahukal; 
    }
    
    public void paint(Graphics g) 
    {
        g.setColor(0xC80000);
    	g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
        if(rahukal!=null){
        	g.drawString(rahukal, 110, 320, Graphics.HCENTER | Graphics.BOTTOM);
        }else{ 
            g.drawString (string, x, 40, Graphics.HCENTER |  Graphics.BASELINE);	
        }	
    }

    public void run() 
    {                
        // Runs only while thread still refers to this running thread, so assigning a new thread or
        // null ends the loop.
        while (thread == Thread.currentThread()) 
        { 
        	if (x!=0-len) { x--; } else { x=240; }
            try 
            {
                Thread.sleep (25);
            } 
            catch (InterruptedException e) 
            { 
                e.printStackTrace (); 
            }
            
        }
    }    
    
}
