/*
 * Checks whether the stored APP_NO_FIRST_OPEN preference equals "TRUE", case-sensitively; a null
 * value never matches.
 */
package com.elneria.sxiotsdk.database.data;

import android.content.Context;

import com.elneria.sxiotsdk.utils.PreferencesHelper;

public class DataInit {
    public static void init(Context context){
        if("TRUE".equals(PreferencesHelper.getData("APP_NO_FIRST_OPEN"))){
        }
    }
}
