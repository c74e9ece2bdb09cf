/*
 * Serializable holder that pairs a title string with a payload of any type T and a support-library
 * Fragment; it only stores and returns these three values.
 */
package com.raltevia.eshop.m.otherbean;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FightInfo<T> implements Serializable {
    private String title;
    private T commonstudy;
    private Fragment mFragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getCommonstudy() {
        return commonstudy;
    }

    public void setCommonstudy(T commonstudy) {
        this.commonstudy = commonstudy;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }
}
