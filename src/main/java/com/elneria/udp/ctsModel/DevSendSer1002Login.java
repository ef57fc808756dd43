package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer1002Login extends DevToSerBase implements Serializable {
        private static final long serialVersionUID = 1L;
        String version;


        public DevSendSer1002Login() {
        }

        /**
         * Both constructors pass null for sequence, so a login built through them never sets that
         * base field.
         */
        public DevSendSer1002Login(String token, long time, String deviceId) {
            super(token, time, deviceId, null);
        }

        public DevSendSer1002Login(String token, long time, String deviceId, String version) {
            super(token, time, deviceId, null);
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }


}
