/*
 * Drives VuplexPdfPrinter under Robolectric with a fake PrintDocumentAdapter and checks both
 * outcomes. A success creates missing folders, reports the absolute path and writes exactly the
 * adapter's bytes. A failed file open, layout or write reports one failure and no path. Because
 * the bytes depend on the attributes passed to onLayout, a matching file also shows that the
 * printer laid out with its own attributes.
 */
package android.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VuplexPdfPrinterTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A4 at 300 dpi with no margins; Adapter.content derives the expected file bytes from the
     * media size id, so these attributes fix what a correct print writes.
     */
    private final PrintAttributes attributes = new PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build();

    /** Writes bytes computed from the attributes it was laid out with. */
    static class Adapter extends PrintDocumentAdapter {
        final boolean layoutFails;
        final boolean writeFails;
        /**
         * onWrite reads what onLayout stored, so this adapter needs onLayout to run before
         * onWrite.
         */
        PrintAttributes laidOut;

        Adapter(boolean layoutFails, boolean writeFails) {
            this.layoutFails = layoutFails;
            this.writeFails = writeFails;
        }

        /**
         * Gives "%PDF-1.4 " followed by the media size id, so the tests compare against this
         * method instead of a spelled-out id.
         */
        static byte[] content(PrintAttributes attributes) {
            return ("%PDF-1.4 " + attributes.getMediaSize().getId()).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
            laidOut = newAttributes;
            if (layoutFails) {
                callback.onLayoutFailed("layout failed");
            } else {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder("page.pdf").build(), true);
            }
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
            if (writeFails) {
                callback.onWriteFailed("write failed");
                return;
            }
            // Any IOException while writing is reported through onWriteFailed with its message,
            // and onWriteFinished is then skipped.
            try (FileOutputStream output = new FileOutputStream(destination.getFileDescriptor())) {
                output.write(content(laidOut));
            } catch (IOException e) {
                callback.onWriteFailed(e.getMessage());
                return;
            }
            callback.onWriteFinished(pages);
        }
    }

    /**
     * Failures are counted rather than flagged, so a test can tell a single report from several.
     */
    static class Result implements VuplexPdfPrinter.PrintCallback {
        String path;
        int failures;

        @Override
        public void onSuccess(String filePath) {
            path = filePath;
        }

        @Override
        public void onFailure() {
            failures++;
        }
    }

    /**
     * The result is read as soon as print returns, so the tests assume every callback has run by
     * then.
     */
    private Result print(Adapter adapter, File folder) {
        Result result = new Result();
        new VuplexPdfPrinter(attributes).print(adapter, folder, "page.pdf", result);
        return result;
    }

    @Test
    public void printsIntoAFolderThatDidNotExist() throws IOException {
        // Neither level exists yet, so the file appears only if the printer creates the parent
        // folders as well as the last one.
        File folder = new File(temp.getRoot(), "new/folder");
        Result result = print(new Adapter(false, false), folder);

        File pdf = new File(folder, "page.pdf");
        assertEquals(0, result.failures);
        assertEquals(pdf.getAbsolutePath(), result.path);
        assertArrayEquals(Adapter.content(attributes), Files.readAllBytes(pdf.toPath()));
    }

    @Test
    public void failsWhenTheFileCannotBeOpenedOrTheAdapterFails() throws IOException {
        // A folder below a regular file can never be created, so the printer cannot open its
        // output file.
        File folderBelowAFile = new File(temp.newFile("file"), "folder");
        Result[] results = {
                print(new Adapter(false, false), folderBelowAFile),
                print(new Adapter(true, false), temp.newFolder("layout")),
                print(new Adapter(false, true), temp.newFolder("write")),
        };
        // Each case expects exactly one failure, so a printer that reports a failure twice fails
        // this test.
        for (Result result : results) {
            assertEquals(1, result.failures);
            assertNull(result.path);
        }
    }
}
