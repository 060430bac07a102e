package recycler;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipe to reveal a row's options: a sideways drag moves the row's foreground (foregroundId) over
 * its background (backgroundId) by at most the width of the swipe option views, towards the start
 * (leftwards, rightwards in Arabic). Let go past half way, the row stays open; else it closes.
 * Taps are left to the row's own views. Opening a row closes the one open before.
 */
public class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
    public final Activity activity;
    public final RecyclerView recyclerView;
    public final String language;
    public boolean clickable;
    public boolean swipeable;
    public List<Integer> clickViewIds;
    public List<Integer> swipeOptionViewIds;
    public OnRowClickListener rowClickListener;
    public OnSwipeOptionsClickListener swipeOptionsClickListener;
    public int foregroundId;
    public int backgroundId;

    private final int touchSlop;
    private View foreground;
    private View openForeground;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean swiping;

    public SwipeTouchListener(Activity activity, RecyclerView recyclerView, String language) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.language = language;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!swipeable) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View row = rv.findChildViewUnder(e.getX(), e.getY());
                foreground = row == null ? null : row.findViewById(foregroundId);
                if (openForeground != null && openForeground != foreground) {
                    openForeground.animate().translationX(0).setDuration(150).start();
                    openForeground = null;
                }
                downX = e.getX();
                downY = e.getY();
                startTranslation = foreground == null ? 0 : foreground.getTranslationX();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                if (foreground != null && !swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    swiping = true;
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return swiping;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (foreground == null) {
            return;
        }
        float max = optionsWidth();
        float sign = "ar".equals(language) ? 1 : -1;
        float travel = Math.max(0, Math.min(max, sign * (startTranslation + e.getX() - downX)));
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                foreground.setTranslationX(sign * travel);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = e.getActionMasked() == MotionEvent.ACTION_UP && travel > max / 2;
                foreground.setTranslationX(open ? sign * max : 0);
                openForeground = open ? foreground : null;
                swiping = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** How far a row opens: the swipe option views side by side, or the whole background. */
    private float optionsWidth() {
        View row = (View) foreground.getParent();
        int width = 0;
        if (swipeOptionViewIds != null) {
            for (int id : swipeOptionViewIds) {
                View option = row.findViewById(id);
                width += option == null ? 0 : option.getWidth();
            }
        }
        View background = row.findViewById(backgroundId);
        return width > 0 || background == null ? width : background.getWidth();
    }

    /** A row tap (the row's own views handle it). */
    public interface OnRowClickListener {
    }

    /** A tap on a revealed option (the option views handle it). */
    public interface OnSwipeOptionsClickListener {
    }

    /** An activity that hands its screen touches to the listener. */
    public interface TouchListenerHost {
        void setTouchListener(RecyclerView.OnItemTouchListener listener);
    }
}
