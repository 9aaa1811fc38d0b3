/*
 * Runs ActionList steps in order on a single ActionPool. Each step loads its actions into the pool
 * and installs a StepAdvance as the pool's finish callback. When the step's last worker thread
 * ends, that callback starts the next step. After the final step, onFinish runs. start returns at
 * once, while the steps run on the worker threads.
 */
package pipeline;

import threads.Action;
import threads.ActionPool;

import java.util.ArrayList;

public class Pipeline {
    private ActionPool pool;
    private ArrayList<ActionList> steps;
    private Action onFinish;

    public Pipeline(ArrayList<ActionList> steps, ActionPool pool) {
        this.steps = steps;
        this.pool = pool;
    }

    public Pipeline start() {
        runStep(0);
        return this;
    }

    public void runStep(int idx) {
        if (idx < steps.size()) {
            // Actions, counters and finish callback are swapped in order before start, so the
            // pool must be idle when a step begins.
            pool.setActions(steps.get(idx).getActions());
            pool.reset();
            // StepAdvance remembers idx, so when this step ends it calls runStep(idx + 1). That
            // call runs on the thread of the last worker to finish, while it holds the pool lock.
            pool.setOnFinish(new StepAdvance(this, idx));
            pool.start();
        } else {
            // If the steps list is empty, start runs onFinish immediately on the caller's thread.
            fireOnFinish();
        }
    }

    public Pipeline addStep(ActionList step) {
        steps.add(step);
        return this;
    }

    public Pipeline addStepAction(Runnable runnable, int index) {
        // index must refer to an existing step, and the action is added to that step's list.
        steps.get(index).add(new Action(runnable));
        return this;
    }

    public Pipeline addStepAction(Action action, int index) {
        steps.get(index).add(action);
        return this;
    }

    public Pipeline setOnFinish(Runnable onFinished) {
        this.onFinish = new Action(onFinished);
        return this;
    }

    public void fireOnFinish() {
        if (onFinish != null) this.onFinish.execute();
    }
}
