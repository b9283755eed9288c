package com.obvalin.teatalk.utils;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.obvalin.teatalk.model.chat.EmoticonBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded emoticon package (a zip of the images and a "profile") and reads its
 * profile: a CIN message whose header 1 is the package id and header 2 its token, with one body
 * per emoticon.
 */
public class GifUnZipAndParser
{
    private final String zipPath;

    public GifUnZipAndParser(String zipPath)
    {
        this.zipPath = zipPath;
    }

    /**
     * Extracts every file of the package into dir (which ends with a separator); false when the
     * package cannot be read. Entries that would land outside dir are refused.
     */
    public boolean unZip(String dir) throws IOException
    {
        File target = new File(dir);
        if (!target.exists() && !target.mkdirs())
        {
            return false;
        }
        String root = target.getCanonicalPath() + File.separator;
        ZipInputStream zip = null;
        try
        {
            zip = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null)
            {
                File file = new File(target, entry.getName());
                if (!file.getCanonicalPath().startsWith(root))
                {
                    return false;
                }
                if (entry.isDirectory())
                {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try
                {
                    int n;
                    while ((n = zip.read(buffer)) != -1)
                    {
                        out.write(buffer, 0, n);
                    }
                }
                finally
                {
                    out.close();
                }
            }
            return true;
        }
        finally
        {
            if (zip != null)
            {
                zip.close();
            }
        }
    }

    /**
     * The emoticons listed in the profile, their files under dir; null when the profile cannot be
     * read.
     */
    public List<EmoticonBean> parse(String profilePath, String dir)
    {
        File profile = new File(profilePath);
        if (!profile.isFile())
        {
            return null;
        }
        byte[] data = new byte[(int) profile.length()];
        InputStream in = null;
        try
        {
            in = new FileInputStream(profile);
            int off = 0;
            while (off < data.length)
            {
                int n = in.read(data, off, data.length - off);
                if (n < 0)
                {
                    return null;
                }
                off += n;
            }
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        CinMessage message = CinMessageReader.parse(data);
        if (message == null)
        {
            return null;
        }
        long packageId = message.containsHeader((byte) 1) ? message.getHeader((byte) 1).getInt64() : 0;
        String token = message.containsHeader((byte) 2) ? message.getHeader((byte) 2).getString() : null;
        List<EmoticonBean> list = new ArrayList<EmoticonBean>();
        if (message.getBodys() != null)
        {
            for (CinBody body : message.getBodys())
            {
                list.add(new EmoticonBean(packageId, dir, body, token));
            }
        }
        return list;
    }
}
