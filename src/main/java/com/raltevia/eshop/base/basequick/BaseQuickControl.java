/*
 * Holds the settings for a quick-adapter list screen: layout, header, item and footer layout ids,
 * title text and right icon, background color, and boolean switches for loading, refreshing and
 * empty-view behavior. The class has plain getters and setters, plus a nested Builder for chained
 * setup. Every setter only stores its argument, and no method changes one field based on another,
 * so callers decide what each combination means. The Builder writes straight into one
 * BaseQuickControl instance as it goes rather than producing a copy at the end.
 */
package com.raltevia.eshop.base.basequick;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import com.raltevia.eshop.ui.stw.TitleLayout;

/**
 * Instances are mutable and unvalidated: any int is accepted for the resource ids and colors, and
 * any byte for the adapter type.
 */
public class BaseQuickControl {
    @LayoutRes
    private int LayoutResId;
    @LayoutRes
    private int headviewId;
    @LayoutRes
    private int itemResourceId;
    @LayoutRes
    private int footViewId;
    @ColorRes
    private int backgroundColor;
    private int setRightIcon;
    private String setRightTitleText;
    @LayoutRes
    private int headViewWithListId;
    private String appTitle;
    /**
     * Stored by reference: setItemResourceIds keeps the caller's array, and getItemResourceIds
     * hands that same array back, so later edits by the caller show through here. Null until set.
     */
    private int[] itemResourceIds;
    /**
     * Every boolean switch defaults to true except isSetAlwayEmpty, which starts false.
     */
    private boolean isLoadEnable = true;
    private boolean isLoadEndGone = true;
    private boolean isRefreshEnable = true;
    /**
     * Defaults to 1. As a byte it holds any value from -128 to 127, and nothing checks it against
     * a set of known adapter types.
     */
    private byte mAdpaterType = 1;
    /**
     * Starts as TitleLayout.VISIBLE_LEFT; the setter accepts any int.
     */
    private int setViewInVisible = TitleLayout.VISIBLE_LEFT;
    private boolean isShowEmptyInit = true;
    private boolean isHeadAndEmpty = true;
    private boolean isFootAndEmpty = true;
    private boolean isUserEmptyView = true;
    private boolean isSetAlwayEmpty=false;
    private boolean isRefreshForce=true;

