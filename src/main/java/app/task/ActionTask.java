/*
 * Wraps a Kotlin no-argument function as a Task whose execute invokes it once and returns -1,
 * storing the second name and repeating flag unchanged.
 */
package app.task;

import kotlin.jvm.functions.Function0;

public final class ActionTask extends Task {
    public final Function0 action;
    public final String name2;

    public ActionTask(Function0 action, String name2, boolean repeating, String name, boolean daemon) {
        super(name, daemon);
        this.action = action;
        this.name2 = name2;
        this.repeating = repeating;
    }

    public final boolean repeating;

    @Override
    public long execute() {
        action.invoke();
        return -1;
    }
}
