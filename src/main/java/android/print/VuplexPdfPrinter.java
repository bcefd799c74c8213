package android.print;

import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;

public class VuplexPdfPrinter {

    private final PrintAttributes printAttributes;
    private static final String logTag = VuplexPdfPrinter.class.getSimpleName();

    public VuplexPdfPrinter(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    /**
     * Returns null and logs if the file cannot be created or opened. An existing file is opened as
     * it is, not truncated.
     */
    final ParcelFileDescriptor openFileDescriptor(File saveFolder, String fileName) {
        if (!saveFolder.exists()) {
            // The result of mkdirs is ignored. A failure only shows when the file is created.
            saveFolder.mkdirs();
        }
        File pdf = new File(saveFolder, fileName);
        try {
            pdf.createNewFile();
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_WRITE);
            return descriptor;
        } catch (Exception e) {
            Log.e(logTag, "Failed to open ParcelFileDescriptor", e);
        }
        return null;
    }

    public void print(final PrintDocumentAdapter printAdapter, final File saveFolder, final String fileName, final PrintCallback callback) {
        // Calls layout with no old attributes, cancellation signal or extras. The remaining steps
        // run in VuplexPdfPrinter$LayoutCallback.
        printAdapter.onLayout(null, printAttributes, null, new VuplexPdfPrinter$LayoutCallback(this, printAdapter, saveFolder, fileName, callback), null);
    }

    public interface PrintCallback {
        void onSuccess(String filePath);
        void onFailure();
    }
}
