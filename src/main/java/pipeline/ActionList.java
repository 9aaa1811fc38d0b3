/*
 * Holds one pipeline step as an ordered list of Action. A list passed to the constructor is kept
 * by reference, and getActions returns that same list.
 */
package pipeline;

import threads.Action;

import java.util.ArrayList;

public class ActionList {
    private ArrayList<Action> actions;

    public ActionList() {
        actions = new ArrayList<>();
    }

    public ActionList(ArrayList<Action> actions) {
        this.actions = actions;
    }

    public void add(Action action) {
        actions.add(action);
    }

    public ArrayList<Action> getActions() {
        return actions;
    }
}
