// Stand-in for ShareSDK (cn.sharesdk.tencent.qq.QQ): names the platform a share goes to.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
