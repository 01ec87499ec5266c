// Stand-in for ShareSDK (cn.sharesdk.system.text.ShortMessage): names the platform a share goes to.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
