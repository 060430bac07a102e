/*
 * Defers a call to callback.b with a fixed index until run, so it can be handed to an executor;
 * extra is always null.
 */
package tasks;

public final class IndexedCallbackTask implements Runnable {
    public final Object extra;
    public final androidx.profileinstaller.b_2.c_2 callback;
    public final int index;

    public IndexedCallbackTask(androidx.profileinstaller.b_2.c_2 callback, int index) {
        this.callback = callback;
        this.index = index;
        extra = null;
    }

    @Override
    public void run() {
        callback.b(index);
    }
}
