// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.media;

/**
 * 可以分享的内容(图片或某个平台的分享内容)
 */
public interface UMediaObject {
}
