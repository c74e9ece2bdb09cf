/*
 * Holds a phone contact list from the server, split into unregistered and registered friends, and
 * lets local address-book data fill in names. setAllContact sorts incoming ContactFriend entries
 * into the two lists by the relation parsed from is_friend. Later calls read or update those same
 * lists. ContactFriend is also an ORMLite table row, and getRelataion always derives its relation
 * from is_friend rather than from a stored value.
 */
package com.raltevia.eshop.m.http.businescircle;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltevia.eshop.R;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.otherbean.Contact;
import com.raltevia.library.tools.ResTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取通讯录用户
 */

public class HttpContactList implements Serializable {
    List<ContactFriend> noregister;
    List<ContactFriend> hadregister;

    public List<ContactFriend> getNoregister() {
        return noregister;
    }

    public void setNoregister(List<ContactFriend> noregister) {
        this.noregister = noregister;
    }

    public List<ContactFriend> getHadregister() {
        return hadregister;
    }

    public void setHadregister(List<ContactFriend> hadregister) {
        this.hadregister = hadregister;
    }

    /**
     * A null argument leaves both lists untouched; otherwise both are replaced with new lists.
     * Entries with is_friend "-1", null or any unknown value get UNKNOWN and land in noregister,
     * while "0" or "1" land in hadregister. Example: values "1", "-1", "0" give noregister size 1
     * and hadregister size 2.
     */
    public void setAllContact(List<ContactFriend> all_contact) {
        if (all_contact == null) {
            return;
        }
        noregister = new ArrayList<>();
        hadregister = new ArrayList<>();

        for (ContactFriend contactFriend : all_contact) {
            switch (contactFriend.getRelataion()) {
                case UNKNOWN:
                    noregister.add(contactFriend);
                    break;
                case YES:
                case NO:
                    hadregister.add(contactFriend);
                    break;
            }
        }
    }

    /**
     * Returns a new list on each call, with noregister entries first and hadregister entries
     * after. If both are null the result is empty, never null.
     */
    public List<ContactFriend> getAllContact() {
        List<ContactFriend> all_contact = new ArrayList<>();
        if (noregister != null) {
            all_contact.addAll(noregister);
        }
        if (hadregister != null) {
            all_contact.addAll(hadregister);
        }
        return all_contact;
    }


    /**
     * Matches by exact phone equality and updates only the first match, searching noregister
     * before hadregister; a later entry with the same phone is left as it was. The initial comes
     * from StringTool.getHead(namePy, 1) passed through StringTool.initialUpper.
     */
    public void setLocalContact(Contact contact) {
        if (contact == null || contact.getPhone() == null) {
            return;
        }
        if (noregister != null) {
            for (ContactFriend contactFriend : noregister) {
                if (contact.getPhone().equals(contactFriend.getPhone())) {
                    contactFriend.setName(contact.getName());
                    contactFriend.setNamePy(contact.getNamePy());
                    contactFriend.setNamePyInit(StringTool.initialUpper(StringTool.getHead(contact.getNamePy(), 1)));
                    return;
                }
            }
        }
        if (hadregister != null) {
            for (ContactFriend contactFriend : hadregister) {
                if (contact.getPhone().equals(contactFriend.getPhone())) {
                    contactFriend.setName(contact.getName());
                    contactFriend.setNamePy(contact.getNamePy());
                    contactFriend.setNamePyInit(StringTool.initialUpper(StringTool.getHead(contact.getNamePy(), 1)));
                    return;
                }
            }
        }

    }


