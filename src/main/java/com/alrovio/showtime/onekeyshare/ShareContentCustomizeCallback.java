/*
 * Callback that receives a Platform and its ShareParams so the share content can be changed.
 */
package com.alrovio.showtime.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 
 * 功能描述：分享内容自定义回调接口
 */
public interface ShareContentCustomizeCallback {

	public void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
