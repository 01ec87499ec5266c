/*
 * A non-root logger linked to a parent logger and the shared LoggerManager registry. It copies the
 * parent's level when built, collects logger names from the parent chain and from the registry,
 * and passes level changes up to the parent.
 */
package unnamed;

import java.util.ArrayList;

class ChildLogger extends Logger {

    final LoggerManager manager;
    Logger currentParent;
    final Logger parent;

    ChildLogger(LoggerManager manager, String name, Logger parent) {
        super(name);
        // currentParent starts as the same logger as the fixed parent, and only currentParent is
        // used for the name and level calls below.
        this.currentParent = this.parent = parent;
        this.manager = manager;
        this.name = name;
        
        if (this.parent != null) {
        	level = this.parent.level;
        }
    }

    @Override
    public synchronized ArrayList<String> getLoggerNames(boolean onlyActive) {
        ArrayList<String> loggers = new ArrayList<String>();

        if (currentParent != null) {
            loggers.addAll(currentParent.getLoggerNames(true));
        }
        
        // The registry map is shared across loggers, so it is read while holding its own lock.
        synchronized (LoggerManager.loggers) {
            Logger l = LoggerManager.loggers.get(name);
            if (l != null) {
                for (String name : l.getLoggerNames(true)) {
                    if (loggers.indexOf(name) == -1)
                        loggers.add(name);
                }
                // Removing and then re-adding moves this logger's own name to the end, so [a, b,
                // this, c] becomes [a, b, c, this].
                loggers.remove(name);
                loggers.add(name);
            }
        }
        
        return loggers;
    }

    @Override
    public synchronized void setLevel(String regex, Level level) {
        // With no parent the call does nothing, and this logger never changes its own level here.
        if (currentParent != null) {
            currentParent.setLevel(regex, level);
        }
    }

    @Override
    public boolean isRoot() {
        return false;
    }

}
