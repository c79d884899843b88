package com.hl.newhome.fragment.model;

/**
 * One service entry of the new mine grid: its title and image address.
 */
public class MineNewModel {
    public String title;
    public String image;

    public MineNewModel(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
