// A plain stand-in for Umeng push (com.umeng.message): there is no push service here, so no message arrives.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
