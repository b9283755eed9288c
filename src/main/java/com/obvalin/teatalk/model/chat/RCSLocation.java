package com.obvalin.teatalk.model.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place: its address, coordinates and description. Stored in one text column as JSON
 * (insertEntity) and read back from it (parseIntert).
 */
public class RCSLocation {

	public String address;

	public double latitude;

	public double longitude;

	public String description;

	/**
	 * The location as JSON text, for storing.
	 */
	public String insertEntity() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("address", address);
		json.put("latitude", latitude);
		json.put("longitude", longitude);
		json.put("description", description);
		return json.toString();
	}

	/**
	 * Reads the fields back from the JSON text held in address, as insertEntity wrote it.
	 */
	public void parseIntert() throws JSONException {
		JSONObject json = new JSONObject(address);
		address = json.optString("address", null);
		latitude = json.optDouble("latitude", 0);
		longitude = json.optDouble("longitude", 0);
		description = json.optString("description", null);
	}
}
