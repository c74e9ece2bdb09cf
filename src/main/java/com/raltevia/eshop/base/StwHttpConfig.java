/*
 * Holds the settings for one HTTP request and builds its form parameters: the URL, the GET or POST
 * method, the tag, the paging state, the cache and timeout values, an optional file upload, and
 * the view and callback that get the result. Both constructors and setMap fill the parameter map
 * with customer_id, token, version_code and platform, and the no… methods take those entries out
 * again. Most setters return this so calls can be chained. setList resets paging to page 1, and
 * nextPage and isFirstPage read the "page" entry.
 */
package com.raltevia.eshop.base;

import android.text.TextUtils;

import com.raltevia.eshop.common.Config;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.builder.PostFormBuilder;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.tools.app.AppUtils;
import com.raltevia.library.tools.app.NetUtils;

import java.util.HashMap;
import java.util.List;

public class StwHttpConfig implements Cloneable
{
    /**
     * Equals GET, so a new config sends GET until setMethod or setFile changes it.
     */
    public static final int DEFAULT_HTTPMOTHED = 0;
    public static final int GET = 0;
    public static final int POST = 1;
    public static final String DETAG = "STWHTTPTAG";
    /**
     * Holds the full address once appendHost has run; the no-argument constructor leaves it null
     * until setUrl is called.
     */
    protected String  Url;
    protected int     method;
    protected String  tag;
    protected boolean isList;
    protected boolean isLoadMore;
    protected int currentPage;
    protected HashMap<String, String> map;
    /**
     * Besides being handed to callers, this view supplies the Context that isGetFromChache uses
     * for its network check.
     */
    protected HttpLifeCycleView       mStwMvpView;
    protected PostFormBuilder.FileInput file;
    protected StwHttpCallBack back;
    private boolean isWxListPage;
    private boolean isGetFromChache = false;
    private boolean isRetry         = false;

    public boolean isRetry()
    {
        return isRetry;
    }

    public StwHttpConfig setRetry(boolean retry)
    {
        isRetry = retry;
        return this;
    }

    /**
     * Returns true whenever NetUtils reports no connection, whatever the flag says. The context is
     * taken from the view when the view and its context are both non-null, and from the
     * application context otherwise.
     */
    public boolean isGetFromChache()
    {
        //断网状态下，都走缓存
        if (!NetUtils.isConnected(mStwMvpView!=null&&mStwMvpView.getContext()!=null?mStwMvpView.getContext():AppVariables.getInstance().getApplicationContext()))
        {
            return true;
        }
        return isGetFromChache;
    }

    /**
     * Setting the cache flag also sets isRetry to true, so a later setRetry(false) must come after
     * this call to take effect.
     */
    public StwHttpConfig setGetFromChache(boolean getFromChache)
    {
        isGetFromChache = getFromChache;
        isRetry = true;
        return this;
    }

    public StwHttpConfig()
    {
        initDefaultConfig();
    }

    public StwHttpConfig(String url)
    {
        this.Url = appendHost(url);
        initDefaultConfig();
    }

