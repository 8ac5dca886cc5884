/*
 * Reads a JSON array of promo entries from a raw resource into PromoItem objects and lays them out
 * as one row of tappable images. The constructor does the whole read on the calling thread and
 * hands the list to the listener before it returns. Callers then pass that list to the static show
 * method to put the images in a frame.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.brimelix.apps.lomography.camera.filters.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import app.gallery.AppUtils;

import promo.PromoItem;

/**
 * Loads the promo items that ship with the app (res/raw/promos.json) and shows them in a frame.
 */
public class PromoLoader {

    /**
     * The constructor calls this exactly once, whether the read succeeds or not.
     */
    public interface Listener {
        void onPromosLoaded(ArrayList<PromoItem> photos);
    }

    /**
     * The constructor does all the work, so a caller can build it only for the callback and drop
     * the object afterwards.
     */
    public PromoLoader(Activity activity, Listener listener) {
        ArrayList<PromoItem> items = new ArrayList<>();
        try (InputStream in = activity.getResources().openRawResource(R.raw.promos)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // resource as one token for the JSON parser.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Each entry must have string fields image and link. A missing one throws
                // JSONException, which ends the loop and keeps only the entries read before it.
                items.add(new PromoItem(item.getString("image"), item.getString("link")));
            }
        } catch (JSONException | IOException e) {
            Log.e("PromoLoader", "promos not read", e);
        }
        // Reached after success or a caught error, so the listener may get an empty or partial
        // list.
        listener.onPromosLoaded(items);
    }

    /**
     * Puts the promo images side by side in the frame; each opens its link.
     */
    public static void show(Activity activity, FrameLayout frame, ArrayList<PromoItem> items) {
        LinearLayout row = new LinearLayout(activity);
        for (PromoItem item : items) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(view -> AppUtils.openUrl(activity, item.getLink()));
            // Width 0 with weight 1 gives every image an equal share of the row; with three items
            // each takes a third.
            row.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            Glide.with(activity).load(item.getImage()).into(image);
        }
        // Converts 120dp to pixels for the row's height; the row takes the frame's full width.
        frame.addView(row, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppUtils.dpToPx(120, activity)));
        frame.setVisibility(View.VISIBLE);
    }
}
