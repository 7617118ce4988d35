/*
 * Counts a PDF's page objects and sizes every page alike from the first MediaBox, keeping the
 * sizes per document until closeDocument.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for pdfium-android's PdfiumCore (com.github.barteksc:pdfium-android 1.9.0), whose native
 * pdfium libraries (Android ARM .so files) cannot load under Robolectric on Linux. On the test class
 * path it shadows the AAR's class, so the served PDF viewer (PDFView) runs as it is. It has only the
 * members PDFView reaches when the app shows a file (fromFile(file).load() and drawing its pages), and
 * does the plain work: it counts the file's pages ("/Type /Page" objects), sizes them by the first
 * MediaBox (US Letter if none) at the screen's dpi, and renders each page as a blank white page.
 */
public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)");
    private final int dpi;
    private final Map<PdfDocument, Size[]> pages = new ConcurrentHashMap<>();

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        int count = 0;
        for (Matcher page = PAGE.matcher(text); page.find(); ) {
            count++;
        }
        Matcher box = MEDIA_BOX.matcher(text);
        double width = 612, height = 792;
        if (box.find()) {
            width = Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1));
            height = Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2));
        }
        PdfDocument document = new PdfDocument();
        document.parcelFileDescriptor = fd;
        pages.put(document, new Size[count]);
        Arrays.fill(pages.get(document), new Size((int) (width * dpi / 72), (int) (height * dpi / 72)));
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return pages.get(doc).length;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return pages.get(doc)[index];
    }

    /**
     * Returns the index, whereas PdfiumCore opens the page natively and returns its pointer.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /**
     * Only fills the bitmap white, whereas PdfiumCore draws the page's content into it.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        pages.remove(doc);
        try {
            doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }
}
