/*
 * Serializable holder for app update details: a wrapper around one nested VersionInfoBean, which
 * carries the apk, pay link, force flag, update text, version name and version code through plain
 * getters and setters.
 */
package com.cysalin.timemachine.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * Stays null until setVersionInfo is called; toString then prints versionInfo=null.
     */
    private VersionInfoBean versionInfo;

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "versionInfo=" + versionInfo +
                '}';
    }

    /**
     * Static and Serializable, so an UpdateInfo that holds one can be serialized; a
     * non-serializable field here would make that throw NotSerializableException.
     */
    public static class VersionInfoBean implements Serializable{

        private String apk;
        private String pay_link;
        /**
         * Defaults to false when never set.
         */
        private boolean updateForce;
        private String updateInfo;
        private String version;
        /**
         * An int, so it reads 0 when never set.
         */
        private int versionCode;

        public String getApk() {
            return apk;
        }

        public String getPay_link() {
            return pay_link;
        }

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getVersion() {
            return version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isUpdateForce() {
            return updateForce;
        }

        public void setApk(String apk) {
            this.apk = apk;
        }

        public void setPay_link(String pay_link) {
            this.pay_link = pay_link;
        }

        public void setUpdateForce(boolean updateForce) {
            this.updateForce = updateForce;
        }

        public void setUpdateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        @Override
        public String toString() {
            // Leaves out pay_link, and prints version without the quotes used for apk and
            // updateInfo.
            return "VersionInfoBean{" +
                    "apk='" + apk + '\'' +
                    ", updateForce=" + updateForce +
                    ", updateInfo='" + updateInfo + '\'' +
                    ", version=" + version +
                    ", versionCode=" + versionCode +
                    '}';
        }
    }
}
