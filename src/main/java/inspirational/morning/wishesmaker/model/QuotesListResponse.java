/*
 * Gson wrapper whose "data" JSON array becomes a list of DataItem quote entries.
 */
package inspirational.morning.wishesmaker.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuotesListResponse {

    public List<DataItem> getData() {
        // Gson leaves this null if the JSON has no "data" key.
        return data;
    }
    @SerializedName("data")
    private List<DataItem> data;


}
