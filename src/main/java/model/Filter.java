/*
 * Plain holder for one parsed filter or effect entry: setters fill it and getters read the values
 * back unchanged, with no checks or conversions. Several getters use other names than their
 * setters: getFolder and getName both return filterName, getFileName returns overlay,
 * getRgbEnabled returns rgb and getChildEffects returns child.
 */
package model;

import org.json.JSONArray;

/**
 * One entry of a filter or effect list as FilterParser reads it. filterName is the preset file
 * and asset folder, title the name shown, overlay the asset drawn over the photo.
 */
public class Filter {

    /**
     * The position given by the caller; nothing here derives or checks it.
     */
    private int index;
    private String type, filterName, title, overlay, rgb, alpha, hue, contrast, brightness, saturation, blur, mode, icon;
    /**
     * The setters store the JSONArray objects they are handed, so later changes to those arrays
     * show through the getters.
     */
    private JSONArray rgbArray, child;
    private boolean selected;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Folder and name share one field, so setFilterName changes what both getters return.
     */
    public String getFolder() {
        return filterName;
    }

    public String getName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getDisplayName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return overlay;
    }

    public void setOverlay(String overlay) {
        this.overlay = overlay;
    }

    public String getRgbEnabled() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public JSONArray getRgbArray() {
        return rgbArray;
    }

    public void setRgbArray(JSONArray rgbArray) {
        this.rgbArray = rgbArray;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public String getHue() {
        return hue;
    }

    public void setHue(String hue) {
        this.hue = hue;
    }

    public String getContrast() {
        return contrast;
    }

    public void setContrast(String contrast) {
        this.contrast = contrast;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getSaturation() {
        return saturation;
    }

    public void setSaturation(String saturation) {
        this.saturation = saturation;
    }

    public String getBlur() {
        return blur;
    }

    public void setBlur(String blur) {
        this.blur = blur;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getIconName() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public JSONArray getChildEffects() {
        return child;
    }

    public void setChild(JSONArray child) {
        this.child = child;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
