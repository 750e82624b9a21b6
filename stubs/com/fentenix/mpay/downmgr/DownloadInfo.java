// Stand-in for the fentenix SDK's DownloadInfo: the plain record ZipDownloader fills and saves.
package com.fentenix.mpay.downmgr;

public class DownloadInfo {
	public String platform;
	public String version;
	public String md5;
	public String filePath;
	public String fileName;
	public int type;
}
