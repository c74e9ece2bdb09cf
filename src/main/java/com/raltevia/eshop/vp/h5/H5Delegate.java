package com.raltevia.eshop.vp.h5;

import android.webkit.JavascriptInterface;

public abstract class H5Delegate
{
    @JavascriptInterface
    public void jumpPageByType(String type_string)
    {
        int type = 0;
        // A missing or non-numeric type is ignored silently and no jump happens.
        try
        {
            type = Integer.parseInt(type_string);
        }
        catch (Exception ex)
        {
            return;
        }
        toView(type);
    }

    @JavascriptInterface
    public void callAction(String actionName, String data)
    {
        action(actionName, data);
    }

    @JavascriptInterface
    public void close()
    {
        closePage();
    }

    @JavascriptInterface
    public void reload()
    {
        reloadPage();
    }

    /**
     * js代理执行 参数根据约定
     */
    abstract void action(String actionName, String data);

    abstract void closePage();

    abstract void reloadPage();

    abstract void toView(int code);
}
