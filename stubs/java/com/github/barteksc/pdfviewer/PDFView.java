// Stand-in for barteksc android-pdf-viewer's PDFView (not served): renders nothing, keeps the file it is given.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File mFile;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return mFile;
    }

    public class Configurator {
        private final File mConfigFile;

        private Configurator(File file) {
            mConfigFile = file;
        }

        /**
         * Decodes nothing; the library's load renders the document in the background.
         */
        public void load() {
            mFile = mConfigFile;
            invalidate();
        }
    }
}
