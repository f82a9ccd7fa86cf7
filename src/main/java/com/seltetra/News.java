package com.seltetra;

/**
 * One news item as the backend sends it: a title, the full description and the address of its
 * image.
 */
public class News {
    private String title;
    private String description;
    private String image;

    public News(String title, String description, String image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
