/*
 * A click handler for MainActivity2 that, by the type given at construction, calls
 * handleActionClick (type 0) or onBackPressed (any other type).
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import pdf.reader.pdfviewer.pdfeditor.forandroid.pdfreader.free.activities.MainActivity2;

public final class MainActivityClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int type;
    public final MainActivity2 activity;

    public MainActivityClickListener(MainActivity2 mainActivity2, int type) {
        this.type = type;
        this.activity = mainActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    MainActivity2 activity = this.activity;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.handleActionClick();
                    return;
                }
            // Every type except 0 acts as a back press, including values other than 1.
            default:
                {
                    MainActivity2 activity = this.activity;
                    int marker = MainActivity2.companionMarker;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
