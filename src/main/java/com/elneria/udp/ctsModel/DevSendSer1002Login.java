package com.elneria.udp.ctsModel;

import java.io.Serializable;

public class DevSendSer1002Login extends DevToSerBase implements Serializable {
        private static final long serialVersionUID = 1L;
        String version;


        public DevSendSer1002Login() {
        }

        /**
         * Both constructors pass null for xmlns, so a login built through them never sets that
         * base field.
         */
        public DevSendSer1002Login(String xmlWapBase, long xmlnsWap_login, String xml_1_0) {
            super(xmlWapBase, xmlnsWap_login, xml_1_0, null);
        }

        public DevSendSer1002Login(String xmlWapBase, long xmlnsWap_login, String xml_1_0, String version) {
            super(xmlWapBase, xmlnsWap_login, xml_1_0, null);
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }


}
