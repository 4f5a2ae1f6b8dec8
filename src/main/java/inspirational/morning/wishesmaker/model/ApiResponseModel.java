/*
 * Gson maps a web service's JSON item onto these fields through the SerializedName keys, and the
 * class is Serializable so it can be passed where Java serialization is required.
 */
package inspirational.morning.wishesmaker.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ApiResponseModel implements Serializable {
    @SerializedName("Name")
    private String name;
    @SerializedName("Title")
    private String title;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("Size")
    private String size;
    /**
     * The JSON key contains a space, which the annotation maps onto a valid Java field name.
     */
    @SerializedName("Last modified")
    private String lastModified;
    @SerializedName("Description")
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
