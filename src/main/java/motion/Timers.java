package motion;

import app.animation.Curve;
import theme.ThemeManager;

public class Timers {
	public static final int MICROS_PER_SECOND = 1_000_000;
	
	/**
	 * Note the parameter order flips: millis becomes the delay, bps the offset.
	 */
	public static Curve delayed(double bps, long millis) {
		return new OffsetDelay(millis, bps);
	}

	/**
	 * @param secs desired finish time 
	 * @param steps stepping between minimal and maximal value
	 */
	public static Curve stepped(double secs, int steps) {
		// The frame rate from ThemeManager is used as the tick rate.
		return steppedWith(secs, steps, ThemeManager.getFrameRate());
	}
	
	/**
	 * @param secs desired finish time
	 * @param steps stepping between minimal and maximal value
	 * @param rate timer tick rate
	 */
	public static Curve steppedWith(double secs, int steps, int rate) {
		// Argument order differs from FrameDelay's constructor, which takes the rate first.
		return new FrameDelay(rate, secs, steps);
	}
}
