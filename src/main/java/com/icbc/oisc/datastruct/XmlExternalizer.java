/*
 * Requires one generateXml method returning a String; ValuePackage implements it.
 */
package com.icbc.oisc.datastruct;

public interface XmlExternalizer {
	public String generateXml();
}
