/*
 * Loads one message's details and hands them to the view, and provides helpers for the details
 * screen. getDetailsMsg posts the current customer, token and message ids, parses the JSON reply
 * into JsonBean, and passes its data to setData. isBrand extracts the words in em tags. getTimer
 * and getTime split one server timestamp into a date string and a clock string.
 */
package com.raltevia.eshop.vp.me.message;

import com.google.gson.Gson;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.HttpMessageDetails;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageDetailsPresent extends StwPresenter<MessageDetailsView> {

    public MessageDetailsPresent() {
    }

    public MessageDetailsPresent(MessageDetailsView mView) {
        super(mView);
    }

    public void getDetailsMsg(String log_id,String id){
        // Unlike the list request, this one builds a full URL from Pub.UrlAddress.
        final String url = Pub.UrlAddress + "/v1/message/detail";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String,String> map = new HashMap<>();
        // Config.getCurrCustomer() must return a customer, so the user has to be logged in before
        // this runs.
        map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        map.put("token", Config.currToken);
        map.put("id", id);
        map.put("log_id", log_id);
        config.setMap(map);

        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // Gson fills JsonBean.data from the reply's "data" field, so a reply without it
                // sends null to setData.
                JsonBean json = gson.fromJson(data, JsonBean.class);
                HttpMessageDetails details = json.getData();
                mView.setData(details);
            }
        });
    }

    /**
     * JsonBean is the reply shape: the common StwRet fields plus the message details.
     */
    class JsonBean extends StwRet{
        HttpMessageDetails data;

        public HttpMessageDetails getData() {
            return data;
        }

        public void setData(HttpMessageDetails data) {
            this.data = data;
        }
    }

    // collects the words wrapped in <em> tags
    public HashSet<String> isBrand(String string) {
        HashSet<String> brands = new HashSet<>();
        // The lazy \S* group only matches em contents without whitespace. For example "<em>A</em>
        // x <em>B</em>" gives {A, B}, "<em>two words</em>" gives nothing, and repeated words
        // collapse in the set.
        String regex = "<em>([\\S]*?)</em>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()){
            brands.add(matcher.group(1));
        }
        return brands;
    }

    public String getTimer(String time){
        // Both formats use the default time zone, so parsing and formatting shift nothing. The
        // output uses year, month and day unit characters.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
        String timer = "";
        try {
            // An unparseable timestamp leaves the method returning "".
            Date date = sdf1.parse(time);
            timer = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  timer;
    }

    public String getTime(String time){
        // Same parsing as getTimer, but only the clock time is kept. For example "... 08:05:30"
        // gives "08:05:30", and parse failure gives "".
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        String timer = "";
        try {
            Date date = sdf1.parse(time);
            timer = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  timer;
    }
}
