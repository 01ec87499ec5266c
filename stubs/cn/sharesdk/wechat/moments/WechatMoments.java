// Stand-in for ShareSDK (cn.sharesdk.wechat.moments.WechatMoments): names the platform a share goes to.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
