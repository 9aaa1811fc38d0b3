/*
 * Finish callback that a Pipeline gives its pool for step stepIndex; when it runs, it starts step
 * stepIndex + 1.
 */
package pipeline;

class StepAdvance implements Runnable {
    final int stepIndex;
    final Pipeline pipeline;

    StepAdvance(Pipeline pipeline, int stepIndex) {
        this.pipeline = pipeline;
        this.stepIndex = stepIndex;
    }

    @Override
    public void run() {
        pipeline.runStep(stepIndex + 1);
    }
}
