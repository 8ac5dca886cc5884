/*
 * Binds the editor's list of main filters. Each row shows the capitalised name, an asset icon and,
 * for every filter except "none", a strip of five child-effect buttons built from its JSON.
 * Selection is held both in each Filter's selected flag and in selectedIndex, and the row click
 * handler moves both together before notifyDataSetChanged() rebinds every row. The selected row's
 * strip follows selectedRowShown, and every other row's strip is hidden. Row and child taps go
 * back to the EditorActivity passed as the context and share one 1000 ms tap window through
 * lastClickTime.
 */
package app.ui.effects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brimelix.apps.lomography.activities.EditorActivity;
import com.brimelix.apps.lomography.camera.filters.R;

import java.util.ArrayList;

import org.json.JSONArray;

import model.Filter;
import model.Layer;

import app.gallery.AppUtils;
import app.gallery.FilterParser;
import app.gallery.ImageUtils;

/**
 * Adapter of the main effects list.
 */
public class EffectsAdapter extends RecyclerView.Adapter<EffectsAdapter.EffectViewHolder> {

    EditorActivity activity;
    private LayoutInflater inflater;
    ArrayList<Filter> items;
    private Context context;
    private long lastClickTime = 0;
    private int selectedIndex = 0;
    /**
     * Whether the selected item's buttons row is open, as its last tap left it.
     */
    private boolean selectedRowShown = true;

    /**
     * Constructor
     *
     * @param context   Context
     * @param items     ArrayList of main Filter items
     */
    public EffectsAdapter(Context context, ArrayList<Filter> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        // items must not be empty; marking item 0 here matches the starting selectedIndex of 0.
        this.items.get(0).setSelected(true);
        this.context = context;
        // The context must be an EditorActivity, or this cast throws ClassCastException.
        this.activity = (EditorActivity) context;
        Log.e("dataSize", String.valueOf(items.size()));
    }

