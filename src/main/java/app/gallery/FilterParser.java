/*
 * Builds model lists from JSON. parseLayers turns an already-parsed array into Layer objects.
 * loadFilters, loadFilterGroups and loadJsonObjects share one path: find a raw resource by the
 * lowercased file name, read it fully into memory, parse it as a JSON object, and walk the array
 * stored under that same lowercased name. Parse errors are caught and printed rather than thrown,
 * so each method returns whatever list it had built up to that point.
 */
package app.gallery;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.Filter;
import model.Layer;

public class FilterParser {

    /**
     * Reads exactly the first nine entries of images, whatever the array's length.
     */
    public static ArrayList<Layer> parseLayers (Context context, JSONArray images) {
        ArrayList<Layer> mListData = new ArrayList<Layer>();
        Layer layer;

        int index = 0;
        // These are declared outside the loop, so if reading an entry throws, that slot's Layer
        // still gets added, carrying the values of the last entry read successfully, or 0 and
        // nulls if none was.
        String parentName = null, icon = null, type = null, visibility = null;

        for (int count = 0; count < 9; count++){

            // A missing key, or an index past the end of images, raises JSONException here; the
            // catch only prints it and the loop goes on.
            try {
                JSONObject jsonObject = images.getJSONObject(count);

                index = jsonObject.getInt("index");
                parentName = jsonObject.getString("parentName");
                icon = jsonObject.getString("icon");
                type = jsonObject.getString("type");
                visibility = jsonObject.getString("visibility");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A new Layer is made on every pass, so the result always holds nine elements.
            layer = new Layer();

            layer.setIndex(index);
            layer.setParentName(parentName);
            layer.setIcon(icon);
            layer.setType(type);
            layer.setVisibility(visibility);

            mListData.add(layer);
        }

        return  mListData;
    }

    /**
     * Builds one Filter per entry, copying its fourteen fields. For example, filename "Retro"
     * opens raw resource "retro" and reads the array under key "retro".
     */
    public static ArrayList<Filter> loadFilters (Context context, String filename){

        ArrayList<Filter> mListData = new ArrayList<Filter>();

        // getIdentifier yields 0 when no raw resource matches, and openRawResource then throws
        // Resources.NotFoundException, which nothing here catches.
        InputStream inputStream = context.getResources().openRawResource(context.getResources().
                getIdentifier(filename.toLowerCase(),"raw", context.getPackageName()));

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        Filter filter;

        int data;

        try {
            // Copies the stream one byte at a time; buffer.toString() later decodes those bytes
            // with the platform default charset.
            while ((data = inputStream.read()) != -1) {
                buffer.write(data);
            }
            inputStream.close();

        } catch (IOException e) {
            // On an IOException, the bytes read so far stay in buffer and parsing still goes ahead
            // on them.
            System.out.println("Error " + e);
        }

        try {
            // A single try covers the whole loop, so an entry missing any required key stops
            // parsing there, and the filters already added are kept.
            JSONObject mObj = new JSONObject(buffer.toString());

            JSONArray entries = mObj.getJSONArray(filename.toLowerCase());

            int size = entries.length();

            int index;
            String type, filterName, title, overlay, rgb, alpha, hue, contrast, brightness, saturation, blur, mode;
            JSONArray rgbArray;

            for (int count = 0; count < size; count++) {
                JSONObject jsonObject = entries.getJSONObject(count);

                index = jsonObject.getInt("index");
                type = jsonObject.getString("type");
                filterName = jsonObject.getString("filterName");
                title = jsonObject.getString("title");
                overlay = jsonObject.getString("overlay");
                rgb = jsonObject.getString("rgb");
                // rgbArray is kept as a JSONArray; every other field except index is read as a
                // string.
                rgbArray = jsonObject.getJSONArray("rgbArray");
                alpha = jsonObject.getString("alpha");
                hue = jsonObject.getString("hue");
                contrast = jsonObject.getString("contrast");
                brightness = jsonObject.getString("brightness");
                saturation = jsonObject.getString("saturation");
                blur = jsonObject.getString("blur");
                mode = jsonObject.getString("mode");

                filter = new Filter();

                filter.setIndex(index);
                filter.setType(type);
                filter.setFilterName(filterName);
                filter.setTitle(title);
                filter.setOverlay(overlay);
                filter.setRgb(rgb);
                filter.setRgbArray(rgbArray);
                filter.setAlpha(alpha);
                filter.setHue(hue);
                filter.setContrast(contrast);
                filter.setBrightness(brightness);
                filter.setSaturation(saturation);
                filter.setBlur(blur);
                filter.setMode(mode);

                mListData.add(filter);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mListData;
    }

    /**
     * Follows the same reading path as loadFilters, but each entry carries only index, type,
     * filterName, icon and a child array, so the nested entries stay as raw JSON.
     */
    public static ArrayList<Filter> loadFilterGroups (Context context, String filename){

        ArrayList<Filter> mListData = new ArrayList<Filter>();
        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(filename.toLowerCase(),"raw", context.getPackageName()));

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Filter filter;

        int data;

        try {

            while ((data = inputStream.read()) != -1) {
                buffer.write(data);
            }
            inputStream.close();

        } catch (IOException e) {

            System.out.println("Error " + e);
        }

        try {

            JSONObject mObj = new JSONObject(buffer.toString());

            JSONArray entries = mObj.getJSONArray(filename.toLowerCase());

            int size = entries.length();
            int index;
            String type, filterName, icon;
            JSONArray child;

            for (int count = 0; count < size; count++) {

                JSONObject jsonObject = entries.getJSONObject(count);
                index = jsonObject.getInt("index");
                type = jsonObject.getString("type");
                filterName = jsonObject.getString("filterName");
                icon = jsonObject.getString("icon");
                child = jsonObject.getJSONArray("child");

                filter = new Filter();
                filter.setIndex(index);
                filter.setType(type);
                filter.setFilterName(filterName);
                filter.setIcon(icon);
                filter.setChild(child);

                mListData.add(filter);
            }

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return mListData;
    }

    /**
     * Returns the array's entries untouched, for callers that read their own keys.
     */
    public static ArrayList<JSONObject> loadJsonObjects (Context context, String filename){

        ArrayList<JSONObject> mListData = new ArrayList<JSONObject>();

        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier(filename.toLowerCase(),"raw", context.getPackageName()));

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int data;

        try {
            while ((data = inputStream.read()) != -1) {
                buffer.write(data);
            }
            inputStream.close();

        } catch (IOException e) {
            System.out.println("Error " + e);
        }

        try {
            JSONObject mObj = new JSONObject(buffer.toString());

            JSONArray entries = mObj.getJSONArray(filename.toLowerCase());

            int size = entries.length();

            for (int count = 0; count < size; count++) {
                JSONObject jsonObject = entries.getJSONObject(count);

                mListData.add(jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mListData;
    }
}
