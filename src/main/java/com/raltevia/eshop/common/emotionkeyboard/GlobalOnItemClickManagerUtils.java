/*
 * Routes taps on emoji grid cells into whichever EditText was last attached to the shared
 * singleton. Panels install getOnItemClickListener on their grids, and the input screen calls
 * attachToEditText before use and removeEditText when done. The listener reads the field at tap
 * time, so every grid types into the current target.
 */
package com.raltevia.eshop.common.emotionkeyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * 表情键盘的点击处理：表情面板点击的表情插入到绑定的输入框，最后一格为删除键
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    /**
     * Shared by every listener handed out; while it is null, taps do nothing.
     */
    private EditText mEditText;

    private GlobalOnItemClickManagerUtils() {
    }

    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils();
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
    }

    public void removeEditText() {
        mEditText = null;
    }

    /**
     * 表情面板（GridView）的点击监听：条目文字为表情文字，最后一个条目为删除
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditText == null) {
                    return;
                }
                // The last adapter position is the delete key. It sends only a key-down DEL event,
                // which the EditText handles like a backspace press.
                if (position == parent.getAdapter().getCount() - 1) {
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    return;
                }
                Object item = parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                // getSelectionStart is -1 when the field has no cursor, so this clamps to 0 and
                // inserts at the front. With a range selected, the text goes in before the range
                // and the selection is not replaced.
                int start = Math.max(mEditText.getSelectionStart(), 0);
                mEditText.getText().insert(start, item.toString());
            }
        };
    }
}
