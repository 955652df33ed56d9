import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// This class loads the image during initialization of the application
public class LoadingBarCanvas extends Canvas implements Runnable {
    LoadingBar bar = null; //the animated loading bar
    String drawString;

    Image image = null;

    public LoadingBarCanvas(String drawString) {

    System.out.println("inside download ");

        this.drawString = drawString;
        // The bar is sized once from the canvas size here and does not follow later size changes.
        bar = new LoadingBar(getWidth(),getHeight());
        bar.start();
        try {
            image = Image.createImage("/img/book3.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The repaint thread is started last, after image is set. It never ends and repaints about
        // every 50 ms.
        new Thread(this).start();
    }
    public void paint(Graphics g) {
        try {
            setFullScreenMode(true); // set the canvas superior: no more soft ,keys.
            int  width = getWidth();
            int  height =getHeight();
            g.setColor(Constants.BACKGROUNDCOLOR);
            g.fillRect(0,0, getWidth(), getHeight());

            // If the image failed to load, this throws and the catch below skips the rest of the
            // frame.
            g.drawImage(image,width/2, height/3 + 10, Graphics.TOP|Graphics.HCENTER);
            g.setFont(Font.getDefaultFont());
            g.setColor(Constants.TEXTCOLOR);
            g.drawString(drawString, width/2, height/3 + 35 + image.getHeight() + 5, Graphics.TOP|Graphics.HCENTER);
            bar.paint(g);

            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void run() {
        while(true) {
            try {
                repaint();  //call the paint method
                synchronized(this) { //wait a while before painting the progress again
                    wait(50);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class LoadingBar {
        public long stepInterval = 250; //the size of the steps that is used by the timer to update the square
        public int width,height;

        int padding, squares, squareWidth; //defines the padding between squares, the number of squares to show and the width of the squares
        int currentSquares = 0; //amount of squares to paint in this step

        Timer stepTimer = null; //the timer that draws one square each X ms

        public LoadingBar(int width, int height) {
            this.width = width;
            this.height = height;
            this.padding = width/30;
            this.squareWidth =  width/15;
            // For a width of 240 this gives padding 8, squareWidth 16 and squares = 160 / 24 = 6.
            this.squares = (width - width/3) / (squareWidth+this.padding); //calculate amount of squares that will fit in the width provided
        }

        public void paint(Graphics g) {
            try {
                g.setColor(0xff0000);
                for(int i=0;i<currentSquares;i++) {
                    // The row is placed below the image, so it also needs the outer image to be
                    // loaded.
                    g.fillRect(width/4+2 + i*(squareWidth + padding), height/6 + image.getHeight() + Font.getDefaultFont().getHeight() + 50, squareWidth, height/40);
                }
            } catch(Exception e) {e.printStackTrace(); }
        }
        
        public void start() {
            stepTimer = new Timer();
            // stepInterval is used both as the first delay and as the period.
            stepTimer.schedule(new LoadingBarStepTask(this), stepInterval, stepInterval);
        }

        public void stop() {
            // This is only valid after start, because stepTimer is null before that.
            stepTimer.cancel();
        }
        
        void step() {
            // The count cycles from 0 up to squares and back to 0. With 6 squares it goes
            // 0,1,...,6,0.
            currentSquares = (currentSquares + 1) % (squares + 1);
        }
    }
}
