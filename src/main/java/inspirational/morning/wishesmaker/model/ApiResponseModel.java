package inspirational.morning.wishesmaker.model;

import java.io.Serializable;

import z2.c_2;

/**
 * Implements Serializable, so any field added must also be serializable or serialization fails.
 */
public class ApiResponseModel implements Serializable {
    @c_2("Name")
    private String name;
    @c_2("Title")
    private String title;
    @c_2("ImageUrl")
    private String imageUrl;
    @c_2("Size")
    private String size;
    /**
     * This key contains a space, unlike the others.
     */
    @c_2("Last modified")
    private String lastModified;
    @c_2("Description")
    private String description;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
