// Stand-in for the fentenix SDK's DownloadListener: only the type of ZipDownloader's listener field.
package com.fentenix.mpay.downmgr;

public interface DownloadListener {
}
