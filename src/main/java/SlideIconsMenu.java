/*
 * Draws one icon at a time between left and right arrows, with the selected label underneath, and
 * animates a horizontal slide when the selection changes. slideItem moves selectedIndex and stamps
 * startTranslationTime, leaving prevIndex at the old value. While the two indexes differ, paint
 * slides from the old icon to the new one over translationDuration milliseconds, then sets
 * prevIndex to selectedIndex to end the slide. The caller must keep repainting until isTranslating
 * returns false, because only paint finishes the animation.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SlideIconsMenu  {
	public int selectedIndex = 0;
	public int textColor = 0x00FF0000;
	public int bgColor = 0x00ffffff;
	public Font textFont = Font.getDefaultFont();
	public Image slideRightImage = null;
	public Image slideLeftImage = null;
	int width=0;
	int height=0;
	boolean first_time = true;
	String [] labels = null;
	Image [] icons = null;
	int prevIndex=0;
	public int translationDuration = 500;
	long startTranslationTime = 0;
	
	public SlideIconsMenu(String []labels,Image [] icons,int width,int height) throws Exception
	{		
		this.width=width;
		this.height=height;
		this.labels = labels;
		this.icons = icons;
		
		// Both arrow images load from resources here, and a load failure propagates out of the
		// constructor.
		slideRightImage = Image.createImage("/slide_right.png");
		slideLeftImage = Image.createImage("/slide_left.png");
	}
	//---------- API routines ---------

	public int returnSelectedIndex(){
		return selectedIndex;
	}
	
	public void slideItem(int delta,int gameAction)
	{ 
		System.out.println("Selected Index is\n" + selectedIndex);
		System.out.println("Value of Delta is\n" + delta);
		System.out.println("Value of prevIndex\n" + prevIndex);
		System.out.println("game action" + gameAction);
		
		if (selectedIndex == 0 && delta == -1)
		{
			first_time = true;
		}
		// Moving left from the first item jumps to index 4 with prevIndex 3; that starts a slide,
		// so the move below is skipped for this call.
		if (first_time == true &&  selectedIndex == 0 && gameAction == Canvas.LEFT)
		{
			System.out.println("first time LEFT bottom selected");
			selectedIndex = 4;
			delta = 1;
			prevIndex = 3;
			startTranslationTime = System.currentTimeMillis ();
		}
		first_time = false;
		//--------
		
		if ( (!isTranslating ())  && ((selectedIndex + delta) >= 0)  && ((selectedIndex + delta) <= labels.length))
		{
			prevIndex = selectedIndex;
			selectedIndex += delta;
			startTranslationTime = System.currentTimeMillis ();
			System.out.println("selectedIndex value----" + selectedIndex );
			// Stepping past the last label wraps to 0 with prevIndex also 0, so no slide is
			// animated.
			if (selectedIndex == labels.length)
			{
				System.out.println("inside if");
				prevIndex = 0;
				delta = 1;
				selectedIndex = 0;  
				first_time = true;
			}
		}
	}
	//----------- Draw routines -----------------
	public boolean isTranslating ()
	{
		return ( prevIndex != selectedIndex);
	}
	public void paint (Graphics g)
	{
		int diff,currentX,nextX,coeff;
				
		//Clear the screen
		g.setColor ( bgColor );
		g.fillRect (0,0,width,height);
		g.setColor ( textColor );
		
		//left and right arrows
		g.drawImage ( slideLeftImage , 2, height / 2, Graphics.VCENTER | Graphics.LEFT);
		g.drawImage ( slideRightImage ,width - 2, height / 2, Graphics.VCENTER | Graphics.RIGHT);

		//Bottom label
		g.drawString ( labels [selectedIndex], width / 2, height - 10, Graphics.BOTTOM | Graphics.HCENTER);
		
		//Now set the clip and draw the items
		g.setClip ( slideLeftImage.getWidth (),0,width - 2 * slideLeftImage.getWidth (), height );
		
		//Previous and selected index differ, so slide from one icon to the other
		if ( selectedIndex != prevIndex)
		{
			//Draw the translating group
			diff = (int) (System.currentTimeMillis () - startTranslationTime);
			if ( diff > translationDuration)
				diff = translationDuration;
			
			coeff = (selectedIndex > prevIndex) ? 1 : -1;
			// The old icon moves from the centre by up to one full width while the new one trails
			// a width behind; with width 200, 500 ms and 250 ms elapsed, currentX = 100 - 100 = 0
			// and nextX = 200.
			currentX = width / 2 - coeff * diff * width / translationDuration;
			nextX = currentX + width * coeff;
			 try {
				 g.drawImage ( icons [prevIndex],currentX,height / 2, Graphics.VCENTER | Graphics.HCENTER);
				 g.drawImage ( icons [selectedIndex],nextX,height / 2, Graphics.VCENTER | Graphics.HCENTER);
			 }
			 catch (Exception e){
				 System.out.println("inside exception"+e.getMessage());
					
			 }
			//If time expired on transtion then update the prevIndex
			if ( diff >= translationDuration)
				prevIndex = selectedIndex;
		}
		else
		{
			//Draw the selectedIndex item
			g.drawImage ( icons [selectedIndex], width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
		}

	}

}
