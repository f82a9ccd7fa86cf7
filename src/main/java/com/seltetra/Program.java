package com.seltetra;

/**
 * One programme of the channel: its title, description and the address of its image.
 */
public class Program {
    private String title;
    private String description;
    private String image;

    public Program(String title, String description, String image) {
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
