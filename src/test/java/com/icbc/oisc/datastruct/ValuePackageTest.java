package com.icbc.oisc.datastruct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * The data package read from a file.
 */
public class ValuePackageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test(expected = RuntimeException.class)
    public void missingFileIsReported() {
        new ValuePackage(new File(folder.getRoot(), "package.xml").getPath(), 0);
    }

}
