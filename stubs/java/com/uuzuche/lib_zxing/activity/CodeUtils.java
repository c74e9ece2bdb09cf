// A plain stand-in for the barcode scanner (com.uuzuche.lib_zxing): it stands for a camera, which is not here, so it scans nothing.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public final class CodeUtils {

    private CodeUtils() {
    }

    /** hears what a CaptureFragment read from the camera */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
