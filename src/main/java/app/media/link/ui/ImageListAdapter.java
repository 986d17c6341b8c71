/*
 * Binds a mutable list of ImageItem to rows, choosing the row layout from the RecyclerView's
 * LinearLayoutManager orientation, and loads each thumbnail with Glide. A click, a remove tap and
 * the first touch on a drag handle are each passed out as the ViewHolder. Callers read its current
 * position and call moveItem or removeItem, which change the shared list and notify the view.
 * getItems returns that same list, so the caller sees the new order.
 */
package app.media.link.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draveto.aiimg.R;

import java.util.List;

import app.media.link.model.ImageItem;

/**
 * The photos to stitch, laid out as the list's own orientation: each with a remove button and a
 * drag handle. Moves and removals change the list given.
 */
public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SelectListener {
        void onSelect(RecyclerView.ViewHolder holder);
    }

    public interface RemoveListener {
        void onRemove(RecyclerView.ViewHolder holder);
    }

    public interface DragListener {
        void onDrag(RecyclerView.ViewHolder holder);
    }

    /**
     * The list is held, not copied, and must allow add and remove.
     */
    private final List<ImageItem> items;
    private final SelectListener selectListener;
    private final RemoveListener removeListener;
    private final DragListener dragListener;

    public ImageListAdapter(List<ImageItem> items, SelectListener selectListener, RemoveListener removeListener, DragListener dragListener) {
        this.items = items;
        this.selectListener = selectListener;
        this.removeListener = removeListener;
        this.dragListener = dragListener;
    }

    public List<ImageItem> getItems() {
        return items;
    }

    public void moveItem(int from, int to) {
        // Example: moving 0 to 2 in [A,B,C] removes A to give [B,C], then inserts it at 2 to give
        // [B,C,A].
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The casts assume the parent is a RecyclerView with a LinearLayoutManager; any other
        // layout manager throws.
        boolean horizontal = ((LinearLayoutManager) ((RecyclerView) parent).getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                horizontal ? R.layout.list_item_link_horizontal : R.layout.list_item_link_vertical, parent, false);
        // Listeners are set once per holder and get the holder rather than a position, so they see
        // its position after moves.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) { };
        view.setOnClickListener(v -> selectListener.onSelect(holder));
        view.findViewById(R.id.remove_button).setOnClickListener(v -> removeListener.onRemove(holder));
        view.findViewById(R.id.drag_handle).setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragListener.onDrag(holder);
            }
            // Returning false leaves the touch unconsumed, so the drag listener only starts the
            // drag and other touch handling still runs.
            return false;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.image_view);
        // Glide ties the load to the view, so a recycled row starts a new load for its new item.
        Glide.with(imageView).load(items.get(position).getUri()).into(imageView);
    }
}
