package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * The rest of VuplexPdfPrinter.print: once the layout is finished, writes every page into
 * saveFolder/fileName and tells the callback how it ended.
 */
public class VuplexPdfPrinter$LayoutCallback extends PrintDocumentAdapter.LayoutResultCallback {

    private final VuplexPdfPrinter printer;
    private final PrintDocumentAdapter printAdapter;
    private final File saveFolder;
    private final String fileName;
    private final VuplexPdfPrinter.PrintCallback callback;
    private static final String logTag = VuplexPdfPrinter$LayoutCallback.class.getSimpleName();

    public VuplexPdfPrinter$LayoutCallback(VuplexPdfPrinter printer, PrintDocumentAdapter printAdapter, File saveFolder, String fileName, VuplexPdfPrinter.PrintCallback callback) {
        this.printer = printer;
        this.printAdapter = printAdapter;
        this.saveFolder = saveFolder;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
        final ParcelFileDescriptor descriptor = printer.openFileDescriptor(saveFolder, fileName);
        if (descriptor == null) {
            callback.onFailure();
            return;
        }
        printAdapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFinished(PageRange[] pages) {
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

    @Override
    public void onLayoutFailed(CharSequence error) {
        callback.onFailure();
    }

    @Override
    public void onLayoutCancelled() {
        callback.onFailure();
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException e) {
            Log.e(logTag, "Failed to close ParcelFileDescriptor", e);
        }
    }
}
