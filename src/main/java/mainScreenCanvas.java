/*
 * Main menu screen: a sliding row of icons, a scrolling text line and a soft-key bar with an
 * Options menu, repainted about every 100 ms by its own thread while shown. paint draws the icons
 * and the text, then either the open options menu or the closed bar. keyPressed changes the state
 * fields that choose between the two and sends selections to the mastro instance. While the menu
 * is open, keys only move or confirm its selection; otherwise left and right slide the icons and
 * FIRE acts on the selected icon.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class mainScreenCanvas extends Canvas implements Runnable {

	private int LEFT_SOFTKEY_CODE = -6;
	private int RIGHT_SOFTKEY_CODE = -7;

	boolean menuIsActive = false;
	boolean isKeyActive = false;

	Menu menu;
	String leftOption;
	String rightOption;
	String[] menuOptions;
	int currentlySelectedIndex = 0;
	private Graphics g;
	private Font font;
	private short width;
	private short height;
	mastro mas;
	Display display_;
	SlideIconsMenu slideMenu = null;
	boolean flag = false;
	boolean menu_flag = false;
	TextExample te;
	Thread repaintThread;

	public void initImage() {
	}

	public mainScreenCanvas(mastro mas, Display display_) {

		this.mas = mas;
		this.display_ = display_;
		font = Font.getDefaultFont();
		width = (short) getWidth();
		height = (short) getHeight();
		// Five images go into six slots, so the last stays null; a failed load is only logged and
		// leaves that slot and all later ones null.
		Image[] image = new Image[6];
		try {
			image[0] = Image.createImage("/img/item0.png");
			image[1] = Image.createImage("/img/item3.png");
			image[2] = Image.createImage("/img/item2.png");
			image[3] = Image.createImage("/img/item4.png");
			image[4] = Image.createImage("/img/item5.png");
		} catch (Exception e) {
			System.out.println("Exception in ddd");
		}
		try {
			// The TextExample constructor already starts a thread; the one started in showNotify
			// replaces it, which ends the first loop.
			te = new TextExample();
		} catch (Exception e) {
		}

		try {
			slideMenu = new SlideIconsMenu(new String[] { "", "", "", "", "" },
					image, getWidth(), getHeight());

		}

		catch (Exception e) {
			System.out.println("inside exception");
			e.printStackTrace();
		}
		// Clears the hour and minute fields held by mas whenever this screen is built.
		mas.getTimeHr = null;
		mas.getTimeMin = null;
		System.out.println("mas.getTimeHr" + mas.getTimeHr);
		System.out.println("mas.getTimeMin" + mas.getTimeMin);

	}

	public void commandAction(Command cmd, Displayable d) {
	}

	public void paint(Graphics g) {

		slideMenu.paint(g);
		te.paint(g);
		// isKeyActive, set by the left soft key, opens the menu on this paint; drawActive then
		// sets menuIsActive so the menu stays open on later repaints.
		if (isKeyActive || menuIsActive) drawActive(g); else drawGUI(g);

	}

	public void drawActive(Graphics g) {

		menu.drawActiveMenu(this, g, currentlySelectedIndex);

		isKeyActive = false;
		menuIsActive = true;

	}

	public void drawGUI(Graphics g) {

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);

		leftOption = "Options";
		rightOption = "Exit";

		menuOptions = new String[] { "Help", "About", "Disclaimer" };

		// A new Menu is built on each closed-state paint, and drawActive uses the last one built.
		menu = new Menu(leftOption, rightOption, menuOptions);
		menu.drawInactiveMenu(this, g);

	}

	public void keyPressed(int key) {

		if (menuIsActive) {

			// Closes the menu, but the same key is still tested as a game action below before
			// returning.
			if (key == RIGHT_SOFTKEY_CODE) {
				repaint();
				menuIsActive = false;

			}
			key = getGameAction(key);
			if (key == Canvas.UP) {

				currentlySelectedIndex--;
				// The selection is clamped rather than wrapped; with three options it stays
				// between 0 and 2.
				if (currentlySelectedIndex < 0) {

					currentlySelectedIndex = 0;

				}
				isKeyActive = true;
				repaint();
			} else if (key == Canvas.DOWN) {

				currentlySelectedIndex++;
				if (currentlySelectedIndex >= menuOptions.length) {

					currentlySelectedIndex = menuOptions.length - 1;

				}
				isKeyActive = true;
				repaint();
			} else if (key == Canvas.FIRE) {

				checkOptions(currentlySelectedIndex);
				repaint();
				menuIsActive = false;
			}
			// Returning here keeps menu keys from also sliding the icons or running an icon
			// action.
			return;

		} else if (key == LEFT_SOFTKEY_CODE) {

			currentlySelectedIndex = 0;
			isKeyActive = true;
			repaint();

		} else if (key == RIGHT_SOFTKEY_CODE) {
			mas.exitMIDlet();
		}
		int gameAction = getGameAction(key);
		if (gameAction == Canvas.RIGHT) {
			slideMenu.slideItem(1, gameAction);
		} else if (gameAction == Canvas.LEFT) {
			slideMenu.slideItem(-1, gameAction);
		} else if (gameAction == Canvas.FIRE) {
			int selected = slideMenu.returnSelectedIndex();
			// Indices outside 0 to 4 do nothing.
			if (selected == 0) {
				mas.personalPrediction();
			} else if (selected == 1) {
				mas.showHelp();
			} else if (selected == 2) {
				mas.showAbout();
			} else if (selected == 3) {
				mas.showDisclaimer();
			} else if (selected == 4) {
				mas.exitMIDlet();
			}

		}

	}

	private void checkOptions(int currentlySelectedIndex) {

		// Cases follow the order of menuOptions in drawGUI: Help, About, Disclaimer.
		switch (currentlySelectedIndex) {
		case 0:
			mas.showHelp();

			break;
		case 1:
			mas.showAbout();
			break;
		case 2:
			mas.showDisclaimer();
			break;

		default:
			break;

		}

	}

	// the repaint loop and the scrolling text run while this screen is shown
	protected void showNotify() {
		repaintThread = new Thread(this);
		repaintThread.start();
		te.thread = new Thread(te);
		te.thread.start();
	}

	// a screen set current twice in a row may be told to hide after it shows again: stop only once it is not shown
	protected void hideNotify() {
		if (!isShown()) {
			repaintThread = null;
			te.thread = null;
		}
	}

	public void run() {
		try {

			// Ends once hideNotify sets repaintThread to null or showNotify starts a newer thread.
			while (repaintThread == Thread.currentThread()) {
				repaint();
				synchronized (this) {
					// Nothing in this class calls notify, so this only pauses up to 100 ms between
					// repaints.
					this.wait(100);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