    /**
     * Persisted in the table contact_friend. relataion has no DatabaseField, so only is_friend is
     * stored and the relation is recomputed from it on each read.
     */
    @DatabaseTable(tableName = "contact_friend")
    public static class ContactFriend implements Serializable, Comparable {
        @DatabaseField(generatedId = true, columnName = "local_id", index = true, dataType = DataType.INTEGER)
        private int id;
        @DatabaseField(columnName = "customer_id", dataType = DataType.STRING)
        private String customer_id;
        @DatabaseField(columnName = "name", dataType = DataType.STRING)
        private String name;
        @DatabaseField(columnName = "phone", dataType = DataType.STRING)
        private String phone;
        @DatabaseField(columnName = "namePy", dataType = DataType.STRING)
        private String namePy;
        @DatabaseField(columnName = "namePyInit", dataType = DataType.STRING)
        private String namePyInit;
        @DatabaseField(columnName = "is_friend", dataType = DataType.STRING)
        private String is_friend;

        @DatabaseField(columnName = "nickname", dataType = DataType.STRING)
        private String nickname;
        @DatabaseField(columnName = "head_img", dataType = DataType.STRING)
        private String head_img;
        private ContactRelataion relataion;


        public String getNamePyInit() {
            return namePyInit;
        }

        /**
         * Gives the sort key: namePyInit when it is non-empty and its first char passes
         * StringTool.isLetter, otherwise the special_char string resource, so all such contacts
         * share one key.
         */
        public String getNamePyInitWorker() {
            if (!TextUtils.isEmpty(namePyInit) && StringTool.isLetter(namePyInit.charAt(0))) {
                return namePyInit;
            }
            return ResTool.getString( R.string.special_char);
        }

        public void setNamePyInit(String namePyInit) {
            this.namePyInit = namePyInit;
        }

        public String getNamePy() {
            return namePy;
        }

        public void setNamePy(String namePy) {
            this.namePy = namePy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(String is_friend) {
            this.is_friend = is_friend;
        }

        public ContactRelataion getRelataion() {
            return ContactRelataion.convert(is_friend);
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        @Override
        public int compareTo(Object obj) {
            // A null argument sorts before this one because the method returns 1; any argument
            // that is not a ContactFriend throws ClassCastException at the cast. Example: keys "B"
            // against "A" give a positive result.
            if (obj == null) {
                return 1;
            }
            ContactFriend contactFriend = (ContactFriend) obj;
            return getNamePyInitWorker().compareTo(contactFriend.getNamePyInitWorker());
        }
    }


    public enum ContactRelataion {
        UNKNOWN("-1"),
        NO("0"),
        YES("1");
        String relation;

        ContactRelataion(String relation) {
            this.relation = relation;
        }


        /**
         * Compares with the constant on the left, so null input is accepted and yields UNKNOWN, as
         * does any string other than "0" or "1".
         */
        public static ContactRelataion convert(String relation) {
            if (NO.relation.equals(relation)) {
                return NO;
            } else if (YES.relation.equals(relation)) {
                return YES;
            } else {
                return UNKNOWN;
            }
        }
    }

    /**
     * 返回没有关注的好友 id 集合  剪掉末尾的“，”
     */
    public String getUnFocusFriendIds() {
        // Collects the customer_id of every registered entry with relation NO, each followed by a
        // comma, then StringTool.cutOffEnd drops one character from the end. Example: ids 12 and
        // 34 give "12,34," and then "12,34".
        StringBuffer stringBuffer = new StringBuffer();

        if (hadregister != null) {
            for (ContactFriend contactFriend : hadregister) {
                if (contactFriend.getRelataion() == ContactRelataion.NO) {
                    stringBuffer.append(contactFriend.getCustomer_id()).append(",");
                }
            }
        }
        return StringTool.cutOffEnd(stringBuffer.toString(), 1);
    }


    /**
     * 一键关注
     * 设置所有未关注设置成已关注
     */
    public void setAllFocusSuccess() {
        // Writes "1" into is_friend, so getRelataion now reports YES for those entries. They
        // remain in hadregister and drop out of getUnFocusFriendIds.
        if (hadregister != null) {
            for (ContactFriend contactFriend : hadregister) {
                if (contactFriend.getRelataion() == ContactRelataion.NO) {
                    contactFriend.setIs_friend("1");
                }
            }
        }
    }
}
