/*
 * Shows a QR code scanning screen and returns the first decode outcome to the activity that
 * started it. init puts a capture fragment into the layout container and gives it the analyze
 * callback. Both callback outcomes pack a result bundle, set RESULT_OK and finish the activity.
 */
package com.raltevia.eshop.common.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class StwCaptureActivity extends StwMvpFragmentActivity {
    public static final int CODE = 5;

    @Override
    protected int setViewLayoutId() {
        return R.layout.camera;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The analyzeCallback field is assigned when the activity object is constructed, so it is
        // already set when it is passed here.
        CaptureFragment captureFragment = new CaptureFragment();
        // 设置二维码解析回调
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // The decoded text goes back under result_string, with result_type 1.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            StwCaptureActivity.this.setResult(RESULT_OK, resultIntent);
            StwCaptureActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            // A failed decode is still reported as RESULT_OK with the same result_type, so callers
            // must treat an empty result_string as the failure case.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            StwCaptureActivity.this.setResult(RESULT_OK, resultIntent);
            StwCaptureActivity.this.finish();
        }
    };

}
