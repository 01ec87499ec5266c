package unnamed;

/**
 * Posted on EventBus2 when orders change; the type tells order lists what to reload.
 */
public class OrderEvent {

    private final int type;
    private ModuleType moduleType;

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
}
