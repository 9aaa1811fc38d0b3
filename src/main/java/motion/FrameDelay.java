/*
 * Curve that sleeps one frame per call and advances completion by a fixed step.
 */
package motion;

import app.animation.Curve;

final class FrameDelay implements Curve {
	final int fps; 
	final double duration;
	final int count;
	
	private double step;
	private int sleepMillis;
	private int sleepNanos;
	
	FrameDelay(int fps, double secs, int steps) {
		this.fps = fps;
		this.duration = secs;
		this.count = steps;
	}
	
	@Override
	public double ease(double completed) {
		// Timing is set only when completion is zero, and later calls reuse it; the count factors
		// cancel, so at 50 fps over 2 seconds a frame is 20 ms and the step is 1/100.
		if (completed == 0) {
			double requiredFPS = 1000d / fps; // frame duration in ms
			
			int frames = (int)((duration * 1000d) / requiredFPS);
			
			step = ((double)1 / count) * count / frames;

			sleepMillis = (int)requiredFPS;
			sleepNanos = (int)((requiredFPS - sleepMillis) * 1_000_000);
		}
		
		try { 
			Thread.sleep(sleepMillis, sleepNanos);  
		} catch (InterruptedException e) { 
			e.printStackTrace();
		}
		
		return completed + step;
	}
}
