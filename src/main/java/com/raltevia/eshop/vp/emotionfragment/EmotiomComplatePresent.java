/*
 * Builds emotion strings from a table of code-point ranges and pushes them to the view once it is
 * created; toEmotionMainFrament creates the grid fragment that displays them.
 */
package com.raltevia.eshop.vp.emotionfragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：提供表情（Unicode 表情字符，文字和聊天内容里原样显示）
 */
public class EmotiomComplatePresent extends StwPresenter<StwMvpView<String>> {

    /** 表情的码位：笑脸、手势、心形 */
    private static final int[][] EMOTION_RANGES = {
            {0x1F600, 0x1F64F},
            {0x1F44D, 0x1F44F},
            {0x1F4AA, 0x1F4AA},
            {0x2764, 0x2764},
            {0x1F339, 0x1F339},
            {0x1F389, 0x1F389},
    };

    public static Fragment toEmotionMainFrament() {
        return new EmotiomComplateFragment();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        getView().setList(getEmotions());
    }

    public static List<String> getEmotions() {
        // Each inclusive range adds one string per code point, in table order, and
        // Character.toChars turns points above U+FFFF into surrogate pairs; the ranges give 80 + 3
        // + 1 + 1 + 1 + 1 = 87 strings.
        List<String> list = new ArrayList<>();
        for (int[] range : EMOTION_RANGES) {
            for (int code = range[0]; code <= range[1]; code++) {
                list.add(new String(Character.toChars(code)));
            }
        }
        return list;
    }
}
