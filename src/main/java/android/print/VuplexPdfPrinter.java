/*
 * Saves the output of a PrintDocumentAdapter as a PDF file. print asks the adapter to lay out the
 * document with the stored attributes. On success, LayoutCallback opens a read-write descriptor on
 * saveFolder/fileName and has the adapter write all pages into it. It then closes the descriptor
 * and reports the file's absolute path through PrintCallback. Each layout or write outcome on the
 * paths shown (finished, failed or cancelled) ends in one PrintCallback call, and when a
 * descriptor was opened it is closed before that call.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class VuplexPdfPrinter {

    /**
     * Used for every layout this printer starts.
     */
    private final PrintAttributes printAttributes;
    /**
     * Shared with LayoutCallback.close for its log line.
     */
    private static final String logTag = VuplexPdfPrinter.class.getSimpleName();

    public VuplexPdfPrinter(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * Creates any missing folders, then the file, and returns null after logging on any exception.
     * onLayoutFinished turns that null into onFailure. The result of mkdirs is not checked, so a
     * folder that cannot be made shows up as an exception from createNewFile.
     */
    final ParcelFileDescriptor openFileDescriptor(File saveFolder, String fileName) {
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        File pdf = new File(saveFolder, fileName);
        try {
            pdf.createNewFile();
            return ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (Exception e) {
            Log.e(logTag, "Failed to open ParcelFileDescriptor", e);
        }
        return null;
    }

    public void print(final PrintDocumentAdapter printAdapter, final File saveFolder, final String fileName, final PrintCallback callback) {
        // Calls layout with no old attributes, cancellation signal or extras. The remaining steps
        // run in LayoutCallback.
        printAdapter.onLayout(null, printAttributes, null, new LayoutCallback(this, printAdapter, saveFolder, fileName, callback), null);
    }

    /**
     * onSuccess receives the absolute path of saveFolder/fileName. onFailure carries no detail,
     * because layout and write error texts are dropped.
     */
    public interface PrintCallback {
        void onSuccess(String filePath);
        void onFailure();
    }

    /**
     * The rest of VuplexPdfPrinter.print: once the layout is finished, writes every page into
     * saveFolder/fileName and tells the callback how it ended.
     */
    static class LayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {

        private final VuplexPdfPrinter printer;
        private final PrintDocumentAdapter printAdapter;
        private final File saveFolder;
        private final String fileName;
        private final PrintCallback callback;

        LayoutCallback(VuplexPdfPrinter printer, PrintDocumentAdapter printAdapter, File saveFolder, String fileName, PrintCallback callback) {
            this.printer = printer;
            this.printAdapter = printAdapter;
            this.saveFolder = saveFolder;
            this.fileName = fileName;
            this.callback = callback;
        }

        @Override
        public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
            // The file is only created once layout has succeeded, so a failed or cancelled layout
            // leaves no file behind.
            final ParcelFileDescriptor descriptor = printer.openFileDescriptor(saveFolder, fileName);
            if (descriptor == null) {
                callback.onFailure();
                return;
            }
            // ALL_PAGES asks for the whole document whatever page count info reports. The new
            // CancellationSignal is never cancelled here, so only the adapter can end the write
            // with onWriteCancelled.
            printAdapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                @Override
                public void onWriteFinished(PageRange[] pages) {
                    // Closing before onSuccess means the caller gets the path only after this
                    // descriptor has been released.
                    close(descriptor);
                    callback.onSuccess(new File(saveFolder, fileName).getAbsolutePath());
                }

                @Override
                public void onWriteFailed(CharSequence error) {
                    close(descriptor);
                    callback.onFailure();
                }

                @Override
                public void onWriteCancelled() {
                    close(descriptor);
                    callback.onFailure();
                }
            });
        }

        /**
         * No file has been opened at this point, so there is nothing to close.
         */
        @Override
        public void onLayoutFailed(CharSequence error) {
            callback.onFailure();
        }

        @Override
        public void onLayoutCancelled() {
            callback.onFailure();
        }

        /**
         * An IOException is logged rather than thrown, so the PrintCallback call that follows
         * still runs.
         */
        private static void close(ParcelFileDescriptor descriptor) {
            try {
                descriptor.close();
            } catch (IOException e) {
                Log.e(logTag, "Failed to close ParcelFileDescriptor", e);
            }
        }
    }
}
