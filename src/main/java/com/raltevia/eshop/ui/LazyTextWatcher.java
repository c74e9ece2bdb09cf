/*
 * A TextWatcher that debounces edits. Clearing the field runs the callback at once. Any other edit
 * schedules one delayed check, which runs the callback only if the text (trimmed by default)
 * differs from the last check and meets the minimum length. The inputting flag keeps at most one
 * check pending, and lastInput is shared by the immediate and delayed paths.
 */
package com.raltevia.eshop.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 控制EditText接收输入完成后文本改变回调的延迟
 */
public class LazyTextWatcher implements TextWatcher {


    private Handler handler;
    private final Runnable runnable;
    private int lazyTime = 500;
    private String lastInput;
    private boolean ignoreEmptyCharacters = true;
    private AtomicBoolean inputting = new AtomicBoolean(false);
    private int minTextLength = 0;

    public LazyTextWatcher(Runnable runnable) {
        this.runnable = runnable;
        // new Handler() binds to the looper of the constructing thread, where the delayed checks
        // then run.
        handler = new Handler();
    }

    /**
     * 设置延迟时间，默认500毫秒
     */
    public void setLazyTime(int lazyTime) {
        this.lazyTime = lazyTime > 0 ? lazyTime : 500;
    }

    /**
     * 设置是否忽略空字符，默认忽略空格
     */
    public void setIgnoreEmptyCharacters(boolean enable) {
        ignoreEmptyCharacters = enable;
    }

    /**
     * 设置token的最小长度，小于指定长度不回调Runnable，默认为0
     */
    public void setMinTextLength(int minTextLength) {
        // A non-positive value becomes 1, not the default 0.
        this.minTextLength = minTextLength > 0 ? minTextLength : 1;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            runnable.run();
            lastInput = "";
        } else {
            if (!inputting.get()) {
                inputting.set(true);
                // The check reads editable when it fires, not when it is posted, so typing during
                // the delay is included; edits made while a check is pending post nothing new.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String string;
                        if (ignoreEmptyCharacters) {
                            string = editable.toString().trim();
                        } else {
                            string = editable.toString();
                        }
                        if (string.length() >= minTextLength) {
                            if (!string.equals(lastInput)) {
                                runnable.run();
                            }
                        }
                        // lastInput is recorded even when the text was too short, so the next
                        // check compares against that short text.
                        lastInput = string;
                        inputting.set(false);
                    }
                }, lazyTime);
            }
        }
    }
}
