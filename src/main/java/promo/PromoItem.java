/*
 * Fixed pair of an image string and a link string, set once in the constructor and read back
 * through the getters.
 */
package promo;

/**
 * One promo shown in the menu's ad frame: an image and the link it opens.
 */
public class PromoItem {
    private String image;
    private String link;

    public PromoItem(String image, String link) {
        this.image = image;
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