    @Override
    public String toString() {
        // Prints 12 of the 21 fields. footViewId, backgroundColor, setRightIcon,
        // setRightTitleText, itemResourceIds, setViewInVisible, isFootAndEmpty, isSetAlwayEmpty
        // and isRefreshForce are left out, so a logged line does not show them. A null appTitle
        // prints as appTitle='null'.
        return "BaseQuickControl{" +
                "isLoadEndGone=" + isLoadEndGone +
                ", mAdpaterType=" + mAdpaterType +
                ", LayoutResId=" + LayoutResId +
                ", headviewId=" + headviewId +
                ", isLoadEnable=" + isLoadEnable +
                ", appTitle='" + appTitle + '\'' +
                ", itemResourceId=" + itemResourceId +
                ", isRefreshEnable=" + isRefreshEnable +
                ", headViewWithListId=" + headViewWithListId +
                ", isHeadAndEmpty=" + isHeadAndEmpty +
                ", isUserEmptyView=" + isUserEmptyView +
                ", isShowEmptyInit=" + isShowEmptyInit +
                '}';
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public boolean isRefreshForce() {
        return isRefreshForce;
    }

    public void setRefreshForce(boolean refreshForce) {
        isRefreshForce = refreshForce;
    }

    public boolean isSetAlwayEmpty() {
        return isSetAlwayEmpty;
    }

    public boolean isFootAndEmpty() {
        return isFootAndEmpty;
    }

    public void setFootAndEmpty(boolean footAndEmpty) {
        isFootAndEmpty = footAndEmpty;
    }

    public int getFootViewId() {
        return footViewId;
    }

    public void setFootViewId(int footViewId) {
        this.footViewId = footViewId;
    }

    public void setSetAlwayEmpty(boolean setAlwayEmpty) {
        isSetAlwayEmpty = setAlwayEmpty;
    }

    public String getSetRightTitleText() {
        return setRightTitleText;
    }

    public void setSetRightTitleText(String setRightTitleText) {
        this.setRightTitleText = setRightTitleText;
    }

    public int getSetRightIcon() {
        return setRightIcon;
    }

    public void setSetRightIcon(int setRightIcon) {
        this.setRightIcon = setRightIcon;
    }

    public int getSetViewInVisible() {
        return setViewInVisible;
    }

    public void setSetViewInVisible(int setViewInVisible) {
        this.setViewInVisible = setViewInVisible;
    }

    public boolean isLoadEndGone() {
        return isLoadEndGone;
    }

    // Has no effect; isLoadEndGone keeps its default value.
    public void setLoadEndGone(boolean loadEndGone) {
    }

    public byte getmAdpaterType() {
        return mAdpaterType;
    }

    public void setmAdpaterType(byte mAdpaterType) {
        this.mAdpaterType = mAdpaterType;
    }

    public boolean isShowEmptyInit() {
        return isShowEmptyInit;
    }

    public void setShowEmptyInit(boolean showEmptyInit) {
        isShowEmptyInit = showEmptyInit;
    }


    public boolean isUserEmptyView() {
        return isUserEmptyView;
    }

    public void setUserEmptyView(boolean userEmptyView) {
        isUserEmptyView = userEmptyView;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public int getLayoutResId() {
        return LayoutResId;
    }

    public void setLayoutResId(int layoutResId) {
        LayoutResId = layoutResId;
    }

    public boolean isHeadAndEmpty() {
        return isHeadAndEmpty;
    }

    public void setHeadAndEmpty(boolean isHeadAndEmpty) {
        this.isHeadAndEmpty = isHeadAndEmpty;
    }

    public boolean isRefreshEnable() {
        return isRefreshEnable;
    }

    public void setRefreshEnable(boolean isRefreshEnable) {
        this.isRefreshEnable = isRefreshEnable;
    }

    public int getHeadViewWithListId() {
        return headViewWithListId;
    }

    public void setHeadViewWithListId(int headViewWithListId) {
        this.headViewWithListId = headViewWithListId;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    public void setItemResourceId(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public int[] getItemResourceIds() {
        return itemResourceIds;
    }

    public void setItemResourceIds(int[] itemResourceIds) {
        this.itemResourceIds = itemResourceIds;
    }

    public int getHeadviewId() {
        return headviewId;
    }

    public void setHeadviewId(int headviewId) {
        this.headviewId = headviewId;
    }

    public boolean isLoadEnable() {
        return isLoadEnable;
    }

    public void setLoadEnable(boolean isLoadEnable) {
        this.isLoadEnable = isLoadEnable;
    }

    /**
     * Each chained method forwards to the setter of the same setting on quickControl and returns
     * this, so calls can be strung together. A later call for the same setting overwrites an
     * earlier one.
     */
    public static class Builder {
        /**
         * Created once per Builder. getQuickControl returns this same instance, not a copy, so
         * Builder calls made after getQuickControl still change the object already handed out.
         */
        private BaseQuickControl quickControl = new BaseQuickControl();

        public BaseQuickControl getQuickControl() {
            return quickControl;
        }

        /**
         * Swaps the target: later chained calls write into the given instance, and the one built
         * so far is no longer touched. After passing null, the next chained call throws
         * NullPointerException.
         */
        public void setQuickControl(BaseQuickControl quickControl) {
            this.quickControl = quickControl;
        }

        public Builder setHeadViewId(int id) {
            quickControl.setHeadviewId(id);
            return this;
        }

        public Builder setLoadEnable(boolean isLoadEnable) {
            quickControl.setLoadEnable(isLoadEnable);
            return this;
        }

        public Builder setItemResourceId(int id) {
            quickControl.setItemResourceId(id);
            return this;
        }

        /**
         * Keeps the caller's array itself, just as the outer setter does.
         */
        public Builder setItemResourceIds(int[] ids) {
            quickControl.setItemResourceIds(ids);
            return this;
        }

        public Builder setHeadViewWithListId(int id) {
            quickControl.setHeadViewWithListId(id);
            return this;
        }

        public Builder setRefreshEnable(boolean refreshEnable) {
            quickControl.setRefreshEnable(refreshEnable);
            return this;
        }

        public Builder setHeadAndEmpty(boolean headAndEmpty) {
            quickControl.setHeadAndEmpty(headAndEmpty);
            return this;
        }

        public Builder setLayoutResId(int layoutResId) {
            quickControl.setLayoutResId(layoutResId);
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            quickControl.setAppTitle(appTitle);
            return this;
        }

        public Builder setUserEmptyView(boolean userEmptyView) {
            quickControl.setUserEmptyView(userEmptyView);
            return this;
        }

        public Builder setShowEmptyInit(boolean showEmptyInit) {
            quickControl.setShowEmptyInit(showEmptyInit);
            return this;
        }

        public Builder setmAdpaterType(byte mAdpaterType) {
            quickControl.setmAdpaterType(mAdpaterType);
            return this;
        }

        public Builder setLoadEndGone(boolean loadEndGone) {
            quickControl.setLoadEndGone(loadEndGone);
            return this;
        }

        public Builder setSetViewInVisible(int setViewInVisible) {
            quickControl.setSetViewInVisible(setViewInVisible);
            return this;
        }

        public Builder setSetRightIcon(int setRightIcon) {
            quickControl.setSetRightIcon(setRightIcon);
            return this;
        }

        public Builder setSetRightTitleText(String setRightTitleText) {
            quickControl.setSetRightTitleText(setRightTitleText);
            return this;
        }

        public Builder setSetAlwayEmpty(boolean setAlwayEmpty) {
            quickControl.setSetAlwayEmpty(setAlwayEmpty);
            return this;
        }

        public Builder setFootViewId(int footViewId) {
            quickControl.setFootViewId(footViewId);
            return this;
        }

        public Builder setFootAndEmpty(boolean isFootAndEmpty) {
            quickControl.setFootAndEmpty(isFootAndEmpty);
            return this;
        }

        public Builder setRefreshForce(boolean isRefreshForce) {
            quickControl.setRefreshForce(isRefreshForce);
            return this;
        }

        /**
         * Stored as given, with no check that the value is a color resource id.
         */
        public Builder setBackgroundColor(int color) {
            quickControl.setBackgroundColor(color);
            return this;
        }
    }
}
