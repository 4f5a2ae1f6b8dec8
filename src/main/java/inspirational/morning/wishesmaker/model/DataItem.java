/*
 * Gson model for one entry whose quote text is read from the JSON key "Quotes".
 */
package inspirational.morning.wishesmaker.model;

import com.google.gson.annotations.SerializedName;

public class DataItem{

	@SerializedName("Quotes")
	private String quotes;

	public String getQuotes(){
		return quotes;
	}
}
