/*
 * Implements the StwMvpView contract with bodies that do nothing, so code that needs a view object
 * can be given one with no screen behind it. Every void method returns at once with no effect, and
 * every method with a return type returns null. Loading, error, navigation and list calls made
 * through this object are therefore silently dropped.
 */
package com.raltevia.eshop.m.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.otherbean.DialogModel;

import java.util.List;

public class HttpUIcallback implements StwMvpView {
    private Activity context;


    @Override
    public void ShowLoading(StwHttpConfig config) {

    }

    @Override
    public void ShowLoaded(StwHttpConfig config) {

    }

    @Override
    public void setShowError(List data) {

    }

    @Override
    public void ShowDialog(DialogModel dialogModel) {

    }

    @Override
    public String getData(int id) {
        // Returns null for any id, so a caller reading text through this view must handle a null
        // result.
        return null;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void addData(Object data) {

    }

    @Override
    public void setList(List data) {

    }

    @Override
    public void addList(List addList) {

    }

    @Override
    public List getList() {
        // Returns null rather than an empty list, so iterating the result without a null check
        // throws NullPointerException.
        return null;
    }

    @Override
    public void setNotice(String message) {

    }

    @Override
    public void NoticeEmptyValue() {

    }

    @Override
    public void NoticeEmptyValue(boolean isLoadMore) {

    }

    @Override
    public void NoticeNoMoreData() {

    }

    @Override
    public void setShowCrashError(String message) {

    }

    @Override
    public void setGetDataError() {

    }

    @Override
    public void toView(int pageId) {

    }

    @Override
    public void toView(int pageId, boolean isFinish) {

    }

    @Override
    public void toView(int pageId, Bundle bundle, boolean isFinish) {

    }

    @Override
    public void toView(Intent intent) {

    }

    @Override
    public void toView(Intent intent, boolean isFinish) {

    }

    @Override
    public Context getContext() {
        // No Context comes from this object, so callers cannot use it to reach resources or start
        // activities.
        return null;
    }

    @Override
    public void onFragmentBack() {

    }

    @Override
    public void stwEvent(int EventTag, String message) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void closeLoadingView() {

    }

    @Override
    public void upLoadImageSuccess(String img) {

    }

    @Override
    public String getResString(@StringRes int id) {
        return null;
    }

    @Override
    public Fragment getFragment() {
        // Returns null, so no Fragment is tied to this callback.
        return null;
    }
}
