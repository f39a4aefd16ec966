/*
 * Keeps one game update channel record per package name, stored as a single serialized HashMap in
 * a file under external storage. Saving loads the whole map through getGameAppChannelMap, replaces
 * the entry for the package, and rewrites the entire file. Reading returns an empty map when the
 * file is missing or cannot be read. Both paths get the file location from getSaveFilePathName,
 * which also creates the directory.
 */
package com.quararex.ghome.sdk.gameapp.channel;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;

/**
 * 记录游戏更新渠道信息
 *
 */
public class GameAppChannelApi {
    
    /**
     * Tag used for every error logged by this class.
     */
    public static final String TAG = GameAppChannelApi.class.getSimpleName();
    
    /**
     * 保存游戏更新渠道信息
     * @param appPackage 游戏packageName
     * @param appVersionCode 游戏更新版本号
     * @param appVersionName 游戏更新版本
     * @param channel 渠道
     * @param ext1 备用字段1
     * @param ext2 备用字段2
     * @param ext3 备用字段3
     * @return true-成功 | false-失败
     */
    public static boolean saveGameAppChannelInfo(String appPackage, int appVersionCode, 
            String appVersionName, String channel, String ext1, String ext2, String ext3) {
        // readObject can yield null if the file holds a serialized null, so fall back to an empty
        // map.
        Map<String, GameAppChannelInfo> retMap = getGameAppChannelMap();
        if (retMap == null) {
            retMap = new HashMap<String, GameAppChannelInfo>(0);
        }
        GameAppChannelInfo newRecord = new GameAppChannelInfo();
        newRecord.setAppPackage(appPackage);
        newRecord.setAppVersionCode(appVersionCode);
        newRecord.setAppVersionName(appVersionName);
        newRecord.setChannel(channel);
        newRecord.setExt1(ext1);
        newRecord.setExt2(ext2);
        newRecord.setExt3(ext3);
        // Keyed by package name, so a second save for the same package overwrites the earlier
        // record instead of adding one.
        retMap.put(appPackage, newRecord);
        
        // The whole map is rewritten; the result is false if writing failed.
        return saveGameAppChannelMap(retMap);
    }
    
    /**
     * 获取对象列表
     */
    public static Map<String, GameAppChannelInfo> getGameAppChannelMap() {
        // Returned on any failure, so callers get an empty map rather than an exception.
        Map<String, GameAppChannelInfo> retMap = new HashMap<String, GameAppChannelInfo>(0);
        
        String fileName = getSaveFilePathName();
        try {
            File file = new File(fileName);
            // No file yet means nothing has been saved, which is not treated as an error.
            if(!file.exists()) {
                return retMap;
            }
        } catch (Exception e) {
            // Only logged; reading is still attempted and fails into the catch below if the file
            // is inaccessible.
            Log.e(TAG, "check file exist exception: ", e);
        }
        
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(fileName);
            // 只读取HashMap和GameAppChannelInfo, 其他类不加载
            ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Matches exact class names, so a subclass or any other Map type in the stream
                    // throws, and the catch below returns an empty map.
                    if (!HashMap.class.getName().equals(desc.getName())
                            && !GameAppChannelInfo.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "not a channel record");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The cast is unchecked; entries are only checked by the class-name filter above.
            return (Map<String, GameAppChannelInfo>) ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, "read object exception: ", e);
            return retMap;
        } finally {
            try {
                // ois or fis is null when opening failed; the resulting exception is swallowed, as
                // are close errors.
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * 存储对象列表
     */
    private static boolean saveGameAppChannelMap(Map<String, GameAppChannelInfo> retMap) {
        String fileName = getSaveFilePathName();
        
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // Opening truncates the existing file. A write that fails midway leaves a partial
            // file, which the next read turns into an empty map.
            fos = new FileOutputStream(fileName);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(retMap);
            oos.flush();
        } catch (Exception e) {
            Log.e(TAG, "save object exception: ", e);
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        
        return true;
    }
    
    /**
     * 获取文件完整路径和文件名
     */
    private static String getSaveFilePathName() {
        StringBuilder sb = new StringBuilder();
        sb.append(getSaveFileDirectory());
        // For example, the root /storage/emulated/0 gives
        // /storage/emulated/0/ghome-mobile/game-app-channel.list.
        sb.append("/game-app-channel.list");
        return sb.toString();
    }
    
    /**
     * 获取文件存放目录
     * @return 目录名 | ""
     */
    private static String getSaveFileDirectory() {
        if (Environment.getExternalStorageDirectory() == null) {
            return "";
        }
        String rootDir = Environment.getExternalStorageDirectory().getPath();
        if (rootDir == null) {
            return "";
        }
        StringBuilder dirBuilder = new StringBuilder();
        dirBuilder.append(rootDir);
        dirBuilder.append("/ghome-mobile");
        String dir = dirBuilder.toString();
        
        try {
            File destDir = new File(dir);
            if (!destDir.exists()) {
                // The mkdirs result is ignored; if the directory is missing, the later open fails
                // and is logged there.
                destDir.mkdirs();
            }
        } catch (Exception e) {
            Log.e(TAG, "mkdir: " + dir + " exception: ", e);
        }

        return dir;
    }

}
