/*
 * Wraps one value with a flag so that only the first reader through getContentIfNotHandled gets
 * it. All the other readers can look at it as often as they like.
 */
package com.talsarex.seldaro.util;

/**
 * One-shot event wrapper of the beauty mirror: its content is handled once.
 */
public class Consumable<T> {
    private final T content;
    /**
     * The flag only goes from false to true. It is never reset, and isConsumed and
     * getHasBeenHandled both report it.
     */
    private boolean consumed = false;

    public Consumable(T content) {
        this.content = content;
    }

    public boolean isConsumed() {
        return consumed;
    }

    /**
     * Marks the value without reading it, so getContentIfNotHandled returns null from then on.
     */
    public void consume() {
        consumed = true;
    }

    /**
     * getContent, content and peekContent all return the value without marking it.
     */
    public T getContent() {
        return content;
    }

    public T content() {
        return content;
    }

    public boolean getHasBeenHandled() {
        return consumed;
    }

    /** Returns the content and marks it handled, or null when it was handled already. */
    public T getContentIfNotHandled() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
