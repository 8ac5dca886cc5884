/*
 * A row that never changes after construction except for its selection flag, which starts false
 * and changes only through setSelected.
 */
package model;

/**
 * One row of the gallery lists: a photo, or a date header when the path is empty.
 */
public class GalleryItem {
    private String headerTitle;
    private String contentUrl;
    private String path;
    private String name;
    private boolean selected;

    /**
     * Stores all four arguments as given; nothing here checks them for null or empty values.
     */
    public GalleryItem(String headerTitle, String contentUrl, String path, String name) {
        this.headerTitle = headerTitle;
        this.contentUrl = contentUrl;
        this.path = path;
        this.name = name;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