    /**
     * Runs from both constructors. customer_id is added only when a customer is set, and token
     * only when currToken is non-null. version_code is left out if the lookup throws, and platform
     * is always "android".
     */
    private void initDefaultConfig()
    {
        method = DEFAULT_HTTPMOTHED;
        tag = DETAG;
        map = new HashMap<>();
        if (Config.currCustomer != null)
        {
            map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        }
        if (Config.currToken != null)
        {
            map.put("token", Config.currToken);
        }

        try
        {
            map.put("version_code", AppUtils.getVersionName(AppVariables.getInstance().getApplicationContext()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        map.put("platform", "android");
    }

    /**
     * The default is used unless setCacheTime changes it; the unit is decided by whoever reads it.
     */
    protected int     cacheTime = 9999;

    public int getCacheTime()
    {
        return cacheTime;
    }

    public StwHttpConfig setCacheTime(int cacheTime)
    {
        this.cacheTime = cacheTime;
        return this;
    }

    /**
     * Default timeout value; the unit is decided by whoever reads it.
     */
    protected long    timeOut   = 5;

    public long getTimeOut()
    {
        return timeOut;
    }

    public StwHttpConfig setTimeOut(long timeOut)
    {
        this.timeOut = timeOut;
        return this;
    }

    public boolean isWxListPage()
    {
        return isWxListPage;
    }

    public StwHttpConfig setWxListPage(boolean wxListPage)
    {
        isWxListPage = wxListPage;
        return this;
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public StwHttpConfig setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
        return this;
    }

    private boolean showLoadingVIew;

    public boolean isShowLoadingVIew()
    {
        return showLoadingVIew;
    }

    public StwHttpConfig showLoadingVIew(boolean showLoadingVIew)
    {
        this.showLoadingVIew = showLoadingVIew;
        return this;
    }

    boolean needValidNetwork = false;

    public boolean isNeedValidNetwork()
    {
        return needValidNetwork;
    }

    public void setNeedValidNetwork(boolean isNeedValidNetwork)
    {
        this.needValidNetwork = isNeedValidNetwork;
    }

    public boolean isList()
    {
        return isList;
    }

    /**
     * per_page is written only when it is missing or empty, so an earlier put("per_page", "20") is
     * kept. page is always reset to "1" and isLoadMore is cleared, so nextPage then returns "1".
     */
    public StwHttpConfig setList(boolean list)
    {
        if (map == null || TextUtils.isEmpty(map.get("per_page")))
        {
            put("per_page", Pub.Page10 + "");
        }
        put("page", "1");
        isLoadMore = false;
        isList = list;
        return this;
    }

    /**
     * The int argument is stored as per_page, not as a page index: setList(true, 30) gives
     * per_page "30" and page "1" when per_page was unset.
     */
    public StwHttpConfig setList(boolean list, int page)
    {
        if (map == null || TextUtils.isEmpty(map.get("per_page")))
        {
            put("per_page", page + "");
        }
        put("page", "1");
        isLoadMore = false;
        isList = list;
        return this;
    }

    /**
     * Only when isLoadMore is true and page is non-empty does it add one, e.g. "3" gives "4"; in
     * every other case it returns "1". The map is not updated, so the caller must put the result.
     * A non-numeric page throws NumberFormatException.
     */
    public String nextPage()
    {
        if (map != null)
        {
            if (isLoadMore())
            {
                String pageIndex = map.get("page");
                if (!TextUtils.isEmpty(pageIndex))
                {
                    return (Integer.valueOf(pageIndex) + 1) + "";
                }
            }
        }
        return "1";
    }

    /**
     * Returns true only when page parses to exactly 1; a missing map or an empty page gives false.
     */
    public boolean isFirstPage()
    {
        if (map != null)
        {
            String pageIndex = map.get("page");
            if (!TextUtils.isEmpty(pageIndex))
            {
                if (Integer.valueOf(pageIndex) == 1)
                    return true;
            }
        }
        return false;
    }

    public HttpLifeCycleView getStwMvpView()
    {
        return mStwMvpView;
    }

    public StwHttpConfig setStwMvpView(HttpLifeCycleView mStwMvpView)
    {
        this.mStwMvpView = mStwMvpView;
        return this;
    }

    public StwHttpCallBack getBack()
    {
        return back;
    }

    public StwHttpConfig setBack(StwHttpCallBack back)
    {
        this.back = back;
        return this;
    }

    /**
     * If the map is null it is recreated, and token and customer_id are seeded only when a
     * customer is set. A null value is ignored, so put(k, null) leaves any existing entry for k
     * unchanged.
     */
    public StwHttpConfig put(String key, String value)
    {
        if (map == null)
        {
            map = new HashMap<>();
            if (Config.currCustomer != null)
            {
                map.put("token", Config.currToken);
                map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
            }
        }
        if (value != null)
        {
            map.put(key, value);
        }
        return this;
    }

    /**
     * Expands the list into indexed keys, e.g. put("ids", ["7","9"]) gives ids[0]=7 and ids[1]=9.
     * Null elements are skipped by the single put, and nothing is added when Pub.IsListExists
     * rejects the list.
     */
    public StwHttpConfig put(String key, List<String> values)
    {
        if (!Pub.IsListExists(values))
        {
            return this;
        }
        for (int index = 0; index < values.size(); ++index)
        {
            put(String.format("%s[%s]", key, index), values.get(index));
        }
        return this;
    }

    /**
     * Removes both identity entries; noToken below removes only the token.
     */
    public StwHttpConfig noCustomerAndToken()
    {
        if (map != null)
        {
            if (map.containsKey("token"))
            {
                map.remove("token");
            }
            if (map.containsKey("customer_id"))
            {
                map.remove("customer_id");
            }
        }
        return this;
    }

    public StwHttpConfig noVersionCode()
    {
        if (map != null)
        {
            if (map.containsKey("version_code"))
            {
                map.remove("version_code");
            }
        }
        return this;
    }

    public StwHttpConfig noPlatform()
    {
        if (map != null)
        {
            if (map.containsKey("platform"))
            {
                map.remove("platform");
            }
        }
        return this;
    }

    public StwHttpConfig noToken()
    {
        if (map != null)
        {
            if (map.containsKey("token"))
            {
                map.remove("token");
            }
        }
        return this;
    }

    public boolean isLoadMore()
    {
        return isLoadMore;
    }

    public StwHttpConfig setLoadMore(boolean isLoadMore)
    {
        this.isLoadMore = isLoadMore;
        return this;
    }

    public PostFormBuilder.FileInput getFile()
    {
        return file;
    }

    /**
     * Attaching a file forces POST and overrides an earlier setMethod; a later setMethod call can
     * still change it.
     */
    public void setFile(PostFormBuilder.FileInput file)
    {
        this.file = file;
        setMethod(POST);
    }

    public int getMethod()
    {
        return method;
    }

    public StwHttpConfig setMethod(int method)
    {
        this.method = method;
        return this;
    }

    /**
     * Returns the live map, so changes the caller makes go straight into the request parameters.
     */
    public HashMap<String, String> getMap()
    {
        return map;
    }

    /**
     * Edits the caller's map in place. Null values become "" (no keys are added while iterating,
     * only replaced), then the identity entries overwrite any same-named keys. The previous map
     * and anything put into it are dropped, and a null argument throws NullPointerException.
     */
    public void setMap(HashMap<String, String> map)
    {
        for (String key : map.keySet())
        {
            //不允许传null参数
            if (map.get(key) == null)
            {
                map.put(key, "");
            }
        }
        if (Config.currCustomer != null)
        {
            map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        }
        if (Config.currToken != null)
        {
            map.put("token", Config.currToken);
        }
        try
        {
            map.put("version_code", AppUtils.getVersionName(AppVariables.getInstance().getApplicationContext()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        map.put("platform", "android");
        this.map = map;
    }

    public String getTag()
    {
        return tag;
    }

    public void setTag(String tag)
    {
        this.tag = tag;
    }

    public String getUrl()
    {
        return Url;
    }

    public StwHttpConfig setUrl(String url)
    {
        Url = appendHost(url);
        return this;
    }

    /**
     * Paths starting with "/v", "/point", "/a", "/w" or "/c" get Pub.UrlAddress prepended, e.g.
     * "/v1/goods" becomes Pub.UrlAddress + "/v1/goods". Other strings, including full URLs, pass
     * through unchanged. A null url throws NullPointerException.
     */
    private String appendHost(String url)
    {
        //相对路径补全服务器地址
        if (url.startsWith("/v") || url.startsWith("/point") || url.startsWith("/a") || url.startsWith("/w") || url.startsWith
                ("/c"))
            url = Pub.UrlAddress + url;
        return url;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the same map, view, callback and
     * file; a put on the clone changes the original's parameters too. It returns null only if
     * CloneNotSupportedException is thrown, which implementing Cloneable prevents.
     */
    @Override
    public StwHttpConfig clone()
    {
        StwHttpConfig stwHttpConfig = null;
        try
        {
            stwHttpConfig = (StwHttpConfig) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return stwHttpConfig;
    }
}
