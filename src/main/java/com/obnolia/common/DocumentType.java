/*
 * Singleton lookup tables between integer codes and Chinese names of certificate types, with one
 * table for organisations and one for individuals. Both tables exist only after initData has run;
 * before that, every lookup returns an empty string or -1. Name-to-code lookups scan all entries
 * and compare names exactly.
 */
package com.obnolia.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * (统一社会信用代码,
 * 组织机构代码证,
 * 工商注册号,
 * 工商登记证,
 * 税务登记证,
 * 法人代码证,
 * 事业单位法人证书,
 * 社会团体登记证书,
 * 民办非机构登记证书,
 * 外国机构常驻代表机构登记证,
 * 政府批文,
 * 自定义)
 */


/**
 * 证件类型
 */
public class DocumentType {

    /**
     * Organisation certificate codes 1 to 13 mapped to names; null until initData runs.
     */
    private Map<Integer, String> map;
    private Map<Integer, String> personMap;

    /**
     * The holder class, and with it the instance, is loaded only on the first getInstance call,
     * and class initialisation creates it once.
     */
    private static class SinglTonHolder {
        private static DocumentType instance = new DocumentType();
    }

    public static DocumentType getInstance() {
        return SinglTonHolder.instance;
    }

    /**
     * 根据类型得到对应的名称
     */
    public String getEnterPriceDataString(int type) {
        // For example, 5 returns 税务登记证, while a code outside 1 to 13 returns an empty string.
        if (map != null) {
            if (map.containsKey(type)) {
                return map.get(type);
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 根据名称得到对应的类型
     */
    public int getEnterPriceDataInteger(String enter) {
        // Stays -1 when nothing matches. The loop never stops early, so if a name appeared twice,
        // the code met last in HashMap iteration order would be returned.
        int t = -1;
        if (map != null) {
            for (Integer k : map.keySet()) {
                if (map.get(k).equals(enter)) {
                    t = k;
                }
            }
        }
        return t;
    }

    public String getPersonalDataString(int type) {
        if (personMap != null) {
            if (personMap.containsKey(type)) {
                return personMap.get(type);
            } else {
                return "";
            }
        }
        return "";
    }

    public Integer getPersonalDataInteger(String personal) {
        int t = -1;
        if (personMap != null) {
            Iterator<Map.Entry<Integer, String>> iter = personMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                // For example, 护照 gives 6; a name that is not in the table leaves t at -1.
                if (entry.getValue().toString().equals(personal)) {
                    t = (Integer) entry.getKey();
                }
            }
        }
        return t;
    }


    /**
     * Each call builds new maps and replaces both fields, so it must run before any lookup can
     * succeed.
     */
    public  void initData(){

        map = new HashMap<Integer, String>();
        map.put(1, "统一社会信用代码");
        map.put(2, "组织机构代码证");
        map.put(3, "工商注册号");
        map.put(4, "工商登记证");
        map.put(5, "税务登记证");
        map.put(6, "法人代码证");
        map.put(7, "事业单位法人证书");
        map.put(8, "社会团体登记证书");
        map.put(9, "民办非机构登记证书");
        map.put(10, "外国机构常驻代表机构登记证");
        map.put(11, "政府批文");
        map.put(12, "自定义");
        map.put(13, "未知证件类型");


        personMap = new HashMap<Integer, String>();
        personMap.put(1, "");
        personMap.put(2, "台湾来往大陆通行证");
        personMap.put(3, "澳门来往大陆通行证");
        personMap.put(4, "香港来往大陆通行证");
        personMap.put(5, "外籍证件");
        personMap.put(6, "护照");
        personMap.put(7, "军官证");
        personMap.put(8, "社会保障卡");
        personMap.put(9, "武装警察身份证件");
        personMap.put(10, "户口簿");
        personMap.put(11, "临时居民身份证");
        personMap.put(12, "外国人永久居留证");
        personMap.put(13, "股东代码证");
        personMap.put(14, "警官证");
        personMap.put(15, "未知类型");

    }


}
