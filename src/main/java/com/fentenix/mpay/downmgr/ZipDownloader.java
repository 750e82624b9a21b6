package com.fentenix.mpay.downmgr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fentenix.mpay.core.AppContext;
import com.fentenix.mpay.secmgr.FileMd5;
import com.fentenix.mpay.secmgr.SecureStorage;
import com.fentenix.mpay.secmgr.SecurityUtil;
import com.fentenix.mpay.tools.Logger;
import com.fentenix.mpay.tools.StorageConfig;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class ZipDownloader {

    /**
     * Created lazily by getInstance; the public constructor can still make other instances that do
     * not share this state.
     */
    private static ZipDownloader instance = null;
    /**
     * Filled step by step by startDownload and prepareTempFile, then persisted by saveConfig only
     * after the MD5 matches.
     */
    private DownloadInfo config = new DownloadInfo();
    /**
     * Absolute ".tmp" path of the current download; onDownloadFinished hashes this file and then
     * renames it.
     */
    private String filePath;
    public DownloadListener listener = null;
    /**
     * Keyed by the full "GPRS&wifi" string, not the chosen URL, so repeating a call with the same
     * string reuses its task.
     */
    private Map<String, DownloadTask> taskMap = new HashMap<String, DownloadTask>();
    public DownloadTask downloadTask;
    private Long startTime;

    public static ZipDownloader getInstance() {
        if (instance == null)
            instance = new ZipDownloader();
        return instance;
    }

    public ZipDownloader() {
    }

    /**
     * Returns -1 on any URL, name or platform check failure, otherwise the value of
     * DownloadTask.start; _updateType is only stored in config.type.
     */
    public final int startDownload(final Context context, String UrlStr, final int threadCount, String md5, int _updateType) {
        int resultCode = -1;
        startTime = System.currentTimeMillis();
        Logger.log("开始下载zip文件", "start download zip");
        listener = null;
        config.platform = AppContext.getInstance().platformId;
        config.type = _updateType;

        String selectedUrl = selectUrl(UrlStr);
        if (TextUtils.isEmpty(selectedUrl)) {
            Logger.log("URL无效,缺少一种类型URL!!", "url is not valid");
            return resultCode;
        }
        Logger.log("选择的URL = " + selectedUrl, "URL = " + selectedUrl);


        Logger.log("下载 检查URL", "check url");
        if (TextUtils.isEmpty(selectedUrl) || !selectedUrl.startsWith("http://") || !selectedUrl.endsWith(".zip")) {
            Logger.log("URL 无效!!", "url is not valid");
            return resultCode;
        }

        Logger.log("下载 检查URL的版本和平台", "check url version and platform");
        boolean verifyResult = false;
        String fileName = extractFileName(selectedUrl);
        config.fileName = fileName;
        String baseName = fileName.substring(0, fileName.length() - 4);

        // 文件名格式：平台id_版本号.zip
        if (baseName.contains("_")) {
            String splitStr[] = baseName.split("_");
            config.platform = splitStr[0];
            config.version = splitStr[1];
            verifyResult = true;
        }

        if (!verifyResult) {
            Logger.log("平台id或版本号获取失败!!!", "platform id is error,or get version error");
            return resultCode;
        }

        Logger.log("创建文件和文件夹", "create folder and file");
        String baseDir = StorageConfig.rootPath;
        String dirName = ".fentenix_proxy";
        // Builds rootPath + ".fentenix_proxy" + "/" + platform + "/" + fileName + ".tmp". rootPath
        // is joined without a separator.
        String tmpFile = prepareTempFile(baseDir, dirName, config.platform, fileName);
        this.filePath = tmpFile;
        // The lookup uses UrlStr, which is also the key onDownloadFinished must receive to finish
        // the right task.
        downloadTask = taskMap.get(UrlStr);
        if (downloadTask == null) {
            downloadTask = new DownloadTask(UrlStr, filePath, context);
            taskMap.put(UrlStr, downloadTask);
        }

        config.md5 = md5;
        // Marks the download as pending; clearTmpConfig drops these keys only after the MD5
        // matches.
        SecureStorage secureStorage = new SecureStorage();
        secureStorage.put("tmp_version", config.version);
        secureStorage.put("tmp_md5", config.md5);

        // The thread count is applied on every call, including to a reused task.
        downloadTask.setThreadCount(threadCount);
        resultCode = downloadTask.start();
        return resultCode;
    }

    // 参数格式：GPRS地址&wifi地址
    public static String selectUrl(String urlStr) {
        String[] split = urlStr.split("&");
        if (split.length != 2) {
            return "";
        } else {
            ConnectivityManager connManager = (ConnectivityManager) AppContext.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
            if (activeNetInfo == null || activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                Logger.log("当前网络为：GPRS", "network:gprs");
                return split[0];
            } else {
                Logger.log("当前网络为：wifi", "network:wifi");
                return split[1];
            }
        }
    }

    private String prepareTempFile(String accountPath, String pubPath, String type, String file) {
        String dirPath = accountPath + pubPath;
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String versionPath = dirPath + File.separator + type;
        File versionFile = new File(versionPath);
        if (!versionFile.exists()) {
            versionFile.mkdirs();
        }

        String tmpPath = versionPath + File.separator + file;
        config.filePath = tmpPath;
        tmpPath += ".tmp";
        File tmpFile = new File(tmpPath);
        if (!tmpFile.exists())
            try {
                tmpFile.createNewFile();
            } catch (IOException e) {
                Logger.log(e.toString(), e.toString());
                return null;
            }
        return tmpPath;
    }


    /**
     * Writes the record that loadConfig reads back under the same four keys.
     */
    public static void saveConfig(DownloadInfo config) {
        SecureStorage secureStorage = new SecureStorage();
        secureStorage.put("downloaded_version", config.version);
        secureStorage.put("downloaded_md5", config.md5);
        secureStorage.put("zip_path", config.filePath);
        secureStorage.put("zip_filename", config.fileName);
    }

    /**
     * Each missing key comes back as "", so a never-saved record has all four fields empty.
     */
    public static DownloadInfo loadConfig() {
        DownloadInfo config = new DownloadInfo();
        SecureStorage secureStorage = new SecureStorage();
        config.version = secureStorage.get("downloaded_version", "");
        config.md5 = secureStorage.get("downloaded_md5", "");
        config.filePath = secureStorage.get("zip_path", "");
        config.fileName = secureStorage.get("zip_filename", "");
        return config;
    }

    /**
     * Besides the download record, this also removes "sdcard_encindex" and calls
     * AppContext.release.
     */
    public static void clearConfig() {
        SecureStorage.remove("downloaded_version");
        SecureStorage.remove("downloaded_md5");
        SecureStorage.remove("zip_path");
        SecureStorage.remove("zip_filename");
        SecureStorage.remove("sdcard_encindex");

        AppContext.release();
    }

    public static void clearTmpConfig() {
        SecureStorage.remove("tmp_version");
        SecureStorage.remove("tmp_md5");
    }

    /**
     * Returns the last "/" segment of the URL path, or null when the URL cannot be parsed.
     */
    private static String extractFileName(String url) {
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            Logger.log(e.toString(), e.toString());
            return null;
        }
        String[] split = u.getFile().split("/");
        return split[split.length - 1];
    }

    /**
     * Result codes: -2 while sizes differ (nothing else happens), 1010 on MD5 mismatch, 0 after a
     * successful rename, -1 if the rename fails.
     */
    public final int onDownloadFinished(String url, int fileSize, int currentSize) {
        int finishCode;
        if (currentSize == fileSize) {
            taskMap.get(url).finish();
            Logger.log("文件下载成功!!", "file downloaded success");
        } else {
            Logger.log("未下载完成 继续下载!!", "has not downloaded success,continue");
            return -2;
        }

        Logger.log("开始校验文件的md5!!", "check md5");
        String realMd5 = FileMd5.compute(new File(this.filePath));
        // Case-insensitive, so an upper- or lower-case hex digest from the server matches equally.
        if (realMd5.compareToIgnoreCase(config.md5) != 0) {
            Logger.log("文件的md5校验失败!!", "md5 checked error");
            SecurityUtil.clearSecureData();
            finishCode = 1010;
        } else {
            // The order is clear temp keys, clear the old record, then save the new one. The
            // record is saved before the rename, so it exists even when the rename fails.
            clearTmpConfig();
            clearConfig();
            saveConfig(config);
            Logger.log("文件的md5校验成功，更新配置信息", "md5 checked success,update config");
            long endTime = System.currentTimeMillis();
            Logger.log("下载完成， 总耗时: " + (endTime - startTime) + "毫秒", "download success， total time: " + (endTime - startTime) + "milliseconds");
            Logger.log("临时文件改名为正式文件", "tmp file renamed success");
            File tmpFile = new File(this.filePath);
            // Drops the 4-character ".tmp" suffix, giving the same path stored in config.filePath.
            String tmpFileName = this.filePath.substring(0, this.filePath.length() - 4);
            File destFile = new File(tmpFileName);
            boolean renameTo = tmpFile.renameTo(destFile);
            if (renameTo) {
                Logger.log("修改成功，pub sdk生效", "modify success,pub sdk success");
                return 0;
            } else {
                finishCode = -1;
                Logger.log("临时的sdk是有效的,但修改文件名失败!!", "tmp sdk is valid,but rename error");
                SecurityUtil.clearSecureData();
            }
        }

        return finishCode;
    }
}
