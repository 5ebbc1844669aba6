package com.bluetooth.assistant.viewmodels;

public final class ScheduleRenderViewModel extends TimerViewModel {
    // Falls back to a duration of 25 when the first bit of the mask is set.
    public static void setDuration$default(ScheduleRenderViewModel model, long duration, int mask, Object marker) {
        model.setDuration((mask & 1) != 0 ? 25L : duration);
    }

    /**
     * Only forwards to start, so every duration change restarts through the timer's start.
     */
    public final void setDuration(long duration) {
        start(duration);
    }
}
