/*
 * Defines the view contract that presenters call back into: single items, whole or appended lists,
 * dialogs, fragment access, image upload results and string resources, on top of
 * HttpLifeCycleView.
 */
package com.raltevia.eshop.base;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.raltevia.eshop.m.otherbean.DialogModel;

import java.util.List;

public interface StwMvpView<M> extends HttpLifeCycleView {
    void setData(M m);
    void addData(M m);
    void setList(List<M> data);
    List<M> getList();
    void addList(List<M> data);
    String getData(int typeKey);
    void ShowDialog(DialogModel dialogModel);
    Fragment getFragment();
    void onFragmentBack();
    void upLoadImageSuccess(String imageUrl);
    String getResString(@StringRes int res);
}
