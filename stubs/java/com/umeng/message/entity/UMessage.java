// A plain stand-in for Umeng push (com.umeng.message): there is no push service here, so no message arrives.
package com.umeng.message.entity;

import java.util.Map;

/** a pushed message */
public class UMessage {
    public String display_type;
    public String after_open;
    public String custom;
    public Map<String, String> extra;
}
