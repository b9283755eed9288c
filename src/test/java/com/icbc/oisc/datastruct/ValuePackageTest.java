/*
 * Checks that a data package built from a missing file throws, and how multi-field values are
 * split over their names.
 */
package com.icbc.oisc.datastruct;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * The data package read from a file, and the multi-field values of its segments.
 */
public class ValuePackageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = RuntimeException.class)
    public void missingFileIsReported() {
        // The file is never created in the temporary folder, so the constructor meets a missing
        // path.
        new ValuePackage(new File(folder.getRoot(), "package.xml").getPath(), 0);
    }

    @Test
    public void multiFieldValuesKeepTheirPlaces() {
        ValueObject values = new ValueObject();
        // The four names are paired with three values by position. A gets "1", B gets the empty
        // middle value, C gets "3", and D, which has no value at all, also reads as "".
        values.putMultiStringValue("A,B,C,D", "1,,3");
        assertEquals("1", values.getStringValue("A"));
        assertEquals("", values.getStringValue("B"));
        assertEquals("3", values.getStringValue("C"));
        assertEquals("", values.getStringValue("D"));
    }
}
