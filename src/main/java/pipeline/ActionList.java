package pipeline;

import threads.Action2;

import java.util.ArrayList;

/**
 * Ordered actions forming one pipeline step.
 */
public class ActionList {
    private ArrayList<Action2> actions;

    public ActionList() {
        actions = new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so later changes to it are seen by the step.
     */
    public ActionList(ArrayList<Action2> actions) {
        this.actions = actions;
    }

    public void add(Action2 action) {
        actions.add(action);
    }

    /**
     * Returns the live list; the pool reads it directly while running.
     */
    public ArrayList<Action2> getActions() {
        return actions;
    }
}
