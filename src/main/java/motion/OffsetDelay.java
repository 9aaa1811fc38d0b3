/*
 * Curve that sleeps a fixed delay on each call, then adds a constant offset to completion; an
 * interrupted sleep still advances.
 */
package motion;

import app.animation.Curve;

final class OffsetDelay implements Curve {
	final long delayMillis;
	final double offset;
	
	OffsetDelay(long delayMillis, double offset) {
		this.delayMillis = delayMillis;
		this.offset = offset;
	}
	
	@Override 
	public double ease(double completed) {
		try { 
			Thread.sleep(delayMillis); 
		} catch (InterruptedException e) { 
			e.printStackTrace();
		}
		return completed + offset;
	}
}
