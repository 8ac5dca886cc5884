/*
 * Shows GalleryItems as a grid of round previews, each a square of imageSize px that is set again
 * on every bind, with a selection overlay when the item is selected. Items whose path is empty get
 * a placeholder holder that is collapsed to 0 by 0 and hidden, so they keep their adapter position
 * but take no space. Taps on image cells go to the listener from setListener with the item and its
 * position, and placeholders set no listeners.
 */
package app.ui.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brimelix.apps.lomography.camera.filters.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.gallery.AppUtils;

import listeners.OnItemClickListener;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import model.GalleryItem;

/**
 * Adapter for a grid of preview images.
 */

public class FilterGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<GalleryItem> items = new ArrayList<>();
    private float imageSize;
    /**
     * Margin in px on every side of a cell; it is also subtracted from imageSize.
     */
    private int spacing = 2;
    private RequestOptions requestOptions;
    private RequestManager glideManager;
    private OnItemClickListener listener;
    private int padding;

    public FilterGridAdapter(Context context) {
        // If dpToPx returns 216 for 72 dp, imageSize is 214 and padding is (int)(214 / 3.5) = 61,
        // so the overlay is inset 61 px on each side.
        imageSize = AppUtils.dpToPx(72.0f, context) - spacing;
        padding = (int) (imageSize/3.5);
        glideManager = Glide.with(context);
        // Previews are loaded at most 256 px and cropped to a circle.
        requestOptions = new RequestOptions()
                .override(256)
                .transform(new CenterCrop())
                .transform(new CircleCrop());
    }

    /**
     * Adds items to the adapter
     *
     * @param itemsToAdd List of items
     */
    public void addItems(ArrayList<GalleryItem> itemsToAdd) {
        // Appends and rebinds everything; no method in this class removes items.
        items.addAll(itemsToAdd);
        notifyDataSetChanged();
    }

    /**
     * Sets the listener for callbacks on actions in the list
     *
     * @param listener The listener
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<GalleryItem> getItems() {
        // Returns the live list; edits made through it are not announced to the RecyclerView.
        return items;
    }

    /**
     * Sets the selection state of an item
     *
     * @param selected Selected
     * @param position Position of item
     */
    public void setItemSelected(boolean selected, int position) {
        // Positions past this grid's items (the list beside it holds more) are ignored.
        if (position < items.size()) {
            // A negative position still throws, since only the upper bound is checked.
            items.get(position).setSelected(selected);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null path throws here; empty paths give type 1, the placeholders.
        return items.get(position).getPath().isEmpty() ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryItem item = items.get(position);
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            // A new LayoutParams is made on each bind and shared by the cell and its preview, so
            // both are imageSize square with spacing on every side.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) imageSize, (int) imageSize);
            layoutParams.setMargins(spacing, spacing, spacing, spacing);
            viewHolder.itemView.setLayoutParams(layoutParams);
            // Padding is applied on each bind, so the overlay sits padding px inside the cell on
            // every side.
            viewHolder.selectionView.setPadding(padding,padding,padding,padding);
            viewHolder.previewView.setLayoutParams(layoutParams);
            glideManager.load(item.getPath()).apply(requestOptions).into(viewHolder.previewView);
            viewHolder.selectionView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        } else {
            PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) holder;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Both view types inflate item_pix_inital_image; only the holder class and the bind
            // step differ.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pix_inital_image, parent, false);
            return new FilterGridAdapter.PlaceholderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pix_inital_image, parent, false);
            return new FilterGridAdapter.ImageViewHolder(view);
        }
    }

    /**
     * ViewHolder for the image items in the grid
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView previewView;
        private ImageView selectionView;

        ImageViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.preview);
            selectionView = itemView.findViewById(R.id.selection);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // No position while the list is changing: the tap is dropped.
            if (position == RecyclerView.NO_POSITION) return;
            listener.onItemClick(items.get(position), v, position);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            // Returning true consumes the long press, so no click is sent after it.
            if (position == RecyclerView.NO_POSITION) return true;
            listener.onItemLongClick(items.get(position), v, position);
            return true;
        }
    }

    /**
     * ViewHolder for placeholders in a list
     */
    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        /**
         * No click listeners are set here, so the listener is never called for a placeholder.
         */
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
