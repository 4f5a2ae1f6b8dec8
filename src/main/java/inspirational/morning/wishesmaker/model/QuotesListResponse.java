package inspirational.morning.wishesmaker.model;

import java.util.List;

import z2.c_2;

public class QuotesListResponse {

    /**
     * Raw List return type, so callers must cast elements to DataItem.
     */
    public List getData() {
        return data;
    }
    @c_2("data")
    private List<DataItem> data;


}
