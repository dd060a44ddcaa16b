package com.rennoren.cleaner.security.booster.boost.module.privacy;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennoren.cleaner.security.booster.boost.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the vault's tabs. The tab supplies how holders are made and bound (a
 * BindingCallback); the adapter keeps the list, which the tabs change in place.
 */
public class PrivacyRecyApt<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final BindingCallback<VH, T> callback;
    private List<T> data = new ArrayList<>();

    public PrivacyRecyApt(BindingCallback<VH, T> callback) {
        this.callback = callback;
    }

    /** The adapter's own list; a null list counts as empty. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return callback.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        callback.bindViewHolder(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract static class BindingCallback<VH, T> {
        public abstract VH createViewHolder(ViewGroup parent, int viewType);

        public abstract void bindViewHolder(VH holder, int position, List<T> list);
    }

    /**
     * A tab's answers to its cells: a tap outside selection mode opens the item (onPhotoClick,
     * which by default is onItemClick), a tap in selection mode toggles it (onItemChanged).
     */
    public interface PhotoSelectListener {
        void onItemChanged(PrivacyFileItem item, int position);

        default void onItemClick(PrivacyFileItem item) {
        }

        default void onPhotoClick(PrivacyFileItem item) {
            onItemClick(item);
        }
    }

    /**
     * A vault cell (layouts privacy_layout_file_item and h_): the thumbnail, a play mark for a
     * video and, in selection mode, the check mark.
     */
    public static class PrivacyVH_File extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final View play;
        private final ImageView check;

        public PrivacyVH_File(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.privacy_item_image);
            play = itemView.findViewById(R.id.privacy_item_play);
            check = itemView.findViewById(R.id.privacy_item_check);
        }

        public void bind(final PrivacyFileItem item, final boolean selectMode, final int position,
                final PhotoSelectListener listener) {
            Glide.with(image).load(Uri.fromFile(new File(item.path))).centerCrop().into(image);
            play.setVisibility(item.checkable ? View.VISIBLE : View.GONE);
            check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            check.setImageResource(item.selected ? R.drawable.checkbox_selected : R.drawable.checkbox_normal);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;
                    if (selectMode) {
                        item.selected = !item.selected;
                        listener.onItemChanged(item, position);
                    } else {
                        listener.onPhotoClick(item);
                    }
                }
            });
        }
    }

    /**
     * Spacing of a grid of spanCount columns: left and right on each cell (none on the outer
     * sides unless includeEdge), top and bottom between rows, firstRowTop above the first row and
     * lastRowBottom below the last.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int left;
        private final int right;
        private final int top;
        private final int bottom;
        private final int firstRowTop;
        private final int lastRowBottom;
        private final boolean includeEdge;

        public SpacesItemDecoration(int spanCount, int left, int right, int top, int bottom,
                int firstRowTop, int lastRowBottom, boolean includeEdge) {
            this.spanCount = spanCount;
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
            this.firstRowTop = firstRowTop;
            this.lastRowBottom = lastRowBottom;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0) return;
            int count = state.getItemCount();
            int column = position % spanCount;
            int row = position / spanCount;
            int lastRow = count == 0 ? 0 : (count - 1) / spanCount;
            outRect.left = column == 0 && !includeEdge ? 0 : left;
            outRect.right = column == spanCount - 1 && !includeEdge ? 0 : right;
            outRect.top = row == 0 ? firstRowTop : top;
            outRect.bottom = row == lastRow ? lastRowBottom : bottom;
        }
    }
}
