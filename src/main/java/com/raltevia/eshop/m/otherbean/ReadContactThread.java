/*
 * Background thread that produces the user's contact-friend list. It publishes progress in
 * readState and the result in httpContactList, and posts R.id.event_read_contact when it finishes
 * or fails. run first tries the cached rows in the local database. If that yields nothing, or
 * isSync cleared the cache first, it reads the phone's contacts and sends their numbers to the
 * /v1/friend/contacts endpoint. It then merges the local contacts into the reply and stores the
 * reply in the database. Listeners should read readState and httpContactList after the event
 * arrives.
 */
package com.raltevia.eshop.m.otherbean;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.common.tools.ContactTool;
import com.raltevia.eshop.m.http.businescircle.HttpContactList;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.db.client.DBClient;
import com.raltevia.library.db.client.DBWorkObservable;
import com.raltevia.library.db.client.DBWorkSubscriber;
import com.raltevia.library.db.operation.Querys;
import com.raltevia.library.event.EventWrapper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ReadContactThread extends Thread {
    private static ReadContactThread instance = new ReadContactThread();
    private boolean isSync;

    /**
     * These four objects serve as state markers: readState is pointed at one of them, and the
     * shown code never changes their values 0 to 3.
     */
    public static final AtomicInteger BEFORE_READ = new AtomicInteger(0);
    public static final AtomicInteger READING = new AtomicInteger(1);
    public static final AtomicInteger READ_OK = new AtomicInteger(2);
    public static final AtomicInteger READ_FAIL = new AtomicInteger(3);
    public AtomicInteger readState = BEFORE_READ;
    public HttpContactList httpContactList;
    DBClient dbClient = DBClient.create();

    //私有化构造函数
    private ReadContactThread() {
        readState = BEFORE_READ;
    }

    /**
     * A Thread can be started only once, so each new read needs a fresh object; this replaces the
     * shared instance rather than reusing it.
     */
    public static ReadContactThread create(){
        instance = new ReadContactThread();
        return instance;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public static ReadContactThread getInstance() {
        if (instance == null)
            instance = new ReadContactThread();
        return instance;
    }

    @Override
    public void run() {
        readState = READING;

        List<HttpContactList.ContactFriend> arrayList = null;

        // Sync mode wipes the cached friends synchronously and leaves arrayList null, so the
        // server path below always runs.
        if(isSync){
            dbClient.deleteAllSync(HttpContactList.ContactFriend.class);
        }else {
            try {
                arrayList = dbClient.query(HttpContactList.ContactFriend.class, Querys.queryForAll(HttpContactList.ContactFriend.class));
            } catch (Exception e) {
                e.printStackTrace();
                // After a failed query arrayList is still null, so flow continues into the
                // phone-contact path, which later sets readState and posts the event again.
                readState = READ_FAIL;
                EventWrapper.post(R.id.event_read_contact);
            }
        }

        if (null != arrayList && arrayList.size() != 0) {
            httpContactList = new HttpContactList();
            httpContactList.setAllContact(arrayList);
            readState = READ_OK;
            EventWrapper.post(R.id.event_read_contact);
        } else {
            final List<Contact> contacts = ContactTool.getPhoneUserList();
            // No phone contacts means nothing to send: the read counts as successful, and
            // httpContactList keeps whatever value it had.
            if (contacts.size() == 0) {
                readState = READ_OK;
                EventWrapper.post(R.id.event_read_contact);
                return;
            }
            String phoneNums = ContactTool.getPhoneNums(contacts);
            StwHttpConfig httpConfig = new StwHttpConfig("/v1/friend/contacts").put("phones",phoneNums).setBack(new StwHttpCallBack<StwRetT<HttpContactList>>(null,new TypeToken<StwRetT<HttpContactList>>(){}) {
                @Override
                public void onSuccess(StwRetT<HttpContactList> data) {
                    httpContactList = null != data ? data.getData() : null;
                    if (null == httpContactList) {
                        readState = READ_FAIL;
                        EventWrapper.post(R.id.event_read_contact);
                        return;
                    }
                    if(null != contacts) {
                        for (Contact contact : contacts) {
                            // Each phone contact is passed into the server list via
                            // setLocalContact before anything is stored.
                            httpContactList.setLocalContact(contact);
                        }
                    }

                    //保存好友列表到本地数据库
                    try {
                        // The stored rows are built from ArrayUtil.clone of getAllContact, and the
                        // subscriber clears the old ContactFriend rows in onStart. readState
                        // becomes READ_OK only in onCompleted.
                        DBWorkObservable.create(AppVariables.getInstance().getApplicationContext(), dbClient.insertAsyn(ArrayUtil.clone(httpContactList.getAllContact()).toArray()))
                                .subscribe(new DBWorkSubscriber() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        dbClient.deleteAllAync(HttpContactList.ContactFriend.class);
                                    }

                                    @Override
                                    public void onCompleted() {
                                        readState = READ_OK;
                                        EventWrapper.post(R.id.event_read_contact);
                                    }

                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        readState = READ_FAIL;
                        EventWrapper.post(R.id.event_read_contact);
                    }
                }

                @Override
                public void onFailed (String message){
                    super.onFailed(message);
                    // onFailed and onError end the same way, with READ_FAIL and the event, leaving
                    // httpContactList as it was.
                    readState = READ_FAIL;
                    EventWrapper.post(R.id.event_read_contact);
                }

                @Override
                public void onError (String message){
                    super.onError(message);
                    readState = READ_FAIL;
                    EventWrapper.post(R.id.event_read_contact);
                }
            });

            // The outcome is reported only through the callback above; run itself returns no
            // result.
            StwHttp.getInstance(this).getResponse(httpConfig);
        }

    }
}
