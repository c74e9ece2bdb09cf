/*
 * Loads the message list for a store and returns each page to the refresh base class through
 * setSuccessList. It also has the em-word extraction used to colour the row summaries.
 */
package com.raltevia.eshop.vp.me.message;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpMessage;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.library.base.StwRet;

import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyMessagePresent extends StwRereshPresenter<MyMessageView> {

    public MyMessagePresent(MyMessageView mView) {
        super(mView);
    }

    // collects the words wrapped in <em> tags
    public HashSet<String> isBrand(String string) {
        HashSet<String> brands = new HashSet<>();
        // This is the same pattern as the details presenter, so the list and details screens
        // colour the same words.
        String regex = "<em>([\\S]*?)</em>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()){
            brands.add(matcher.group(1));
        }
        return brands;
    }

    public void GetTop10(String store_id) {
        // The path is relative, and setList(true) marks this as a list request; store_id may be
        // empty.
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/message/lists").setList(true).put("store_id", store_id);
        // The anonymous TypeToken subclass keeps the generic type, so the callback receives a
        // parsed StwRetPage<HttpMessage>.
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetPage<HttpMessage>>(mView,new TypeToken<StwRetPage<HttpMessage>>(){}) {
            @Override
            public void onSuccess(StwRetPage<HttpMessage> data) {
                // setSuccessList gets the page data, its message list and the isLoadMore flag.
                setSuccessList(data.getData(),data.getData().getList(),isLoadMore());
            }
        });
        DoHttp(stwHttpConfig);
    }

    class MessageJson extends StwRet{
        Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    /**
     * The page shape is the StwPage fields plus the "list" of messages.
     */
    class Data extends StwPage{
        List<HttpMessage> list;

        public List<HttpMessage> getList() {
            return list;
        }

        public void setList(List<HttpMessage> list) {
            this.list = list;
        }
    }
}
