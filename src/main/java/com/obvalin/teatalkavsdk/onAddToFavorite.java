package com.obvalin.teatalkavsdk;

/**
 * Result of adding to favourites: whether it was added (or already there), with the result code.
 */
public interface onAddToFavorite {
	void onResult(boolean ok, int code);
}
