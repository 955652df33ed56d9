// This class contains some constants used in many classes

class Constants {
    /**
     * Colours are 0xRRGGBB values in the form Graphics.setColor(int) takes.
     */
    public static final int BACKGROUNDCOLOR = 0xffffff;
    public static final int TEXTCOLOR = 0xb30000;
    public static final int SELECTEDTEXTCOLOR = 0xb7b7ff;
    public static final int SELECTEDBACKGROUNDCOLOR = 0x9f0050;
    public static final int CANVASBACKGROUNDCOLOR = 0xffffff;
    public static final int SPLCANVASBACKGROUNDCOLOR = 0xffffff;
}
