/*
 * Reads phone numbers from the device contacts and builds Contact objects holding the name, the
 * normalized number, and the value PinYinUtil.getPingYin returns for the name. A second helper
 * joins the numbers into one comma-separated string. The query asks only for display name and
 * number, so column 0 is the name and column 1 the number.
 */
package com.raltevia.eshop.common.tools;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.raltevia.eshop.common.PinYinUtil;
import com.raltevia.eshop.m.otherbean.Contact;
import com.raltevia.library.common.AppVariables;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取手机通讯录
 */
public class ContactTool {

    /**
     * 通讯录中的联系人（每个号码一条，号码去掉空格、横线和 +86）；无权限时返回空列表
     */
    public static List<Contact> getPhoneUserList() {
        List<Contact> contacts = new ArrayList<>();
        ContentResolver resolver = AppVariables.getInstance().getApplicationContext().getContentResolver();
        Cursor cursor = null;
        // Without contacts permission the query throws SecurityException. It is caught below and
        // the list built so far, still empty, is returned; finally closes the cursor in every
        // case.
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return contacts;
            }
            // Normalized numbers seen so far. A contact stored twice, or two contacts sharing a
            // number, yield only the first row read.
            Set<String> phones = new HashSet<>();
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = formatPhone(cursor.getString(1));
                // Set.add returns false for a number already seen. Example: "+86 123-456" and
                // "123456" both normalize to "123456", so only the first is kept.
                if (TextUtils.isEmpty(phone) || !phones.add(phone)) {
                    continue;
                }
                if (TextUtils.isEmpty(name)) {
                    // Contacts without a name show their number instead, so the name is never
                    // empty.
                    name = phone;
                }
                Contact contact = new Contact();
                contact.setName(name);
                contact.setPhone(phone);
                contact.setNamePy(PinYinUtil.getPingYin(name));
                contacts.add(contact);
            }
        } catch (SecurityException e) {
            // 没有读取通讯录权限
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * 号码用逗号连接
     */
    public static String getPhoneNums(List<Contact> contacts) {
        StringBuilder builder = new StringBuilder();
        for (Contact contact : contacts) {
            if (TextUtils.isEmpty(contact.getPhone())) {
                continue;
            }
            // The comma goes only between entries, so there is no leading or trailing comma; empty
            // numbers are skipped entirely.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(contact.getPhone());
        }
        return builder.toString();
    }

    private static String formatPhone(String phone) {
        if (phone == null) {
            return null;
        }
        // Whitespace and hyphens are stripped before checking the country prefix, so "+86 123"
        // also matches. Only a leading +86 is removed.
        String number = phone.replaceAll("[\\s-]", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        }
        return number;
    }
}
