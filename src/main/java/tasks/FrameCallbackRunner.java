/*
 * Adapts a Runnable to a Choreographer frame callback; each frame it is posted for runs the task
 * and ignores the frame time.
 */
package tasks;

import android.view.Choreographer;

public final class FrameCallbackRunner implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameCallbackRunner(Runnable task) {
        this.task = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        task.run();
    }
}
