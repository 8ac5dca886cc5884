/*
 * Mutable holder filled through setters. getName returns parentName, so the name a caller reads
 * back is whatever setParentName stored.
 */
package model;

/**
 * One child effect of an effect group: parentName is its icon folder under bottomeffects/, index
 * the group preset it applies.
 */
public class Layer {

    /**
     * Stays 0 until setIndex is called.
     */
    private int index;
    private String parentName, icon, type, visibility;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getIconName() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
