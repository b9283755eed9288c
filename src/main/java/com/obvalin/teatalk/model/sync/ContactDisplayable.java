/*
 * Getters a contact exposes for display: name, pinyin keys, id, portrait, type and visibility.
 */
package com.obvalin.teatalk.model.sync;

public interface ContactDisplayable
{
	public String getDisplayName();
	public String getPinyin();
	public String getSearchPinyin();
	public long getContactId();
	public String getPortraitId();

	public int getType();

	public boolean isDisplay();
}
