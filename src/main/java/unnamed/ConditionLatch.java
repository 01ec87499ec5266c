package unnamed;

/**
 * block() returns at once while open and waits while closed. The loop re-checks the flag after
 * every wake.
 */
public class ConditionLatch {

    private volatile boolean opened = false;


    public synchronized void set(boolean flag){
        if(flag){
            open();
        }else{
            close();
        }
    }

    public synchronized void open() {
        boolean old = opened;
        opened = true;

        if (!old) {
            // This wakes every waiter, and only on a change from closed to open.
            notifyAll();
        }
    }

    public synchronized void close(){
        opened = false;
    }


    public synchronized void block() throws InterruptedException {
        while (!opened) {
            wait();
        }
    }
}