    /**
     * Implements every item of main Filter list to the view
     *
     * @param position Position on the RecyclerView
     * @param holder   Reference to ViewHolder with ui components
     */
    @Override
    public void onBindViewHolder(final EffectsAdapter.EffectViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final Filter item = items.get(position);
        final String filterName = item.getName();
        String bgName = item.getIconName();
        // Upper-cases only the first character, so "sepia" becomes "Sepia"; an empty name throws
        // StringIndexOutOfBoundsException.
        String text = filterName.substring(0, 1).toUpperCase() + filterName.substring(1);
        holder.titleView.setText(text);
        // Icons come from the APK's assets under bottomeffects/<filter name>/<icon name>.
        String uri = "file:///android_asset/bottomeffects/" + filterName + "/" + bgName;
        AppUtils.loadImage(context, uri, holder.iconView);

        // Only the exact name "none" skips the child buttons; every other filter has its five
        // buttons built again on each bind.
        if (filterName.equals("none")) {
            holder.buttonsLayout.setVisibility(View.GONE);
        } else {
            bindChildEffects(position, item, holder);
        }

        if (item.isSelected()) {

            holder.circleSelected.setVisibility(View.VISIBLE);
            holder.titleView.setBackgroundResource(R.drawable.text_filter_item_selected);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            holder.selectedCheck.setVisibility(View.VISIBLE);
        } else {

            holder.circleSelected.setVisibility(View.GONE);
            holder.selectedCheck.setVisibility(View.GONE);
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            holder.titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // The selected item's buttons row is shown or hidden as its last tap left it; the rebind
        // after that tap does not toggle it again.
        if (position == selectedIndex) {
            // Runs on every bind of the selected row, including the rebind that
            // notifyDataSetChanged() triggers after a tap, so activity.scrollToEffect is called
            // again each time.
            activity.scrollToEffect(position);
            holder.buttonsLayout.getVisibility();
            if (selectedRowShown) {
                holder.buttonsLayout.setVisibility(View.VISIBLE);

            } else {
                holder.buttonsLayout.setVisibility(View.GONE);
            }
        }else
        {
            holder.buttonsLayout.setVisibility(View.GONE);
        }

        // Keeps RecyclerView from putting this holder in its recycled pool, so a row whose
        // buttonsLayout already holds child views is not reused for another filter.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "none" tap calls clearEffects instead of toggling a strip, and
                // selectedRowShown is left as it was.
                if (filterName.equalsIgnoreCase("none")) {
                    activity.clearEffects(filterName);
                } else {
                    activity.scrollToEffect(position);
                    holder.buttonsLayout.getVisibility();
                    // isShown() also needs every ancestor to be visible, so a strip inside a
                    // hidden parent counts as not shown and is opened.
                    if (!holder.buttonsLayout.isShown()) {
                        holder.buttonsLayout.setVisibility(View.VISIBLE);
                    } else {

                        holder.buttonsLayout.setVisibility(View.GONE);
                    }
                    // Tapping row 3 with its strip hidden makes it VISIBLE and stores true, so the
                    // rebind shows it. Tapping row 3 again makes it GONE and stores false, so the
                    // rebind keeps it hidden.
                    selectedRowShown = holder.buttonsLayout.getVisibility() == View.VISIBLE;
                }
                // Selection moves before notifyDataSetChanged() runs: the old item is cleared and
                // selectedIndex points at the tapped one.
                items.get(selectedIndex).setSelected(false);
                items.get(position).setSelected(true);
                selectedIndex = position;
                notifyDataSetChanged();
                activity.scrollToEffect(position);
                // Only lastClickTime depends on this check: a row tap at least 1000 ms after the
                // last accepted tap sets it to now, and child buttons then drop taps for the next
                // 1000 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

            }
        });
    }

    /**
     * Builds the child buttons for one filter row from item.getChildEffects(), adding one inflated
     * view per layer to holder.buttonsLayout.
     */
    private void bindChildEffects(final int position, final Filter item, EffectViewHolder holder) {
        //buttonsLayout initialize
        JSONArray jsonArray = item.getChildEffects();
        ArrayList<Layer> parsedArray = FilterParser.parseLayers(context, jsonArray);
        Log.e("textt", String.valueOf(parsedArray));

        // Exactly five layers are used: fewer than five in the parsed list throws
        // IndexOutOfBoundsException, and any after the fifth are not shown.
        for (int i = 0; i < 5; i++) {
            Log.e("i1", String.valueOf(i));
            Layer itemParsed = parsedArray.get(i);
            final String childItemName = itemParsed.getName();
            final String childItemIconName = itemParsed.getIconName();
            // This is the layer's own index, shown in the button and passed to selectEffect, not
            // the loop counter i.
            final int counter = itemParsed.getIndex();
            itemParsed.getType();

            // Inflated with attachToRoot false so the parent's layout params apply, then attached
            // by the addView call below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_effects, holder.buttonsLayout, false);
            ImageView imageView = view.findViewById(R.id.filtr_img2);
            TextView textView = view.findViewById(R.id.namessss);
            TextView indexView = view.findViewById(R.id.index);
            final LinearLayout filterBtn = view.findViewById(R.id.filterItemBtn);
            holder.buttonsLayout.setId(i);

            String uri = "file:///android_asset/bottomeffects/" + childItemName + "/" + childItemIconName;
            AppUtils.loadBlurredImage(context, uri, imageView);
            indexView.setText(String.valueOf(counter));
            textView.setText(childItemName);
            holder.buttonsLayout.addView(view);
            Log.e("childiconname", String.valueOf(Uri.parse(uri)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("position", String.valueOf(position));
                    // Child taps less than 1000 ms after the last accepted tap are dropped: after
                    // an accepted tap at 10,000 ms, a tap at 10,500 is ignored and one at 11,000
                    // goes through.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();
                    String name = item.getName();
                    // Sends the parent filter's name together with the tapped layer's index.
                    activity.selectEffect(name, counter);

                    Log.e("nameindex", String.valueOf(counter) + name);
                    ImageUtils.clearChildBackgrounds(context, 5, holder.buttonsLayout);
                    // The listener sits on the image, but the selected background goes on the
                    // surrounding filterItemBtn layout.
                    filterBtn.setBackgroundResource(R.drawable.circular_selected);
                }
            });
        }
    }


    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_effects, parent, false);
        return new EffectViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Viewholder for main Filter items
     */
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout containerLayout;
        /**
         * Holds the child-effect strip; its visibility is the open or closed state that
         * selectedRowShown records for the selected row.
         */
        LinearLayout buttonsLayout;
        ImageView circleSelected;
        ImageView selectedCheck;


        EffectViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.filter_txt);
            iconView = view.findViewById(R.id.filter_icon);
            containerLayout = view.findViewById(R.id.filter_layout);
            buttonsLayout = view.findViewById(R.id.buttons_layout2);
            circleSelected = view.findViewById(R.id.circle_selected);
            selectedCheck = view.findViewById(R.id.selected_check);
        }

    }

}
