// Stand-in for the ShareSDK framework's Platform type (named by a callback interface only).
package cn.sharesdk.framework;

public class Platform {
	public static class ShareParams {
	}
}
