/*
 * setList, fed by the presenter, keeps the emotion strings and shows them in a GridView with one
 * extra cell appended. The grid listener set in initView does one of two things: it forwards each
 * tap to the listener held by GlobalOnItemClickManagerUtils, or it edits the bound EditText
 * itself. The appended last cell sends a delete key press. Any other cell replaces the current
 * selection with the emotion at the same index in mEmotions.
 */
package com.raltevia.eshop.vp.emotionfragment;

import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.emotionkeyboard.GlobalOnItemClickManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情网格，最后一格为删除键。点表情插入到输入框光标处，删除键删掉光标前一个字符（表情）。
 * 输入框为 bindToEditText 绑定的；没有绑定时交给 GlobalOnItemClickManagerUtils（聊天输入框挂在它上面）。
 */
public class EmotiomComplateFragment extends StwMvpFragment<String, StwMvpView<String>, EmotiomComplatePresent>
        implements StwMvpView<String> {

    /** 删除键 */
    private static final String KEY_DELETE = "\u232B";

    private GridView mGridView;
    private EditText mEditText;
    /**
     * Emotions without the trailing delete cell, so grid position i maps to index i here for every
     * cell except the last.
     */
    private List<String> mEmotions = new ArrayList<>();

    @NonNull
    @Override
    public EmotiomComplatePresent createPresenter() {
        return new EmotiomComplatePresent();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_emotion_complate;
    }

    public void bindToEditText(EditText editText) {
        mEditText = editText;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mGridView = (GridView) view.findViewById(R.id.gv_emotion);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no bound EditText, the tap and its position go unchanged to the listener
                // that GlobalOnItemClickManagerUtils holds for the holding activity.
                if (mEditText == null) {
                    GlobalOnItemClickManagerUtils.getInstance(getHoldingActivity())
                            .getOnItemClickListener().onItemClick(parent, view, position, id);
                    return;
                }
                // The last position is the appended delete cell: with the 87 emotions the
                // presenter builds, the grid has 88 cells and position 87 deletes.
                if (position == parent.getAdapter().getCount() - 1) {
                    // A DEL down followed by a DEL up goes through the EditText's own key handling
                    // instead of cutting characters out of its text here.
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else {
                    // Offsets are clamped to 0 and ordered before replace, since they can be -1
                    // with no selection and the start can lie after the end; e.g. a selection from
                    // 5 back to 2 replaces chars 2 to 5, and a caret at 3 inserts at 3.
                    int start = Math.max(mEditText.getSelectionStart(), 0);
                    int end = Math.max(mEditText.getSelectionEnd(), 0);
                    mEditText.getText().replace(Math.min(start, end), Math.max(start, end), mEmotions.get(position));
                }
            }
        });
    }

    @Override
    public void setList(List<String> data) {
        // Copied so that later changes to the caller's list cannot shift the position-to-emotion
        // mapping; the grid gets a separate copy with the delete cell added, and mGridView must
        // already exist from initView.
        mEmotions = new ArrayList<>(data);
        List<String> cells = new ArrayList<>(data);
        cells.add(KEY_DELETE);
        mGridView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_emotion, R.id.tv_emotion, cells));
    }

    @Override
    public List<String> getList() {
        return mEmotions;
    }
}
