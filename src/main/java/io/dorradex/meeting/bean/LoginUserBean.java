/*
 * Nested beans mirror the reply's shape, with info, auth and config, and config is split into one
 * bean per service. Only the nick name, face URL, email and phone number have setters, so only
 * those can change in place after login. Ids, privileges and every config value are read-only
 * here.
 */
package io.dorradex.meeting.bean;

import java.util.List;

/**
 * The logged-in user and the server configuration, as the auth/android_config reply carries them:
 * the user's info and auth ids, and the RTM, RTC, object storage and map settings. Stored as JSON
 * under the preference key "user".
 */
public class LoginUserBean {
    /**
     * Each section stays null when the reply lacks it, so a chain such as
     * getConfig().getRtmConfig() can meet null at either step.
     */
    private InfoBean info;
    private AuthBean auth;
    private ConfigBean config;

    public InfoBean getInfo() {
        return info;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * uId and uImId are separate ids, and privileges is a plain int that nothing here interprets.
     */
    public static class InfoBean {
        private String uId;
        private String nickName;
        private String faceUrl;
        private String email;
        private String phoneNumber;
        private int privileges;
        private String uImId;

        public String getUId() {
            return uId;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * The setters change only this in-memory object.
         */
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public int getPrivileges() {
            return privileges;
        }

        public String getUImId() {
            return uImId;
        }
    }

    /**
     * Carries its own uId, separate from the uId in info, and nothing here ties the two together.
     */
    public static class AuthBean {
        private String uId;

        public String getUId() {
            return uId;
        }
    }

    public static class ConfigBean {
        private String appId;
        private RtmConfigBean rtmConfig;
        private RtcConfigBean rtcConfig;
        private OssConfigBean ossConfig;
        private OssAccessConfigBean ossAccessConfig;
        private GisConfigBean gisConfig;

        public String getAppId() {
            return appId;
        }

        public RtmConfigBean getRtmConfig() {
            return rtmConfig;
        }

        public RtcConfigBean getRtcConfig() {
            return rtcConfig;
        }

        public OssConfigBean getOssConfig() {
            return ossConfig;
        }

        public OssAccessConfigBean getOssAccessConfig() {
            return ossAccessConfig;
        }

        public GisConfigBean getGisConfig() {
            return gisConfig;
        }

        /**
         * The RTM and RTC beans have the same shape: a list of addresses and a single port for the
         * whole list, with nothing here choosing among the addresses.
         */
        public static class RtmConfigBean {
            private List<String> addr;
            private int port;

            public List<String> getAddr() {
                return addr;
            }

            public int getPort() {
                return port;
            }
        }

        public static class RtcConfigBean {
            private List<String> addr;
            private int port;

            public List<String> getAddr() {
                return addr;
            }

            public int getPort() {
                return port;
            }
        }

        /**
         * Object storage settings as flat strings: bucket, location, endpoint, the access key id
         * and secret, and one path each for audio, image, file and common objects.
         */
        public static class OssConfigBean {
            private String bucket;
            private String location;
            private String endpoint;
            private String accessKeyId;
            private String secretAccessKey;
            private String audioPath;
            private String imagePath;
            private String filePath;
            private String commonPath;

            public String getBucket() {
                return bucket;
            }

            public String getLocation() {
                return location;
            }

            public String getEndpoint() {
                return endpoint;
            }

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public String getSecretAccessKey() {
                return secretAccessKey;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getFilePath() {
                return filePath;
            }

            public String getCommonPath() {
                return commonPath;
            }
        }

        /**
         * Access settings: a list of addresses with a protocol, an SSL flag and one port.
         */
        public static class OssAccessConfigBean {
            private List<String> addr;
            private String protocol;
            /**
             * The field and its getter are both named isSsl, so a reader that maps by field name
             * expects the key isSsl, while one that maps by getter name would see ssl.
             */
            private boolean isSsl;
            private int port;

            public List<String> getAddr() {
                return addr;
            }

            public String getProtocol() {
                return protocol;
            }

            public boolean isSsl() {
                return isSsl;
            }

            public int getPort() {
                return port;
            }
        }

        /**
         * Holds only the map service's access key.
         */
        public static class GisConfigBean {
            private String mapAccessKey;

            public String getMapAccessKey() {
                return mapAccessKey;
            }
        }
    }
}
