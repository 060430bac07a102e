package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list so the row at position is the first one in view. */
fun RecyclerView.snapToPosition(position: Int) {
    val manager = layoutManager
    if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0) else scrollToPosition(position)
}
