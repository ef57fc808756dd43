// Stand-in for the XM camera SDK's "ModifyPassword" config: the current and the new password.
package com.lib.funsdk.support.config;

public class ModifyPassword extends BaseConfig {
    public String PassWord;
    public String NewPassWord;

    @Override
    public String getConfigName() {
        return "ModifyPassword";
    }
}
