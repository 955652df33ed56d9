/*
 * Canvas that stores the given list screen, mastro and Display references and paints nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

public class showKundliMilapak extends Canvas{
	
	PerSubList psl;
	Display display;
	mastro mas;
	Form form;
	
	public showKundliMilapak(PerSubList psl,mastro mas,Display display){
		
		this.psl=psl;
		this.mas=mas;
		this.display=display;
	}
	
	public void paint(Graphics g){
  }

		

}
