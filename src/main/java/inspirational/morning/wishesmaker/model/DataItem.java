package inspirational.morning.wishesmaker.model;

import z2.c_2;

/**
 * One entry of the QuotesListResponse data list; quotes stays null until set.
 */
public class DataItem{

	@c_2("Quotes")
	private String quotes;

	public String getQuotes(){
		return quotes;
	}
}
