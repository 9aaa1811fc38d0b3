package motion;

import anim.Step;

final class OffsetDelay implements Step {
	final long delayMillis;
	final double offset;
	
	OffsetDelay(long delayMillis, double offset) {
		this.delayMillis = delayMillis;
		this.offset = offset;
	}
	
	@Override 
	public double apply(double completed) {
		// Blocks the calling thread for the full delay before advancing.
		try { 
			Thread.sleep(delayMillis); 
		} catch (InterruptedException e) { 
			e.printStackTrace();
		}
		// An interrupt is only printed, and the offset is still added.
		return completed + offset;
	}
}
