/*
 * Carries a code and payload to one of two targets when run: kind 0 casts target to
 * androidx.profileinstaller.a_2 and calls a on its b field, while every other kind calls a
 * directly on target.
 */
package tasks;

public final class ResultCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    public ResultCallbackTask(Object target, int code, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                androidx.profileinstaller.a_2 viewModel = (androidx.profileinstaller.a_2) target;
                viewModel.b.a(code, payload);
                return;
            }
            default: {
                androidx.profileinstaller.b_2.c_2 callback = (androidx.profileinstaller.b_2.c_2) target;
                callback.a(code, payload);
            }
        }
    }
}
