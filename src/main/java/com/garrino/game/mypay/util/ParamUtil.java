/*
 * Builds a query string of key=value pairs joined by & in ascending key order, e.g. {b=2, a=1}
 * gives "a=1&b=2"; an empty map gives an empty string.
 */
package com.garrino.game.mypay.util;

import java.util.Arrays;
import java.util.Map;

public class ParamUtil {

    /**
     * 对参数进行拼装
     */
    public static String getSortQueryString(Map<String, String> paramMap) throws Exception{
        Object[] objectKeys = paramMap.keySet().toArray();
        Arrays.sort(objectKeys);
        StringBuffer rs = new StringBuffer();
        for (Object key : objectKeys) {
            rs.append(String.valueOf(key));
            rs.append("=");
            // A null value is appended as the text null.
            rs.append(paramMap.get(String.valueOf(key)));
            rs.append("&");
        }
        String result =  rs.toString();
        // Drops the separator left after the last pair.
        if (result.endsWith("&")) {
            result = result.substring(0,result.length()-1);
        }
        return result;
    }
}
