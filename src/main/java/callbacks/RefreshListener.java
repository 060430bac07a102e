package callbacks;

import com.ixravel.history.views.OrderFragment;
import com.ixravel.history.views.OrderSupportMapFragment;

/** What OrderFragment sets on its tracking map once the map is ready (kind 15). */
public final class RefreshListener implements OrderSupportMapFragment.Listener {
    public final OrderFragment fragment;
    public final int kind;

    public RefreshListener(OrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
