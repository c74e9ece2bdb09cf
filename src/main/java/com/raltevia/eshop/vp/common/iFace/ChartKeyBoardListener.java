/*
 * Callback contract for a chat keyboard that hands over typed text, a recorded voice file with its
 * duration, or a chosen picture.
 */
package com.raltevia.eshop.vp.common.iFace;

import com.raltevia.albums.Picture;

import java.io.File;

public interface ChartKeyBoardListener {
    //文字输入
    void onTextInput(CharSequence text);
    //语音输入
    void onVoiceInput(File file, int time);
    //图片输入
    void onPictureInput(Picture picture);

}
