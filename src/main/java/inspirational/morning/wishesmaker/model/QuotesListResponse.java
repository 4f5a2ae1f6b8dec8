package inspirational.morning.wishesmaker.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuotesListResponse {

    /**
     * Raw List return type, so callers must cast elements to DataItem.
     */
    public List getData() {
        return data;
    }
    @SerializedName("data")
    private List<DataItem> data;


}
