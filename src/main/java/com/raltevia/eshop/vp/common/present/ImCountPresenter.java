package com.raltevia.eshop.vp.common.present;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.db.dao.DaoFactory;

import java.sql.SQLException;
import java.util.List;

/**
 * Shared presenter for message and cart counts. Some counts come from the server and some from the
 * local StwMessage table.
 */
public class ImCountPresenter extends StwPresenter{

    private static ImCountPresenter instance;
    /**
     * Creates the single shared instance on first call and returns that same instance afterwards.
     */
    public static ImCountPresenter newInstance(){
        if (instance==null){
            instance = new ImCountPresenter();
        }
        return instance;
    }
    /**
     * Sends the platform unread count, the latest title and its creation time to back.
     */
    public void getNotiCount(StwMvpView stwMvpView,String storeId,final MsgBack back){
        StwHttpConfig config=new StwHttpConfig("/v1/message/lists_new_message");
        config.setBack(new StwHttpCallBack<StwRetT<Data>>(stwMvpView,new TypeToken<StwRetT<Data>>(){}) {
            @Override
            public void onSuccess(StwRetT<Data> t) {
                int count=t.getData().getPlatform_unread_message();
                String title=t.getData().getTitle();
                String createTime=t.getData().getCreated_at();
                // An empty title is replaced with a fixed placeholder, so back always gets text to
                // display.
                if(Pub.IsStringEmpty(title)){
                    title="暂无消息";
                }
                back.setMsgCount(count,title,createTime);
            }
        });
        if(storeId!=null){
            config.put("store_id", Config.getCurrCustomer().getCurrent_store_id());
        }
        DoHttp(config);
    }

    /**
     * Reads the count from the cart sum response and passes it to back.
     */
    public void getCarCount(StwMvpView stwMvpView,final CarBack back) {
        StwHttpConfig config=new StwHttpConfig("/v3/cart/sum");
        config.setBack(new StwHttpCallBack<StwRetT<CarData>>(stwMvpView,new TypeToken<StwRetT<CarData>>(){}) {
            @Override
            public void onSuccess(StwRetT<CarData> t) {
                int count=t.getData().getCount();
                back.setCarCount(count);
            }
        });
        DoHttp(config);
    }
    /**
     * Created on first use by either local query and reused afterwards.
     */
    Dao<StwMessage, Integer> dao;
    /**
     * Returns the unread rows whose group_id_user is "t2". It returns null when the query throws
     * SQLException, so callers must handle null as well as an empty list.
     */
    public List<StwMessage> getHudongCount() {
        try {
            if(dao==null){
                dao = DaoFactory.getFactory().getDao(StwMessage.class);
            }
            QueryBuilder<StwMessage, Integer> queryBuilder = dao.queryBuilder();
            Where<StwMessage, Integer> where = queryBuilder.where().eq("group_id_user", "t2");
            where.and().eq("read", 0);
            queryBuilder.prepare();
            List<StwMessage> datas = queryBuilder.query();
            return  datas;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Counts unread rows with my_role 1 whose store_id equals customerId. Any exception during the
     * query gives 0, the same result as finding no rows.
     */
    public int getHuanxinCount(String customerId) {

        if(dao==null){
            dao = DaoFactory.getFactory().getDao(StwMessage.class);
        }
        try {
            QueryBuilder<StwMessage, Integer> queryBuilder = dao.queryBuilder();
            Where<StwMessage, Integer> where = queryBuilder.where().eq("my_role", 1);
            where.and().eq("store_id", customerId);
            where.and().eq("read", 0);
            queryBuilder.prepare();
            List<StwMessage> datas = queryBuilder.query();
            if (Pub.IsListExists(datas)){
               return datas.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    public interface CarBack{
        void setCarCount(int num);
    }
    /**
     * Gson target for the cart sum data. Only count is read.
     */
    private class CarData{

        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Gson target for the data field of the message response.
     */
    private class Data{
        int platform_unread_message;
        String title;
        String created_at;

        public int getPlatform_unread_message() {
            return platform_unread_message;
        }

        public void setPlatform_unread_message(int platform_unread_message) {
            this.platform_unread_message = platform_unread_message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    public interface MsgBack{
        void setMsgCount(int num, String title,String createTime);
    }
}
