/*
 * Helpers over a list of attachments, each an id plus a local path. valueOf packs the entries
 * marked with id -1 into a map of File values. The string helpers join either full paths or bare
 * file names with commas.
 */
package com.syvatix.aphone.baseapp.model.common;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AffixInfo {
    public int id;
    public String path;

    public AffixInfo(){}

    public AffixInfo(int id, String path){
        this.id = id;
        this.path = path;
    }

    /**
     * Keeps only entries with id -1 and numbers them from 1 among the kept entries alone, so ids
     * [5, -1, -1] give the keys "affix1" and "affix2".
     */
    public static Map<String, Object> valueOf(List<AffixInfo> list){
        Map<String, Object> array = new HashMap<String, Object>();
        int i = 0;

        for (AffixInfo item : list) {
            if (item.id == -1) {
                i++;
                File file = new File(item.path);
                if (file != null)
                    array.put("affix" + i, file);
            }
        }

        return array;
    }

    /**
     * Keeps what follows the last slash. A path with no slash gives lastIndexOf -1, so start is 0
     * and the whole string is returned; "a/b/c.jpg" yields "c.jpg".
     */
    private static String getFileName(String path){
        int start = path.lastIndexOf("/") + 1;
        int end = path.length();

        return path.substring(start, end);
    }

    public static String getDeletePathStr(List<AffixInfo> list){
        StringBuilder sb = new StringBuilder();

        for (AffixInfo item : list) {
            sb.append(getFileName(item.path)).append(",");
        }

        String path = sb.toString();

        // Drops the single trailing comma left by the loop; an empty list yields "".
        if(path.endsWith(","))
            path = path.substring(0, path.length() - 1);

        return path;
    }

    public static String getPathStr(List<AffixInfo> list){
        StringBuilder sb = new StringBuilder();

        for (AffixInfo item : list) {
            sb.append(item.path).append(",");
        }

        String path = sb.toString();

        if(path.endsWith(","))
            path = path.substring(0, path.length() - 1);

        return path;
    }

    public static List<String> getPathArray(List<AffixInfo> list){
        List<String> paths = new ArrayList<String>();

        for (AffixInfo affix : list) {
            paths.add(affix.path);
        }

        return paths;
    }
}
