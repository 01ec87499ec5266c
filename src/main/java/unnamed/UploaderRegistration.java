/*
 * Runnable that puts uploader into the host's uploader collection under providerName and logs it.
 * Set both fields before run is called.
 */
package unnamed;

public class UploaderRegistration implements Runnable
{
    public UploaderRegistration(UploaderHost uploaderHost)
    {
        this.host = uploaderHost;
    }

    @Override
    public void run()
    {
        this.host.getUploaders().put(providerName, uploader);
        this.host.log("Add mUploader, provider is " + providerName);
    }

    Uploader uploader;
    String providerName;
    UploaderHost host;
}
