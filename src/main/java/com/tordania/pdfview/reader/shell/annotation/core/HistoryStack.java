package com.tordania.pdfview.reader.shell.annotation.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * It's a tool to record any type of command for undoing and redoing operations
 *
 * @param <T> the type of element saved in the stack.
 */
public class HistoryStack<T> {
    /**
     * used to collect current commands
     */
    private LinkedBlockingDeque<T> mainStack = null;

    /**
     * take off the command from the mainStack and record it in the stack
     */
    private LinkedBlockingDeque<T> tempStack = null;

    /**
     * Both deques are unbounded, and their tails act as the stack tops.
     */
    public HistoryStack() {
        mainStack = new LinkedBlockingDeque<T>();
        tempStack = new LinkedBlockingDeque<T>();
    }

    /**
     * Pushes an element onto the main stack and clears the temp stack.
     *
     * @param t the element to push
     */
    public void push(T t) {
        // LinkedBlockingDeque rejects null, so pushing null throws NullPointerException.
        mainStack.offer(t);
        // A new command discards everything that could still be redone.
        tempStack.clear();
    }

    /**
     * Determines whether the stack has main elements.
     *
     * @return true if the stack has main elements otherwise false
     */
    public boolean hasMainItems() {
        return !mainStack.isEmpty();
    }

    /**
     * Determines whether the stack has temp elements.
     *
     * @return true if the stack has temp elements otherwise false
     */
    public boolean hasTempItems() {
        return !tempStack.isEmpty();
    }

    public void clear() {
        mainStack.clear();
        tempStack.clear();
    }

    /**
     * Redo an element by moving the top of the temp stack back onto the main stack.
     *
     * @return the element moved to the main stack
     * @throws IllegalArgumentException if the temp stack is empty
     * @throws NullPointerException     if the element is null
     */
    public synchronized T redo() {
        if (tempStack.isEmpty()) {
            throw new IllegalArgumentException("the temp stack is empty");
        }
        // The tail of the temp stack is the element undone most recently.
        T t = tempStack.removeLast();
        if (t != null) {
            mainStack.offer(t);
        } else {
            throw new NullPointerException("the element is null ");
        }
        return t;
    }


    /**
     * Gets the main stack elements in the stack.
     *
     * @return mainItems The main stack elements in the stack.
     */
    public List<T> mainItems() {
        // Returns a copy ordered from oldest to newest; changing it does not affect the stack.
        List<T> mainItems = new ArrayList<T>(mainStack.size());
        if (mainStack.isEmpty())
            return mainItems;
        for (Object item : mainStack) {
            mainItems.add((T) item);
        }
        return mainItems;
    }

    /**
     * Gets the all elements in the stack.
     *
     * @return allItems The elements in the stack.
     */
    public List<T> allItems() {
        // Example: push A, B, C and undo twice, which leaves main [A] and temp [C, B], so this
        // returns [A, C, B].
        List<T> allItems = new ArrayList<T>(mainStack.size() + tempStack.size());
        allItems.addAll(mainItems());
        for (Object item : tempItems()) {
            allItems.add((T) item);
        }
        return allItems;
    }

    /**
     * Gets the temp elements in the stack.
     *
     * @return tempItems The elements in the stack.
     */
    public List<T> tempItems() {
        List<T> tempItems = new ArrayList<T>(tempStack.size());
        if (tempStack.isEmpty())
            return tempItems;
        for (Object item : tempStack) {
            tempItems.add((T) item);
        }
        return tempItems;
    }


    /**
     * Determines whether the stack is empty.
     *
     * @return true if its empty
     */
    public boolean isEmpty() {
        return mainStack.isEmpty() && tempStack.isEmpty();
    }

    /**
     * Looks at the element at the top of the stack but does not remove it.
     *
     * @return the top element in the stack
     */
    public T peek() {
        // mainStack is set in the constructor, so in practice only the size check matters here.
        if (mainStack == null || mainStack.size() == 0)
            return null;
        return mainStack.getLast();
    }

    /**
     * Undo an element by moving the top of the main stack onto the temp stack.
     *
     * @return the element is taken off from the main stack
     * @throws IllegalArgumentException if the main stack is empty
     * @throws NullPointerException     if the element is null
     */
    public synchronized T undo() {
        // Callers should check hasMainItems first, because an empty stack throws.
        if (mainStack.isEmpty()) {
            throw new IllegalArgumentException("the main stack is empty");
        }
        T t = mainStack.removeLast();
        if (t != null) {
            tempStack.offer(t);
        } else {
            throw new NullPointerException("the element is null ");
        }
        return t;
    }


}
