// Stand-in for ShareSDK (cn.sharesdk.wechat.friends.Wechat): names the platform a share goes to.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
