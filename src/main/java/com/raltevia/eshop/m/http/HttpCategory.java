/*
 * Models a category with banner image, name, id and a list of child categories, each child having
 * id, image and name. Both levels carry a checked flag that sits beside the data fields and is set
 * separately from them.
 */
package com.raltevia.eshop.m.http;

import com.raltevia.library.base.app.Pub;
import java.io.Serializable;
import java.util.List;

public class HttpCategory implements Serializable {
    private String banner_img;
    private String category_name;
    /**
     * Null until set. getChildren hands back this same list object, so changes made through it
     * affect this category.
     */
    private List<Children> children;
    private String id;
    private boolean checked;

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // 分类id的数值，用于比较
    public int getCategoryIdWorked() {
        // The number comes from Pub.GetInt on the string id, so comparisons use numeric order. As
        // text, "10" would sort before "9"; as numbers, 10 follows 9.
        return Pub.GetInt(id);
    }

    /**
     * Child category with its own checked flag. It holds no reference back to its parent.
     */
    public static class Children implements Serializable {
        private String id;
        private String image;
        private String name;
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
