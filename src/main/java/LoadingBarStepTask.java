import java.util.TimerTask;

// Timer task of LoadingBarCanvas.LoadingBar: each run paints one more square of the bar
class LoadingBarStepTask extends TimerTask {

    LoadingBarCanvas.LoadingBar bar;

    LoadingBarStepTask(LoadingBarCanvas.LoadingBar bar) {
        this.bar = bar;
    }

    /**
     * Runs on the Timer's own thread, once for each scheduled period.
     */
    public void run() {
        bar.step();
    }
}
