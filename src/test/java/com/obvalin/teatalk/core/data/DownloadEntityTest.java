/*
 * Writes one packet through DownloadSocialImageEntity.receiveData and reads the file back byte for
 * byte.
 */
package com.obvalin.teatalk.core.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * A download entity writes the packets the broker hands it into its file.
 */
public class DownloadEntityTest {

    @Test
    public void firstPacketIsWrittenToTheFile() throws Exception {
        File file = File.createTempFile("social", ".jpg");
        // The temp file is deleted so the entity opens the path itself.
        file.delete();
        DownloadSocialImageEntity entity = new DownloadSocialImageEntity("m1", 0, "f1", 10,
                file.getPath());

        entity.receiveData("abcd".getBytes("UTF-8"));
        // Closing the entity's stream flushes the bytes before the file is read.
        entity.mStream.close();

        assertEquals("abcd", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
