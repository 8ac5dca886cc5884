/*
 * Feeds a RecyclerView and its StickyHeaderDecoration from one list of GalleryItems. An item with
 * an empty path is a header row (view type 1) and any other item is an image cell (type 2). Image
 * cells load the path through Glide into a round preview and show a selection mark from
 * isSelected(). Header rows and the sticky header both show getHeaderTitle(). Taps and long taps
 * go to the listener from setListener with the item and its position, so the listener must be set
 * before the first tap because the handlers call it without a null check.
 */
package app.ui.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.brimelix.apps.lomography.camera.filters.R;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.gallery.AppUtils;
import app.gallery.StickyHeaderDecoration;

import listeners.OnItemClickListener;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import model.GalleryItem;

/**
 * Adapter implementation for the gallery {@link RecyclerView}
 */
public class CameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderDecoration.StickyHeaderAdapter {
    private ArrayList<GalleryItem> items = new ArrayList<>();
    private FrameLayout.LayoutParams itemLayoutParams;
    private RequestOptions requestOptions;
    private RequestManager glideManager;
    private OnItemClickListener listener;


    public CameraListAdapter(Context context) {
        // Each cell is a square a third of AppUtils.screenWidth wide, read once here. With a width
        // of 1080 px each preview is 360 by 360 px, with margins of 2 px at the sides and 1 px at
        // top and bottom.
        int itemSize = AppUtils.screenWidth / 3;
        itemLayoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        itemLayoutParams.setMargins(2,1, 2, 1);
        // Every Glide load is limited to 360 px and cropped to a circle.
        requestOptions = new RequestOptions().override(360).transform(new CenterCrop()).transform(new CircleCrop());
        glideManager = Glide.with(context);
    }

    /**
     * Adds items to the adapter
     *
     * @param itemsToAdd List of items
     */
    public void addItems(ArrayList<GalleryItem> itemsToAdd) {
        // Appends after any existing items instead of replacing them, then rebinds the whole list;
        // clearItems must run first to start over.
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

    /**
     * Like addItems, this calls notifyDataSetChanged().
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public ArrayList<GalleryItem> getItems() {
        // Returns the live list, so changes made through it skip the notify calls and need one
        // afterwards.
        return items;
    }

    public String getItemName(int position) {
        return items.get(position).getName();
    }

    /**
     * Sets the selection state of an item
     *
     * @param selected Selected
     * @param position Position of item
     */
    public void setItemSelected(boolean selected, int position) {
        // position must be a valid index or items.get throws; only that one row is rebound.
        items.get(position).setSelected(selected);
        notifyItemChanged(position);
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // True exactly for items whose path is empty, the same split getItemViewType makes.
        return getItemViewType(itemPosition) == 1;
    }

    @Override
    public void bindHeader(View headerView, int headerPosition) {
        GalleryItem item = items.get(headerPosition);
        ((TextView) headerView.findViewById(R.id.header)).setText(item.getHeaderTitle());
    }

    @Override
    public int getHeaderLayoutId(int headerPosition) {
        return R.layout.header_row;
    }

    @Override
    public int getHeaderPosition(int itemPosition) {
        // Walks back from itemPosition to the nearest header; with headers at 0 and 5, position 7
        // gives 5 and position 3 gives 0.
        int headerPosition = itemPosition;
        while (!isHeader(headerPosition)) {
            headerPosition--;
            // If no header is found at or before index 0, the result is 0 even though that item is
            // not a header.
            if (headerPosition < 0) {
                headerPosition = 0;
                break;
            }
        }
        return headerPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Equal paths give equal ids, so every header row shares one id.
        return items.get(position).getPath().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // A null path throws NullPointerException here; isHeader and onCreateViewHolder both
        // depend on this 1/2 split.
        return items.get(position).getPath().equalsIgnoreCase("") ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryItem item = items.get(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            glideManager.load(item.getPath()).apply(requestOptions).into(viewHolder.previewView);
            // Set on every bind in both directions, so a reused holder does not keep the mark of
            // an item bound to it before.
            viewHolder.selectionView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.headerText.setText(item.getHeaderTitle());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_row, parent, false);
            return new CameraListAdapter.HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_list, parent, false);
            return new ItemViewHolder(view);
        }

    }

    /**
     * ViewHolder for the items in the list
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private ImageView previewView;
        private ImageView selectionView;

        ItemViewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.preview);
            selectionView = itemView.findViewById(R.id.selection);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // This is the adapter's single LayoutParams object, so every preview gets the same
            // square, and changing it changes all cells at once.
            previewView.setLayoutParams(itemLayoutParams);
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
            // Returning true consumes the long press, so no click follows it, even when the tap is
            // dropped for lack of a position.
            if (position == RecyclerView.NO_POSITION) return true;
            listener.onItemLongClick(items.get(position), v, position);
            return true;
        }
    }


    /**
     * ViewHolder for headers in the list
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.header);
        }

    }
}
