/*
 * Callback for taps and long presses on a gallery row, given the row's item, its view and its
 * adapter position.
 */
package listeners;

import android.view.View;

import model.GalleryItem;

public interface OnItemClickListener {
    void onItemClick(GalleryItem item, View view, int position);

    void onItemLongClick(GalleryItem item, View view, int position);
}
