package io.dorradex.meeting.bean;

import java.util.List;

/**
 * The logged-in user and the server configuration, as the auth/android_config reply carries them:
 * the user's info and auth ids, and the RTM, RTC, object storage and map settings. Stored as JSON
 * under the preference key "user".
 */
public class LoginUserBean {
    private InfoBean info;
    private AuthBean auth;
    private ConfigBean config;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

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

        public void setUId(String uId) {
            this.uId = uId;
        }

        public String getNickName() {
            return nickName;
        }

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

        public void setPrivileges(int privileges) {
            this.privileges = privileges;
        }

        public String getUImId() {
            return uImId;
        }

        public void setUImId(String uImId) {
            this.uImId = uImId;
        }
    }

    public static class AuthBean {
        private String uId;

        public String getUId() {
            return uId;
        }

        public void setUId(String uId) {
            this.uId = uId;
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

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public RtmConfigBean getRtmConfig() {
            return rtmConfig;
        }

        public void setRtmConfig(RtmConfigBean rtmConfig) {
            this.rtmConfig = rtmConfig;
        }

        public RtcConfigBean getRtcConfig() {
            return rtcConfig;
        }

        public void setRtcConfig(RtcConfigBean rtcConfig) {
            this.rtcConfig = rtcConfig;
        }

        public OssConfigBean getOssConfig() {
            return ossConfig;
        }

        public void setOssConfig(OssConfigBean ossConfig) {
            this.ossConfig = ossConfig;
        }

        public OssAccessConfigBean getOssAccessConfig() {
            return ossAccessConfig;
        }

        public void setOssAccessConfig(OssAccessConfigBean ossAccessConfig) {
            this.ossAccessConfig = ossAccessConfig;
        }

        public GisConfigBean getGisConfig() {
            return gisConfig;
        }

        public void setGisConfig(GisConfigBean gisConfig) {
            this.gisConfig = gisConfig;
        }

        public static class RtmConfigBean {
            private List<String> addr;
            private int port;

            public List<String> getAddr() {
                return addr;
            }

            public void setAddr(List<String> addr) {
                this.addr = addr;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }
        }

        public static class RtcConfigBean {
            private List<String> addr;
            private int port;

            public List<String> getAddr() {
                return addr;
            }

            public void setAddr(List<String> addr) {
                this.addr = addr;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }
        }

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

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getEndpoint() {
                return endpoint;
            }

            public void setEndpoint(String endpoint) {
                this.endpoint = endpoint;
            }

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public String getSecretAccessKey() {
                return secretAccessKey;
            }

            public void setSecretAccessKey(String secretAccessKey) {
                this.secretAccessKey = secretAccessKey;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public void setAudioPath(String audioPath) {
                this.audioPath = audioPath;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getCommonPath() {
                return commonPath;
            }

            public void setCommonPath(String commonPath) {
                this.commonPath = commonPath;
            }
        }

        public static class OssAccessConfigBean {
            private List<String> addr;
            private String protocol;
            private boolean isSsl;
            private int port;

            public List<String> getAddr() {
                return addr;
            }

            public void setAddr(List<String> addr) {
                this.addr = addr;
            }

            public String getProtocol() {
                return protocol;
            }

            public void setProtocol(String protocol) {
                this.protocol = protocol;
            }

            public boolean isSsl() {
                return isSsl;
            }

            public void setSsl(boolean isSsl) {
                this.isSsl = isSsl;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }
        }

        public static class GisConfigBean {
            private String mapAccessKey;

            public String getMapAccessKey() {
                return mapAccessKey;
            }

            public void setMapAccessKey(String mapAccessKey) {
                this.mapAccessKey = mapAccessKey;
            }
        }
    }
}
