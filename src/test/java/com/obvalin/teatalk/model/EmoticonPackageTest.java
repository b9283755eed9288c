/*
 * Appends two full blocks to an EmoticonPackageBean's package file and checks the file grew by
 * both.
 */
package com.obvalin.teatalk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * An emoticon package downloads block by block into its package file.
 */
public class EmoticonPackageTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void blocksOfAPackageAreAppendedInTurn() throws Exception {
        EmoticonPackageBean bean = new EmoticonPackageBean();
        File file = new File(dir.getRoot(), "package.zip");
        bean.setPackagePath(file.getPath());
        // Each block is DEFAULT_BLOCK_SIZE bytes, so indexes 0 and 1 together must give twice that
        // length. A second block written over the first would leave only one block's length.
        byte[] block = new byte[EmoticonPackageBean.DEFAULT_BLOCK_SIZE];

        assertTrue(bean.appendPkgFileData(0, block));
        assertTrue(bean.appendPkgFileData(1, block));
        assertEquals(2L * block.length, file.length());
    }
}
