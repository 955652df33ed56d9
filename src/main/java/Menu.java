/*
 * Paints a soft-key bar along the bottom of a canvas and, when the menu is open, a bordered option
 * box directly above it with one row highlighted. drawActiveMenu draws the bar first and then the
 * box. Both use the same font and padding, so a bar and an option row have the same height.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Soft-key menu of the main screen: the two soft-key labels and, when open, the option list
public class Menu {

	String leftOption;
	String rightOption;
	String[] menuOptions;
	Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	int padding = 3;

	public Menu(String leftOption, String rightOption, String[] menuOptions) {
		this.leftOption = leftOption;
		this.rightOption = rightOption;
		this.menuOptions = menuOptions;
	}

	public void drawInactiveMenu(Canvas canvas, Graphics g) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// The bar's height is the font height plus padding above and below.
		int barHeight = font.getHeight() + 2 * padding;

		// Resets any clip left by earlier drawing, so the bar is never cut off.
		g.setClip(0, 0, width, height);
		g.setFont(font);
		g.setColor(Constants.SELECTEDBACKGROUNDCOLOR);
		g.fillRect(0, height - barHeight, width, barHeight);
		g.setColor(Constants.BACKGROUNDCOLOR);
		g.drawString(leftOption, padding, height - padding, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(rightOption, width - padding, height - padding, Graphics.BOTTOM | Graphics.RIGHT);
	}

	public void drawActiveMenu(Canvas canvas, Graphics g, int selectedOptionIndex) {
		drawInactiveMenu(canvas, g);

		int lineHeight = font.getHeight() + 2 * padding;
		// The box is as wide as the widest option plus 2*padding on each side, matching the
		// 2*padding text offset.
		int menuWidth = 0;
		for (int i = 0; i < menuOptions.length; i++) {
			menuWidth = Math.max(menuWidth, font.stringWidth(menuOptions[i]));
		}
		menuWidth += 4 * padding;
		int menuHeight = menuOptions.length * lineHeight;
		// Because lineHeight equals the bar's height, the box ends exactly at the top of the bar.
		int menuY = canvas.getHeight() - lineHeight - menuHeight;

		g.setColor(Constants.BACKGROUNDCOLOR);
		g.fillRect(0, menuY, menuWidth, menuHeight);
		g.setColor(Constants.TEXTCOLOR);
		// Width and height minus one keep the outline inside the filled area.
		g.drawRect(0, menuY, menuWidth - 1, menuHeight - 1);
		for (int i = 0; i < menuOptions.length; i++) {
			int y = menuY + i * lineHeight;
			// An index outside the options highlights no row.
			if (i == selectedOptionIndex) {
				g.setColor(Constants.SELECTEDBACKGROUNDCOLOR);
				// Inset by one pixel on each side so the highlight leaves the outline intact.
				g.fillRect(1, y + 1, menuWidth - 2, lineHeight - 2);
				g.setColor(Constants.SELECTEDTEXTCOLOR);
			} else {
				g.setColor(Constants.TEXTCOLOR);
			}
			g.drawString(menuOptions[i], 2 * padding, y + padding, Graphics.TOP | Graphics.LEFT);
		}
	}
}
