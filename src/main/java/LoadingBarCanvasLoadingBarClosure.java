import java.util.TimerTask;

// Timer task of LoadingBarCanvas.LoadingBar: each run paints one more square of the bar
class LoadingBarCanvasLoadingBarClosure extends TimerTask {

    LoadingBarCanvas.LoadingBar bar;

    LoadingBarCanvasLoadingBarClosure(LoadingBarCanvas.LoadingBar bar) {
        this.bar = bar;
    }

    public void run() {
        bar.step();
    }
}
