// Stand-in for PdfViewPager's RemotePDFViewPager (es.voghdev.pdfviewpager:library, not served by
// the registry): downloads a PDF into the app's cache and tells the listener where it is; the
// caller then gives the pager a PDFPagerAdapter for that file.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        String name = Uri.parse(pdfUrl).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "download.pdf";
        }
        String destination = new File(context.getCacheDir(), name).getAbsolutePath();
        new DownloadFileUrlConnectionImpl(listener).download(pdfUrl, destination);
    }
}
