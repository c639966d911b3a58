// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.media;

/**
 * 分享到QQ的内容
 */
public class QQShareContent extends BaseShareContent {
}
