package com.renvonor.baidumap;

public final class R {

}
