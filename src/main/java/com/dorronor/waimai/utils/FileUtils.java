/*
 * Deletes directory contents recursively and creates directories with java.io.File. delAllFile
 * deletes a directory's files, and for each subdirectory it calls itself and then delFolder.
 * createDir can clear an existing directory before making it.
 */
package com.dorronor.waimai.utils;

import java.io.File;

public class FileUtils {

    /**
     * 删除指定目录下文件及目录
     *
     * @param path 目录路径
     */
    public static boolean delAllFile(String path) {
        // Returns false for a missing path or a plain file. Otherwise it returns true only when at
        // least one subdirectory was met, so a directory holding only files yields false even
        // after they are deleted.
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator, e.g. "a/" plus "b" gives "a/b" rather than "a//b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 删除文件夹
     *
     * @param folderPath 文件夹路径
     */
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            File myFilePath = new File(folderPath);
            myFilePath.delete(); // 删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears any existing directory first by default.
     */
    public static boolean createDir(String dirPath) {
        return createDir(dirPath, true);
    }

    public static boolean createDir(String destDirName, boolean isDel) {
        boolean is_ok = true;
        File dir = new File(destDirName);
        if (dir.exists()) {
            // With isDel false, an existing path counts as success without checking that it is a
            // directory.
            if (isDel) {
                deleteDir(dir);
            } else {
                return is_ok;
            }
        }
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator;
        }
        // mkdirs() returns false when the directory already exists, so a cleared but still present
        // directory counts as made.
        if (dir.mkdirs() || dir.isDirectory()) {
            return is_ok;
        } else {
            is_ok = false;
        }
        return is_ok;
    }

    /**
     * Deletes only the direct children of dir, without recursing into subdirectories.
     */
    private static void deleteDir(File dir) {
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

}
