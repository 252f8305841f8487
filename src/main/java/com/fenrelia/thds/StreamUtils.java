/*
 * Reads a whole asset file as UTF-8 text. The "\\A" delimiter makes the entire stream one Scanner
 * token, so an empty file gives "", and a missing file is logged and also gives "".
 */
package com.fenrelia.thds;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 读取 assets 里的文件
 */
public class StreamUtils extends BaseUtils {

    /**
     * 文件的全部文字，没有该文件时返回 ""
     */
    public String loadFileContent(String name) {
        try {
            InputStream in = getActivity().getAssets().open(name);
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String content = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return content;
        } catch (IOException e) {
            print("没有文件 " + name);
            return "";
        }
    }
}
