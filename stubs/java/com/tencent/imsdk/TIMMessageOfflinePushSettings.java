// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

/** offline push of one message; kept with the message only, as there is no push service */
public class TIMMessageOfflinePushSettings {
    private boolean enabled;
    private String descr;
    private IOSSettings iosSettings;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setIosSettings(IOSSettings iosSettings) {
        this.iosSettings = iosSettings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDescr() {
        return descr;
    }

    public IOSSettings getIosSettings() {
        return iosSettings;
    }

    public static class IOSSettings {
        private boolean badgeEnabled;

        public void setBadgeEnabled(boolean badgeEnabled) {
            this.badgeEnabled = badgeEnabled;
        }

        public boolean isBadgeEnabled() {
            return badgeEnabled;
        }
    }
}
