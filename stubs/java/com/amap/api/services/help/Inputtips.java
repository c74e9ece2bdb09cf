// A plain stand-in for AMap search (com.amap.api.services): the searches run on AMap's servers, which can't be had here, so each answers with no result.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions while typing. With AMap's servers out of reach, the listener hears, on the
 * main thread, an empty list with the network error code.
 */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener to = listener;
        if (to == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                to.onGetInputtips(new ArrayList<Tip>(), AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }
        });
    }
}
