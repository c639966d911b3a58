// Stand-in for the Easemob chat SDK 2.x callback (com.easemob.EMCallBack, served by no Maven registry).
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
