// Stand-in for ShareSDK (cn.sharesdk.sina.weibo.SinaWeibo): names the platform a share goes to.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
