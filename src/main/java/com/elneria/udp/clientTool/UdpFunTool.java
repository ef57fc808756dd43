/*
 * Evaluates Apache JEXL expressions against variables copied from a caller's map, and demonstrates
 * two scripts run in order over one shared context. Both paths use the one static engine.
 * initFunConfig swaps a static UdpFunConfig that every caller of this class shares.
 */
package com.elneria.udp.clientTool;

import com.elneria.busi.bean.Tabledev;
import com.elneria.client.model.UdpClientAction;
import com.elneria.client.test.Test_0_Connect;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;
import org.apache.commons.jexl3.internal.Engine;

public class UdpFunTool {

    private static JexlEngine jexlEngine = new Engine();
    public static Map<String, String> map = null;

    private static UdpFunConfig funConfig = new UdpFunConfig();

    public static String str_func_deal(String str_input) {
        if (str_input != null && str_input.contains("~~~~")) {
            int charCount =str_input.split("").length;
        }
        return null;
    }


    /**
     * A null map yields an empty context; with a=2 and b=3 in the map, "a + b" evaluates to 5.
     */
    public static Object executeExpression(String aExpression, Map<String, Object> aPropertiesMap) {

        JexlExpression aJexlExpression = jexlEngine.createExpression(aExpression);
        // The context is new on each call, so assignments inside the expression never write into
        // the caller's map.
        JexlContext aJexlContext = new MapContext();

        //copy map values to JexlContext
        if (aPropertiesMap != null) {
            for (Map.Entry<String, Object> aPropertiesMapElement : aPropertiesMap.entrySet()) {
                aJexlContext.set(aPropertiesMapElement.getKey(), aPropertiesMapElement.getValue());
            }
        }

        //run return calculate value
        return aJexlExpression.evaluate(aJexlContext);
    }

    public static void main(String args[]) {
        run();
        return;
    }

    public static void run() {
        // deviceType is overwritten next, so the first script compares "devLight" whatever
        // quickInitAction set.
        UdpClientAction getMethod_action = UdpClientAction.quickInitAction(Test_0_Connect.zk_1[0], "1", "dev_Warm",
                "devThis", "query_open_1", "", "");
        getMethod_action.deviceType = "devLight";

        Tabledev tabledev1 = new Tabledev();
        tabledev1.device_type = "devLight";


        JexlContext aJexlContext = new MapContext();
        aJexlContext.set("deviceType", getMethod_action.deviceType);
        aJexlContext.set("tabledev", tabledev1);
        aJexlContext.set("action", "power");
        aJexlContext.set("value", "1");
        aJexlContext.set("otherParam", new HashMap<String, String>());
        aJexlContext.set("tempValue", "");


        // With deviceType and tabledev.device_type both "devLight" and value "1", tempValue
        // becomes "on"; a mismatch gives "error".
        jexlEngine.createScript(" if(deviceType.equals(tabledev.device_type)){ tempValue = \"1\".equals(value)?\"on\":\"off\"  }else{ tempValue =  \"error\" }").execute(aJexlContext);

        // Must follow the first script, whose tempValue it reads from the same context: "on"
        // becomes "onaaa", so the print shows tempValue=onaaa.
        jexlEngine.createScript(" if(tempValue!=null){tempValue=tempValue+\"aaa\";}"  ).execute(aJexlContext);


        System.out.println("tempValue=" + aJexlContext.get("tempValue")+"");

        return;
    }


    /**
     * Stores the passed object itself, replacing the static config for every user of this class.
     */
    public static void initFunConfig(UdpFunConfig config) {
        UdpFunTool.funConfig = config;
        return;
    }

    public static void ss(){
        String[] ss = new String[]{"static$$$c006c0a801052766000800"};
        if (ss!=null&&ss.length>0){
            for (String zz:ss) {
                if (zz!=null&&zz.length()>0){
                    // Dollar signs are escaped because an unescaped $ is an end-of-input anchor in
                    // a regex.
                    zz.split("\\$\\$\\$");
                }
            }
        }else {
            return;
        }
    }

}
