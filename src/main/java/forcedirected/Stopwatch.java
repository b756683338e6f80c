package forcedirected;

/**
 * <code>Stopwatch</code> times a layout run: <code>start()</code> and <code>stop()</code>
 * bracket the run, <code>reset()</code> clears the time for a new diagram.
 */
public class Stopwatch {

    private long startTime = 0;

    private long elapsed = 0;

    private boolean running = false;

    public void start() {
	startTime = System.currentTimeMillis();
	running = true;
    }

    public void stop() {
	if (running) {
	    elapsed = System.currentTimeMillis() - startTime;
	    running = false;
	}
    }

    public void reset() {
	elapsed = 0;
	running = false;
    }

    /** The elapsed time in milliseconds, up to now while the stopwatch runs. */
    public long getElapsedTime() {
	if (running) {
	    return System.currentTimeMillis() - startTime;
	}
	return elapsed;
    }
}
