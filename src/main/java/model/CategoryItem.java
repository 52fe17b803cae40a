package model;

/**
 * One panel style in the lists: its id (the "select" value), name, preview image and favourite flag.
 */
public class CategoryItem {

    public int id;
    public String name;
    public int imageResId;
    public boolean favourite;

    public CategoryItem(int id, String name, int imageResId, boolean favourite) {
        this.id = id;
        this.name = name;
        this.imageResId = imageResId;
        this.favourite = favourite;
    }
}
