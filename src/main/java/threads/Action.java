/*
 * Wraps a Runnable with an optional label. setLabel only fills an unset label, so a name given at
 * construction, or from the first setLabel, wins over a later label such as "action 3".
 */
package threads;

public class Action {
    private Runnable task;
    private String label;

    public Action(Runnable task) {
        this.task = task;
    }

    public Action(Runnable task, String name) {
        this.task = task;
        this.label = name;
    }

    public void execute() {
        task.run();
    }

    public void setLabel(String name) {
        if (label == null) this.label = name;
    }

    public String getLabel() {
        return label;
    }
}
