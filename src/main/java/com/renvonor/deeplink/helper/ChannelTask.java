package com.renvonor.deeplink.helper;

import android.content.Context;
import android.os.AsyncTask;

import com.renvonor.deeplink.LinkSDK;
import com.renvonor.deeplink.in.OnGetInfoListener;
import com.renvonor.deeplink.model.imp.InitModelImp;

/**
 * Asks the link server where this install came from (the app id sent as the channel); the answer
 * reaches the listener.
 */
public class ChannelTask extends AsyncTask<Void, Void, Void> {
    private final OnGetInfoListener listener;

    public ChannelTask(Context context, OnGetInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        new InitModelImp().checkArdSrc(LinkSDK.getAPP_Id(), listener);
        return null;
    }
}
