package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the PDF view widget (com.github.barteksc:android-pdf-viewer), whose native renderer
 * cannot load here. It has only the members the viewer calls: it counts the pages with PdfBox-Android,
 * keeps the current page and draws it plainly (a page-coloured sheet with its number).
 */
public class PDFView extends View {
    private int pageCount;
    private int currentPage;
    private boolean nightMode;
    private final Paint paint = new Paint();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void jumpTo(int page, boolean withAnimation) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(nightMode ? Color.BLACK : Color.WHITE);
        paint.setColor(nightMode ? Color.WHITE : Color.BLACK);
        paint.setTextSize(32f);
        canvas.drawText((currentPage + 1) + " / " + pageCount, 16f, 48f, paint);
    }

    /** Collects the load options; load() reads the document. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean night;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Page turning direction: nothing here scrolls, so it changes nothing. */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator nightMode(boolean night) {
            this.night = night;
            return this;
        }

        public void load() {
            try (PDDocument document = PDDocument.load(file)) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                pageCount = 0;
            }
            nightMode = night;
            jumpTo(defaultPage, false);
        }
    }
}
