/*
 * Waits for two loads before it hands over an HttpCollageSku. A what=1 message with arg1=1 marks
 * the product load done, what=1 with arg1=2 carries the sku data, and what=3 marks the sku load
 * done. The sku goes to OnSetSkuListener only after the product flag is set. The target object is
 * held only through a WeakReference.
 */
package com.raltevia.eshop.vp.microshop.collage.set;

import android.os.Handler;
import android.os.Message;

import com.raltevia.eshop.m.http.shopping.HttpCollageSku;

import java.lang.ref.WeakReference;

public class SetCollageHandler<T> extends Handler {
    private WeakReference<T> reference;
    OnSetSkuListener onSetSkuListener;
    boolean isGetProductFinished = false;
    boolean isGetSkuFinished = false;
    private HttpCollageSku httpCollageSku;

    public SetCollageHandler(T t) {
        reference = new WeakReference<>(t);
    }

    public SetCollageHandler(T t, OnSetSkuListener listener) {
        reference = new WeakReference<>(t);
        onSetSkuListener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference == null) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (msg.arg1 == 1) {
                    isGetProductFinished = true;
                }
                if (msg.arg1 == 2 && msg.obj != null && msg.obj instanceof HttpCollageSku) {
                    httpCollageSku = (HttpCollageSku) msg.obj;
                    if (isGetProductFinished && onSetSkuListener != null) {
                        onSetSkuListener.setSkuNewH(httpCollageSku);
                    }
                }
                // Until both flags are true, this re-posts what=1, arg1=2 with the last stored
                // sku, so sku data keeps cycling until the product flag is set.
                if (!isGetSkuFinished || !isGetProductFinished) {
                    sendMessage(obtainMessage(1, 2, 0, httpCollageSku));
                }
                break;
            case 3:
                isGetSkuFinished = true;
                // The delayed message has arg1=0 and one second of delay, so the what=1 branch
                // runs once more after the sku flag is set.
                sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }

    private void setSkuListener(OnSetSkuListener onSetSkuListener) {
        this.onSetSkuListener = onSetSkuListener;
    }

    public interface OnSetSkuListener {
        void setSkuNewH(HttpCollageSku httpCollageSku);
    }
}
