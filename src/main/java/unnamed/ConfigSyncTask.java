/*
 * A background job that reads the stored versions of the misc and plugin configs, encodes them
 * into a DailyCheckClientConfig request, and sends that request as a notification through
 * MessageSender.
 */
package unnamed;

import android.content.Context;

public class ConfigSyncTask extends Task.Job {
    private Context context;

    public ConfigSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public void run() {

        ConfigDatabase db = ConfigDatabase.open(context);
        ConfigBundle bundle = new ConfigBundle();
        bundle.setMiscConfig(VersionStore.getVersion(db, ConfigType.MISC_CONFIG));
        bundle.setPluginConfig(VersionStore.getVersion(db, ConfigType.PLUGIN_CONFIG));
        // Each run opens the database anew and builds a fresh bundle, so it reports the versions
        // stored at run time.
        Request request = new Request("-1", false);
        request.setCommand(Command.DailyCheckClientConfig.T);
        request.setBody(Codec.encode(bundle));

        MessageSender.getInstance(context).send(request, MessageType.Notification, null);
    }
}
