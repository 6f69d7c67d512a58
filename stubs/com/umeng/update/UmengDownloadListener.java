/*
 * Stand-in for the Umeng update SDK's download listener (a hosted update service, not rebuilt
 * here).
 */
package com.umeng.update;

public interface UmengDownloadListener {
	void OnDownloadEnd(int result);
}
