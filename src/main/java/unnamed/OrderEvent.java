package unnamed;

/**
 * Posted on EventBus2 when orders change; the type tells order lists what to reload.
 */
public class OrderEvent {

    private final int type;
    private ModuleType moduleType;
    private String orderno;

    public OrderEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getEventType() {
        return type;
    }

    public ModuleType getModuleType() {
        return moduleType;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderNo(String orderno) {
        this.orderno = orderno;
    }

    /** Posts this event on the app bus. */
    public void send() {
        EventBus2.getDefault().post(this);
    }
}
