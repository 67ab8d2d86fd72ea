/*
 * Keeps one process-wide list of attached controllers plus a state value that addComponent moves
 * to 2 and only detachAll returns to 1; isBusy and isIdle read that value as bits, so exactly one
 * of them is true.
 */
package com.tordania.pdfview.reader.lifecycle;

import java.util.ArrayList;

public class ComponentManager {

    private static ComponentManager instance = null;

    // State flags: 1 while no component is attached, 2 once one has been added
    private int state = 1;

    private ArrayList<BaseController> components = new ArrayList<>();

    public static ComponentManager getInstance() {
        if (instance == null) instance = new ComponentManager();
        return instance;
    }

    private void resetState() {
        state = 1;
    }

    public boolean isBusy() {
        return (state & 2) == 2;
    }

    public boolean isIdle() {
        return (state & 1) == 1;
    }

    public void addComponent(BaseController controller) {
        // A duplicate is not added twice, but the state still moves to 2 on every call.
        if (!components.contains(controller)) {
            components.add(controller);
        }
        setState(2);
    }

    public void removeComponent(BaseController controller) {
        components.remove(controller);
    }

    public void detachAll() {
        // Entries are taken from the end and removed before detach(false) runs, so the controller
        // does not remove itself again; with [A, B], B is detached first, then A, and null entries
        // are skipped.
        while (components.size() > 0) {
            int index = components.size() - 1;
            BaseController controller = components.get(index);
            components.remove(index);
            if (controller != null) {
                controller.detach(false);
            }
        }

        setState(1);
    }

    private void setState(int newState) {
        // Setting the current value again does nothing.
        if (state == newState) return;
        resetState();
        state = newState;
    }
}
