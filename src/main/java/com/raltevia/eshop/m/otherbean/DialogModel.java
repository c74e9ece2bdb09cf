/*
 * Describes a dialog without creating one: a title, a message or a custom View, up to three
 * buttons with their labels and click listeners, a cancel listener and a cancelable switch. Each
 * setter stores its argument and returns this, so calls such as new
 * DialogModel().setTitle(t).setSureText(s).setSureClickListen(l) can be chained in any order.
 * Getters return exactly what was stored.
 */
package com.raltevia.eshop.m.otherbean;

import android.content.DialogInterface;
import android.view.View;

/**
 * 对话框内容：标题、内容、按钮文字和点击事件，setter 可链式调用
 */
public class DialogModel {

    private String title;
    private String message;
    /**
     * Stored next to message rather than replacing it; whatever reads the model decides which of
     * the two is shown.
     */
    private View view;
    private String sureText;
    private String cancelText;
    private String otherText;
    /**
     * Each button's text and listener are separate fields, so setting a label without its listener
     * leaves that listener null; nothing here pairs or checks them.
     */
    private DialogInterface.OnClickListener sureClickListen;
    private DialogInterface.OnClickListener cancelClickListen;
    private DialogInterface.OnClickListener otherClickListen;
    private DialogInterface.OnCancelListener onCancelListener;
    /**
     * A boolean field defaults to false, so the model is not cancelable unless setCancelable(true)
     * is called.
     */
    private boolean cancelable;

    public String getTitle() {
        return title;
    }

    public DialogModel setTitle(String title) {
        this.title = title;
        // Returning this is what makes the setters chainable; every other setter follows the same
        // pattern.
        return this;
    }

    public String getMessage() {
        return message;
    }

    public DialogModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public View getView() {
        return view;
    }

    public DialogModel setView(View view) {
        this.view = view;
        return this;
    }

    public String getSureText() {
        return sureText;
    }

    public DialogModel setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public DialogModel setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public String getOtherText() {
        return otherText;
    }

    public DialogModel setOtherText(String otherText) {
        this.otherText = otherText;
        return this;
    }

    public DialogInterface.OnClickListener getSureClickListen() {
        return sureClickListen;
    }

    public DialogModel setSureClickListen(DialogInterface.OnClickListener sureClickListen) {
        this.sureClickListen = sureClickListen;
        return this;
    }

    public DialogInterface.OnClickListener getCancelClickListen() {
        return cancelClickListen;
    }

    public DialogModel setCancelClickListen(DialogInterface.OnClickListener cancelClickListen) {
        this.cancelClickListen = cancelClickListen;
        return this;
    }

    public DialogInterface.OnClickListener getOtherClickListen() {
        return otherClickListen;
    }

    public DialogModel setOtherClickListen(DialogInterface.OnClickListener otherClickListen) {
        this.otherClickListen = otherClickListen;
        return this;
    }

    public DialogInterface.OnCancelListener getOnCancelListener() {
        return onCancelListener;
    }

    public DialogModel setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public DialogModel setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
